package living.ui.guide

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.kanyun.kace.b_2
import duia.living.sdk.R

/**
 * Property view dropping : ImageView
 *
 * @property == findViewById(id.iv_guide_anim)
 */
public val Activity.fentaVan: ImageView
    get() = getFentaVan(this as b_2)

/**
 * The cast to b_2 throws ClassCastException if this Fragment does not implement b_2.
 */
public val Fragment.fentaVan: ImageView
    get() = getFentaVan(this as b_2)

/**
 * Returns the view with id iv_guide_anim as an ImageView, fetched through the owner's
 * findViewByIdCached.
 */
private fun getFentaVan(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_guide_anim, ImageView::class.java)
}

/**
 * Property view dropping : ImageView
 *
 * @property == findViewById(id.iv_guide_top)
 */
public val Activity.guideTop: ImageView
    get() = getGuideTop(this as b_2)

/**
 * The cast to b_2 throws ClassCastException if this Fragment does not implement b_2.
 */
public val Fragment.guideTop: ImageView
    get() = getGuideTop(this as b_2)

private fun getGuideTop(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_guide_top, ImageView::class.java)
}
