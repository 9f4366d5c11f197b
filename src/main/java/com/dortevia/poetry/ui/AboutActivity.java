/*
 * Shows the about screen: a title bar with a caption and a back control, and a line of text whose
 * account handle is a tappable link. The screen opens through launch and closes when the title bar
 * reports a back press.
 */
package com.dortevia.poetry.ui;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortevia.poetry.R;

public class AboutActivity extends CustomTitleActivity{
	/**
	 * Starts the screen from any context and always returns true; the no-user-action flag means
	 * the activity being left gets no user-leave hint.
	 */
	public static boolean launch(Context mContext) {
		Intent intent = new Intent();
		intent.setClass(mContext, AboutActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		mContext.startActivity(intent);
		return true;
	}
	private TextView weiboView;
	@Override
	protected final void initContent() {
		setContentView(R.layout.act_about);
		
		final TextView v1 = (TextView) LayoutInflater.from(this).inflate(
				R.layout.vw_title_textview, null);
		v1.setText(R.string.about);
		setTitleMiddle(v1);

		final View v2 = LayoutInflater.from(this).inflate(
				R.layout.vw_generic_title_back, null);
		setTitleLeft(v2);
		
		weiboView = findViewById(R.id.weibo);
		
		SpannableString spanableInfo = new SpannableString("新浪微博: poet_sample");
		URLSpan span = new URLSpan("http://m.weibo.cn/1234567890");
		// The span starts at index 6, past the four-character label, the colon and the space, so
		// only the handle is linked; the exclusive flags keep text added at either edge out of the
		// link.
		spanableInfo.setSpan(span, 6, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		weiboView.setText(spanableInfo);
		// Without LinkMovementMethod the URLSpan is drawn, but tapping it does nothing.
		weiboView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
	}

	@Override
	public final void onBack()
	{
		finish();
	}
}
