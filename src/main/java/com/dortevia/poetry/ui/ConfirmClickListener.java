package com.dortevia.poetry.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

	ConfirmClickListener(AlertWebChromeClient host, JsResult jsresult) {
		this.chromeClient = host;
		this.result = jsresult;
	}

	/**
	 * Confirming the JsResult is what lets the page's alert call return.
	 */
	public final void onClick(DialogInterface confirm, int i) {
		result.confirm();
	}

	private final JsResult result;
	final AlertWebChromeClient chromeClient;
}
