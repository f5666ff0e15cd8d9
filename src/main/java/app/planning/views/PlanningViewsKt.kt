package app.planning.views

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.b_2

/**
 * The receiver is cast to b_2 because the cached lookup lives there; an Activity that is not a b_2
 * throws ClassCastException here rather than returning null.
 */
inline val Activity.imagePlanning: ImageView get() = (this as b_2).findViewByIdCached(this, R.id.image_planning, ImageView::class.java)
inline val Fragment.imagePlanning: ImageView get() = (this as b_2).findViewByIdCached(this, R.id.image_planning, ImageView::class.java)
/**
 * Private b_2 form of the same lookup, so code inside a b_2 skips the cast.
 */
private inline val b_2.imagePlanning: ImageView get() = findViewByIdCached(this, R.id.image_planning, ImageView::class.java)

inline val Activity.planningBack: ImageView get() = (this as b_2).findViewByIdCached(this, R.id.planning_back, ImageView::class.java)
inline val Fragment.planningBack: ImageView get() = (this as b_2).findViewByIdCached(this, R.id.planning_back, ImageView::class.java)
private inline val b_2.planningBack: ImageView get() = findViewByIdCached(this, R.id.planning_back, ImageView::class.java)
