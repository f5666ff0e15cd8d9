/*
 * A generic RecyclerView adapter base that keeps its rows in one ArrayList and pairs each change
 * to that list with the matching RecyclerView notify call. Subclasses supply onCreateViewHolder
 * and onBindItem. onBindViewHolder attaches the click and long-click listeners first and then
 * hands the row to onBindItem. The two inflate helpers differ only in whether a parent is passed
 * for resolving layout parameters.
 */
package com.evdanix.solsatia.ui.jalberex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Public and read directly by subclasses. Code that changes this list without going through
     * the methods below must issue its own notify call, or the RecyclerView falls out of step with
     * it.
     */
    public ArrayList<T> data = new ArrayList<>();
    public LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    protected abstract void onBindItem(VH holder, int position);

    public BaseListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void addData(List<T> list) {
        // The old count is read before appending, so new rows are announced at the old end. With 3
        // rows and a 2-item list, this notifies positions 3 and 4. An empty list triggers no
        // notification.
        int itemCount = getItemCount();
        this.data.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            notifyItemInserted(itemCount + i);
        }
    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for any position outside 0 to size minus 1.
        return this.data.get(position);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public View inflateView(@LayoutRes int layoutRes) {
        // With no parent, the root's layout_* attributes are not resolved against a parent. Use
        // inflate below when the row needs them.
        return this.inflater.inflate(layoutRes, (ViewGroup) null);
    }

    public void addItem(T item, int position) {
        // Position must be between 0 and size inclusive. Rows at and after it shift down by one.
        this.data.add(position, item);
        notifyItemInserted(position);
    }

    public View inflate(@LayoutRes int layoutRes, @Nullable ViewGroup viewGroup) {
        // The parent is used only to build layout parameters and is not attached, because the
        // RecyclerView attaches the row itself.
        return this.inflater.inflate(layoutRes, viewGroup, false);
    }

    public void setItemClickListener(ItemClickListener itemClickListener2) {
        this.itemClickListener = itemClickListener2;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener2) {
        this.itemLongClickListener = itemLongClickListener2;
    }

    public void replaceData(List<T> list) {
        // The argument's items are copied into the adapter's own list, so later changes to the
        // caller's list are not seen.
        this.data.clear();
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The position is read when the row is clicked, so it reflects later inserts that skip
        // rebinding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns NO_POSITION while the row is removed or an update is pending, and such
                // clicks are dropped.
                int layoutPosition = holder.getAdapterPosition();
                if (BaseListAdapter.this.itemClickListener != null && layoutPosition != RecyclerView.NO_POSITION) {
                    BaseListAdapter.this.itemClickListener.onItemClick(view, layoutPosition);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int layoutPosition = holder.getAdapterPosition();
                if (BaseListAdapter.this.itemLongClickListener != null && layoutPosition != RecyclerView.NO_POSITION) {
                    BaseListAdapter.this.itemLongClickListener.onItemLongClick(view, layoutPosition);
                }
                // Returning false leaves the long press unconsumed, so the ordinary click listener
                // can also fire when the finger lifts.
                return false;
            }
        });
        // Runs after the listeners are set, so a subclass may replace them on the same itemView.
        onBindItem(holder, position);
    }
}
