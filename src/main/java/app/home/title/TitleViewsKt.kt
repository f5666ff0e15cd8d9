package app.home.title

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

// Finds child views of this view by resource id.
public fun View.findTitleLeftIcon(): ImageView = ViewFinder.findView(this, R.id.iv_title_lefttype, ImageView::class.java)

/**
 * This id comes from the com.evdanix_mock resource class, so it must stay declared in that module's
 * resources.
 */
public fun View.findTitleRightIcon(): ImageView = ViewFinder.findView(this, com.evdanix_mock.R.id.iv_title_right, ImageView::class.java)

public fun View.findHomeTitle(): TextView = ViewFinder.findView(this, R.id.tv_home_title, TextView::class.java)

/**
 * This id comes from the pay.clientZfb resource class rather than the app's own class.
 */
public fun View.findTitleRightText(): TextView = ViewFinder.findView(this, pay.clientZfb.R.id.tv_title_right, TextView::class.java)

/**
 * This is typed as a plain View, so any click handling goes through the View API.
 */
public fun View.findTitleRightClick(): View = ViewFinder.findView(this, R.id.v_title_right_click, View::class.java)
