package com.evdanix.video.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.exception.DbException;
import com.tencent.mars.xlog.Log;

/** The download screen's receiver of a storage card being taken out: the downloads writing to it stop. */
public class RemoveSDcardReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())) {
            try {
                DownloadService.getDownloadManager(context).stopAllDownload();
            } catch (DbException e) {
                Log.e("RemoveSDcardReceiver", e.toString());
            }
        }
    }
}
