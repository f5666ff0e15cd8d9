package app.subject.views

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * 科目列表 view（通过 kace 缓存查找）
 */
val Activity.subjectRecyclerView: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rlv_tk_subject, RecyclerView::class.java)

/**
 * Each view has three getters. Activity and Fragment receivers must implement AndroidExtensionsBase, or the cast
 * throws ClassCastException.
 */
val Fragment.subjectRecyclerView: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rlv_tk_subject, RecyclerView::class.java)

/**
 * The private AndroidExtensionsBase variant lets code already typed as AndroidExtensionsBase skip the cast. All three resolve the same
 * id.
 */
private val AndroidExtensionsBase.subjectRecyclerView: RecyclerView
    get() = findViewByIdCached(this, R.id.rlv_tk_subject, RecyclerView::class.java)

/**
 * The tip view and its replacement below use separate ids and are looked up independently.
 */
val Activity.subjectTipView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tk_subject_tip, TextView::class.java)

val Fragment.subjectTipView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_tk_subject_tip, TextView::class.java)

private val AndroidExtensionsBase.subjectTipView: TextView
    get() = findViewByIdCached(this, R.id.tv_tk_subject_tip, TextView::class.java)

val Activity.subjectTipReplaceView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_tk_subject_tip_replace, View::class.java)

val Fragment.subjectTipReplaceView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_tk_subject_tip_replace, View::class.java)

private val AndroidExtensionsBase.subjectTipReplaceView: View
    get() = findViewByIdCached(this, R.id.v_tk_subject_tip_replace, View::class.java)
