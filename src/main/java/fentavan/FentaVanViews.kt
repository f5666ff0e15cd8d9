/*
 * Gives activities and fragments cached access to the iv_guide_anim ImageView by casting the
 * receiver to AndroidExtensions and calling findViewByIdCached.
 */
package fentavan

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensions
import duia.living.sdk.R

fun Activity.getFentaVanView(): ImageView = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_guide_anim, ImageView::class.java)

fun Fragment.getFentaVanView(): ImageView = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_guide_anim, ImageView::class.java)

/**
 * The private variant needs no cast, as its receiver already is AndroidExtensions.
 */
private fun AndroidExtensions.getFentaVanView(): ImageView = findViewByIdCached(this, R.id.iv_guide_anim, ImageView::class.java)
