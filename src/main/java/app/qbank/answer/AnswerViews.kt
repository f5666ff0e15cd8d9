/*
 * Reads the views of an answer screen from a View receiver through ViewFinder.findView, with one
 * id and expected class per property and no stored results. Most ids come from the imported
 * com.evdanix.lorlevia.R, while two properties name other resource packages explicitly.
 */
package app.qbank.answer

import android.view.View
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val View.goodText: TextView
    get() = ViewFinder.findView(this, R.id.tv_good, TextView::class.java)

val View.neverText: TextView
    get() = ViewFinder.findView(this, R.id.tv_never, TextView::class.java)

val View.nextText: TextView
    get() = ViewFinder.findView(this, R.id.tv_next, TextView::class.java)

/**
 * tv_title is taken from com.evdanix.qbank.R, not the imported com.evdanix.lorlevia.R, unlike its
 * neighbours.
 */
val View.titleText: TextView
    get() = ViewFinder.findView(this, com.evdanix.qbank.R.id.tv_title, TextView::class.java)

val View.titleTwoText: TextView
    get() = ViewFinder.findView(this, R.id.tv_title_two, TextView::class.java)

/**
 * firstView, placeTitleView and secondView come back as plain View, so only base View members are
 * usable without a cast.
 */
val View.firstView: View
    get() = ViewFinder.findView(this, R.id.v_first, View::class.java)

val View.placeTitleView: View
    get() = ViewFinder.findView(this, R.id.v_place_title, View::class.java)

val View.secondView: View
    get() = ViewFinder.findView(this, R.id.v_second, View::class.java)

/**
 * contentView resolves com.evdanix_mock.R.id.view, a third resource package in this file.
 */
val View.contentView: View
    get() = ViewFinder.findView(this, com.evdanix_mock.R.id.view, View::class.java)
