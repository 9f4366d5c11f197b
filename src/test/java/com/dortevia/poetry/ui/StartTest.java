/*
 * Checks the start-up path and the main tab screen under Robolectric, with a clearable tab host
 * shadow in place. The splash test reports external storage as mounted, waits for the splash's
 * ready flag, then advances the main looper to show that the move to the tab screen waits the full
 * two seconds even after the database is open. The tab tests open the fixture database first and
 * cover radio buttons switching tabs, the tab being kept across recreation, a tab index extra
 * choosing the opening tab, and the back key asking before the activity finishes.
 */
package com.dortevia.poetry.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.dortevia.poetry.R;
import com.dortevia.poetry.ShadowClearableTabHost;
import com.dortevia.poetry.Fixtures;
import com.dortevia.poetry.data.PoetryDbService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClearableTabHost.class)
public class StartTest {

    @Test
    public void splashOpensTheDatabaseThenGoesOnToTheTabs() throws Exception {
        // Set before the splash is built, so the splash sees storage as mounted from its first
        // step.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Fixtures.waitFor(() -> splash.ready);
        // More than one random poem of that big type shows the database is open and filled.
        assertTrue(PoetryDbService.findRandomPoetrysByBigtype("古诗").size() > 1);
        // Ready, but the splash stays its 2 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After 1500 ms nothing has started yet; the next 500 ms bring the total to 2000 ms, at
        // which point the tab screen has been started and the splash is finishing.
        assertNull(Fixtures.nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainTabActivity.class.getName(),
                Fixtures.nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static String currentTag(MainTabActivity tabs) {
        return tabs.getTabHost().getCurrentTabTag();
    }

    @Test
    public void radioButtonsSwitchTabsAndTheTabIsKept() throws Exception {
        Fixtures.openDatabase();
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        // Tab tags count from 1 while radio button tags count from 0, so radio_button2 selects
        // tag3.
        assertEquals("tag1", currentTag(controller.get()));
        RadioGroup radio = controller.get().findViewById(R.id.main_radio);
        radio.findViewWithTag("radio_button2").performClick();
        assertEquals("tag3", currentTag(controller.get()));
        // recreate destroys and rebuilds the activity; tag3 must still be current afterwards.
        controller.recreate();
        assertEquals("tag3", currentTag(controller.get()));
    }

    @Test
    public void tabExtraPicksTheTab() throws Exception {
        Fixtures.openDatabase();
        Intent intent = new Intent().putExtra("tab", 1);
        assertEquals("tag2", currentTag(Fixtures.start(MainTabActivity.class, intent)));
        // The same intent is reused, and putExtra replaces the old value; an index of 7, beyond
        // the tags seen here, still yields tag5 instead of an error.
        intent.putExtra("tab", 7);
        assertEquals("tag5", currentTag(Fixtures.start(MainTabActivity.class, intent)));
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        Fixtures.openDatabase();
        MainTabActivity tabs = Fixtures.start(MainTabActivity.class, new Intent());
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要退出吗?", shadowOf(dialog).getTitle().toString());
        // The negative button closes the dialog and keeps the activity running; idling the looper
        // lets the dismissal be processed before the checks.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(tabs.isFinishing());

        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second back press shows a new dialog, and its positive button finishes the tab screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.isFinishing());
    }
}
