/*
 * A horizontal LinearLayout built entirely in code from two equal-width ListViews, with no XML
 * layout. setData copies the categories into categories and opens the first one. A category tap
 * rebuilds the right list, and category records which category is shown so that a job tap can
 * report both. No row keeps a selection mark: each refresh installs a new ArrayAdapter of plain
 * names.
 */
package com.evdanix.recruit.ui.job;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evdanix.tool_core.entity.SelectorJobEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The job filter shown in the page: the job categories on the left, the chosen category's jobs on
 * the right. Picking a job reports the category and job to the listener and hides the selector.
 */
public class JobSelectorLayout extends LinearLayout {
    private final ListView categoryList;
    private final ListView jobList;
    private final List<SelectorJobEntity> categories = new ArrayList<>();
    private SelectorJobEntity category;
    private OnSelectListener onSelectListener;

    public JobSelectorLayout(Context context) {
        this(context, null);
    }

    public JobSelectorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobSelectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        categoryList = new ListView(context);
        jobList = new ListView(context);
        // Width 0 with weight 1 on both lists splits the width evenly between them.
        addView(categoryList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(jobList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes categories directly, because the adapter's names were built
                // from that list in the same order.
                showJobs(categories.get(position));
            }
        });
        jobList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The layout hides itself before calling back, even when no listener is set.
                setVisibility(GONE);
                if (onSelectListener != null) {
                    // category cannot be null here. The right list has rows only when showJobs
                    // received a non-null entity with jobs, and those rows follow getDatas order.
                    onSelectListener.onSelect(category, category.getDatas().get(position));
                    onSelectListener.viewGone();
                }
            }
        });
    }

    /** Shows the categories, the first one's jobs on the right. */
    public void setData(List<SelectorJobEntity> data) {
        // The list is cleared before copying, so a null data argument empties both columns instead
        // of leaving the old entries.
        categories.clear();
        if (data != null) {
            categories.addAll(data);
        }
        List<String> names = new ArrayList<>();
        for (SelectorJobEntity entity : categories) {
            names.add(entity.getName());
        }
        categoryList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        // An empty category list passes null, which sets category to null and clears the right
        // column.
        showJobs(categories.isEmpty() ? null : categories.get(0));
    }

    private void showJobs(SelectorJobEntity entity) {
        category = entity;
        List<String> names = new ArrayList<>();
        // A null entity or a null job list leaves names empty, so the right column shows no rows.
        if (entity != null && entity.getDatas() != null) {
            for (SelectorJobEntity.JobEntity job : entity.getDatas()) {
                names.add(job.getName());
            }
        }
        jobList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
