package com.dortevia.poetry.ui.adapter;

import android.view.View;

import com.dortevia.poetry.model.PageData;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.ui.ReadActivity;

/**
 * Opens ReadActivity with a Poem that carries only the id, read from the line's poetryId.
 */
final class TextOpenListener implements View.OnClickListener {

    public TextOpenListener(TextAdapter adapter, PageData line) {
        this.adapter = adapter;
        this.line = line;
    }

    final TextAdapter adapter;
    private PageData line;


    @Override
    public final void onClick(View view) {
        Poem poem = new Poem();
        poem.setPoemId(line.getPoetryId());
        ReadActivity.start(adapter.context, poem);
    }
}
