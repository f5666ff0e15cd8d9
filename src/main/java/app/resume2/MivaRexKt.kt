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
import com.kanyun.kace.CacheOwner

/**
 * Each property exists for both Activity and Fragment and casts the receiver to CacheOwner, so
 * that receiver must implement it or the read throws ClassCastException.
 */
val Activity.`tv_10`: TextView
        get() = (this as CacheOwner).findTextTen()

val Fragment.`tv_10`: TextView
        get() = (this as CacheOwner).findTextTen()

val Activity.`tv_11`: TextView
        get() = (this as CacheOwner).findTextEleven()

val Fragment.`tv_11`: TextView
        get() = (this as CacheOwner).findTextEleven()

val Activity.`tv_12`: TextView
        get() = (this as CacheOwner).findTextTwelve()

val Fragment.`tv_12`: TextView
        get() = (this as CacheOwner).findTextTwelve()

val Activity.`tv_13`: TextView
        get() = (this as CacheOwner).findTextThirteen()

val Fragment.`tv_13`: TextView
        get() = (this as CacheOwner).findTextThirteen()

val Activity.`tv_9`: TextView
        get() = (this as CacheOwner).findTextNine()

val Fragment.`tv_9`: TextView
        get() = (this as CacheOwner).findTextNine()

val Activity.`tv_course_base`: TextView
        get() = (this as CacheOwner).findCourseBaseText()

val Fragment.`tv_course_base`: TextView
        get() = (this as CacheOwner).findCourseBaseText()

/**
 * The property is named like a TextView but resolves an EditText, and the layout's view must be an
 * EditText for the typed lookup to succeed.
 */
val Activity.`tv_name`: EditText
        get() = (this as CacheOwner).findNameEdit()

val Fragment.`tv_name`: EditText
        get() = (this as CacheOwner).findNameEdit()

/**
 * Same name as the View getter in app.recruit.purpose, but this one uses the app module's id
 * rather than the recruit module's.
 */
val Activity.`tv_purpose_city`: TextView
        get() = (this as CacheOwner).findPurposeCityText()

val Fragment.`tv_purpose_city`: TextView
        get() = (this as CacheOwner).findPurposeCityText()

val Activity.`tv_purpose_job`: TextView
        get() = (this as CacheOwner).findPurposeJobText()

val Activity.`ll_resume_purpose`: LinearLayout
        get() = (this as CacheOwner).findResumePurposeLayout()

val Fragment.`tv_purpose_job`: TextView
        get() = (this as CacheOwner).findPurposeJobText()

val Fragment.`ll_resume_purpose`: LinearLayout
        get() = (this as CacheOwner).findResumePurposeLayout()

val Activity.`tv_purpose_money`: TextView
        get() = (this as CacheOwner).findPurposeMoneyText()

val Activity.`rl_course_base`: RelativeLayout
        get() = (this as CacheOwner).findCourseBaseLayout()

val Fragment.`tv_purpose_money`: TextView
        get() = (this as CacheOwner).findPurposeMoneyText()

val Fragment.`rl_course_base`: RelativeLayout
        get() = (this as CacheOwner).findCourseBaseLayout()

val Activity.`tv_work_recommend`: TextView
        get() = (this as CacheOwner).findWorkRecommendText()

val Activity.`rl_name`: RelativeLayout
        get() = (this as CacheOwner).findNameLayout()

val Fragment.`tv_work_recommend`: TextView
        get() = (this as CacheOwner).findWorkRecommendText()

val Fragment.`rl_name`: RelativeLayout
        get() = (this as CacheOwner).findNameLayout()

val Activity.`rl_purpose_city`: RelativeLayout
        get() = (this as CacheOwner).findPurposeCityLayout()

val Fragment.`rl_purpose_city`: RelativeLayout
        get() = (this as CacheOwner).findPurposeCityLayout()

val Activity.`rl_purpose_job`: RelativeLayout
        get() = (this as CacheOwner).findPurposeJobLayout()

val Fragment.`rl_purpose_job`: RelativeLayout
        get() = (this as CacheOwner).findPurposeJobLayout()

val Activity.`rl_purpose_money`: RelativeLayout
        get() = (this as CacheOwner).findPurposeMoneyLayout()

val Fragment.`rl_purpose_money`: RelativeLayout
        get() = (this as CacheOwner).findPurposeMoneyLayout()

