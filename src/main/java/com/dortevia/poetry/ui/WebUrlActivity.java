/*
 * openBaiduSearch starts this screen with a url extra and a title extra; initContent reads them,
 * sets up the WebView with JavaScript on, zoom off, LoadingWebViewClient for the loading view and
 * AlertWebChromeClient for alerts, then loads the URL. The title-bar back closes the screen, while
 * the back key first walks the WebView's history.
 */
package com.dortevia.poetry.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.util.AppLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebUrlActivity extends CustomTitleActivity {

	public static boolean openBaiduSearch(Context context, String lemmaTitle) {
		// Returns false and starts nothing for a null or empty title.
		if (lemmaTitle == null || lemmaTitle.equals(""))
			return false;

		Intent intent = new Intent(context, WebUrlActivity.class);
		try {
			// The title is URL-encoded as UTF-8 into the query of the mobile Baidu Baike search
			// page.
			intent.putExtra(
					"url",
					"http://wapbaike.baidu.com/search?word="
							+ URLEncoder.encode(lemmaTitle, "utf-8")
							+ "&submit=%E8%BF%9B%E5%85%A5%E8%AF%8D%E6%9D%A1&uid=YOUR_BAIKE_UID&ssid=&st=1&bd_page_type=1&bk_fr=srch");
		} catch (UnsupportedEncodingException e) {
			// If encoding throws, the raw title is inserted instead.
			intent.putExtra("url", "http://wapbaike.baidu.com/search?word="
					+ lemmaTitle
					+ "&submit=%E8%BF%9B%E5%85%A5%E8%AF%8D%E6%9D%A1&uid=YOUR_BAIKE_UID&ssid=&st=1&bd_page_type=1&bk_fr=srch");
		}

		intent.putExtra("title", "百度百科-" + lemmaTitle);
		// FLAG_ACTIVITY_NO_USER_ACTION keeps the calling activity from receiving onUserLeaveHint
		// for this launch.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		context.startActivity(intent);
		return true;
	}

	private String url;
	private String title;
	private WebView webView;
	View loadingView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected final void initContent() {
		setContentView(R.layout.act_weburl);
		// Without an intent, url and title stay null.
		if (getIntent() != null) {
			url = getIntent().getStringExtra("url");
			title = getIntent().getStringExtra("title");
		}
		AppLog.debug("url:" + url);
		webView = findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.setWebViewClient(new LoadingWebViewClient(this));
		webView.setWebChromeClient(new AlertWebChromeClient(this));
		loadingView = findViewById(R.id.waitingLayout);

		View backView = LayoutInflater.from(this).inflate(
				R.layout.vw_generic_title_back, null);
		this.setTitleLeft(backView);
		TextView textView = (TextView) LayoutInflater.from(this).inflate(
				R.layout.vw_title_textview, null);
		textView.setText(title);
		setTitleMiddle(textView);
		webView.loadUrl(url);
	}

	@Override
	public final void onBack() {
		this.finish();
		return;
	}

	public void onBackPressed() {
		// Goes back one page while the WebView has history, closing the screen only when none is
		// left.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

}
