package briderix

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.tool_core.view.DuiaRoundImageView
import com.kanyun.kace.b_2

/**
 * The public finders for Activity and Fragment below all delegate to private receivers like this
 * one, so the id and the view class are written only once for each view. The class argument must
 * name the same type as the return value, because the caller receives the result as that type.
 */
private fun b_2.findVMainCourseBg(): View {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.v_main_course_bg, View::class.java)
}

/**
 * The cast throws ClassCastException when this Activity does not also implement b_2. Only call
 * this on activities that do.
 */
fun Activity.findVMainCourseBg(): View {
	return (this as b_2).findVMainCourseBg()
}

/**
 * Same precondition as the Activity variant: this Fragment must implement b_2, or the cast throws
 * ClassCastException.
 */
fun Fragment.findVMainCourseBg(): View {
	return (this as b_2).findVMainCourseBg()
}

/**
 * The id and the class argument come as a pair. Changing the widget's type for this id means
 * updating the class argument, the return type and both public wrappers together.
 */
private fun b_2.findIvMainCourseBg(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_main_course_bg, ImageView::class.java)
}

fun Activity.findIvMainCourseBg(): ImageView {
	return (this as b_2).findIvMainCourseBg()
}

fun Fragment.findIvMainCourseBg(): ImageView {
	return (this as b_2).findIvMainCourseBg()
}

private fun b_2.findIvMainCourseTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_main_course_txt, ImageView::class.java)
}

fun Activity.findIvMainCourseTxt(): ImageView {
	return (this as b_2).findIvMainCourseTxt()
}

fun Fragment.findIvMainCourseTxt(): ImageView {
	return (this as b_2).findIvMainCourseTxt()
}

private fun b_2.findTvMainCourse(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_main_course, TextView::class.java)
}

fun Activity.findTvMainCourse(): TextView {
	return (this as b_2).findTvMainCourse()
}

fun Fragment.findTvMainCourse(): TextView {
	return (this as b_2).findTvMainCourse()
}

private fun b_2.findIvOtherBg(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_other_bg, ImageView::class.java)
}

fun Activity.findIvOtherBg(): ImageView {
	return (this as b_2).findIvOtherBg()
}

fun Fragment.findIvOtherBg(): ImageView {
	return (this as b_2).findIvOtherBg()
}

private fun b_2.findVOtherBg(): View {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.v_other_bg, View::class.java)
}

fun Activity.findVOtherBg(): View {
	return (this as b_2).findVOtherBg()
}

fun Fragment.findVOtherBg(): View {
	return (this as b_2).findVOtherBg()
}

private fun b_2.findIvOtherTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_other_txt, ImageView::class.java)
}

fun Activity.findIvOtherTxt(): ImageView {
	return (this as b_2).findIvOtherTxt()
}

fun Fragment.findIvOtherTxt(): ImageView {
	return (this as b_2).findIvOtherTxt()
}

private fun b_2.findTvOtherTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_other_txt, TextView::class.java)
}

fun Activity.findTvOtherTxt(): TextView {
	return (this as b_2).findTvOtherTxt()
}

fun Fragment.findTvOtherTxt(): TextView {
	return (this as b_2).findTvOtherTxt()
}

private fun b_2.findIvThreeHomeworkBg(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_three_homework_bg, ImageView::class.java)
}

fun Activity.findIvThreeHomeworkBg(): ImageView {
	return (this as b_2).findIvThreeHomeworkBg()
}

fun Fragment.findIvThreeHomeworkBg(): ImageView {
	return (this as b_2).findIvThreeHomeworkBg()
}

private fun b_2.findIvThreeHomeworkTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_three_homework_txt, ImageView::class.java)
}

fun Activity.findIvThreeHomeworkTxt(): ImageView {
	return (this as b_2).findIvThreeHomeworkTxt()
}

fun Fragment.findIvThreeHomeworkTxt(): ImageView {
	return (this as b_2).findIvThreeHomeworkTxt()
}

private fun b_2.findTvThreeHomeworkTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_three_homework_txt, TextView::class.java)
}

fun Activity.findTvThreeHomeworkTxt(): TextView {
	return (this as b_2).findTvThreeHomeworkTxt()
}

fun Fragment.findTvThreeHomeworkTxt(): TextView {
	return (this as b_2).findTvThreeHomeworkTxt()
}

