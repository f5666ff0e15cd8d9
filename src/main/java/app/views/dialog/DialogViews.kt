/*
 * Binds two icons, a title text, a replaceable title slot and a WheelView of a dialog layout to
 * Activity and Fragment as extension properties. Each id comes from the recruit module's R class.
 * Each getter delegates to findViewByIdCached with the owner, that id and the expected class, so
 * the type a caller receives matches the class passed in. Public getters cast the receiver to
 * AndroidExtensions first, while the private ones already take that receiver type.
 */
package app.views.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.tool_core.view.wheelview.WheelView
import com.kanyun.kace.AndroidExtensions

/**
 * The icon id is passed with ImageView::class.java, so the view that is found is returned as an
 * ImageView.
 */
val Activity.ivCancel: ImageView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.iv_cancel, android.widget.ImageView::class.java)
val Fragment.ivCancel: ImageView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.iv_cancel, android.widget.ImageView::class.java)
private val com.kanyun.kace.AndroidExtensions.ivCancel: ImageView get() = findViewByIdCached(this, com.evdanix.recruit.R.id.iv_cancel, android.widget.ImageView::class.java)
val Activity.ivSure: ImageView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.iv_sure, android.widget.ImageView::class.java)
val Fragment.ivSure: ImageView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.iv_sure, android.widget.ImageView::class.java)
private val com.kanyun.kace.AndroidExtensions.ivSure: ImageView get() = findViewByIdCached(this, com.evdanix.recruit.R.id.iv_sure, android.widget.ImageView::class.java)
val Activity.tvDialogTitle: TextView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.tv_dialog_title, android.widget.TextView::class.java)
val Fragment.tvDialogTitle: TextView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.tv_dialog_title, android.widget.TextView::class.java)
private val com.kanyun.kace.AndroidExtensions.tvDialogTitle: TextView get() = findViewByIdCached(this, com.evdanix.recruit.R.id.tv_dialog_title, android.widget.TextView::class.java)
/**
 * Only this view is typed View?, so code reading it must check for null, while the rest are
 * declared non-null.
 */
val Activity.vReplaceTitle: View? get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.v_replace_title, android.view.View::class.java)
val Fragment.vReplaceTitle: View? get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.v_replace_title, android.view.View::class.java)
private val com.kanyun.kace.AndroidExtensions.vReplaceTitle: View? get() = findViewByIdCached(this, com.evdanix.recruit.R.id.v_replace_title, android.view.View::class.java)
/**
 * WheelView comes from the tool_core module and is referenced through the import, unlike the fully
 * qualified classes on the other lines.
 */
val Activity.wheelFirst: WheelView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.wheel_first, WheelView::class.java)
val Fragment.wheelFirst: WheelView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.wheel_first, WheelView::class.java)
private val com.kanyun.kace.AndroidExtensions.wheelFirst: WheelView get() = findViewByIdCached(this, com.evdanix.recruit.R.id.wheel_first, WheelView::class.java)
