/*
 * Binds poems to rows of title, author and a collect checkbox, reusing rows through a PoetryHolder
 * stored in the view tag. On each bind the checkbox is set from CollectionManager, then a
 * PoetryCheckListener is attached to record toggles and a PoetryOpenListener to open the poem in
 * ReadActivity. Unlike CollectAdapter, a toggle here does not refresh any screen.
 */
package com.dortevia.poetry.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.util.CollectionManager;

import java.util.ArrayList;
import java.util.List;

public final class PoetryAdapter extends BaseListAdapter {
    Context context;
    /**
     * Overwritten by each getView call; it never holds state for one particular row.
     */
    private PoetryHolder holder;


    public PoetryAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected final List createList() {
        return new ArrayList();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        // Rows without a tag are inflated anew, so the cast in the else branch only sees
        // PoetryHolder tags.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.vw_poetry_item, null);
            holder = new PoetryHolder(this);
            holder.view = view;
            holder.title = view.findViewById(R.id.title);
            holder.author = view.findViewById(R.id.author);
            holder.collect = view.findViewById(R.id.collect);
            view.setTag(holder);
        } else {
            holder = (PoetryHolder) view.getTag();
        }
        final Poem bean = (Poem) getItem(i);
        holder.title.setText(bean.getTitle());
        holder.author.setText(bean.getAuthor());

        // Detach the listener so restoring the checked state does not fire it
        holder.collect.setOnCheckedChangeListener(null);
        if (CollectionManager.getInstance().isCollected(bean)) {
            holder.collect.setChecked(true);
        } else {
            holder.collect.setChecked(false);
        }

        holder.collect.setOnCheckedChangeListener(new PoetryCheckListener(this, bean));

        holder.view.setOnClickListener(new PoetryOpenListener(this, bean));
        return view;
    }
}
