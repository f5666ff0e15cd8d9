/*
 * Binds the playback-speed chooser views as extension properties on Activity and Fragment: a root
 * container plus one text each for normal, 125, 150, 175 and 200 speed. Each public getter casts
 * the host to AndroidExtensionsBase and delegates to a private getter. That getter resolves the id
 * through findViewByIdCached with the view class, so callers in either host receive the same typed
 * view.
 */
package x60

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * The cast throws ClassCastException when the host does not implement AndroidExtensionsBase, and
 * the same applies to every getter in this file.
 */
internal val Activity.beisuRootView
    get() = (this as AndroidExtensionsBase).beisuRootView

internal val Fragment.beisuRootView
    get() = (this as AndroidExtensionsBase).beisuRootView

/**
 * The rl_ id is requested as a LinearLayout, so the layout must declare that id as a LinearLayout
 * or a subclass of it.
 */
private val AndroidExtensionsBase.beisuRootView
    get() = findViewByIdCached(this, R.id.rl_beisu_l_rootview, LinearLayout::class.java)

/**
 * The five speed texts all follow one pattern. Adding a speed needs a matching
 * tv_record_l_..._speed id and another trio of getters like these.
 */
internal val Activity.recordSpeed125Text
    get() = (this as AndroidExtensionsBase).recordSpeed125Text

internal val Fragment.recordSpeed125Text
    get() = (this as AndroidExtensionsBase).recordSpeed125Text

private val AndroidExtensionsBase.recordSpeed125Text
    get() = findViewByIdCached(this, R.id.tv_record_l_125_speed, TextView::class.java)

internal val Activity.recordSpeed150Text
    get() = (this as AndroidExtensionsBase).recordSpeed150Text

internal val Fragment.recordSpeed150Text
    get() = (this as AndroidExtensionsBase).recordSpeed150Text

private val AndroidExtensionsBase.recordSpeed150Text
    get() = findViewByIdCached(this, R.id.tv_record_l_150_speed, TextView::class.java)

internal val Activity.recordSpeed175Text
    get() = (this as AndroidExtensionsBase).recordSpeed175Text

internal val Fragment.recordSpeed175Text
    get() = (this as AndroidExtensionsBase).recordSpeed175Text

private val AndroidExtensionsBase.recordSpeed175Text
    get() = findViewByIdCached(this, R.id.tv_record_l_175_speed, TextView::class.java)

internal val Activity.recordSpeed200Text
    get() = (this as AndroidExtensionsBase).recordSpeed200Text

internal val Fragment.recordSpeed200Text
    get() = (this as AndroidExtensionsBase).recordSpeed200Text

private val AndroidExtensionsBase.recordSpeed200Text
    get() = findViewByIdCached(this, R.id.tv_record_l_200_speed, TextView::class.java)

internal val Activity.recordNormalSpeedText
    get() = (this as AndroidExtensionsBase).recordNormalSpeedText

internal val Fragment.recordNormalSpeedText
    get() = (this as AndroidExtensionsBase).recordNormalSpeedText

private val AndroidExtensionsBase.recordNormalSpeedText
    get() = findViewByIdCached(this, R.id.tv_record_l_normal_speed, TextView::class.java)
