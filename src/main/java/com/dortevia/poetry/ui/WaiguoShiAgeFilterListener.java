package com.dortevia.poetry.ui;

import com.dortevia.poetry.model.Poem;

import java.util.ArrayList;

final class WaiguoShiAgeFilterListener implements FilterListener {

	WaiguoShiAgeFilterListener(WaiguoShiActivity host) {
		this.activity = host;
	}

	/**
	 * Keeps poems whose age matches the choice, ignoring case; activity.poems is only read,
	 * so "all" can restore it.
	 */
	public void onFilterChanged(String selection) {
		ArrayList answer = new ArrayList();
		for (Object poem : activity.poems) {
			if (selection.equalsIgnoreCase(((Poem) poem).getAge())) {
				answer.add(poem);
			}
		}

		activity.adapter.setItems(answer);
		activity.adapter.notifyDataSetChanged();
	}

	final WaiguoShiActivity activity;
}
