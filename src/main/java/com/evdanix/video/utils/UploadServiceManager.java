package com.evdanix.video.utils;

import android.content.Context;

import com.evdanix.duiavideomiddle.hepler.VideoHelper;

/**
 * The older video module's watch history, kept by the current video module's store
 * (duiavideomiddle.record.UploadServiceManager): the last lecture watched of a course, and the upload
 * of the stored records, whose result VideoHelper reports.
 */
public class UploadServiceManager {
    private static volatile UploadServiceManager instance;
    private UploadServiceManager() {
    }

    public static UploadServiceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadServiceManager.class) {
                if (instance == null) {
                    instance = new UploadServiceManager();
                }
            }
        }
        return instance;
    }

    /** "chapter lecture" the user last watched of the course, empty when none. */
    public String getVideoHistory(Context context, long courseId, int userId) {
        return com.evdanix.duiavideomiddle.record.UploadServiceManager.getInstance(context)
                .getLastVideoInfoByUserId(context, (int) courseId, userId);
    }

    /**
     * Uploads the records the store holds for the signed-in user (userId); courseIds is not read (the
     * store sends every record not yet uploaded).
     */
    public void uploadHistory(int userId, java.util.List<Integer> courseIds, final UploadCallback callback) {
        VideoHelper.getInstance().uploadVideoHistory(new com.evdanix.videotransfer.callback.UploadCallback() {
            @Override
            public void onCompleted(boolean isSuccess) {
                if (callback != null) {
                    callback.onSuccess(isSuccess);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    callback.onError(throwable);
                }
            }
        });
    }

    /**
     * Lets this manager go (the page that held it is gone); the store stays, as the current video module
     * shares it.
     */
    public void release() {
        synchronized (UploadServiceManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
