package com.evdanix.module_frame.solsatia;

/**
 * What the host app tells the short-video module about the current exam (SKU) and user.
 */
public interface SmallVideoCallback {
    int getSkuId();

    String getUserPhoto();

    int getUserId();

    String getUserName();

    boolean isLogin();

    boolean showRobot();

    boolean isVip();

    void robotJump();
}
