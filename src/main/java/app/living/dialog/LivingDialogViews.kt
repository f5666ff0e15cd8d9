/*
 * Exposes seven ids from the R class imported from the living SDK package as typed, nullable
 * properties on Activity and Fragment. Each id gets three getters. The public Activity and
 * Fragment getters cast the receiver to AndroidExtensionsBase and call that owner's
 * findViewByIdCached, passing the same owner as the first argument. The private
 * AndroidExtensionsBase getter makes the same call on its receiver directly. Each id and class
 * pair is spelled out in all three getters, so a rename or a change of widget type has to be made
 * three times.
 */
package app.living.dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase

import duia.living.sdk.R

val Activity.bottom_center_line: View?
    get() {
        // The unchecked cast throws for an Activity that is not an AndroidExtensionsBase, so a missing view yields
        // null but a wrong owner type crashes.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.bottom_center_line, View::class.java)
    }

val Fragment.bottom_center_line: View?
    get() {
        // The Fragment form has the same rule: the fragment itself must implement AndroidExtensionsBase, or this
        // line throws ClassCastException.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.bottom_center_line, View::class.java)
    }

/**
 * The private AndroidExtensionsBase form uses the receiver directly, with no cast and no chance of
 * ClassCastException.
 */
private val AndroidExtensionsBase.bottom_center_line: View?
    get() = findViewByIdCached(this, R.id.bottom_center_line, View::class.java)

/**
 * Typed as plain View, so callers get only the base View members whatever widget subclass the
 * layout puts under this id.
 */
val Activity.bottom_line: View?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.bottom_line, View::class.java)
    }

/**
 * The fragment itself, not its hosting Activity, is the owner handed to findViewByIdCached, so the
 * lookup goes through the fragment's own implementation of that method.
 */
val Fragment.bottom_line: View?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.bottom_line, View::class.java)
    }

private val AndroidExtensionsBase.bottom_line: View?
    get() = findViewByIdCached(this, R.id.bottom_line, View::class.java)

/**
 * Typed as LinearLayout; the property type and the class argument must change together if the
 * layout's widget under bottom_ll changes.
 */
val Activity.bottom_ll: LinearLayout?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.bottom_ll, LinearLayout::class.java)
    }

val Fragment.bottom_ll: LinearLayout?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.bottom_ll, LinearLayout::class.java)
    }

private val AndroidExtensionsBase.bottom_ll: LinearLayout?
    get() = findViewByIdCached(this, R.id.bottom_ll, LinearLayout::class.java)

/**
 * This is the only EditText among the seven ids; the other six are typed as View, LinearLayout or
 * TextView.
 */
val Activity.dialog_score_edit: EditText?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.dialog_score_edit, EditText::class.java)
    }

val Fragment.dialog_score_edit: EditText?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.dialog_score_edit, EditText::class.java)
    }

private val AndroidExtensionsBase.dialog_score_edit: EditText?
    get() = findViewByIdCached(this, R.id.dialog_score_edit, EditText::class.java)

val Activity.dialog_score_title: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.dialog_score_title, TextView::class.java)
    }

val Fragment.dialog_score_title: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.dialog_score_title, TextView::class.java)
    }

private val AndroidExtensionsBase.dialog_score_title: TextView?
    get() = findViewByIdCached(this, R.id.dialog_score_title, TextView::class.java)

/**
 * tv_cancel and tv_complete below follow the same Activity, Fragment and private triple, so a new
 * id added here needs all three getters to match the rest.
 */
val Activity.tv_cancel: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_cancel, TextView::class.java)
    }

val Fragment.tv_cancel: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_cancel, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_cancel: TextView?
    get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

val Activity.tv_complete: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_complete, TextView::class.java)
    }

val Fragment.tv_complete: TextView?
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_complete, TextView::class.java)
    }

private val AndroidExtensionsBase.tv_complete: TextView?
    get() = findViewByIdCached(this, R.id.tv_complete, TextView::class.java)
