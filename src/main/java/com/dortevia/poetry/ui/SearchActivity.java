/*
 * Search form. Three radio buttons pick a search type from 0 to 2, and an edit field holds the
 * keyword. The search button opens PoetryListActivity with the trimmed keyword and the chosen
 * type. The about button opens AboutActivity.
 */
package com.dortevia.poetry.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.util.StringUtils;

/**
 * 搜索页
 */
public class SearchActivity extends CustomTitleActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private RadioGroup searchTypeGroup;
    private RadioButton[] typeButtons;
    private EditText keyEdit;
    private View searchButton;
    private View aboutButton;

    /**
     * Index of the checked radio button, passed on as the search type; it starts at 0.
     */
    private int selectedType = 0;

    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        context.startActivity(intent);
    }

    @Override
    protected final void initContent() {
        setContentView(R.layout.act_search);
        TextView titleTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.vw_title_textview, null);
        titleTextView.setText(R.string.search);
        setTitleMiddle(titleTextView);
        setTitleLeft(LayoutInflater.from(this).inflate(R.layout.vw_generic_title_back, null));
        searchTypeGroup = findViewById(R.id.search_type);
        typeButtons = new RadioButton[3];
        // The buttons are found by the tags "radio_button0" to "radio_button2" inside the group.
        // The layout must carry these tags, or findViewWithTag returns null and the listener call
        // fails.
        for (int i = 0; i < 3; i++) {
            typeButtons[i] = (RadioButton) searchTypeGroup.findViewWithTag("radio_button" + i);
            typeButtons[i].setOnCheckedChangeListener(this);
        }
        // Checked after the listeners are attached, so onCheckedChanged fires and sets
        // selectedType to the same 0.
        typeButtons[selectedType].setChecked(true);
        keyEdit = findViewById(R.id.et_key);
        searchButton = findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
        aboutButton = findViewById(R.id.about);
        aboutButton.setOnClickListener(this);

    }

    @Override
    public final void onBack() {
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton currentButton, boolean isChecked) {
        // A RadioGroup unchecks the old button as it checks the new one, so the false events are
        // skipped and only the newly checked button sets selectedType.
        if (isChecked) {
            if (currentButton == typeButtons[0]) {
                selectedType = 0;
            } else if (currentButton == typeButtons[1]) {
                selectedType = 1;
            } else if (currentButton == typeButtons[2]) {
                selectedType = 2;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Trimmed first, so a keyword made only of spaces counts as empty and gets the
                // toast.
                String key = keyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    showToast("搜索内容为空");
                    return;
                }
                PoetryListActivity.launch(context, key, selectedType);
                // The keyboard is hidden after the list screen is started.
                StringUtils.hideSoftInput(this, keyEdit);
                break;
            case R.id.about:
                AboutActivity.launch(context);
                break;
            default:
                break;
        }
    }
}
