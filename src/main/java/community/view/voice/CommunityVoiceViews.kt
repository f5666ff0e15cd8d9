package community.view.voice

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.b_2

/**
 * Every accessor in this file requires the host Activity or Fragment to be a b_2; otherwise the
 * cast fails before any lookup.
 */
val Activity.leftImage: ImageView
	get() = (this as b_2).findLeftImage()

val Fragment.leftImage: ImageView
	get() = (this as b_2).findLeftImage()

private fun b_2.findLeftImage(): ImageView {
	return findViewByIdCached(this, R.id.iv_left, ImageView::class.java)
}
val Activity.rightImage: ImageView
	get() = (this as b_2).findRightImage()

val Fragment.rightImage: ImageView
	get() = (this as b_2).findRightImage()

private fun b_2.findRightImage(): ImageView {
	return findViewByIdCached(this, R.id.iv_right, ImageView::class.java)
}
val Activity.voiceBackgroundImage: ImageView
	get() = (this as b_2).findVoiceBackgroundImage()

val Fragment.voiceBackgroundImage: ImageView
	get() = (this as b_2).findVoiceBackgroundImage()

private fun b_2.findVoiceBackgroundImage(): ImageView {
	return findViewByIdCached(this, R.id.iv_voicebg, ImageView::class.java)
}
val Activity.timeLayout: LinearLayout
	get() = (this as b_2).findTimeLayout()

val Fragment.timeLayout: LinearLayout
	get() = (this as b_2).findTimeLayout()

private fun b_2.findTimeLayout(): LinearLayout {
	return findViewByIdCached(this, R.id.ll_time, LinearLayout::class.java)
}
/**
 * The type here is SimpleDraweeView, so the layout must declare sdv_voice with that class or the
 * typed lookup cannot return it.
 */
val Activity.voiceImage: SimpleDraweeView
	get() = (this as b_2).findVoiceImage()

val Fragment.voiceImage: SimpleDraweeView
	get() = (this as b_2).findVoiceImage()

private fun b_2.findVoiceImage(): SimpleDraweeView {
	return findViewByIdCached(this, R.id.sdv_voice, SimpleDraweeView::class.java)
}
/**
 * pushToTalkText and timeText resolve separate ids, tv_pushtotalk and tv_time, even though
 * timeLayout also wraps time content.
 */
val Activity.pushToTalkText: TextView
	get() = (this as b_2).findPushToTalkText()

val Fragment.pushToTalkText: TextView
	get() = (this as b_2).findPushToTalkText()

private fun b_2.findPushToTalkText(): TextView {
	return findViewByIdCached(this, R.id.tv_pushtotalk, TextView::class.java)
}
val Activity.timeText: TextView
	get() = (this as b_2).findTimeText()

val Fragment.timeText: TextView
	get() = (this as b_2).findTimeText()

private fun b_2.findTimeText(): TextView {
	return findViewByIdCached(this, R.id.tv_time, TextView::class.java)
}
