package com.evdanix.video.db;

import android.content.Context;

import com.evdanix.video.bean.DownLoadVideo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.tencent.mars.xlog.Log;

import java.sql.SQLException;

/** The downloaded lectures of the "videodata" database (SQLiteHelperOrm's DownLoadVideo table), by lecture id. */
public class DownLoadVideoDao {
    private Dao<DownLoadVideo, Integer> dao;

    public DownLoadVideoDao(Context context) {
        try {
            dao = SQLiteHelperOrm.getInstance(context).getDao(DownLoadVideo.class);
        } catch (SQLException e) {
            Log.e("DownLoadVideoDao", e.toString());
        }
    }

    public int deleteByVideoId(int videoId) {
        try {
            return dao.deleteById(videoId);
        } catch (Exception e) {
            Log.e("DownLoadVideoDao", "deleteByVideoId " + e);
            return 0;
        }
    }

    /** Moves a lecture's file to savePath (extSdCard: on the removable card); the number of rows changed. */
    public int updateSavePath(int videoId, String savePath, boolean extSdCard) {
        try {
            UpdateBuilder<DownLoadVideo, Integer> builder = dao.updateBuilder();
            builder.updateColumnValue("fileSavePath", savePath).updateColumnValue("extSdCard", extSdCard);
            builder.where().eq("duiaId", videoId);
            return builder.update();
        } catch (Exception e) {
            Log.e("DownLoadVideoDao", "updateSavePath " + e);
            return 0;
        }
    }
}
