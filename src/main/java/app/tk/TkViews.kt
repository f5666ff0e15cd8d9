package app.tk

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups; the receiver is expected to implement the kace view cache.
fun Activity.getCloseIcon(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_tk_close, ImageView::class.java) }
/**
 * Same cast as the Activity form; a Fragment that does not implement AndroidExtensionsBase throws ClassCastException
 * here rather than returning null.
 */
fun Fragment.getCloseIcon(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_tk_close, ImageView::class.java) }



/**
 * Private and unreferenced in this file; the public Activity and Fragment forms resolve their own
 * lookups and never route through this one.
 */
private fun AndroidExtensionsBase.getCloseIcon():ImageView = findViewByIdCached(this,R.id.iv_tk_close,ImageView::class.java)
/**
 * Cast failure surfaces as ClassCastException at the call site; the cached lookup is keyed on the
 * receiver and R.id.rlv_tk_subject_half.
 */
fun Activity.getSubjectList(): RecyclerView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rlv_tk_subject_half, RecyclerView::class.java) }
fun Fragment.getSubjectList(): RecyclerView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rlv_tk_subject_half, RecyclerView::class.java) }



private fun AndroidExtensionsBase.getSubjectList():RecyclerView = findViewByIdCached(this,R.id.rlv_tk_subject_half,RecyclerView::class.java)
/**
 * Typed as plain View, so the caller can only use View methods on the result without its own cast.
 */
fun Activity.getClickView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_tk_click, View::class.java) }
fun Fragment.getClickView(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_tk_click, View::class.java) }



private fun AndroidExtensionsBase.getClickView():View = findViewByIdCached(this,R.id.v_tk_click,View::class.java)
