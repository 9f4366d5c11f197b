package com.dortevia.poetry.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.ui.adapter.BaseListAdapter;

import java.util.List;

/**
 * Centered list dialog with one string per row; a tap reports the string to the FilterListener. It
 * is used for authors, types and ages alike.
 */
public final class AuthorSelectDialog extends Dialog {

    private ListView listView;
    private BaseListAdapter adapter;
    FilterListener listener;
    Context context;

    /**
     * The adapter is filled here, before onCreate attaches it to the ListView, so the rows are
     * ready when the dialog first shows.
     */
    public AuthorSelectDialog(Context context, List authors,FilterListener listener) {
        super(context, R.style.MenuDialog);
        this.context = context;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;

        adapter =  new AuthorAdapter(this);
        adapter.setItems(authors);

        this.listener = listener;
    }


    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vw_dialog_author_select);

        listView = findViewById(R.id.authors);
        listView.setAdapter(adapter);
    }
}
