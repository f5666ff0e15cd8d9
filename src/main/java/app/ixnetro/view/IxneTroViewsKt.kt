package app.ixnetro.view

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Each public accessor casts its Activity or Fragment to AndroidExtensionsBase before calling findViewByIdCached, so
 * using it from a host that does not implement AndroidExtensionsBase throws ClassCastException. The private AndroidExtensionsBase form
 * below does the same lookup without a cast.
 */
val Activity.ivIxneTroSingle: SimpleDraweeView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_choose_sku_single, SimpleDraweeView::class.java)
val Fragment.ivIxneTroSingle: SimpleDraweeView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_choose_sku_single, SimpleDraweeView::class.java)
private val AndroidExtensionsBase.ivIxneTroSingle: SimpleDraweeView get() = findViewByIdCached(this, R.id.iv_choose_sku_single, SimpleDraweeView::class.java)

val Activity.tvIxneTroName: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_choose_sku_name, TextView::class.java)
val Fragment.tvIxneTroName: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_choose_sku_name, TextView::class.java)
private val AndroidExtensionsBase.tvIxneTroName: TextView get() = findViewByIdCached(this, R.id.tv_choose_sku_name, TextView::class.java)

/**
 * Typed as plain View, so the layout may use any widget for v_select.
 */
val Activity.vSelect: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_select, View::class.java)
val Fragment.vSelect: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_select, View::class.java)
private val AndroidExtensionsBase.vSelect: View get() = findViewByIdCached(this, R.id.v_select, View::class.java)
