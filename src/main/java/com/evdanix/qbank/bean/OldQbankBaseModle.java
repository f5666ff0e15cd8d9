package com.evdanix.qbank.bean;

/**
 * The older question bank server's answer (recitation): status 200 is success and data carries
 * the result, otherwise exception says why; sso_url when the sign-in has to be renewed.
 */
public class OldQbankBaseModle<T> {
    private int status;
    private String exception;
    private String sso_url;
    private T data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getException() { return exception; }
    public void setException(String exception) { this.exception = exception; }
    public String getSso_url() { return sso_url; }
    public void setSso_url(String sso_url) { this.sso_url = sso_url; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
