package com.evdanix.recruit.api;

/**
 * A row of the recruitment lists was tapped: its position, its item (a job, an ad) and the row's type.
 */
public interface OnItemClickListener {

    void OnItemClick(int position, Object item, int type);
}
