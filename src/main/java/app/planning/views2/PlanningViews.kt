/*
 * Two View getters fetch ImageView children by id through ViewFinder.findView.
 */
package app.planning.views2

import android.view.View
import android.widget.ImageView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

// Cached child view lookups on a view.

val View.planning_image: ImageView
    get() = ViewFinder.findView(this, R.id.image_planning, ImageView::class.java)

/**
 * The name matches its id here, unlike planning_image, which reads image_planning.
 */
val View.planning_back: ImageView
    get() = ViewFinder.findView(this, R.id.planning_back, ImageView::class.java)
