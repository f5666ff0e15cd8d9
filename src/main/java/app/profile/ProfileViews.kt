package app.profile

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R.id as IdRes2
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Throws ClassCastException unless the activity also implements AndroidExtensionsBase; the lookup goes through that
 * receiver's findViewByIdCached for iv_head.
 */
val Activity.headImage: ImageView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IdRes2.iv_head, ImageView::class.java) }
/**
 * Same cast rule as the Activity version, so the fragment must implement AndroidExtensionsBase or the getter throws.
 */
val Fragment.headImage: ImageView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IdRes2.iv_head, ImageView::class.java) }
/**
 * Private and shadowed by the public extensions above.
 */
private val AndroidExtensionsBase.headImage: ImageView get() = findViewByIdCached(this, IdRes2.iv_head, ImageView::class.java)

/**
 * Casts to AndroidExtensionsBase before the tv_money lookup, so it throws on any activity that does not implement
 * it.
 */
val Activity.moneyText: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IdRes2.tv_money, TextView::class.java) }
val Fragment.moneyText: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IdRes2.tv_money, TextView::class.java) }
private val AndroidExtensionsBase.moneyText: TextView get() = findViewByIdCached(this, IdRes2.tv_money, TextView::class.java)

/**
 * Each access repeats the cast and the cached lookup, so there is no need to keep the result in a
 * field.
 */
val Activity.nicknameText: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IdRes2.tv_nickname, TextView::class.java) }
val Fragment.nicknameText: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IdRes2.tv_nickname, TextView::class.java) }
private val AndroidExtensionsBase.nicknameText: TextView get() = findViewByIdCached(this, IdRes2.tv_nickname, TextView::class.java)
