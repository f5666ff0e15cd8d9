package views.emoji

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.kanyun.kace.AndroidExtensionsBase

import duia.living.sdk.R

/**
 * The cast throws ClassCastException if this Activity does not implement AndroidExtensionsBase; the view comes from
 * the kace cache.
 */
val Activity.emojiDelete
    get() = (this as AndroidExtensionsBase).emojiDelete

/**
 * A Fragment must also implement AndroidExtensionsBase, or the cast fails at runtime.
 */
val Fragment.emojiDelete
    get() = (this as AndroidExtensionsBase).emojiDelete

// Shared lookups through the kace view cache of the owning screen.
private inline val AndroidExtensionsBase.emojiDelete
    get() = findViewByIdCached(this, R.id.iv_emoji_delete, ImageView::class.java)

/**
 * Typed as LinearLayout, so the layout entry for ll_emoji_layout must be a LinearLayout or a
 * subclass.
 */
val Activity.emojiLayout
    get() = (this as AndroidExtensionsBase).emojiLayout

val Fragment.emojiLayout
    get() = (this as AndroidExtensionsBase).emojiLayout

private inline val AndroidExtensionsBase.emojiLayout
    get() = findViewByIdCached(this, R.id.ll_emoji_layout, LinearLayout::class.java)

/**
 * Resolves rg_emoji_selector as a RadioGroup through the same cache.
 */
val Activity.emojiSelector
    get() = (this as AndroidExtensionsBase).emojiSelector

val Fragment.emojiSelector
    get() = (this as AndroidExtensionsBase).emojiSelector

private inline val AndroidExtensionsBase.emojiSelector
    get() = findViewByIdCached(this, R.id.rg_emoji_selector, RadioGroup::class.java)

/**
 * Resolves vp_emoji_selector as a ViewPager, so the layout must use that widget class.
 */
val Activity.emojiPager
    get() = (this as AndroidExtensionsBase).emojiPager

val Fragment.emojiPager
    get() = (this as AndroidExtensionsBase).emojiPager

private inline val AndroidExtensionsBase.emojiPager
    get() = findViewByIdCached(this, R.id.vp_emoji_selector, ViewPager::class.java)
