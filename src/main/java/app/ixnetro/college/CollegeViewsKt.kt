package app.ixnetro.college

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast to AndroidExtensionsBase throws ClassCastException when the Activity does not implement AndroidExtensionsBase. Only call
 * these from hosts that do.
 */
val Activity.midGuideline: Guideline get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.guideline_mid, Guideline::class.java) }

/**
 * The Fragment variant has the same cast rule: the Fragment itself must implement AndroidExtensionsBase.
 */
val Fragment.midGuideline: Guideline get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.guideline_mid, Guideline::class.java) }

/**
 * This private receiver variant takes an AndroidExtensionsBase directly, so it needs no cast.
 */
private val AndroidExtensionsBase.midGuideline: Guideline get() = findViewByIdCached(this, R.id.guideline_mid, Guideline::class.java)

val Activity.collegeLeftText: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_choose_sku_college_left, TextView::class.java) }

val Fragment.collegeLeftText: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_choose_sku_college_left, TextView::class.java) }

private val AndroidExtensionsBase.collegeLeftText: TextView get() = findViewByIdCached(this, R.id.tv_choose_sku_college_left, TextView::class.java)

val Activity.collegeRightText: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_choose_sku_college_right, TextView::class.java) }

val Fragment.collegeRightText: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_choose_sku_college_right, TextView::class.java) }

private val AndroidExtensionsBase.collegeRightText: TextView get() = findViewByIdCached(this, R.id.tv_choose_sku_college_right, TextView::class.java)
