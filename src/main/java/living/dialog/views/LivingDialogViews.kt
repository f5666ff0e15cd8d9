package living.dialog.views

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * @see duia.living.sdk.R.id.dg_layout
 */
val Activity.dgLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dg_layout, RelativeLayout::class.java)

/**
 * @see duia.living.sdk.R.id.dg_layout
 */
val Fragment.dgLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dg_layout, RelativeLayout::class.java)

/**
 * Takes an AndroidExtensionsBase receiver directly, so it skips the cast that the public getters make. Callers must
 * already hold the AndroidExtensionsBase. The id and class here must stay the same as in the dgLayout getters, or
 * the two lookups disagree.
 */
private fun AndroidExtensionsBase.findDgLayout() = findViewByIdCached(this, R.id.dg_layout, RelativeLayout::class.java)

/**
 * @see duia.living.sdk.R.id.iv_close
 */
val Activity.ivClose: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * @see duia.living.sdk.R.id.iv_close
 */
val Fragment.ivClose: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * The class argument sets the returned type. If the layout changes iv_close to a different widget,
 * this and both ivClose getters must change together.
 */
private fun AndroidExtensionsBase.findIvClose() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * @see duia.living.sdk.R.id.rv_dg_content
 */
val Activity.rvDgContent: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_dg_content, RecyclerView::class.java)

/**
 * @see duia.living.sdk.R.id.rv_dg_content
 */
val Fragment.rvDgContent: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_dg_content, RecyclerView::class.java)

/**
 * Same lookup as rvDgContent, minus the cast. The public getters throw ClassCastException when the
 * Activity or Fragment does not implement AndroidExtensionsBase. This form moves that requirement onto the caller's
 * type.
 */
private fun AndroidExtensionsBase.findRvDgContent() = findViewByIdCached(this, R.id.rv_dg_content, RecyclerView::class.java)

/**
 * @see duia.living.sdk.R.id.tv_record_dg_title
 */
val Activity.tvRecordDgTitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_record_dg_title, TextView::class.java)

/**
 * @see duia.living.sdk.R.id.tv_record_dg_title
 */
val Fragment.tvRecordDgTitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_record_dg_title, TextView::class.java)

/**
 * Keep the id and TextView class in step with the tvRecordDgTitle getters. All three go through
 * the same cached lookup keyed on this receiver.
 */
private fun AndroidExtensionsBase.findTvRecordDgTitle() = findViewByIdCached(this, R.id.tv_record_dg_title, TextView::class.java)

/**
 * @see duia.living.sdk.R.id.v_line
 */
val Activity.vLine: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)

/**
 * @see duia.living.sdk.R.id.v_line
 */
val Fragment.vLine: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)

/**
 * View is the widest type, so no narrower widget methods are available on the result. The id must
 * match the vLine getters.
 */
private fun AndroidExtensionsBase.findVLine() = findViewByIdCached(this, R.id.v_line, View::class.java)
