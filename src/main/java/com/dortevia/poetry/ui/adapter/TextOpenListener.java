package com.dortevia.poetry.ui.adapter;

import android.view.View;

import com.dortevia.poetry.model.PageData;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.ui.ReadActivity;

/**
 * Opens ReadActivity with a Poem that carries only the id, read from the item's total field.
 */
final class TextOpenListener implements View.OnClickListener {

    public TextOpenListener(TextAdapter adapter, PageData poem) {
        this.adapter = adapter;
        this.poem = poem;
    }

    final TextAdapter adapter;
    private PageData poem;


    @Override
    public final void onClick(View view) {
        Poem temp = new Poem();
        temp.setPoemId(poem.getTotal());
        ReadActivity.start(adapter.context, temp);
    }
}
