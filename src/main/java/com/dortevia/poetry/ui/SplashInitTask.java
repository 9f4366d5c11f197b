package com.dortevia.poetry.ui;

import com.dortevia.poetry.data.PoetryDbService;
import com.dortevia.poetry.loader.ListenableAsyncTask;
import com.dortevia.poetry.util.CollectionManager;
import com.dortevia.poetry.util.Stopwatch;

final class SplashInitTask extends ListenableAsyncTask {

	SplashInitTask(SplashActivity host) {
		this.activity = host;
	}

	/**
	 * Opens the poetry database and creates the CollectionManager instance before handing control
	 * back through SplashActivity.markReady. It always returns null.
	 */
	protected final Object doInBackground() {
		Stopwatch stopwatch = new Stopwatch();

		stopwatch.mark("init");
		PoetryDbService.init();
		CollectionManager.getInstance();
		stopwatch.stop();

		SplashActivity.markReady(activity);
		return null;
	}

	final SplashActivity activity;
}
