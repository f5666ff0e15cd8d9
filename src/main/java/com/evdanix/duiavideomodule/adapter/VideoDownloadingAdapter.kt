/*
 * Shows download tasks with a status icon, a circular progress bar and a status text chosen by
 * status code, and in edit mode lets tasks be checked. All binding is done in onBindViewHolder, so
 * convert is empty. Check flags live on each DownloadTask while checkedCount is a tally that
 * toggleCheck moves by one and reports to DownloadingListener, so setCheckedCount must match it to
 * the flags. Outside edit mode a row tap hands the task to VideoDownloadHelper, draws the row as
 * paused and calls onDownloadStarted.
 */
package com.evdanix.duiavideomodule.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.duiavideomiddle.bean.DownloadTask
import com.evdanix.duiavideomiddle.utils.FileSizeUtils
import com.evdanix.duiavideomiddle.utils.VideoDownloadHelper
import com.evdanix.duiavideomiddle.view.CircleProgressBar
import com.evdanix.duiavideomodule.R
import com.evdanix.tool_core.helper.BindingClickHelper

class VideoDownloadingAdapter() : BaseQuickAdapter<DownloadTask, BaseViewHolder>(R.layout.video_downloading_item) {

    private var isEditMode: Boolean = false
    private var lastCheckState: Boolean = false
    private var checkedCount: Int = 0

    private var listener: DownloadingListener? = null


    interface DownloadingListener {
        fun onCheckedCountChanged(checkedCount: Int)
        fun onDownloadStarted()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val mcitCheckImg = holder.getView<ImageView>(R.id.video_iv_mcit_check)
        // The check icon's image is only set in edit mode; the hidden icon keeps whatever image
        // the view last had.
        if (isEditMode) {
            mcitCheckImg.visibility = View.VISIBLE
            if (mData[position].isCheck)
                mcitCheckImg.setImageResource(R.drawable.video_mc_edit_check)
            else
                mcitCheckImg.setImageResource(R.drawable.video_mc_edit_nomarl)
        } else {
            mcitCheckImg.visibility = View.GONE
        }


        holder.setText(R.id.video_tv_mcit_name, mData[position].skuName)

        val vmddIvIcon = holder.getView<ImageView>(R.id.vide_mdd_iv_icon)
        vmddIvIcon.setImageResource(
                when (mData[position].status) {
                    200 -> R.drawable.video_down_mdd_loading
                    else -> R.drawable.video_down_mdd_load
                }


        )
        val videoMddIpb = holder.getView<CircleProgressBar>(R.id.video_mdd_ipb)

        val videoTvMcitSize = holder.getView<TextView>(R.id.video_tv_mcit_size)
        // The default track colour is set on every bind, but progressColor is set only by the 200
        // and 300 branches.
        videoMddIpb.defaultColor = appContext.resources.getColor(R.color.video_mc_prgress_default)

        // A status other than 100, 200, 300 or 500 leaves the bar and the size text as they were.
        when (mData[position].status) {

            // waiting to be cached
            100 -> {
                videoMddIpb.progress = 0
                videoTvMcitSize.setTextColor(appContext.resources.getColor(R.color.video_mdd_d_downing))
                videoTvMcitSize.text = "待缓存"
            }
            // downloading
            200 -> {
                videoMddIpb.progressColor = appContext.resources.getColor(R.color.style_color)
                // Percent is start * 100 / end, truncated by toInt; e.g. start 30 and end 120 give
                // 25, and a start of 0 or less gives 0.
                val progress = if (mData[position].start > 0) ((mData[position]!!
                        .start * 100 / mData[position]!!.end).toInt()) else 0
                videoMddIpb.progress = progress
                videoTvMcitSize.setTextColor(appContext.resources.getColor(R.color.video_mdd_d_downing))
                // Shows downloaded and total amounts, each formatted by FileSizeUtils.formatSize.
                videoTvMcitSize.text = "${FileSizeUtils.formatSize(mData[position].start)}/${FileSizeUtils.formatSize(mData[position].end)}"
            }

            // paused
            300 -> {
                showPaused(position, videoMddIpb, videoTvMcitSize)
            }

            // failed
            500 -> {
                videoMddIpb.progress = 0
                videoTvMcitSize.setTextColor(appContext.resources.getColor(R.color.video_mdd_d_fail))
                videoTvMcitSize.text = "缓存失败"
            }
        }


        // position is captured at bind time; the handler is subscribed again on each bind.
        BindingClickHelper.subscribeClicks(mcitCheckImg) {
            toggleCheck(position, mcitCheckImg)
        }


        BindingClickHelper.subscribeClicks(holder.getView<View>(R.id.video_cl_mc_cacheitem)) {
            if (isEditMode) {
                toggleCheck(position, mcitCheckImg)
            } else {
                val dtask = mData[position]
                // downUrl must hold a whole number, since toLong throws NumberFormatException on
                // anything else.
                VideoDownloadHelper.onTaskClicked(dtask.courseId, dtask.downUrl.toLong(), ActivityUtils.getTopActivity())
                // The row is drawn as paused at once, without waiting for a rebind.
                showPaused(position, videoMddIpb, videoTvMcitSize)
                listener?.onDownloadStarted()
            }
        }


    }

    /**
     * Flips the task's flag, sets the icon directly, moves checkedCount by one and reports it;
     * e.g. unchecking one of three checked rows reports 2.
     */
    private fun toggleCheck(position: Int, mcitCheckImg: ImageView) {
        val checkState = !mData[position].isCheck
        lastCheckState = checkState
        if (checkState) {
            checkedCount++
            mcitCheckImg.setImageResource(R.drawable.video_mc_edit_check)
        } else {
            checkedCount--
            mcitCheckImg.setImageResource(R.drawable.video_mc_edit_nomarl)
        }
        mData[position].setCheck(checkState)
        listener?.onCheckedCountChanged(checkedCount)
    }


    /**
     * Uses the same percent formula as status 200, e.g. start 50 and end 200 give 25, with the
     * pause colour on the bar and style_color on the text.
     */
    private fun showPaused(position: Int, videoMddIpb: CircleProgressBar, videoTvMcitSize: TextView) {
        val progress = if (mData[position].start > 0) ((mData[position].start * 100 / mData[position].end).toInt()) else 0
        videoMddIpb.progress = progress
        videoMddIpb.progressColor = appContext.resources.getColor(R.color.video_mc_progress_pause)
        videoTvMcitSize.setTextColor(appContext.resources.getColor(R.color.style_color))
        videoTvMcitSize.text = "已暂停"
    }

    override fun convert(helper: BaseViewHolder, item: DownloadTask?) {
    }


    /**
     * Replaces the tally that toggleCheck builds on; e.g. pass 0 after clearing every flag outside
     * the adapter.
     */
    fun setCheckedCount(checkedCount: Int) {
        this.checkedCount = checkedCount
    }

    /**
     * notifyDataSetChanged rebinds all rows so check icons appear or disappear.
     */
    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    fun setOnCheckListener(listener: DownloadingListener) {
        this.listener = listener
    }

}
