/*
 * Typed view accessors for a resume form: each extension passes its receiver View, one layout id
 * and one view class to ViewFinder.findView, and returns the view as that class. Most fields pair
 * an rl_ RelativeLayout row with a tv_ view of the same suffix, such as purposeCityLayout and
 * purposeCityText. No state or call order is kept here beyond the lookup itself.
 */
package app.resume3

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

// Cached view lookups by id on a root view.

fun View.resumePurposeLayout(): LinearLayout =
    ViewFinder.findView(this, R.id.ll_resume_purpose, LinearLayout::class.java)

fun View.courseBaseLayout(): RelativeLayout =
    ViewFinder.findView(this, R.id.rl_course_base, RelativeLayout::class.java)

fun View.nameLayout(): RelativeLayout =
    ViewFinder.findView(this, R.id.rl_name, RelativeLayout::class.java)

fun View.purposeCityLayout(): RelativeLayout =
    ViewFinder.findView(this, R.id.rl_purpose_city, RelativeLayout::class.java)

fun View.purposeJobLayout(): RelativeLayout =
    ViewFinder.findView(this, R.id.rl_purpose_job, RelativeLayout::class.java)

fun View.purposeMoneyLayout(): RelativeLayout =
    ViewFinder.findView(this, R.id.rl_purpose_money, RelativeLayout::class.java)

fun View.workRecommendLayout(): RelativeLayout =
    ViewFinder.findView(this, R.id.rl_work_recommend, RelativeLayout::class.java)

/**
 * TitleView comes from the tool_core module's view package, not from the Android framework.
 */
fun View.titleView(): TitleView =
    ViewFinder.findView(this, R.id.title_view, TitleView::class.java)

/**
 * This id comes from the com.evdanix_mock R class, not the app R class. Changing the import or the
 * prefix would point at a different id.
 */
fun View.textView1(): TextView =
    ViewFinder.findView(this, com.evdanix_mock.R.id.tv_1, TextView::class.java)

/**
 * textView9 through textView13 resolve against the app R class imported above, unlike textView1.
 */
fun View.textView10(): TextView =
    ViewFinder.findView(this, R.id.tv_10, TextView::class.java)

fun View.textView11(): TextView =
    ViewFinder.findView(this, R.id.tv_11, TextView::class.java)

fun View.textView12(): TextView =
    ViewFinder.findView(this, R.id.tv_12, TextView::class.java)

fun View.textView13(): TextView =
    ViewFinder.findView(this, R.id.tv_13, TextView::class.java)

fun View.textView9(): TextView =
    ViewFinder.findView(this, R.id.tv_9, TextView::class.java)

fun View.courseBaseText(): TextView =
    ViewFinder.findView(this, R.id.tv_course_base, TextView::class.java)

/**
 * The id begins with tv_, but the view is requested as an EditText. The layout must therefore
 * declare an EditText under this id, and callers get an editable field for the name.
 */
fun View.nameInput(): EditText =
    ViewFinder.findView(this, R.id.tv_name, EditText::class.java)

fun View.purposeCityText(): TextView =
    ViewFinder.findView(this, R.id.tv_purpose_city, TextView::class.java)

fun View.purposeJobText(): TextView =
    ViewFinder.findView(this, R.id.tv_purpose_job, TextView::class.java)

fun View.purposeMoneyText(): TextView =
    ViewFinder.findView(this, R.id.tv_purpose_money, TextView::class.java)

fun View.workRecommendText(): TextView =
    ViewFinder.findView(this, R.id.tv_work_recommend, TextView::class.java)
