package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evdanix.living_sdk.living.ui.view.reference.CouponAndRefObservable;

/**
 * Brings up the room's pop-ups on the main thread when the teacher pushes them: message 0 the
 * coupon, 1 the material.
 */
public class ReferenceHandler extends Handler {

    private final CouponAndRefObservable observable;

    public ReferenceHandler(CouponAndRefObservable observable) {
        super(Looper.getMainLooper());
        this.observable = observable;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 || msg.what == 1) {
            observable.push(msg.what);
        }
    }
}
