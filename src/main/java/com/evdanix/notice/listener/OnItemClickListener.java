package com.evdanix.notice.listener;

import android.view.View;

import com.evdanix.notice.model.JpushMessageEntity;

/** A push message shown in a dialog was tapped. */
public interface OnItemClickListener {
    void onItemClick(View view, JpushMessageEntity entity);
}
