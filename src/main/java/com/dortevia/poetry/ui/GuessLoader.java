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

/**
 * Builds the guess list off the main thread and returns it at position 0.
 */
final class GuessLoader extends ListenableAsyncTask
{
    final GuessActivity activity;

    GuessLoader(GuessActivity pageActivity)
    {
        super();
        activity = pageActivity;
    }

    @Override
    protected final Object doInBackground()
    {
        AsyncResult asyncresult = new AsyncResult();
        asyncresult.task = this;
        asyncresult.position = 0;
        List list1 = CollectionManager.getInstance().getCollected();
        ArrayList arraylist1;
        // When nothing is collected, it falls back to a single fixed category query.
        if (list1 == null || list1.size() == 0)
        {
            arraylist1 = PoetryDbService.findPoetrysByCate("\u7CBE\u9009");
        } else
        {
            // Suggest poems by the authors and categories of the collected ones
            HashSet hashset = new HashSet();
            HashSet hashset1 = new HashSet();
            Iterator iterator = list1.iterator();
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
                // Empty authors are skipped so no empty key is queried. The set drops duplicates,
                // so two poems by one author give one key.
                if (!StringUtils.isEmpty(bean.getAuthor()))
                {
                    hashset.add(bean.getAuthor());
                }
                // The appreciation holds the cate column, and its values become the keys passed to
                // findPoetrysByCates.
                if (!StringUtils.isEmpty(bean.getAppreciation()))
                {
                    hashset1.add(bean.getAppreciation());
                }
            } while (true);
            ArrayList arraylist = PoetryDbService.findPoetrysByAuthors(hashset);
            ArrayList arraylist2 = PoetryDbService.findPoetrysByCates(hashset1);
            // The merged list has category matches first, then author matches not already present
            // by equals. A null result from either query is left out.
            ArrayList arraylist3 = new ArrayList();
            if (arraylist2 != null)
            {
                arraylist3.addAll(arraylist2);
            }
            if (arraylist != null)
            {
                Iterator iterator2 = arraylist.iterator();
                do
                {
                    if (!iterator2.hasNext())
                    {
                        break;
                    }
                    Poem bean1 = (Poem)iterator2.next();
                    // This does a linear contains check per poem, so the cost grows with the
                    // product of both list sizes.
                    if (!arraylist3.contains(bean1))
                    {
                        arraylist3.add(bean1);
                    }
                } while (true);
            }
            arraylist1 = arraylist3;
        }
        asyncresult.value = arraylist1;
        return asyncresult;
    }
}
