/*
 * Gives typed access to the study-direction widgets on a View, each found by id through
 * ViewFinder.
 */
package app.sku

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val View.skuStudyDirectionLayout: ConstraintLayout
    get() = ViewFinder.findView(this, R.id.ctl_sku_study_direction, ConstraintLayout::class.java)

val View.skuAngelImage: ImageView
    get() = ViewFinder.findView(this, R.id.iv_sku_angel, ImageView::class.java)

/**
 * The getter's name does not follow its id, tv_choose_sku_study_direction, so search by the id
 * when tracing layout use.
 */
val View.ixneTroStudyDirectionText: TextView
    get() = ViewFinder.findView(this, R.id.tv_choose_sku_study_direction, TextView::class.java)

val View.studyDirectionSelectView: View
    get() = ViewFinder.findView(this, R.id.v_study_direction_select, View::class.java)
