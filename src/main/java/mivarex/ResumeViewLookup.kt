/*
 * Gives activities and fragments typed, nullable accessors for views named by R.id constants, with
 * one accessor per id and per receiver kind. Each public accessor casts its receiver to kace's
 * AndroidExtensions and calls findViewByIdCached with the id and a class token. The receiver must
 * therefore implement that interface, or the cast throws ClassCastException before any lookup. For
 * a given id, the Activity and Fragment forms differ only in receiver type and return the same
 * view type. No state is kept at file level, so any cached views belong to the AndroidExtensions
 * object itself.
 */
package mivarex

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensions

// Views are looked up through kace's cache on the owning Activity or Fragment

fun Activity.findTitleBackgroundIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_title_bg, ImageView::class.java) }
/**
 * Fragment here is the androidx class, so framework android.app.Fragment instances get no
 * accessor. As in the Activity form above, run makes the cast object the implicit receiver.
 * findViewByIdCached then resolves on AndroidExtensions, and the same object is passed in as the
 * owner argument.
 */
fun Fragment.findTitleBackgroundIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_title_bg, ImageView::class.java) }
/**
 * The receiver already has the AndroidExtensions type, so this form skips the cast and the run
 * block and passes itself as owner. Being private, it can only be called from inside this file.
 */
private fun AndroidExtensions.findTitleBackgroundIcon(): ImageView? = findViewByIdCached(this, R.id.iv_title_bg, ImageView::class.java)

/**
 * The class token is passed to findViewByIdCached along with the id, and its type matches the
 * declared return type. The result is nullable, so callers need ?. or a null check, as in
 * findStudentNumText()?.text = value.
 */
fun Activity.findStudentNumText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_student_num, TextView::class.java) }
fun Fragment.findStudentNumText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_student_num, TextView::class.java) }
private fun AndroidExtensions.findStudentNumText(): TextView? = findViewByIdCached(this, R.id.tv_student_num, TextView::class.java)

/**
 * Each of the 33 ids in this file is read by exactly three functions: an Activity form, a Fragment
 * form and a private AndroidExtensions form. All three use the same id and the same class token,
 * so a change to one form's id or type should be mirrored in the other two.
 */
fun Activity.findSaveText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_save, TextView::class.java) }
fun Fragment.findSaveText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_save, TextView::class.java) }
private fun AndroidExtensions.findSaveText(): TextView? = findViewByIdCached(this, R.id.tv_save, TextView::class.java)

/**
 * The result is typed as ScrollView, so callers can call scrollTo or fullScroll on it without a
 * cast.
 */
fun Activity.findClassScroll(): ScrollView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.scr_roll_class, ScrollView::class.java) }
fun Fragment.findClassScroll(): ScrollView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.scr_roll_class, ScrollView::class.java) }
private fun AndroidExtensions.findClassScroll(): ScrollView? = findViewByIdCached(this, R.id.scr_roll_class, ScrollView::class.java)

fun Activity.findBackIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_back, ImageView::class.java) }
fun Fragment.findBackIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_back, ImageView::class.java) }
private fun AndroidExtensions.findBackIcon(): ImageView? = findViewByIdCached(this, R.id.iv_back, ImageView::class.java)

/**
 * tv_new_title_first and tv_new_title_second are distinct ids, each with its own triple of
 * accessors. Looking up one never returns the other's view.
 */
fun Activity.findNewTitleFirstText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_new_title_first, TextView::class.java) }
fun Fragment.findNewTitleFirstText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_new_title_first, TextView::class.java) }
private fun AndroidExtensions.findNewTitleFirstText(): TextView? = findViewByIdCached(this, R.id.tv_new_title_first, TextView::class.java)

fun Activity.findNewTitleSecondText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_new_title_second, TextView::class.java) }
fun Fragment.findNewTitleSecondText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_new_title_second, TextView::class.java) }
private fun AndroidExtensions.findNewTitleSecondText(): TextView? = findViewByIdCached(this, R.id.tv_new_title_second, TextView::class.java)

fun Activity.findTipBackgroundIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_tip_bg, ImageView::class.java) }
fun Fragment.findTipBackgroundIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_tip_bg, ImageView::class.java) }
private fun AndroidExtensions.findTipBackgroundIcon(): ImageView? = findViewByIdCached(this, R.id.iv_tip_bg, ImageView::class.java)

/**
 * Every tv_ id in this file is requested with TextView::class.java, this one included.
 */
fun Activity.findPermissionTip(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_permission_tip, TextView::class.java) }
fun Fragment.findPermissionTip(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_permission_tip, TextView::class.java) }
private fun AndroidExtensions.findPermissionTip(): TextView? = findViewByIdCached(this, R.id.tv_permission_tip, TextView::class.java)

/**
 * The token is the androidx ConstraintLayout, not a framework class, so the returned value exposes
 * that library's API directly.
 */
