package com.dortevia.poetry.ui;

import com.dortevia.poetry.model.Poem;

import java.util.ArrayList;

final class CiDynastyFilterListener implements FilterListener {

	CiDynastyFilterListener(CiActivity host) {
		this.activity = host;
	}

	/**
	 * Filters allPoems by type, ignoring case, and leaves allPoems itself unchanged for
	 * later filters.
	 */
	public void onFilterChanged(String selection) {
		ArrayList answer = new ArrayList();
		for (Object poem : activity.allPoems) {
			if (selection.equalsIgnoreCase(((Poem) poem).getType())) {
				answer.add(poem);
			}
		}

		activity.adapter.setItems(answer);
		activity.adapter.notifyDataSetChanged();
	}

	final CiActivity activity;
}
