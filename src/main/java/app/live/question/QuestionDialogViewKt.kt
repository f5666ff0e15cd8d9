/*
 * Exposes the views of the live-room questionnaire dialog as extension getters on Activity and
 * Fragment. Each public pair funnels into one private finder, which hands findViewByIdCached the
 * owner (as both receiver and first argument), a layout ID and the expected view class. The
 * getters keep no state, so they can be called in any order, provided the owner's content holds
 * views with these IDs.
 */
package app.live.question

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * 问卷按钮
 */
fun Activity.getQuestionDialogBtn(): Button = findQuestionDialogBtn(this as AndroidExtensionsBase)

/**
 * Every getter in this file casts its receiver to AndroidExtensionsBase; a receiver that is not an AndroidExtensionsBase throws
 * ClassCastException before any lookup.
 */
fun Fragment.getQuestionDialogBtn(): Button = findQuestionDialogBtn(this as AndroidExtensionsBase)

/**
 * The ID and class are written only in this private finder, so renaming question_dialog_btn in the
 * layout means editing this one line while both public overloads stay unchanged.
 */
private fun findQuestionDialogBtn(owner: AndroidExtensionsBase): Button = owner.findViewByIdCached(owner, R.id.question_dialog_btn, Button::class.java)

fun Activity.getQuestionDialogClose(): ImageView = findQuestionDialogClose(this as AndroidExtensionsBase)

fun Fragment.getQuestionDialogClose(): ImageView = findQuestionDialogClose(this as AndroidExtensionsBase)

/**
 * Requested as ImageView, so the view behind question_dialog_close must be an ImageView or a
 * subclass for the declared return type to hold.
 */
private fun findQuestionDialogClose(owner: AndroidExtensionsBase): ImageView = owner.findViewByIdCached(owner, R.id.question_dialog_close, ImageView::class.java)

fun Activity.getQuestionDialogLayout(): ConstraintLayout = findQuestionDialogLayout(this as AndroidExtensionsBase)

fun Fragment.getQuestionDialogLayout(): ConstraintLayout = findQuestionDialogLayout(this as AndroidExtensionsBase)

/**
 * The getter says Layout but the ID looked up is question_dialog_constraintlayout, and the class
 * asked for is ConstraintLayout; keep the ID, the layout's widget type and this class argument in
 * step when any of them changes.
 */
private fun findQuestionDialogLayout(owner: AndroidExtensionsBase): ConstraintLayout = owner.findViewByIdCached(owner, R.id.question_dialog_constraintlayout, ConstraintLayout::class.java)

fun Activity.getQuestionDialogEmpty(): View = findQuestionDialogEmpty(this as AndroidExtensionsBase)

fun Fragment.getQuestionDialogEmpty(): View = findQuestionDialogEmpty(this as AndroidExtensionsBase)

/**
 * Asks for the base View class, so callers receive only View's API for question_dialog_empty and
 * must narrow it themselves if they need more.
 */
private fun findQuestionDialogEmpty(owner: AndroidExtensionsBase): View = owner.findViewByIdCached(owner, R.id.question_dialog_empty, View::class.java)

/**
 * 直播间问卷线
 */
fun Activity.getQuestionDialogLine(): View = findQuestionDialogLine(this as AndroidExtensionsBase)

fun Fragment.getQuestionDialogLine(): View = findQuestionDialogLine(this as AndroidExtensionsBase)

private fun findQuestionDialogLine(owner: AndroidExtensionsBase): View = owner.findViewByIdCached(owner, R.id.question_dialog_line, View::class.java)

/**
 * 直播间问卷
 */
fun Activity.getQuestionDialogRecycler(): RecyclerView = findQuestionDialogRecycler(this as AndroidExtensionsBase)

fun Fragment.getQuestionDialogRecycler(): RecyclerView = findQuestionDialogRecycler(this as AndroidExtensionsBase)

/**
 * All IDs here resolve through duia.living.sdk.R, so question_dialog_rv and its siblings must be
 * declared in that module's resources.
 */
private fun findQuestionDialogRecycler(owner: AndroidExtensionsBase): RecyclerView = owner.findViewByIdCached(owner, R.id.question_dialog_rv, RecyclerView::class.java)

fun Activity.getQuestionDialogTitle(): TextView = findQuestionDialogTitle(this as AndroidExtensionsBase)

fun Fragment.getQuestionDialogTitle(): TextView = findQuestionDialogTitle(this as AndroidExtensionsBase)

private fun findQuestionDialogTitle(owner: AndroidExtensionsBase): TextView = owner.findViewByIdCached(owner, R.id.question_dialog_title, TextView::class.java)
