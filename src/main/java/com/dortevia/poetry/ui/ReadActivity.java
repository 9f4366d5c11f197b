/*
 * Shows a single poem and lets the reader resize, share and collect it, or jump to related poems.
 * initContent takes the Poem from the launching intent, wires the title bar and body views,
 * applies the saved text size, then calls bindPoem. bindPoem turns plain poem text into HTML with
 * line breaks, fills the views and starts a ReadLoader. The loader's result comes back through
 * onResult, which fills up to three recommendation slots. Tapping a slot swaps the poetry field
 * and binds again in place, so one activity instance can show a chain of poems.
 */
package com.dortevia.poetry.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.data.PoetryDbService;
import com.dortevia.poetry.loader.AsyncResult;
import com.dortevia.poetry.loader.CacheHolder;
import com.dortevia.poetry.loader.Listener;
import com.dortevia.poetry.loader.ListenableAsyncTask;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.util.CollectionManager;
import com.dortevia.poetry.util.StorageUtil;
import com.dortevia.poetry.util.StringUtils;

import java.util.ArrayList;

public class ReadActivity extends CustomTitleActivity implements View.OnClickListener, Listener {

    TextView titleText;
    TextView authorText;
    TextView contentText;
    private TextView contentDescText;

    Poem poetry;

    private ScrollView scrollView;
    private MoreMenuDialog moreMenu;

    private View recommendLayout;
    private TextView recommendTitle;
    private TextView recommendView1;
    private TextView recommendView2;
    private TextView recommendView3;
    private View divider1;
    private View divider2;

    private ListenableAsyncTask poetryLoader;
    private ArrayList recommendList;

    /**
     * Base size handed to TextView.setTextSize, so it is in scaled pixels. The two static helpers
     * clamp it to 11..25 on each change and store it under the "text" preference.
     */
    float textSize;

    private View collectButton;
    private TextView titleView;

    /**
     * Full-width marks after which the plain-text pass in bindPoem starts a new line.
     */
    private static final char[] punctuation = new char[] { '。', '！', '】', '？', '；' };

