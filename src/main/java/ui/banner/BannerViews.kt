/*
 * Exposes three layout views as View extension properties, each one looked up through
 * ViewFinder.findView, starting from the receiver, on every read.
 */
package ui.banner

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.cyleria.R
import com.evdanix.posters.ui.PosterBannerView
import com.kanyun.kace.ViewFinder

val View.bannerCourseHome: PosterBannerView
    get() = ViewFinder.findView(this, R.id.banner_course_home, PosterBannerView::class.java)

val View.bannerListRoot: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.banner_list_root, ConstraintLayout::class.java)

/**
 * This maps to R.id.viewtop, while the viewTop property in ui.timeline uses R.id.view_top.
 */
val View.viewTop: View
    get() = ViewFinder.findView(this, R.id.viewtop, View::class.java)
