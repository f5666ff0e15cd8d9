package app.jalrorel

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.kanyun.kace.b_2

/******  android.app.Activity  *******/
fun Activity.findJalroRelView(): ImageView? = (this as b_2).findJalroRelView
/**
 * The cast throws for receivers that are not b_2. A missing view yields null rather than an
 * exception.
 */
private inline val b_2.findJalroRelView: ImageView? get() = findViewByIdCached(this, R.id.iv_tape_anim, ImageView::class.java)

fun Activity.findSoundSettingText(): TextView? = (this as b_2).findSoundSettingText
private inline val b_2.findSoundSettingText: TextView? get() = findViewByIdCached(this, R.id.tv_go_sound_setting, TextView::class.java)

fun Activity.findHintText(): TextView? = (this as b_2).findHintText
/**
 * The id is spelled tv_hind, and the name must match the resource exactly.
 */
private inline val b_2.findHintText: TextView? get() = findViewByIdCached(this, R.id.tv_hind, TextView::class.java)


/******  androidx.fragment.app.Fragment *******/
fun Fragment.findJalroRelView(): ImageView? = (this as b_2).findJalroRelView

/**
 * This shares the Activity lookup and its b_2 cast requirement.
 */
fun Fragment.findSoundSettingText(): TextView? = (this as b_2).findSoundSettingText

fun Fragment.findHintText(): TextView? = (this as b_2).findHintText