private fun b_2.findTvThreeRebuildNum(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_three_rebuild_num, TextView::class.java)
}

fun Activity.findTvThreeRebuildNum(): TextView {
	return (this as b_2).findTvThreeRebuildNum()
}

fun Fragment.findTvThreeRebuildNum(): TextView {
	return (this as b_2).findTvThreeRebuildNum()
}

private fun b_2.findTvThreeSwitchNum(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_three_switch_num, TextView::class.java)
}

fun Activity.findTvThreeSwitchNum(): TextView {
	return (this as b_2).findTvThreeSwitchNum()
}

fun Fragment.findTvThreeSwitchNum(): TextView {
	return (this as b_2).findTvThreeSwitchNum()
}

private fun b_2.findIvThreeReclassTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_three_reclass_txt, ImageView::class.java)
}

fun Activity.findIvThreeReclassTxt(): ImageView {
	return (this as b_2).findIvThreeReclassTxt()
}

fun Fragment.findIvThreeReclassTxt(): ImageView {
	return (this as b_2).findIvThreeReclassTxt()
}

/**
 * This finder and findIvTwoSwitchReclassBg are the only ones typed as DuiaRoundImageView rather
 * than a plain ImageView. Callers that need that subclass's members rely on this narrower return
 * type.
 */
private fun b_2.findIvThreeReclassBg(): DuiaRoundImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_three_reclass_bg, DuiaRoundImageView::class.java)
}

fun Activity.findIvThreeReclassBg(): DuiaRoundImageView {
	return (this as b_2).findIvThreeReclassBg()
}

fun Fragment.findIvThreeReclassBg(): DuiaRoundImageView {
	return (this as b_2).findIvThreeReclassBg()
}

private fun b_2.findTvThreeReclassTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_three_reclass_txt, TextView::class.java)
}

fun Activity.findTvThreeReclassTxt(): TextView {
	return (this as b_2).findTvThreeReclassTxt()
}

fun Fragment.findTvThreeReclassTxt(): TextView {
	return (this as b_2).findTvThreeReclassTxt()
}

private fun b_2.findIvThreeSwitchTq(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_three_switch_tq, ImageView::class.java)
}

fun Activity.findIvThreeSwitchTq(): ImageView {
	return (this as b_2).findIvThreeSwitchTq()
}

fun Fragment.findIvThreeSwitchTq(): ImageView {
	return (this as b_2).findIvThreeSwitchTq()
}

private fun b_2.findTvThreeSwitchclassTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_three_switchclass_txt, TextView::class.java)
}

fun Activity.findTvThreeSwitchclassTxt(): TextView {
	return (this as b_2).findTvThreeSwitchclassTxt()
}

fun Fragment.findTvThreeSwitchclassTxt(): TextView {
	return (this as b_2).findTvThreeSwitchclassTxt()
}

private fun b_2.findIvThreeSwitchclassBg(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_three_switchclass_bg, ImageView::class.java)
}

fun Activity.findIvThreeSwitchclassBg(): ImageView {
	return (this as b_2).findIvThreeSwitchclassBg()
}

fun Fragment.findIvThreeSwitchclassBg(): ImageView {
	return (this as b_2).findIvThreeSwitchclassBg()
}

private fun b_2.findIvThreeSwitchclassTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_three_switchclass_txt, ImageView::class.java)
}

fun Activity.findIvThreeSwitchclassTxt(): ImageView {
	return (this as b_2).findIvThreeSwitchclassTxt()
}

fun Fragment.findIvThreeSwitchclassTxt(): ImageView {
	return (this as b_2).findIvThreeSwitchclassTxt()
}

private fun b_2.findIvTwoHomeworkBg(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_two_homework_bg, ImageView::class.java)
}

fun Activity.findIvTwoHomeworkBg(): ImageView {
	return (this as b_2).findIvTwoHomeworkBg()
}

fun Fragment.findIvTwoHomeworkBg(): ImageView {
	return (this as b_2).findIvTwoHomeworkBg()
}

private fun b_2.findIvTwoHomeworkTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_two_homework_txt, ImageView::class.java)
}

fun Activity.findIvTwoHomeworkTxt(): ImageView {
	return (this as b_2).findIvTwoHomeworkTxt()
}

