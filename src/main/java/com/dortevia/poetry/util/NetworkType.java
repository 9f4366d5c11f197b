/*
 * Connectivity classes that NetUtil.createClient derives from the active network.
 */
package com.dortevia.poetry.util;

public enum NetworkType {
    NOTHING,
    // 0
    MOBILE,
    // 1
    WIFI;
    // 2
}
