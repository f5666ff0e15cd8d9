package living.ui.guide

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * Property view dropping : ImageView
 *
 * @property == findViewById(id.iv_guide_anim)
 */
public val Activity.fentaVan: ImageView
    get() = getFentaVan(this as AndroidExtensionsBase)

/**
 * The cast to AndroidExtensionsBase throws ClassCastException if this Fragment does not implement AndroidExtensionsBase.
 */
public val Fragment.fentaVan: ImageView
    get() = getFentaVan(this as AndroidExtensionsBase)

/**
 * Returns the view with id iv_guide_anim as an ImageView, fetched through the owner's
 * findViewByIdCached.
 */
private fun getFentaVan(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_guide_anim, ImageView::class.java)
}

/**
 * Property view dropping : ImageView
 *
 * @property == findViewById(id.iv_guide_top)
 */
public val Activity.guideTop: ImageView
    get() = getGuideTop(this as AndroidExtensionsBase)

/**
 * The cast to AndroidExtensionsBase throws ClassCastException if this Fragment does not implement AndroidExtensionsBase.
 */
public val Fragment.guideTop: ImageView
    get() = getGuideTop(this as AndroidExtensionsBase)

private fun getGuideTop(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_guide_top, ImageView::class.java)
}
