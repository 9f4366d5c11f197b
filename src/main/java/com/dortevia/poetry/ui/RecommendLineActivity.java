/*
 * Shows recommended famous lines. initContent starts a RecommendLineLoader and shows the waiting
 * view. onResult hands any ArrayList result to RecommendPoemAdapter and then hides the waiting
 * view. The list is also redrawn each time the screen resumes.
 */
package com.dortevia.poetry.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.loader.AsyncResult;
import com.dortevia.poetry.loader.CacheHolder;
import com.dortevia.poetry.loader.Listener;
import com.dortevia.poetry.loader.ListenableAsyncTask;
import com.dortevia.poetry.ui.adapter.RecommendPoemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 名句推荐列表
 */
public class RecommendLineActivity extends CustomTitleActivity implements Listener {
    private ListView lineList;
    private RecommendPoemAdapter lineAdapter;
    private List lines;
    private View waitingView;
    private ListenableAsyncTask loader;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RecommendLineActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        context.startActivity(intent);
    }

    @Override
    protected final void initContent() {
        setContentView(R.layout.act_recommend);
        TextView titleView = (TextView) LayoutInflater.from(this).inflate(R.layout.vw_title_textview, null);
        titleView.setText(R.string.famous_line_recommend);
        setTitleMiddle(titleView);
        setTitleLeft(LayoutInflater.from(this).inflate(R.layout.vw_generic_title_back, null));
        lineList = findViewById(R.id.content);
        lineAdapter = new RecommendPoemAdapter(context);
        lineList.setAdapter(lineAdapter);
        waitingView = findViewById(R.id.waitingLayout);
        loader = new RecommendLineLoader(this);
        loader.setListener(this);
        // The result comes back later through onResult, because this activity is registered as the
        // loader's listener.
        loader.execute(new CacheHolder[0]);
        waitingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResult(AsyncResult result) {
        // A result that is not a list leaves the adapter as it was, but the waiting view below is
        // still hidden, so the screen never stays stuck on it.
        if (result.value instanceof ArrayList) {
            lines = (ArrayList) result.value;
            lineAdapter.setItems(lines);
            // When the new list is empty, no change notification is sent here.
            if (lineAdapter.getCount() > 0) {
                lineAdapter.notifyDataSetChanged();
            }
        }
        waitingView.setVisibility(View.GONE);
    }

    @Override
    public final void onBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows each time the activity comes back to the front.
        lineAdapter.notifyDataSetChanged();
    }
}
