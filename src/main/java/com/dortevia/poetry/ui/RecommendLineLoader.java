/*
 * Loads the list from PoetryDbService.getFamousLines on a worker thread for RecommendLineActivity
 * and hands it back as the value of an AsyncResult whose task is this loader and whose position is
 * 0.
 */
package com.dortevia.poetry.ui;

import com.dortevia.poetry.data.PoetryDbService;
import com.dortevia.poetry.loader.AsyncResult;
import com.dortevia.poetry.loader.ListenableAsyncTask;

final class RecommendLineLoader extends ListenableAsyncTask
{
    final RecommendLineActivity activity;

    RecommendLineLoader(RecommendLineActivity activity)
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
        asyncresult.value = PoetryDbService.getFamousLines();
        return asyncresult;
    }
}
