package app.community.tips

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException when the Activity is not an AndroidExtensionsBase. The non-null ImageView type
 * means the result is never treated as nullable here.
 */
val Activity.findTsHuoImage: ImageView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_ts_huo, ImageView::class.java) }

/**
 * The Fragment form has the same cast rule as the Activity one and fails for any Fragment that is
 * not an AndroidExtensionsBase.
 */
val Fragment.findTsHuoImage: ImageView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_ts_huo, ImageView::class.java) }

private val AndroidExtensionsBase.findTsHuoImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_ts_huo, ImageView::class.java)

/**
 * Same pattern as findTsHuoImage. It uses the AndroidExtensionsBase receiver both as the caller and as the first
 * argument.
 */
val Activity.findTsSolutionText: TextView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_ts_solution, TextView::class.java) }

val Fragment.findTsSolutionText: TextView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_ts_solution, TextView::class.java) }

private val AndroidExtensionsBase.findTsSolutionText: TextView
    get() = findViewByIdCached(this, R.id.tv_ts_solution, TextView::class.java)

/**
 * The explicit TextView return type fixes the property type regardless of what the class argument
 * infers.
 */
val Activity.findTsTitleText: TextView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_ts_title, TextView::class.java) }

val Fragment.findTsTitleText: TextView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_ts_title, TextView::class.java) }

private val AndroidExtensionsBase.findTsTitleText: TextView
    get() = findViewByIdCached(this, R.id.tv_ts_title, TextView::class.java)

val Activity.findTsTopicsText: TextView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_ts_topics, TextView::class.java) }

val Fragment.findTsTopicsText: TextView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_ts_topics, TextView::class.java) }

private val AndroidExtensionsBase.findTsTopicsText: TextView
    get() = findViewByIdCached(this, R.id.tv_ts_topics, TextView::class.java)
