package app.planning.views

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The receiver is cast to AndroidExtensionsBase because the cached lookup lives there; an Activity that is not an AndroidExtensionsBase
 * throws ClassCastException here rather than returning null.
 */
inline val Activity.imagePlanning: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.image_planning, ImageView::class.java)
inline val Fragment.imagePlanning: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.image_planning, ImageView::class.java)
/**
 * Private AndroidExtensionsBase form of the same lookup, so code inside an AndroidExtensionsBase skips the cast.
 */
private inline val AndroidExtensionsBase.imagePlanning: ImageView get() = findViewByIdCached(this, R.id.image_planning, ImageView::class.java)

inline val Activity.planningBack: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.planning_back, ImageView::class.java)
inline val Fragment.planningBack: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.planning_back, ImageView::class.java)
private inline val AndroidExtensionsBase.planningBack: ImageView get() = findViewByIdCached(this, R.id.planning_back, ImageView::class.java)
