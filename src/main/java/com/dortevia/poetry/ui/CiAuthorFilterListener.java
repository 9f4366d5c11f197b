/*
 * Replaces CiActivity's list with the poems from allPoems whose author equals the chosen string,
 * ignoring case; allPoems itself is only read.
 */
package com.dortevia.poetry.ui;

import com.dortevia.poetry.model.Poem;

import java.util.ArrayList;

final class CiAuthorFilterListener implements FilterListener {

	CiAuthorFilterListener(CiActivity host) {
		this.activity = host;
	}

	public void onFilterChanged(String selection) {
		ArrayList answer = new ArrayList();
		for (Object poem : activity.allPoems) {
			// A poem with a null author never matches, because equalsIgnoreCase(null) returns
			// false.
			if (selection.equalsIgnoreCase(((Poem) poem).getAuthor())) {
				answer.add(poem);
			}
		}

		activity.adapter.setItems(answer);
		activity.adapter.notifyDataSetChanged();
	}

	final CiActivity activity;
}
