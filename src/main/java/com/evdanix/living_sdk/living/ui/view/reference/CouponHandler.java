package com.evdanix.living_sdk.living.ui.view.reference;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The coupon pop-up's clock: 3 ends the opening animation, every tick (6) one coupon fewer is
 * left, the last tick (61) closes the pop-up.
 */
public class CouponHandler extends Handler {
    private final RelCommonObserver observer;

    public CouponHandler(RelCommonObserver observer) {
        super(Looper.getMainLooper());
        this.observer = observer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3) {
            if (observer.getCouponAnim() != null && observer.getCouponAnim().isRunning()) {
                observer.getCouponAnim().stop();
            }
            return;
        }
        if (msg.what == 6 || msg.what == 61) {
            if (observer.getNumLeft() != null && observer.getLeftNum() > 0) {
                observer.getNumLeft().setText(String.valueOf(observer.getLeftNum() - 1));
            }
        }
        if (msg.what == 61) {
            removeCallbacksAndMessages(null);
            observer.closeRel();
        }
    }
}
