package com.evdanix.notice.listener;

import android.graphics.Bitmap;

import com.evdanix.notice.model.JpushMessageEntity;

/** A stored push message is ready to be shown in a dialog, with its picture. */
public interface JpushDialogListener {
    void showDialog(JpushMessageEntity entity, Bitmap bitmap);
}
