/*
 * Orders author strings by their counts in the given map, largest count first, for sorting in
 * ShiActivity.
 */
package com.dortevia.poetry.ui;

import java.util.Comparator;
import java.util.HashMap;

final class ShiAuthorCountComparator implements Comparator<Object> {

	ShiAuthorCountComparator(ShiActivity host, HashMap hashMap) {
		this.activity = host;
		this.counts = hashMap;
	}

	public final int compare(Object mLeft, Object mRight) {
		String left = (String) mLeft;
		String right = (String) mRight;

		int countLeft = ((Integer) counts.get(left)).intValue();
		int countRight = ((Integer) counts.get(right)).intValue();
		// Right minus left: counts 5 and 2 give -3, so the 5 sorts first; each compared string
		// must be a key in the map.
		return (countRight - countLeft);
	}

	private final HashMap counts;
	final ShiActivity activity;
}
