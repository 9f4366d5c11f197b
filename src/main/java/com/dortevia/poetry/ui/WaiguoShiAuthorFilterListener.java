/*
 * Replaces WaiguoShiActivity's list with the poems whose author equals the chosen string, ignoring
 * case; activity.poems is only read, so by_all can restore it.
 */
package com.dortevia.poetry.ui;

import com.dortevia.poetry.model.Poem;

import java.util.ArrayList;

final class WaiguoShiAuthorFilterListener implements FilterListener {

	WaiguoShiAuthorFilterListener(WaiguoShiActivity host) {
		this.activity = host;
	}

	public void onFilterChanged(String selection) {
		ArrayList answer = new ArrayList();
		for (Object poem : activity.poems) {
			// A poem with a null author never matches, since equalsIgnoreCase(null) is false.
			if (selection.equalsIgnoreCase(((Poem) poem).getAuthor())) {
				answer.add(poem);
			}
		}

		activity.adapter.setItems(answer);
		activity.adapter.notifyDataSetChanged();
	}

	final WaiguoShiActivity activity;
}
