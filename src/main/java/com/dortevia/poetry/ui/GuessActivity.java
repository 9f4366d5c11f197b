/*
 * Shows a list of poems loaded by GuessLoader in the background, with a spinner while loading and
 * an empty view when nothing comes back. It opens through launch, closes on the title bar's back
 * control and redraws its rows on each resume.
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

import java.util.ArrayList;
import java.util.List;

public class GuessActivity extends CustomTitleActivity implements Listener{
	public static boolean launch(Context mContext) {
		Intent intent = new Intent();
		intent.setClass(mContext, GuessActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		mContext.startActivity(intent);
		return true;
	}
	
	@Override
	protected final void initContent() {
		setContentView(R.layout.act_guess);
		
		final TextView v1 = (TextView) LayoutInflater.from(this).inflate(
				R.layout.vw_title_textview, null);
		v1.setText(R.string.guess);
		setTitleMiddle(v1);

		final View v2 = LayoutInflater.from(this).inflate(
				R.layout.vw_generic_title_back, null);
		setTitleLeft(v2);
		
		listView = findViewById(R.id.content);
		emptyView = findViewById(R.id.empty);
		loadingView = findViewById(R.id.waitingLayout);
		
		adapter = new PoetryAdapter(context);
		listView.setAdapter(adapter);
		
		loader = new GuessLoader(this);
		loader.setListener(this);
		// The empty array gives the task no cache holder; the result arrives through onResult.
		loader.execute(new CacheHolder[0]);
		
		loadingView.setVisibility(View.VISIBLE);
	}

	// fields
	private ListView listView;
	private BaseListAdapter adapter;
	private View loadingView;
	private View emptyView;
	private ListenableAsyncTask loader;
	private List poems;
	
	@Override
	public final void onResult(AsyncResult r) {
		if(r.value instanceof ArrayList)
		{
			poems = (ArrayList)r.value;
			adapter.setItems(poems);
		}
		// A query that finds nothing gives null, which shows the empty view as an empty list
		// does.
		if (adapter.getCount() > 0) {
			// The adapter is told of new items only when there are some; with none, the empty view
			// is shown instead.
			adapter.notifyDataSetChanged();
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
		adapter.notifyDataSetChanged();
	}
}
