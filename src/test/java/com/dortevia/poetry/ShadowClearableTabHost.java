package com.dortevia.poetry;

import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The host's part for MainTabActivity: Robolectric's TabActivity hands out a fresh TabHost of its
 * own, whose stand-in keeps the tabs but was never set up, so the real clearAllTabs fails on it.
 * That fresh host holds no tabs yet, so there is nothing to clear.
 */
@Implements(TabHost.class)
public class ShadowClearableTabHost extends ShadowTabHost {
    @Implementation
    protected void clearAllTabs() {
    }
}
