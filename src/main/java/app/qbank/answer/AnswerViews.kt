package app.qbank.answer

import android.view.View
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.kanyun.kace.findViewByIdCached

val View.goodText: TextView
    get() = findViewByIdCached(this, R.id.tv_good, TextView::class.java)

val View.neverText: TextView
    get() = findViewByIdCached(this, R.id.tv_never, TextView::class.java)

val View.nextText: TextView
    get() = findViewByIdCached(this, R.id.tv_next, TextView::class.java)

/**
 * tv_title is taken from com.evdanix.qbank.R, not the imported com.evdanix.lorlevia.R, unlike its
 * neighbours.
 */
val View.titleText: TextView
    get() = findViewByIdCached(this, com.evdanix.qbank.R.id.tv_title, TextView::class.java)

val View.titleTwoText: TextView
    get() = findViewByIdCached(this, R.id.tv_title_two, TextView::class.java)

val View.firstView: View
    get() = findViewByIdCached(this, R.id.v_first, View::class.java)

val View.placeTitleView: View
    get() = findViewByIdCached(this, R.id.v_place_title, View::class.java)

val View.secondView: View
    get() = findViewByIdCached(this, R.id.v_second, View::class.java)

/**
 * contentView resolves com.evdanix_mock.R.id.view, a third resource package in this file.
 */
val View.contentView: View
    get() = findViewByIdCached(this, com.evdanix_mock.R.id.view, View::class.java)
