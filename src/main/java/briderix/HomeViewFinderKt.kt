/*
 * Gives activities and fragments typed accessors for the views of one screen layout, whose ids
 * come from com.evdanix.cyleria.R. Each view gets three functions: a private extension on
 * AndroidExtensionsBase that passes the id and the expected view class to findViewByIdCached, and
 * public Activity and Fragment extensions that cast their receiver to AndroidExtensionsBase and
 * forward to it. No state is held here, so any lookup or reuse of views happens inside
 * findViewByIdCached. Every public accessor needs its receiver to implement AndroidExtensionsBase
 * and to hold a layout that contains the matching id.
 */
package briderix

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.tool_core.view.DuiaRoundImageView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Shared lookup behind the Activity and Fragment variants below. Requesting plain View gives
 * callers only View members, such as visibility or click listeners, with no narrower type.
 */
private fun AndroidExtensionsBase.findVMainCourseBg(): View {
	// The receiver goes in again as the explicit first argument. Because the class argument is
	// View::class.java, the call's result type is View, and that fixes this function's return
	// type.
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.v_main_course_bg, View::class.java)
}

/**
 * The cast throws ClassCastException when this Activity does not also implement AndroidExtensionsBase. Only call
 * this on activities that do.
 */
fun Activity.findVMainCourseBg(): View {
	// The cast also picks the private AndroidExtensionsBase overload. With a plain Activity
	// receiver, the same call would resolve back to this function and recurse without end.
	return (this as AndroidExtensionsBase).findVMainCourseBg()
}

/**
 * Same precondition as the Activity variant: this Fragment must implement AndroidExtensionsBase, or the cast throws
 * ClassCastException.
 */
fun Fragment.findVMainCourseBg(): View {
	// The cast is on the Fragment object itself, not on its host activity. A fragment whose
	// activity implements AndroidExtensionsBase still throws here unless the fragment implements
	// it too.
	return (this as AndroidExtensionsBase).findVMainCourseBg()
}

/**
 * Same pattern, with ImageView as the requested class, so the result takes image calls such as
 * setImageResource without a further cast.
 */
private fun AndroidExtensionsBase.findIvMainCourseBg(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_main_course_bg, ImageView::class.java)
}

fun Activity.findIvMainCourseBg(): ImageView {
	return (this as AndroidExtensionsBase).findIvMainCourseBg()
}

fun Fragment.findIvMainCourseBg(): ImageView {
	return (this as AndroidExtensionsBase).findIvMainCourseBg()
}

/**
 * Returned as ImageView. The type of each accessor comes only from the class argument passed here,
 * never from the id's name.
 */
private fun AndroidExtensionsBase.findIvMainCourseTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_main_course_txt, ImageView::class.java)
}

fun Activity.findIvMainCourseTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvMainCourseTxt()
}

fun Fragment.findIvMainCourseTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvMainCourseTxt()
}

/**
 * The only lookup in the main_course group typed as TextView, so setText is available directly on
 * the result.
 */
private fun AndroidExtensionsBase.findTvMainCourse(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_main_course, TextView::class.java)
}

fun Activity.findTvMainCourse(): TextView {
	return (this as AndroidExtensionsBase).findTvMainCourse()
}

fun Fragment.findTvMainCourse(): TextView {
	return (this as AndroidExtensionsBase).findTvMainCourse()
}

/**
 * Opens the other group. It holds the same four types as the main_course group (two ImageView, one
 * View, one TextView), but here the ImageView background comes first.
 */
private fun AndroidExtensionsBase.findIvOtherBg(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_other_bg, ImageView::class.java)
}

fun Activity.findIvOtherBg(): ImageView {
	return (this as AndroidExtensionsBase).findIvOtherBg()
}

fun Fragment.findIvOtherBg(): ImageView {
	return (this as AndroidExtensionsBase).findIvOtherBg()
}

/**
 * Requested as plain View. Narrowing the class here would change the public return type of both
 * wrappers that follow.
 */
private fun AndroidExtensionsBase.findVOtherBg(): View {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.v_other_bg, View::class.java)
}

fun Activity.findVOtherBg(): View {
	return (this as AndroidExtensionsBase).findVOtherBg()
}

