/*
 * Shows PageData entries as one-line rows, reusing rows through a RecommendPoemHolder kept in the
 * view tag. Each bind attaches a PoemOpenListener, which opens ReadActivity with a Poem built from
 * the same entry's poetry id, so the shown text and the opened poem come from one PageData.
 */
package com.dortevia.poetry.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.model.PageData;

import java.util.ArrayList;
import java.util.List;

public final class RecommendPoemAdapter extends BaseListAdapter
{

    Context context;
    private RecommendPoemHolder holder;

    public RecommendPoemAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    protected final List createList()
    {
        return new ArrayList();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A row lacking a tag is inflated again, so the cast in the else branch always finds a
        // RecommendPoemHolder.
        if (view == null || view.getTag() == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.vw_recommend_item, null);
            holder = new RecommendPoemHolder(this);
            holder.view = view;
            holder.title = view.findViewById(R.id.title);
            view.setTag(holder);
        } else
        {
            holder = (RecommendPoemHolder)view.getTag();
        }
        PageData bean = (PageData)getItem(i);
        // The row's title shows the line itself, the only field displayed.
        holder.title.setText(bean.getContent());
        holder.view.setOnClickListener(new PoemOpenListener(this, bean));
        return view;
    }
}
