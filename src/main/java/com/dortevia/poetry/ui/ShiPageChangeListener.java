/*
 * On any banner page change, restarts the auto-scroll delay so the next automatic step waits a
 * full refreshInterval, and records the chosen index to advance from.
 */
package com.dortevia.poetry.ui;

import com.dortevia.poetry.ui.widget.OnPageSelectedListener;

final class ShiPageChangeListener implements OnPageSelectedListener {

	ShiPageChangeListener(ShiActivity host) {
		this.activity = host;
	}

	public final void onPageSelected(int selectedIndex) {
		activity.handler.removeCallbacks(activity.autoScroll);
		activity.handler.postDelayed(activity.autoScroll, activity.refreshInterval);
		activity.bannerIndex = selectedIndex;
	}

	final ShiActivity activity;
}
