package app.live.guide

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * 引导页 PPT
 */
fun Activity.getGuidePpt(): ImageView = findGuidePpt(this as AndroidExtensionsBase)

/**
 * Same unchecked cast as the Activity overload: a Fragment that is not an AndroidExtensionsBase fails at runtime.
 */
fun Fragment.getGuidePpt(): ImageView = findGuidePpt(this as AndroidExtensionsBase)

/**
 * The result is declared non-null, so a layout without iv_guide_ppt cannot yield null through this
 * signature.
 */
private fun findGuidePpt(owner: AndroidExtensionsBase): ImageView = owner.findViewByIdCached(owner, R.id.iv_guide_ppt, ImageView::class.java)

fun Activity.getGuidePptViewShow(): ImageView = findGuidePptViewShow(this as AndroidExtensionsBase)

/**
 * The Fragment and Activity overloads share one lookup, so changing the ID or type here affects
 * both.
 */
fun Fragment.getGuidePptViewShow(): ImageView = findGuidePptViewShow(this as AndroidExtensionsBase)

private fun findGuidePptViewShow(owner: AndroidExtensionsBase): ImageView = owner.findViewByIdCached(owner, R.id.iv_guide_ppt_view_show, ImageView::class.java)
