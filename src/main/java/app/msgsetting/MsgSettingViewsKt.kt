/*
 * Gives the message-settings screen typed access to its widgets. Each layout id has three
 * accessors: one on Activity, one on Fragment and a private one on AndroidExtensionsBase, and each
 * of them calls findViewByIdCached with an owner, the id and the expected widget class. The public
 * accessors cast their receiver to AndroidExtensionsBase and pass that same object as the cache
 * owner, so a host must implement that interface before any of them is called. All ids resolve
 * against com.evdanix.lorlevia.R. Each accessor fixes one widget class per id, and that class must
 * agree with the view the layout declares under that id.
 */
package app.msgsetting

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// Activities and fragments are cast to kace's cache owner and looked up through its view cache.
fun Activity.findStudyWarnImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_study_warn_img, ImageView::class.java) }

/**
 * The cast throws ClassCastException if the Fragment does not implement AndroidExtensionsBase. The fragment itself,
 * not its root view, is passed as the owner.
 */
fun Fragment.findStudyWarnImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_study_warn_img, ImageView::class.java) }

/**
 * This variant skips the cast because the receiver is already AndroidExtensionsBase. Being private, it is reachable
 * only within this file.
 */
private fun AndroidExtensionsBase.findStudyWarnImage(): ImageView = findViewByIdCached(this, R.id.act_user_msg_setting_study_warn_img, ImageView::class.java)

/**
 * The cast throws ClassCastException if the Activity does not implement AndroidExtensionsBase. Every Activity and
 * Fragment accessor here carries that precondition.
 */
fun Activity.findStudyWarnLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_study_warn_rl, RelativeLayout::class.java) }

/**
 * The Fragment accessor uses the same id as its Activity twin, so
 * act_user_msg_setting_study_warn_rl serves whether the screen is hosted as an Activity or a
 * Fragment.
 */
fun Fragment.findStudyWarnLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_study_warn_rl, RelativeLayout::class.java) }

private fun AndroidExtensionsBase.findStudyWarnLayout(): RelativeLayout = findViewByIdCached(this, R.id.act_user_msg_setting_study_warn_rl, RelativeLayout::class.java)

/**
 * This id names a separate time row, distinct from act_user_msg_setting_study_warn_rl above, yet
 * both return RelativeLayout. Swapping the two ids would still compile but would return the wrong
 * row.
 */
fun Activity.findStudyWarnTimeLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_study_warn_time_rl, RelativeLayout::class.java) }

/**
 * The receiver type is plain Fragment, so the compiler accepts any fragment. Only the runtime cast
 * inside let enforces the AndroidExtensionsBase requirement, and it runs on every call.
 */
fun Fragment.findStudyWarnTimeLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_study_warn_time_rl, RelativeLayout::class.java) }

private fun AndroidExtensionsBase.findStudyWarnTimeLayout(): RelativeLayout = findViewByIdCached(this, R.id.act_user_msg_setting_study_warn_time_rl, RelativeLayout::class.java)

/**
 * findWarnTimeText reads act_user_msg_setting_warn_time, while findWarnTimeLabel below reads
 * act_user_msg_setting_warn_time_text. Both return TextView, so the return type gives no
 * protection against mixing them up.
 */
fun Activity.findWarnTimeText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_warn_time, TextView::class.java) }

fun Fragment.findWarnTimeText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_warn_time, TextView::class.java) }

private fun AndroidExtensionsBase.findWarnTimeText(): TextView = findViewByIdCached(this, R.id.act_user_msg_setting_warn_time, TextView::class.java)

fun Activity.findWarnTimeLabel(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_warn_time_text, TextView::class.java) }

fun Fragment.findWarnTimeLabel(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_warn_time_text, TextView::class.java) }

private fun AndroidExtensionsBase.findWarnTimeLabel(): TextView = findViewByIdCached(this, R.id.act_user_msg_setting_warn_time_text, TextView::class.java)

/**
 * This id lacks the act_user_msg_setting prefix that most accessors here use, but it still comes
 * from com.evdanix.lorlevia.R like the rest.
 */
fun Activity.findCourseBeginImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_course_begin, ImageView::class.java) }

fun Fragment.findCourseBeginImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_course_begin, ImageView::class.java) }

private fun AndroidExtensionsBase.findCourseBeginImage(): ImageView = findViewByIdCached(this, R.id.iv_course_begin, ImageView::class.java)

/**
 * The class argument is TitleView from tool_core rather than a platform widget, so the element
 * behind msgsetting_titleview must be a TitleView for the typed result to hold.
 */
fun Activity.findTitleView(): TitleView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.msgsetting_titleview, TitleView::class.java) }

fun Fragment.findTitleView(): TitleView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.msgsetting_titleview, TitleView::class.java) }

private fun AndroidExtensionsBase.findTitleView(): TitleView = findViewByIdCached(this, R.id.msgsetting_titleview, TitleView::class.java)

/**
 * The notice text here and the notice tip below are two separate TextView ids:
 * tv_msg_setting_notice and tv_msg_setting_notice_tip.
 */
fun Activity.findNoticeText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_msg_setting_notice, TextView::class.java) }

fun Fragment.findNoticeText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_msg_setting_notice, TextView::class.java) }

