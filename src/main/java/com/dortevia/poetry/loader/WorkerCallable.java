package com.dortevia.poetry.loader;

import android.os.Process;

final class WorkerCallable extends ArgsCallable {

    final NormalAsyncTask task;

    WorkerCallable(NormalAsyncTask task) {
        this.task = task;
    }

	@Override
	public final Object call() {
        // Background priority yields CPU to the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return task.doInBackground();
	}
}
