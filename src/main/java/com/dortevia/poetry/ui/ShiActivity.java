/*
 * Main screen for classical poems. A ShiLoadTask fills the list through PoetryAdapter. Above the
 * list, a banner of random famous lines is advanced by ShiAutoScrollTask, posted on the base
 * class's handler every 5000 ms. The author and type buttons open dialogs whose keys are built
 * once from the loaded list, counted per key and ordered by comparators. The by_all button
 * restores the full list. Auto-scroll is posted in initContent and onResume and removed in
 * onPause. The filter buttons do nothing until the first load has finished.
 */
package com.dortevia.poetry.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.data.PoetryDbService;
import com.dortevia.poetry.loader.AsyncResult;
import com.dortevia.poetry.loader.CacheHolder;
import com.dortevia.poetry.loader.Listener;
import com.dortevia.poetry.loader.ListenableAsyncTask;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.ui.adapter.BaseListAdapter;
import com.dortevia.poetry.ui.adapter.PoetryAdapter;
import com.dortevia.poetry.ui.adapter.TextAdapter;
import com.dortevia.poetry.ui.widget.CircleFlowIndicator;
import com.dortevia.poetry.ui.widget.ViewFlow;
import com.dortevia.poetry.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 古诗列表
 */
public class ShiActivity extends CustomTitleActivity implements View.OnClickListener, Listener {
    private ListView poetryList;
    BaseListAdapter poetryAdapter;
    List poems;

    private List authorKeys;
    private List typeKeys;
    private AuthorSelectDialog authorDialog;
    private AuthorSelectDialog typeDialog;
    private View allButton;
    private View authorButton;
    private View typeButton;
    private View waitingView;

    //for banner
    private View headerView;
    ViewFlow viewFlow;
    TextAdapter bannerAdapter;

    private ListenableAsyncTask loader;

    /**
     * Delay in milliseconds between banner auto-scroll posts.
     */
    final int refreshInterval = 5000;
    Integer bannerIndex = 0;

    /**
     * Posted on the base class's handler: initContent and onResume post it, and onPause removes
     * it.
     */
    Runnable autoScroll = new ShiAutoScrollTask(this);

