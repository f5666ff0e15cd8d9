package com.evdanix.integral.ui.presenter;

/** Told when a courseware download has been registered, so the caller can refresh its states. */
public interface DownloadCallback {

    void onSuccess();
}
