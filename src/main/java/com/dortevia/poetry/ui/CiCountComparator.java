/*
 * Compares strings by their counts in the given map so a sort puts the largest count first, for
 * use in CiActivity.
 */
package com.dortevia.poetry.ui;

import java.util.Comparator;
import java.util.HashMap;

final class CiCountComparator implements Comparator<Object> {

	CiCountComparator(CiActivity host, HashMap hashMap) {
		this.activity = host;
		this.counts = hashMap;
	}

	public final int compare(Object left, Object right) {
		String leftObject = (String) left;
		String rightObject = (String) right;

		int l = (Integer) counts.get(leftObject);
		int r = (Integer) counts.get(rightObject);
		// Counts 1 and 6 give 5, placing the 6 first; a string absent from the map throws on
		// unboxing.
		return (r - l);
	}

	private final HashMap counts;
	final CiActivity activity;
}
