package com.dortevia.poetry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dortevia.poetry.data.PoetryDbService;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.util.CollectionManager;
import com.dortevia.poetry.util.StorageUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What the tests share: the host's storage, a freshly copied database as the splash opens it, and
 * waiting for the background loaders.
 */
public final class Fixtures {

    /**
     * Mounts the host's storage card, drops the database file and the collection of an earlier
     * test, and opens the database as SplashInitTask does: copied anew from the assets.
     */
    public static void openDatabase() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PoetryDbService.close();
        new File(StorageUtil.getDirectoryPath(21), "poetrys.db").delete();
        Field instance = CollectionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PoetryDbService.init();
        CollectionManager.getInstance();
    }

    /** Runs the main looper until the background work it waits for has reported back. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** What opens a poem on the reading screen from a banner or a famous line: its id alone. */
    public static Intent poemIntent(int id) {
        Poem poem = new Poem();
        poem.setPoemId(id);
        return new Intent().putExtra("poetry", poem);
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The view put into a place of the screen's title row: 0 left, 1 near left, 2 middle, 3 right.
     */
    public static View titleView(Activity activity, int place) {
        ViewGroup titleBar = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((ViewGroup) ((ViewGroup) titleBar.getChildAt(0)).getChildAt(place)).getChildAt(0);
    }
}
