/*
 * Backs a RecyclerView of downloaded PDF files, each row showing a title, a date and a size in
 * megabytes. Outside edit mode a tap passes the position to an AdapterView.OnItemClickListener
 * with a null parent and view. In edit mode a tap toggles the bean's flag between 0 and 1. It then
 * posts a sticky MyClassRecordEventBean with code 7 when every row is checked and 6 otherwise.
 */
package com.evdanix.duia_offline.ui.offlinecache.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.MyClassRecordEventBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.PdfViewHolder> {
    /**
     * setEditMode changes this without notifying, so the caller must refresh.
     */
    private boolean editMode = false;
    private List<TextDownBean> beans;
    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    public PdfListAdapter(Context context, List<TextDownBean> beans, AdapterView.OnItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.beans = beans;
    }

    /**
     * Any bean with flag 0 makes the result false; a null or empty list returns true.
     */
    private boolean isAllChecked() {
        boolean allSelected = true;
        if (CommonUtils2.isNotEmpty(beans)) {
            for (TextDownBean bean :
                    beans) {
                if (bean.getSelected() == 0) {
                    allSelected = false;
                }
            }
        }
        return allSelected;
    }

    /**
     * Replaces a null or empty list with a fresh ArrayList, so after an empty list the adapter no
     * longer shares the caller's list object.
     */
    public List<TextDownBean> getDatas() {
        if (!CommonUtils2.isNotEmpty(beans)) {
            beans = new ArrayList<>();
        }
        return beans;
    }

    @Override
    public int getItemCount() {
        // Requires beans to be non-null.
        return beans.size();
    }

    @Override
    public void onBindViewHolder(final PdfViewHolder holder, final int position) {
        final TextDownBean bean = beans.get(position);
        // Appending an empty string turns a null title into the text null.
        holder.nameText.setText(bean.getTitle() + "");

        // Stays -1 when there is no extra JSON, which leaves the date blank.
        long time = -1;

        if (CommonUtils2.isNotBlank(bean.getExtraJson())) {
            JSONObject jsonObject = JSON.parseObject(bean.getExtraJson());
            // startDateTime is read as the date to show. The date text is set only when the time
            // is positive, and cleared otherwise.
            time = jsonObject.getLongValue("startDateTime");
        }

        if (time > 0) {
            holder.timeText.setText(DateUtils.formatMillis(time, "yyyy-MM-dd"));
        } else {
            holder.timeText.setText("");
        }

        NumberFormat format = new DecimalFormat("#0.0");
        // Example: a file size of 1572864 bytes shows as 1.5M.
        double m = bean.getFileSize() / 1024.0 / 1024.0;
        holder.sizeText.setText(format.format(m) + "M");
        if (editMode) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setImageResource(bean.getSelected() == 1 ? R.drawable.offline_cache_check : R.drawable.offline_cache_uncheck);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        BindingClickHelper.bindClicks(holder.itemView, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // Toggles by the position captured at bind time, then redraws every row so the
                    // icon follows.
                    beans.get(position).setSelected(beans.get(position).getSelected() == 1 ? 0 : 1);
                    notifyDataSetChanged();
                    boolean isSelected = isAllChecked();
                    EventBusHelper.postSticky(isSelected ? new MyClassRecordEventBean(7) : new MyClassRecordEventBean(6));
                } else {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(null, null, position, 0);
                }
            }
        });
    }

    @Override
    public PdfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed in as the holder's second argument.
        return new PdfViewHolder(LayoutInflater.from(context).inflate(R.layout.offline_item_tk_pdf, parent, false), viewType);
    }

    public void setEditMode(boolean state) {
        this.editMode = state;
    }

    protected static class PdfViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView nameText, timeText, sizeText;
        ImageView checkIcon;
        /**
         * Holds the view type given by onCreateViewHolder, not the adapter position.
         */
        int position;

        public PdfViewHolder(View itemView, int viewType) {
            super(itemView);
            this.position = viewType;
            this.itemView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            sizeText = (TextView) itemView.findViewById(R.id.tv_size);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }
}
