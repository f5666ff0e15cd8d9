/*
 * Implements HttpResult by mapping the numeric code to the two string outcomes that callers test.
 */
package com.evdanix.tool_core.net.ketanghttp;

import java.io.Serializable;

/**
 * The classes (ketang) backend's answer: code 200 is success, any other code a failure with msg.
 */
public class KeTangHttpResult<T> implements HttpResult<T>, Serializable {
    /**
     * The only code that counts as success; every other value counts as failure.
     */
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    @Override
    public String responseCode() {
        // An unset code is 0, so it yields "code_error"; likewise code 404 gives "code_error", and
        // only 200 gives "code_success".
        return code == CODE_SUCCESS ? "code_success" : "code_error";
    }

    @Override
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
