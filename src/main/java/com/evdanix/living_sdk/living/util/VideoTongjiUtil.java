package com.evdanix.living_sdk.living.util;

import android.content.Context;

import com.evdanix.living_sdk.living.cache.VideoTongji;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * Keeps the rooms' watch records (VideoTongji) in their database: a new watch gets a row and its
 * id, later updates rewrite that row.
 */
public class VideoTongjiUtil {

    private static final String DB_NAME = "living_video_tongji.db";

    public static int addVideo(Context context, VideoTongji videoTongji) throws DbException {
        videoTongji.setId(0);
        DbUtils.create(context.getApplicationContext(), DB_NAME).saveOrUpdate(videoTongji);
        return videoTongji.getId();
    }

    public static void updateVideo(Context context, int id, VideoTongji videoTongji) throws DbException {
        videoTongji.setId(id);
        DbUtils.create(context.getApplicationContext(), DB_NAME).saveOrUpdate(videoTongji);
    }
}