fun Fragment.findIvTwoHomeworkTxt(): ImageView {
	return (this as b_2).findIvTwoHomeworkTxt()
}

private fun b_2.findTvTwoHomeworkTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_two_homework_txt, TextView::class.java)
}

fun Activity.findTvTwoHomeworkTxt(): TextView {
	return (this as b_2).findTvTwoHomeworkTxt()
}

fun Fragment.findTvTwoHomeworkTxt(): TextView {
	return (this as b_2).findTvTwoHomeworkTxt()
}

/**
 * Same narrower DuiaRoundImageView type as findIvThreeReclassBg. Keep it unless every caller only
 * needs ImageView members.
 */
private fun b_2.findIvTwoSwitchReclassBg(): DuiaRoundImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_two_switch_reclass_bg, DuiaRoundImageView::class.java)
}

fun Activity.findIvTwoSwitchReclassBg(): DuiaRoundImageView {
	return (this as b_2).findIvTwoSwitchReclassBg()
}

fun Fragment.findIvTwoSwitchReclassBg(): DuiaRoundImageView {
	return (this as b_2).findIvTwoSwitchReclassBg()
}

private fun b_2.findIvTwoSwitchReclassTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_two_switch_reclass_txt, ImageView::class.java)
}

fun Activity.findIvTwoSwitchReclassTxt(): ImageView {
	return (this as b_2).findIvTwoSwitchReclassTxt()
}

fun Fragment.findIvTwoSwitchReclassTxt(): ImageView {
	return (this as b_2).findIvTwoSwitchReclassTxt()
}

private fun b_2.findTvTwoSwitchReclassTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_two_switch_reclass_txt, TextView::class.java)
}

fun Activity.findTvTwoSwitchReclassTxt(): TextView {
	return (this as b_2).findTvTwoSwitchReclassTxt()
}

fun Fragment.findTvTwoSwitchReclassTxt(): TextView {
	return (this as b_2).findTvTwoSwitchReclassTxt()
}

private fun b_2.findTvTwoSwitchReclassNum(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_two_switch_reclass_num, TextView::class.java)
}

fun Activity.findTvTwoSwitchReclassNum(): TextView {
	return (this as b_2).findTvTwoSwitchReclassNum()
}

fun Fragment.findTvTwoSwitchReclassNum(): TextView {
	return (this as b_2).findTvTwoSwitchReclassNum()
}

/**
 * This is typed as ConstraintLayout even though its name starts with "v", unlike the "v_" finders
 * typed as plain View. Callers may use it as a ViewGroup, so widening the type could break them.
 */
private fun b_2.findVHomeworkBg(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.v_homework_bg, ConstraintLayout::class.java)
}

fun Activity.findVHomeworkBg(): ConstraintLayout {
	return (this as b_2).findVHomeworkBg()
}

fun Fragment.findVHomeworkBg(): ConstraintLayout {
	return (this as b_2).findVHomeworkBg()
}

private fun b_2.findIvHomeworkBg(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_homework_bg, ImageView::class.java)
}

fun Activity.findIvHomeworkBg(): ImageView {
	return (this as b_2).findIvHomeworkBg()
}

fun Fragment.findIvHomeworkBg(): ImageView {
	return (this as b_2).findIvHomeworkBg()
}

private fun b_2.findIvHomeworkTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_homework_txt, ImageView::class.java)
}

fun Activity.findIvHomeworkTxt(): ImageView {
	return (this as b_2).findIvHomeworkTxt()
}

fun Fragment.findIvHomeworkTxt(): ImageView {
	return (this as b_2).findIvHomeworkTxt()
}

private fun b_2.findTvHomeworkTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_homework_txt, TextView::class.java)
}

fun Activity.findTvHomeworkTxt(): TextView {
	return (this as b_2).findTvHomeworkTxt()
}

fun Fragment.findTvHomeworkTxt(): TextView {
	return (this as b_2).findTvHomeworkTxt()
}

private fun b_2.findIvZxBg(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_zx_bg, ImageView::class.java)
}

fun Activity.findIvZxBg(): ImageView {
	return (this as b_2).findIvZxBg()
}

fun Fragment.findIvZxBg(): ImageView {
	return (this as b_2).findIvZxBg()
}

