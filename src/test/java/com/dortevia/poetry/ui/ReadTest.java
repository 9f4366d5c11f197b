/*
 * Drives ReadActivity and WebUrlActivity. A poem opened by its id alone is loaded from the
 * database and shown line by line, and other works of the author open on the same screen. The
 * collect button toggles, and the menu behind the right title view changes the text size, shares
 * the body and opens encyclopedia searches. The last test calls the WebView's clients directly to
 * check the loading view, alerts and back navigation.
 */
package com.dortevia.poetry.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortevia.poetry.Fixtures;
import com.dortevia.poetry.R;
import com.dortevia.poetry.data.PoetryDbService;
import com.dortevia.poetry.model.Poem;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReadTest {

    @Before
    public void open() throws Exception {
        Fixtures.openDatabase();
    }

    private static ReadActivity read(int id) {
        // The intent carries only the id, so everything shown must come from the database.
        return Fixtures.start(ReadActivity.class, Fixtures.poemIntent(id));
    }

    private static String text(ReadActivity read, int id) {
        return ((TextView) read.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePoemFromTheDatabaseInLines() {
        ReadActivity read = read(1);
        assertEquals("静夜思", text(read, R.id.title));
        assertEquals("李白", text(read, R.id.author));
        // The stored text runs on in one line; the screen breaks it after each 。, and trim drops
        // the padding around it.
        assertEquals("床前明月光，疑是地上霜。\n举头望明月，低头思故乡。", text(read, R.id.content).trim());
        assertTrue(text(read, R.id.content_desc).length() > 0);
        // The description is shown as plain text, with no markup left in it.
        assertFalse(text(read, R.id.content_desc).contains("<"));
        // A modern poem with its lines set apart by spaces.
        assertEquals("晚风轻轻掠过湖面\n吹皱了一池的星光\n我把心事折成纸船\n让它随水漂向远方",
                text(read(40), R.id.content).trim());
    }

    @Test
    public void otherWorksOfTheAuthorOpenOnTheSameScreen() throws Exception {
        ReadActivity read = read(1);
        View recommend = read.findViewById(R.id.recommend);
        // The recommendation block is filled in the background and becomes visible only when
        // ready.
        Fixtures.waitFor(() -> recommend.getVisibility() == View.VISIBLE);
        assertEquals("李白的其它作品", text(read, R.id.recommend_title));
        String other = text(read, R.id.recommend_1);
        assertFalse(other.equals("静夜思"));
        // Tapping a recommendation reloads this same activity with that poem.
        read.findViewById(R.id.recommend_1).performClick();
        assertEquals(other, text(read, R.id.title));
        assertEquals("李白", text(read, R.id.author));
    }

    @Test
    public void collectTogglesAndIsKept() {
        ReadActivity read = read(5);
        // Place 1, the near-left view, is the collect button here, and its background resource
        // shows the state.
        View collect = Fixtures.titleView(read, 1);
        collect.performClick();
        assertEquals(5, ((Poem) PoetryDbService.getCollectPoetrys().get(0)).getPoemId());
        assertEquals(R.drawable.collect, shadowOf(collect.getBackground()).getCreatedFromResId());
        collect.performClick();
        assertTrue(PoetryDbService.getCollectPoetrys().isEmpty());
        assertEquals(R.drawable.title_no_collect, shadowOf(collect.getBackground()).getCreatedFromResId());
    }

    /** Opens the more-menu from the title bar and taps one of its entries. */
    private static void menu(ReadActivity read, int entry) {
        Fixtures.titleView(read, 3).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    @Test
    public void textSizeStepsBetween11And25AndIsKept() {
        ReadActivity read = read(1);
        // The size starts at 17, and five steps reach 25, so each step is 2. Going down from 25
        // takes seven steps to reach 11, so the eighth has no effect.
        assertEquals(17f, read.textSize, 0);
        for (int i = 0; i < 5; i++) {
            menu(read, R.id.add_font);
        }
        assertEquals(25f, read.textSize, 0);
        Fixtures.titleView(read, 3).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // At the top size the increase entry is disabled. The dialog is dismissed so that the next
        // menu call opens a new one.
        assertFalse(menu.findViewById(R.id.add_font).isEnabled());
        menu.dismiss();
        for (int i = 0; i < 8; i++) {
            menu(read, R.id.dec_font);
        }
        assertEquals(11f, read.textSize, 0);
        // A newly opened screen starts at 11, so the size outlives the activity.
        assertEquals(11f, read(2).textSize, 0);
    }

    @Test
    public void shareSendsTheBody() {
        ReadActivity read = read(1);
        menu(read, R.id.share);
        // Share starts a chooser, and the intent it wraps is an ACTION_SEND carrying the content
        // text.
        Intent send = Fixtures.nextStarted(read).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text(read, R.id.content), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void baikeEntriesOpenTheEncodedSearch() throws Exception {
        ReadActivity read = read(1);
        menu(read, R.id.author_info);
        Intent web = Fixtures.nextStarted(read);
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(
                "http://wapbaike.baidu.com/search?word=" + URLEncoder.encode("李白", "utf-8") + "&"));
        menu(read, R.id.content_info);
        assertEquals("百度百科-静夜思", Fixtures.nextStarted(read).getStringExtra("title"));
    }

    @Test
    public void webPageShowsLoadingAlertsAndWalksBack() {
        WebUrlActivity page = Fixtures.start(WebUrlActivity.class,
                new Intent().putExtra("url", "http://localhost/a").putExtra("title", "a"));
        WebView web = page.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://localhost/a", null);
        assertEquals(View.VISIBLE, page.loadingView.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://localhost/a");
        assertEquals(View.GONE, page.loadingView.getVisibility());
        shadowOf(web).getWebChromeClient().onJsAlert(web, "http://localhost/a", "你好", null);
        assertEquals("你好", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        shadowOf(web).pushEntryToHistory("http://localhost/a");
        shadowOf(web).pushEntryToHistory("http://localhost/b");
        // The first back press steps back in the two-entry history; only the second, with nothing
        // left to go back to, finishes the activity.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
