/*
 * Checks the title bar that many screens share by clicking its places through Fixtures.titleView
 * with a place index, after opening the fixture database. On the reading screen place 1 collects
 * the shown poem, place 3 opens the more menu dialog and place 0 finishes the screen; each listed
 * sub-screen must finish on place 0, and each of the five tab screens must start the search screen
 * from place 3.
 */
package com.dortevia.poetry.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dortevia.poetry.Fixtures;
import com.dortevia.poetry.util.CollectionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Before
    public void open() throws Exception {
        Fixtures.openDatabase();
    }

    @Test
    public void eachPlaceOfTheBarReachesItsHandler() {
        ReadActivity read = Fixtures.start(ReadActivity.class, Fixtures.poemIntent(1));
        Fixtures.titleView(read, 1).performClick();
        assertTrue(CollectionManager.getInstance().isCollected(read.poetry));
        Fixtures.titleView(read, 3).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MoreMenuDialog);
        Fixtures.titleView(read, 0).performClick();
        assertTrue(read.isFinishing());
    }

    @Test
    public void backClosesEverySubScreen() {
        // Each row pairs a screen class with the intent it needs: the list and web screens get a
        // key or url extra, and the reading screen gets a poem intent.
        Object[][] screens = {
                {AboutActivity.class, new Intent()},
                {GuessActivity.class, new Intent()},
                {PoetryListActivity.class, new Intent().putExtra("key", "月")},
                {ReadActivity.class, Fixtures.poemIntent(2)},
                {RecommendAuthorActivity.class, new Intent()},
                {RecommendCateActivity.class, new Intent()},
                {RecommendLineActivity.class, new Intent()},
                {SearchActivity.class, new Intent()},
                {WebUrlActivity.class, new Intent().putExtra("url", "http://localhost/")},
        };
        for (Object[] screen : screens) {
            // The cast is unchecked, so every class listed above must be an activity.
            Activity activity = Fixtures.start((Class<? extends Activity>) screen[0], (Intent) screen[1]);
            Fixtures.titleView(activity, 0).performClick();
            // The message names the screen that stayed open, so a failure shows which screen it
            // was.
            assertTrue(screen[0] + " stays", activity.isFinishing());
        }
    }

    @Test
    public void searchOpensSearchFromEveryTab() {
        Class<?>[] tabs = {ShiActivity.class, CiActivity.class, JindaiSiActivity.class,
                WaiguoShiActivity.class, CollectActivity.class};
        for (Class<?> tab : tabs) {
            Activity activity = Fixtures.start((Class<? extends Activity>) tab, new Intent());
            // On the tab screens place 3 starts search, the same place that opens the more menu on
            // the reading screen.
            Fixtures.titleView(activity, 3).performClick();
            assertEquals(SearchActivity.class.getName(),
                    Fixtures.nextStarted(activity).getComponent().getClassName());
        }
    }
}
