package app.recruit.views3

import android.app.Activity
import android.widget.ListView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups: the receiver is cast to the cache owner, which resolves and remembers the view by id.

val Activity.listView: ListView
    get() {
        // The unchecked cast throws ClassCastException at first access if this Activity does not
        // also implement AndroidExtensionsBase, so every host using these properties must.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.list_view, ListView::class.java)
    }

/**
 * A Fragment receiver has the same rule: the Fragment itself must be an AndroidExtensionsBase, or the cast on the
 * next line fails on first read.
 */
val Fragment.listView: ListView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.list_view, ListView::class.java)
    }

/**
 * Private and shadowed by the two public receivers for the same name, so nothing outside this file
 * resolves to it.
 */
private val AndroidExtensionsBase.listView: ListView
    get() = findViewByIdCached(this, R.id.list_view, ListView::class.java)

/**
 * The view comes back typed as LinearLayout; if the layout declares ll_empty_layout as another
 * class, the lookup's class argument will not match it.
 */
val Activity.emptyLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.ll_empty_layout, LinearLayout::class.java)
    }

val Fragment.emptyLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.ll_empty_layout, LinearLayout::class.java)
    }

private val AndroidExtensionsBase.emptyLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_empty_layout, LinearLayout::class.java)

/**
 * The name says content layout while the id is rl_content_layout; the declared type, LinearLayout,
 * must match the actual widget in the layout.
 */
val Activity.contentLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.rl_content_layout, LinearLayout::class.java)
    }

val Fragment.contentLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.rl_content_layout, LinearLayout::class.java)
    }

private val AndroidExtensionsBase.contentLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.rl_content_layout, LinearLayout::class.java)

/**
 * The getters for cancel, ok and title follow the same cast-then-lookup pattern, each needing its
 * receiver to be an AndroidExtensionsBase.
 */
val Activity.cancelView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_cancel, TextView::class.java)
    }

val Fragment.cancelView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_cancel, TextView::class.java)
    }

private val AndroidExtensionsBase.cancelView: TextView
    get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

val Activity.okView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_ok, TextView::class.java)
    }

val Fragment.okView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_ok, TextView::class.java)
    }

private val AndroidExtensionsBase.okView: TextView
    get() = findViewByIdCached(this, R.id.tv_ok, TextView::class.java)

/**
 * Every read goes through the owner's cache, so repeated access costs a lookup only the first time
 * for each id.
 */
val Activity.titleView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }

val Fragment.titleView: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }

private val AndroidExtensionsBase.titleView: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
