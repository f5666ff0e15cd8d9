package com.evdanix.recruit.ui.demand.adapter;

import com.evdanix.recruit.entity.SelectorDemandEntity;

/** The demand selector's answer: the choice of each of its two lists (null where none is chosen). */
public interface OnSelectListener {

    void onSelect(SelectorDemandEntity entity, SelectorDemandEntity entity2);
}
