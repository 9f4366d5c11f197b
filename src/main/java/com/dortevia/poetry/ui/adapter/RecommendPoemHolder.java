/*
 * Keeps a RecommendPoemAdapter row's root view and title text view for reuse when the row is
 * recycled.
 */
package com.dortevia.poetry.ui.adapter;

import android.view.View;
import android.widget.TextView;

public final class RecommendPoemHolder {
    public View view;
    public TextView title;
    final RecommendPoemAdapter adapter;

    protected RecommendPoemHolder(RecommendPoemAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
