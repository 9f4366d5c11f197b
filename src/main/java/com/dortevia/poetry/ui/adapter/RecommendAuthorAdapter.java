/*
 * Lists recommended poets with name, description and an image that ImageLoader loads from the
 * poet's image path, reusing rows through RecommendAuthorHolder tags. Each bind attaches an
 * AuthorClickListener, which opens PoetryListActivity for the poet with this adapter's type unless
 * an ItemClickCallback is set.
 */
package com.dortevia.poetry.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.cache.ImageLoader;
import com.dortevia.poetry.model.Poet;

import java.util.ArrayList;
import java.util.List;

public final class RecommendAuthorAdapter extends BaseListAdapter
{

    Context context;
    private RecommendAuthorHolder holder;
    /**
     * When non-null, AuthorClickListener ignores taps on author rows.
     */
    ItemClickCallback listener;
    /**
     * Set to 1 in the constructor, the value PoetryListLoader's switch maps to an author search.
     */
    int type;

    public RecommendAuthorAdapter(Context context)
    {
        this.context = context;
        type = 1;
    }

    @Override
    protected final List createList()
    {
        return new ArrayList();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        if (view == null || view.getTag() == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.vw_recommend_author, null);
            holder = new RecommendAuthorHolder(this);
            holder.view = view;
            holder.image = view.findViewById(R.id.img);
            holder.title = view.findViewById(R.id.title);
            holder.desc = view.findViewById(R.id.desc);
            view.setTag(holder);
        } else
        {
            holder = (RecommendAuthorHolder)view.getTag();
        }
        Poet bean = (Poet)getItem(i);
        holder.title.setText(bean.getName());
        holder.desc.setText(bean.getDescription());
        ImageLoader.getInstance().displayImage(bean.getImagePath(), holder.image);
        holder.view.setOnClickListener(new AuthorClickListener(this, bean));
        return view;
    }
}
