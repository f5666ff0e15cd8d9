/*
 * Lists downloaded courses with a rounded thumbnail, name, video count and total size, and in edit
 * mode lets rows be checked. All binding is done in onBindViewHolder without calling super, so
 * convert is left empty. Each DownCourse holds its own check flag, while checkedCount is a tally
 * that toggleCheck moves by one and reports through CacheManagerListener. Because the tally is
 * never recomputed from mData, setCheckedCount must be kept in step with any flags changed outside
 * the adapter. setEditMode rebinds every row to show or hide the check icons.
 */
package com.evdanix.duiavideomodule.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.duiavideomiddle.bean.DownCourse
import com.evdanix.duiavideomiddle.net.UrlConfig
import com.evdanix.duiavideomiddle.utils.FileSizeUtils
import com.evdanix.duiavideomiddle.utils.PreferenceStore
import com.evdanix.duiavideomodule.R
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.ImageUrlUtils

class VideoCacheManagerAdapter : BaseQuickAdapter<DownCourse, BaseViewHolder>(R.layout.video_cachemanager_item) {

    private var isEditMode: Boolean = false
    private var lastCheckState: Boolean = false
    /**
     * Running number of checked rows, changed only by toggleCheck and setCheckedCount.
     */
    private var checkedCount: Int = 0


    private var listener: CacheManagerListener? = null

    interface CacheManagerListener {
        fun onCheckedCountChanged(checkedCount: Int)
        fun onCourseClick(courseId: Long, courseName: String)
    }

    override fun onBindViewHolder(helper: BaseViewHolder, position: Int) {
        val mcitCheckImg = helper.getView<ImageView>(R.id.video_iv_mcit_check)
        if (isEditMode) {
            mcitCheckImg.visibility = View.VISIBLE
        } else {
            mcitCheckImg.visibility = View.GONE
        }

        // The icon follows the stored flag even while hidden, so switching edit mode on shows
        // earlier selections.
        if (mData[position].isCheck) {
            mcitCheckImg.setImageResource(R.drawable.video_mc_edit_check)

        } else {
            mcitCheckImg.setImageResource(R.drawable.video_mc_edit_nomarl)
        }

        val mcitImg = helper.getView<ImageView>(R.id.video_iv_mcit_courseimg)

        val imgUrl = mData[position].courseImage
        // courseImage is resolved against UrlConfig.tuUrl both for the log and for the Glide load.
        val url = ImageUrlUtils.resolveUrl(mData[position].courseImage, UrlConfig.tuUrl)
        Log.e("VideoPlayerTimeTask", "imgUrl:$imgUrl  url:$url")
        Glide.with(appContext).load(ImageUrlUtils.resolveUrl(mData[position].courseImage, UrlConfig.tuUrl))
                .placeholder(R.drawable.video_down_mc_default)
                .error(R.drawable.video_down_mc_default)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(CommonUtils2.dpToPx(8f))))
                .into(mcitImg)

        helper.setText(R.id.video_tv_mcit_coursename, mData[position].courseName)
        val num = mData[position].videoNum
        helper.setText(R.id.video_tv_mcit_coursenum, "${num}个视频")

        // The shown size is videosSize plus a Long stored under "videodownsize" + courseId,
        // defaulting to 0; e.g. videosSize 1000 and a stored 500 format the sum 1500.
        val hasBuffSize = PreferenceStore.getLong(AppContext.getApplication(), "videodownsize" + mData[position].courseId, 0L)
        helper.setText(R.id.video_tv_mcit_coursesize, FileSizeUtils.formatSize(mData[position].videosSize.toDouble() + hasBuffSize))

        // The click handler captures position at bind time and is subscribed again on every bind.
        BindingClickHelper.subscribeClicks(mcitCheckImg) {
            toggleCheck(position, mcitCheckImg)
        }


        BindingClickHelper.subscribeClicks(helper.getView<View>(R.id.video_cl_mc_cacheitem)) {
            // Outside edit mode a tap opens the course through the listener; in edit mode it
            // toggles the check just like tapping the icon.
            if (!isEditMode) {
                listener?.onCourseClick(mData[position].courseId, mData[position].courseName)
            } else {
                toggleCheck(position, mcitCheckImg)
            }
        }

    }

    override fun convert(helper: com.chad.library.adapter.base.BaseViewHolder, item: DownCourse?) {
    }

    /**
     * Flips the row's flag, sets the icon directly without a rebind, moves checkedCount by one and
     * reports it; e.g. checking a row while two are checked reports 3.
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

    fun setCheckedCount(checkedCount: Int) {
        this.checkedCount = checkedCount
    }


    /**
     * notifyDataSetChanged rebinds all rows so every check icon is shown or hidden.
     */
    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    fun setOnCheckListener(listener: CacheManagerListener) {
        this.listener = listener
    }

}
