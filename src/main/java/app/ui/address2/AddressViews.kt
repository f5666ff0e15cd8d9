/*
 * Exposes the address picker's two RecyclerViews and its TitleView as extension properties on
 * Activity and Fragment, each reading one id from RecruitIds. Every public getter casts its owner
 * to AndroidExtensionsBase and asks that owner's findViewByIdCached for the id and view class, so
 * the owner must implement that interface. The private AndroidExtensionsBase variants run the same
 * lookup without a cast.
 */
package app.ui.address2

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase
import com.evdanix.recruit.R.id as RecruitIds

/**
 * View accessors for the address picker, resolved through the owner's view cache.
 */
val Activity.addressMainList: RecyclerView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, RecruitIds.rv_address_main, RecyclerView::class.java) }

/**
 * Same lookup as the Activity getter. A Fragment that does not implement AndroidExtensionsBase
 * makes the cast throw ClassCastException.
 */
val Fragment.addressMainList: RecyclerView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, RecruitIds.rv_address_main, RecyclerView::class.java) }

private val AndroidExtensionsBase.addressMainList: RecyclerView
    get() = findViewByIdCached(this, RecruitIds.rv_address_main, RecyclerView::class.java)

val Activity.addressSubList: RecyclerView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, RecruitIds.rv_address_sub, RecyclerView::class.java) }

val Fragment.addressSubList: RecyclerView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, RecruitIds.rv_address_sub, RecyclerView::class.java) }

private val AndroidExtensionsBase.addressSubList: RecyclerView
    get() = findViewByIdCached(this, RecruitIds.rv_address_sub, RecyclerView::class.java)

/**
 * Reads RecruitIds.title_view, the same id that titleView in the content package reads.
 */
val Activity.titleView: TitleView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, RecruitIds.title_view, TitleView::class.java) }

val Fragment.titleView: TitleView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, RecruitIds.title_view, TitleView::class.java) }

private val AndroidExtensionsBase.titleView: TitleView
    get() = findViewByIdCached(this, RecruitIds.title_view, TitleView::class.java)
