package app.mock.dialog

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix_mock.R
import com.kanyun.kace.b_2

/**
 * The cast throws ClassCastException when this Activity does not implement b_2, so only b_2
 * activities may use this property.
 */
val Activity.view_content: TextView?
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.view_content, TextView::class.java)
    }

val Fragment.view_content: TextView?
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, R.id.view_content, TextView::class.java)
    }

/**
 * The private b_2 variant already has the right receiver type and needs no cast.
 */
private val b_2.view_content: TextView?
    get() = findViewByIdCached(this, R.id.view_content, TextView::class.java)

/**
 * This id and the ones after it come from com.evdanix.lorlevia.R, not com.evdanix_mock.R as view_content
 * does. Keep that package when editing or moving them.
 */
val Activity.view_nagetive: TextView?
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.view_nagetive, TextView::class.java)
    }

val Fragment.view_nagetive: TextView?
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.view_nagetive, TextView::class.java)
    }

private val b_2.view_nagetive: TextView?
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.view_nagetive, TextView::class.java)

/**
 * The spellings view_posivite and view_nagetive must match the declared ids exactly, so do not
 * correct them in isolation.
 */
val Activity.view_posivite: TextView?
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.view_posivite, TextView::class.java)
    }

val Fragment.view_posivite: TextView?
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.view_posivite, TextView::class.java)
    }

private val b_2.view_posivite: TextView?
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.view_posivite, TextView::class.java)

/**
 * The title id is also taken from com.evdanix.lorlevia.R, and null is returned if the current layout
 * does not contain it.
 */
val Activity.view_title: TextView?
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.view_title, TextView::class.java)
    }

val Fragment.view_title: TextView?
    get() {
        val owner = this as b_2
        return owner.findViewByIdCached(owner, com.evdanix.lorlevia.R.id.view_title, TextView::class.java)
    }

private val b_2.view_title: TextView?
    get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.view_title, TextView::class.java)
