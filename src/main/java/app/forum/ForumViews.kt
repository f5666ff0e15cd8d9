/*
 * Extension properties on View that each return one child, found by id through ViewFinder.findView
 * and typed as the class passed to it. Every access calls findView again. Ids come from two R.id
 * sets: cl_root and v_replace from DuiaMockViewIds, and all the rest from LorleViaIds.
 */
package app.forum

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * cl_root comes from the DuiaMockViewIds id set, unlike the dv_luntan and tv_lutan views, which
 * come from LorleViaIds.
 */
val View.rootLayout: ConstraintLayout
    get() {
        return ViewFinder.findView(
            this,
            DuiaMockViewIds.cl_root,
            ConstraintLayout::class.java
        )
    }

val View.forumImage: SimpleDraweeView
    get() {
        return ViewFinder.findView(
            this,
            LorleViaIds.dv_luntan,
            SimpleDraweeView::class.java
        )
    }
val View.forumContentText: TextView
    get() {
        return ViewFinder.findView(
            this,
            LorleViaIds.tv_lutan_content,
            TextView::class.java
        )
    }
val View.forumTipText: TextView
    get() {
        return ViewFinder.findView(
            this,
            LorleViaIds.tv_lutan_tip,
            TextView::class.java
        )
    }
/**
 * The result is typed as a plain View, so callers get only base View methods on the bottom line.
 */
val View.bottomLine: View
    get() {
        return ViewFinder.findView(
            this,
            LorleViaIds.v_bottom_line,
            View::class.java
        )
    }
/**
 * v_replace also comes from DuiaMockViewIds, like cl_root; the forum image and text views use
 * LorleViaIds.
 */
val View.replaceView: View
    get() {
        return ViewFinder.findView(
            this,
            DuiaMockViewIds.v_replace,
            View::class.java
        )
    }
