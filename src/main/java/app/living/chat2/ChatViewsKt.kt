/*
 * Extension properties that fetch a chat row's gift, head, kou and vip images and its two message
 * texts by id via ViewFinder.findView; none has a backing field, so each read repeats the lookup
 * on its receiver.
 */
package app.living.chat2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

val View.findGiftImage: SimpleDraweeView
    get() {
        return ViewFinder.findView(this, R.id.iv_chat_gift, SimpleDraweeView::class.java)
    }

/**
 * Shares its name with app.living.redpacket's findHeadImage, which reads another id, so a file
 * importing both packages must alias one.
 */
val View.findHeadImage: SimpleDraweeView
    get() {
        return ViewFinder.findView(this, R.id.iv_chat_headimg, SimpleDraweeView::class.java)
    }

val View.findKouImage: SimpleDraweeView
    get() {
        return ViewFinder.findView(this, R.id.iv_chat_kou, SimpleDraweeView::class.java)
    }

val View.findMessageText: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_chat_message, TextView::class.java)
    }

val View.findGiftMessageText: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_chat_message_gift, TextView::class.java)
    }

val View.findVipImage: ImageView
    get() {
        return ViewFinder.findView(this, R.id.tv_chat_vip, ImageView::class.java)
    }
