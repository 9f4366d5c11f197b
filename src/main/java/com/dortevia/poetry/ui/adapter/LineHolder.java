/*
 * Caches a LineAdapter row and its single text view so recycled rows skip the lookup.
 */
package com.dortevia.poetry.ui.adapter;

import android.view.View;
import android.widget.TextView;

public final class LineHolder {
    public View view;
    public TextView text;
    final LineAdapter adapter;

    protected LineHolder(LineAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
