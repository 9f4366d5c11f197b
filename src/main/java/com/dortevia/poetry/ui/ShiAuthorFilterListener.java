/*
 * Replaces ShiActivity's poetryAdapter contents with the poems whose author equals the chosen
 * string, ignoring case; activity.poems itself is only read.
 */
package com.dortevia.poetry.ui;

import com.dortevia.poetry.model.Poem;

import java.util.ArrayList;

final class ShiAuthorFilterListener implements FilterListener {

	ShiAuthorFilterListener(ShiActivity host) {
		this.activity = host;
	}

	public void onFilterChanged(String selection) {
		ArrayList answer = new ArrayList();
		for (Object poem : activity.poems) {
			// Poems with a null author are never kept, since equalsIgnoreCase(null) is false.
			if (selection.equalsIgnoreCase(((Poem) poem).getAuthor())) {
				answer.add(poem);
			}
		}

		activity.poetryAdapter.setItems(answer);
		activity.poetryAdapter.notifyDataSetChanged();
	}

	final ShiActivity activity;
}
