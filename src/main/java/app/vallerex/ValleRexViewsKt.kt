package app.vallerex

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The ids here come from com.evdanix.lorlevia.R, not from the pdf or recruit modules.
 */
val Activity.tkCloseImage: ImageView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_tk_close, ImageView::class.java) }

val Fragment.tkCloseImage: ImageView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_tk_close, ImageView::class.java) }

private val AndroidExtensionsBase.tkCloseImage: ImageView
get() = findViewByIdCached(this, R.id.iv_tk_close, ImageView::class.java)

/**
 * A Fragment receiver is only usable if it is also an AndroidExtensionsBase, just like the Activity variant.
 */
val Activity.tkSubjectAllRecyclerView: RecyclerView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rlv_tk_subject_all, RecyclerView::class.java) }

val Fragment.tkSubjectAllRecyclerView: RecyclerView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.rlv_tk_subject_all, RecyclerView::class.java) }

private val AndroidExtensionsBase.tkSubjectAllRecyclerView: RecyclerView
get() = findViewByIdCached(this, R.id.rlv_tk_subject_all, RecyclerView::class.java)
