/*
 * Carries a generated QR bitmap back to the share poster on the main thread and loads it through
 * Glide into the poster's QR ImageView, with 6dp rounded corners.
 */
package com.evdanix.qbank.utils.share;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

class QrImageCallback implements BindingClickHelper.MainThreadCallback {
    final RankSharePoster poster;
    final Bitmap bitmap;

    QrImageCallback(RankSharePoster poster, Bitmap bitmap) {
        this.poster = poster;
        this.bitmap = bitmap;
    }

    /**
     * The int argument is not read; RankSharePoster passes 0.
     */
    @Override
    public void mianThreadCallBack(int ignored) {
        Glide.with(poster.context).load(bitmap).centerInside()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils2.dpToPx(6f))))
                .into(poster.ivQrCode);
    }
}
