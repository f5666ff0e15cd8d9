/*
 * Base RecyclerView adapter that owns an in-memory item list and leaves the binding of each row to
 * subclasses through onBindItem. onBindViewHolder installs click and long-click handlers on every
 * bind, then delegates. The handlers read the listener fields and the holder's layout position
 * only when a click happens, so listeners set after binding still fire, and they report current
 * positions. The data methods change the list and then send the matching change notification.
 */
package com.evdanix.community.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Both fields are public, so callers can change data directly, but such edits send no change
     * notification.
     */
    public LayoutInflater inflater;
    public ArrayList<T> data;
    private OnItemClickListener2 onItemClickListener;
    private ItemClickCallback onItemLongClickListener;

    public BaseRecyclerAdapter(Context context) {
        data = new ArrayList();
        inflater = LayoutInflater.from(context);
    }

    protected abstract void onBindItem(VH holder, int position);


    /**
     * With a null root, the item view gets no LayoutParams generated from a parent.
     */
    public View inflateItem(@LayoutRes int layoutId) {
        return inflate(layoutId, null);
    }

    public View inflate(@LayoutRes int resource, @Nullable ViewGroup root) {
        // attachToRoot is false because RecyclerView attaches item views itself; a view that
        // already has a parent makes it throw.
        return inflater.inflate(resource, root, false);
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void setOnItemLongClickListener(ItemClickCallback onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException from ArrayList.get.
     */
    public T getItem(int position) {
        return data.get(position);
    }

    public void replaceData(List<T> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // The start index is taken before adding. For example, 3 existing items plus 2 new ones
        // give notifyItemInserted(3) and notifyItemInserted(4).
        int start = getItemCount();

        this.data.addAll(data);

        int delta = data.size();
        for (int i = 0; i < delta; i++) {
            notifyItemInserted(start + i);
        }
    }

    public void addItem(T item, int position) {
        // position must lie within 0..size, or ArrayList.add throws IndexOutOfBoundsException
        // before any notification is sent.
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Listeners are replaced on each bind, so a recycled view never keeps a handler that
        // refers to its old row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, holder.getLayoutPosition());
                }
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling can still follow it.
                return false;
            }
        });
        onBindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);

    }


    public interface ItemClickCallback {
        void onItemLongClick(View view, int position);
    }
}
