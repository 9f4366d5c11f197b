/*
 * Orders age strings by their counts in the given map, largest count first, for sorting in
 * ShiActivity.
 */
package com.dortevia.poetry.ui;

import java.util.Comparator;
import java.util.HashMap;

final class ShiAgeCountComparator implements Comparator<Object> {

	ShiAgeCountComparator(ShiActivity host, HashMap hashMap) {
		this.activity = host;
		this.counts = hashMap;
	}

	public final int compare(Object prevObject, Object nextObject) {
		String prev = (String) prevObject;
		String next = (String) nextObject;

		int countLeft = (Integer) counts.get(prev);
		int countRight = (Integer) counts.get(next);
		// Counts 3 and 8 give 5, so the 8 sorts first; an age missing from the map throws
		// NullPointerException on unboxing.
		return (countRight - countLeft);
	}

	private final HashMap counts;
	final ShiActivity activity;
}
