package app.ixnetro.college

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.b_2

/**
 * The cast to b_2 throws ClassCastException when the Activity does not implement b_2. Only call
 * these from hosts that do.
 */
val Activity.midGuideline: Guideline get() = (this as b_2).let { it.findViewByIdCached(it, R.id.guideline_mid, Guideline::class.java) }

/**
 * The Fragment variant has the same cast rule: the Fragment itself must implement b_2.
 */
val Fragment.midGuideline: Guideline get() = (this as b_2).let { it.findViewByIdCached(it, R.id.guideline_mid, Guideline::class.java) }

/**
 * This private receiver variant takes a b_2 directly, so it needs no cast.
 */
private val b_2.midGuideline: Guideline get() = findViewByIdCached(this, R.id.guideline_mid, Guideline::class.java)

val Activity.collegeLeftText: TextView get() = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_choose_sku_college_left, TextView::class.java) }

val Fragment.collegeLeftText: TextView get() = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_choose_sku_college_left, TextView::class.java) }

private val b_2.collegeLeftText: TextView get() = findViewByIdCached(this, R.id.tv_choose_sku_college_left, TextView::class.java)

val Activity.collegeRightText: TextView get() = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_choose_sku_college_right, TextView::class.java) }

val Fragment.collegeRightText: TextView get() = (this as b_2).let { it.findViewByIdCached(it, R.id.tv_choose_sku_college_right, TextView::class.java) }

private val b_2.collegeRightText: TextView get() = findViewByIdCached(this, R.id.tv_choose_sku_college_right, TextView::class.java)
