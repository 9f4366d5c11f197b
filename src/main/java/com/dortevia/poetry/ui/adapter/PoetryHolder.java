/*
 * Keeps a PoetryAdapter row's root, title, author and checkbox views so a recycled row is rebound
 * without new lookups.
 */
package com.dortevia.poetry.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public final class PoetryHolder {
    public View view;
    public TextView title;
    public TextView author;
    public CheckBox collect;
    final PoetryAdapter adapter;

    protected PoetryHolder(PoetryAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