private fun AndroidExtensionsBase.findNoticeText(): TextView = findViewByIdCached(this, R.id.tv_msg_setting_notice, TextView::class.java)

/**
 * From here on, the Activity, Fragment and private versions of two ids are interleaved rather than
 * grouped by id. When changing an id, update all three lines that name it.
 */
fun Activity.findNoticeTipText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_msg_setting_notice_tip, TextView::class.java) }

fun Activity.findCourseBeginsLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_coursebegins, RelativeLayout::class.java) }

fun Fragment.findNoticeTipText(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_msg_setting_notice_tip, TextView::class.java) }

/**
 * findCourseBeginsLayout reads the row id act_user_msg_setting_coursebegins, whereas
 * findCourseBeginImage above reads iv_course_begin. The row and its image do not share an id stem.
 */
fun Fragment.findCourseBeginsLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_coursebegins, RelativeLayout::class.java) }

private fun AndroidExtensionsBase.findNoticeTipText(): TextView = findViewByIdCached(this, R.id.tv_msg_setting_notice_tip, TextView::class.java)

private fun AndroidExtensionsBase.findCourseBeginsLayout(): RelativeLayout = findViewByIdCached(this, R.id.act_user_msg_setting_coursebegins, RelativeLayout::class.java)

/**
 * The declared type is TextView and the id is view_wran as written. Renaming that id in the layout
 * means changing this line, its Fragment twin and the private variant further down.
 */
fun Activity.findWarnView(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.view_wran, TextView::class.java) }

fun Fragment.findWarnView(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.view_wran, TextView::class.java) }

/**
 * The forum warning follows the study warning's pairing: an ImageView id ending in _img and a
 * RelativeLayout id ending in _rl, both under act_user_msg_setting_forum_warn.
 */
fun Activity.findForumWarnImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_forum_warn_img, ImageView::class.java) }

fun Fragment.findForumWarnImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_forum_warn_img, ImageView::class.java) }

private fun AndroidExtensionsBase.findWarnView(): TextView = findViewByIdCached(this, R.id.view_wran, TextView::class.java)

private fun AndroidExtensionsBase.findForumWarnImage(): ImageView = findViewByIdCached(this, R.id.act_user_msg_setting_forum_warn_img, ImageView::class.java)

fun Activity.findForumWarnLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_forum_warn_rl, RelativeLayout::class.java) }

fun Fragment.findForumWarnLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_forum_warn_rl, RelativeLayout::class.java) }

private fun AndroidExtensionsBase.findForumWarnLayout(): RelativeLayout = findViewByIdCached(this, R.id.act_user_msg_setting_forum_warn_rl, RelativeLayout::class.java)

/**
 * The integral, notice and recruit groups each pair a RelativeLayout row with an ImageView whose
 * id adds _img to the row id. For example, act_user_msg_setting_integral pairs with
 * act_user_msg_setting_integral_img.
 */
fun Activity.findIntegralLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_integral, RelativeLayout::class.java) }

fun Fragment.findIntegralLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_integral, RelativeLayout::class.java) }

private fun AndroidExtensionsBase.findIntegralLayout(): RelativeLayout = findViewByIdCached(this, R.id.act_user_msg_setting_integral, RelativeLayout::class.java)

fun Activity.findIntegralImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_integral_img, ImageView::class.java) }

fun Fragment.findIntegralImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_integral_img, ImageView::class.java) }

private fun AndroidExtensionsBase.findIntegralImage(): ImageView = findViewByIdCached(this, R.id.act_user_msg_setting_integral_img, ImageView::class.java)

fun Activity.findNoticeLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_notice, RelativeLayout::class.java) }

fun Fragment.findNoticeLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_notice, RelativeLayout::class.java) }

private fun AndroidExtensionsBase.findNoticeLayout(): RelativeLayout = findViewByIdCached(this, R.id.act_user_msg_setting_notice, RelativeLayout::class.java)

/**
 * findNoticeImage uses act_user_msg_setting_notice_img, not tv_msg_setting_notice. The notice row,
 * its image, its text and its tip are four separate ids.
 */
fun Activity.findNoticeImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_notice_img, ImageView::class.java) }

fun Fragment.findNoticeImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_notice_img, ImageView::class.java) }

private fun AndroidExtensionsBase.findNoticeImage(): ImageView = findViewByIdCached(this, R.id.act_user_msg_setting_notice_img, ImageView::class.java)

fun Activity.findRecruitLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_recruit, RelativeLayout::class.java) }

fun Fragment.findRecruitLayout(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_recruit, RelativeLayout::class.java) }

private fun AndroidExtensionsBase.findRecruitLayout(): RelativeLayout = findViewByIdCached(this, R.id.act_user_msg_setting_recruit, RelativeLayout::class.java)

fun Activity.findRecruitImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_recruit_img, ImageView::class.java) }

fun Fragment.findRecruitImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.act_user_msg_setting_recruit_img, ImageView::class.java) }

/**
 * Like every private variant, this one passes this as owner with the same id and class as its
 * public twins, so all three return ImageView for act_user_msg_setting_recruit_img.
 */
private fun AndroidExtensionsBase.findRecruitImage(): ImageView = findViewByIdCached(this, R.id.act_user_msg_setting_recruit_img, ImageView::class.java)
