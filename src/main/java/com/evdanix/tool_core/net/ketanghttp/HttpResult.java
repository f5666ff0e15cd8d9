package com.evdanix.tool_core.net.ketanghttp;

/**
 * A backend answer in the code/msg/data form: responseCode() tells success ("code_success") from
 * failure ("code_error").
 */
public interface HttpResult<T> {
    String responseCode();

    T getData();

    int getCode();

    String getMsg();
}
