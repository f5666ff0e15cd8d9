// Stand-in for NIM UIKit (the NetEase IM UI kit, a source module not in the tree): a list adapter whose rows are TViewHolders made
// by the delegate, one per view, kept as the view's tag.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A row's holder class comes from the delegate; when no view is recycled, its no-argument
 * constructor builds a holder that inflates the view and is kept as its tag, and view type ids are
 * numbered in the order classes first appear.
 */
public class TAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> items;
    protected final TAdapterDelegate delegate;
    private final LayoutInflater inflater;
    private final Map<Class<?>, Integer> viewTypes = new HashMap<>();

    public TAdapter(Context context, List<T> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, delegate.getViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> type = delegate.viewHolderAtPosition(position);
        Integer id = viewTypes.get(type);
        if (id == null) {
            id = viewTypes.size();
            viewTypes.put(type, id);
        }
        return id;
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            try {
                TViewHolder holder = delegate.viewHolderAtPosition(position).getDeclaredConstructor().newInstance();
                view = holder.getView(inflater, this, context);
                view.setTag(holder);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        TViewHolder holder = (TViewHolder) view.getTag();
        holder.position = position;
        holder.refresh(getItem(position));
        return view;
    }
}