    @Override
    protected final void initContent() {
        setContentView(R.layout.act_shi);
        TextView nameText = (TextView) LayoutInflater.from(this).inflate(R.layout.vw_title_textview, null);
        nameText.setText(this.getString(R.string.gushi));
        setTitleMiddle(nameText);
        setTitleRight(LayoutInflater.from(this).inflate(R.layout.vw_generic_title_search, null));
        poetryList = findViewById(R.id.content);
        poetryAdapter = new PoetryAdapter(context);
        poetryList.setAdapter(poetryAdapter);
        allButton = findViewById(R.id.by_all);
        authorButton = findViewById(R.id.by_author);
        typeButton = findViewById(R.id.by_type);
        allButton.setOnClickListener(this);
        authorButton.setOnClickListener(this);
        typeButton.setOnClickListener(this);
        waitingView = findViewById(R.id.waitingLayout);

        headerView = findViewById(R.id.layout_recommend_header);
        viewFlow = headerView.findViewById(R.id.viewflow);
        CircleFlowIndicator flowIndicator = headerView.findViewById(R.id.viewflowindic);
        viewFlow.setFlowIndicator(flowIndicator);
        bannerAdapter = new TextAdapter(this);
        // If no lines come back, the banner stays empty and no scroll is posted here, though
        // onResume still posts one.
        ArrayList lines = PoetryDbService.findRandomFamousLinesByBigtype("古诗");
        if (lines != null) {
            bannerAdapter.clear();
            bannerAdapter.addItems(lines);
            bannerAdapter.notifyDataSetChanged();
            // Removing before posting leaves at most one pending run, which matters because
            // onResume posts again right after.
            handler.removeCallbacks(autoScroll);
            handler.postDelayed(autoScroll, refreshInterval);
        }
        viewFlow.setAdapter(bannerAdapter);

        viewFlow.setOnPageChangeListener(new ShiPageChangeListener(this));
        loader = new ShiLoadTask(this);
        loader.setListener(this);
        loader.execute(new CacheHolder[0]);
        // Stays visible until onResult, which hides it whether or not the result is a list.
        waitingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResult(AsyncResult result) {
        if (result.value instanceof ArrayList) {
            // poems keeps the full loaded list; the filter dialogs are built from it and by_all
            // restores it.
            poems = (ArrayList) result.value;
            poetryAdapter.setItems(poems);
            poetryAdapter.notifyDataSetChanged();
        }
        waitingView.setVisibility(View.GONE);
    }

    protected final String getTitleText() {
        return getString(R.string.gushi);
    }

    @Override
    public final void onSearch() {
        SearchActivity.start(this);
    }

    @Override
    public void onClick(View v) {
        // Filter taps are ignored until the first load has filled poems.
        if (poems == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.by_all:
                poetryAdapter.setItems(poems);
                poetryAdapter.notifyDataSetChanged();
                break;
            case R.id.by_author:
                // Each dialog is built on its first tap and reused afterwards, so its keys reflect
                // poems as it stood at that moment.
                if (authorDialog != null) {
                    authorDialog.show();
                } else {
                    if (authorKeys == null) {
                        authorKeys = new ArrayList();
                        HashMap counts = new HashMap();
                        // The first sighting stores 0, so each count is occurrences minus one: an
                        // author seen 3 times maps to 2. Ordering is left to
                        // ShiAuthorCountComparator, which receives this map.
                        for (Poem poem : (List<Poem>) poems) {
                            if (counts.containsKey(poem.getAuthor())) {
                                int count = ((Integer) counts.get(poem.getAuthor())).intValue() + 1;
                                counts.put(poem.getAuthor(), count);
                            } else {
                                counts.put(poem.getAuthor(), 0);
                            }
                        }
                        authorKeys.addAll(counts.keySet());
                        Collections.sort(authorKeys, new ShiAuthorCountComparator(this, counts));
                    }
                    authorDialog = new AuthorSelectDialog(context, authorKeys, new ShiAuthorFilterListener(this));
                    authorDialog.show();
                }
                break;
            case R.id.by_type:
                if (typeDialog != null) {
                    typeDialog.show();
                } else {
                    if (typeKeys == null) {
                        typeKeys = new ArrayList();
                        HashMap counts = new HashMap();
                        for (Poem poem : (List<Poem>) poems) {
                            // Skips empty types, the type "词" and any type exactly three
                            // characters long, so none of these appear in the type dialog. Counts
                            // follow the same minus-one rule as the author count.
                            if (StringUtils.isEmpty(poem.getType()) || "词".equalsIgnoreCase(poem.getType())
                                    || poem.getType().length() == 3) {
                                continue;
                            }
                            if (counts.containsKey(poem.getType())) {
                                int count = ((Integer) counts.get(poem.getType())).intValue() + 1;
                                counts.put(poem.getType(), count);
                            } else {
                                counts.put(poem.getType(), 0);
                            }
                        }
                        typeKeys.addAll(counts.keySet());
                        Collections.sort(typeKeys, new ShiAgeCountComparator(this, counts));
                    }
                    // Uses the same dialog class as the author filter, with
                    // ShiDynastyFilterListener handling the pick.
                    typeDialog = new AuthorSelectDialog(context, typeKeys, new ShiDynastyFilterListener(this));
                    typeDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // Stops the banner while the screen is not in front.
        handler.removeCallbacks(autoScroll);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Restarts auto-scroll with a single pending post and redraws the list rows.
        handler.removeCallbacks(autoScroll);
        handler.postDelayed(autoScroll, refreshInterval);
        poetryAdapter.notifyDataSetChanged();
        super.onResume();
    }
}
