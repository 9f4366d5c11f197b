/*
 * Callback that receives a task's AsyncResult once the task finishes.
 */
package com.dortevia.poetry.loader;

public interface Listener {
	void onResult(AsyncResult result);
}
