/*
 * Gives each kind of popup an integer priority; NewUserWelfareManager reads NEW_USER_FULI through
 * getmPriority when it queues its dialog.
 */
package com.evdanix.puwmanager;

public enum PopupPriority {
    ORDER_ADD_ADDRESS(500),  /*填写地址*/
    VERSION_UPDATE(1000),    /*版本升级*/
    NEW_USER_FULI(2000),     /*新手福利*/
    SKU_DOWN(3000),          /*配置下载*/
    IMPORTANCE_NOTIFY(4000), /*重要公告*/
    FORMAL_CLASS_ALERT(5000),/*开班提醒*/
    OPEN_LIVE_ALERT(6000),   /*开播提醒*/
    GOOD_REPUUTATION_APP_MARKET(7000),/*好评应用商店*/
    VIP_SHARE(8000),                  /*VIP分享*/
    SUBJECT_SELECT(9000),             /*选科弹窗*/
    ;

    private int mPriority;

    PopupPriority(int priority) {
        this.mPriority = priority;
    }


    public int getmPriority() {
        return mPriority;
    }

    /**
     * Enum constants are singletons, so this changes the value that every caller sees for that
     * constant for the rest of the process.
     */
    public void setmPriority(int mPriority) {
        this.mPriority = mPriority;
    }
}
