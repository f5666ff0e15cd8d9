/*
 * Looks up the close icon, the end text and the play container, passing each fixed id from
 * duia.living.sdk.R and its expected class to ViewFinder.findView.
 */
package living.sdk.playcontainer

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

// Finds child views of this view by resource id.
public fun View.findCloseIcon(): ImageView = ViewFinder.findView(this, R.id.iv_fl_close, ImageView::class.java)

/**
 * The class passed here sets the return type, so the layout must declare a TextView under this id.
 */
public fun View.findEndText(): TextView = ViewFinder.findView(this, R.id.iv_fl_end, TextView::class.java)

public fun View.findPlayContainer(): FrameLayout = ViewFinder.findView(this, R.id.rl_play_container, FrameLayout::class.java)
