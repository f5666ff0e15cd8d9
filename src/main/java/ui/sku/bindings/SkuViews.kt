package ui.sku.bindings

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.View
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException if this Activity does not implement AndroidExtensionsBase; each lookup
 * is cached per owner, keyed by view id.
 */
val Activity.contentLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)

/**
 * Same rule as the Activity variant: the Fragment must implement AndroidExtensionsBase or this cast fails.
 */
val Fragment.contentLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)

/**
 * Private and shadowed by the Activity and Fragment receivers, so it only serves code in this
 * file.
 */
private val AndroidExtensionsBase.contentLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_content, RelativeLayout::class.java)

val Activity.skuNameView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sku_name, TextView::class.java)

val Fragment.skuNameView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_sku_name, TextView::class.java)

private val AndroidExtensionsBase.skuNameView: TextView
    get() = findViewByIdCached(this, R.id.tv_sku_name, TextView::class.java)

val Activity.bottomView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom, View::class.java)

val Fragment.bottomView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom, View::class.java)

private val AndroidExtensionsBase.bottomView: View
    get() = findViewByIdCached(this, R.id.view_bottom, View::class.java)
