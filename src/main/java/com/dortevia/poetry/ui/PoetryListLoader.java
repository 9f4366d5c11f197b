/*
 * Runs the search behind PoetryListActivity on a worker thread, choosing the PoetryDbService query
 * by the activity's poemType and passing its keyword, and returns the list in an AsyncResult with
 * position 0.
 */
package com.dortevia.poetry.ui;

import com.dortevia.poetry.data.PoetryDbService;
import com.dortevia.poetry.loader.AsyncResult;
import com.dortevia.poetry.loader.ListenableAsyncTask;

final class PoetryListLoader extends ListenableAsyncTask
{
    final PoetryListActivity activity;

    PoetryListLoader(PoetryListActivity activity)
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
        // 0 searches titles, 1 authors, 2 content and 3 categories; any other type leaves the
        // result value unset.
        switch (activity.poemType)
        {
        case 0:
            asyncresult.value = PoetryDbService.findPoetrysByTitle(activity.keyword);
            break;

        case 1:
            asyncresult.value = PoetryDbService.findPoetrysByAuthor(activity.keyword);
            break;

        case 2:
            asyncresult.value = PoetryDbService.findPoetrysByContent(activity.keyword);
            break;

        case 3:
            asyncresult.value = PoetryDbService.findPoetrysByCate(activity.keyword);
            break;

        default:
            break;
        }
        return asyncresult;
    }
}
