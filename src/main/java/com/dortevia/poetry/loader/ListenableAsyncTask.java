/*
 * Routes a task's AsyncResult to an optional Listener after onPostExecute, on the handler's
 * thread, and ignores cancellation.
 */
package com.dortevia.poetry.loader;

public abstract class ListenableAsyncTask extends NormalAsyncTask {

	@Override
	protected final void onPostExecute(Object obj){
		// doInBackground must return an AsyncResult or the cast throws ClassCastException; null
		// passes through as null.
		AsyncResult asyncResult = (AsyncResult)obj;
		super.onPostExecute(asyncResult);
		if(null!=listener) listener.onResult(asyncResult);
	}

	@Override
	protected final void onCancelled() {}

	public final void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * AsyncResult result
	 */
	protected AsyncResult result = new AsyncResult(this);
	private Listener listener;
}
