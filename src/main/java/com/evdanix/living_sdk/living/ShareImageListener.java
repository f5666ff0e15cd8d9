/*
 * Fresco controller listener for the share screen's photo. When the final image fails to load, it
 * loads a fallback picture into the activity's living_share_photo view, looked up in HeadViewMap
 * by the name given at construction. The other callbacks only pass through to the base class.
 */
package com.evdanix.living_sdk.living;

import android.graphics.drawable.Animatable;

import com.evdanix.living_sdk.core.common.ImageLoader;
import com.evdanix.living_sdk.living.util.HeadViewMap;
import com.facebook.drawee.controller.BaseControllerListener;

class ShareImageListener extends BaseControllerListener {
    final ClassLivingShareActivity activity;
    final String nameString;

    ShareImageListener(ClassLivingShareActivity activity, String nameString) {
        this.activity = activity;
        this.nameString = nameString;
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        super.onIntermediateImageFailed(id, throwable);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        // Intermediate-image failures are left alone; only this final failure swaps in the
        // fallback.
        ImageLoader.load(activity.living_share_photo, HeadViewMap.getInstence().getImage(nameString));
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        super.onSubmit(id, callerContext);
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
    }
}
