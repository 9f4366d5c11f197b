/*
 * Opens the same Poem object PoetryAdapter bound to the row in ReadActivity when the row is
 * tapped, starting it from the adapter's context.
 */
package com.dortevia.poetry.ui.adapter;

import android.view.View;

import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.ui.ReadActivity;

final class PoetryOpenListener implements View.OnClickListener {

    private final Poem poem;
    final PoetryAdapter adapter;

    PoetryOpenListener(PoetryAdapter adapter, Poem poem) {
        this.adapter = adapter;
        this.poem = poem;
    }

    @Override
    public final void onClick(View view) {
        ReadActivity.start(adapter.context, poem);
    }

}
