/*
 * Shows plain text lines from a list of strings, one per recycled row held by a LineHolder. Each
 * bind attaches a LineClickListener carrying the line and the adapter's type, which either goes to
 * the OnLineClickListener set through setListener or, without one, opens PoetryListActivity.
 */
package com.dortevia.poetry.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortevia.poetry.R;

import java.util.ArrayList;
import java.util.List;

public final class LineAdapter extends BaseListAdapter
{
    Context context;
    private LineHolder holder;
    OnLineClickListener listener;
    /**
     * Fixed at 3 by the constructor, the same value PoetryListLoader's switch treats as a category
     * search.
     */
    int type;

    public LineAdapter(Context context)
    {
        this.context = context;
        type = 3;
    }

    @Override
    protected final List createList()
    {
        return new ArrayList();
    }

    public final void setListener(OnLineClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        if (view == null || view.getTag() == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.vw_recommend_item, null);
            holder = new LineHolder(this);
            holder.view = view;
            holder.text = view.findViewById(R.id.title);
            view.setTag(holder);
        } else
        {
            holder = (LineHolder)view.getTag();
        }
        String s = (String)getItem(i);
        holder.text.setText(s);
        holder.view.setOnClickListener(new LineClickListener(this, s));
        return view;
    }

}
