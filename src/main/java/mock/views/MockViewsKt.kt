/*
 * Gives Activity and Fragment receivers typed getters for a set of text views and plain views,
 * each looking up one fixed id through findViewByIdCached on the receiver cast to
 * AndroidExtensionsBase. Most ids come from com.evdanix.lorlevia.R and tv_title comes from
 * com.evdanix.qbank.R. Only the view id comes from this module's own R, imported above. Each view
 * has a private AndroidExtensionsBase getter plus public Activity and Fragment getters, which must
 * pass the same id and class; blankView's public pair sits at the end of the file, apart from its
 * private getter. No property has a backing field.
 */
package mock.views

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix_mock.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * R here is com.evdanix_mock.R from the import, so this is the only id in the file resolved from
 * this module. The public blankView getters at the end use the same R.id.view.
 */
private val AndroidExtensionsBase.blankView: View
    get() {
        return findViewByIdCached(this, R.id.view, View::class.java)
    }

private val AndroidExtensionsBase.goodText: TextView
    get() {
        // The ids in this file come from com.evdanix.lorlevia.R, except tv_title, which comes from
        // com.evdanix.qbank.R. Renaming them in those modules breaks these getters.
        return findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_good, TextView::class.java)
    }

val Activity.goodText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        // The cast throws ClassCastException when this Activity is not an AndroidExtensionsBase.
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_good, TextView::class.java)
    }

val Fragment.goodText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        // A Fragment that is not itself an AndroidExtensionsBase throws ClassCastException here.
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_good, TextView::class.java)
    }

/**
 * goodText, neverText and nextText are typed TextView in all nine of their getters, so
 * TextView::class.java must stay in step with each declared type.
 */
private val AndroidExtensionsBase.neverText: TextView
    get() {
        return findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_never, TextView::class.java)
    }

val Activity.neverText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_never, TextView::class.java)
    }

val Fragment.neverText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_never, TextView::class.java)
    }

private val AndroidExtensionsBase.nextText: TextView
    get() {
        return findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_next, TextView::class.java)
    }

/**
 * Extensions resolve by static type, so code inside a Fragment subclass that reads nextText gets
 * the Fragment getter below, with the Fragment as owner, and not this Activity one.
 */
val Activity.nextText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_next, TextView::class.java)
    }

val Fragment.nextText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_next, TextView::class.java)
    }

private val AndroidExtensionsBase.titleText: TextView
    get() {
        // tv_title is resolved from com.evdanix.qbank.R, while tv_title_two, read below as
        // secondTitleText, comes from com.evdanix.lorlevia.R. The two titles do not share a module.
        return findViewByIdCached(this, com.evdanix.qbank.R.id.tv_title, TextView::class.java)
    }

val Activity.titleText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.qbank.R.id.tv_title, TextView::class.java)
    }

val Fragment.titleText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.qbank.R.id.tv_title, TextView::class.java)
    }

private val AndroidExtensionsBase.secondTitleText: TextView
    get() {
        return findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_title_two, TextView::class.java)
    }

val Activity.secondTitleText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_title_two, TextView::class.java)
    }

val Fragment.secondTitleText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.tv_title_two, TextView::class.java)
    }

/**
 * v_first, v_place_title and v_second are read as plain View, so callers get only View members,
 * such as visibility and layout params, without casting.
 */
private val AndroidExtensionsBase.firstView: View
    get() {
        return findViewByIdCached(this, com.evdanix.lorlevia.R.id.v_first, View::class.java)
    }

val Activity.firstView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.v_first, View::class.java)
    }

val Fragment.firstView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.v_first, View::class.java)
    }

private val AndroidExtensionsBase.placeTitleView: View
    get() {
        return findViewByIdCached(this, com.evdanix.lorlevia.R.id.v_place_title, View::class.java)
    }

val Activity.placeTitleView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.v_place_title, View::class.java)
    }

val Fragment.placeTitleView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.v_place_title, View::class.java)
    }

private val AndroidExtensionsBase.secondView: View
    get() {
        return findViewByIdCached(this, com.evdanix.lorlevia.R.id.v_second, View::class.java)
    }

val Activity.secondView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.v_second, View::class.java)
    }

val Fragment.secondView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.v_second, View::class.java)
    }

/**
 * These public blankView getters come after all the others. They pass the same R.id.view and View
 * class as the private getter near the top, so all three resolve one id.
 */
val Activity.blankView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view, View::class.java)
    }

/**
 * As with the other Fragment getters, the Fragment itself is the owner, so the lookup is made
 * against it rather than against its host Activity.
 */
val Fragment.blankView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view, View::class.java)
    }
