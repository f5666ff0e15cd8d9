package com.evdanix.living_sdk.living.ui.view.reference;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The material pop-up's clock: every tick (5) one copy fewer is left; the last tick (51) closes the
 * pop-up.
 */
public class RefHandler extends Handler {
    private final RelCommonObserver observer;

    public RefHandler(RelCommonObserver observer) {
        super(Looper.getMainLooper());
        this.observer = observer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 5 || msg.what == 51) {
            if (observer.getNumLeft() != null && observer.getLeftNum() > 0) {
                observer.getNumLeft().setText(String.valueOf(observer.getLeftNum() - 1));
            }
        }
        if (msg.what == 51) {
            removeCallbacksAndMessages(null);
            observer.closeRel();
        }
    }
}
