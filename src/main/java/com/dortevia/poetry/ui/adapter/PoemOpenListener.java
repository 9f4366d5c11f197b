package com.dortevia.poetry.ui.adapter;

import android.view.View;

import com.dortevia.poetry.model.PageData;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.ui.ReadActivity;

final class PoemOpenListener implements View.OnClickListener {
    final RecommendPoemAdapter adapter;
    private final PageData item;

    PoemOpenListener(RecommendPoemAdapter adapter, PageData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Only the poem id is set, taken from the item's poetryId. No other Poem fields are
        // passed on.
        Poem poem = new Poem();
        poem.setPoemId(item.getPoetryId());
        ReadActivity.start(adapter.context, poem);
    }
}
