/*
 * Popup menu for ReadActivity that changes text size, shares the poem, or searches for the current
 * author or title. All five items send clicks to onClick, which calls into ReadActivity or
 * WebUrlActivity and then dismisses the menu. show recomputes which font buttons are enabled from
 * ReadActivity.textSize each time before displaying.
 */
package com.dortevia.poetry.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dortevia.poetry.R;

final class MoreMenuDialog extends Dialog implements View.OnClickListener
{

    final ReadActivity activity;
    private View addFontView;
    private Context context;
    private View decFontView;

    public MoreMenuDialog(ReadActivity activity, Context context)
    {
        super(context, R.style.MenuDialog);
        this.activity = activity;
        this.context = context;
        // Places the menu just below the title bar at the top-right: y is the title height
        // dimension plus 10 pixels.
        WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
        layoutparams.y = (int)context.getResources().getDimension(R.dimen.defauleTitleHeight) + 10;
        layoutparams.gravity = Gravity.TOP | Gravity.RIGHT;
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.add_font:
            ReadActivity.increaseTextSize(activity);
            break;

        case R.id.dec_font:
            ReadActivity.decreaseTextSize(activity);
            break;

        case R.id.share:
            ReadActivity.shareContent(activity);
            break;

        case R.id.author_info:
            // The search term is whatever the reader screen currently shows in its author view;
            // the next case uses its title view.
            WebUrlActivity.openBaiduSearch(context, activity.authorText.getText().toString());
            break;

        case R.id.content_info:
            WebUrlActivity.openBaiduSearch(context, activity.titleText.getText().toString());
            break;

        default:
            break;
        }
        // Every click, an unknown id included, closes the menu, so button states are refreshed
        // again on the next show.
        dismiss();
    }

    @Override
    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.vw_toolbar_more_layout);
        addFontView = findViewById(R.id.add_font);
        addFontView.setOnClickListener(this);
        decFontView = findViewById(R.id.dec_font);
        decFontView.setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.author_info).setOnClickListener(this);
        findViewById(R.id.content_info).setOnClickListener(this);
    }

    @Override
    public final void show()
    {
        // The views are null until onCreate runs, which Dialog does during the first show, so on
        // that first call the enabled states stay as the layout defines them.
        if (decFontView != null && addFontView != null)
        {
            // Limits are 11 and 25: at 25 or above only decrease works, at 11 or below only
            // increase, and at 18 both are enabled.
            if (activity.textSize >= 25F)
            {
                decFontView.setEnabled(true);
                addFontView.setEnabled(false);
            } else
            if (activity.textSize <= 11F)
            {
                decFontView.setEnabled(false);
                addFontView.setEnabled(true);
            } else
            {
                decFontView.setEnabled(true);
                addFontView.setEnabled(true);
            }
        }
        super.show();
    }
}
