/*
 * Shows poems matching a keyword and a type passed in the launch intent; PoetryListLoader loads
 * them in the background. The title bar shows the optional title extra, or the keyword when the
 * title is empty, next to a back control. Results land in onResult, which fills the adapter and
 * switches between the list and an empty view.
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
import com.dortevia.poetry.loader.Listener;
import com.dortevia.poetry.loader.ListenableAsyncTask;
import com.dortevia.poetry.loader.CacheHolder;
import com.dortevia.poetry.ui.adapter.BaseListAdapter;
import com.dortevia.poetry.ui.adapter.PoetryAdapter;
import com.dortevia.poetry.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PoetryListActivity extends CustomTitleActivity implements Listener{

	/**
	 * Starts the list with no title extra, so the keyword becomes the caption; always returns
	 * true.
	 */
	public static boolean launch(Context mContext, String key, int type) {
		Intent intent = new Intent();
		intent.setClass(mContext, PoetryListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		intent.putExtra("key", key);
		intent.putExtra("type", type);
		mContext.startActivity(intent);
		return true;
	}
	
	/**
	 * Same as the other launch, but it also passes a caption to show instead of the keyword.
	 */
	public static boolean launch(Context mContext, String key, int type, String title) {
		Intent intent = new Intent();
		intent.setClass(mContext, PoetryListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		intent.putExtra("key", key);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		mContext.startActivity(intent);
		return true;
	}

	@Override
	protected final void initContent() {
		setContentView(R.layout.act_poetry_list);
		
		final Intent i = getIntent();
		this.keyword = i.getStringExtra("key");
		
		// A missing type extra reads as 0.
		this.poemType = i.getIntExtra("type", 0);
		this.title = i.getStringExtra("title");

		
		final TextView v1 = (TextView) LayoutInflater.from(this).inflate(
				R.layout.vw_title_textview, null);
		if(!StringUtils.isEmpty(this.title))
			v1.setText(this.title);
		else
			v1.setText(this.keyword);
		setTitleMiddle(v1);

		final View v2 = LayoutInflater.from(this).inflate(
				R.layout.vw_generic_title_back, null);
		setTitleLeft(v2);
		
		listView = findViewById(R.id.content);
		emptyView = findViewById(R.id.empty);
		adapter = new PoetryAdapter(context);
		listView.setAdapter(adapter);
		
		loadingView = findViewById(R.id.waitingLayout);
		
		// The task runs off the main thread, and its result reaches onResult, where the spinner is
		// hidden.
		loader = new PoetryListLoader(this);
		loader.setListener(this);
		loader.execute(new CacheHolder[0]);
		
		loadingView.setVisibility(View.VISIBLE);
	}

	// fields
	private ListView listView;
	private BaseListAdapter adapter;
	private View loadingView;
	private View emptyView;
	private ListenableAsyncTask loader;
	String keyword;
	int poemType;
	private String title;
	private List poems;
	
	@Override
	public final void onResult(AsyncResult r) {
		if(r.value instanceof ArrayList)
		{
			poems = (ArrayList)r.value;
			adapter.setItems(poems);
		}
		// A search that matches nothing gives null, which shows the empty view as an empty list
		// does. The spinner is hidden whatever the result.
		if (adapter.getCount() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public final void onBack()
	{
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows each time the screen returns to the front.
		adapter.notifyDataSetChanged();
	}
}
