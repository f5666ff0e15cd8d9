package ext.nonet

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.evdanix_mock.R
import com.kanyun.kace.AndroidExtensionsBase

// The receiver is expected to implement AndroidExtensionsBase, which caches looked-up views.
val Activity.btButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bt_button, RelativeLayout::class.java)

/**
 * The cast fails at runtime for any Fragment that does not implement AndroidExtensionsBase, even if the view exists.
 */
val Fragment.btButton get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.bt_button, RelativeLayout::class.java)

private val AndroidExtensionsBase.btButton get() = findViewByIdCached(this, R.id.bt_button, RelativeLayout::class.java)

/**
 * The image is requested as an ImageView, so the layout must declare iv_no_net as an ImageView or
 * a subclass of it.
 */
val Activity.ivNoNet get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_no_net, ImageView::class.java)

val Fragment.ivNoNet get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_no_net, ImageView::class.java)

private val AndroidExtensionsBase.ivNoNet get() = findViewByIdCached(this, R.id.iv_no_net, ImageView::class.java)

/**
 * Ids here come from the duia_mock module's R, not the app's.
 */
val Activity.rlNonetLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_nonet_layout, RelativeLayout::class.java)

val Fragment.rlNonetLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_nonet_layout, RelativeLayout::class.java)

/**
 * This private variant repeats the lookup without a cast, since the receiver is already AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.rlNonetLayout get() = findViewByIdCached(this, R.id.rl_nonet_layout, RelativeLayout::class.java)