fun Fragment.findVOtherBg(): View {
	return (this as AndroidExtensionsBase).findVOtherBg()
}

/**
 * ImageView lookup for iv_other_txt. The paired TextView, tv_other_txt, has its own accessor
 * below.
 */
private fun AndroidExtensionsBase.findIvOtherTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_other_txt, ImageView::class.java)
}

fun Activity.findIvOtherTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvOtherTxt()
}

fun Fragment.findIvOtherTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvOtherTxt()
}

/**
 * Text lookup that closes the other group, typed as TextView.
 */
private fun AndroidExtensionsBase.findTvOtherTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_other_txt, TextView::class.java)
}

fun Activity.findTvOtherTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvOtherTxt()
}

fun Fragment.findTvOtherTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvOtherTxt()
}

/**
 * First of the three_ prefixed lookups. Their background and label views are spread over several
 * ImageView, TextView and DuiaRoundImageView accessors further down.
 */
private fun AndroidExtensionsBase.findIvThreeHomeworkBg(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_three_homework_bg, ImageView::class.java)
}

fun Activity.findIvThreeHomeworkBg(): ImageView {
	return (this as AndroidExtensionsBase).findIvThreeHomeworkBg()
}

fun Fragment.findIvThreeHomeworkBg(): ImageView {
	return (this as AndroidExtensionsBase).findIvThreeHomeworkBg()
}

/**
 * ImageView accessor whose id differs from tv_three_homework_txt only in the prefix. Mixing the
 * two up would hand back a view of the other type.
 */
private fun AndroidExtensionsBase.findIvThreeHomeworkTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_three_homework_txt, ImageView::class.java)
}

fun Activity.findIvThreeHomeworkTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvThreeHomeworkTxt()
}

fun Fragment.findIvThreeHomeworkTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvThreeHomeworkTxt()
}

/**
 * TextView counterpart to iv_three_homework_txt above.
 */
private fun AndroidExtensionsBase.findTvThreeHomeworkTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_three_homework_txt, TextView::class.java)
}

fun Activity.findTvThreeHomeworkTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvThreeHomeworkTxt()
}

fun Fragment.findTvThreeHomeworkTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvThreeHomeworkTxt()
}

/**
 * Returned as TextView. Passing a raw Int to setText is read as a string resource id, so counts
 * must be turned into text before display.
 */
private fun AndroidExtensionsBase.findTvThreeRebuildNum(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_three_rebuild_num, TextView::class.java)
}

fun Activity.findTvThreeRebuildNum(): TextView {
	return (this as AndroidExtensionsBase).findTvThreeRebuildNum()
}

fun Fragment.findTvThreeRebuildNum(): TextView {
	return (this as AndroidExtensionsBase).findTvThreeRebuildNum()
}

/**
 * Same TextView typing and the same setText(Int) caution as tv_three_rebuild_num.
 */
private fun AndroidExtensionsBase.findTvThreeSwitchNum(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_three_switch_num, TextView::class.java)
}

fun Activity.findTvThreeSwitchNum(): TextView {
	return (this as AndroidExtensionsBase).findTvThreeSwitchNum()
}

fun Fragment.findTvThreeSwitchNum(): TextView {
	return (this as AndroidExtensionsBase).findTvThreeSwitchNum()
}

/**
 * ImageView lookup within the three_reclass set, whose background accessor follows.
 */
private fun AndroidExtensionsBase.findIvThreeReclassTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_three_reclass_txt, ImageView::class.java)
}

fun Activity.findIvThreeReclassTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvThreeReclassTxt()
}

fun Fragment.findIvThreeReclassTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvThreeReclassTxt()
}

/**
 * Requested as DuiaRoundImageView rather than ImageView, so callers reach that class's own members
 * without casting. The wrappers below return that type too.
 */
private fun AndroidExtensionsBase.findIvThreeReclassBg(): DuiaRoundImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_three_reclass_bg, DuiaRoundImageView::class.java)
}

fun Activity.findIvThreeReclassBg(): DuiaRoundImageView {
	return (this as AndroidExtensionsBase).findIvThreeReclassBg()
}

fun Fragment.findIvThreeReclassBg(): DuiaRoundImageView {
	return (this as AndroidExtensionsBase).findIvThreeReclassBg()
}

