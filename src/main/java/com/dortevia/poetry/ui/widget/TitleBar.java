/*
 * Puts a screen's content under a title row. The constructor builds the row of four slots, the
 * setters place one view in a slot, and onClick turns a tapped view into a listener call chosen by
 * the slot that holds it. Only the middle slot takes the row's spare width; the other three wrap
 * their views.
 */
package com.dortevia.poetry.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dortevia.poetry.R;

/**
 * A title row above the screen's content. The row holds, left to right, the left, near-left,
 * middle and right views; a tap on the left one is onBack, on the near-left one
 * onTitleNearLeftClick and on the right one onSearch.
 */
public final class TitleBar extends LinearLayout implements View.OnClickListener {

	private final FrameLayout left;
	private final FrameLayout nearLeft;
	private final FrameLayout middle;
	private final FrameLayout right;
	private TitleListener listener;

	public TitleBar(Context context, int layoutResID) {
		// The layout is inflated without a parent, so its root's own layout params are dropped and
		// the content gets the params set below.
		this(context, LayoutInflater.from(context).inflate(layoutResID, null));
	}

	public TitleBar(Context context, View content) {
		super(context);
		setOrientation(VERTICAL);
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setBackgroundResource(R.color.title_bg);
		left = addPlace(row, 0);
		nearLeft = addPlace(row, 0);
		middle = addPlace(row, 1);
		right = addPlace(row, 0);
		addView(row, LayoutParams.MATCH_PARENT,
				(int) getResources().getDimension(R.dimen.defauleTitleHeight));
		// Height 0 with weight 1 lets the content fill whatever height the title row leaves.
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	private static FrameLayout addPlace(LinearLayout row, int weight) {
		FrameLayout place = new FrameLayout(row.getContext());
		row.addView(place, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0,
				LayoutParams.WRAP_CONTENT, weight));
		return place;
	}

	private void put(FrameLayout place, View v, boolean tappable) {
		// A slot holds one view at a time, so setting it again replaces the old view.
		place.removeAllViews();
		place.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		if (tappable) {
			v.setOnClickListener(this);
		}
	}

	public void setListener(TitleListener listener) {
		this.listener = listener;
	}

	public void setLeftView(View v) {
		put(left, v, true);
	}

	public void setNearLeftView(View v) {
		put(nearLeft, v, true);
	}

	public void setMiddleView(View v) {
		put(middle, v, false);
	}

	public void setRightView(View v) {
		put(right, v, true);
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		// A tapped view is matched by its parent slot, which works because put adds it directly to
		// that slot. A tap on a view in no other slot, or any tap with no listener set, calls
		// nothing.
		if (v.getParent() == left) {
			listener.onBack();
		} else if (v.getParent() == nearLeft) {
			listener.onTitleNearLeftClick();
		} else if (v.getParent() == right) {
			listener.onSearch();
		}
	}
}
