/*
 * Gives Activities and Fragments typed accessors for the views of a resume layout: the v_replace,
 * v_content, v_line and v_line1 views, the arrow and title-pop-red images, three LinearLayouts and
 * the resume title text. As in the dialog accessors, every view has Activity and Fragment
 * overloads that cast the receiver to AndroidExtensionsBase, plus a private overload on
 * AndroidExtensionsBase itself. All of them pass the receiver, an id and the view class to
 * findViewByIdCached. Nothing is stored here, and the calls need no particular order.
 */
package recruit.resume

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Declared ahead of the other accessors but identical in form to them; the Activity and Fragment
 * versions for R.id.v_line1 are the last two functions in the file.
 */
private fun AndroidExtensionsBase.findLine1View(): View = findViewByIdCached(this, R.id.v_line1, View::class.java)

// The receiver is expected to carry the view cache, so it is cast before every lookup.
fun Activity.findReplaceView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace, View::class.java)

/**
 * A Fragment receiver must implement AndroidExtensionsBase as well, or the cast throws before any lookup runs.
 */
fun Fragment.findReplaceView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace, View::class.java)

private fun AndroidExtensionsBase.findReplaceView(): View = findViewByIdCached(this, R.id.v_replace, View::class.java)

/**
 * Returns the ImageView at R.id.iv_arrow; the class argument has to stay in step with the
 * ImageView return type whenever either is edited.
 */
fun Activity.findArrowImage(): ImageView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

fun Fragment.findArrowImage(): ImageView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

private fun AndroidExtensionsBase.findArrowImage(): ImageView = findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

/**
 * The Fragment and Activity overloads share one id, so a layout used by either kind of host must
 * define iv_title_pop_red.
 */
fun Activity.findTitlePopRedImage(): ImageView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_title_pop_red, ImageView::class.java)

fun Fragment.findTitlePopRedImage(): ImageView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_title_pop_red, ImageView::class.java)

private fun AndroidExtensionsBase.findTitlePopRedImage(): ImageView = findViewByIdCached(this, R.id.iv_title_pop_red, ImageView::class.java)

/**
 * The three LinearLayout accessors for job recommend, record and resume differ only in id. Typing
 * them as LinearLayout lets callers use LinearLayout members such as orientation without a cast.
 */
fun Activity.findJobRecommendLayout(): LinearLayout = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_job_recommend, LinearLayout::class.java)

fun Fragment.findJobRecommendLayout(): LinearLayout = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_job_recommend, LinearLayout::class.java)

private fun AndroidExtensionsBase.findJobRecommendLayout(): LinearLayout = findViewByIdCached(this, R.id.ll_job_recommend, LinearLayout::class.java)

fun Activity.findRecordLayout(): LinearLayout = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_record, LinearLayout::class.java)

fun Fragment.findRecordLayout(): LinearLayout = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_record, LinearLayout::class.java)

private fun AndroidExtensionsBase.findRecordLayout(): LinearLayout = findViewByIdCached(this, R.id.ll_record, LinearLayout::class.java)

fun Activity.findResumeLayout(): LinearLayout = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_resume, LinearLayout::class.java)

fun Fragment.findResumeLayout(): LinearLayout = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_resume, LinearLayout::class.java)

private fun AndroidExtensionsBase.findResumeLayout(): LinearLayout = findViewByIdCached(this, R.id.ll_resume, LinearLayout::class.java)

/**
 * Returned as TextView so callers can set the title text directly; its id,
 * tv_recruit_resume_title, is distinct from the dialog's tv_dialog_title.
 */
fun Activity.findRecruitResumeTitle(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_recruit_resume_title, TextView::class.java)

fun Fragment.findRecruitResumeTitle(): TextView = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_recruit_resume_title, TextView::class.java)

private fun AndroidExtensionsBase.findRecruitResumeTitle(): TextView = findViewByIdCached(this, R.id.tv_recruit_resume_title, TextView::class.java)

/**
 * v_content, v_line and v_line1 are returned as plain View, so callers have only View members
 * available.
 */
fun Activity.findContentView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_content, View::class.java)

fun Fragment.findContentView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_content, View::class.java)

private fun AndroidExtensionsBase.findContentView(): View = findViewByIdCached(this, R.id.v_content, View::class.java)

fun Activity.findLineView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)

fun Fragment.findLineView(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)

private fun AndroidExtensionsBase.findLineView(): View = findViewByIdCached(this, R.id.v_line, View::class.java)

/**
 * This is the public pair for R.id.v_line1; its private counterpart sits near the top of the file.
 */
fun Activity.findLine1View(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line1, View::class.java)

fun Fragment.findLine1View(): View = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line1, View::class.java)
