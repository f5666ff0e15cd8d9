/*
 * Extension lookups for an empty state. The image, the message text and a placeholder view are
 * each found from the receiver view by resource id through ViewFinder.
 */
package tordevio

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

fun View.findEmptyImage(): ImageView = ViewFinder.findView(this, R.id.iv_open_classes_empty, ImageView::class.java)

fun View.findEmptyText(): TextView = ViewFinder.findView(this, R.id.tv_empty, TextView::class.java)

fun View.findEmptyPlaceholder(): View = ViewFinder.findView(this, R.id.v_place_empty, View::class.java)
