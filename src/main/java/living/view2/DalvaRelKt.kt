/*
 * Gives Activity and Fragment nullable extension properties for six views of a living screen: an
 * animation view, a red packet group with its icon and close icon, and the chat input and chat
 * message views. Each public getter casts its receiver to AndroidExtensionsBase and reads a
 * private inline property of the same name. That property passes the receiver, an id from
 * duia.living.sdk.R and the view class to findViewByIdCached. Three of the results use the SDK's
 * own widget classes, and the rest are ImageView and ConstraintLayout. The getters hold no state,
 * and each call performs its own lookup.
 */
package living.view2

import android.app.Activity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R
import duia.living.sdk.chat.widget.DuiaChatInputView
import duia.living.sdk.chat.widget.DuiaChatMessageView
import duia.living.sdk.core.widget.LivingOtherAnimView

/**
 * Throws ClassCastException if this Activity is not an AndroidExtensionsBase. The result is nullable and must be
 * checked before use.
 */
val Activity.livingOtherAnimView: LivingOtherAnimView?
  get() {
    return (this as AndroidExtensionsBase).livingOtherAnimView
  }

/**
 * A Fragment that is not an AndroidExtensionsBase fails at this cast instead of yielding null.
 */
val Fragment.livingOtherAnimView: LivingOtherAnimView?
  get() {
    return (this as AndroidExtensionsBase).livingOtherAnimView
  }

private inline val AndroidExtensionsBase.livingOtherAnimView: LivingOtherAnimView?
  get() {
    // The class passed is LivingOtherAnimView itself rather than a base type, so the returned
    // value already has the property's type.
    return findViewByIdCached(this, R.id.living_other_anim_view, LivingOtherAnimView::class.java)
  }

val Activity.livingRedPacketLayout: ConstraintLayout?
  get() {
    return (this as AndroidExtensionsBase).livingRedPacketLayout
  }

val Fragment.livingRedPacketLayout: ConstraintLayout?
  get() {
    return (this as AndroidExtensionsBase).livingRedPacketLayout
  }

private inline val AndroidExtensionsBase.livingRedPacketLayout: ConstraintLayout?
  get() {
    // ConstraintLayout here is the androidx class, so the view with this id has to be that type
    // for the class argument to match.
    return findViewByIdCached(this, R.id.living_red_packet_cl, ConstraintLayout::class.java)
  }

val Activity.livingRedPacketIcon: ImageView?
  get() {
    return (this as AndroidExtensionsBase).livingRedPacketIcon
  }

val Fragment.livingRedPacketIcon: ImageView?
  get() {
    return (this as AndroidExtensionsBase).livingRedPacketIcon
  }

private inline val AndroidExtensionsBase.livingRedPacketIcon: ImageView?
  get() {
    return findViewByIdCached(this, R.id.living_red_packet_icon, ImageView::class.java)
  }

val Activity.livingRedPacketIconClose: ImageView?
  get() {
    return (this as AndroidExtensionsBase).livingRedPacketIconClose
  }

val Fragment.livingRedPacketIconClose: ImageView?
  get() {
    return (this as AndroidExtensionsBase).livingRedPacketIconClose
  }

private inline val AndroidExtensionsBase.livingRedPacketIconClose: ImageView?
  get() {
    // The close icon is looked up on its own. Nothing in this file ties it to
    // livingRedPacketLayout or livingRedPacketIcon.
    return findViewByIdCached(this, R.id.living_red_packet_icon_close, ImageView::class.java)
  }

val Activity.chatInputView: DuiaChatInputView?
  get() {
    // Inside this getter, the name resolves to the private AndroidExtensionsBase extension because
    // of the cast, not to the Activity property.
    return (this as AndroidExtensionsBase).chatInputView
  }

val Fragment.chatInputView: DuiaChatInputView?
  get() {
    return (this as AndroidExtensionsBase).chatInputView
  }

private inline val AndroidExtensionsBase.chatInputView: DuiaChatInputView?
  get() {
    // The chat input and chat message lookups use separate ids and classes, so each can be absent
    // independently and yield its own null.
    return findViewByIdCached(this, R.id.view_chatinput, DuiaChatInputView::class.java)
  }

val Activity.chatMessageView: DuiaChatMessageView?
  get() {
    return (this as AndroidExtensionsBase).chatMessageView
  }

val Fragment.chatMessageView: DuiaChatMessageView?
  get() {
    return (this as AndroidExtensionsBase).chatMessageView
  }

private inline val AndroidExtensionsBase.chatMessageView: DuiaChatMessageView?
  get() {
    return findViewByIdCached(this, R.id.view_chatmessage, DuiaChatMessageView::class.java)
  }
