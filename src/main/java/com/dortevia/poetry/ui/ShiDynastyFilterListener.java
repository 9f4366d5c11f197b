package com.dortevia.poetry.ui;

import com.dortevia.poetry.model.Poem;

import java.util.ArrayList;

/**
 * Shows only poems whose type equals the choice, ignoring case; activity.poems itself is
 * left unchanged.
 */
final class ShiDynastyFilterListener implements FilterListener {

	ShiDynastyFilterListener(ShiActivity host) {
		this.activity = host;
	}

	public void onFilterChanged(String selection) {
		ArrayList answer = new ArrayList();
		for (Object p : activity.poems) {
			if (selection.equalsIgnoreCase(((Poem) p).getType())) {
				answer.add(p);
			}
		}

		activity.poetryAdapter.setItems(answer);
		activity.poetryAdapter.notifyDataSetChanged();
	}

	final ShiActivity activity;
}
