/*
 * Shows the QR bitmap, produced on a background thread by MockRankShareView, in that view's QR
 * image view on the main thread.
 */
package com.evdanix.qbank.utils.share;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

class QrCodeCallback implements BindingClickHelper.MainThreadCallback {
    final MockRankShareView outer;
    final Bitmap bitmap;

    QrCodeCallback(MockRankShareView outer, Bitmap bitmap) {
        this.outer = outer;
        this.bitmap = bitmap;
    }

    @Override
    public void mianThreadCallBack(int msgTag) {
        // msgTag is ignored; the bitmap is shown with corners rounded by 6 dp, converted to
        // pixels.
        Glide.with(outer.context).load(bitmap).apply(RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils2.dpToPx(6.0F)))).into(outer.qrImage);
    }
}
