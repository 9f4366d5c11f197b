/*
 * Handles a tap on a recommended-author row by opening PoetryListActivity for that author's name
 * with the adapter's type, but only when the adapter's ItemClickCallback is null; otherwise the
 * tap does nothing.
 */
package com.dortevia.poetry.ui.adapter;

import android.view.View;

import com.dortevia.poetry.model.Poet;
import com.dortevia.poetry.ui.PoetryListActivity;

final class AuthorClickListener implements View.OnClickListener {
    final RecommendAuthorAdapter adapter;
    private final Poet author;

    AuthorClickListener(RecommendAuthorAdapter adapter, Poet author) {
        this.adapter = adapter;
        this.author = author;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener == null) {
            PoetryListActivity.launch(adapter.context, author.getName(), adapter.type);
        }
    }
}
