package com.dortevia.poetry.ui.widget;

/**
 * Told of each page that a ViewFlow turns to.
 */
public interface OnPageSelectedListener {
	void onPageSelected(int position);
}