val Activity.`rl_work_recommend`: RelativeLayout
        get() = (this as CacheOwner).findWorkRecommendLayout()

val Fragment.`rl_work_recommend`: RelativeLayout
        get() = (this as CacheOwner).findWorkRecommendLayout()

/**
 * Same name as the View getter in app.recruit.purpose, but this one resolves the app module's
 * title_view id through the owner's cache.
 */
val Activity.`title_view`: TitleView
        get() = (this as CacheOwner).findTitleView()

val Fragment.`title_view`: TitleView
        get() = (this as CacheOwner).findTitleView()

/**
 * tv_1 is the only numbered text view here taken from the mock module's ids, while tv_9 through
 * tv_13 come from the app's ids.
 */
val Activity.`tv_1`: TextView
        get() = (this as CacheOwner).findTextOne()

val Fragment.`tv_1`: TextView
        get() = (this as CacheOwner).findTextOne()

/**
 * Resolves through the owner's cache rather than searching the hierarchy directly, unlike the View
 * getters in the other files.
 */
private fun CacheOwner.findTextOne(): TextView = findViewByIdCached(this, DuiaMockViewIds.tv_1, TextView::class.java)

private fun CacheOwner.findTextTen(): TextView = findViewByIdCached(this, LorleViaIds.tv_10, TextView::class.java)

private fun CacheOwner.findTextEleven(): TextView = findViewByIdCached(this, LorleViaIds.tv_11, TextView::class.java)

private fun CacheOwner.findTextTwelve(): TextView = findViewByIdCached(this, LorleViaIds.tv_12, TextView::class.java)

private fun CacheOwner.findTextThirteen(): TextView = findViewByIdCached(this, LorleViaIds.tv_13, TextView::class.java)

private fun CacheOwner.findTextNine(): TextView = findViewByIdCached(this, LorleViaIds.tv_9, TextView::class.java)

private fun CacheOwner.findCourseBaseText(): TextView = findViewByIdCached(this, LorleViaIds.tv_course_base, TextView::class.java)

/**
 * The lookup asks for EditText, so a layout that declares this id as a plain TextView will not
 * match this type.
 */
private fun CacheOwner.findNameEdit(): EditText = findViewByIdCached(this, LorleViaIds.tv_name, EditText::class.java)

private fun CacheOwner.findPurposeCityText(): TextView = findViewByIdCached(this, LorleViaIds.tv_purpose_city, TextView::class.java)

private fun CacheOwner.findPurposeJobText(): TextView = findViewByIdCached(this, LorleViaIds.tv_purpose_job, TextView::class.java)

private fun CacheOwner.findResumePurposeLayout(): LinearLayout = findViewByIdCached(this, LorleViaIds.ll_resume_purpose, LinearLayout::class.java)

private fun CacheOwner.findPurposeMoneyText(): TextView = findViewByIdCached(this, LorleViaIds.tv_purpose_money, TextView::class.java)

private fun CacheOwner.findWorkRecommendText(): TextView = findViewByIdCached(this, LorleViaIds.tv_work_recommend, TextView::class.java)

private fun CacheOwner.findCourseBaseLayout(): RelativeLayout = findViewByIdCached(this, LorleViaIds.rl_course_base, RelativeLayout::class.java)

private fun CacheOwner.findNameLayout(): RelativeLayout = findViewByIdCached(this, LorleViaIds.rl_name, RelativeLayout::class.java)

private fun CacheOwner.findPurposeCityLayout(): RelativeLayout = findViewByIdCached(this, LorleViaIds.rl_purpose_city, RelativeLayout::class.java)

private fun CacheOwner.findPurposeJobLayout(): RelativeLayout = findViewByIdCached(this, LorleViaIds.rl_purpose_job, RelativeLayout::class.java)

private fun CacheOwner.findPurposeMoneyLayout(): RelativeLayout = findViewByIdCached(this, LorleViaIds.rl_purpose_money, RelativeLayout::class.java)

private fun CacheOwner.findWorkRecommendLayout(): RelativeLayout = findViewByIdCached(this, LorleViaIds.rl_work_recommend, RelativeLayout::class.java)

/**
 * Every helper here passes the owner as both receiver and first argument, so the cache it uses is
 * that owner's own.
 */
private fun CacheOwner.findTitleView(): TitleView = findViewByIdCached(this, LorleViaIds.title_view, TitleView::class.java)
