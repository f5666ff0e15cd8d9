package app.live.question

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kanyun.kace.b_2
import duia.living.sdk.R

/**
 * 问卷按钮
 */
fun Activity.getQuestionDialogBtn(): Button = findQuestionDialogBtn(this as b_2)

/**
 * Every getter in this file casts its receiver to b_2; a receiver that is not a b_2 throws
 * ClassCastException before any lookup.
 */
fun Fragment.getQuestionDialogBtn(): Button = findQuestionDialogBtn(this as b_2)

/**
 * Passing Button::class.java ties the lookup to that type, so the view behind question_dialog_btn
 * must be a Button or subclass.
 */
private fun findQuestionDialogBtn(owner: b_2): Button = owner.findViewByIdCached(owner, R.id.question_dialog_btn, Button::class.java)

fun Activity.getQuestionDialogClose(): ImageView = findQuestionDialogClose(this as b_2)

fun Fragment.getQuestionDialogClose(): ImageView = findQuestionDialogClose(this as b_2)

private fun findQuestionDialogClose(owner: b_2): ImageView = owner.findViewByIdCached(owner, R.id.question_dialog_close, ImageView::class.java)

fun Activity.getQuestionDialogLayout(): ConstraintLayout = findQuestionDialogLayout(this as b_2)

fun Fragment.getQuestionDialogLayout(): ConstraintLayout = findQuestionDialogLayout(this as b_2)

/**
 * The expected class is ConstraintLayout, so swapping the root of question_dialog_constraintlayout
 * for another layout type breaks this getter.
 */
private fun findQuestionDialogLayout(owner: b_2): ConstraintLayout = owner.findViewByIdCached(owner, R.id.question_dialog_constraintlayout, ConstraintLayout::class.java)

fun Activity.getQuestionDialogEmpty(): View = findQuestionDialogEmpty(this as b_2)

fun Fragment.getQuestionDialogEmpty(): View = findQuestionDialogEmpty(this as b_2)

/**
 * Typed as plain View, so question_dialog_empty can be any widget without changing this call.
 */
private fun findQuestionDialogEmpty(owner: b_2): View = owner.findViewByIdCached(owner, R.id.question_dialog_empty, View::class.java)

/**
 * 直播间问卷线
 */
fun Activity.getQuestionDialogLine(): View = findQuestionDialogLine(this as b_2)

fun Fragment.getQuestionDialogLine(): View = findQuestionDialogLine(this as b_2)

/**
 * Also typed as View; only the ID has to exist in the owner's layout.
 */
private fun findQuestionDialogLine(owner: b_2): View = owner.findViewByIdCached(owner, R.id.question_dialog_line, View::class.java)

/**
 * 直播间问卷
 */
fun Activity.getQuestionDialogRecycler(): RecyclerView = findQuestionDialogRecycler(this as b_2)

fun Fragment.getQuestionDialogRecycler(): RecyclerView = findQuestionDialogRecycler(this as b_2)

/**
 * A RecyclerView is required here; callers can attach adapters without a cast.
 */
private fun findQuestionDialogRecycler(owner: b_2): RecyclerView = owner.findViewByIdCached(owner, R.id.question_dialog_rv, RecyclerView::class.java)

fun Activity.getQuestionDialogTitle(): TextView = findQuestionDialogTitle(this as b_2)

fun Fragment.getQuestionDialogTitle(): TextView = findQuestionDialogTitle(this as b_2)

/**
 * The owner is passed both as the receiver and as the first argument, matching every other lookup
 * in this file.
 */
private fun findQuestionDialogTitle(owner: b_2): TextView = owner.findViewByIdCached(owner, R.id.question_dialog_title, TextView::class.java)
