package com.dortevia.poetry.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public abstract class StringUtils {

    /**
     * True for null or "", as TextUtils.isEmpty; whitespace is not empty.
     */
    public static boolean isEmpty(final String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Hides the soft keyboard that the edit text opened.
     */
    public static void hideSoftInput(final Activity activity, final EditText editText) {
        final InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
