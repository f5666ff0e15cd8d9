/*
 * A RecyclerView adapter over a mixed list of records for one tab. Each row is a padded TextView
 * whose text describe builds from the record's runtime type. A tap posts an ItemClickEvent with
 * the record and the tab index on the event bus. The list belongs to the caller and is read on
 * every bind, so changes show once the caller notifies the adapter.
 */
package com.evdanix.cyleria.ui.learningrecord.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.entity.BbsRecordBean;
import com.evdanix.cyleria.entity.TikuRecordBeanV3;
import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.videotransfer.entity.UploadBean;

import java.util.List;

import y1.ItemClickEvent;

/**
 * The rows of one learning-record tab (0 lessons watched, 1 videos, 2 question papers, 3 forum
 * posts): each row names the record and when it was made; tapping it posts an ItemClickEvent with
 * the record for the page to open.
 */
public class LearnRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and returned by getData, so the owner can add to it and then notify.
     */
    private final List<Object> data;
    /**
     * Only passed on in the click event; the row text depends on the record's class, not on this
     * index.
     */
    private final int index;

    public LearnRecordAdapter(List<Object> data, int index) {
        this.data = data;
        this.index = index;
    }

    public List<Object> getData() {
        return data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int pad = CommonUtils2.dpToPx(14);
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(Color.parseColor("#303133"));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous holder is enough because the row is the TextView itself.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The listener is replaced on every bind and captures this record, so a tap reports the
        // record bound to the row at that moment.
        final Object record = data.get(position);
        ((TextView) holder.itemView).setText(describe(record));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.post(new ItemClickEvent(record, index));
            }
        });
    }

    /**
     * Chooses a format by runtime type. Any other type, or null, falls back to String.valueOf,
     * which gives "null" for null. For example, a TikuRecordBeanV3 with paper id 12 gives "试卷 12"
     * with its report time on a second line.
     */
    private static String describe(Object record) {
        if (record instanceof VideoRecordingBean) {
            VideoRecordingBean r = (VideoRecordingBean) record;
            return r.getCourseName() + "\n" + r.getTitle() + "  " + DateUtils.formatMillis(r.getUpdateTime(), "yyyy-MM-dd HH:mm");
        } else if (record instanceof UploadBean) {
            UploadBean r = (UploadBean) record;
            return r.getLectureName() + "\n" + r.getTitle() + "  " + r.getWatchDate();
        } else if (record instanceof TikuRecordBeanV3) {
            TikuRecordBeanV3 r = (TikuRecordBeanV3) record;
            return "试卷 " + r.getDoUserPaperId() + "\n" + DateUtils.formatMillis(r.getReportTime(), "yyyy-MM-dd HH:mm");
        } else if (record instanceof BbsRecordBean) {
            BbsRecordBean r = (BbsRecordBean) record;
            return "帖子 " + r.getId() + "\n" + r.getCreator();
        }
        return String.valueOf(record);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
