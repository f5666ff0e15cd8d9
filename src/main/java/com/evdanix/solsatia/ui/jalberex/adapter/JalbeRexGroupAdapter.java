/*
 * A tab-like list of category names with an optional header view at adapter position 0. The
 * selection is held as an adapter position, counting the header, and is compared with each row's
 * bind position. The selected row gets larger bold dark text and a visible divider; the others get
 * smaller gray text and a hidden divider. A tap on another row reports its position and records
 * it, but does not redraw rows; setSelectedPosition and the other setters refresh the list.
 */
package com.evdanix.solsatia.ui.jalberex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.solsatia.entity.CategoryEntity;

import duia.lorlevia.solsatia.R;

import java.util.ArrayList;
import java.util.List;

public class JalbeRexGroupAdapter extends RecyclerView.Adapter<JalbeRexGroupAdapter.GroupViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    Context context;
    List<CategoryEntity> categories;
    private View headerView;
    GroupSelectListener groupSelectListener;
    /**
     * An adapter position, header included. The default 1 picks the first category when a header
     * is set, and the second category when there is none.
     */
    int selectedPosition = 1;

    public interface GroupSelectListener {
        void onGroupSelected(int position);
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        View divider;
        View rootView;
        TextView titleText;

        public GroupViewHolder(@NonNull View view) {
            super(view);
            this.rootView = view;
            this.divider = view.findViewById(R.id.item_jalberex_group_line);
            this.titleText = (TextView) view.findViewById(R.id.item_jalberex_group_title);
        }
    }

    public JalbeRexGroupAdapter(List<CategoryEntity> list) {
        new ArrayList<>();
        // The list is kept by reference, so later changes by the caller show up on the next
        // refresh.
        this.categories = list;
    }

    public void setCategories(List<CategoryEntity> list) {
        this.categories = list;
        notifyDataSetChanged();
    }

    public void setCategoriesAndSelection(List<CategoryEntity> list, int selectedPosition) {
        this.categories = list;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder groupViewHolder, int position) {
        // The header row, type 0, is left exactly as the caller built it.
        if (getItemViewType(position) != 0) {
            // With a header set, adapter position 1 shows the first category.
            groupViewHolder.titleText.setText(this.categories.get(this.headerView == null ? position : position - 1).getName());
            // The float overload uses sp, so the selected row is 17sp and the others are 15sp.
            groupViewHolder.titleText.setTextSize((float) (this.selectedPosition == position ? 17 : 15));
            groupViewHolder.titleText.setTypeface(this.selectedPosition == position ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            // context is set in onCreateViewHolder, which always runs for a holder before it is
            // bound.
            groupViewHolder.titleText.setTextColor(this.selectedPosition == position ? this.context.getResources().getColor(R.color.cl_333333) : this.context.getResources().getColor(R.color.cl_999999));
            groupViewHolder.divider.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
            groupViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the already selected row does nothing.
                    if (JalbeRexGroupAdapter.this.selectedPosition != position) {
                        if (JalbeRexGroupAdapter.this.groupSelectListener != null) {
                            // The position is the one from bind time and is not updated if rows
                            // move without rebinding.
                            JalbeRexGroupAdapter.this.groupSelectListener.onGroupSelected(position);
                        }
                        // Only the field changes here and no notify is issued, so rows keep their
                        // old styling until setSelectedPosition or another refresh.
                        JalbeRexGroupAdapter.this.selectedPosition = position;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (CommonUtils2.isNotEmpty(this.categories)) {
            // The header adds one row: 3 categories with a header gives 4 rows, without one gives
            // 3, and no categories with a header gives 1.
            return this.headerView == null ? this.categories.size() : this.categories.size() + 1;
        }
        return this.headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (this.headerView == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    @NonNull
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The context is cached from the parent for resource lookups during binding.
        this.context = viewGroup.getContext();
        // The header view itself becomes the holder's itemView, and only for type 0 while a header
        // is set. Every other case inflates a category row.
        if (this.headerView == null || viewType != 0) {
            return new GroupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tp_item_tspeack_group, viewGroup, false));
        }
        return new GroupViewHolder(this.headerView);
    }

    public void setHeaderView(View view) {
        this.headerView = view;
        // Inserting at 0 shifts every category down by one, so a selectedPosition set earlier now
        // points at the row above its former category.
        notifyItemInserted(0);
    }

    public void setGroupSelectListener(GroupSelectListener groupSelectListener2) {
        this.groupSelectListener = groupSelectListener2;
    }
}
