/*
 * Holds the inflated row and its title, author and checkbox views so CollectAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.dortevia.poetry.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public final class CollectHolder {
    public View view;
    public TextView title;
    public TextView author;
    public CheckBox collect;
    final CollectAdapter adapter;

    protected CollectHolder(CollectAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