/**
 * TextView accessor completing the three_reclass trio of text image, background and text.
 */
private fun AndroidExtensionsBase.findTvThreeReclassTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_three_reclass_txt, TextView::class.java)
}

fun Activity.findTvThreeReclassTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvThreeReclassTxt()
}

fun Fragment.findTvThreeReclassTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvThreeReclassTxt()
}

/**
 * ImageView accessor for iv_three_switch_tq. A separate accessor for iv_two_switch_tq appears near
 * the end.
 */
private fun AndroidExtensionsBase.findIvThreeSwitchTq(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_three_switch_tq, ImageView::class.java)
}

fun Activity.findIvThreeSwitchTq(): ImageView {
	return (this as AndroidExtensionsBase).findIvThreeSwitchTq()
}

fun Fragment.findIvThreeSwitchTq(): ImageView {
	return (this as AndroidExtensionsBase).findIvThreeSwitchTq()
}

/**
 * TextView for the three_switchclass set. That set is split across three accessors: this one, one
 * for its background and one for its image label.
 */
private fun AndroidExtensionsBase.findTvThreeSwitchclassTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_three_switchclass_txt, TextView::class.java)
}

fun Activity.findTvThreeSwitchclassTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvThreeSwitchclassTxt()
}

fun Fragment.findTvThreeSwitchclassTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvThreeSwitchclassTxt()
}

/**
 * Background of the three_switchclass set, typed as plain ImageView, unlike the DuiaRoundImageView
 * used for iv_three_reclass_bg.
 */
private fun AndroidExtensionsBase.findIvThreeSwitchclassBg(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_three_switchclass_bg, ImageView::class.java)
}

fun Activity.findIvThreeSwitchclassBg(): ImageView {
	return (this as AndroidExtensionsBase).findIvThreeSwitchclassBg()
}

fun Fragment.findIvThreeSwitchclassBg(): ImageView {
	return (this as AndroidExtensionsBase).findIvThreeSwitchclassBg()
}

/**
 * ImageView id that shares its stem with tv_three_switchclass_txt above. Only the prefix tells
 * them apart.
 */
private fun AndroidExtensionsBase.findIvThreeSwitchclassTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_three_switchclass_txt, ImageView::class.java)
}

fun Activity.findIvThreeSwitchclassTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvThreeSwitchclassTxt()
}

fun Fragment.findIvThreeSwitchclassTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvThreeSwitchclassTxt()
}

/**
 * First of the two_ prefixed lookups, which mirror several three_ ones: homework background, image
 * label and text.
 */
private fun AndroidExtensionsBase.findIvTwoHomeworkBg(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_two_homework_bg, ImageView::class.java)
}

fun Activity.findIvTwoHomeworkBg(): ImageView {
	return (this as AndroidExtensionsBase).findIvTwoHomeworkBg()
}

fun Fragment.findIvTwoHomeworkBg(): ImageView {
	return (this as AndroidExtensionsBase).findIvTwoHomeworkBg()
}

/**
 * ImageView accessor paired with tv_two_homework_txt below.
 */
private fun AndroidExtensionsBase.findIvTwoHomeworkTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_two_homework_txt, ImageView::class.java)
}

fun Activity.findIvTwoHomeworkTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvTwoHomeworkTxt()
}

fun Fragment.findIvTwoHomeworkTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvTwoHomeworkTxt()
}

/**
 * TextView for the two_homework set.
 */
private fun AndroidExtensionsBase.findTvTwoHomeworkTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_two_homework_txt, TextView::class.java)
}

fun Activity.findTvTwoHomeworkTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvTwoHomeworkTxt()
}

fun Fragment.findTvTwoHomeworkTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvTwoHomeworkTxt()
}

/**
 * Second accessor typed as DuiaRoundImageView. As with iv_three_reclass_bg, the class argument
 * makes that subtype the public return type.
 */
private fun AndroidExtensionsBase.findIvTwoSwitchReclassBg(): DuiaRoundImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_two_switch_reclass_bg, DuiaRoundImageView::class.java)
}

fun Activity.findIvTwoSwitchReclassBg(): DuiaRoundImageView {
	return (this as AndroidExtensionsBase).findIvTwoSwitchReclassBg()
}

