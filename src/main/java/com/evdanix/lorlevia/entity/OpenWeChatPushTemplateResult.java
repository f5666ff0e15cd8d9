package com.evdanix.lorlevia.entity;

/** WeChat's answer to a template message: errcode 0 when it was sent, else errmsg says why. */
public class OpenWeChatPushTemplateResult {
    public int errcode;
    public String errmsg;
    public long msgid;
}
