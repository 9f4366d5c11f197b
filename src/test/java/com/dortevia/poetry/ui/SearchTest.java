/*
 * Drives the search screen under Robolectric the way a user would: it picks a search type radio
 * button, types a key and presses search, then builds the result list screen from the intent that
 * search started and waits until its loading layout is gone. Each test opens the fixture database
 * first, so counts such as three poems by one author depend on that fixture data. Other tests
 * check that a blank key only raises a toast and starts nothing, that a key with no match shows
 * the empty view, and that the about button leads to a screen whose text carries a link span.
 */
package com.dortevia.poetry.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.SpannedString;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dortevia.poetry.Fixtures;
import com.dortevia.poetry.R;
import com.dortevia.poetry.model.Poem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void open() throws Exception {
        Fixtures.openDatabase();
    }

    /** Searches as a user does and opens the result screen that the search starts. */
    private static PoetryListActivity search(int type, String key) throws Exception {
        // The type index picks a radio button by its tag, so types 0, 1 and 2 select
        // radio_button0, radio_button1 and radio_button2.
        SearchActivity search = Fixtures.start(SearchActivity.class, new Intent());
        ((RadioGroup) search.findViewById(R.id.search_type)).findViewWithTag("radio_button" + type).performClick();
        ((EditText) search.findViewById(R.id.et_key)).setText(key);
        search.findViewById(R.id.btn_search).performClick();
        // The result screen is built from the very intent the click started, so it sees exactly
        // what the search screen sent.
        PoetryListActivity result = Fixtures.start(PoetryListActivity.class, Fixtures.nextStarted(search));
        // Waiting until the loading layout is GONE keeps the assertions below from reading the
        // adapter before the results arrive.
        Fixtures.waitFor(() -> result.findViewById(R.id.waitingLayout).getVisibility() == View.GONE);
        return result;
    }

    private static ListView list(PoetryListActivity result) {
        return result.findViewById(R.id.content);
    }

    @Test
    public void eachSearchTypeFindsItsPoems() throws Exception {
        // The key has spaces on both sides; the title view at place 2 must show it trimmed, and
        // the one match has a longer title than the key, so title search matches part of a title.
        PoetryListActivity byTitle = search(0, " 静夜 ");
        assertEquals("静夜", ((TextView) Fixtures.titleView(byTitle, 2)).getText().toString());
        assertEquals(1, list(byTitle).getAdapter().getCount());
        assertEquals("静夜思", ((Poem) list(byTitle).getAdapter().getItem(0)).getTitle());

        ListView byAuthor = list(search(1, "杜甫"));
        assertEquals(3, byAuthor.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("杜甫", ((Poem) byAuthor.getAdapter().getItem(i)).getAuthor());
        }

        ListView byContent = list(search(2, "低头思故乡"));
        assertEquals(1, byContent.getAdapter().getCount());
        assertEquals("静夜思", ((Poem) byContent.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void anEmptyKeyOnlyShowsAToast() {
        SearchActivity search = Fixtures.start(SearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_key)).setText("   ");
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("搜索内容为空", ShadowToast.getTextOfLatestToast());
        // A null next intent means the search screen started nothing.
        assertNull(Fixtures.nextStarted(search));
    }

    @Test
    public void aKeyWithoutMatchesShowsTheEmptyView() throws Exception {
        PoetryListActivity result = search(0, "无此诗题");
        assertEquals(0, list(result).getAdapter().getCount());
        assertEquals(View.VISIBLE, result.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void aboutShowsTheWeiboLink() {
        SearchActivity search = Fixtures.start(SearchActivity.class, new Intent());
        search.findViewById(R.id.about).performClick();
        AboutActivity about = Fixtures.start(AboutActivity.class, Fixtures.nextStarted(search));
        TextView weibo = about.findViewById(R.id.weibo);
        // Copying the text into a SpannedString gives access to the URLSpan objects set on the
        // view; the first span carries the link target.
        URLSpan[] links = new SpannedString(weibo.getText()).getSpans(0, weibo.getText().length(), URLSpan.class);
        assertEquals("http://m.weibo.cn/1234567890", links[0].getURL());
        assertTrue(weibo.getText().toString().startsWith("新浪微博"));
    }
}
