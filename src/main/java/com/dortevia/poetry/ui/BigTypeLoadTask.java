package com.dortevia.poetry.ui;

import com.dortevia.poetry.data.PoetryDbService;
import com.dortevia.poetry.loader.AsyncResult;
import com.dortevia.poetry.loader.ListenableAsyncTask;

final class BigTypeLoadTask extends ListenableAsyncTask {

	BigTypeLoadTask(BigTypeActivity host) {
		this.activity = host;
	}

	/**
	 * Runs in the background; getTitleText's text is passed as the big type, so changing the title
	 * changes the query.
	 */
	protected final Object doInBackground() {
		AsyncResult result = new AsyncResult();
		result.task = this;
		result.position = 0;
		result.value = PoetryDbService
				.findRandomPoetrysByBigtype(activity.getTitleText());
		return result;
	}

	final BigTypeActivity activity;
}
