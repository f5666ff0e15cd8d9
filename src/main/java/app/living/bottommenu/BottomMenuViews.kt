/*
 * Exposes the bottom menu control, its LinearLayout and the emoji panel as properties on any
 * Activity or Fragment. Each public getter casts its host to AndroidExtensionsBase and forwards to
 * a private getter. That getter resolves the id through findViewByIdCached with the expected view
 * class, so both host kinds share one lookup path.
 */
package app.living.bottommenu

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R
import duia.living.sdk.chat.widget.EmojiLayout
import duia.living.sdk.core.view.control.bottommenu.BottomMenuControl

/**
 * The cast throws ClassCastException when the host does not implement AndroidExtensionsBase, and
 * the same holds for every getter below.
 */
internal val Activity.bottomMenuControl
    get() = (this as AndroidExtensionsBase).bottomMenuControl

internal val Fragment.bottomMenuControl
    get() = (this as AndroidExtensionsBase).bottomMenuControl

private val AndroidExtensionsBase.bottomMenuControl
    get() = findViewByIdCached(this, R.id.bmc_layout, BottomMenuControl::class.java)

internal val Activity.bottomMenuLayout
    get() = (this as AndroidExtensionsBase).bottomMenuLayout

internal val Fragment.bottomMenuLayout
    get() = (this as AndroidExtensionsBase).bottomMenuLayout

private val AndroidExtensionsBase.bottomMenuLayout
    get() = findViewByIdCached(this, R.id.lin_bottomMenu, LinearLayout::class.java)

internal val Activity.emojiLayout
    get() = (this as AndroidExtensionsBase).emojiLayout

internal val Fragment.emojiLayout
    get() = (this as AndroidExtensionsBase).emojiLayout

private val AndroidExtensionsBase.emojiLayout
    get() = findViewByIdCached(this, R.id.ll_emoji_layout, EmojiLayout::class.java)
