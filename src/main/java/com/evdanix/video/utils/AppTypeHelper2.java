package com.evdanix.video.utils;

import android.content.Context;

import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.entity.VideoCustomController;

/** The older video module's entry: opens a course's videos in the current player. */
public class AppTypeHelper2 {
    private static final AppTypeHelper2 INSTANCE = new AppTypeHelper2();

    public static AppTypeHelper2 getInstance() {
        return INSTANCE;
    }

    /** Opens the course of info in the player; playType tells what playData names (0: the course from its start). */
    public void openVideo(Context context, UserVideoInfo info, int playType) {
        VideoTransferHelper.getInstance().gotoVideoPlay(new VideoCustomController(info.getCourseId(), 0, playType));
    }
}
