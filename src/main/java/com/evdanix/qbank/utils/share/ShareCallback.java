/*
 * Reports the outcome of saving a share image: a path on success, nothing on failure.
 */
package com.evdanix.qbank.utils.share;

public interface ShareCallback {
    void onSuccess(String path);
    void onError();
}
