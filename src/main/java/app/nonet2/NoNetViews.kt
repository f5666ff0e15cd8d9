/*
 * Extension properties on View that look up the no-network screen's image, button and container by
 * their IdRes2 ids through ViewFinder.findView.
 */
package app.nonet2

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evdanix.integral.R.id as IdRes2
import com.kanyun.kace.ViewFinder

/**
 * Looks up iv_no_net below this view through ViewFinder.findView, typed as ImageView.
 */
val View.noNetImage: ImageView
    get() {
        return ViewFinder.findView(
            this,
            IdRes2.iv_no_net,
            ImageView::class.java
        )
    }
/**
 * bt_button is looked up and typed as a RelativeLayout, not as a Button widget.
 */
val View.buttonLayout: RelativeLayout
    get() {
        return ViewFinder.findView(
            this,
            IdRes2.bt_button,
            RelativeLayout::class.java
        )
    }
val View.noNetLayout: RelativeLayout
    get() {
        return ViewFinder.findView(
            this,
            IdRes2.rl_nonet_layout,
            RelativeLayout::class.java
        )
    }
