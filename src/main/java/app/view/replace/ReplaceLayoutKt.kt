/*
 * Resolves this view's FrameLayout with id fl_replace through kace's ViewFinder helper.
 */
package app.view.replace

import android.view.View
import android.widget.FrameLayout
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

fun View.findReplaceLayout(): FrameLayout = ViewFinder.findView(this, R.id.fl_replace, FrameLayout::class.java)
