package com.evdanix.mock.other;

/**
 * The result of saving a view as a picture: its path, or a failure.
 */
public interface SavePicCallBack {
    void onSuccess(String path);

    void onError();
}
