package app.sku.views2

import android.app.Activity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

// Views are looked up through the view cache; the receiver must implement AndroidExtensionsBase.

public inline val Activity.ctlSkuStudyDirectionFoot: ConstraintLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ctl_sku_study_direction_foot, ConstraintLayout::class.java)

/**
 * The ConstraintLayout type must match the layout element, or the typed lookup cannot return it.
 */
public inline val Fragment.ctlSkuStudyDirectionFoot: ConstraintLayout
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ctl_sku_study_direction_foot, ConstraintLayout::class.java)

/**
 * Receiver already AndroidExtensionsBase, so no cast is needed.
 */
private inline val AndroidExtensionsBase.ctlSkuStudyDirectionFoot: ConstraintLayout
  get() = findViewByIdCached(this, R.id.ctl_sku_study_direction_foot, ConstraintLayout::class.java)

/**
 * R comes from com.evdanix.lorlevia, so iv_foot_bdc must be defined in that module.
 */
public inline val Activity.ivFootBdc: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_foot_bdc, ImageView::class.java)

public inline val Fragment.ivFootBdc: ImageView
  get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_foot_bdc, ImageView::class.java)

private inline val AndroidExtensionsBase.ivFootBdc: ImageView
  get() = findViewByIdCached(this, R.id.iv_foot_bdc, ImageView::class.java)
