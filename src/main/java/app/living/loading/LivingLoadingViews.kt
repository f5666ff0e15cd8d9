package app.living.loading

import android.view.View
import android.widget.ImageView
import com.kanyun.kace.g_2
import duia.living.sdk.R.id as LivingIds

/**
 * Each lookup goes through g_2.a with the root view, the living id and the expected class.
 */
fun View.findLivingLoadingImage(): ImageView = g_2.a(this, LivingIds.iv_living_loading, ImageView::class.java)

fun View.findLivingLoadingBackImage(): ImageView = g_2.a(this, LivingIds.iv_living_loading_back, ImageView::class.java)
