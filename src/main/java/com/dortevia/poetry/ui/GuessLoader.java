/*
 * Builds the guess list on a worker thread: with nothing collected it returns the poems of one
 * fixed category, otherwise it gathers the authors and categories of every collected poem and
 * returns poems matching either. The result goes back inside an AsyncResult whose task is this
 * loader and whose position is 0. Each collected poem costs a detail lookup before the two set
 * queries run.
 */
package com.dortevia.poetry.ui;

import com.dortevia.poetry.data.PoetryDbService;
import com.dortevia.poetry.loader.AsyncResult;
import com.dortevia.poetry.loader.ListenableAsyncTask;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.util.CollectionManager;
import com.dortevia.poetry.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

final class GuessLoader extends ListenableAsyncTask
{
    final GuessActivity activity;

    GuessLoader(GuessActivity activity)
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
        List collected = CollectionManager.getInstance().getCollected();
        ArrayList poems;
        // A null collection is handled the same as an empty one; both use the fixed category
        // query.
        if (collected == null || collected.size() == 0)
        {
            poems = PoetryDbService.findPoetrysByCate("\u7CBE\u9009");
        } else
        {
            // Suggest poems by the authors and categories of the collected ones
            HashSet authors = new HashSet();
            // Sets drop duplicates, so ten collected poems by one author yield a single author
            // key.
            HashSet cates = new HashSet();
            Iterator iterator = collected.iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                Poem bean = (Poem)iterator.next();
                // A poem collected from a list, or read back from the database, has no category
                // until its detail is loaded.
                PoetryDbService.getPoetryDetail(bean);
                if (!StringUtils.isEmpty(bean.getAuthor()))
                {
                    authors.add(bean.getAuthor());
                }
                // Each category becomes one of the keys passed to
                // findPoetrysByCates.
                if (!StringUtils.isEmpty(bean.getCate()))
                {
                    cates.add(bean.getCate());
                }
            } while (true);
            ArrayList byAuthors = PoetryDbService.findPoetrysByAuthors(authors);
            ArrayList byCates = PoetryDbService.findPoetrysByCates(cates);
            ArrayList merged = new ArrayList();
            // Category matches come first in the result; a null result from either query is
            // skipped rather than failing the merge.
            if (byCates != null)
            {
                merged.addAll(byCates);
            }
            if (byAuthors != null)
            {
                Iterator authorIterator = byAuthors.iterator();
                do
                {
                    if (!authorIterator.hasNext())
                    {
                        break;
                    }
                    Poem poem = (Poem)authorIterator.next();
                    // contains relies on Poem.equals, so a poem found by both queries appears
                    // once, at its category position: byCates [A, B] and byAuthors [B, C] give [A,
                    // B, C].
                    if (!merged.contains(poem))
                    {
                        merged.add(poem);
                    }
                } while (true);
            }
            poems = merged;
        }
        asyncresult.value = poems;
        return asyncresult;
    }
}
