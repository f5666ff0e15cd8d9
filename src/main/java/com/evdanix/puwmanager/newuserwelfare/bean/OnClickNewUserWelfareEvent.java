package com.evdanix.puwmanager.newuserwelfare.bean;

/** The new-user welfare offer was tapped: the consult (XiaoNeng) group it leads to. */
public class OnClickNewUserWelfareEvent {
    private final String xiaoNengId;

    public OnClickNewUserWelfareEvent(String xiaoNengId) {
        this.xiaoNengId = xiaoNengId;
    }

    public String getXiaoNengId() {
        return xiaoNengId;
    }
}
