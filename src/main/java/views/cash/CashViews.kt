package views.cash

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.tool_core.view.TitleView
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

// Activities and fragments here are expected to implement the kace view cache, so lookups go through it.

val Activity.cashDetailList: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_cash_detail, RecyclerView::class.java)
/**
 * The ids here come from com.evdanix.integral.R. The fragment must implement AndroidExtensionsBase, or the cast throws.
 */
val Fragment.cashDetailList: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_cash_detail, RecyclerView::class.java)
private val AndroidExtensionsBase.cashDetailList: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_cash_detail, RecyclerView::class.java)

/**
 * This reads R.id.title_view. The integral views' titleView of the same name reads tv_title, so
 * the two must not be swapped by import.
 */
val Activity.titleView: TitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)
/**
 * This uses the same title_view id and type as the activity getter.
 */
val Fragment.titleView: TitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)
private val AndroidExtensionsBase.titleView: TitleView
    get() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)
