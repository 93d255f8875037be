package com.obvemex.android.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: holds the context and the rows; subclasses only build the views.
 * setItems and addItems copy the given rows into the adapter's own list.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;

    public MyBaseAdapter(Context context, List<T> list) {
        this.context = context;
        // The given list is changed in place by setItems and addItems, so it must allow clear and
        // addAll.
        this.list = list;
    }

    /**
     * Replaces the rows with the given ones.
     */
    public void setItems(List<T> items) {
        // Passing the adapter's own list empties it, because it is cleared before the copy.
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends the given rows after the present ones.
     */
    public void addItems(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow a row after setItems.
        return position;
    }
}
