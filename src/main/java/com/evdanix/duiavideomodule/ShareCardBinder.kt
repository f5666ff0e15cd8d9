/*
 * Fills a share card view with the subject name, a subtitle from the activity's view model, the
 * user name, today's date, the study duration and the beat percentage. The beat label and the QR
 * caption are built as multi-line styled spans, and the same percentage also drives the arc
 * progress layout.
 */
package com.evdanix.duiavideomodule

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.facade.UserInfoHelper
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.t_2
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.duiavideomiddle.bean.EveryDay
import com.evdanix.duiavideomiddle.utils.SubjectHelper
import com.evdanix.duiavideomiddle.utils.TimeFormatUtils
import com.evdanix.duiavideomiddle.view.ArcBackGroundLayout

private class ShareCardBinder constructor(
        private val activity: DuiaVideoPlayerActivity,
        private val everyDay: EveryDay
) : (View) -> Unit {
    override fun invoke(view: View) {
        view.findViewById<TextView>(R.id.tv_share_view_title).text = SubjectHelper.getSubjectName()
        view.findViewById<TextView>(R.id.tv_share_subtitle).text =
                activity.viewModel.getShareSubtitle()
        // Falls back to an empty string when no user name is returned.
        view.findViewById<TextView>(R.id.tv_content_user_name).text = UserInfoHelper.getUserName2()
                ?: ""
        view.findViewById<TextView>(R.id.tv_content_date).text =
                TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yy年MM月dd日"))
        view.findViewById<TextView>(R.id.tv_share_study_time).text =
                TimeFormatUtils.formatDurationChinese(
                        everyDay.videoStudyDuration)
        val tvShareBeatLabel = view.findViewById<TextView>(R.id.tv_share_beat_label)
        // The label has three segments; with a percentage of 85, the middle one reads "85% ", and
        // a line break follows the first phrase.
        SpanUtils.b0(tvShareBeatLabel)
                .a("击败了\n").G(t_2.a(R.color.cl_333333)).E(12, true)
                .a("${everyDay.videoBeatPercentage}% ").G(Color.parseColor("#EC7033")).E(16, true)
                .a("的同学").G(t_2.a(R.color.cl_333333)).E(12, true)
                .p()


        val tvQcodeLabel2 = view.findViewById<TextView>(R.id.tv_qcode_label2)

        SpanUtils.b0(tvQcodeLabel2)
                .a("在小程序").G(t_2.a(R.color.cl_333333))
                .a("免费学习\n").G(Color.parseColor("#FB6B47"))
                .a("本节课程全部内容").G(t_2.a(R.color.cl_333333))
                .p()

        val arcProgress = view.findViewById<ArcBackGroundLayout>(R.id.arc_study_percent)
        // The lookup result is null-checked, so when no arc view is found the percent is simply
        // not set.
        arcProgress?.setPercent(everyDay.videoBeatPercentage)

    }
}
