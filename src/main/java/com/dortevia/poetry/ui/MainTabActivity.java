/*
 * Hosts the five main screens as tabs and switches between them with a row of radio buttons. The
 * starting tab comes from the intent's tab extra and falls back to the tab saved in instance
 * state; it is read in onCreate and again in onNewIntent. Checking a radio button calls
 * onCheckedChanged, which maps button i to the tab tag "tag" followed by i + 1. A back press asks
 * for confirmation before exiting.
 */
package com.dortevia.poetry.ui;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.dortevia.poetry.R;

public class MainTabActivity extends TabActivity implements OnCheckedChangeListener{
	/**
	 * The radio buttons and the tabs both depend on this count; the buttons are found by the tags
	 * radio_button0 to radio_button4.
	 */
	private final int tabCount = 5;
	
	private TabHost tabHost;
	private RadioGroup radioGroup;
	private RadioButton[] radioButtons;
	
	private int currentTab;
	private int selectedTab;
	
	private void readTabFromIntent()
	{
		Intent i = getIntent();
		if(i != null)
		{
			// With no extra, selectedTab keeps currentTab, which is 0 unless it was restored from
			// saved state.
			this.selectedTab = i.getIntExtra("tab", this.currentTab);
			// An index of 5 or more is clamped to 4, the last tab.
			if(this.selectedTab >= tabCount)
			{
				this.selectedTab = 4;
			}
		}
	}

	public static boolean launch(Activity mContext) {
		Intent intent = new Intent();
		intent.setClass(mContext, MainTabActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		mContext.startActivity(intent);
		return true;
	}
	
	private void setupRadioButtons()
	{
		this.radioGroup = this.findViewById(R.id.main_radio);
		this.radioButtons = new RadioButton[this.tabCount];
		
		for(int i=0;i<tabCount;i++)
		{
			this.radioButtons[i] = (RadioButton)this.radioGroup.findViewWithTag("radio_button" + i);
			this.radioButtons[i].setOnCheckedChangeListener(this);
		}

		// Checking the button fires onCheckedChanged, which opens that tab, so the tabs must
		// already be added.
		this.radioButtons[this.selectedTab].setChecked(true);
	}
	
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		 boolean flag;
		 // Only a first press of back opens the dialog, so a held back key opens only one.
		 if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN)
         {
             (new android.app.AlertDialog.Builder(this)).setTitle("确认要退出吗?").setPositiveButton("确认", new ExitConfirmListener(this)).setNegativeButton("取消", new DismissListener(this)).create().show();
             flag = true;
         } else
         {
             flag = super.dispatchKeyEvent(event);
         }
		 return flag;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked && this.tabHost != null)
		{
			try
			{
				if(this.tabHost.getCurrentTabTag() != null && this.getCurrentActivity() instanceof CustomTitleActivity)
				{
					CustomTitleActivity.prepareTabSwitch();
				}
			}
			catch(Exception e) { }
			
			// Button 0 opens tag1 and button 4 opens tag5; a button that matches none of the five
			// changes nothing.
			if(buttonView == this.radioButtons[0])
			{
				this.tabHost.setCurrentTabByTag("tag1");
			}
			else if(buttonView == this.radioButtons[1])
			{
				this.tabHost.setCurrentTabByTag("tag2");
			}
			else if(buttonView == this.radioButtons[2])
			{
				this.tabHost.setCurrentTabByTag("tag3");
			}
			else if(buttonView == this.radioButtons[3])
			{
				this.tabHost.setCurrentTabByTag("tag4");
			}
			else if(buttonView == this.radioButtons[4])
			{
				this.tabHost.setCurrentTabByTag("tag5");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		
		// currentTab is restored before readTabFromIntent so that it serves as the default when
		// the intent names no tab.
		if(savedInstanceState != null){
			currentTab = savedInstanceState.getInt("curtab",0);
		}
		
		setContentView(R.layout.act_maintabs);

		
		readTabFromIntent();
	
		tabHost = getTabHost();
		// Tabs are cleared, then added in a fixed order: ShiActivity, CiActivity,
		// JindaiSiActivity, WaiguoShiActivity, CollectActivity.
		tabHost.clearAllTabs();
		

		Intent i = new Intent();
		i.setClass(this,ShiActivity.class);
		tabHost.addTab(tabHost.newTabSpec("tag1")
				.setIndicator("tag1", getResources().getDrawable(R.drawable.ic_launcher))
				.setContent(i));
		
		i = new Intent();
		i.setClass(this,CiActivity.class);
		tabHost.addTab(tabHost.newTabSpec("tag2")
				.setIndicator("tag2", getResources().getDrawable(R.drawable.ic_launcher))
				.setContent(i));
		
		i = new Intent();
		i.setClass(this,JindaiSiActivity.class);
		tabHost.addTab(tabHost.newTabSpec("tag3")
				.setIndicator("tag3", getResources().getDrawable(R.drawable.ic_launcher))
				.setContent(i));

		i = new Intent();
		i.setClass(this,WaiguoShiActivity.class);
		tabHost.addTab(tabHost.newTabSpec("tag4")
				.setIndicator("tag4", getResources().getDrawable(R.drawable.ic_launcher))
				.setContent(i));

		i = new Intent();
		i.setClass(this,CollectActivity.class);
		tabHost.addTab(tabHost.newTabSpec("tag5")
				.setIndicator("tag5", getResources().getDrawable(R.drawable.ic_launcher))
				.setContent(i));
		
		setupRadioButtons();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent comes first so that readTabFromIntent reads the new extras; the button is
		// checked only once setupRadioButtons has filled the array.
		setIntent(intent);
		readTabFromIntent();
		if(radioButtons != null && radioButtons.length > 0){
			this.radioButtons[this.selectedTab].setChecked(true);
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    if (tabHost != null){
	        // The saved index is read back into currentTab in onCreate.
	        outState.putInt("curtab", tabHost.getCurrentTab());
	    }

	    super.onSaveInstanceState(outState);
	}
}
