/*
 * Binds the user's photo and a QR code to a share view; the code encodes the mini-program URL with
 * the activity's course, chapter and lecture ids.
 */
package com.evdanix.duiavideomodule

import android.view.View
import android.widget.ImageView
import app.facade.UserInfoHelper
import com.bumptech.glide.Glide
import com.evdanix.duiavideomiddle.net.UrlConfig
import com.evdanix.duiavideomiddle.utils.QrCodeUtils
import com.evdanix.tool_core.view.CircleImageView

private class ShareQrcodeBinder constructor(
        private val activity: DuiaVideoPlayerActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val civUserPic = view.findViewById<CircleImageView>(R.id.iv_content_user_photo)
        Glide.with(civUserPic)
                .load(UserInfoHelper.getUserPic2())
                .into(civUserPic)

        val ivQrcode = view.findViewById<ImageView>(R.id.iv_share_qcode)
        // The QR bitmap is sized from the view's current width and height, which are zero before
        // layout; a null courseId is written into the URL as the text null.
        ivQrcode.setImageBitmap(
                QrCodeUtils.createQrBitmap(UrlConfig.mpUrl
                        + "?id=" + activity.customController?.courseId
                        + "&chapter=" + activity.chapterId
                        + "&lecture=" + activity.lectureId
                        + "&is_vip_course=0&is_study=0&shareType=true", ivQrcode.width, ivQrcode.height)
        )

    }
}
