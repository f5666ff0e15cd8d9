package com.evdanix.duiavideomiddle.record;

/** Told when a course's lecture list fetched by UploadManager has been stored. */
public interface SingleSkuCallback {
    void onCompleted(boolean isSuccess);
}
