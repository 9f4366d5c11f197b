/*
 * Reacts to a collected-poem checkbox toggle by logging the poem id, adding or removing the poem
 * through CollectionManager, and asking the CollectActivity behind the adapter to refresh.
 */
package com.dortevia.poetry.ui;

import android.widget.CompoundButton;

import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.util.AppLog;
import com.dortevia.poetry.util.CollectionManager;

final class CollectCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final Poem poem;
    final CollectAdapter adapter;

    public CollectCheckListener(CollectAdapter adapter, Poem poem) {
        this.adapter = adapter;
        this.poem = poem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        AppLog.debug("cx", "onCheckedChanged:"+poem.getPoemId());
        // b is the new checked state: true adds the poem, false removes it.
        if (b) {
            CollectionManager.getInstance().addCollected(poem);
        } else {
            CollectionManager.getInstance().removeCollected(poem);
        }

        // Runs after every add or remove so the list shows the updated collection.
        adapter.activity.refresh();
    }
}
