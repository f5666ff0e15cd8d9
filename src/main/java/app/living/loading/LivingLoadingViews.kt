package app.living.loading

import android.view.View
import android.widget.ImageView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R.id as LivingIds

/**
 * Each lookup goes through ViewFinder.findView with the root view, the living id and the expected class.
 */
fun View.findLivingLoadingImage(): ImageView = ViewFinder.findView(this, LivingIds.iv_living_loading, ImageView::class.java)

fun View.findLivingLoadingBackImage(): ImageView = ViewFinder.findView(this, LivingIds.iv_living_loading_back, ImageView::class.java)
