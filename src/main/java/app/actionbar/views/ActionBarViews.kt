package app.actionbar.views

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The result is typed as TextView, so tv_action must be a TextView in every layout this activity
 * uses. An Activity that is not an AndroidExtensionsBase throws ClassCastException here.
 */
fun Activity.getActionText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action, TextView::class.java)

/**
 * This casts the Fragment, not its Activity. It throws when the fragment is not an AndroidExtensionsBase.
 */
fun Fragment.getActionTextFromFragment(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action, TextView::class.java)

private fun AndroidExtensionsBase.findActionText(): TextView {
    return findViewByIdCached(this, R.id.tv_action, TextView::class.java)
}

/**
 * The same tv_title id is also read in the dialog package, so renaming it in the layout affects
 * both places.
 */
fun Activity.getTitleText(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

fun Fragment.getTitleTextFromFragment(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private fun AndroidExtensionsBase.findTitleText(): TextView {
    return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}

fun Activity.getLineView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)

fun Fragment.getLineViewFromFragment(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)

private fun AndroidExtensionsBase.findLineView(): View {
    return findViewByIdCached(this, R.id.v_line, View::class.java)
}

fun Activity.getReplaceView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace, View::class.java)

fun Fragment.getReplaceViewFromFragment(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace, View::class.java)

private fun AndroidExtensionsBase.findReplaceView(): View {
    return findViewByIdCached(this, R.id.v_replace, View::class.java)
}
