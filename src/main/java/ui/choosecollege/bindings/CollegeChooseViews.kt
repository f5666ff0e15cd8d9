/*
 * Typed getters for a college-choice layout; each resolves one id under the receiver View through
 * Kace's cached lookup, so repeated reads skip a fresh findViewById.
 */
package ui.choosecollege.bindings

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.evdanix.lorlevia.R
import com.kanyun.kace.findViewByIdCached

val View.midGuideline: Guideline get() = findViewByIdCached(this, R.id.guideline_mid, Guideline::class.java)

val View.collegeLeftText: TextView get() = findViewByIdCached(this, R.id.tv_choose_sku_college_left, TextView::class.java)

val View.collegeRightText: TextView get() = findViewByIdCached(this, R.id.tv_choose_sku_college_right, TextView::class.java)