fun Activity.findResumePurposeLayout(): ConstraintLayout? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.cl_resume_purpose, ConstraintLayout::class.java) }
fun Fragment.findResumePurposeLayout(): ConstraintLayout? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.cl_resume_purpose, ConstraintLayout::class.java) }
private fun AndroidExtensions.findResumePurposeLayout(): ConstraintLayout? = findViewByIdCached(this, R.id.cl_resume_purpose, ConstraintLayout::class.java)

/**
 * From here the ids come in groups that share a stem: basics, name, purpose_city, purpose_job,
 * purpose_money and recommend. Within each group the iv_ prefix is typed ImageView, bg_ is View,
 * tv_ is TextView and et_ is TextView or EditText.
 */
fun Activity.findBasicsIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_basics, ImageView::class.java) }
fun Fragment.findBasicsIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_basics, ImageView::class.java) }
private fun AndroidExtensions.findBasicsIcon(): ImageView? = findViewByIdCached(this, R.id.iv_basics, ImageView::class.java)

/**
 * Every bg_ id is requested as plain View, the widest type here. Only View methods such as
 * setBackgroundResource or setVisibility are available on the result without a cast.
 */
fun Activity.findBasicsBackground(): View? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.bg_basics, View::class.java) }
fun Fragment.findBasicsBackground(): View? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.bg_basics, View::class.java) }
private fun AndroidExtensions.findBasicsBackground(): View? = findViewByIdCached(this, R.id.bg_basics, View::class.java)

fun Activity.findBasicsText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_basics, TextView::class.java) }
fun Fragment.findBasicsText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_basics, TextView::class.java) }
private fun AndroidExtensions.findBasicsText(): TextView? = findViewByIdCached(this, R.id.tv_basics, TextView::class.java)

/**
 * et_basics is typed as TextView, so getText returns CharSequence rather than Editable.
 * Editable-only calls such as append on the text need a cast to EditText at the call site.
 */
fun Activity.findBasicsEdit(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.et_basics, TextView::class.java) }
fun Fragment.findBasicsEdit(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.et_basics, TextView::class.java) }
private fun AndroidExtensions.findBasicsEdit(): TextView? = findViewByIdCached(this, R.id.et_basics, TextView::class.java)

/**
 * The name group has only bg_, tv_ and et_ ids. Unlike the other five groups, it has no iv_
 * accessor.
 */
fun Activity.findNameBackground(): View? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.bg_name, View::class.java) }
fun Fragment.findNameBackground(): View? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.bg_name, View::class.java) }
private fun AndroidExtensions.findNameBackground(): View? = findViewByIdCached(this, R.id.bg_name, View::class.java)

fun Activity.findNameText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_name, TextView::class.java) }
fun Fragment.findNameText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_name, TextView::class.java) }
private fun AndroidExtensions.findNameText(): TextView? = findViewByIdCached(this, R.id.tv_name, TextView::class.java)

/**
 * Of the six et_ ids in this file, only et_name is requested as EditText, so this is the only
 * accessor whose getText is typed Editable.
 */
fun Activity.findNameEdit(): EditText? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.et_name, EditText::class.java) }
fun Fragment.findNameEdit(): EditText? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.et_name, EditText::class.java) }
private fun AndroidExtensions.findNameEdit(): EditText? = findViewByIdCached(this, R.id.et_name, EditText::class.java)

/**
 * The purpose_city group follows the same four-role layout as basics, and each of its four views
 * is fetched by a separate call keyed by its own id.
 */
fun Activity.findPurposeCityIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_purpose_city, ImageView::class.java) }
fun Fragment.findPurposeCityIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_purpose_city, ImageView::class.java) }
private fun AndroidExtensions.findPurposeCityIcon(): ImageView? = findViewByIdCached(this, R.id.iv_purpose_city, ImageView::class.java)

fun Activity.findPurposeCityBackground(): View? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.bg_purpose_city, View::class.java) }
fun Fragment.findPurposeCityBackground(): View? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.bg_purpose_city, View::class.java) }
private fun AndroidExtensions.findPurposeCityBackground(): View? = findViewByIdCached(this, R.id.bg_purpose_city, View::class.java)

fun Activity.findPurposeCityText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_purpose_city, TextView::class.java) }
fun Fragment.findPurposeCityText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_purpose_city, TextView::class.java) }
private fun AndroidExtensions.findPurposeCityText(): TextView? = findViewByIdCached(this, R.id.tv_purpose_city, TextView::class.java)

/**
 * Like et_basics, et_purpose_city is typed TextView, so text set through this accessor goes
 * through TextView.setText.
 */
fun Activity.findPurposeCityEdit(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.et_purpose_city, TextView::class.java) }
fun Fragment.findPurposeCityEdit(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.et_purpose_city, TextView::class.java) }
private fun AndroidExtensions.findPurposeCityEdit(): TextView? = findViewByIdCached(this, R.id.et_purpose_city, TextView::class.java)

