/*
 * Gives typed access to the float window's image, text and layout children; each function passes
 * its receiver, one fixed id from com.evdanix.integral.R and the expected class to
 * ViewFinder.findView.
 */
package app.integral.floatwindow

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.integral.R
import com.kanyun.kace.ViewFinder

// Finds child views of this view by resource id.
public fun View.findFloatWindowImage(): ImageView = ViewFinder.findView(this, R.id.inte_act_float_window_iv, ImageView::class.java)

public fun View.findFloatWindowText(): TextView = ViewFinder.findView(this, R.id.inte_act_float_window_tv, TextView::class.java)

public fun View.findFloatWindowLayout(): RelativeLayout = ViewFinder.findView(this, R.id.intg_act_float_window_ll, RelativeLayout::class.java)
