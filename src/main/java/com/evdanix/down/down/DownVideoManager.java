package com.evdanix.down.down;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * The older download module's video downloads: the list of videos not yet finished (DownloadInfo, state 0
 * downloading, 1 paused, 2 waiting, 3 processing), kept across starts in the module's preferences. Starting all
 * puts every paused video back in the queue (waiting); stopping all pauses every one still downloading or waiting.
 */
public class DownVideoManager {
    private static final String PREFS = "down_video_list";
    private static final String KEY_LIST = "downloading";

    private final SharedPreferences prefs;
    private final List<DownloadInfo> downloadingList = new ArrayList<>();

    public DownVideoManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_LIST, null);
        if (saved != null) {
            List<DownloadInfo> list = new Gson().fromJson(saved, new TypeToken<List<DownloadInfo>>() {
            }.getType());
            if (list != null) {
                downloadingList.addAll(list);
            }
        }
    }

    public List<DownloadInfo> getDownloadingList() {
        return downloadingList;
    }

    public void startAllDown() {
        for (DownloadInfo info : downloadingList) {
            if (info.getState() == 1) {
                info.setState(2);
            }
        }
    }

    public void stopAllDownload() {
        for (DownloadInfo info : downloadingList) {
            if (info.getState() == 0 || info.getState() == 2) {
                info.setState(1);
            }
        }
    }

    /** Keeps the list as it stands, for the next start. */
    public void backupDownloadInfoList() throws DbException {
        prefs.edit().putString(KEY_LIST, new Gson().toJson(downloadingList)).apply();
    }
}
