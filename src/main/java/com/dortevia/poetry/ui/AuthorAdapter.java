/*
 * Binds each string item to a vw_author_item row for AuthorSelectDialog. Each row's views are
 * cached in an AuthorViewHolder kept as the view's tag, and each row gets a click listener that
 * reports its own string back through the dialog.
 */
package com.dortevia.poetry.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

final class AuthorAdapter extends BaseListAdapter {

	AuthorAdapter(AuthorSelectDialog host) {
		this.dialog = host;
	}

	private AuthorViewHolder holder;

	protected final List createList() {
		return new ArrayList();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no recycled view or the recycled one carries no
		// holder tag.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(dialog.context).inflate(
					R.layout.vw_author_item, null);
			holder = new AuthorViewHolder(this);
			holder.itemView = convertView;
			holder.titleView = convertView
					.findViewById(R.id.author_item);
			convertView.setTag(holder);
		}

		holder = (AuthorViewHolder) convertView.getTag();
		String author = (String) getItem(position);
		holder.titleView.setText(author);
		// A fresh listener on every bind, so a recycled row reports the string it shows now rather
		// than the one it was first built for.
		holder.itemView.setOnClickListener(new AuthorClickListener(this, author));

		return convertView;
	}

	final AuthorSelectDialog dialog;
}
