/*
 * Gives Activity and Fragment receivers lookups for two TextViews whose ids come from the living
 * SDK module's R class. Each public wrapper casts its receiver to AndroidExtensionsBase, which
 * throws ClassCastException if the receiver isn't one. It then calls a private inline helper that
 * runs findViewByIdCached with the id and TextView class.
 */
package view.finders.living

import android.app.Activity
import android.widget.TextView
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

fun Activity.findCloseLivingText(): TextView = (this as AndroidExtensionsBase).findCloseLivingText()

private inline fun AndroidExtensionsBase.findCloseLivingText(): TextView {
  return findViewByIdCached(this, R.id.tv_closeLiving, TextView::class.java)
}

fun androidx.fragment.app.Fragment.findCloseLivingText(): TextView =
    (this as AndroidExtensionsBase).findCloseLivingText()

fun Activity.findCloseTitleText(): TextView = (this as AndroidExtensionsBase).findCloseTitleText()

private inline fun AndroidExtensionsBase.findCloseTitleText(): TextView {
  return findViewByIdCached(this, R.id.tv_close_title, TextView::class.java)
}

fun androidx.fragment.app.Fragment.findCloseTitleText(): TextView = (this as AndroidExtensionsBase).findCloseTitleText()