private fun b_2.findVZxBg(): View {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.v_zx_bg, View::class.java)
}

fun Activity.findVZxBg(): View {
	return (this as b_2).findVZxBg()
}

fun Fragment.findVZxBg(): View {
	return (this as b_2).findVZxBg()
}

private fun b_2.findIvZxTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_zx_txt, ImageView::class.java)
}

fun Activity.findIvZxTxt(): ImageView {
	return (this as b_2).findIvZxTxt()
}

fun Fragment.findIvZxTxt(): ImageView {
	return (this as b_2).findIvZxTxt()
}

private fun b_2.findTvZxTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_zx_txt, TextView::class.java)
}

fun Activity.findTvZxTxt(): TextView {
	return (this as b_2).findTvZxTxt()
}

fun Fragment.findTvZxTxt(): TextView {
	return (this as b_2).findTvZxTxt()
}

/**
 * The "c_" finders all return ConstraintLayout. The "two" and "three" variants each have their own
 * id, so each one must be looked up separately.
 */
private fun b_2.findCThreeHome(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.c_three_home, ConstraintLayout::class.java)
}

fun Activity.findCThreeHome(): ConstraintLayout {
	return (this as b_2).findCThreeHome()
}

fun Fragment.findCThreeHome(): ConstraintLayout {
	return (this as b_2).findCThreeHome()
}

private fun b_2.findCTwoHome(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.c_two_home, ConstraintLayout::class.java)
}

fun Activity.findCTwoHome(): ConstraintLayout {
	return (this as b_2).findCTwoHome()
}

fun Fragment.findCTwoHome(): ConstraintLayout {
	return (this as b_2).findCTwoHome()
}

private fun b_2.findCThreeReclass(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.c_three_reclass, ConstraintLayout::class.java)
}

fun Activity.findCThreeReclass(): ConstraintLayout {
	return (this as b_2).findCThreeReclass()
}

fun Fragment.findCThreeReclass(): ConstraintLayout {
	return (this as b_2).findCThreeReclass()
}

private fun b_2.findCTwoSwitchReclass(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.c_two_switch_reclass, ConstraintLayout::class.java)
}

fun Activity.findCTwoSwitchReclass(): ConstraintLayout {
	return (this as b_2).findCTwoSwitchReclass()
}

fun Fragment.findCTwoSwitchReclass(): ConstraintLayout {
	return (this as b_2).findCTwoSwitchReclass()
}

private fun b_2.findCThreeSwitchclass(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.c_three_switchclass, ConstraintLayout::class.java)
}

fun Activity.findCThreeSwitchclass(): ConstraintLayout {
	return (this as b_2).findCThreeSwitchclass()
}

fun Fragment.findCThreeSwitchclass(): ConstraintLayout {
	return (this as b_2).findCThreeSwitchclass()
}

/**
 * This pairs with findIvThreeSwitchTq. Both use ImageView and differ only in the id.
 */
private fun b_2.findIvTwoSwitchTq(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_two_switch_tq, ImageView::class.java)
}

fun Activity.findIvTwoSwitchTq(): ImageView {
	return (this as b_2).findIvTwoSwitchTq()
}

fun Fragment.findIvTwoSwitchTq(): ImageView {
	return (this as b_2).findIvTwoSwitchTq()
}

/**
 * findVHomeworkThreeBg, findVHomeworkTwoBg and findVHomeworkBg each resolve a distinct id. All
 * three return ConstraintLayout, so they are not interchangeable by type alone.
 */
private fun b_2.findVHomeworkThreeBg(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.v_homework_three_bg, ConstraintLayout::class.java)
}

fun Activity.findVHomeworkThreeBg(): ConstraintLayout {
	return (this as b_2).findVHomeworkThreeBg()
}

fun Fragment.findVHomeworkThreeBg(): ConstraintLayout {
	return (this as b_2).findVHomeworkThreeBg()
}

private fun b_2.findVHomeworkTwoBg(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.v_homework_two_bg, ConstraintLayout::class.java)
}

fun Activity.findVHomeworkTwoBg(): ConstraintLayout {
	return (this as b_2).findVHomeworkTwoBg()
}

fun Fragment.findVHomeworkTwoBg(): ConstraintLayout {
	return (this as b_2).findVHomeworkTwoBg()
}
