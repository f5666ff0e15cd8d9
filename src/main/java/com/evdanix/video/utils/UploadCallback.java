package com.evdanix.video.utils;

/** Result of uploading the watch history: whether it went up, or the error. */
public interface UploadCallback {
    void onSuccess(boolean hasVideo);

    void onError(Throwable e);
}
