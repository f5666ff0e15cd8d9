/*
 * Maps each view id of one layout, taken from com.evdanix.cyleria.R, to three same-named read-only
 * extension properties for Activity, Fragment and AndroidExtensionsBase receivers. Each getter
 * keeps no state and forwards the receiver, the id and the expected view class to
 * findViewByIdCached on every read. The Activity and Fragment getters cast their receiver to
 * AndroidExtensionsBase first, so the receiver itself must implement it. The private getters call
 * through directly.
 */
package ui.qbankmore

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

//错题清理
val Activity.wrongClearLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.qbank_cl_more_wrong_clear, ConstraintLayout::class.java)
/**
 * As in the Activity version, the fragment itself must implement AndroidExtensionsBase, or this cast fails at
 * runtime.
 */
val Fragment.wrongClearLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.qbank_cl_more_wrong_clear, ConstraintLayout::class.java)
/**
 * The receiver type already provides findViewByIdCached, so this variant has no cast and cannot
 * fail with ClassCastException.
 */
private val AndroidExtensionsBase.wrongClearLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.qbank_cl_more_wrong_clear, ConstraintLayout::class.java)

//错题导出
val Activity.wrongExportLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.qbank_cl_more_wrong_export, ConstraintLayout::class.java)
/**
 * The export row uses its own ConstraintLayout id, distinct from the clear row above; both rows
 * are read the same way.
 */
val Fragment.wrongExportLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.qbank_cl_more_wrong_export, ConstraintLayout::class.java)
private val AndroidExtensionsBase.wrongExportLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.qbank_cl_more_wrong_export, ConstraintLayout::class.java)

//错题移除开关
val Activity.wrongRightRemoveLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.qbank_cl_more_wrong_right_remove, ConstraintLayout::class.java)
/**
 * wrongRightRemoveLayout and wrongRightRemoveStateImage below are two ids for one switch: the row
 * container and the ImageView that shows its state. Nothing here links the two, so callers must
 * update the image themselves.
 */
val Fragment.wrongRightRemoveLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.qbank_cl_more_wrong_right_remove, ConstraintLayout::class.java)
private val AndroidExtensionsBase.wrongRightRemoveLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.qbank_cl_more_wrong_right_remove, ConstraintLayout::class.java)

//错题移除开关状态
val Activity.wrongRightRemoveStateImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.qbank_iv_more_wrong_right_remove_state, ImageView::class.java)
val Fragment.wrongRightRemoveStateImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.qbank_iv_more_wrong_right_remove_state, ImageView::class.java)
private val AndroidExtensionsBase.wrongRightRemoveStateImage: ImageView
    get() = findViewByIdCached(this, R.id.qbank_iv_more_wrong_right_remove_state, ImageView::class.java)

/**
 * Generic names such as textView, textView1 and textView2 are top-level in ui.qbankmore. Importing
 * a same-named extension for the same receiver type from another package can make a call ambiguous
 * at compile time.
 */
val Activity.textView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.textView, TextView::class.java)
val Fragment.textView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.textView, TextView::class.java)
private val AndroidExtensionsBase.textView: TextView
    get() = findViewByIdCached(this, R.id.textView, TextView::class.java)

/**
 * textView1 differs from textView only in the id it passes.
 */
val Activity.textView1: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.textView1, TextView::class.java)
val Fragment.textView1: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.textView1, TextView::class.java)
private val AndroidExtensionsBase.textView1: TextView
    get() = findViewByIdCached(this, R.id.textView1, TextView::class.java)

/**
 * textView2 likewise differs only in its id, R.id.textView2.
 */
val Activity.textView2: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.textView2, TextView::class.java)
val Fragment.textView2: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.textView2, TextView::class.java)
private val AndroidExtensionsBase.textView2: TextView
    get() = findViewByIdCached(this, R.id.textView2, TextView::class.java)

//图片
val Activity.imageView: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.imageView, ImageView::class.java)
/**
 * This resolves R.id.imageView from com.evdanix.cyleria.R. A same-named id in another module's R is
 * a distinct reference.
 */
val Fragment.imageView: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.imageView, ImageView::class.java)
/**
 * Since this getter is private, code outside this file that holds an AndroidExtensionsBase reaches
 * the imageView view only through the public Activity or Fragment getters.
 */
private val AndroidExtensionsBase.imageView: ImageView
    get() = findViewByIdCached(this, R.id.imageView, ImageView::class.java)

/**
 * imageView2 follows the same three-getter pattern. The private AndroidExtensionsBase variant is reachable only from
 * this file.
 */
val Activity.imageView2: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.imageView2, ImageView::class.java)
val Fragment.imageView2: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.imageView2, ImageView::class.java)
/**
 * Each read returns whatever findViewByIdCached yields for R.id.imageView2 on this receiver;
 * nothing is stored here between reads.
 */
private val AndroidExtensionsBase.imageView2: ImageView
    get() = findViewByIdCached(this, R.id.imageView2, ImageView::class.java)
