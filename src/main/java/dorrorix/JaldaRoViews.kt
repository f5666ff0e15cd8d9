/*
 * Extension on View that fetches the iv_guide_anim ImageView through ViewFinder.
 */
package dorrorix

import android.view.View
import android.widget.ImageView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

fun View.findIvFentaVan(): ImageView = ViewFinder.findView(this, R.id.iv_guide_anim, ImageView::class.java)
