package app.community.tips

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.b_2

/**
 * The cast throws ClassCastException when the Activity is not a b_2. The non-null ImageView type
 * means the result is never treated as nullable here.
 */
val Activity.findTsHuoImage: ImageView
    get() = (this as b_2).let { it.findViewByIdCached(it, R.id.iv_ts_huo, ImageView::class.java) }

/**
 * The Fragment form has the same cast rule as the Activity one and fails for any Fragment that is
 * not a b_2.
 */
val Fragment.findTsHuoImage: ImageView
    get() = (this as b_2).let { it.findViewByIdCached(it, R.id.iv_ts_huo, ImageView::class.java) }

private val b_2.findTsHuoImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_ts_huo, ImageView::class.java)

/**
 * Same pattern as findTsHuoImage. It uses the b_2 receiver both as the caller and as the first
 * argument.
 */
val Activity.findTsSolutionText: TextView
    get() = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_ts_solution, TextView::class.java) }

val Fragment.findTsSolutionText: TextView
    get() = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_ts_solution, TextView::class.java) }

private val b_2.findTsSolutionText: TextView
    get() = findViewByIdCached(this, R.id.tv_ts_solution, TextView::class.java)

/**
 * The explicit TextView return type fixes the property type regardless of what the class argument
 * infers.
 */
val Activity.findTsTitleText: TextView
    get() = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_ts_title, TextView::class.java) }

val Fragment.findTsTitleText: TextView
    get() = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_ts_title, TextView::class.java) }

private val b_2.findTsTitleText: TextView
    get() = findViewByIdCached(this, R.id.tv_ts_title, TextView::class.java)

val Activity.findTsTopicsText: TextView
    get() = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_ts_topics, TextView::class.java) }

val Fragment.findTsTopicsText: TextView
    get() = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_ts_topics, TextView::class.java) }

private val b_2.findTsTopicsText: TextView
    get() = findViewByIdCached(this, R.id.tv_ts_topics, TextView::class.java)
