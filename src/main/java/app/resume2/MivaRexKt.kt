/*
 * Gives Activities and Fragments typed access to the views of a resume screen, with one Activity
 * property and one Fragment property for each view. Each pair casts its receiver to
 * AndroidExtensionsBase and calls the same private finder, so both receivers resolve the same id
 * and type. A change to a view's id or class therefore belongs in that single finder. The finders
 * pass the receiver, an R id and a target class to findViewByIdCached, and every id comes from the
 * lorlevia R class except tv_1, which comes from the mock module's R.
 */
package app.resume2

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.evdanix.tool_core.view.TitleView
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Each property exists for both Activity and Fragment and casts the receiver to AndroidExtensionsBase, so
 * that receiver must implement it or the read throws ClassCastException.
 */
val Activity.`tv_10`: TextView
        get() = (this as AndroidExtensionsBase).findTextTen()

/**
 * Shares findTextTen with the Activity property above, so both read the view registered under
 * LorleViaIds.tv_10.
 */
val Fragment.`tv_10`: TextView
        get() = (this as AndroidExtensionsBase).findTextTen()

val Activity.`tv_11`: TextView
        get() = (this as AndroidExtensionsBase).findTextEleven()

val Fragment.`tv_11`: TextView
        get() = (this as AndroidExtensionsBase).findTextEleven()

val Activity.`tv_12`: TextView
        get() = (this as AndroidExtensionsBase).findTextTwelve()

val Fragment.`tv_12`: TextView
        get() = (this as AndroidExtensionsBase).findTextTwelve()

val Activity.`tv_13`: TextView
        get() = (this as AndroidExtensionsBase).findTextThirteen()

val Fragment.`tv_13`: TextView
        get() = (this as AndroidExtensionsBase).findTextThirteen()

/**
 * tv_9 is declared after tv_13 but resolves its own id, LorleViaIds.tv_9, through findTextNine, so
 * the order of declarations has no effect on lookup.
 */
val Activity.`tv_9`: TextView
        get() = (this as AndroidExtensionsBase).findTextNine()

val Fragment.`tv_9`: TextView
        get() = (this as AndroidExtensionsBase).findTextNine()

val Activity.`tv_course_base`: TextView
        get() = (this as AndroidExtensionsBase).findCourseBaseText()

val Fragment.`tv_course_base`: TextView
        get() = (this as AndroidExtensionsBase).findCourseBaseText()

/**
 * Returns EditText, not TextView, because findNameEdit requests EditText, so the view with this id
 * must be an EditText.
 */
val Activity.`tv_name`: EditText
        get() = (this as AndroidExtensionsBase).findNameEdit()

val Fragment.`tv_name`: EditText
        get() = (this as AndroidExtensionsBase).findNameEdit()

/**
 * Shares its name with the View extension in app.recruit.purpose but resolves
 * LorleViaIds.tv_purpose_city instead of the recruit id, so the import chooses between them.
 */
val Activity.`tv_purpose_city`: TextView
        get() = (this as AndroidExtensionsBase).findPurposeCityText()

val Fragment.`tv_purpose_city`: TextView
        get() = (this as AndroidExtensionsBase).findPurposeCityText()

val Activity.`tv_purpose_job`: TextView
        get() = (this as AndroidExtensionsBase).findPurposeJobText()

/**
 * ll_resume_purpose is a LinearLayout while the other row containers here are RelativeLayout, so
 * code that handles them together must use a common supertype such as ViewGroup.
 */
val Activity.`ll_resume_purpose`: LinearLayout
        get() = (this as AndroidExtensionsBase).findResumePurposeLayout()

val Fragment.`tv_purpose_job`: TextView
        get() = (this as AndroidExtensionsBase).findPurposeJobText()

val Fragment.`ll_resume_purpose`: LinearLayout
        get() = (this as AndroidExtensionsBase).findResumePurposeLayout()

val Activity.`tv_purpose_money`: TextView
        get() = (this as AndroidExtensionsBase).findPurposeMoneyText()

val Activity.`rl_course_base`: RelativeLayout
        get() = (this as AndroidExtensionsBase).findCourseBaseLayout()

val Fragment.`tv_purpose_money`: TextView
        get() = (this as AndroidExtensionsBase).findPurposeMoneyText()

val Fragment.`rl_course_base`: RelativeLayout
        get() = (this as AndroidExtensionsBase).findCourseBaseLayout()

val Activity.`tv_work_recommend`: TextView
        get() = (this as AndroidExtensionsBase).findWorkRecommendText()

val Activity.`rl_name`: RelativeLayout
        get() = (this as AndroidExtensionsBase).findNameLayout()

val Fragment.`tv_work_recommend`: TextView
        get() = (this as AndroidExtensionsBase).findWorkRecommendText()

val Fragment.`rl_name`: RelativeLayout
        get() = (this as AndroidExtensionsBase).findNameLayout()

val Activity.`rl_purpose_city`: RelativeLayout
        get() = (this as AndroidExtensionsBase).findPurposeCityLayout()

val Fragment.`rl_purpose_city`: RelativeLayout
        get() = (this as AndroidExtensionsBase).findPurposeCityLayout()

val Activity.`rl_purpose_job`: RelativeLayout
        get() = (this as AndroidExtensionsBase).findPurposeJobLayout()

