/*
 * Each extension takes the view it is called on as the root and returns one typed child of it, so
 * callers need only an inflated view, not an activity or fragment host. No lookup is cached here.
 */
package app.living.scoredialog

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

/**
 * Each accessor resolves its id under the receiver view through ViewFinder.findView; ids come from
 * duia.living.sdk.R.
 */
fun View.getBottomCenterLine(): View = ViewFinder.findView(this, R.id.bottom_center_line, View::class.java)

fun View.getBottomLine(): View = ViewFinder.findView(this, R.id.bottom_line, View::class.java)

fun View.getBottomLl(): LinearLayout = ViewFinder.findView(this, R.id.bottom_ll, LinearLayout::class.java)

/**
 * The score input is returned as an EditText.
 */
fun View.getDialogScoreEdit(): EditText = ViewFinder.findView(this, R.id.dialog_score_edit, EditText::class.java)

fun View.getDialogScoreTitle(): TextView = ViewFinder.findView(this, R.id.dialog_score_title, TextView::class.java)

fun View.getTvCancel(): TextView = ViewFinder.findView(this, R.id.tv_cancel, TextView::class.java)

/**
 * tv_cancel and tv_complete share the TextView type.
 */
fun View.getTvComplete(): TextView = ViewFinder.findView(this, R.id.tv_complete, TextView::class.java)
