/*
 * Owns a private raw HashMap, created empty in the constructor.
 */
package com.dortevia.poetry.loader;

import java.util.HashMap;

public final class CacheHolder {
	private HashMap cache;
	public CacheHolder() {
		cache=new HashMap();
	}
}