val Fragment.`rl_purpose_job`: RelativeLayout
        get() = (this as AndroidExtensionsBase).findPurposeJobLayout()

val Activity.`rl_purpose_money`: RelativeLayout
        get() = (this as AndroidExtensionsBase).findPurposeMoneyLayout()

val Fragment.`rl_purpose_money`: RelativeLayout
        get() = (this as AndroidExtensionsBase).findPurposeMoneyLayout()

val Activity.`rl_work_recommend`: RelativeLayout
        get() = (this as AndroidExtensionsBase).findWorkRecommendLayout()

val Fragment.`rl_work_recommend`: RelativeLayout
        get() = (this as AndroidExtensionsBase).findWorkRecommendLayout()

/**
 * Resolves LorleViaIds.title_view, while the same-named View property in app.recruit.purpose uses
 * the recruit id. Both request TitleView.
 */
val Activity.`title_view`: TitleView
        get() = (this as AndroidExtensionsBase).findTitleView()

val Fragment.`title_view`: TitleView
        get() = (this as AndroidExtensionsBase).findTitleView()

/**
 * tv_1 is the only property whose id comes from DuiaMockViewIds rather than LorleViaIds.
 */
val Activity.`tv_1`: TextView
        get() = (this as AndroidExtensionsBase).findTextOne()

val Fragment.`tv_1`: TextView
        get() = (this as AndroidExtensionsBase).findTextOne()

/**
 * findViewByIdCached takes the receiver first and the target class last. The cast on each
 * property's receiver is what lets these finders run on an Activity or a Fragment.
 */
private fun AndroidExtensionsBase.findTextOne(): TextView = findViewByIdCached(this, DuiaMockViewIds.tv_1, TextView::class.java)

private fun AndroidExtensionsBase.findTextTen(): TextView = findViewByIdCached(this, LorleViaIds.tv_10, TextView::class.java)

private fun AndroidExtensionsBase.findTextEleven(): TextView = findViewByIdCached(this, LorleViaIds.tv_11, TextView::class.java)

private fun AndroidExtensionsBase.findTextTwelve(): TextView = findViewByIdCached(this, LorleViaIds.tv_12, TextView::class.java)

private fun AndroidExtensionsBase.findTextThirteen(): TextView = findViewByIdCached(this, LorleViaIds.tv_13, TextView::class.java)

private fun AndroidExtensionsBase.findTextNine(): TextView = findViewByIdCached(this, LorleViaIds.tv_9, TextView::class.java)

private fun AndroidExtensionsBase.findCourseBaseText(): TextView = findViewByIdCached(this, LorleViaIds.tv_course_base, TextView::class.java)

/**
 * The class passed here must match the EditText declared on both tv_name properties, since this
 * finder's return value is handed to them directly.
 */
private fun AndroidExtensionsBase.findNameEdit(): EditText = findViewByIdCached(this, LorleViaIds.tv_name, EditText::class.java)

private fun AndroidExtensionsBase.findPurposeCityText(): TextView = findViewByIdCached(this, LorleViaIds.tv_purpose_city, TextView::class.java)

private fun AndroidExtensionsBase.findPurposeJobText(): TextView = findViewByIdCached(this, LorleViaIds.tv_purpose_job, TextView::class.java)

/**
 * The only finder that requests LinearLayout. The other container finders request RelativeLayout.
 */
private fun AndroidExtensionsBase.findResumePurposeLayout(): LinearLayout = findViewByIdCached(this, LorleViaIds.ll_resume_purpose, LinearLayout::class.java)

private fun AndroidExtensionsBase.findPurposeMoneyText(): TextView = findViewByIdCached(this, LorleViaIds.tv_purpose_money, TextView::class.java)

private fun AndroidExtensionsBase.findWorkRecommendText(): TextView = findViewByIdCached(this, LorleViaIds.tv_work_recommend, TextView::class.java)

private fun AndroidExtensionsBase.findCourseBaseLayout(): RelativeLayout = findViewByIdCached(this, LorleViaIds.rl_course_base, RelativeLayout::class.java)

private fun AndroidExtensionsBase.findNameLayout(): RelativeLayout = findViewByIdCached(this, LorleViaIds.rl_name, RelativeLayout::class.java)

private fun AndroidExtensionsBase.findPurposeCityLayout(): RelativeLayout = findViewByIdCached(this, LorleViaIds.rl_purpose_city, RelativeLayout::class.java)

private fun AndroidExtensionsBase.findPurposeJobLayout(): RelativeLayout = findViewByIdCached(this, LorleViaIds.rl_purpose_job, RelativeLayout::class.java)

private fun AndroidExtensionsBase.findPurposeMoneyLayout(): RelativeLayout = findViewByIdCached(this, LorleViaIds.rl_purpose_money, RelativeLayout::class.java)

private fun AndroidExtensionsBase.findWorkRecommendLayout(): RelativeLayout = findViewByIdCached(this, LorleViaIds.rl_work_recommend, RelativeLayout::class.java)

/**
 * TitleView is from the tool_core module, and the view under LorleViaIds.title_view must be that
 * class for the lookup to succeed.
 */
private fun AndroidExtensionsBase.findTitleView(): TitleView = findViewByIdCached(this, LorleViaIds.title_view, TitleView::class.java)
