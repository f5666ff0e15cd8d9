package app.tormevel.views3

import android.app.Activity
import android.widget.ImageView
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.b_2

/**
 * The receiver is cast to b_2, so calling this on an Activity that is not a b_2 throws
 * ClassCastException; the lookup goes through findViewByIdCached rather than findViewById.
 */
fun Activity.findIvTop(): ImageView = (this as b_2).let { it.findViewByIdCached(it, R.id.iv_top, ImageView::class.java) }

/**
 * Same cast rule as the Activity version; a Fragment that is not a b_2 throws ClassCastException.
 */
fun Fragment.findIvTop(): ImageView = (this as b_2).let { it.findViewByIdCached(it, R.id.iv_top, ImageView::class.java) }

private fun b_2.findIvTop(): ImageView = findViewByIdCached(this, R.id.iv_top, ImageView::class.java)

fun Activity.findListView(): ListView = (this as b_2).let { it.findViewByIdCached(it, R.id.listView, ListView::class.java) }

fun Fragment.findListView(): ListView = (this as b_2).let { it.findViewByIdCached(it, R.id.listView, ListView::class.java) }

private fun b_2.findListView(): ListView = findViewByIdCached(this, R.id.listView, ListView::class.java)
