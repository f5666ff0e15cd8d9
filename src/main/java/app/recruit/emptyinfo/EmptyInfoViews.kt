package app.recruit.emptyinfo

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

// Views are looked up through the host's KACE view cache; the host must implement AndroidExtensionsBase.
val Activity.emptyInfoContent: TextView
    get() {
        // A receiver that is not AndroidExtensionsBase throws ClassCastException on this cast.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_empty_info_content, TextView::class.java)
    }
/**
 * The Fragment, not its Activity, is the cache owner here.
 */
val Fragment.emptyInfoContent: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_empty_info_content, TextView::class.java)
    }
/**
 * The AndroidExtensionsBase receiver skips the cast, but it resolves the same id and type as the public getters
 * above.
 */
private val AndroidExtensionsBase.tvEmptyInfoContent: TextView
    get() =
            findViewByIdCached(this, R.id.tv_empty_info_content, TextView::class.java)
val Activity.emptyInfoTitle: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_empty_info_title, TextView::class.java)
    }
val Fragment.emptyInfoTitle: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_empty_info_title, TextView::class.java)
    }
private val AndroidExtensionsBase.tvEmptyInfoTitle: TextView
    get() = findViewByIdCached(this, R.id.tv_empty_info_title, TextView::class.java)
/**
 * Declared as plain View, so callers get no narrower type without casting themselves.
 */
val Activity.topLine: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_top_line, View::class.java)
    }
/**
 * Same View type as the Activity form, with the Fragment as owner.
 */
val Fragment.topLine: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_top_line, View::class.java)
    }
private val AndroidExtensionsBase.viewTopLine: View
    get() = findViewByIdCached(this, R.id.view_top_line, View::class.java)