fun Fragment.findIvTwoSwitchReclassBg(): DuiaRoundImageView {
	return (this as AndroidExtensionsBase).findIvTwoSwitchReclassBg()
}

/**
 * ImageView label in the two_switch_reclass set.
 */
private fun AndroidExtensionsBase.findIvTwoSwitchReclassTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_two_switch_reclass_txt, ImageView::class.java)
}

fun Activity.findIvTwoSwitchReclassTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvTwoSwitchReclassTxt()
}

fun Fragment.findIvTwoSwitchReclassTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvTwoSwitchReclassTxt()
}

/**
 * TextView in the two_switch_reclass set.
 */
private fun AndroidExtensionsBase.findTvTwoSwitchReclassTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_two_switch_reclass_txt, TextView::class.java)
}

fun Activity.findTvTwoSwitchReclassTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvTwoSwitchReclassTxt()
}

fun Fragment.findTvTwoSwitchReclassTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvTwoSwitchReclassTxt()
}

/**
 * Returned as TextView. As with the other Num accessors, give setText a String rather than an Int,
 * which would be taken as a resource id.
 */
private fun AndroidExtensionsBase.findTvTwoSwitchReclassNum(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_two_switch_reclass_num, TextView::class.java)
}

fun Activity.findTvTwoSwitchReclassNum(): TextView {
	return (this as AndroidExtensionsBase).findTvTwoSwitchReclassNum()
}

fun Fragment.findTvTwoSwitchReclassNum(): TextView {
	return (this as AndroidExtensionsBase).findTvTwoSwitchReclassNum()
}

/**
 * Requested as ConstraintLayout, so callers can work with it as a view group without casting. The
 * id must resolve to a view compatible with that class.
 */
private fun AndroidExtensionsBase.findVHomeworkBg(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.v_homework_bg, ConstraintLayout::class.java)
}

fun Activity.findVHomeworkBg(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findVHomeworkBg()
}

fun Fragment.findVHomeworkBg(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findVHomeworkBg()
}

/**
 * ImageView lookup for iv_homework_bg, distinct from the ConstraintLayout v_homework_bg above
 * despite the shared stem.
 */
private fun AndroidExtensionsBase.findIvHomeworkBg(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_homework_bg, ImageView::class.java)
}

fun Activity.findIvHomeworkBg(): ImageView {
	return (this as AndroidExtensionsBase).findIvHomeworkBg()
}

fun Fragment.findIvHomeworkBg(): ImageView {
	return (this as AndroidExtensionsBase).findIvHomeworkBg()
}

/**
 * ImageView accessor in the unnumbered homework set.
 */
private fun AndroidExtensionsBase.findIvHomeworkTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_homework_txt, ImageView::class.java)
}

fun Activity.findIvHomeworkTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvHomeworkTxt()
}

fun Fragment.findIvHomeworkTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvHomeworkTxt()
}

/**
 * TextView that closes the unnumbered homework set.
 */
private fun AndroidExtensionsBase.findTvHomeworkTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_homework_txt, TextView::class.java)
}

fun Activity.findTvHomeworkTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvHomeworkTxt()
}

fun Fragment.findTvHomeworkTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvHomeworkTxt()
}

/**
 * First lookup of the zx group. Its four types (two ImageView, one View, one TextView) match the
 * main_course and other groups.
 */
private fun AndroidExtensionsBase.findIvZxBg(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_zx_bg, ImageView::class.java)
}

fun Activity.findIvZxBg(): ImageView {
	return (this as AndroidExtensionsBase).findIvZxBg()
}

fun Fragment.findIvZxBg(): ImageView {
	return (this as AndroidExtensionsBase).findIvZxBg()
}

/**
 * Plain View, as for the other _bg views carrying the v_ prefix in the main_course and other
 * groups.
 */
private fun AndroidExtensionsBase.findVZxBg(): View {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.v_zx_bg, View::class.java)
}

fun Activity.findVZxBg(): View {
	return (this as AndroidExtensionsBase).findVZxBg()
}

fun Fragment.findVZxBg(): View {
	return (this as AndroidExtensionsBase).findVZxBg()
}

/**
 * ImageView label in the zx group.
 */
