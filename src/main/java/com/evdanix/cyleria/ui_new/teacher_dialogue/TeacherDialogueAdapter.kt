/*
 * Fills the rows of a RecyclerView from a list of TeacherDialogueBean items, all using one row
 * layout. Each row shows the teacher avatar, course name, class date and time range, and
 * subscription count. onCreateViewHolder inflates a row, and ViewHolder2 looks up its child views
 * once. onBindViewHolder then fills those views from the item at that position and attaches click
 * handlers. Red-packet, courseware and subscribe clicks go back to the supplied
 * OnItemClickListener with codes 86, 82 and 83, while live and replay clicks log a statistic and
 * call TormeVelFrameHelper directly.
 */
package com.evdanix.cyleria.ui_new.teacher_dialogue

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.evdanix.cyleria.hepler.TormeVelHelper
import com.evdanix.cyleria.ui.mycertificate.bean.OnItemClickListener
import com.evdanix.library.duia_utils.ImageUtils
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.module_frame.cyleria.TeacherDialogueBean
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.FrescoHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix.tool_core.utils.ImageUrlUtils
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File
import java.util.ArrayList

/**
 * mode and dataList can be reassigned from outside. dataList is read on every count and bind, so
 * the adapter must be notified after a swap. mode is read inside the click lambdas, so a new value
 * also reaches rows that are already bound.
 */
