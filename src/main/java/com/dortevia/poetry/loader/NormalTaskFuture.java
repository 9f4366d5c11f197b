/*
 * Turns completion of a task's FutureTask into a message for NormalAsyncTask.mainHandler: what 1
 * with the result in a one-element array, or what 3 on cancellation.
 */
package com.dortevia.poetry.loader;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class NormalTaskFuture extends FutureTask {

    final NormalAsyncTask owner;

	NormalTaskFuture(NormalAsyncTask owner, Callable callable) {
        super(callable);
        this.owner = owner;
    }

    @Override
    protected final void done() {
        Object obj = null;
    	try {
        	// get does not block here, since done runs only once the future is complete.
        	obj = get();
        } catch (InterruptedException interruptedexception) {
            // An interrupt is only logged, and what 1 is still posted, with a null result.
            Log.w("NormalAsyncTask", interruptedexception);
        } catch (ExecutionException executionexception) {
            // An exception from doInBackground is rethrown on the completing thread, so no message
            // is posted and onPostExecute never runs.
            throw new RuntimeException("An error occured while executing doInBackground()", executionexception.getCause());
        } catch (CancellationException cancellationexception) {
            NormalAsyncTask.mainHandler.obtainMessage(3, new TaskResult(owner, null)).sendToTarget();
            return;
        } catch (Throwable throwable) {
            throw new RuntimeException("An error occured while executing doInBackground()", throwable);
        }
        NormalAsyncTask.mainHandler.obtainMessage(1, new TaskResult(owner, new Object[] {
            obj
        })).sendToTarget();
    }
}
