/*
 * Exercises the four poem tabs and their shared pieces under Robolectric, with the fixture
 * database opened before each test. openTab starts a tab and waits until its list adapter has
 * rows; shown reads those rows back as poems, choices opens a filter dialog and reads its option
 * list, and pick clicks the matching option in the latest dialog, so pick must follow a choices
 * call for the filter it means. The tests check row counts, the first filter options, filtered
 * results and the reset button, then rows opening and collecting poems, and the banner turning
 * every five seconds, swipes, its dot indicator and the click through to the poem.
 */
package com.dortevia.poetry.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dortevia.poetry.Fixtures;
import com.dortevia.poetry.R;
import com.dortevia.poetry.model.PageData;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.ui.widget.CircleFlowIndicator;
import com.dortevia.poetry.ui.widget.ViewFlow;
import com.dortevia.poetry.util.CollectionManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Before
    public void open() throws Exception {
        Fixtures.openDatabase();
    }

    private static <T extends Activity> T openTab(Class<T> type) throws Exception {
        T tab = Fixtures.start(type, new Intent());
        ListView list = tab.findViewById(R.id.content);
        // Rows arrive after start, so this wait keeps counts from reading zero; a tab with no
        // poems would never satisfy it.
        Fixtures.waitFor(() -> list.getAdapter().getCount() > 0);
        return tab;
    }

    private static List<Poem> shown(Activity tab) {
        ListView list = tab.findViewById(R.id.content);
        List<Poem> poems = new ArrayList<>();
        // Reads every adapter row, not only the rows laid out on screen, because it loops up to
        // the adapter count.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            poems.add((Poem) list.getAdapter().getItem(i));
        }
        return poems;
    }

    /**
     * Takes List<?> so tab fields of any declared element type can be passed; every element is
     * still cast to Poem.
     */
    private static List<Integer> ids(List<?> poems) {
        List<Integer> ids = new ArrayList<>();
        for (Object poem : poems) {
            ids.add(((Poem) poem).getPoemId());
        }
        return ids;
    }

    /** Opens a filter dialog and returns its choices in the order shown. */
    private static List<String> choices(Activity tab, int button) {
        tab.findViewById(button).performClick();
        // The author, type and country dialogs all hold their options in a list with the id
        // authors, so one lookup serves every filter button.
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.authors);
        List<String> choices = new ArrayList<>();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            choices.add((String) options.getAdapter().getItem(i));
        }
        return choices;
    }

    private static void pick(String choice) {
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.authors);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (choice.equals(options.getAdapter().getItem(i))) {
                // The row view is built by the adapter and clicked directly, which runs the
                // dialog's own row click handling.
                options.getAdapter().getView(i, null, options).performClick();
            }
        }
    }

    private static void assertAll(List<Poem> poems, int count, java.util.function.Predicate<Poem> test) {
        // Checking the size first makes an empty list fail here instead of passing allMatch, which
        // is true for no elements.
        assertEquals(count, poems.size());
        assertTrue(poems.stream().allMatch(test));
    }

    @Test
    public void gushiListsItsPoemsAndFiltersByAuthorAndType() throws Exception {
        ShiActivity tab = openTab(ShiActivity.class);
        // 23 rows is the fixture data's total for this tab before any filter.
        assertEquals(23, shown(tab).size());
        assertEquals("李白", choices(tab, R.id.by_author).get(0));
        pick("李白");
        assertAll(shown(tab), 4, p -> "李白".equals(p.getAuthor()));
        // Types of three characters are left out of the type dialog.
        List<String> types = choices(tab, R.id.by_type);
        // The first two type options must appear in exactly this order.
        assertEquals(List.of("七言绝句", "五言绝句"), types.subList(0, 2));
        assertFalse(types.contains("古体诗"));
        pick("五言绝句");
        assertAll(shown(tab), 6, p -> "五言绝句".equals(p.getType()));
        // The all button clears the type filter and brings back all 23 rows.
        tab.findViewById(R.id.by_all).performClick();
        assertEquals(23, shown(tab).size());
    }

    @Test
    public void ciListsItsPoemsAndFiltersByAuthorAndTune() throws Exception {
        CiActivity tab = openTab(CiActivity.class);
        assertEquals(16, shown(tab).size());
        assertEquals("李清照", choices(tab, R.id.by_author).get(0));
        pick("李清照");
        assertAll(shown(tab), 4, p -> "李清照".equals(p.getAuthor()));
        assertEquals("长相思", choices(tab, R.id.by_type).get(0));
        pick("长相思");
        assertAll(shown(tab), 3, p -> "长相思".equals(p.getType()));
    }

    @Test
    public void jindaishiListsItsPoemsAndFiltersByAuthor() throws Exception {
        JindaiSiActivity tab = openTab(JindaiSiActivity.class);
        assertEquals(7, shown(tab).size());
        assertEquals("徐志摩", choices(tab, R.id.by_author).get(0));
        pick("徐志摩");
        assertAll(shown(tab), 3, p -> "徐志摩".equals(p.getAuthor()));
    }

    @Test
    public void waiguoshiListsItsPoemsAndFiltersByAuthorAndCountry() throws Exception {
        WaiguoShiActivity tab = openTab(WaiguoShiActivity.class);
        assertEquals(8, shown(tab).size());
        assertEquals("普希金", choices(tab, R.id.by_author).get(0));
        pick("普希金");
        assertAll(shown(tab), 3, p -> "普希金".equals(p.getAuthor()));
        // The country dialog lists three options; pick then chooses from this latest dialog.
        assertEquals(3, choices(tab, R.id.by_age).size());
        pick("印度");
        assertAll(shown(tab), 2, p -> "印度".equals(p.getAge()));
    }

    @Test
    public void rowsOpenThePoemAndTheirBoxCollectsIt() throws Exception {
        ShiActivity tab = openTab(ShiActivity.class);
        ListView list = tab.findViewById(R.id.content);
        // The row is built straight from the adapter, so its click and its collect box are tested
        // without the list laying it out.
        View row = list.getAdapter().getView(0, null, list);
        Poem poem = (Poem) list.getAdapter().getItem(0);
        row.performClick();
        // The poem travels in the started intent as a serializable extra named poetry and must
        // equal the row's item.
        assertEquals(poem, Fixtures.nextStarted(tab).getSerializableExtra("poetry"));
        // The collect box toggles: the first click collects the poem, the second removes it.
        row.findViewById(R.id.collect).performClick();
        assertTrue(CollectionManager.getInstance().isCollected(poem));
        row.findViewById(R.id.collect).performClick();
        assertFalse(CollectionManager.getInstance().isCollected(poem));
    }

    private static String bannerLine(ViewFlow flow) {
        return ((TextView) flow.getChildAt(0).findViewById(R.id.txtView)).getText().toString();
    }

    /** The page whose dot the banner's indicator fills. */
    private static int filledDot(Activity tab) throws Exception {
        // The indicator's current field is private and read by reflection, so renaming it breaks
        // this helper.
        Field current = CircleFlowIndicator.class.getDeclaredField("current");
        current.setAccessible(true);
        return current.getInt(tab.findViewById(R.id.viewflowindic));
    }

    private static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // Sends down, move and up over 100 ms at a fixed y of 20; going from 300 to 40 moves left,
        // which the banner test shows turns to the next page.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 20, 0));
    }

    @Test
    public void bannerShowsFamousLinesOfItsTabAndTurns() throws Exception {
        ShiActivity tab = openTab(ShiActivity.class);
        // Six banner pages, each pointing at a poem that is already in the tab's list.
        assertEquals(6, tab.bannerAdapter.getCount());
        for (int i = 0; i < tab.bannerAdapter.getCount(); i++) {
            assertTrue(ids(tab.poems).contains(((PageData) tab.bannerAdapter.getItem(i)).getPoetryId()));
        }
        ViewFlow flow = tab.viewFlow;
        String first = bannerLine(flow);
        assertEquals(((PageData) tab.bannerAdapter.getItem(0)).getContent(), first);
        // Five seconds on the main looper turn the banner from page 0 to page 1, and the filled
        // dot follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(((PageData) tab.bannerAdapter.getItem(1)).getContent(), bannerLine(flow));
        assertEquals(1, filledDot(tab));
        // One leftward swipe moves from page 1 to page 2; the two rightward swipes after it return
        // to page 0 and its first line.
        swipe(flow, 300, 40);
        assertEquals(2, tab.bannerIndex.intValue());
        assertEquals(2, filledDot(tab));
        swipe(flow, 40, 300);
        swipe(flow, 40, 300);
        assertEquals(first, bannerLine(flow));
        // Clicking the line shown opens the poem whose id the first page carries.
        flow.getChildAt(0).findViewById(R.id.txtView).performClick();
        Poem opened = (Poem) Fixtures.nextStarted(tab).getSerializableExtra("poetry");
        assertEquals(((PageData) tab.bannerAdapter.getItem(0)).getPoetryId(), opened.getPoemId());
    }

    @Test
    public void ciBannerShowsCiLinesAndTurnsByItself() throws Exception {
        CiActivity tab = openTab(CiActivity.class);
        assertEquals(6, tab.bannerAdapter.getCount());
        // The ci tab keeps its poems in allPoems and its page in currentIndex, where the gushi tab
        // uses poems and bannerIndex.
        assertTrue(ids(tab.allPoems).contains(((PageData) tab.bannerAdapter.getItem(0)).getPoetryId()));
        String first = bannerLine(tab.viewFlow);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Only a change of line is required here, not a particular page's text; currentIndex
        // confirms the turn to page 1.
        assertNotEquals(first, bannerLine(tab.viewFlow));
        assertEquals(1, tab.currentIndex.intValue());
    }
}
