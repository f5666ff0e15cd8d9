/*
 * Fresco controller listener built around a PunchCardActivity. Each overridden load callback only
 * calls the BaseControllerListener version, so image loading behaves exactly as the base listener
 * does.
 */
package com.bokecc.ccsskt.example.mnclass.joinmn.view;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

/**
 * 图片加载回调
 * */
class PunchCardImageListener extends BaseControllerListener {
    PunchCardActivity punchCardActivity;
    PunchCardImageListener(PunchCardActivity punchCardActivity){
        this.punchCardActivity=punchCardActivity;
    }

    /**
     * Intermediate failure, final failure, submit and final-image-set all pass straight to the
     * superclass and add no handling of their own.
     */
    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        super.onIntermediateImageFailed(id, throwable);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        super.onSubmit(id, callerContext);
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        super.onFinalImageSet(id, imageInfo, anim);
    }
}
