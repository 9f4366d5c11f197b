package com.dortevia.poetry;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.ui.MainTabActivity;
import com.dortevia.poetry.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Starts the app in Robolectric as a device would and prints what its first tab shows:
 * mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClearableTabHost.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The host's storage card, which Robolectric reports removed until told otherwise.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        // Robolectric cannot embed a tab's activity, so the selected tab's activity is started
        // here from its intent, as TabHost would.
        ShadowTabHost tabHost = shadowOf(tabs.getTabHost());
        Intent tabIntent = shadowOf(tabHost.getCurrentTabSpec()).getContentAsIntent();
        android.app.Activity tab = Robolectric.buildActivity(
                Class.forName(tabIntent.getComponent().getClassName()).asSubclass(android.app.Activity.class),
                tabIntent).setup().get();
        ListView list = tab.findViewById(R.id.content);
        while (list.getAdapter().getCount() == 0) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The screen is a TitleBar: its title row holds the left, near-left, middle and right views.
        ViewGroup titleBar = (ViewGroup) ((ViewGroup) tab.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup middle = (ViewGroup) ((ViewGroup) titleBar.getChildAt(0)).getChildAt(2);
        System.out.println("Tab: " + ((TextView) middle.getChildAt(0)).getText());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Poem poem = (Poem) list.getAdapter().getItem(i);
            System.out.println(poem.getTitle() + " - " + poem.getAuthor());
        }
    }
}
