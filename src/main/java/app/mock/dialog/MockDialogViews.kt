package app.mock.dialog

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix_mock.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException when this Activity does not implement AndroidExtensionsBase, so only AndroidExtensionsBase
 * activities may use this property.
 */
val Activity.view_content: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_content, TextView::class.java)
    }

val Fragment.view_content: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.view_content, TextView::class.java)
    }

/**
 * The private AndroidExtensionsBase variant already has the right receiver type and needs no cast.
 */
private val AndroidExtensionsBase.view_content: TextView?
    get() = findViewByIdCached(this, R.id.view_content, TextView::class.java)

/**
 * This id and the ones after it come from com.evdanix.lorlevia.R, not com.evdanix_mock.R as view_content
 * does. Keep that package when editing or moving them.
 */
val Activity.view_nagetive: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.view_nagetive, TextView::class.java)
    }

val Fragment.view_nagetive: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.view_nagetive, TextView::class.java)
    }

private val AndroidExtensionsBase.view_nagetive: TextView?
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.view_nagetive, TextView::class.java)

/**
 * The spellings view_posivite and view_nagetive must match the declared ids exactly, so do not
 * correct them in isolation.
 */
val Activity.view_posivite: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.view_posivite, TextView::class.java)
    }

val Fragment.view_posivite: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.view_posivite, TextView::class.java)
    }

private val AndroidExtensionsBase.view_posivite: TextView?
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.view_posivite, TextView::class.java)

/**
 * The title id is also taken from com.evdanix.lorlevia.R, and null is returned if the current layout
 * does not contain it.
 */
val Activity.view_title: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.view_title, TextView::class.java)
    }

val Fragment.view_title: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.view_title, TextView::class.java)
    }

private val AndroidExtensionsBase.view_title: TextView?
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.view_title, TextView::class.java)
