/*
 * Handles a tap on one dialog row: passes the row's string to the dialog's FilterListener when one
 * is set, then closes the dialog in either case.
 */
package com.dortevia.poetry.ui;

import android.view.View;

final class AuthorClickListener implements View.OnClickListener {

	AuthorClickListener(AuthorAdapter host, String s) {
		this.adapter = host;
		this.author = s;
	}

	public final void onClick(View view) {
		if (adapter.dialog.listener != null) {
			adapter.dialog.listener.onFilterChanged(author);
		}
		adapter.dialog.dismiss();
	}

	private final String author;
	final AuthorAdapter adapter;
}
