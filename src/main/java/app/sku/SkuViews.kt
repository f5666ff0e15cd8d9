package app.sku

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.lorlevia.R
import com.kanyun.kace.findViewByIdCached

/**
 * Resolved against the receiver view; calling this on a view outside the sku layout finds nothing.
 */
val View.skuStudyDirectionLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.ctl_sku_study_direction, ConstraintLayout::class.java)

val View.skuAngelImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_sku_angel, ImageView::class.java)

val View.ixneTroStudyDirectionText: TextView
    get() = findViewByIdCached(this, R.id.tv_choose_sku_study_direction, TextView::class.java)

/**
 * Typed as plain View, so any widget kind under this id is accepted.
 */
val View.studyDirectionSelectView: View
    get() = findViewByIdCached(this, R.id.v_study_direction_select, View::class.java)
