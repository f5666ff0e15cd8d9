// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a sign-in (签到) the teacher starts or stops,
// as the room socket sends it.
package com.bokecc.sdk.mobile.live.pojo;

public class PunchAction {
    public enum Action {
        START_PUNCH, STOP_PUNCH
    }

    private String id;
    private String expireTime;
    private int remainDuration;
    private String tips;
    private Action type;

    public void setId(String id) {
        this.id = id;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setRemainDuration(int remainDuration) {
        this.remainDuration = remainDuration;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setType(Action type) {
        this.type = type;
    }
}
