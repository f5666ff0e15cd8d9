/*
 * Reports ShareImageHelper's outcome: the saved PNG path, or a bare failure.
 */
package com.evdanix.library.share;

public interface ShareCallback {

    void onSuccess(String imagePath);

    void onError();
}
