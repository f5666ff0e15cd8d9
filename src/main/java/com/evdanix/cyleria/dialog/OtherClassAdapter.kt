/*
 * Shows a list of OtherClassBean rows in a RecyclerView, one shared layout per row, with teacher
 * name, class number, a teacher image and a date or ended label. Each bind reads beans by position
 * and compares server time to the bean's completion end time to pick the date text. Tapping a row
 * passes that bean and the adapter's classType to TormeVelHelper.jumpAddOfflineCacheActivity.
 */
package com.evdanix.cyleria.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.cyleria.R
import com.evdanix.cyleria.entity.OtherClassBean
import com.evdanix.cyleria.hepler.TormeVelHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.FrescoHelper
import com.evdanix.tool_core.helper.ServerTimeHelper
import com.evdanix.tool_core.utils.ImageUrlUtils
import com.facebook.drawee.view.SimpleDraweeView

class OtherClassAdapter(
    private val context: Context?,
    mDataArrayList: List<OtherClassBean>,
    val classType: Int
) : RecyclerView.Adapter<OtherClassAdapter.OtherClassViewHolder>() {

    /**
     * Public and replaceable; getItemCount and onBindViewHolder both read this list, so after
     * swapping it the adapter must be notified separately.
     */
    var beans: List<OtherClassBean> = mDataArrayList


    override fun getItemCount(): Int {
        return beans.size
    }

    override fun onBindViewHolder(holder: OtherClassViewHolder, position: Int) {
        val data = beans[position]
        // The click handler captures this bind's bean, and a recycled holder gets a new handler on
        // each bind.
        BindingClickHelper.bindClicks(holder.contentLayout) { view: View? ->
            val classId = data.classId
            TormeVelHelper.jumpAddOfflineCacheActivity(
                context,
                classType,
                null,
                data,
                true
            )
        }
        holder.teacherNameView.text = data.username
        holder.classNameView.text = data.classNo
        FrescoHelper.setImage(holder.headImage, ImageUrlUtils.encodeUrl(data.teacherSmallImg))
        val serverTime = ServerTimeHelper.getServerTime()
        val end = data.completeEndTime
        // Example: serverTime 1000 and end 900 show the ended label, while equal values (900 and
        // 900) still show classDate because the test is strictly greater.
        holder.dateView.text = if (serverTime > end) "已结课" else data.classDate
    }


    override fun getItemId(position: Int): Long {
        // Ids are the position itself, so an item's id changes whenever items shift.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports the same view type, so all rows share one holder pool.
        return 27
    }

    /**
     * viewType, always 27 here, is stored as the holder's itemPosition.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherClassViewHolder {
        return OtherClassViewHolder(
            LayoutInflater.from(context).inflate(R.layout.ai_item_otherclass2, parent, false),
            viewType
        )
    }

    class OtherClassViewHolder(var rootView: View, var itemPosition: Int) :
        RecyclerView.ViewHolder(rootView) {
        var teacherNameView: TextView = rootView.findViewById(R.id.tv_teacher_name)
        var dateView: TextView = rootView.findViewById(R.id.tv_date)
        var classNameView: TextView = rootView.findViewById(R.id.tv_classname)
        var contentLayout: RelativeLayout = rootView.findViewById(R.id.c_content_layout)
        var headImage: SimpleDraweeView = rootView.findViewById(R.id.sdv_head_img)
    }
}
