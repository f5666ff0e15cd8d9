/*
 * Base RecyclerView adapter that keeps its items in a public list and inflates rows. It wires
 * optional click and long-click listeners onto every bound row, then hands row filling to a
 * subclass through onBindItem. The data-changing methods update the list and then send the
 * matching change notification, so edits made directly to data need their own notify call.
 */
package com.evdanix.mock.utils;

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
    public LayoutInflater inflater;
    public ArrayList<T> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public BaseRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * With a null parent, the root's layout_* attributes are not resolved against any container.
     */
    public View inflateView(@LayoutRes int layoutId) {
        return inflate(layoutId, null);
    }

    public View inflate(@LayoutRes int layoutId, @Nullable ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void replaceData(List<T> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Notifies each new row separately, starting at the old count. For example, 3 existing items
     * plus 2 new ones notify positions 3 and 4.
     */
    public void addData(List<T> data) {
        int startPosition = getItemCount();
        this.data.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            notifyItemInserted(startPosition + i);
        }
    }

    /**
     * position must lie between 0 and the current size, or ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    public void insertData(T data, int position) {
        this.data.add(position, data);
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The position is read when the click happens, so rows inserted or removed later without
        // a rebind still report the current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(v, holder.getLayoutPosition());
                }
                // Returning false leaves the long press unconsumed, so the plain click listener
                // can still fire when the touch is released.
                return false;
            }
        });
        onBindItem(holder, position);
    }

    /**
     * Subclasses fill the row here; the click wiring is already done by onBindViewHolder.
     */
    protected abstract void onBindItem(VH holder, int position);

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int pos);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
