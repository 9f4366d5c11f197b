package com.dortevia.poetry.loader;

/**
 * Status moves only forward: PENDING on construction, RUNNING in execute, FINISHED after
 * onPostExecute.
 */
public enum Status {
	/**
	 * Indicates that the task has not been executed yet.
	 *
	 */
    PENDING,
    /**
     * Indicates that the task is running.
     *
     */
    RUNNING,
    /**
     * Indicates that {@link NormalAsyncTask#onPostExecute(Object)} has finished.
     */
    FINISHED;
}
