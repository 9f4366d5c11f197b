/*
 * Groups generated attribute ids into two arrays: allfontsize, eachfontsize and fontsize, and
 * gallery alone.
 */
package com.dortevia.poetry;

public final class StyleableIds {

	public static final int[] attrs = {
		R.attr.allfontsize,
		R.attr.eachfontsize,
		R.attr.fontsize
	};

	public static final int[] attrsSingle = {
		R.attr.gallery
	};
}
