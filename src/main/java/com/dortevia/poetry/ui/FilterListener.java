/*
 * Receives the string the user picked in AuthorSelectDialog.
 */
package com.dortevia.poetry.ui;

public interface FilterListener {
	void onFilterChanged(String s);
}
