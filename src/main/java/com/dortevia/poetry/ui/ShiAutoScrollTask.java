/*
 * Advances ShiActivity's banner one page and re-posts itself after refreshInterval, forming a
 * repeating timer on the activity's handler.
 */
package com.dortevia.poetry.ui;

final class ShiAutoScrollTask implements Runnable {

	ShiAutoScrollTask(ShiActivity host) {
		this.activity = host;
	}

	public final void run() {
		// With no pages it returns without re-posting, ending the loop and avoiding modulo by
		// zero.
		if (activity.bannerAdapter.getCount() <= 0)
			return;

		synchronized (activity.bannerIndex) {
			activity.bannerIndex++;
			// Wraps around: with 4 pages, index 3 becomes 4 % 4 = 0.
			activity.bannerIndex = activity.bannerIndex
					% activity.bannerAdapter.getCount();
			activity.viewFlow.setSelection(activity.bannerIndex);
			activity.handler.removeCallbacks(this);
			activity.handler.postDelayed(this, activity.refreshInterval);
		}
	}

	final ShiActivity activity;
}
