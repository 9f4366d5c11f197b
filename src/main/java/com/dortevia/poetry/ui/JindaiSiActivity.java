/*
 * A big-type list screen that changes only its title string.
 */
package com.dortevia.poetry.ui;

import com.dortevia.poetry.R;

public class JindaiSiActivity extends BigTypeActivity{
	@Override
	protected final String getTitleText(){
		return getString(R.string.jindaishi);
	}
}
