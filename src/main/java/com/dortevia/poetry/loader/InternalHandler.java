/*
 * Runs task callbacks on the Looper it is built with, dispatching on message.what: 1 delivers the
 * result, 2 calls the static progress hook, and 3 calls the cancel callback.
 */
package com.dortevia.poetry.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class InternalHandler extends Handler {

    public InternalHandler(Looper looper) {
        super(looper);
    }

    @SuppressWarnings("unchecked")
    public final void handleMessage(Message message) {
        TaskResult taskresult = (TaskResult)message.obj;
        switch (message.what) {
	        case 1:
	        	Object obj = null;
	        	if(!taskresult.owner.future.isCancelled()) obj = taskresult.data[0];
	        	taskresult.owner.onPostExecute(obj);
	        	// FINISHED is set only after onPostExecute returns, so during the callback a
	        	// second execute still reports the task as running.
	        	taskresult.owner.status = Status.FINISHED;
	        	break;
	        case 2:
	    		NormalAsyncTask.onProgressUpdate();
	        	break;
	        case 3:
	        	taskresult.owner.onCancelled();
	        	break;
        }
    }
}
