/*
 * Supplies typed getters for the parts of a question item: an icon held in Fresco's
 * SimpleDraweeView, name and content text, a button, a separator line and a top ConstraintLayout.
 * Every id gets an Activity getter, a Fragment getter and a private AndroidExtensionsBase getter,
 * and all three share one findViewByIdCached call with the same id and class. The public getters
 * cast the host to AndroidExtensionsBase and pass it as both receiver and owner. A host without
 * that interface throws ClassCastException on access.
 */
package living.question.items

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

import duia.living.sdk.R

/**
 * The class argument fixes the result type, so callers get a SimpleDraweeView and can load images
 * through it without a cast of their own.
 */
val Activity.questionIcon
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.item_question_iv, SimpleDraweeView::class.java) }

/**
 * The Fragment form casts the fragment itself to AndroidExtensionsBase, not its activity, so the fragment class must
 * implement AndroidExtensionsBase or this throws.
 */
val Fragment.questionIcon
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.item_question_iv, SimpleDraweeView::class.java) }

/**
 * Needs no cast because the receiver is already typed, and being private, only this file can reach
 * it.
 */
private val AndroidExtensionsBase.questionIcon get() = findViewByIdCached(this, R.id.item_question_iv, SimpleDraweeView::class.java)

val Activity.questionName
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.item_question_name, TextView::class.java) }

val Fragment.questionName
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.item_question_name, TextView::class.java) }

private val AndroidExtensionsBase.questionName get() = findViewByIdCached(this, R.id.item_question_name, TextView::class.java)

val Activity.questionContent
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.item_question_content, TextView::class.java) }

val Fragment.questionContent
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.item_question_content, TextView::class.java) }

private val AndroidExtensionsBase.questionContent get() = findViewByIdCached(this, R.id.item_question_content, TextView::class.java)

/**
 * Requested as Button rather than TextView. If this widget's type changes, keep the class argument
 * in step with the layout in all three getters.
 */
val Activity.questionButton
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.item_question_btn, Button::class.java) }

val Fragment.questionButton
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.item_question_btn, Button::class.java) }

private val AndroidExtensionsBase.questionButton get() = findViewByIdCached(this, R.id.item_question_btn, Button::class.java)

/**
 * Typed as plain View, so callers reach only View members without casting.
 */
val Activity.questionSegmentLine
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.item_question_segmenting_line, View::class.java) }

val Fragment.questionSegmentLine
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.item_question_segmenting_line, View::class.java) }

private val AndroidExtensionsBase.questionSegmentLine
    get() = findViewByIdCached(this, R.id.item_question_segmenting_line, View::class.java)

val Activity.topConstraint
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.top_constraint, ConstraintLayout::class.java) }

val Fragment.topConstraint
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.top_constraint, ConstraintLayout::class.java) }

private val AndroidExtensionsBase.topConstraint get() = findViewByIdCached(this, R.id.top_constraint, ConstraintLayout::class.java)
