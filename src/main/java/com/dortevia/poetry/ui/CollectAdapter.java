/*
 * Binds collected poems to rows of title, author and a collect checkbox, reusing inflated rows
 * through a CollectHolder kept in the view's tag. Each bind attaches a fresh CollectCheckListener,
 * which changes CollectionManager and refreshes the owning CollectActivity, and a
 * CollectItemClickListener, which opens the poem in ReadActivity. The checkbox state is read from
 * CollectionManager on every bind, not carried over from the recycled row.
 */
package com.dortevia.poetry.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.model.Poem;
import com.dortevia.poetry.ui.adapter.BaseListAdapter;
import com.dortevia.poetry.util.CollectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of collected poems. Toggling a row's checkbox adds the poem to the collection or removes
 * it, then refreshes the activity's list.
 */
final class CollectAdapter extends BaseListAdapter {

    Context context;
    /**
     * Holds only the holder of the most recent getView call; each call overwrites it, so it
     * carries no per-row state.
     */
    private CollectHolder holder;

    final CollectActivity activity;


    public CollectAdapter (CollectActivity activity,Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected final List createList() {
        return new ArrayList();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        // A recycled row without a tag is treated like a missing one and inflated anew, so the
        // cast in the else branch only ever sees a CollectHolder.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.vw_poetry_item, null);
            holder = new CollectHolder(this);
            holder.view = view;
            holder.title = view.findViewById(R.id.title);
            holder.author = view.findViewById(R.id.author);
            holder.collect = view.findViewById(R.id.collect);
            view.setTag(holder);
        } else {
            holder = (CollectHolder) view.getTag();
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

        holder.collect.setOnCheckedChangeListener(new CollectCheckListener(this,bean));

        holder.view.setOnClickListener(new CollectItemClickListener(this,bean));
        return view;
    }
}
