/*
 * Mutable value object carrying one request's status, message, progress and payload to whoever
 * publishes or observes it.
 */
package com.evdanix.onlineconfig.retrofit;

public class ResultHolder<T> {
    /** 失败 */
    public static final int STATE_FAILED = 0;
    /** 成功 */
    public static final int STATE_SUCCESS = 1;
    /** 加载中 */
    public static final int STATE_LOADING = 2;

    private String message;
    /**
     * Expected to hold one of the STATE_ constants; setStatus does not check the value.
     */
    private int status;
    /**
     * HttpObserver2 writes the error code here on failure, so what this means depends on status.
     */
    private int progress;
    private T data;

    /**
     * With this constructor progress starts at 0 and data at null.
     */
    public ResultHolder(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public ResultHolder(int status, String message, int progress) {
        this.status = status;
        this.message = message;
        this.progress = progress;
    }

    public T getData() {
        return data;
    }

    public int getProgress() {
        return progress;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(T data) {
        this.data = data;
    }


    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
