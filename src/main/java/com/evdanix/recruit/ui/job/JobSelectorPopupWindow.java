/*
 * Shows job categories and their jobs in two vertical RecyclerViews inside a full-width popup,
 * with each column drawn by a NameAdapter subclass whose onPick decides what a tap does. Calls
 * must come in the order setData, setLastSelect, then setOnSelectListener, because
 * setOnSelectListener is what builds both columns from datas and the last ids. Calling it first
 * draws the data that was there before. category is shared between showJobs and the job column's
 * callback, so a pick reports the category on screen. dismiss is overridden so viewGone fires on
 * every close, including outside taps and a pick.
 */
package com.evdanix.recruit.ui.job;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.entity.SelectorJobEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The job filter as a drop-down: the job categories on the left, the chosen category's jobs on the
 * right, the last choice marked. Picking a job reports the category and job to the listener and
 * closes; every close tells the listener the selector went away.
 */
public class JobSelectorPopupWindow extends PopupWindow {
    private final Context context;
    private final RecyclerView rvMain, rvSub;
    private List<SelectorJobEntity> datas = new ArrayList<>();
    private SelectorJobEntity category;
    /**
     * Both ids default to -1. showCategories and showJobs compare ids against these two fields.
     */
    private int lastIndustryId = -1, lastJobId = -1;
    private OnSelectListener onSelectListener;

    public JobSelectorPopupWindow(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.recruit_pop_job_selector, null);
        rvMain = view.findViewById(R.id.rv_job_main);
        rvSub = view.findViewById(R.id.rv_job_sub);
        rvMain.setLayoutManager(new LinearLayoutManager(context));
        rvSub.setLayoutManager(new LinearLayoutManager(context));
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public JobSelectorPopupWindow setData(List<SelectorJobEntity> datas) {
        // A null list is swapped for an empty one, so showCategories can call isEmpty and size
        // without a null check.
        this.datas = datas == null ? new ArrayList<SelectorJobEntity>() : datas;
        return this;
    }

    /** Marks the category and job chosen last time (-1: none) and opens that category. */
    public JobSelectorPopupWindow setLastSelect(int industryId, int jobId) {
        lastIndustryId = industryId;
        lastJobId = jobId;
        return this;
    }

    public JobSelectorPopupWindow setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        // Setting the listener also builds both columns, so it must come after setData and
        // setLastSelect.
        showCategories();
        return this;
    }

    private void showCategories() {
        // The first category opens by default, and the loop replaces it with the one whose id
        // equals lastIndustryId. For example, with ids 5, 7, 9 and lastIndustryId 7, index 1 opens
        // and is marked; with lastIndustryId 3, index 0 opens. If several ids match, the last one
        // wins.
        SelectorJobEntity open = datas.isEmpty() ? null : datas.get(0);
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < datas.size(); i++) {
            names.add(datas.get(i).getName());
            if (datas.get(i).getId() == lastIndustryId) {
                open = datas.get(i);
                selected = i;
            }
        }
        rvMain.setAdapter(new NameAdapter(names, selected) {
            @Override
            void onPick(int position) {
                // A category tap only rebuilds the right column. The left adapter has already
                // moved its own mark before calling onPick.
                showJobs(datas.get(position));
            }
        });
        showJobs(open);
    }

    private void showJobs(SelectorJobEntity entity) {
        category = entity;
        final List<SelectorJobEntity.JobEntity> jobs = entity == null || entity.getDatas() == null
                ? new ArrayList<SelectorJobEntity.JobEntity>() : entity.getDatas();
        List<String> names = new ArrayList<>();
        // -1 marks no row, since positions start at 0.
        int selected = -1;
        for (int i = 0; i < jobs.size(); i++) {
            names.add(jobs.get(i).getName());
            // Both ids must match, so the last job is marked only inside its own category. entity
            // is never null inside the loop, because jobs is empty when entity is null and the
            // loop does not run.
            if (entity.getId() == lastIndustryId && jobs.get(i).getId() == lastJobId) {
                selected = i;
            }
        }
        rvSub.setAdapter(new NameAdapter(names, selected) {
            @Override
            void onPick(int position) {
                if (onSelectListener != null) {
                    // jobs is the list this adapter was built from, so position indexes the same
                    // order as the names shown.
                    onSelectListener.onSelect(category, jobs.get(position));
                }
                // dismiss also calls viewGone, so the listener receives onSelect first and then
                // viewGone.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (onSelectListener != null) {
            onSelectListener.viewGone();
        }
    }

    /** One column of names, the chosen one marked. */
    private abstract class NameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> names;
        private int selected;

        NameAdapter(List<String> names, int selected) {
            this.names = names;
            this.selected = selected;
        }

        abstract void onPick(int position);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View.inflate is given no parent, so the row's layout params are set by hand on the
            // next line to fill the column's width.
            View v = View.inflate(context, R.layout.recruit_item_recruit_demand, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView name = holder.itemView.findViewById(R.id.tv_selector_demand);
            name.setText(names.get(position));
            // Both the row and its text receive the selected state, so the layout can mark the
            // chosen name on either view.
            holder.itemView.setSelected(position == selected);
            name.setSelected(position == selected);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, because
                    // holders are reused for other rows. notifyDataSetChanged then redraws both
                    // the old and the new mark.
                    selected = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    onPick(selected);
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }
}
