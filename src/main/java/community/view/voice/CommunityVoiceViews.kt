/*
 * Exposes views of a voice layout as Activity and Fragment extension properties, each found by
 * resource id with findViewByIdCached. Both getters for a view cast to AndroidExtensionsBase and
 * share one private helper that holds the view's id and class. No getter stores a value, so every
 * read repeats the helper call.
 */
package community.view.voice

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Every accessor in this file requires the host Activity or Fragment to be an AndroidExtensionsBase; otherwise the
 * cast fails before any lookup.
 */
val Activity.leftImage: ImageView
	get() = (this as AndroidExtensionsBase).findLeftImage()

/**
 * Reading this on a Fragment calls the same helper as the Activity form, so the Fragment must
 * implement AndroidExtensionsBase too.
 */
val Fragment.leftImage: ImageView
	get() = (this as AndroidExtensionsBase).findLeftImage()

private fun AndroidExtensionsBase.findLeftImage(): ImageView {
	return findViewByIdCached(this, R.id.iv_left, ImageView::class.java)
}
val Activity.rightImage: ImageView
	get() = (this as AndroidExtensionsBase).findRightImage()

val Fragment.rightImage: ImageView
	get() = (this as AndroidExtensionsBase).findRightImage()

private fun AndroidExtensionsBase.findRightImage(): ImageView {
	return findViewByIdCached(this, R.id.iv_right, ImageView::class.java)
}
val Activity.voiceBackgroundImage: ImageView
	get() = (this as AndroidExtensionsBase).findVoiceBackgroundImage()

val Fragment.voiceBackgroundImage: ImageView
	get() = (this as AndroidExtensionsBase).findVoiceBackgroundImage()

private fun AndroidExtensionsBase.findVoiceBackgroundImage(): ImageView {
	return findViewByIdCached(this, R.id.iv_voicebg, ImageView::class.java)
}
val Activity.timeLayout: LinearLayout
	get() = (this as AndroidExtensionsBase).findTimeLayout()

val Fragment.timeLayout: LinearLayout
	get() = (this as AndroidExtensionsBase).findTimeLayout()

private fun AndroidExtensionsBase.findTimeLayout(): LinearLayout {
	// Callers get this view typed as LinearLayout, so LinearLayout::class.java here and the getter
	// types above must change together.
	return findViewByIdCached(this, R.id.ll_time, LinearLayout::class.java)
}
val Activity.voiceImage: SimpleDraweeView
	get() = (this as AndroidExtensionsBase).findVoiceImage()

val Fragment.voiceImage: SimpleDraweeView
	get() = (this as AndroidExtensionsBase).findVoiceImage()

private fun AndroidExtensionsBase.findVoiceImage(): SimpleDraweeView {
	// SimpleDraweeView comes from the Fresco library, so this helper makes the file depend on
	// Fresco as well as kace.
	return findViewByIdCached(this, R.id.sdv_voice, SimpleDraweeView::class.java)
}
val Activity.pushToTalkText: TextView
	get() = (this as AndroidExtensionsBase).findPushToTalkText()

val Fragment.pushToTalkText: TextView
	get() = (this as AndroidExtensionsBase).findPushToTalkText()

private fun AndroidExtensionsBase.findPushToTalkText(): TextView {
	// Like every helper here, this one is private to the file, so only the two getters above can
	// reach the tv_pushtotalk lookup.
	return findViewByIdCached(this, R.id.tv_pushtotalk, TextView::class.java)
}
val Activity.timeText: TextView
	get() = (this as AndroidExtensionsBase).findTimeText()

val Fragment.timeText: TextView
	get() = (this as AndroidExtensionsBase).findTimeText()

private fun AndroidExtensionsBase.findTimeText(): TextView {
	return findViewByIdCached(this, R.id.tv_time, TextView::class.java)
}