    /**
     * The Poem goes in as an extra under "poetry". initContent reads it back with
     * getSerializableExtra under the same key, so the two keys must stay in step.
     */
    public static void start(Context context, Poem poetry) {
        Intent intent = new Intent();
        intent.setClass(context, ReadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("poetry", poetry);
        context.startActivity(intent);
    }

    /**
     * Steps the size up by 2 and caps it at 25, so 24 becomes 25 rather than 26. The value is
     * saved before applyTextSize redraws all four views.
     */
    static void increaseTextSize(ReadActivity activity) {
        activity.textSize += 2;
        if (activity.textSize > 25) {
            activity.textSize = 25;
        }
        StorageUtil.setPreferenceFloat("text", activity.textSize);
        activity.applyTextSize();
    }

    /**
     * Binds the current poetry field to every view, calling getPoetryDetail on the poem before its
     * content is read. It runs once from initContent and again for each recommendation tap. Each
     * call hides the recommendation block and starts a fresh ReadLoader.
     */
    private void bindPoem() {
        PoetryDbService.getPoetryDetail(poetry);
        String text = poetry.getContent();
        // The content field is the poem body. Only text without <p or <br tags is
        // reformatted. The result holds <br/>, so rebinding the same Poem object never formats it
        // twice.
        if (text.indexOf("<p") < 0 && text.indexOf("<br") < 0) {
            // plain text: break lines after punctuation and after whitespace gaps
            StringBuilder content = new StringBuilder();
            // count is the number of characters since the last inserted break, and busy records
            // that a whitespace run is in progress. Whitespace itself is never copied.
            char[] full = text.toCharArray();
            boolean busy = false;
            int count = 0;
            for (int i = 0; i < full.length; i++) {
                char c = full[i];
                count++;
                // A whitespace gap becomes a break only at the first visible character after it,
                // and only when more than 3 characters, gap and this character included, have
                // passed since the last break. For "春眠 不觉", 不 arrives with count 4, giving
                // 春眠<br/>不觉. After 。 the count is reset, so "晓。 处" reaches 处 with count 2 and gets
                // no second break.
                if (!Character.isWhitespace(c) && busy) {
                    busy = false;
                    if (count > 3) {
                        content.append("<br/>");
                    }
                    count = 0;
                }
                if (Character.isWhitespace(c)) {
                    busy = true;
                } else {
                    content.append(c);
                }
                // Runs after the character is appended, so the break follows the mark.
                for (int j = 0; j < punctuation.length; j++) {
                    if (punctuation[j] == c) {
                        content.append("<br/>");
                        count = 0;
                        break;
                    }
                }
            }
            // Written back onto the Poem object itself, not only into the view.
            poetry.setContent(content.toString());
        }
        titleView.setText(poetry.getTitle());
        // The button image mirrors the current collection state, and onTitleNearLeftClick flips
        // both together.
        if (CollectionManager.getInstance().isCollected(poetry)) {
            collectButton.setBackgroundResource(R.drawable.collect);
        } else {
            collectButton.setBackgroundResource(R.drawable.title_no_collect);
        }

        titleText.setText(poetry.getTitle());
        authorText.setText(poetry.getAuthor());
        // Html.fromHtml renders the inserted <br/> tags as line breaks.
        contentText.setText(Html.fromHtml(poetry.getContent()));
        // Cleared on an empty description so that a rebind after a recommendation tap does not
        // keep the previous poem's text.
        if (!StringUtils.isEmpty(poetry.getContentDesc())) {
            contentDescText.setText(Html.fromHtml(poetry.getContentDesc()));
        } else {
            contentDescText.setText("");
        }
        // Hidden until onResult finds at least one other poem.
        recommendLayout.setVisibility(View.GONE);
        // A new loader is made on each bind, and its result reaches onResult because this activity
        // is registered as its listener.
        poetryLoader = new ReadLoader(this);
        poetryLoader.setListener(this);
        poetryLoader.execute(new CacheHolder[0]);
    }

    /**
     * Mirror of increaseTextSize: the size goes down by 2 with a floor of 11, so 12 becomes 11
     * rather than 10.
     */
    static void decreaseTextSize(ReadActivity activity) {
        activity.textSize -= 2;
        if (activity.textSize < 11) {
            activity.textSize = 11;
        }
        StorageUtil.setPreferenceFloat("text", activity.textSize);
        activity.applyTextSize();
    }

    /**
     * Shares the rendered text of the body view, so the inserted <br/> tags arrive as newlines and
     * no markup is sent. The chooser is started from the base class's context.
     */
    static void shareContent(ReadActivity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_TEXT, activity.contentText.getText().toString());
        activity.context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * The title stays 3 above the body and the author 1 above it. At 15 they get 18 and 16, while
     * the body and description get 15.
     */
    final void applyTextSize() {
        titleText.setTextSize(textSize + 3);
        authorText.setTextSize(textSize + 1);
        contentText.setTextSize(textSize);
        contentDescText.setTextSize(textSize);
    }

    @Override
    protected final void initContent() {
        setContentView(R.layout.act_read);
        poetry = (Poem) getIntent().getSerializableExtra("poetry");
        titleView = (TextView) LayoutInflater.from(this).inflate(R.layout.vw_title_textview, null);
        setTitleMiddle(titleView);
        setTitleLeft(LayoutInflater.from(this).inflate(R.layout.vw_generic_title_back, null));
        collectButton = LayoutInflater.from(this).inflate(R.layout.vw_generic_title_collect, null);
        setTitleNearLeft(collectButton);
        setTitleRight(LayoutInflater.from(this).inflate(R.layout.vw_generic_title_more, null));
        scrollView = findViewById(R.id.scroll);

        titleText = findViewById(R.id.title);
        authorText = findViewById(R.id.author);
        contentText = findViewById(R.id.content);
        contentDescText = findViewById(R.id.content_desc);
        // applyTextSize needs all four text views found above.
        textSize = StorageUtil.getPreferenceFloat("text");
        applyTextSize();

        recommendLayout = findViewById(R.id.recommend);
        recommendTitle = recommendLayout.findViewById(R.id.recommend_title);
        recommendView1 = recommendLayout.findViewById(R.id.recommend_1);
        recommendView2 = recommendLayout.findViewById(R.id.recommend_2);
        recommendView3 = recommendLayout.findViewById(R.id.recommend_3);

        divider1 = recommendLayout.findViewById(R.id.divide1);
        divider2 = recommendLayout.findViewById(R.id.divide2);
        // The menu that onSearch shows; onDestroy dismisses it.
        moreMenu = new MoreMenuDialog(this, context);
        // Last step, because bindPoem uses the poem, the title-bar views and the recommendation
        // views set above.
        bindPoem();
    }

    @Override
    public final void onResult(AsyncResult result) {

        // Only ArrayList results are handled. The poem on screen is removed so it is never
        // recommended to itself, and only the first three left get a slot. If the list starts out
        // empty, the section stays hidden from bindPoem.
        if (result.value instanceof ArrayList) {
            recommendList = (ArrayList) result.value;

            if (recommendList != null && recommendList.size() > 0) {
                // remove(Object) matches by equals and changes recommendList itself, which onClick
                // later indexes, so slot n shows list entry n.
                recommendList.remove(poetry);
                if (recommendList != null && recommendList.size() > 0) {
                    recommendLayout.setVisibility(View.VISIBLE);
                    recommendTitle.setText(poetry.getAuthor() + "的" + "其它作品");
                    // All slots and dividers are reset first, so a shorter list after a rebind
                    // leaves no slot from the earlier poem showing.
                    recommendView1.setVisibility(View.GONE);
                    recommendView2.setVisibility(View.GONE);
                    recommendView3.setVisibility(View.GONE);
                    divider1.setVisibility(View.GONE);
                    divider2.setVisibility(View.GONE);
                    for (int i = 0; i < recommendList.size(); i++) {
                        Poem p = (Poem) recommendList.get(i);
                        if (i == 0) {
                            recommendView1.setVisibility(View.VISIBLE);
                            recommendView1.setOnClickListener(this);
                            recommendView1.setText(p.getTitle());
                        } else if (i == 1) {
                            recommendView2.setVisibility(View.VISIBLE);
                            // Each divider appears only together with the slot below it, so two
                            // poems show slot 1, divider 1 and slot 2.
                            divider1.setVisibility(View.VISIBLE);
                            recommendView2.setOnClickListener(this);
                            recommendView2.setText(p.getTitle());
                        } else if (i == 2) {
                            recommendView3.setVisibility(View.VISIBLE);
                            divider2.setVisibility(View.VISIBLE);
                            recommendView3.setOnClickListener(this);
                            recommendView3.setText(p.getTitle());
                        }
                    }
                } else {
                    recommendLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onBack() {
        finish();
    }

    @Override
    public final void onSearch() {
        moreMenu.show();
    }

    @Override
    public final void onTitleNearLeftClick() {
        if (CollectionManager.getInstance().isCollected(poetry)) {
            CollectionManager.getInstance().removeCollected(poetry);
            collectButton.setBackgroundResource(R.drawable.title_no_collect);
        } else {
            CollectionManager.getInstance().addCollected(poetry);
            collectButton.setBackgroundResource(R.drawable.collect);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that arrive before a result, or after every candidate was removed.
        if (recommendList == null || recommendList.size() == 0) {
            return;
        }

        // An id outside the three slots leaves poetry unchanged, but the poem is still bound again
        // below.
        switch (v.getId()) {
            case R.id.recommend_1:
                poetry = (Poem) recommendList.get(0);
                break;
            case R.id.recommend_2:
                poetry = (Poem) recommendList.get(1);
                break;
            case R.id.recommend_3:
                poetry = (Poem) recommendList.get(2);
                break;

            default:
                break;
        }
        // Rebinding hides the recommendation block and starts a new loader, whose result replaces
        // recommendList.
        bindPoem();
        // Returns to the top so that the new poem opens at its title.
        scrollView.scrollTo(0, 0);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away so that it does not outlive the
        // activity. The null check covers a destroy that happens before initContent created it.
        if (moreMenu != null) {
            moreMenu.dismiss();
        }
        super.onDestroy();
    }
}
