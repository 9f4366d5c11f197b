/*
 * Runs doInBackground once on a shared thread pool and reports back on the main looper. execute
 * stores the arguments and submits the task's FutureTask. When it completes, NormalTaskFuture
 * posts the result to InternalHandler, which calls onPostExecute and then marks the task FINISHED.
 */
package com.dortevia.poetry.loader;

import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class NormalAsyncTask {
	/**
	 * Holds at most 10 waiting tasks; with the 3 core threads busy, tasks 4 to 13 queue, tasks 14
	 * to 30 start extra threads, and the 31st is rejected with RejectedExecutionException.
	 */
	private static final BlockingQueue workQueue = new LinkedBlockingQueue(10);
	private static final ThreadFactory threadFactory;
	private static final ThreadPoolExecutor executor;
	static final InternalHandler mainHandler;
	volatile Status status;
	private final ArgsCallable worker;
	final FutureTask future;

	static {
	    threadFactory = new TaskThreadFactory();

	    // Threads beyond the 3 core ones exit after 10 idle seconds.
	    executor = new ThreadPoolExecutor(3, 20, 10, TimeUnit.SECONDS, workQueue, threadFactory);

	    // Built on the main looper, so every callback runs on the UI thread whichever thread
	    // started the task.
	    mainHandler = new InternalHandler(Looper.getMainLooper());
	}

	public NormalAsyncTask() {
        status = Status.PENDING;
        worker = new WorkerCallable(this);
        future = new NormalTaskFuture(this, worker);
	}

    public final NormalAsyncTask execute(Object... params) {
    	// A task runs only once: RUNNING and FINISHED throw, and only PENDING falls through.
    	if (status != Status.PENDING){
    		switch (status) {
				case RUNNING:
					throw new IllegalStateException("Cannot execute task: the task is already running.");
				case FINISHED:
					throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
				default:
					break;
			}
    	}
        status = Status.RUNNING;
        worker.args = params;
        executor.execute(future);
	return this;
    }

    protected void onPostExecute(Object result){}

    protected void onCancelled(){}

    protected static void onProgressUpdate(){}

    protected abstract Object doInBackground();
}
