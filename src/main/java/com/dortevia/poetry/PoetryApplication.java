/*
 * Keeps a static reference to the running Application, set in onCreate, so code without a Context
 * can reach it.
 */
package com.dortevia.poetry;

import android.app.Application;
import android.content.Context;

public class PoetryApplication extends Application {
	private static boolean inited = false;
	private static Context context;

	public static Context getContext(){
		// Returns null until onCreate has run.
		return context;
	}

	public static boolean isInited() {
		return PoetryApplication.inited;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context=this;
	}
}
