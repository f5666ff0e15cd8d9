package app.living.loading

import android.view.View
import android.widget.ImageView
import com.kanyun.kace.findViewByIdCached
import duia.living.sdk.R.id as LivingIds

/**
 * Each lookup goes through findViewByIdCached with the root view, the living id and the expected class.
 */
fun View.findLivingLoadingImage(): ImageView = findViewByIdCached(this, LivingIds.iv_living_loading, ImageView::class.java)

fun View.findLivingLoadingBackImage(): ImageView = findViewByIdCached(this, LivingIds.iv_living_loading_back, ImageView::class.java)
