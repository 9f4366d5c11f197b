/*
 * Drives the collection and recommendation screens against a freshly copied database. The tests
 * collect from a list's check box and uncheck on the collect screen, check the collect screen's
 * four buttons, and check that poets, categories and famous lines open their poems. They also
 * check that the guess screen follows the collection. Each screen is started directly with the
 * intent the previous screen built, and lists filled by background loaders are awaited with
 * Fixtures.waitFor.
 */
package com.dortevia.poetry.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dortevia.poetry.Fixtures;
import com.dortevia.poetry.R;
import com.dortevia.poetry.data.PoetryDbService;
import com.dortevia.poetry.model.PageData;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.util.CollectionManager;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Before
    public void open() throws Exception {
        Fixtures.openDatabase();
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.content);
    }

    private static View row(Activity activity, int position) {
        ListView list = list(activity);
        // Builds the row straight from the adapter, so a test can click views in it without the
        // list having laid rows out.
        return list.getAdapter().getView(position, null, list);
    }

    private static Set<String> titles(Activity activity) {
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list(activity).getAdapter().getCount(); i++) {
            titles.add(((Poem) list(activity).getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    @Test
    public void aPoemCollectedInAListShowsHereUntilUnchecked() throws Exception {
        CollectActivity empty = Fixtures.start(CollectActivity.class, new Intent());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());

        CiActivity ci = Fixtures.start(CiActivity.class, new Intent());
        // CiActivity's list is filled in the background, so its first poem is read only after the
        // wait.
        Fixtures.waitFor(() -> list(ci).getAdapter().getCount() > 0);
        Poem poem = (Poem) list(ci).getAdapter().getItem(0);
        row(ci, 0).findViewById(R.id.collect).performClick();

        CollectActivity collect = Fixtures.start(CollectActivity.class, new Intent());
        // A new CollectActivity reads the collection when it starts, so it shows the poem that the
        // Ci screen's check box added.
        assertEquals(View.GONE, collect.findViewById(R.id.empty).getVisibility());
        assertEquals(poem, list(collect).getAdapter().getItem(0));
        // Unchecking here removes the poem from CollectionManager, from the database and from this
        // list at once, and the empty view comes back.
        row(collect, 0).findViewById(R.id.collect).performClick();
        assertFalse(CollectionManager.getInstance().isCollected(poem));
        assertTrue(PoetryDbService.getCollectPoetrys().isEmpty());
        assertEquals(0, list(collect).getAdapter().getCount());
        assertEquals(View.VISIBLE, collect.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void buttonsOpenTheRecommendations() {
        CollectActivity collect = Fixtures.start(CollectActivity.class, new Intent());
        int[] buttons = {R.id.famous_authors, R.id.category, R.id.guess, R.id.famous_lines};
        Class<?>[] screens = {RecommendAuthorActivity.class, RecommendCateActivity.class,
                GuessActivity.class, RecommendLineActivity.class};
        // Each button's intent is read right after its click, so buttons and screens pair by
        // index.
        for (int i = 0; i < buttons.length; i++) {
            collect.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), Fixtures.nextStarted(collect).getComponent().getClassName());
        }
    }

    @Test
    public void poetsListWithPicturesAndOpenTheirPoems() throws Exception {
        RecommendAuthorActivity poets = Fixtures.start(RecommendAuthorActivity.class, new Intent());
        // The poet list is ready as soon as the screen starts, unlike the poem list it opens,
        // which must be awaited.
        assertEquals(28, list(poets).getAdapter().getCount());
        View first = row(poets, 0);
        assertEquals("李白", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.desc)).getText().length() > 0);
        assertNotNull(((ImageView) first.findViewById(R.id.img)).getDrawable());
        first.performClick();
        Intent next = Fixtures.nextStarted(poets);
        assertEquals("李白", next.getStringExtra("key"));
        // Type 1 goes with an author's name as the key; the category screen below sends type 3
        // with a category as the key.
        assertEquals(1, next.getIntExtra("type", -1));
        PoetryListActivity poems = Fixtures.start(PoetryListActivity.class, next);
        Fixtures.waitFor(() -> list(poems).getAdapter().getCount() > 0);
        assertEquals(4, list(poems).getAdapter().getCount());
    }

    @Test
    public void categoriesOpenTheirPoems() throws Exception {
        RecommendCateActivity cates = Fixtures.start(RecommendCateActivity.class, new Intent());
        assertEquals(18, list(cates).getAdapter().getCount());
        // The items are labels. Tapping item 1 sends the key 怀古, while the opened list's middle
        // title reads 怀古伤今, so key and title are different texts.
        assertEquals("必读精选", list(cates).getAdapter().getItem(0));
        row(cates, 1).performClick();
        Intent next = Fixtures.nextStarted(cates);
        assertEquals("怀古", next.getStringExtra("key"));
        assertEquals(3, next.getIntExtra("type", -1));
        PoetryListActivity poems = Fixtures.start(PoetryListActivity.class, next);
        Fixtures.waitFor(() -> list(poems).getAdapter().getCount() > 0);
        assertEquals(3, list(poems).getAdapter().getCount());
        assertEquals("怀古伤今", ((TextView) Fixtures.titleView(poems, 2)).getText().toString());
    }

    @Test
    public void famousLinesOpenTheirPoem() throws Exception {
        RecommendLineActivity lines = Fixtures.start(RecommendLineActivity.class, new Intent());
        Fixtures.waitFor(() -> list(lines).getAdapter().getCount() > 0);
        assertEquals(27, list(lines).getAdapter().getCount());
        PageData line = (PageData) list(lines).getAdapter().getItem(0);
        assertEquals(line.getContent(), ((TextView) row(lines, 0).findViewById(R.id.title)).getText().toString());
        row(lines, 0).performClick();
        Poem poem = (Poem) Fixtures.nextStarted(lines).getSerializableExtra("poetry");
        assertEquals(line.getPoetryId(), poem.getPoemId());
    }

    private static GuessActivity guess() throws Exception {
        GuessActivity guess = Fixtures.start(GuessActivity.class, new Intent());
        // The guess screen hides its waiting layout once its background work is done, and that is
        // the sign its list is filled.
        Fixtures.waitFor(() -> guess.findViewById(R.id.waitingLayout).getVisibility() == View.GONE);
        return guess;
    }

    @Test
    public void guessFallsBackToTheSelectionThenFollowsTheCollection() throws Exception {
        GuessActivity selection = guess();
        Set<String> chosen = new HashSet<>();
        for (Object poem : PoetryDbService.findPoetrysByCate("精选")) {
            chosen.add(((Poem) poem).getTitle());
        }
        // With nothing collected, the guess shows exactly the 9 titles of the 精选 category.
        assertEquals(9, chosen.size());
        assertEquals(chosen, titles(selection));

        // Collected from the reading screen, a poem brings its category as well as its author.
        Poem chunwang = new Poem();
        chunwang.setPoemId(5);
        CollectionManager.getInstance().addCollected(PoetryDbService.getPoetryDetail(chunwang));
        assertEquals(Set.of("春望", "绝句", "登高", "示儿", "江城子·密州出猎", "登高望远"), titles(guess()));

        // Collected with a list's check box, it brings no category, and the guess still follows it.
        CollectionManager.getInstance().removeCollected(chunwang);
        ShiActivity shi = Fixtures.start(ShiActivity.class, new Intent());
        Fixtures.waitFor(() -> list(shi).getAdapter().getCount() > 0);
        for (int i = 0; i < list(shi).getAdapter().getCount(); i++) {
            // Only the row whose poem has id 5 is checked, so the collection again holds that poem
            // alone and the same six titles are expected.
            if (((Poem) list(shi).getAdapter().getItem(i)).getPoemId() == 5) {
                row(shi, i).findViewById(R.id.collect).performClick();
            }
        }
        assertEquals(Set.of("春望", "绝句", "登高", "示儿", "江城子·密州出猎", "登高望远"), titles(guess()));
    }

    @Test
    public void poemsAreTheSameOnlyWithTheSameIdAndTitle() {
        // As a banner or a famous line opens them: the id alone, no title.
        Poem first = new Poem();
        first.setPoemId(1);
        Poem second = new Poem();
        second.setPoemId(2);
        // Different ids make two poems unequal. With equal ids, a title set on one side still
        // makes them unequal, so a poem carried by its id alone differs from the full poem with
        // that id.
        assertNotEquals(first, second);
        second.setPoemId(1);
        second.setTitle("静夜思");
        assertNotEquals(first, second);
    }
}
