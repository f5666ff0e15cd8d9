/*
 * Callback pair: onSuccess receives a path string, while onError carries no detail.
 */
package com.evdanix.lorlevia.utils;

public interface SavePicCallBack {

    void onSuccess(String path);

    void onError();
}
