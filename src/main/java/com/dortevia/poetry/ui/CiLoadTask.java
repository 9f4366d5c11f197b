/*
 * Background load for CiActivity: queries PoetryDbService for random poems of the big type named
 * by the activity's title text, wrapped in an AsyncResult with this task and position 0.
 */
package com.dortevia.poetry.ui;

import com.dortevia.poetry.data.PoetryDbService;
import com.dortevia.poetry.loader.AsyncResult;
import com.dortevia.poetry.loader.ListenableAsyncTask;

final class CiLoadTask extends ListenableAsyncTask {

	CiLoadTask(CiActivity host) {
		this.activity = host;
	}

	protected final Object doInBackground() {
		AsyncResult result = new AsyncResult();
		result.task = this;
		result.position = 0;
		result.value = PoetryDbService
				.findRandomPoetrysByBigtype(activity.getTitleText());
		return result;
	}

	final CiActivity activity;
}
