/*
 * Lists the poems of one category under a rotating banner of random famous lines from the same
 * category. Poems load in a background task, and its result, allPoems, feeds three filters: all,
 * by type and by author. Each filter dialog is built from per-key counts the first time it is
 * needed and is reused after that. The banner's auto-scroll task is posted on the shared handler,
 * removed in onPause and posted again in onResume, so it is pending only while the screen is in
 * front.
 */
package com.dortevia.poetry.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.data.PoetryDbService;
import com.dortevia.poetry.loader.AsyncResult;
import com.dortevia.poetry.loader.Listener;
import com.dortevia.poetry.loader.ListenableAsyncTask;
import com.dortevia.poetry.loader.CacheHolder;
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

public class CiActivity extends CustomTitleActivity implements OnClickListener, Listener{
	// fields
	private ListView listView;
	BaseListAdapter adapter;
	private View loadingView;
	private ListenableAsyncTask loader;
	
	private List authorList;
	private List typeList;
	List allPoems;
	
	private AuthorSelectDialog authorDialog;
	private AuthorSelectDialog typeDialog;
	
	private View allButton;
	private View authorButton;
	private View typeButton;
	private View recommendHeader;
	
	ViewFlow viewFlow;
	TextAdapter bannerAdapter;
	/**
	 * Delay between banner scroll steps in milliseconds: 5 × 1000 = 5000.
	 */
	final int interval = 5 * 1000;
	Integer currentIndex = 0;
	Runnable scrollTask = new CiAutoScrollTask(this);
	
	@Override
	protected final void initContent()
	{
		setContentView(R.layout.act_ci);
		
		final TextView v1 = (TextView) LayoutInflater.from(this).inflate(R.layout.vw_title_textview, null);
		v1.setText(getString(R.string.ci));
		setTitleMiddle(v1);

		final View v2 = LayoutInflater.from(this).inflate(R.layout.vw_generic_title_search, null);
		setTitleRight(v2);

		listView = findViewById(R.id.content);
		adapter = new PoetryAdapter(context);
		listView.setAdapter(adapter);
		
		allButton = findViewById(R.id.by_all);
		authorButton = findViewById(R.id.by_author);
		typeButton = findViewById(R.id.by_type);
		
		allButton.setOnClickListener(this);
		authorButton.setOnClickListener(this);
		typeButton.setOnClickListener(this);
		
		loadingView = findViewById(R.id.waitingLayout);
		recommendHeader = findViewById(R.id.layout_recommend_header);
		viewFlow = recommendHeader.findViewById(R.id.viewflow);
		CircleFlowIndicator indic = recommendHeader.findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator(indic);
		
		bannerAdapter = new TextAdapter(this);
		ArrayList data = PoetryDbService.findRandomFamousLinesByBigtype("词");
		// The banner header is shown and scrolling is scheduled only when lines come back; on null
		// the header keeps the visibility set in its layout.
		if(data != null){
			bannerAdapter.clear();
			bannerAdapter.addItems(data);
			bannerAdapter.notifyDataSetChanged();
			// Removing before posting leaves at most one pending scroll; onResume repeats the same
			// pair, so this post and the one made on resume do not stack.
			handler.removeCallbacks(scrollTask);
			handler.postDelayed(scrollTask, interval);
			recommendHeader.setVisibility(View.VISIBLE);
		}
		
		viewFlow.setAdapter(bannerAdapter);
		viewFlow.setOnPageChangeListener(new CiPageChangeListener(this));
		
		loader = new CiLoadTask(this);
		loader.setListener(this);
		loader.execute(new CacheHolder[0]);
		
		loadingView.setVisibility(View.VISIBLE);
	}
	
	protected final String getTitleText(){
		return getString(R.string.ci);
	}
	
	@Override
	public final void onResult(AsyncResult r) {
		if(r.value instanceof ArrayList)
		{
			allPoems = (ArrayList)r.value;
			adapter.setItems(allPoems);
			adapter.notifyDataSetChanged();
		}
		loadingView.setVisibility(View.GONE);
	}
	
	@Override
	public final void onSearch(){
		SearchActivity.start(this);
	}
	@Override
	public void onClick(View v) {
		// Type and author clicks both need allPoems, so every click is ignored until the load
		// finishes.
		if(allPoems != null)
		{
			switch(v.getId())
			{
			case R.id.by_all:
				adapter.setItems(allPoems);
				adapter.notifyDataSetChanged();
				break;
			case R.id.by_type:
				if(typeDialog != null)
				{
					typeDialog.show();
				}
				else
				{
					if(typeList == null)
					{
						// count poems per type, skipping empty types and the big type itself
						typeList = new ArrayList();
						HashMap m = new HashMap();
						for(Object obj : allPoems)
						{
							Poem p = (Poem)obj;
							if(StringUtils.isEmpty(p.getType())
									|| p.getType().equals("词")) continue;
							// Types are counted the same way as authors: the first poem of a type
							// stores 0 and each later one adds 1, so a type seen four times maps
							// to 3, and the ranking is unchanged.
							if(m.containsKey(p.getType())){
								int val = (Integer)m.get(p.getType());
								val++;
								m.put(p.getType(), val);
							}
							else
							{
								m.put(p.getType(), 0);
							}
						}
						
						typeList.addAll(m.keySet());
						Collections.sort(typeList, new CiCountComparator(this, m));
					}
					
					// Each dialog here gets its own listener object, unlike in BigTypeActivity,
					// where the activity passes itself.
					typeDialog = new AuthorSelectDialog(context, typeList, new CiDynastyFilterListener(this));
					typeDialog.show();
				}
				break;
			case R.id.by_author:
				if(authorDialog != null)
				{
					authorDialog.show();
				}
				else
				{
					if(authorList == null)
					{
						authorList = new ArrayList();
						HashMap m = new HashMap();
						for(Object obj : allPoems)
						{
							Poem p = (Poem)obj;
							if(m.containsKey(p.getAuthor())){
								int val = (Integer)m.get(p.getAuthor());
								val++;
								m.put(p.getAuthor(), val);
							}
							else
							{
								m.put(p.getAuthor(), 0);
							}
						}
						
						authorList.addAll(m.keySet());
						Collections.sort(authorList, new CiAuthorCountComparator(this, m));
					}
					
					authorDialog = new AuthorSelectDialog(context, authorList, new CiAuthorFilterListener(this));
					authorDialog.show();
				}
				break;
			}
		}
	}
	
	@Override
	protected void onPause() {
		// Stops the banner while the screen is hidden; the base class then reports the pause to
		// analytics.
		handler.removeCallbacks(scrollTask);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// Restarts the five-second countdown from now, replacing any pending scroll, and redraws
		// the list rows before the base resume runs.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
		adapter.notifyDataSetChanged();
		super.onResume();
	}
}
