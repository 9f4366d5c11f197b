package com.dortevia.poetry.loader;

import android.os.Process;

final class WorkerCallable extends ArgsCallable {

    final NormalAsyncTask task;

    WorkerCallable(NormalAsyncTask task) {
        this.task = task;
    }

	@Override
	public final Object call() {
        // 10 equals Process.THREAD_PRIORITY_BACKGROUND, which yields CPU to the UI thread.
        Process.setThreadPriority(10);
        return task.doInBackground();
	}
}
