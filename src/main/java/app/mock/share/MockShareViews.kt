/*
 * Typed lookups for a close image and share text under a root view, resolved through
 * ViewFinder.findView with DuiaMockViewIds ids.
 */
package app.mock.share

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.kanyun.kace.ViewFinder

fun View.findCloseImage(): ImageView = ViewFinder.findView(this, DuiaMockViewIds.iv_close, ImageView::class.java)

fun View.findShareTextView(): TextView = ViewFinder.findView(this, DuiaMockViewIds.tv_share, TextView::class.java)
