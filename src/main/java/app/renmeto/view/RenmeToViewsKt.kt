/*
 * Gives any View two typed lookups, each handing the receiver, a resource id and the target class
 * to ViewFinder.findView and returning that result.
 */
package app.renmeto.view

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val View.ctlSkuStudyDirectionFoot: ConstraintLayout get() = ViewFinder.findView(this, R.id.ctl_sku_study_direction_foot, ConstraintLayout::class.java)

val View.ivFootBdc: ImageView get() = ViewFinder.findView(this, R.id.iv_foot_bdc, ImageView::class.java)
