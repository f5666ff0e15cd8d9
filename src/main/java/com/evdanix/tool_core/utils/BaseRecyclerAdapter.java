/*
 * Keeps the adapter's rows in a public list and pairs each change made through its methods with
 * the matching RecyclerView notification, while subclasses fill rows in onBindItem. Binding also
 * attaches click and long-click handlers that look up the optional listeners and the holder's
 * current position only when the user taps.
 */
package com.evdanix.tool_core.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * adapter defined simple behaviors as item click listener,
 * add interface for new data and clear, do not need taking too much care of details.
 *
 * @param <T> class taken as data
 * @param <VH> view holder of the adapter
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public ArrayList<T> items = new ArrayList<>();

    public LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** The inflater under the name the video adapters read (mLayoutInflater). */
    public LayoutInflater getMLayoutInflater() {
        return inflater;
    }

    public void addData(List<T> datas) {
        // The old count is taken before appending and gives the first new position; with 3 rows
        // and 2 new items, positions 3 and 4 are announced.
        int size = this.getItemCount();
        items.addAll(datas);
        for (int i = 0; i < datas.size(); i++) {
            notifyItemInserted(size + i);
        }
    }


    public void clear() {
        // Clearing here and in setData changes everything at once, so both fall back to a full
        // refresh rather than per-item notifications.
        items.clear();
        notifyDataSetChanged();
    }

    protected abstract void onBindItem(VH holder, int position);


    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public View inflateLayout(@LayoutRes int layoutRes) {
        return inflate(layoutRes, null);
    }

    public void addItem(T item, int pos) {
        // pos must lie from 0 to the current size, else ArrayList throws
        // IndexOutOfBoundsException.
        items.add(pos, item);
        notifyItemInserted(pos);
    }

    public View inflate(@LayoutRes int layoutRes, @Nullable ViewGroup root) {
        // attachToRoot is false because RecyclerView adds item views itself; a non-null root only
        // supplies layout params.
        return this.inflater.inflate(layoutRes, root, false);
    }

    private OnItemClickListener2 itemClickListener;

    private OnItemLongClickListener2 itemLongClickListener;
    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener2 itemLongClickListener){
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setData(List<T> data) {
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final VH holder, int i) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // getLayoutPosition is read at click time, so the reported position follows
                    // inserts made after this row was bound.
                    itemClickListener.onItemClick(view, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemLongClickListener != null){
                    itemLongClickListener.onItemLongClick(view,holder.getLayoutPosition());
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        onBindItem(holder, i);
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }
    public interface  OnItemLongClickListener2 {
        void onItemLongClick(View view, int position);
    }
}
