/*
 * Button handler for the JavaScript alert dialog; confirming the JsResult lets the waiting page
 * script continue.
 */
package com.dortevia.poetry.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

	ConfirmClickListener(AlertWebChromeClient host, JsResult result) {
		this.chromeClient = host;
		this.result = result;
	}

	public final void onClick(DialogInterface confirm, int i) {
		result.confirm();
	}

	private final JsResult result;
	final AlertWebChromeClient chromeClient;
}
