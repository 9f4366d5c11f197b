/*
 * Orders strings by their counts in the given map, largest count first, for sorting in CiActivity.
 */
package com.dortevia.poetry.ui;

import java.util.Comparator;
import java.util.HashMap;

final class CiAuthorCountComparator implements Comparator<Object> {

	CiAuthorCountComparator(CiActivity host, HashMap hashMap) {
		this.activity = host;
		this.counts = hashMap;
	}

	public final int compare(Object mLeft, Object mRight) {
		String left = (String) mLeft;
		String right = (String) mRight;

		int countLeft = ((Integer) counts.get(left)).intValue();
		int countRight = ((Integer) counts.get(right)).intValue();
		// Right minus left: counts 4 and 7 give 3, so the 7 sorts first; every compared string
		// must be a key in the map, or unboxing throws.
		return (countRight - countLeft);
	}

	private final HashMap counts;
	final CiActivity activity;
}
