/*
 * Extension getters for the gesture layout's light and volume icons, its three RelativeLayout
 * containers, its percentage and time TextViews and its two ProgressBars. Every public getter
 * casts its Activity or Fragment receiver to AndroidExtensionsBase. It then asks that owner's
 * findViewByIdCached for a fixed R.id and view class, passing the owner again as the first
 * argument. The private find* counterparts skip the cast because their receiver already has that
 * type. The Activity and Fragment versions of each view use the same id and class, so either host
 * gets the same kind of view back.
 */
package living.view.gesture

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * Casts to AndroidExtensionsBase and throws if the activity does not implement it; the other getters here follow the
 * same pattern.
 */
fun Activity.getGestureLightIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gesture_iv_player_light, ImageView::class.java)
}

/**
 * Fragment counterpart of the light-icon getter; the cast throws ClassCastException when the
 * fragment does not implement AndroidExtensionsBase.
 */
fun Fragment.getGestureLightIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gesture_iv_player_light, ImageView::class.java)
}

/**
 * The receiver is already the owner, so this lookup needs no cast; it passes itself as the first
 * argument, just as the public getters pass the cast owner.
 */
private fun AndroidExtensionsBase.findGestureLightIcon(): ImageView {
    return findViewByIdCached(this, R.id.gesture_iv_player_light, ImageView::class.java)
}

/**
 * Reads gesture_iv_player_volume, the volume counterpart of the light-icon lookup above, with the
 * same cast that throws for hosts lacking AndroidExtensionsBase.
 */
fun Activity.getGestureVolumeIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gesture_iv_player_volume, ImageView::class.java)
}

fun Fragment.getGestureVolumeIcon(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gesture_iv_player_volume, ImageView::class.java)
}

private fun AndroidExtensionsBase.findGestureVolumeIcon(): ImageView {
    return findViewByIdCached(this, R.id.gesture_iv_player_volume, ImageView::class.java)
}

/**
 * The class argument fixes the returned type as RelativeLayout; the light, progress and volume
 * layout getters all use this same class.
 */
fun Activity.getGestureLightLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gesture_light_layout, RelativeLayout::class.java)
}

fun Fragment.getGestureLightLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gesture_light_layout, RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.findGestureLightLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.gesture_light_layout, RelativeLayout::class.java)
}

/**
 * The progress container follows the same cast-and-lookup path as the light and volume layouts,
 * with gesture_progress_layout as the id.
 */
fun Activity.getGestureProgressLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gesture_progress_layout, RelativeLayout::class.java)
}

fun Fragment.getGestureProgressLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gesture_progress_layout, RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.findGestureProgressLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.gesture_progress_layout, RelativeLayout::class.java)
}

fun Activity.getGestureVolumeLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gesture_volume_layout, RelativeLayout::class.java)
}

fun Fragment.getGestureVolumeLayout(): RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.gesture_volume_layout, RelativeLayout::class.java)
}

private fun AndroidExtensionsBase.findGestureVolumeLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.gesture_volume_layout, RelativeLayout::class.java)
}

/**
 * Looks up geture_tv_light_percentage; the light percentage, progress time and volume percentage
 * getters all use ids spelled with geture rather than gesture.
 */
fun Activity.getGestureLightPercentage(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.geture_tv_light_percentage, TextView::class.java)
}

fun Fragment.getGestureLightPercentage(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.geture_tv_light_percentage, TextView::class.java)
}

private fun AndroidExtensionsBase.findGestureLightPercentage(): TextView {
    return findViewByIdCached(this, R.id.geture_tv_light_percentage, TextView::class.java)
}

/**
 * The time text comes from tv_geture_progress_time, where the tv prefix comes first, unlike the
 * two percentage ids that start with geture_tv.
 */
fun Activity.getGestureProgressTime(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_geture_progress_time, TextView::class.java)
}

fun Fragment.getGestureProgressTime(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.tv_geture_progress_time, TextView::class.java)
}

private fun AndroidExtensionsBase.findGestureProgressTime(): TextView {
    return findViewByIdCached(this, R.id.tv_geture_progress_time, TextView::class.java)
}

/**
 * The volume percentage text pairs with the light percentage getter above and uses the same
 * TextView class.
 */
fun Activity.getGestureVolumePercentage(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.geture_tv_volume_percentage, TextView::class.java)
}

fun Fragment.getGestureVolumePercentage(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.geture_tv_volume_percentage, TextView::class.java)
}

private fun AndroidExtensionsBase.findGestureVolumePercentage(): TextView {
    return findViewByIdCached(this, R.id.geture_tv_volume_percentage, TextView::class.java)
}

/**
 * Unlike the other getters, this name has no gesture prefix; it resolves pb_light as a
 * ProgressBar.
 */
fun Activity.getLightProgress(): ProgressBar {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.pb_light, ProgressBar::class.java)
}

fun Fragment.getLightProgress(): ProgressBar {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.pb_light, ProgressBar::class.java)
}

private fun AndroidExtensionsBase.findLightProgress(): ProgressBar {
    return findViewByIdCached(this, R.id.pb_light, ProgressBar::class.java)
}

/**
 * Resolves pb_voice as a ProgressBar; the Fragment version and the private find variant below use
 * the same id.
 */
fun Activity.getVoiceProgress(): ProgressBar {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.pb_voice, ProgressBar::class.java)
}

fun Fragment.getVoiceProgress(): ProgressBar {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.pb_voice, ProgressBar::class.java)
}

/**
 * Like every private lookup here, it calls findViewByIdCached on itself, so the receiver is both
 * the owner and the first argument.
 */
private fun AndroidExtensionsBase.findVoiceProgress(): ProgressBar {
    return findViewByIdCached(this, R.id.pb_voice, ProgressBar::class.java)
}
