package home.live.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.kanyun.kace.ViewFinder

/**
 * Ids here come from two modules, LorleViaIds and DuiaMockViewIds, and each lookup must use the
 * module whose layout holds the view.
 */
fun View.getLiveTipsLayout(): ConstraintLayout {
    return ViewFinder.findView(this, LorleViaIds.cl_home_live_tips, ConstraintLayout::class.java)
}

fun View.getLiveTagImage(): ImageView {
    return ViewFinder.findView(this, LorleViaIds.iv_live_tag, ImageView::class.java)
}

fun View.getRedPackageAnimation(): LottieAnimationView {
    return ViewFinder.findView(this, LorleViaIds.iv_red_package, LottieAnimationView::class.java)
}

/**
 * tv_content is taken from DuiaMockViewIds, not LorleViaIds, unlike the live tag and people count.
 */
fun View.getContentText(): TextView {
    return ViewFinder.findView(this, DuiaMockViewIds.tv_content, TextView::class.java)
}

fun View.getPeopleNumText(): TextView {
    return ViewFinder.findView(this, LorleViaIds.tv_people_num, TextView::class.java)
}

/**
 * tv_time is resolved from DuiaMockViewIds; a same-named getter in another package uses a
 * different id.
 */
fun View.getTimeText(): TextView {
    return ViewFinder.findView(this, DuiaMockViewIds.tv_time, TextView::class.java)
}
