package app.openclass.single

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * Every getter in this file has a receiver, which should be the inflated single open-class item or
 * a parent of it. The getters hold no state, so each read repeats the lookup through ViewFinder.findView.
 */
val View.findOpenclassContainer: ConstraintLayout
    get() {
        return ViewFinder.findView(this, R.id.ctl_openclass_single, ConstraintLayout::class.java)
    }

/**
 * The live cover and the plain cover below are separate ids with the same view type. Swapping
 * their ids would still compile.
 */
val View.findLivingCoverImage: SimpleDraweeView
    get() {
        return ViewFinder.findView(this, R.id.drawee_openclass_living_single, SimpleDraweeView::class.java)
    }

val View.findCoverImage: SimpleDraweeView
    get() {
        return ViewFinder.findView(this, R.id.drawee_openclass_single, SimpleDraweeView::class.java)
    }

val View.findLivingFrame: FrameLayout
    get() {
        return ViewFinder.findView(this, R.id.fl_openclass_living_single, FrameLayout::class.java)
    }

val View.findContentText: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_openclass_content_single, TextView::class.java)
    }

val View.findTimeText: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_openclass_single_time, TextView::class.java)
    }

val View.findStatusText: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_openclass_statue_single, TextView::class.java)
    }

val View.findSubscribeNumberText: TextView
    get() {
        return ViewFinder.findView(this, R.id.tv_subscribe_number_single, TextView::class.java)
    }

val View.findContentReplaceView: View
    get() {
        return ViewFinder.findView(this, R.id.v_content_replace, View::class.java)
    }

/**
 * The id comes from com.evdanix_mock.R, not the app R. If that module stops declaring v_line, this
 * getter no longer compiles. findLineView is also declared in app.living.gift, so callers
 * importing both packages must pick one by import.
 */
val View.findLineView: View
    get() {
        return ViewFinder.findView(this, com.evdanix_mock.R.id.v_line, View::class.java)
    }
