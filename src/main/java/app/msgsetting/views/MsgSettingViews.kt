/*
 * Typed extension properties on View that look up the widgets of the message-setting screen by
 * layout id. Each read calls ViewFinder.findView with the receiver view, the id and the expected
 * class. A property with only a getter keeps no backing field, so every access does a fresh lookup
 * and nothing is held between reads. Most options come as a row layout plus its icon ImageView,
 * for notice, course begin, forum warn, study warn, integral and recruit.
 */
package app.msgsetting.views

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.lorlevia.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

/**
 * 提示管理界面
 */

val View.noticeLayout: RelativeLayout
    get() = ViewFinder.findView(this, R.id.act_user_msg_setting_notice, RelativeLayout::class.java)

/**
 * This is the icon for noticeLayout above; its id is the row id with an _img suffix.
 */
val View.noticeImage: ImageView
    get() = ViewFinder.findView(this, R.id.act_user_msg_setting_notice_img, ImageView::class.java)

val View.courseBeginsLayout: RelativeLayout
    get() = ViewFinder.findView(this, R.id.act_user_msg_setting_coursebegins, RelativeLayout::class.java)

/**
 * Unlike the other icons, this one reads iv_course_begin, not an id built from its row's
 * act_user_msg_setting_ prefix, so renaming the row id leaves the icon lookup untouched.
 */
val View.courseBeginImage: ImageView
    get() = ViewFinder.findView(this, R.id.iv_course_begin, ImageView::class.java)

val View.forumWarnLayout: RelativeLayout
    get() = ViewFinder.findView(this, R.id.act_user_msg_setting_forum_warn_rl, RelativeLayout::class.java)

val View.forumWarnImage: ImageView
    get() = ViewFinder.findView(this, R.id.act_user_msg_setting_forum_warn_img, ImageView::class.java)

val View.studyWarnTimeLayout: RelativeLayout
    get() = ViewFinder.findView(this, R.id.act_user_msg_setting_study_warn_time_rl, RelativeLayout::class.java)

/**
 * There are two text views for the warn time: this one reads ..._warn_time_text and warnTimeView
 * reads ..._warn_time, so keep the two apart when editing.
 */
val View.warnTimeTextView: TextView
    get() = ViewFinder.findView(this, R.id.act_user_msg_setting_warn_time_text, TextView::class.java)

val View.warnTimeView: TextView
    get() = ViewFinder.findView(this, R.id.act_user_msg_setting_warn_time, TextView::class.java)

val View.studyWarnLayout: RelativeLayout
    get() = ViewFinder.findView(this, R.id.act_user_msg_setting_study_warn_rl, RelativeLayout::class.java)

val View.studyWarnImage: ImageView
    get() = ViewFinder.findView(this, R.id.act_user_msg_setting_study_warn_img, ImageView::class.java)

/**
 * The same property name, titleView, is declared in app.tormevel.views4 against another R class
 * and id, so the import decides which one a caller gets.
 */
val View.titleView: TitleView
    get() = ViewFinder.findView(this, R.id.msgsetting_titleview, TitleView::class.java)

val View.noticeTextView: TextView
    get() = ViewFinder.findView(this, R.id.tv_msg_setting_notice, TextView::class.java)

val View.noticeTipView: TextView
    get() = ViewFinder.findView(this, R.id.tv_msg_setting_notice_tip, TextView::class.java)

/**
 * The id is view_wran as it stands, so renaming this property does not change the id it reads.
 */
val View.warnView: TextView
    get() = ViewFinder.findView(this, R.id.view_wran, TextView::class.java)

/**
 * The integral and recruit options list the image before the layout; each pair still shares an id
 * prefix.
 */
val View.integralImage:ImageView
    get() = ViewFinder.findView(this, R.id.act_user_msg_setting_integral_img, ImageView::class.java)

val View.integralLayout:RelativeLayout
    get() = ViewFinder.findView(this, R.id.act_user_msg_setting_integral, RelativeLayout::class.java)

val View.recruitImage:ImageView
    get() = ViewFinder.findView(this, R.id.act_user_msg_setting_recruit_img, ImageView::class.java)

val View.recruitLayout:RelativeLayout
    get() = ViewFinder.findView(this, R.id.act_user_msg_setting_recruit, RelativeLayout::class.java)
