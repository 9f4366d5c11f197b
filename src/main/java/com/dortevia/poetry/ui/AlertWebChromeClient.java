/*
 * Replaces WebView's JavaScript alert with a native non-cancelable dialog built on the host
 * activity's context, whose one button confirms the JsResult through ConfirmClickListener.
 */
package com.dortevia.poetry.ui;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AlertWebChromeClient extends WebChromeClient {

	AlertWebChromeClient(WebUrlActivity host) {
		super();
		this.activity = host;
	}

	public final boolean onJsAlert(WebView webView, String url,
			String message, JsResult result) {
		AlertDialog.Builder builder = (new AlertDialog.Builder(
				activity.context).setTitle("提示").setMessage(message)
				.setPositiveButton("确认", new ConfirmClickListener(this, result)));
		builder.setCancelable(false);
		builder.create();
		builder.show();

		// Returning true tells WebView the alert is handled here, so it shows no dialog of its own
		// and the page waits for the confirm.
		return true;
	}

	final WebUrlActivity activity;
}
