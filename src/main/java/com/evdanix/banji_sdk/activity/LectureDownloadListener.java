package com.evdanix.banji_sdk.activity;

import com.evdanix.banji_sdk.download.DownloadManager;
import com.evdanix.banji_sdk.entity.BanjiLecture;

import java.lang.ref.WeakReference;

/** Redraws the download screen's progress on every change of a download, while the screen is there. */
class LectureDownloadListener implements DownloadManager.Interface {
    private final WeakReference<DownloadLectureActivity> screen;

    LectureDownloadListener(DownloadLectureActivity activity) {
        screen = new WeakReference<>(activity);
    }

    @Override
    public void notifyBanjiLecturesChange(BanjiLecture banjilecture) {
        DownloadLectureActivity activity = screen.get();
        if (activity != null && activity.downloadInfo != null) {
            activity.refreshProgress();
        }
    }
}