private fun AndroidExtensionsBase.findIvZxTxt(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_zx_txt, ImageView::class.java)
}

fun Activity.findIvZxTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvZxTxt()
}

fun Fragment.findIvZxTxt(): ImageView {
	return (this as AndroidExtensionsBase).findIvZxTxt()
}

/**
 * TextView that ends the zx group.
 */
private fun AndroidExtensionsBase.findTvZxTxt(): TextView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.tv_zx_txt, TextView::class.java)
}

fun Activity.findTvZxTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvZxTxt()
}

fun Fragment.findTvZxTxt(): TextView {
	return (this as AndroidExtensionsBase).findTvZxTxt()
}

/**
 * Container lookups start here. Each one is typed as ConstraintLayout, so the public wrappers
 * return that type.
 */
private fun AndroidExtensionsBase.findCThreeHome(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.c_three_home, ConstraintLayout::class.java)
}

fun Activity.findCThreeHome(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findCThreeHome()
}

fun Fragment.findCThreeHome(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findCThreeHome()
}

/**
 * ConstraintLayout for c_two_home, the two_ counterpart of c_three_home.
 */
private fun AndroidExtensionsBase.findCTwoHome(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.c_two_home, ConstraintLayout::class.java)
}

fun Activity.findCTwoHome(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findCTwoHome()
}

fun Fragment.findCTwoHome(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findCTwoHome()
}

/**
 * ConstraintLayout accessor for c_three_reclass.
 */
private fun AndroidExtensionsBase.findCThreeReclass(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.c_three_reclass, ConstraintLayout::class.java)
}

fun Activity.findCThreeReclass(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findCThreeReclass()
}

fun Fragment.findCThreeReclass(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findCThreeReclass()
}

/**
 * ConstraintLayout accessor for c_two_switch_reclass.
 */
private fun AndroidExtensionsBase.findCTwoSwitchReclass(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.c_two_switch_reclass, ConstraintLayout::class.java)
}

fun Activity.findCTwoSwitchReclass(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findCTwoSwitchReclass()
}

fun Fragment.findCTwoSwitchReclass(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findCTwoSwitchReclass()
}

/**
 * ConstraintLayout accessor for c_three_switchclass.
 */
private fun AndroidExtensionsBase.findCThreeSwitchclass(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.c_three_switchclass, ConstraintLayout::class.java)
}

fun Activity.findCThreeSwitchclass(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findCThreeSwitchclass()
}

fun Fragment.findCThreeSwitchclass(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findCThreeSwitchclass()
}

/**
 * ImageView accessor for iv_two_switch_tq, the two_ counterpart of iv_three_switch_tq.
 */
private fun AndroidExtensionsBase.findIvTwoSwitchTq(): ImageView {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.iv_two_switch_tq, ImageView::class.java)
}

fun Activity.findIvTwoSwitchTq(): ImageView {
	return (this as AndroidExtensionsBase).findIvTwoSwitchTq()
}

fun Fragment.findIvTwoSwitchTq(): ImageView {
	return (this as AndroidExtensionsBase).findIvTwoSwitchTq()
}

/**
 * Another ConstraintLayout-typed background, like v_homework_bg, here for the three_ variant.
 */
private fun AndroidExtensionsBase.findVHomeworkThreeBg(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.v_homework_three_bg, ConstraintLayout::class.java)
}

fun Activity.findVHomeworkThreeBg(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findVHomeworkThreeBg()
}

fun Fragment.findVHomeworkThreeBg(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findVHomeworkThreeBg()
}

/**
 * Last lookup in the list. It is ConstraintLayout-typed, like v_homework_three_bg, and its
 * wrappers need the same AndroidExtensionsBase receiver as every other accessor here.
 */
private fun AndroidExtensionsBase.findVHomeworkTwoBg(): ConstraintLayout {
	return findViewByIdCached(this, com.evdanix.cyleria.R.id.v_homework_two_bg, ConstraintLayout::class.java)
}

fun Activity.findVHomeworkTwoBg(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findVHomeworkTwoBg()
}

fun Fragment.findVHomeworkTwoBg(): ConstraintLayout {
	return (this as AndroidExtensionsBase).findVHomeworkTwoBg()
}
