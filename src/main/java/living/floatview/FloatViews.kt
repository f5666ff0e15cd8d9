/*
 * Provides typed getters for a float view's container, the phone_weixin_content layout, and its
 * cancel and OK text views. Each id is exposed three ways: Activity, Fragment and private
 * AndroidExtensionsBase. All three make the same findViewByIdCached call with identical id and
 * class, so changing an id or widget type means editing all three lines. The Activity and Fragment
 * forms pass the cast host itself as owner of the lookup.
 */
package living.floatview

import android.app.Activity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase

import duia.living.sdk.R

/**
 * Every getter in this file casts its receiver to AndroidExtensionsBase, so using it on a host that does not
 * implement AndroidExtensionsBase throws ClassCastException.
 */
val Activity.floatView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_float_view, LinearLayout::class.java) }

/**
 * The fragment itself, not its activity, is cast and used as owner. The fragment class therefore
 * must implement AndroidExtensionsBase.
 */
val Fragment.floatView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ll_float_view, LinearLayout::class.java) }

private val AndroidExtensionsBase.floatView get() = findViewByIdCached(this, R.id.ll_float_view, LinearLayout::class.java)

val Activity.phoneWeixinContent
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.phone_weixin_content, RelativeLayout::class.java) }

val Fragment.phoneWeixinContent
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.phone_weixin_content, RelativeLayout::class.java) }

/**
 * Makes the same lookup as the Activity and Fragment forms but without the cast. Only code inside
 * this file can reach it.
 */
private val AndroidExtensionsBase.phoneWeixinContent
    get() = findViewByIdCached(this, R.id.phone_weixin_content, RelativeLayout::class.java)

val Activity.floatCancel
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_float_cancel, TextView::class.java) }

val Fragment.floatCancel
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_float_cancel, TextView::class.java) }

private val AndroidExtensionsBase.floatCancel get() = findViewByIdCached(this, R.id.tv_float_cancel, TextView::class.java)

val Activity.floatOk
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_float_ok, TextView::class.java) }

val Fragment.floatOk
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_float_ok, TextView::class.java) }

private val AndroidExtensionsBase.floatOk get() = findViewByIdCached(this, R.id.tv_float_ok, TextView::class.java)
