/*
 * Shows a bottom dialog with one course's study record: its title, total study time, and watch
 * progress and watch time, each time in whole minutes and capped at "999+". A caller builds it
 * with create() and then calls showRecord(), which stores the course and the single flag before
 * showing it. onActivityCreated reads those two fields to fill the views. The single flag and
 * oldDataStatus decide whether the watchProgress/watchTime pair or the rWatchPercentage/rWatchTime
 * pair goes into the third progress block. The live values always fill the second block.
 */
package com.evdanix.cyleria.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.evdanix.cyleria.R
import com.evdanix.cyleria.entity.CourseBean
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.utils.CommonUtils2
import kotlinx.android.synthetic.main.ai_dialog_main_study_reocrd.*

class MainStudyRecordDialog : BaseDialogHelper() {

    // Read only in onActivityCreated, so it must be set before the view is created; if it is still
    // null, every field lookup below is skipped and the title gets null.
    var course: CourseBean? = null
    var single: Boolean = false

    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View? {
        return inflater?.inflate(R.layout.ai_dialog_main_study_reocrd, container, false)
    }

    // Both fields are assigned before show() so that they are already in place when
    // onActivityCreated runs.
    fun showRecord(course: CourseBean, isSingle: Boolean, fragmentManager: FragmentManager, tag: String) {
        this.course = course
        this.single = isSingle
        this.show(fragmentManager, tag)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        BindingClickHelper.subscribeClicks(main_study_recpord_close) { this.dismiss() }
        //查看学习记录标题
        main_study_recpord_title?.text = this.course?.courseName

        // Total time comes from videoTime when it converts to a positive number, for example
        // 150000 ms gives 150000/1000/60 = 2 minutes. Otherwise it falls back to the "minutes:..."
        // text in videoLength.
        if (this.course?.videoTime != null) {
            val totalTime = course?.videoTime?.toInt() ?: 0
            if (totalTime > 0) {
                this.course?.videoTime?.let {
                    // 毫秒转分钟
                    var temp = it.toInt().div(1000).div(60)
                    temp = if (temp < 0) 0 else temp
                    //学习总时长
                    main_study_record_totle_time.text = if (temp > 999) "999+" else temp.toString()
                    main_study_record_totle_time2.text = if (temp > 999) "999+" else temp.toString()
                    main_study_record_totle_time3.text = if (temp > 999) "999+" else temp.toString()
                }
            } else {
                this.course?.videoLength?.showTotalTime()
            }
        } else {
            this.course?.videoLength?.showTotalTime()
        }

        // A null oldDataStatus compares as not equal to "1", so it takes the else branch.
        if (!this.single && this.course?.oldDataStatus.equals("1")) {
            // The hint appears only for type 1 courses that also have a lectureId.
            if (this.course?.type == 1 && this.course?.lectureId != null) {
                main_study_record_hint.visibility = View.VISIBLE
            }
            this.course?.watchProgress?.showWatchProgress()
            this.course?.watchTime?.showWatchTime()
        } else {
            if (this.single) {
                // INVISIBLE hides the two blocks but keeps their layout space, so the remaining
                // views do not shift.
                main_study_record_cl3?.visibility = View.INVISIBLE
                main_study_record_cl2?.visibility = View.INVISIBLE
                main_study_record_tv1?.text = "学习记录"
            }
            //录播的进度
            this.course?.rWatchPercentage?.showWatchProgress()
            this.course?.rWatchTime?.showWatchTime()
        }

        // This runs after the branch above, so in the old-data case watchProgress fills both the
        // main bar and the third bar.
        this.course?.watchProgress?.let {
            main_study_record_progress.progress = if (CommonUtils2.isNotEmpty(it)) it.toInt() else 0
        }
        this.course?.watchTime?.let {
            // Negative millisecond values are clamped to 0 minutes before display.
            var temp = it.toInt().div(1000).div(60)
            temp = if (temp < 0) 0 else temp
            main_study_record_look_time.text = if (temp > 999) "999+" else temp.toString()
        }

        //直播的进度
        this.course?.lWatchPercentage?.let {
            main_study_record_progress2.progress = if (CommonUtils2.isNotEmpty(it)) it.toInt() else 0
        }
        //直播的观看时长
        this.course?.lWatchTime?.let {
            // Same conversion as above for live watch time: for example 90000 ms gives 1 minute.
            val temp = it.toInt().div(1000).div(60).let { if (it < 0) 0 else it }
            main_study_record_look_time2.text = if (temp > 999) "999+" else temp.toString()
        }
    }

    // Index 2 of the stack trace skips getStackTrace and logValue itself, so the logged number is
    // the caller's line.
    private fun <T> logValue(value: T) {
        //类名+row
        Log.e("MainStudyRecordDialog", "(toStr:${Thread.currentThread().stackTrace[2].lineNumber}) $value")
    }

    // The dialog closes on back or an outside touch, sits at the bottom, and spans the full width
    // (1f) with the given animation style.
    companion object StudyRecordDialogFactory {
        fun create(): MainStudyRecordDialog {
            val dialog = MainStudyRecordDialog()
            dialog.setCanceledBack(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setGravity(Gravity.BOTTOM)
            dialog.setWidth(1f)
            dialog.setAnimations(R.style.al_work_report_progressDialogAnim)
            return dialog
        }
    }

    /**
     * 取 ":" 之前的部分作为学习总时长显示，为空时显示 0
     */
    private inline fun String?.showTotalTime() {
        // For "1203:15" the prefix 1203 exceeds 999, so "999+" is shown; null or empty text shows
        // 0.
        val temp = (if (TextUtils.isEmpty(this)) "0" else this?.let { it.substring(0, it.indexOf(":")) }.toString()).toInt()
        main_study_record_totle_time.text = if (temp > 999) "999+" else temp.toString()
        main_study_record_totle_time2.text = if (temp > 999) "999+" else temp.toString()
        main_study_record_totle_time3.text = if (temp > 999) "999+" else temp.toString()
    }

    // Only the third progress bar is set here; empty text gives 0.
    private inline fun String.showWatchProgress() {
        main_study_record_progress3.progress = if (CommonUtils2.isNotEmpty(this)) this.toInt() else 0
    }

    // Writes only the third look-time view, using the same minute conversion and 999+ cap.
    private inline fun String.showWatchTime() {
        // 毫秒转分钟
        var temp = this.toInt().div(1000).div(60)
        temp = if (temp < 0) 0 else temp
        main_study_record_look_time3.text = if (temp > 999) "999+" else temp.toString()
    }
}
