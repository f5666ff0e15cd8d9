package com.evdanix.duiavideomiddle.cling.callback;

/** The outcome of a casting action handed to its HomeDataHelper: what came back, or why it failed. */
public class CallbackResult {
    private final Object response;
    private final String message;

    public CallbackResult(Object response, String message) {
        this.response = response;
        this.message = message;
    }

    public Object getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }
}