/**
 * The purpose_job group mirrors purpose_city exactly, including the TextView typing of its et_ id
 * further down.
 */
fun Activity.findPurposeJobIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_purpose_job, ImageView::class.java) }
fun Fragment.findPurposeJobIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_purpose_job, ImageView::class.java) }
private fun AndroidExtensions.findPurposeJobIcon(): ImageView? = findViewByIdCached(this, R.id.iv_purpose_job, ImageView::class.java)

fun Activity.findPurposeJobBackground(): View? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.bg_purpose_job, View::class.java) }
fun Fragment.findPurposeJobBackground(): View? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.bg_purpose_job, View::class.java) }
private fun AndroidExtensions.findPurposeJobBackground(): View? = findViewByIdCached(this, R.id.bg_purpose_job, View::class.java)

fun Activity.findPurposeJobText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_purpose_job, TextView::class.java) }
fun Fragment.findPurposeJobText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_purpose_job, TextView::class.java) }
private fun AndroidExtensions.findPurposeJobText(): TextView? = findViewByIdCached(this, R.id.tv_purpose_job, TextView::class.java)

/**
 * et_purpose_job comes back as TextView; code that needs EditText behaviour must cast the non-null
 * result.
 */
fun Activity.findPurposeJobEdit(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.et_purpose_job, TextView::class.java) }
fun Fragment.findPurposeJobEdit(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.et_purpose_job, TextView::class.java) }
private fun AndroidExtensions.findPurposeJobEdit(): TextView? = findViewByIdCached(this, R.id.et_purpose_job, TextView::class.java)

/**
 * The purpose_money accessors use the same tokens as the purpose_job ones. Swapping an id between
 * the two groups would still compile, because only the R.id constant differs.
 */
fun Activity.findPurposeMoneyIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_purpose_money, ImageView::class.java) }
fun Fragment.findPurposeMoneyIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_purpose_money, ImageView::class.java) }
private fun AndroidExtensions.findPurposeMoneyIcon(): ImageView? = findViewByIdCached(this, R.id.iv_purpose_money, ImageView::class.java)

fun Activity.findPurposeMoneyBackground(): View? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.bg_purpose_money, View::class.java) }
fun Fragment.findPurposeMoneyBackground(): View? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.bg_purpose_money, View::class.java) }
private fun AndroidExtensions.findPurposeMoneyBackground(): View? = findViewByIdCached(this, R.id.bg_purpose_money, View::class.java)

fun Activity.findPurposeMoneyText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_purpose_money, TextView::class.java) }
fun Fragment.findPurposeMoneyText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_purpose_money, TextView::class.java) }
private fun AndroidExtensions.findPurposeMoneyText(): TextView? = findViewByIdCached(this, R.id.tv_purpose_money, TextView::class.java)

/**
 * et_purpose_money is typed TextView, consistent with the other purpose_ edit ids.
 */
fun Activity.findPurposeMoneyEdit(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.et_purpose_money, TextView::class.java) }
fun Fragment.findPurposeMoneyEdit(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.et_purpose_money, TextView::class.java) }
private fun AndroidExtensions.findPurposeMoneyEdit(): TextView? = findViewByIdCached(this, R.id.et_purpose_money, TextView::class.java)

/**
 * recommend is the last group and follows the same iv_, bg_, tv_, et_ pattern.
 */
fun Activity.findRecommendIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_recommend, ImageView::class.java) }
fun Fragment.findRecommendIcon(): ImageView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.iv_recommend, ImageView::class.java) }
private fun AndroidExtensions.findRecommendIcon(): ImageView? = findViewByIdCached(this, R.id.iv_recommend, ImageView::class.java)

fun Activity.findRecommendBackground(): View? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.bg_recommend, View::class.java) }
fun Fragment.findRecommendBackground(): View? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.bg_recommend, View::class.java) }
private fun AndroidExtensions.findRecommendBackground(): View? = findViewByIdCached(this, R.id.bg_recommend, View::class.java)

fun Activity.findRecommendText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_recommend, TextView::class.java) }
fun Fragment.findRecommendText(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.tv_recommend, TextView::class.java) }
private fun AndroidExtensions.findRecommendText(): TextView? = findViewByIdCached(this, R.id.tv_recommend, TextView::class.java)

/**
 * Returned as TextView like most et_ ids, and null-checked by the caller in the same way as every
 * other accessor in this file.
 */
fun Activity.findRecommendEdit(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.et_recommend, TextView::class.java) }
fun Fragment.findRecommendEdit(): TextView? = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.et_recommend, TextView::class.java) }
private fun AndroidExtensions.findRecommendEdit(): TextView? = findViewByIdCached(this, R.id.et_recommend, TextView::class.java)