class TeacherDialogueAdapter(
    private val context: Context,
    var mode: Int,
    var dataList: ArrayList<TeacherDialogueBean>,
    private val itemClickListener: OnItemClickListener<TeacherDialogueBean>
) : RecyclerView.Adapter<TeacherDialogueAdapter.ViewHolder2>() {
    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The id is the position, so it names a slot and not a particular bean; after an insert or
     * removal, the same id refers to a different item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position returns the same value, so all rows share one recycled pool; the value only
     * ends up stored in ViewHolder2.viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 8
    }

    /**
     * Rows are recycled, so every branch must reset what an earlier item set. Each branch of the
     * red-packet and courseware checks sets its view's visibility for that reason. States other
     * than 0, 1 or 2 clear courseTypeIcon and stateView and bind a contentView click that does
     * nothing.
     */
    override fun onBindViewHolder(holder: ViewHolder2, position: Int) {
        val item = dataList[position]
        if (item.redpackNotice == 1) {
            //显示红包
            holder.redEnvelopeView.visibility = View.VISIBLE
            BindingClickHelper.bindClicks(holder.redEnvelopeView, Callbacks.ClickListener {
                itemClickListener.OnItemClick(0, item, 86)
            })
        } else {
            holder.redEnvelopeView.visibility = View.GONE
        }
        // The avatar URL is encoded before parsing, and the image size comes from the avatar
        // view's layout params. The default teacher face drawable is passed for both drawable
        // arguments.
        ImageUtils.displayImageWithPlaceholder(context, holder.avatarView,
            Uri.parse(ImageUrlUtils.encodeUrl(item.smallImg)),
            holder.avatarView.layoutParams.width,
            holder.avatarView.layoutParams.height,
            context.resources.getDrawable(R.drawable.ai_v489_def_teacher_dialogue_face),
            context.resources.getDrawable(R.drawable.ai_v489_def_teacher_dialogue_face),
            false,0,0,0
        )

        holder.courseNameView.text = item.name
        // classDate is in milliseconds. A date in the current year prints as MM.dd, e.g. 03.15,
        // and any other date gets the year in front. The start and end strings are then appended
        // as they are, joined by a hyphen.
        val timeFormat = if (DateUtils.isThisYear(item.classDate)) "MM.dd" else "yyyy.MM.dd"
        holder.timeView.text =DateUtils.formatMillis(item.classDate, timeFormat) + " " + item.classStartTime + "-" + item.classEndTime
        holder.subNumView.text = item.subscribCount.toString()+"预约"

        //讲义
        if(CommonUtils2.isNotBlank(item.pptUrl)&&item.pptUrl.endsWith(".pdf")){
            holder.coursewareView.visibility = View.VISIBLE
            if(item.statePdf==1){
                FrescoHelper.setResourceImage(holder.coursewareImage,R.drawable.ai_v468_item_kejian_downing)
            }else{
                FrescoHelper.setImage(holder.coursewareImage,R.drawable.ai_v468_item_lesson_arror)
            }
            BindingClickHelper.bindClicks(holder.coursewareView, Callbacks.ClickListener {
                itemClickListener.OnItemClick(0, item, 82)
            })
        }else{
            holder.coursewareView.visibility = View.GONE
        }

        if (item.states == 0) {// 可预约
            holder.courseTypeIcon.setImageResource(R.drawable.ai_v542_ic_td_live)
            // subscribeStatus 1 shows the subscribed icon and any other value shows the subscribe
            // icon. The click reports 83 in both cases, which leaves the listener to read
            // subscribeStatus from the item.
            if(item.subscribeStatus==1){
                FrescoHelper.setImage(holder.stateView,R.drawable.ai_v542_ic_td_subed)
            }else{
                FrescoHelper.setImage(holder.stateView,R.drawable.ai_v542_ic_td_sub)
            }
            BindingClickHelper.bindClicks(holder.contentView, Callbacks.ClickListener {
                itemClickListener.OnItemClick(0, item, 83)
            })
        } else if (item.states == 1) {//直播中
            holder.courseTypeIcon.setImageResource(R.drawable.ai_v542_ic_td_live)
            FrescoHelper.setResourceImage(holder.stateView,R.drawable.ai_v542_gif_living)
            BindingClickHelper.bindClicks(holder.contentView, Callbacks.ClickListener {
                // The room id that must be present depends on type: type 1 needs ccRoomId and type
                // 2 needs genseeId. Any other type, or a blank id, ends in the failure toast. The
                // statistic with "3" is logged only when the live room is opened.
                if ((item.type == 1 && CommonUtils2.isNotBlank(item.ccRoomId)) ||
                    (item.type == 2 && CommonUtils2.isNotBlank(item.genseeId))) {
                    TormeVelHelper.MockExamTongJi(item.id.toString() + "", "3")
                    TormeVelFrameHelper.playMockLiving(
                        item.classStartTime,
                        item!!.classEndTime, item.classId,
                        item.id.toLong(), item.type, item.ccRoomId,
                        item.playPass,
                        item.genseeId, item.name, item.authorityUserId,
                        item.teacherName,
                        item.liveRoomSignature, 1, true, item.redpackNotice,
                        mode
                    )
                } else {
                    ToastUtils2.showShortFormat("打开直播失败！")
                }
            })
        } else if (item.states == 2) {//回放
            holder.courseTypeIcon.setImageResource(R.drawable.ai_v542_ic_td_record)
            FrescoHelper.setImage(holder.stateView,R.drawable.ai_v542_ic_td_replay)
            BindingClickHelper.bindClicks(holder.contentView, Callbacks.ClickListener {
                // 回放文件路径，类型2需指向 record.xml
                val filePath = if (item.type == 1) {
                    item.filePath
                } else if (item.type == 2 && CommonUtils2.isNotBlank(item.filePath)) {
                    if (!item.filePath.contains("record.xml")) {
                        item.filePath + File.separator + "record.xml"
                    } else {
                        item.filePath
                    }
                } else ""
                // Unlike the live branch, this statistic with "4" is always logged before
                // playback, whatever the resolved path. The boolean built from downState is true
                // only for 12 or 400, and it is passed along with filePath.
                TormeVelHelper.MockExamTongJi(item.id.toString() + "", "4")
                TormeVelFrameHelper.playMockRecord(
                    item!!.classStartTime,
                    item.classEndTime, item.classId,
                    item.id.toLong(),
                    item.type,
                    item.ccRoomId,
                    item.videoId,
                    item.ccLiveId,
                    item.playPass,
                    item.genseeId,
                    item.name,
                    item.authorityUserId,
                    item.teacherName,
                    item.liveRoomSignature,
                    true,
                    mode,
                    item.downState == 12 || item.downState == 400,
                    filePath
                )
            })
        } else {
            holder.courseTypeIcon.setImageDrawable(null)
            holder.stateView.setController(null)
            BindingClickHelper.bindClicks(holder.contentView, Callbacks.ClickListener { })
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder2 {
        // The row is inflated against parent with attachToRoot false, so it gets the parent's
        // layout params while RecyclerView still does the attaching.
        val view = LayoutInflater.from(context).inflate(R.layout.ai_item_teacher_dialogue_list, parent, false)
        return ViewHolder2(view, viewType)
    }

    class ViewHolder2 : RecyclerView.ViewHolder {
        var rootView: View
        var avatarView: SimpleDraweeView
        var courseTypeIcon: ImageView
        var timeView: TextView
        var courseNameView: TextView
        var subNumView: TextView
        var coursewareView: View
        var coursewareImage: SimpleDraweeView
        var stateView: SimpleDraweeView   //预约、直播、回放
        var contentView: View
        var redEnvelopeView: View
        var viewType = 0

        /**
         * Every child view is looked up here once and reused on each bind. A lookup that finds no
         * view, or a view of a different class than its cast, throws when the holder is created,
         * not later during binding.
         */
        constructor(view: View, viewType: Int) : super(view) {
            rootView = view
            this.viewType = viewType
            avatarView = itemView.findViewById<View>(R.id.dv_td_teacher) as SimpleDraweeView
            courseTypeIcon = itemView.findViewById<View>(R.id.iv_td_course_type) as ImageView
            timeView = itemView.findViewById<View>(R.id.tv_td_time) as TextView
            courseNameView = itemView.findViewById<View>(R.id.tv_td_course_name) as TextView
            subNumView = itemView.findViewById<View>(R.id.tv_td_sub_num) as TextView
            coursewareView = itemView.findViewById(R.id.v_td_course_ware)
            coursewareImage = itemView.findViewById<View>(R.id.sdv_td_course_ware) as SimpleDraweeView
            stateView = itemView.findViewById<View>(R.id.iv_td_state) as SimpleDraweeView
            contentView = itemView.findViewById(R.id.v_td_content)
            redEnvelopeView = itemView.findViewById(R.id.iv_td_red_envelope)
        }
    }
}
