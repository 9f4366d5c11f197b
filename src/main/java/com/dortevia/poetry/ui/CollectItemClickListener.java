/*
 * Opens the bound poem in ReadActivity when a collected-poem row is tapped, starting it from the
 * adapter's context.
 */
package com.dortevia.poetry.ui;

import android.view.View;

import com.dortevia.poetry.model.Poem;

final class CollectItemClickListener implements View.OnClickListener {

    private final Poem poem;
    final CollectAdapter adapter;

    CollectItemClickListener(CollectAdapter adapter, Poem poem) {
        this.adapter = adapter;
        this.poem = poem;
    }

    @Override
    public final void onClick(View view) {
        ReadActivity.start(adapter.context, poem);
    }

}
