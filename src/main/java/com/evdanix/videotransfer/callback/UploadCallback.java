package com.evdanix.videotransfer.callback;

/** Result of uploading or downloading the watch history. */
public interface UploadCallback {
    void onCompleted(boolean isSuccess);

    void onError(Throwable throwable);
}
