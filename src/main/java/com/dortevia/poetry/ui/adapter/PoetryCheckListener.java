/*
 * Records a checkbox toggle on a poem row: the poem id is logged, a checked state adds the poem to
 * CollectionManager and an unchecked one removes it. Nothing on screen is refreshed afterwards.
 */
package com.dortevia.poetry.ui.adapter;

import android.widget.CompoundButton;

import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.util.AppLog;
import com.dortevia.poetry.util.CollectionManager;

final class PoetryCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final Poem poem;
    final PoetryAdapter adapter;

    public PoetryCheckListener(PoetryAdapter adapter, Poem poem) {
        this.adapter = adapter;
        this.poem = poem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        AppLog.debug("cx", "onCheckedChanged:" + poem.getPoemId());
        if (b) {
            CollectionManager.getInstance().addCollected(poem);
        } else {
            CollectionManager.getInstance().removeCollected(poem);
        }
    }
}
