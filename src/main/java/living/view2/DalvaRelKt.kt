package living.view2

import android.app.Activity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.b_2
import duia.living.sdk.R
import duia.living.sdk.chat.widget.DuiaChatInputView
import duia.living.sdk.chat.widget.DuiaChatMessageView
import duia.living.sdk.core.widget.LivingOtherAnimView

/**
 * Throws ClassCastException if this Activity is not a b_2. The result is nullable and must be
 * checked before use.
 */
val Activity.livingOtherAnimView: LivingOtherAnimView?
  get() {
    return (this as b_2).livingOtherAnimView
  }

/**
 * A Fragment that is not a b_2 fails at this cast instead of yielding null.
 */
val Fragment.livingOtherAnimView: LivingOtherAnimView?
  get() {
    return (this as b_2).livingOtherAnimView
  }

private inline val b_2.livingOtherAnimView: LivingOtherAnimView?
  get() {
    // The class passed must be the custom view type used for this id in the layout. The compiler
    // does not check that.
    return findViewByIdCached(this, R.id.living_other_anim_view, LivingOtherAnimView::class.java)
  }

val Activity.livingRedPacketLayout: ConstraintLayout?
  get() {
    return (this as b_2).livingRedPacketLayout
  }

val Fragment.livingRedPacketLayout: ConstraintLayout?
  get() {
    return (this as b_2).livingRedPacketLayout
  }

private inline val b_2.livingRedPacketLayout: ConstraintLayout?
  get() {
    // The property name says layout but the id ends in cl; both must stay as they are to match the
    // resource.
    return findViewByIdCached(this, R.id.living_red_packet_cl, ConstraintLayout::class.java)
  }

val Activity.livingRedPacketIcon: ImageView?
  get() {
    return (this as b_2).livingRedPacketIcon
  }

val Fragment.livingRedPacketIcon: ImageView?
  get() {
    return (this as b_2).livingRedPacketIcon
  }

private inline val b_2.livingRedPacketIcon: ImageView?
  get() {
    return findViewByIdCached(this, R.id.living_red_packet_icon, ImageView::class.java)
  }

val Activity.livingRedPacketIconClose: ImageView?
  get() {
    return (this as b_2).livingRedPacketIconClose
  }

val Fragment.livingRedPacketIconClose: ImageView?
  get() {
    return (this as b_2).livingRedPacketIconClose
  }

private inline val b_2.livingRedPacketIconClose: ImageView?
  get() {
    return findViewByIdCached(this, R.id.living_red_packet_icon_close, ImageView::class.java)
  }

val Activity.chatInputView: DuiaChatInputView?
  get() {
    return (this as b_2).chatInputView
  }

val Fragment.chatInputView: DuiaChatInputView?
  get() {
    return (this as b_2).chatInputView
  }

private inline val b_2.chatInputView: DuiaChatInputView?
  get() {
    // The chat input and message views use view_ ids, unlike the living_ prefix above. Renaming
    // either id means updating these lookups.
    return findViewByIdCached(this, R.id.view_chatinput, DuiaChatInputView::class.java)
  }

val Activity.chatMessageView: DuiaChatMessageView?
  get() {
    return (this as b_2).chatMessageView
  }

val Fragment.chatMessageView: DuiaChatMessageView?
  get() {
    return (this as b_2).chatMessageView
  }

private inline val b_2.chatMessageView: DuiaChatMessageView?
  get() {
    return findViewByIdCached(this, R.id.view_chatmessage, DuiaChatMessageView::class.java)
  }
