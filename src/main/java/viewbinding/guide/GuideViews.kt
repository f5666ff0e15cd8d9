/*
 * Finds the two guide images by id, and each read runs a fresh findViewById search.
 */
package viewbinding.guide

import android.view.View
import android.widget.ImageView

import duia.living.sdk.R.id as LivingIds

val View.findFentaVanImage: ImageView
    get() = findViewById(LivingIds.iv_guide_anim)

val View.findGuideTopImage: ImageView
    get() = findViewById(LivingIds.iv_guide_top)
