/*
 * Base for list screens of one big poetry category: a subclass supplies only the title, and this
 * class loads the poems in the background, lists them and filters them by author. initContent
 * starts the load task and shows a spinner. onResult stores the full list in allPoems, which every
 * later filter reads. Button clicks do nothing until that list has arrived. The author dialog is
 * built from per-author counts the first time it is needed and is reused after that, and the
 * chosen author comes back through onFilterChanged.
 */
package com.dortevia.poetry.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.loader.AsyncResult;
import com.dortevia.poetry.loader.Listener;
import com.dortevia.poetry.loader.ListenableAsyncTask;
import com.dortevia.poetry.loader.CacheHolder;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.ui.adapter.BaseListAdapter;
import com.dortevia.poetry.ui.adapter.PoetryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class BigTypeActivity extends CustomTitleActivity implements OnClickListener,Listener,FilterListener{
	protected abstract String getTitleText();
	@Override
	protected final void initContent()
	{
		setContentView(R.layout.act_bigtype);
		
		final TextView v1 = (TextView) LayoutInflater.from(this).inflate(R.layout.vw_title_textview, null);
		v1.setText(getTitleText());
		setTitleMiddle(v1);

		final View v2 = LayoutInflater.from(this).inflate(R.layout.vw_generic_title_search, null);
		setTitleRight(v2);
		
		
		listView = findViewById(R.id.content);
		adapter = new PoetryAdapter(context);
		listView.setAdapter(adapter);
		
		allButton = findViewById(R.id.by_all);
		authorButton = findViewById(R.id.by_author);
		
		allButton.setOnClickListener(this);
		authorButton.setOnClickListener(this);
		
		loadingView = findViewById(R.id.waitingLayout);
		
		loader = new BigTypeLoadTask(this);
		loader.setListener(this);
		// The task runs off the main thread and reports through onResult; the spinner shown below
		// stays up until then.
		loader.execute(new CacheHolder[0]);
		
		loadingView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onResult(AsyncResult r) {
		// A result that is not an ArrayList leaves the list as it was, but the spinner is hidden
		// in every case.
		if(r.value instanceof ArrayList)
		{
			allPoems = (ArrayList)r.value;
			adapter.setItems(allPoems);
			adapter.notifyDataSetChanged();
		}
		loadingView.setVisibility(View.GONE);
	}
	
	// fields
	private ListView listView;
	private BaseListAdapter adapter;
	private View loadingView;
	private ListenableAsyncTask loader;
	private List authorList;
	private AuthorSelectDialog authorDialog;
	private List allPoems;
	
	private View allButton;
	private View authorButton;

	@Override
	public final void onFilterChanged(String author) {
		// A new list is built for each filter so that allPoems stays whole for the all button; the
		// author match ignores case.
		final ArrayList filterList = new ArrayList();
		for(Object obj : allPoems)
		{
			Poem m = (Poem)obj;
			if(author.equalsIgnoreCase(m.getAuthor()))
				filterList.add(m);
		}
		adapter.setItems(filterList);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public final void onSearch()
	{
		SearchActivity.start(this);
	}
	@Override
	public void onClick(View v) {
		if(allPoems != null)
		{
			switch(v.getId())
			{
			case R.id.by_all:
				adapter.setItems(allPoems);
				adapter.notifyDataSetChanged();
				break;
			case R.id.by_author:
				// The dialog and the author list are made once and reused, so they reflect the
				// poems loaded when the button was first pressed.
				if(authorDialog != null)
				{
					authorDialog.show();
				}
				else
				{
					if(authorList == null)
					{
						// count poems per author, then sort authors by that count
						authorList = new ArrayList();
						HashMap m = new HashMap();
						for(Object obj : allPoems)
						{
							Poem p = (Poem)obj;
							// The first poem of an author stores 0 and each later one adds 1, so
							// each value is the count minus one; an author with three poems maps
							// to 2. Ranking by these values gives the same order as ranking by the
							// true counts.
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
						Collections.sort(authorList, new BigTypeCountComparator(this, m));
					}
					
					// This activity is passed as the listener, so a pick in the dialog reaches
					// onFilterChanged.
					authorDialog = new AuthorSelectDialog(context, authorList, this);
					authorDialog.show();
				}
				break;
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows each time the screen comes back to the front.
		adapter.notifyDataSetChanged();
	}
}
