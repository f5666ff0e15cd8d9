package app.ixnetro.view

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.b_2

/**
 * Each public accessor casts its Activity or Fragment to b_2 before calling findViewByIdCached, so
 * using it from a host that does not implement b_2 throws ClassCastException. The private b_2 form
 * below does the same lookup without a cast.
 */
val Activity.ivIxneTroSingle: SimpleDraweeView get() = (this as b_2).findViewByIdCached(this, R.id.iv_choose_sku_single, SimpleDraweeView::class.java)
val Fragment.ivIxneTroSingle: SimpleDraweeView get() = (this as b_2).findViewByIdCached(this, R.id.iv_choose_sku_single, SimpleDraweeView::class.java)
private val b_2.ivIxneTroSingle: SimpleDraweeView get() = findViewByIdCached(this, R.id.iv_choose_sku_single, SimpleDraweeView::class.java)

val Activity.tvIxneTroName: TextView get() = (this as b_2).findViewByIdCached(this, R.id.tv_choose_sku_name, TextView::class.java)
val Fragment.tvIxneTroName: TextView get() = (this as b_2).findViewByIdCached(this, R.id.tv_choose_sku_name, TextView::class.java)
private val b_2.tvIxneTroName: TextView get() = findViewByIdCached(this, R.id.tv_choose_sku_name, TextView::class.java)

/**
 * Typed as plain View, so the layout may use any widget for v_select.
 */
val Activity.vSelect: View get() = (this as b_2).findViewByIdCached(this, R.id.v_select, View::class.java)
val Fragment.vSelect: View get() = (this as b_2).findViewByIdCached(this, R.id.v_select, View::class.java)
private val b_2.vSelect: View get() = findViewByIdCached(this, R.id.v_select, View::class.java)
