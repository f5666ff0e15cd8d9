/*
 * Mutable holder for one request outcome: a status taken from the three STATE constants, a display
 * message, a numeric code and optional data of type T.
 */
package com.evdanix.qbank.net;

public class ResultState<T> {

    public static final int STATE_ERROR = 0;

    public static final int STATE_SUCCESS = 1;

    public static final int STATE_LOADING = 2;

    private int status;

    private String message;

    /**
     * Stays 0 when the two-argument constructor is used and setCode is never called.
     */
    private int code;

    private T data;

    public ResultState(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public ResultState(int status, String message, int code) {
        this.status = status;
        this.message = message;
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
