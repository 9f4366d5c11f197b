package com.dortevia.poetry.ui.widget;

/**
 * Told of taps on the title bar's views.
 */
public interface TitleListener {
	/** The left view was tapped. */
	void onBack();

	/** The right view was tapped. */
	void onSearch();

	/** The view beside the left one was tapped. */
	void onTitleNearLeftClick();
}
