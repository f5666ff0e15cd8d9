/*
 * Adds View getters for seven ids from com.evdanix.cyleria.R, each found by ViewFinder under the
 * receiver view and returned as a nullable, typed view.
 */
package app.tormevel.cache

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

val View.cl_cache_root: ConstraintLayout?
    get() = ViewFinder.findView(this, R.id.cl_cache_root, ConstraintLayout::class.java)

val View.iv_state: ImageView?
    get() = ViewFinder.findView(this, R.id.iv_state, ImageView::class.java)

val View.tv_chapter_name: TextView?
    get() = ViewFinder.findView(this, R.id.tv_chapter_name, TextView::class.java)

val View.tv_course_name: TextView?
    get() = ViewFinder.findView(this, R.id.tv_course_name, TextView::class.java)

val View.tv_download_state: TextView?
    get() = ViewFinder.findView(this, R.id.tv_download_state, TextView::class.java)

/**
 * v_bottom_replace and v_top_replace are typed only as View, so callers get the base View API
 * whatever widget the layout uses.
 */
val View.v_bottom_replace: View?
    get() = ViewFinder.findView(this, R.id.v_bottom_replace, View::class.java)

val View.v_top_replace: View?
    get() = ViewFinder.findView(this, R.id.v_top_replace, View::class.java)
