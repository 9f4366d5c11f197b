/*
 * Fetches in the background the poems PoetryDbService.findRandomPoetrysByAuthor returns for the
 * author of ReadActivity's current poem, wrapped in an AsyncResult with position 0.
 */
package com.dortevia.poetry.ui;

import com.dortevia.poetry.data.PoetryDbService;
import com.dortevia.poetry.loader.AsyncResult;
import com.dortevia.poetry.loader.ListenableAsyncTask;

final class ReadLoader extends ListenableAsyncTask
{
    final ReadActivity activity;

    ReadLoader(ReadActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground()
    {
        AsyncResult asyncresult = new AsyncResult();
        asyncresult.task = this;
        asyncresult.position = 0;
        // activity.poetry must already be set when the task runs, since its author is read here.
        asyncresult.value = PoetryDbService.findRandomPoetrysByAuthor(activity.poetry.getAuthor());
        return asyncresult;
    }
}
