/*
 * Sends a tapped line and the adapter's type to the adapter's OnLineClickListener when one is set,
 * and otherwise opens PoetryListActivity for that line text.
 */
package com.dortevia.poetry.ui.adapter;

import android.view.View;

import com.dortevia.poetry.ui.PoetryListActivity;

final class LineClickListener implements View.OnClickListener {
    final LineAdapter adapter;
    private final String text;

    LineClickListener(LineAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onLineSelected(text, adapter.type);
        } else {
            PoetryListActivity.launch(adapter.context, text, adapter.type);
        }
    }
}
