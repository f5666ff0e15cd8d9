/*
 * Fresco controller listener for the share screen's photo: when the final image fails to load, it
 * puts a local avatar, looked up by the stored name through HeadViewMap, into the activity's
 * `living_share_photo` view. The other callbacks only call the base class.
 */
package com.evdanix.living_sdk.living;

import android.graphics.drawable.Animatable;

import com.evdanix.living_sdk.living.util.HeadViewMap;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.lorlevia.core.helper.ImageHelper;

class ShareActivityPhotoListener extends BaseControllerListener {
    /**
     * The activity whose photo view is replaced on failure; nameString is the lookup key for the
     * local avatar.
     */
    final ShareActivity activity;
    final String nameString;

    ShareActivityPhotoListener(ShareActivity shareActivity, String name) {
        activity = shareActivity;
        nameString = name;
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        super.onIntermediateImageFailed(id, throwable);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        // 加载失败时改用本地头像
        ImageHelper.setImage((SimpleDraweeView) activity.living_share_photo, HeadViewMap.getInstence().getImage(nameString));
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
