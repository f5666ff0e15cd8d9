/*
 * Offers View accessors for a layout's close and share icons, each found through
 * ViewFinder.findView.
 */
package app.ui.share2

import android.view.View
import android.widget.ImageView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

fun View.findCloseIcon(): ImageView = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)
fun View.findShareIcon(): ImageView = ViewFinder.findView(this, R.id.iv_share, ImageView::class.java)
