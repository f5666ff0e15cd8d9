package jalberex

import android.app.Activity
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.solsatia.core.view.FullScreenVideoView
import com.evdanix.solsatia.core.view.VideoControlRecyclerView
import com.kanyun.kace.AndroidExtensionsBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import duia.lorlevia.solsatia.R

/**
 * The cast throws ClassCastException if this Activity does not implement AndroidExtensionsBase. Only use these
 * getters on such activities.
 */
val Activity.toolBar:View
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_t_bar, View::class.java) }

val Activity.progressLayout: ProgressFrameLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.jalberex_pfl, ProgressFrameLayout::class.java) }

val Activity.refreshLayout: SmartRefreshLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.jalberex_refresh_srl, SmartRefreshLayout::class.java) }

/**
 * groupRecyclerView and videoRecyclerView read different ids. Only the second is typed as
 * VideoControlRecyclerView.
 */
val Activity.groupRecyclerView: RecyclerView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.jalberex_group_rv, RecyclerView::class.java) }

val Activity.videoRecyclerView: VideoControlRecyclerView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.jalberex_rv, VideoControlRecyclerView::class.java) }

val Activity.newLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.jalberex_new_ll, LinearLayout::class.java) }

val Activity.fullScreenVideo: FullScreenVideoView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_fullscreenvideoview, FullScreenVideoView::class.java) }

/**
 * The Fragment getters repeat the Activity ones with the same ids and casts. A Fragment that is
 * not an AndroidExtensionsBase throws the same way. Change both sets together when an id or type changes.
 */
val Fragment.toolBar:View
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_t_bar, View::class.java) }

val Fragment.progressLayout: ProgressFrameLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.jalberex_pfl, ProgressFrameLayout::class.java) }

val Fragment.refreshLayout: SmartRefreshLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.jalberex_refresh_srl, SmartRefreshLayout::class.java) }

val Fragment.groupRecyclerView: RecyclerView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.jalberex_group_rv, RecyclerView::class.java) }

val Fragment.videoRecyclerView: VideoControlRecyclerView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.jalberex_rv, VideoControlRecyclerView::class.java) }

val Fragment.newLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.jalberex_new_ll, LinearLayout::class.java) }

val Fragment.fullScreenVideo: FullScreenVideoView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tp_fullscreenvideoview, FullScreenVideoView::class.java) }

/**
 * These private getters skip the cast for code in this file that already holds an AndroidExtensionsBase. They must
 * keep the same ids and types as the public Activity and Fragment getters above.
 */
private val AndroidExtensionsBase.toolBar:View
    get() = findViewByIdCached(this, R.id.v_t_bar, View::class.java)

private val AndroidExtensionsBase.progressLayout: ProgressFrameLayout
    get() = findViewByIdCached(this, R.id.jalberex_pfl, ProgressFrameLayout::class.java)

private val AndroidExtensionsBase.refreshLayout: SmartRefreshLayout
    get() = findViewByIdCached(this, R.id.jalberex_refresh_srl, SmartRefreshLayout::class.java)

private val AndroidExtensionsBase.groupRecyclerView: RecyclerView
    get() = findViewByIdCached(this, R.id.jalberex_group_rv, RecyclerView::class.java)

private val AndroidExtensionsBase.videoRecyclerView: VideoControlRecyclerView
    get() = findViewByIdCached(this, R.id.jalberex_rv, VideoControlRecyclerView::class.java)

private val AndroidExtensionsBase.newLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.jalberex_new_ll, LinearLayout::class.java)

private val AndroidExtensionsBase.fullScreenVideo: FullScreenVideoView
    get() = findViewByIdCached(this, R.id.tp_fullscreenvideoview, FullScreenVideoView::class.java)
