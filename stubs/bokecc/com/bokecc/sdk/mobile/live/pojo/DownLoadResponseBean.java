// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the outcome of a file fetch.
package com.bokecc.sdk.mobile.live.pojo;

public class DownLoadResponseBean {

    private final boolean success;
    private final String message;

    public DownLoadResponseBean(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
