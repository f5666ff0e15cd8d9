/*
 * Extension functions on View that each fetch one child of the main screen layout by resource id
 * through findViewById. The declared return type sets the type the result is cast to. Nothing is
 * cached, so each call searches the receiver's subtree again. The receiver must be the inflated
 * layout or an ancestor that holds these ids.
 */
package tormevel.views.main

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.shizhefei.view.indicator.FixedIndicatorView
import com.shizhefei.view.viewpager.SViewPager

fun View.findRlTopLayout():ConstraintLayout{
    return this.findViewById(R.id.rl_top_layout)
}
fun View.findIvBackWhite():ImageView{
    return this.findViewById(R.id.iv_back_white)
}
fun View.findIvBackBlack():ImageView{
    return this.findViewById(R.id.iv_back_black)
}
fun View.findTvTitle():TextView{
    return this.findViewById(R.id.tv_title)
}
fun View.findIvZxWhite():ImageView{
    return this.findViewById(R.id.iv_zx_white)
}
fun View.findIvZxBlack():ImageView{
    return this.findViewById(R.id.iv_zx_black)
}
fun View.findIvStartkidsTip():ImageView{
    return this.findViewById(R.id.iv_startkids_tip)
}
/**
 * The return type is LottieAnimationView, so the element with this id in the layout must be a
 * Lottie view, not a plain image view.
 */
fun View.findSdvRedGif():LottieAnimationView{
    return this.findViewById(R.id.sdv_red_gif)
}
fun View.findIvDownloadWhite():ImageView{
    return this.findViewById(R.id.iv_download_white)
}
fun View.findIvDownloadBlack():ImageView{
    return this.findViewById(R.id.iv_download_black)
}
/**
 * These three use plain View as the return type, so callers get only View members such as
 * visibility and click listeners unless they cast.
 */
fun View.findVRight3():View{
    return this.findViewById(R.id.v_right_3)
}
fun View.findVRight1():View{
    return this.findViewById(R.id.v_right_1)
}
fun View.findVRight2():View{
    return this.findViewById(R.id.v_right_2)
}
fun View.findViewIndicator():FixedIndicatorView{
    return this.findViewById(R.id.view_indicator)
}
fun View.findViewPager():SViewPager{
    return this.findViewById(R.id.viewPager)
}
fun View.findOProgressLayout():ProgressFrameLayout{
    return this.findViewById(R.id.o_progress_layout)
}
fun View.findFlContainer():FrameLayout{
    return this.findViewById(R.id.fl_container)
}
