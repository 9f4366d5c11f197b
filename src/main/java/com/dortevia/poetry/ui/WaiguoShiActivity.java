/*
 * Builds a title bar and a poem list, starts WaiguoShiLoadTask and shows the waiting view until
 * onResult stores the loaded list in poems. The three tab views share onClick: by_all restores
 * poems, while by_author and by_age each build an AuthorSelectDialog once and reuse it, its
 * listener filtering poems into adapter. No tab does anything until poems is set.
 */
package com.dortevia.poetry.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.loader.AsyncResult;
import com.dortevia.poetry.loader.CacheHolder;
import com.dortevia.poetry.loader.ListenableAsyncTask;
import com.dortevia.poetry.loader.Listener;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.ui.adapter.BaseListAdapter;
import com.dortevia.poetry.ui.adapter.PoetryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Lists poems of one big type loaded once in the background, and lets the user narrow the list by
 * author or by age through a selection dialog.
 */
public class WaiguoShiActivity extends CustomTitleActivity implements View.OnClickListener, Listener {

    @Override
    protected final void initContent() {
        setContentView(R.layout.act_waiguoshi);
        TextView title = (TextView) LayoutInflater.from(this).inflate(R.layout.vw_title_textview, null);
        title.setText(getString(R.string.waiguoshi));
        this.setTitleMiddle(title);
        // The search view goes in the title's right slot; onSearch opens SearchActivity.
        View searchView = LayoutInflater.from(this).inflate(R.layout.vw_generic_title_search, null);
        this.setTitleRight(searchView);

        listView = findViewById(R.id.content);
        adapter = new PoetryAdapter(this.context);
        listView.setAdapter(adapter);

        byAllView = findViewById(R.id.by_all);
        byAuthorView = findViewById(R.id.by_author);
        byAgeView = findViewById(R.id.by_age);
        byAllView.setOnClickListener(this);
        byAuthorView.setOnClickListener(this);
        byAgeView.setOnClickListener(this);

        waitingView = findViewById(R.id.waitingLayout);
        // The task sends getTitleText's text as the big type, so the title string is the query
        // key; the result comes back through onResult.
        loader = new WaiguoShiLoadTask(this);
        loader.setListener(this);
        loader.execute(new CacheHolder[0]);

        // Shown after the task starts and hidden in onResult whatever the result holds.
        waitingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResult(final AsyncResult result) {

        // Any value other than an ArrayList, null included, leaves poems null, so the tabs stay
        // inert while the waiting view still hides.
        if (result.value instanceof ArrayList) {
            poems = (ArrayList<Poem>) result.value;
            adapter.setItems(poems);
            adapter.notifyDataSetChanged();
        }
        waitingView.setVisibility(View.GONE);
    }

    /**
     * Same string resource as the visible title, so the loader's query key always matches what the
     * title shows.
     */
    protected final String getTitleText() {
        return this.getString(R.string.waiguoshi);
    }

    @Override
    public final void onSearch() {
        SearchActivity.start(this);
    }

    /**
     * Package-visible because the filter listeners read it; they never modify it.
     */
    List poems;
    private List authors;
    private List ages;
    private View waitingView;
    private View byAllView;
    private View byAuthorView;
    private View byAgeView;
    private ListView listView;
    private ListenableAsyncTask loader;
    /**
     * Each dialog is built on the first tap and then reused, so its list reflects poems as they
     * were at that moment.
     */
    private AuthorSelectDialog authorDialog;
    private AuthorSelectDialog ageDialog;
    BaseListAdapter adapter;

    public void onClick(View v) {
        // nothing to filter until the poems have been loaded
        if (poems == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.by_all:
                // Hands the same list object back to the adapter, undoing any filter.
                adapter.setItems(poems);
                adapter.notifyDataSetChanged();
                break;
            case R.id.by_author: {
                if (authorDialog != null) {
                    authorDialog.show();
                } else {
                    if (authors == null) {
                        authors = new ArrayList();

                        // Counts per author: the first poem stores 0 and each later one adds 1, so
                        // an author with three poems ends at 2; only the relative order matters
                        // for the sort.
                        HashMap counts = new HashMap();
                        for (Object p : poems) {
                            if (counts.containsKey(((Poem) p).getAuthor())) {
                                int count = ((Integer) counts.get(((Poem) p).getAuthor())).intValue() + 1;
                                counts.put(((Poem) p).getAuthor(), Integer.valueOf(count));
                            } else {
                                counts.put(((Poem) p).getAuthor(), Integer.valueOf(0));
                            }
                        }
                        authors.addAll(counts.keySet());

                        // Most poems first; Collections.sort is stable, so tied authors keep their
                        // HashMap key order.
                        Collections.sort(authors, new WaiguoShiAuthorCountComparator(this, counts));
                    }

                    // The dialog keeps this list and the author listener, which filters poems by
                    // getAuthor.
                    authorDialog = new AuthorSelectDialog(this.context, authors, new WaiguoShiAuthorFilterListener(this));
                    authorDialog.show();
                }

                break;
            }
            case R.id.by_age: {
                if (ageDialog != null) {
                    ageDialog.show();
                } else {
                    if (ages == null) {
                        ages = new ArrayList();

                        // The set drops duplicate ages, so the dialog order follows HashSet
                        // iteration, not poem order.
                        HashSet found = new HashSet();
                        for (Object p : poems) {
                            found.add(((Poem) p).getAge());
                        }
                        ages.addAll(found);
                    }
                    // The age listener filters poems by getAge.
                    ageDialog = new AuthorSelectDialog(this.context, ages, new WaiguoShiAgeFilterListener(this));
                    ageDialog.show();
                }
            }
        }
    }

    /**
     * Rebinds the visible rows every time the screen returns to the foreground.
     */
    protected void onResume() {
        super.onResume();

        this.adapter.notifyDataSetChanged();
    }
}
