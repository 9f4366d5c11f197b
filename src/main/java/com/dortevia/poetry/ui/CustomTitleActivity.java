/*
 * Base activity for screens with a custom title bar. It hides the system title, wraps each content
 * view in a TitleBar and receives the bar's back and search callbacks, which do nothing here so
 * that subclasses can override them. onCreate sets up context and handler before it calls
 * initContent, so subclasses can use both there. The title setters work only after setContentView
 * has created the bar.
 */
package com.dortevia.poetry.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dortevia.poetry.ui.widget.TitleBar;
import com.dortevia.poetry.ui.widget.TitleListener;

public abstract class CustomTitleActivity extends Activity implements TitleListener {

	protected abstract void initContent();

	public static void prepareTabSwitch() {
	}

	// field
	protected TitleBar titleBar;
	protected Handler handler;
	protected Context context;
	private Toast toast;

	/**
	 * One Toast is kept and reused, so a new message replaces the text of the one on screen
	 * instead of queuing another.
	 */
	protected final void showToast(String msg) {
		if (toast != null) {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		} else {
			toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	private void bindTitleBar() {
		titleBar.setListener(this);
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onSearch() {

	}

	@Override
	public void onTitleNearLeftClick() {
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		context = this;
		handler = new Handler();

		// initContent runs last, after the window feature request, which must come before any
		// content is set.
		initContent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The search key is consumed and does nothing; every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		// Each pause and resume is reported to the StatService analytics library.
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void setContentView(int layoutResID) {
		// The layout is placed inside a new TitleBar that replaces any earlier bar, so the
		// listener is bound again every time.
		titleBar = new TitleBar(this, layoutResID);
		super.setContentView(titleBar);
		bindTitleBar();
	}

	/**
	 * Sets the content view
	 * 
	 * @param view
	 *            The view to set as content
	 * 
	 */
	@Override
	public void setContentView(View view) {
		titleBar = new TitleBar(this, view);
		super.setContentView(titleBar);
		bindTitleBar();
	}

	/**
	 * These four setters use titleBar, so they must follow setContentView.
	 */
	public void setTitleLeft(View v) {
		titleBar.setLeftView(v);
	}

	public void setTitleMiddle(View v) {
		titleBar.setMiddleView(v);
	}

	public void setTitleNearLeft(View v) {
		titleBar.setNearLeftView(v);
	}

	public void setTitleRight(View v) {
		titleBar.setRightView(v);
	}
}
