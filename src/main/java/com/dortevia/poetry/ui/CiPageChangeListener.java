/*
 * On any banner page change, restarts the auto-scroll delay so the next automatic step comes a
 * full interval later, and records the new index to advance from.
 */
package com.dortevia.poetry.ui;

import com.dortevia.poetry.ui.widget.OnPageSelectedListener;

final class CiPageChangeListener implements OnPageSelectedListener {

	CiPageChangeListener(CiActivity host) {
		this.activity = host;
	}

	public final void onPageSelected(int index) {
		activity.handler.removeCallbacks(activity.scrollTask);
		activity.handler.postDelayed(activity.scrollTask, activity.interval);
		activity.currentIndex = index;
	}

	final CiActivity activity;
}
