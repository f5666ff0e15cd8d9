package app.jalrorel

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/******  android.app.Activity  *******/
fun Activity.findJalroRelView(): ImageView? = (this as AndroidExtensionsBase).findJalroRelView
/**
 * The cast throws for receivers that are not AndroidExtensionsBase. A missing view yields null rather than an
 * exception.
 */
private inline val AndroidExtensionsBase.findJalroRelView: ImageView? get() = findViewByIdCached(this, R.id.iv_tape_anim, ImageView::class.java)

fun Activity.findSoundSettingText(): TextView? = (this as AndroidExtensionsBase).findSoundSettingText
private inline val AndroidExtensionsBase.findSoundSettingText: TextView? get() = findViewByIdCached(this, R.id.tv_go_sound_setting, TextView::class.java)

fun Activity.findHintText(): TextView? = (this as AndroidExtensionsBase).findHintText
/**
 * The id is spelled tv_hind, and the name must match the resource exactly.
 */
private inline val AndroidExtensionsBase.findHintText: TextView? get() = findViewByIdCached(this, R.id.tv_hind, TextView::class.java)


/******  androidx.fragment.app.Fragment *******/
fun Fragment.findJalroRelView(): ImageView? = (this as AndroidExtensionsBase).findJalroRelView

/**
 * This shares the Activity lookup and its AndroidExtensionsBase cast requirement.
 */
fun Fragment.findSoundSettingText(): TextView? = (this as AndroidExtensionsBase).findSoundSettingText

fun Fragment.findHintText(): TextView? = (this as AndroidExtensionsBase).findHintText
