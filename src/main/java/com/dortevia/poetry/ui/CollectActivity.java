/*
 * Shows the user's collected poems, read from the shared CollectionManager, with an empty view
 * when there are none, plus four shortcuts to the recommendation and guess screens. The list is
 * filled in initContent and filled again by refresh on every resume, so poems collected or removed
 * on other screens appear when this screen comes back.
 */
package com.dortevia.poetry.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.ui.adapter.BaseListAdapter;
import com.dortevia.poetry.util.CollectionManager;

public class CollectActivity extends CustomTitleActivity implements OnClickListener{
	/**
	 * Reloads the whole collection into the adapter and sets the empty view from the new count:
	 * with 0 items the empty view is shown, otherwise it is hidden.
	 */
	final void refresh(){
		adapter.setItems(CollectionManager.getInstance().getCollected());
		adapter.notifyDataSetChanged();
		if (adapter.getCount() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected final void initContent()
	{
		setContentView(R.layout.act_collect);
		
		final TextView v1 = (TextView) LayoutInflater.from(this).inflate(R.layout.vw_title_textview, null);
		v1.setText(R.string.collect);
		setTitleMiddle(v1);

		final View v2 = LayoutInflater.from(this).inflate(R.layout.vw_generic_title_search, null);
		setTitleRight(v2);
		
		listView = findViewById(R.id.content);
		emptyView = findViewById(R.id.empty);
		adapter = new CollectAdapter(this, context);
		adapter.setItems(CollectionManager.getInstance().getCollected());
		listView.setAdapter(adapter);
		
		if (adapter.getCount() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
		
		findViewById(R.id.famous_authors).setOnClickListener(this);
		findViewById(R.id.category).setOnClickListener(this);
		findViewById(R.id.guess).setOnClickListener(this);
		findViewById(R.id.famous_lines).setOnClickListener(this);
	}
	
	@Override
	public final void onSearch(){
		SearchActivity.start(this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		// Each shortcut starts its screen from the stored context; any other id falls through and
		// does nothing.
		case R.id.category:RecommendCateActivity.start(context);break;
		case R.id.guess:GuessActivity.launch(context);break;
		case R.id.famous_authors:RecommendAuthorActivity.start(context);break;
		case R.id.famous_lines:RecommendLineActivity.start(context);break;
		}
	}
	
	// fields
	private ListView listView;
	private BaseListAdapter adapter;
	private View emptyView;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after the base resume, so the analytics report comes before the reload.
		refresh();
	}
}
