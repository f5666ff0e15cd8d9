package com.evdanix.qbank.bean.home;

import java.io.Serializable;

/**
 * A practice module on the home page (code 2 chapters, 21 points, 5 mock match, 20 past papers...); isVip 2 is for VIP members only.
 */
public class HomeModelInfoEntity implements Serializable {
    private int code;
    private int isVip;
    private String name;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public int getIsVip() { return isVip; }
    public void setIsVip(int isVip) { this.isVip = isVip; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
