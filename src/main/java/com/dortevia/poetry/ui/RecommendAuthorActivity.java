/*
 * Lists the poets from Poet.getPoets in a ListView through RecommendAuthorAdapter, under a fixed
 * title with a back button that finishes the screen.
 */
package com.dortevia.poetry.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.model.Poet;
import com.dortevia.poetry.ui.adapter.RecommendAuthorAdapter;

import java.util.List;

/**
 * 推荐作者列表
 */
public class RecommendAuthorActivity extends CustomTitleActivity {

    private ListView authorList;
    private RecommendAuthorAdapter adapter;
    private List authors;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RecommendAuthorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        context.startActivity(intent);
    }

    @Override
    protected final void initContent() {
        setContentView(R.layout.act_recommend);
        // Read once here and handed to the adapter; no loader runs, so the list is ready as soon
        // as the layout is.
        authors = Poet.getPoets();
        TextView titleView = (TextView) LayoutInflater.from(this).inflate(R.layout.vw_title_textview, null);
        titleView.setText(R.string.famous_recommend);
        setTitleMiddle(titleView);
        setTitleLeft(LayoutInflater.from(this).inflate(R.layout.vw_generic_title_back, null));
        authorList = findViewById(R.id.content);
        adapter = new RecommendAuthorAdapter(context);
        adapter.setItems(authors);
        authorList.setAdapter(adapter);
    }

    @Override
    public final void onBack() {
        finish();
    }
}
