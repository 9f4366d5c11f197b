/*
 * Toggles WebUrlActivity's loading view around each page load: visible when a page starts, gone
 * when it finishes, with WebViewClient's own handling still called afterwards.
 */
package com.dortevia.poetry.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LoadingWebViewClient extends WebViewClient {

	LoadingWebViewClient(WebUrlActivity host) {
		this.activity = host;
	}

	public final void onPageFinished(WebView view, String url) {
		activity.loadingView.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
		activity.loadingView.setVisibility(View.VISIBLE);
		super.onPageStarted(webview, url, bitmap);
	}

	final WebUrlActivity activity;
}
