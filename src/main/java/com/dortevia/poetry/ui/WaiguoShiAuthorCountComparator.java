/*
 * Orders author strings by their counts in the given map, largest count first, for sorting in
 * WaiguoShiActivity.
 */
package com.dortevia.poetry.ui;

import java.util.Comparator;
import java.util.HashMap;

final class WaiguoShiAuthorCountComparator implements Comparator<Object> {

	WaiguoShiAuthorCountComparator(WaiguoShiActivity host, HashMap hashMap) {
		this.activity = host;
		this.counts = hashMap;
	}

	public final int compare(Object mLeft, Object mRight) {
		String left = (String) mLeft;
		String right = (String) mRight;

		int countLeft = ((Integer) counts.get(left)).intValue();
		int countRight = ((Integer) counts.get(right)).intValue();
		// Counts 2 and 9 give 7, so the 9 sorts first; a string missing from the map fails
		// unboxing with NullPointerException.
		return (countRight - countLeft);
	}

	private final HashMap counts;
	final WaiguoShiActivity activity;
}
