/*
 * Looks up the background image, the name text and the left and right replace views, passing each
 * fixed id from com.evdanix.lorlevia.R and the expected class to ViewFinder.findView.
 */
package app.subject.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

// Finds child views of this view by resource id.
public fun View.findSubjectBg(): ImageView = ViewFinder.findView(this, R.id.iv_tk_subjeck_bg, ImageView::class.java)

public fun View.findSubjectName(): TextView = ViewFinder.findView(this, R.id.tv_tk_subject_name, TextView::class.java)

/**
 * These two return a plain View, so callers get no widget-specific methods without a cast.
 */
public fun View.findItemLeftReplace(): View = ViewFinder.findView(this, R.id.v_tk_item_left_replace, View::class.java)

public fun View.findItemRightReplace(): View = ViewFinder.findView(this, R.id.v_tk_item_right_replace, View::class.java)
