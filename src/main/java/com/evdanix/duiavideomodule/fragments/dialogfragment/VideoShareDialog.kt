/*
 * Shows a share card with a title from SubjectHelper, the subject and lecture names, a formatted
 * study time and a beat-percentage line with a matching arc. showDialog packs the names and the
 * EveryDay record into the fragment arguments before showing. onActivityCreated then reads them
 * back and fills the views. Close dismisses with no callback. Save runs its callback and leaves
 * the dialog open. Share runs its callback and then dismisses. Save and share taps are both
 * throttled.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.evdanix.duiavideomiddle.bean.EveryDay
import com.evdanix.duiavideomiddle.utils.SubjectHelper
import com.evdanix.duiavideomiddle.utils.TimeFormatUtils
import com.evdanix.duiavideomiddle.view.ArcBackGroundLayout
import com.evdanix.duiavideomodule.R
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class VideoShareDialog : BaseDialogHelper() {
    /**
     * The listeners are kept only in these fields and are not written into the arguments bundle
     * that carries the display data.
     */
    private var shareListener: (()->Unit)? = null
    private var saveListener: (()->Unit)? = null

    companion object Factory {
        fun create() : VideoShareDialog =
            VideoShareDialog()
                .apply {
                    canceledBack = true
                    canceledOnTouchOutside = false
                    width = 1f
                    height = 1f
                }
    }

    fun showDialog(
        fragmentManager: FragmentManager,
        everyDay: EveryDay,
        subjectName: String,
        lectureName: String,
        saveListener: (()->Unit)? = null,
        shareListener: (()->Unit)? = null
    ) {
        // The arguments are attached before show() adds the fragment, so onActivityCreated can
        // read them. Because they are a Bundle, the framework restores them if the fragment is
        // recreated, which does not happen for the plain listener fields.
        arguments = Bundle().apply {
            putString("lectureName", lectureName)
            putString("subjectName", subjectName)
            putSerializable("everyDay", everyDay)
        }
        show(fragmentManager, "VideoShareDialog")
        this.saveListener = saveListener
        this.shareListener = shareListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If arguments exist but a key is missing, the names fall back to an empty string; if
        // there are no arguments at all, they are null. The safe cast turns a missing or wrongly
        // typed everyDay into null.
        val lectureName = arguments?.getString("lectureName", "")
        val subjectName = arguments?.getString("subjectName", "")
        val everyDay = arguments?.getSerializable("everyDay") as? EveryDay
        view?.findViewById<TextView>(R.id.tv_share_title)?.text = SubjectHelper.getShareTitle()
        view?.findViewById<TextView>(R.id.tv_share_subtitle)?.text = subjectName
        view?.findViewById<TextView>(R.id.tv_chapter_title)?.text = lectureName
        // Without an EveryDay record, the study time, beat text and arc keep whatever the layout
        // defines.
        everyDay?.let {

            view?.findViewById<TextView>(R.id.tv_share_study_time)?.text =
                TimeFormatUtils.formatDurationChinese(it.videoStudyDuration)
            // Inside run the receiver is the TextView, so it still refers to the EveryDay record.
            // For example, videoBeatPercentage 80 gives 击败了 on one line and 80% 的同学 on the next.
            // The number is set at 16sp in the parsed hex color, and the rest at 12sp in
            // cl_333333; the true flag makes SpanUtils treat the sizes as sp.
            view?.findViewById<TextView>(R.id.tv_share_beat_label)?.run {
                SpanUtils.with(this)
                    .append("击败了\n")
                    .setForegroundColor(ColorUtils.getColor(R.color.cl_333333))
                    .setFontSize(12, true)
                    .append("${it.videoBeatPercentage}% ").setForegroundColor(
                        Color.parseColor("#EC7033")
                    )
                    .setFontSize(16, true)
                    .append("的同学").setForegroundColor(ColorUtils.getColor(R.color.cl_333333))
                    .setFontSize(12, true)
                    .create()

                // This sits inside the beat-label block, so the arc percent is set only when
                // tv_share_beat_label exists. The lambda names its parameter layout, so it still
                // refers to the record.
                view?.findViewById<ArcBackGroundLayout>(R.id.arc_study_percent)?.let {layout ->
                    layout.percent = it.videoBeatPercentage
                }
            }
        }

        view?.findViewById<ImageView>(R.id.iv_share_close)?.setOnClickListener {
            onCloseClick(it)
        }
        view?.findViewById<TextView>(R.id.btn_save)?.run {
            // throttleFirst lets the first click through and drops any click within the next 500
            // ms, so a quick double tap saves once.
            RxView.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                onSaveClick(it)
            }
        }
        view?.findViewById<TextView>(R.id.btn_share)?.run {
            // The same 500 ms throttle applies here, so a rapid double tap runs shareListener once
            // before dismiss.
            RxView.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                onShareClick(it)
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onShareClick(view: Any?) {
        shareListener?.invoke()
        dismiss()
    }

    /**
     * Unlike share, save does not dismiss, so the card stays up and save can run again once the
     * throttle window has passed.
     */
    private fun onSaveClick(view: Any?) {
        saveListener?.invoke()
    }

    override fun createView(
        context: Context?,
        inflater: LayoutInflater?,
        viewGroup: ViewGroup?
    ): View? {
        return inflater?.inflate(R.layout.video_dialog_share, viewGroup, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
