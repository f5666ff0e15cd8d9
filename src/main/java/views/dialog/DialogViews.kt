package views.dialog

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import pay.clientZfb.R

// Activities and fragments here are expected to implement the kace view cache, so lookups go through it.

val Activity.contentLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)

/**
 * The fragment is cast just as the activity is, so a fragment that does not implement AndroidExtensionsBase throws
 * ClassCastException here. The fragment itself is passed as the owner for the cached lookup.
 */
val Fragment.contentLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)

/**
 * This receiver form lets code already typed as AndroidExtensionsBase read the same id without a cast. Being
 * private, it is visible only inside this file.
 */
private val AndroidExtensionsBase.contentLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_content_layout, RelativeLayout::class.java)

/**
 * The id comes from com.evdanix.lorlevia.R, not from pay.clientZfb.R, so the layout must hold the view
 * under that module's id.
 */
val Activity.cancelText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_cancel, TextView::class.java)

/**
 * This uses the same lorlevia id as the activity getter. It fails with a cast error if the fragment
 * lacks AndroidExtensionsBase.
 */
val Fragment.cancelText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_cancel, TextView::class.java)

private val AndroidExtensionsBase.cancelText: TextView
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_cancel, TextView::class.java)

/**
 * This is the confirm counterpart of cancelText. Both read ids from com.evdanix.lorlevia.R.
 */
val Activity.okText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_ok, TextView::class.java)

val Fragment.okText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_ok, TextView::class.java)

private val AndroidExtensionsBase.okText: TextView
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_ok, TextView::class.java)


/**
 * This also resolves through the lorlevia id table. Changing that import would change which
 * tv_settings is found.
 */
val Activity.settingsText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_settings, TextView::class.java)

val Fragment.settingsText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_settings, TextView::class.java)

private val AndroidExtensionsBase.settingsText: TextView
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_settings, TextView::class.java)

/**
 * This is the only dialog lookup that takes its id from com.evdanix.qbank.R. Other modules also
 * define tv_title, so this id must stay qualified to qbank.
 */
val Activity.titleText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.evdanix.qbank.R.id.tv_title, TextView::class.java)

/**
 * This must use the same qbank id as the activity getter, or the two hosts would look up different
 * views.
 */
val Fragment.titleText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.evdanix.qbank.R.id.tv_title, TextView::class.java)

private val AndroidExtensionsBase.titleText: TextView
    get() = findViewByIdCached(this, com.evdanix.qbank.R.id.tv_title, TextView::class.java)

/**
 * This is typed as plain View, so callers get no widget-specific API. It suits a divider that is
 * only shown, hidden or sized.
 */
val Activity.middleLine: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.evdanix.lorlevia.R.id.view_middle_line, View::class.java)

val Fragment.middleLine: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, com.evdanix.lorlevia.R.id.view_middle_line, View::class.java)

private val AndroidExtensionsBase.middleLine: View
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.view_middle_line, View::class.java)
