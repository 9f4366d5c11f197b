/*
 * Holds a row view and its text view; AuthorAdapter stores it as the row's tag, so a reused row
 * needs no new view lookups.
 */
package com.dortevia.poetry.ui;

import android.view.View;
import android.widget.TextView;

public final class AuthorViewHolder {
	protected AuthorViewHolder(AuthorAdapter adapter) {
		this.owner = adapter;
	}

	public View itemView;
	public TextView titleView;
	final AuthorAdapter owner;
}
