/*
 * Provides cached accessors for three views: an image, a close image and a ConstraintLayout. Each
 * view has public Activity and Fragment extensions that cast the receiver to AndroidExtensions,
 * plus a private AndroidExtensions variant. All of them call findViewByIdCached with the receiver,
 * the view id and the view class.
 */
package lanrenor

import android.app.Activity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensions
import duia.living.sdk.R

/**
 * 直播商品展示
 */
fun Activity.getLanreNorImage(): ImageView = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_living_goods, ImageView::class.java)

fun Fragment.getLanreNorImage(): ImageView = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_living_goods, ImageView::class.java)

private fun AndroidExtensions.getLanreNorImage(): ImageView = findViewByIdCached(this, R.id.iv_living_goods, ImageView::class.java)


/**
 * The close image has its own id, iv_living_goodsclose, separate from the iv_living_goods image.
 */
fun Activity.getLanreNorCloseImage(): ImageView = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_living_goodsclose, ImageView::class.java)

fun Fragment.getLanreNorCloseImage(): ImageView = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_living_goodsclose, ImageView::class.java)

private fun AndroidExtensions.getLanreNorCloseImage(): ImageView = findViewByIdCached(this, R.id.iv_living_goodsclose, ImageView::class.java)

/**
 * Returned as ConstraintLayout, so the layout must declare that class under living_goods_cl.
 */
fun Activity.getLanreNorLayout(): ConstraintLayout = (this as AndroidExtensions).findViewByIdCached(this, R.id.living_goods_cl, ConstraintLayout::class.java)

fun Fragment.getLanreNorLayout(): ConstraintLayout = (this as AndroidExtensions).findViewByIdCached(this, R.id.living_goods_cl, ConstraintLayout::class.java)

private fun AndroidExtensions.getLanreNorLayout(): ConstraintLayout = findViewByIdCached(this, R.id.living_goods_cl, ConstraintLayout::class.java)
