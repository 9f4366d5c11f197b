/*
 * Pairs a task with the values posted for it to InternalHandler.
 */
package com.dortevia.poetry.loader;

final class TaskResult {

    final NormalAsyncTask owner;
    final Object data[];

    TaskResult(NormalAsyncTask owner, Object... data) {
        this.owner = owner;
        this.data = data;
    }
}
