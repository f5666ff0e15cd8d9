package app.tormevel.views3

import android.app.Activity
import android.widget.ImageView
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The receiver is cast to AndroidExtensionsBase, so calling this on an Activity that is not an AndroidExtensionsBase throws
 * ClassCastException; the lookup goes through findViewByIdCached rather than findViewById.
 */
fun Activity.findIvTop(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_top, ImageView::class.java) }

/**
 * Same cast rule as the Activity version; a Fragment that is not an AndroidExtensionsBase throws ClassCastException.
 */
fun Fragment.findIvTop(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_top, ImageView::class.java) }

private fun AndroidExtensionsBase.findIvTop(): ImageView = findViewByIdCached(this, R.id.iv_top, ImageView::class.java)

fun Activity.findListView(): ListView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.listView, ListView::class.java) }

fun Fragment.findListView(): ListView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.listView, ListView::class.java) }

private fun AndroidExtensionsBase.findListView(): ListView = findViewByIdCached(this, R.id.listView, ListView::class.java)
