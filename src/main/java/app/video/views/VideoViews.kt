/*
 * Gives an inflated video-screen View typed access to its top image, ad banner, video list, scroll
 * container, state layout, title and title-bar marks, using ids from the lorlevia R. Each getter
 * stores nothing and runs ViewFinder.findView on every read.
 */
package app.video.views

import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.lorlevia.R
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

val View.videoTopImage: ImageView
    get() = ViewFinder.findView(this, R.id.iv_video_top, ImageView::class.java)

val View.adBannerView: PosterBannerView
    get() = ViewFinder.findView(this, R.id.pbv_ad, PosterBannerView::class.java)

val View.homeVideoList: RecyclerView
    get() = ViewFinder.findView(this, R.id.rlv_home_video, RecyclerView::class.java)

/**
 * The widget types come only from these declarations, so changing a widget's class in the layout
 * means changing its getter's type here too.
 */
val View.videoScrollView: NestedScrollView
    get() = ViewFinder.findView(this, R.id.scr_video, NestedScrollView::class.java)

val View.stateLayout: ProgressFrameLayout
    get() = ViewFinder.findView(this, R.id.state_layout, ProgressFrameLayout::class.java)

val View.videoTitleView: TitleView
    get() = ViewFinder.findView(this, R.id.title_video, TitleView::class.java)

val View.rightRedView: View
    get() = ViewFinder.findView(this, R.id.v_right_red, View::class.java)

val View.titleLineView: View
    get() = ViewFinder.findView(this, R.id.v_title_line, View::class.java)
