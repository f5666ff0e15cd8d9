package com.evdanix.living_sdk.living.ui.view.reference;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * A pop-up of the live room that offers something (0 coupon, 1 material): builds its view, posts
 * on its button, closes, counts down the number left and shows itself with its animation.
 */
public interface RelCommonObserver {
    void initView();

    int getObserverType();

    void postClick();

    void postClose();

    void closeRel();

    void release();

    boolean isRelVisible();

    TextView getNumLeft();

    int getLeftNum();

    AnimationDrawable getCouponAnim();

    Animation getRefAnim();

    void showSelf(RelREFContract.RelPostListener listener);
}
