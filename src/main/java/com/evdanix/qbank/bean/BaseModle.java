package com.evdanix.qbank.bean;

/**
 * The question bank server's answer: code 200 is success and result carries the data; 550 and
 * other codes carry msg, and sso_url when the sign-in has to be renewed.
 */
public class BaseModle<T> {
    private int code;
    private String msg;
    private String sso_url;
    private T result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getSso_url() { return sso_url; }
    public void setSso_url(String sso_url) { this.sso_url = sso_url; }
    public T getResult() { return result; }
    public void setResult(T result) { this.result = result; }
}
