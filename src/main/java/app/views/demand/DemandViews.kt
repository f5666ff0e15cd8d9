/*
 * Gives Activity and Fragment typed access to two RecyclerViews and two TextViews of a demand
 * screen through the kace lookup, keyed by recruit-module ids. Every getter body runs on each
 * property access. It hands the receiver, the id and the view class to findViewByIdCached, which
 * produces the result. The public getters first cast the receiver to AndroidExtensions, so a
 * Fragment or Activity that does not implement it fails with ClassCastException.
 */
package app.views.demand

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kanyun.kace.AndroidExtensions

/**
 * The RecyclerView is typed non-null, so the id must resolve to a RecyclerView in the layout the
 * owner has inflated.
 */
val Activity.rvDemandSalary: RecyclerView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.rv_demand_salary, androidx.recyclerview.widget.RecyclerView::class.java)
val Fragment.rvDemandSalary: RecyclerView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.rv_demand_salary, androidx.recyclerview.widget.RecyclerView::class.java)
/**
 * The private AndroidExtensions variants skip the cast because the receiver already has that type,
 * and they can be reached only from within this file.
 */
private val com.kanyun.kace.AndroidExtensions.rvDemandSalary: RecyclerView get() = findViewByIdCached(this, com.evdanix.recruit.R.id.rv_demand_salary, androidx.recyclerview.widget.RecyclerView::class.java)
val Activity.rvDemandScale: RecyclerView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.rv_demand_scale, androidx.recyclerview.widget.RecyclerView::class.java)
val Fragment.rvDemandScale: RecyclerView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.rv_demand_scale, androidx.recyclerview.widget.RecyclerView::class.java)
private val com.kanyun.kace.AndroidExtensions.rvDemandScale: RecyclerView get() = findViewByIdCached(this, com.evdanix.recruit.R.id.rv_demand_scale, androidx.recyclerview.widget.RecyclerView::class.java)
val Activity.tvDemandCancel: TextView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.tv_demand_cancel, android.widget.TextView::class.java)
val Fragment.tvDemandCancel: TextView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.tv_demand_cancel, android.widget.TextView::class.java)
private val com.kanyun.kace.AndroidExtensions.tvDemandCancel: TextView get() = findViewByIdCached(this, com.evdanix.recruit.R.id.tv_demand_cancel, android.widget.TextView::class.java)
val Activity.tvDemandEnsure: TextView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.tv_demand_ensure, android.widget.TextView::class.java)
val Fragment.tvDemandEnsure: TextView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.recruit.R.id.tv_demand_ensure, android.widget.TextView::class.java)
private val com.kanyun.kace.AndroidExtensions.tvDemandEnsure: TextView get() = findViewByIdCached(this, com.evdanix.recruit.R.id.tv_demand_ensure, android.widget.TextView::class.java)
