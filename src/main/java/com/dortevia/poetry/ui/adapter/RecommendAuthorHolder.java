/*
 * Caches the root, image, name and description views of a RecommendAuthorAdapter row so recycled
 * rows are rebound without repeated lookups.
 */
package com.dortevia.poetry.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class RecommendAuthorHolder
{
    public TextView desc;
    public ImageView image;
    public TextView title;
    public View view;
    final RecommendAuthorAdapter adapter;

    protected RecommendAuthorHolder(RecommendAuthorAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
