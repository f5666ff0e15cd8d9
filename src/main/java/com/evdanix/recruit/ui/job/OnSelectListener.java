package com.evdanix.recruit.ui.job;

import com.evdanix.tool_core.entity.SelectorJobEntity;

/** The job selector's answer: the category and job picked, and the selector going away. */
public interface OnSelectListener {

    void onSelect(SelectorJobEntity entity, SelectorJobEntity.JobEntity jobEntity);

    void viewGone();
}
