/*
 * Callback for a tap on a record row, given the tapped view and its adapter position.
 */
package com.evdanix.recruit.ui.records.adapter;

import android.view.View;

/**
 * 投递记录的一行被点了
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
