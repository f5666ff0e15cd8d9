/*
 * Gives Activities and Fragments typed access to the views of a chat message: the gift, head, kou
 * and VIP images and the message and gift-message texts. Each public property casts the host to
 * AndroidExtensionsBase and forwards to a private extension. That extension calls
 * findViewByIdCached with the view's id and class, so the Activity and Fragment variants of one
 * name resolve the same view.
 */
package app.living.chat

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * The cast throws ClassCastException for a host that does not implement AndroidExtensionsBase, and
 * this applies to every getter in this file.
 */
internal val Activity.chatGiftImage
    get() = (this as AndroidExtensionsBase).chatGiftImage

internal val Fragment.chatGiftImage
    get() = (this as AndroidExtensionsBase).chatGiftImage

/**
 * The class argument sets the return type, and the three images use SimpleDraweeView, so callers
 * can use Fresco image loading on them directly.
 */
private val AndroidExtensionsBase.chatGiftImage
    get() = findViewByIdCached(this, R.id.iv_chat_gift, SimpleDraweeView::class.java)

internal val Activity.chatHeadImage
    get() = (this as AndroidExtensionsBase).chatHeadImage

internal val Fragment.chatHeadImage
    get() = (this as AndroidExtensionsBase).chatHeadImage

private val AndroidExtensionsBase.chatHeadImage
    get() = findViewByIdCached(this, R.id.iv_chat_headimg, SimpleDraweeView::class.java)

internal val Activity.chatKouImage
    get() = (this as AndroidExtensionsBase).chatKouImage

internal val Fragment.chatKouImage
    get() = (this as AndroidExtensionsBase).chatKouImage

private val AndroidExtensionsBase.chatKouImage
    get() = findViewByIdCached(this, R.id.iv_chat_kou, SimpleDraweeView::class.java)

internal val Activity.chatMessageText
    get() = (this as AndroidExtensionsBase).chatMessageText

internal val Fragment.chatMessageText
    get() = (this as AndroidExtensionsBase).chatMessageText

private val AndroidExtensionsBase.chatMessageText
    get() = findViewByIdCached(this, R.id.tv_chat_message, TextView::class.java)

internal val Activity.chatMessageGiftText
    get() = (this as AndroidExtensionsBase).chatMessageGiftText

internal val Fragment.chatMessageGiftText
    get() = (this as AndroidExtensionsBase).chatMessageGiftText

private val AndroidExtensionsBase.chatMessageGiftText
    get() = findViewByIdCached(this, R.id.tv_chat_message_gift, TextView::class.java)

internal val Activity.chatVipImage
    get() = (this as AndroidExtensionsBase).chatVipImage

internal val Fragment.chatVipImage
    get() = (this as AndroidExtensionsBase).chatVipImage

/**
 * The id has a tv_ prefix but is requested as an ImageView, so the layout must declare this id as
 * an ImageView or a subclass of it.
 */
private val AndroidExtensionsBase.chatVipImage
    get() = findViewByIdCached(this, R.id.tv_chat_vip, ImageView::class.java)
