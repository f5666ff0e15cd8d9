/*
 * Stores a bind response as an int code, a string in meg and a WeChatBindResultDataBean payload
 * from the login core module, with one getter and one setter each and no logic of its own.
 */
package com.evdanix.lorlevia.me.bean;

import duia.lorlevia.login.core.model.WeChatBindResultDataBean;

public class WeChatBindResult {

    private int code;
    private String meg;
    private WeChatBindResultDataBean data;

    public int getCode() {
        return code;
    }

    public String getMeg() {
        return meg;
    }

    public WeChatBindResultDataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMeg(String meg) {
        this.meg = meg;
    }

    public void setData(WeChatBindResultDataBean data) {
        this.data = data;
    }
}
