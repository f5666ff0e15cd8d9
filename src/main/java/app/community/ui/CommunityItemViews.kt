/*
 * Gives Activity and Fragment typed access to the text views and plain views of a community item
 * layout, one getter per id and receiver type. Each public getter casts its receiver to
 * AndroidExtensionsBase, then calls findViewByIdCached with that receiver, an id and the class
 * matching its return type. The private AndroidExtensionsBase forms make the same call without the
 * cast.
 */
package app.community.ui

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * R here is com.evdanix.community.R, a different resource class from the other files' ids.
 */
fun Activity.getActionText(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action, TextView::class.java)
}

fun Fragment.getActionText(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_action, TextView::class.java)
}

private fun AndroidExtensionsBase.getActionText(): TextView {
    return findViewByIdCached(this, R.id.tv_action, TextView::class.java)
}

/**
 * tv_content and tv_action are both TextView lookups. Putting the wrong id in one getter would
 * quietly return the other view with no type error to flag it.
 */
fun Activity.getContentText(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)
}

fun Fragment.getContentText(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, TextView::class.java)
}

private fun AndroidExtensionsBase.getContentText(): TextView {
    return findViewByIdCached(this, R.id.tv_content, TextView::class.java)
}

/**
 * getTitleText looks up tv_title from com.evdanix.community.R; the course card title uses
 * ai_view_course_tv_title from a different R class.
 */
fun Activity.getTitleText(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}

fun Fragment.getTitleText(): TextView {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}

private fun AndroidExtensionsBase.getTitleText(): TextView {
    return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}

/**
 * Declared as plain View, so any caller needing a subclass member has to cast the result.
 */
fun Activity.getLine(): View {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)
}

/**
 * As with every Fragment form here, a fragment that is not an AndroidExtensionsBase throws at the cast.
 */
fun Fragment.getLine(): View {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)
}

private fun AndroidExtensionsBase.getLine(): View {
    return findViewByIdCached(this, R.id.v_line, View::class.java)
}

/**
 * v_replace is also requested with View::class.java. Its Activity, Fragment and private forms must
 * keep the same id and class.
 */
fun Activity.getReplaceView(): View {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace, View::class.java)
}

fun Fragment.getReplaceView(): View {
    return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace, View::class.java)
}

/**
 * Needs no cast because the receiver already has the type findViewByIdCached is called on. Only
 * code in this file can call it.
 */
private fun AndroidExtensionsBase.getReplaceView(): View {
    return findViewByIdCached(this, R.id.v_replace, View::class.java)
}
