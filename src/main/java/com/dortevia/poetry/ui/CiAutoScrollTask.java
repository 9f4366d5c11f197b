/*
 * Advances CiActivity's banner by one page and re-posts itself after interval, so it runs as a
 * repeating timer on the activity's handler.
 */
package com.dortevia.poetry.ui;

final class CiAutoScrollTask implements Runnable {

	CiAutoScrollTask(CiActivity host) {
		this.activity = host;
	}

	public final void run() {
		// With no pages it returns without re-posting, which ends the loop and avoids a modulo by
		// zero.
		if (activity.bannerAdapter.getCount() <= 0)
			return;

		synchronized (activity.currentIndex) {
			activity.currentIndex++;
			// Wraps around: with 3 pages, index 2 becomes 3 % 3 = 0.
			activity.currentIndex = activity.currentIndex
					% activity.bannerAdapter.getCount();
			activity.viewFlow.setSelection(activity.currentIndex);
			activity.handler.removeCallbacks(this);
			activity.handler.postDelayed(this, activity.interval);
		}
	}

	final CiActivity activity;
}
