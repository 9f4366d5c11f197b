/*
 * Carries a task's output to its Listener: the value, the originating task and a position that the
 * task constructor sets to -1.
 */
package com.dortevia.poetry.loader;

public final class AsyncResult {
	public int position;
	public ListenableAsyncTask task;
	public Object value;

	public AsyncResult() {}

	public AsyncResult(ListenableAsyncTask task) {
		this.position = -1;
		this.task = task;
		this.value = null;
	}
}
