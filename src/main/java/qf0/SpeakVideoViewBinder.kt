/*
 * Gives a View typed access to a title bar, a refresh layout, two recyclers, a progress layout, a
 * full-screen video view and a linear layout, each found by resource id when read. Nothing is
 * stored here, and every getter is inline, so the lookup call is copied into each call site.
 */
package qf0

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.solsatia.core.view.FullScreenVideoView
import com.evdanix.solsatia.core.view.VideoControlRecyclerView
import com.kanyun.kace.ViewFinder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import duia.lorlevia.solsatia.R

// Views are looked up through the kace view cache of the given view.
inline val View.titleBar: View
    get() = ViewFinder.findView(this, R.id.v_t_bar, View::class.java)


/**
 * The SmartRefreshLayout class argument sets the return type, so callers reach the refresh API
 * without casting.
 */
inline val View.speakRefreshLayout: SmartRefreshLayout
    get() = ViewFinder.findView(this, R.id.jalberex_refresh_srl, SmartRefreshLayout::class.java)


inline val View.speakGroupRecycler: RecyclerView
    get() = ViewFinder.findView(this, R.id.jalberex_group_rv, RecyclerView::class.java)


/**
 * Typed as VideoControlRecyclerView rather than RecyclerView. It uses a different id from
 * speakGroupRecycler, and swapping the two would still compile.
 */
inline val View.speakRecycler: VideoControlRecyclerView
    get() = ViewFinder.findView(this, R.id.jalberex_rv, VideoControlRecyclerView::class.java)


inline val View.speakProgressLayout: ProgressFrameLayout
    get() = ViewFinder.findView(this, R.id.jalberex_pfl, ProgressFrameLayout::class.java)


inline val View.fullScreenVideoView: FullScreenVideoView
    get() = ViewFinder.findView(this, R.id.tp_fullscreenvideoview, FullScreenVideoView::class.java)


inline val View.speakNewLayout: LinearLayout
    get() = ViewFinder.findView(this, R.id.jalberex_new_ll, LinearLayout::class.java)
