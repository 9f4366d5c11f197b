/*
 * Base for list adapters whose rows live in a list the subclass supplies through createList,
 * created lazily on the first setItems call; until then getCount reports 0.
 */
package com.dortevia.poetry.ui.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter
{
    protected List items;
    protected boolean loaded = false;

    protected abstract List createList();

    @Override
    public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        // The position equal to the size maps to id 0; any other position is its own id.
        return position == items.size() ? 0L : position;
    }

    public final void setItems(List list)
    {
        if (items == null)
        {
            items = createList();
        }
        // A null list leaves the current rows untouched; otherwise the contents are replaced, and
        // no observers are notified.
        if (list != null)
        {
            if (items.size() > 0)
            {
                items.clear();
            }
            items.addAll(list);
        }
    }

}
