/*
 * Adds View getters for an ImageView and a RecyclerView, each found by id under the receiver view
 * through ViewFinder and typed nullable, so callers must handle a lookup that finds nothing.
 */
package app.community.sytaria

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.community.R
import com.kanyun.kace.ViewFinder

val View.community_sytaria_line_bottom: ImageView?
    get() = ViewFinder.findView(this, R.id.community_sytaria_line_bottom, ImageView::class.java)

val View.community_sytaria_rc: RecyclerView?
    get() = ViewFinder.findView(this, R.id.community_sytaria_rc, RecyclerView::class.java)
