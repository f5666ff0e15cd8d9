/*
 * Extension functions that give an Activity or Fragment typed access to the player screen's close
 * image, end text and play container. Each public function casts its receiver to
 * AndroidExtensionsBase and delegates to a private helper. That helper calls findViewByIdCached
 * with one id and one view class.
 */
package app.living.play

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase

import duia.living.sdk.R

fun Activity.findFlCloseImage(): ImageView {
    return findFlCloseImage(this as AndroidExtensionsBase)
}

fun Fragment.findFlCloseImage(): ImageView {
    return findFlCloseImage(this as AndroidExtensionsBase)
}

/**
 * Uses the same cached lookup through AndroidExtensionsBase as the other helpers in this file.
 */
private fun findFlCloseImage(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_fl_close, ImageView::class.java)
}

fun Activity.findFlEndText(): TextView {
    return findFlEndText(this as AndroidExtensionsBase)
}

fun Fragment.findFlEndText(): TextView {
    return findFlEndText(this as AndroidExtensionsBase)
}

private fun findFlEndText(owner: AndroidExtensionsBase): TextView {
    // The id iv_fl_end is requested as a TextView, so callers get text APIs for it.
    return owner.findViewByIdCached(owner, R.id.iv_fl_end, TextView::class.java)
}

fun Activity.findPlayContainer(): FrameLayout {
    return findPlayContainer(this as AndroidExtensionsBase)
}

fun Fragment.findPlayContainer(): FrameLayout {
    return findPlayContainer(this as AndroidExtensionsBase)
}

private fun findPlayContainer(owner: AndroidExtensionsBase): FrameLayout {
    // rl_play_container is typed as FrameLayout here, and the class literal decides the return
    // type of both wrappers.
    return owner.findViewByIdCached(owner, R.id.rl_play_container, FrameLayout::class.java)
}
