/*
 * Shows PageData lines as coloured cards with the line text and a bracketed, possibly shortened
 * title, and opens the poem when the text is tapped. It keeps its own list instead of extending
 * BaseListAdapter: clear and addItems change it directly, getItem bounds-checks positions, and
 * getView binds through a TextHolder in the view tag. Taps go through a TextOpenListener to
 * ReadActivity.
 */
package com.dortevia.poetry.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.model.PageData;

import java.util.ArrayList;
import java.util.List;

public final class TextAdapter extends BaseAdapter {

    private List items = new ArrayList();
    Context context;

    public TextAdapter(Context context) {
        this.context = context;
    }

    /**
     * Neither clear nor addItems notifies observers, so the caller must call notifyDataSetChanged
     * after changing the list.
     */
    public final void clear()
    {
        items.clear();
    }

    public final void addItems(List list)
    {
        // list must be non-null, since addAll throws NullPointerException otherwise; new entries
        // are appended after existing ones.
        items.addAll(list);
    }

    @Override
    public final int getCount() {
        if (items == null || items.size() == 0) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public final Object getItem(int i) {
        // Out-of-range positions, negative ones included, return null instead of throwing.
        if (i < 0 || i >= items.size()) {
            return null;
        } else {
            return items.get(i);
        }
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        // A recycled row already tagged with a TextHolder is reused as is; any other row is
        // inflated and tagged.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.vw_recommend_text_item, null);
            if (view != null) {
                TextHolder newHolder = new TextHolder(this);
                newHolder.text = view.findViewById(R.id.txtView);
                newHolder.author = view.findViewById(R.id.author);
                view.setTag(newHolder);
            }
        }
        TextHolder textholder = (TextHolder) view.getTag();
        if (textholder != null) {
            final PageData line = (PageData) getItem(i);
            // Cycle through four background colours
            switch (i % 4) {
                default:
                    break;

                // Row 5 gives 5 % 4 = 1 and takes bg_box_2, so the colours repeat every four rows.
                case 0:
                    textholder.text.setBackgroundResource(R.color.bg_box_1);
                    break;

                case 1:
                    textholder.text.setBackgroundResource(R.color.bg_box_2);
                    break;

                case 2:
                    textholder.text.setBackgroundResource(R.color.bg_box_3);
                    break;

                case 3:
                    textholder.text.setBackgroundResource(R.color.bg_box_4);
                    break;
            }
            textholder.text.setText(line.getContent());
            String s = "";
            // A title longer than 6 characters is cut to its first 5 plus "...". So 8 characters
            // show as 《abcde...》, while exactly 6 are shown whole. getTitle must be non-null.
            if (line.getTitle().length() > 6) {
                s = (new StringBuilder("《")).append(line.getTitle().substring(0, 5)).append("...》").toString();
            } else {
                s = (new StringBuilder("《")).append(line.getTitle()).append("》").toString();
            }
            textholder.author.setText(s);

            // Only the text view gets a click listener; the title view under it does not respond
            // to taps.
            textholder.text.setOnClickListener(new TextOpenListener(this, line));
        }
        return view;
    }
}
