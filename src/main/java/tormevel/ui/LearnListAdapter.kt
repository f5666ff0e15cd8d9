/*
 * Shows one of four kinds of learning record in a RecyclerView, one kind at a time, chosen by the
 * adapter-wide viewType that updateItems sets. onCreateViewHolder inflates the layout for that
 * viewType, and onBindViewHolder picks the bean class by holder type and casts each entry of items
 * to it, so the list contents must match the current viewType. appendItems grows the same list
 * without changing the kind. Row clicks go to the listener from setOnItemClickListener, and the
 * helper methods turn paper-type codes and accuracy numbers into display text.
 */
package tormevel.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.evdanix.cyleria.R
import com.evdanix.cyleria.entity.ClassLearnHWorkBean
import com.evdanix.cyleria.entity.ClassLearnTkuBean
import com.evdanix.cyleria.entity.VideoRecordingBean
import com.evdanix.qbank_transfer.QbankConstants
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.entity.UploadBean

class LearnListAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Holds VideoRecordingBean, ClassLearnHWorkBean, UploadBean or ClassLearnTkuBean objects,
     * depending on viewType; init fills it with an empty list so getItemCount works before
     * updateItems.
     */
    lateinit var items: MutableList<Any>
    /**
     * 0 is course, 1 is work, 2 is video and 3 is question bank, as mapped in onCreateViewHolder;
     * the value applies to every row, not to each item.
     */
    var viewType: Int = 0
    /**
     * Only the last inflated row view is kept here; each onCreateViewHolder call overwrites it.
     */
    lateinit var view: View
    /**
     * Read only when a row is clicked, so a click before setOnItemClickListener throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OnItemClickListener2

    class CourseViewHolder(itemView: View) : ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById<TextView>(R.id.ai_view_course_tv_title)
        var stateView: TextView = itemView.findViewById<TextView>(R.id.ai_view_course_state)
    }

    class VideoViewHolder(itemView: View) : ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById<TextView>(R.id.ai_view_video_tv_title)
        var contentView: TextView= itemView.findViewById<TextView>(R.id.ai_view_video_tv_content)
        var stateView: TextView= itemView.findViewById<TextView>(R.id.ai_view_video_state)
    }

    class WorkViewHolder(itemView: View) : ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById<TextView>(R.id.ai_view_work_tv_title)
        var stateView: TextView = itemView.findViewById<TextView>(R.id.ai_view_work_state)
    }

    class QbankViewHolder(itemView: View) : ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById<TextView>(R.id.ai_view_qbank_tv_title)
        var contentView: TextView= itemView.findViewById<TextView>(R.id.ai_view_qbank_tv_content)
        var stateView: TextView= itemView.findViewById<TextView>(R.id.ai_view_qbank_state)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The id is the row index, so an item's id changes when rows are inserted or removed before
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Switches on the field this.viewType, not on the parameter, so every new holder matches
        // the kind set in updateItems; any other value falls through to the NullPointerException.
        when (this.viewType) {
            0 -> {
                view = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.ai_view_course_list, parent, false)
                return CourseViewHolder(view)
            }
            1 -> {
                view = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.ai_view_work_list, parent, false)
                return WorkViewHolder(view)
            }
            2 -> {
                view = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.ai_view_video_list, parent, false)
                return VideoViewHolder(view)
            }
            3 -> {
                view = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.ai_view_qbank_list, parent, false)
                return QbankViewHolder(view)
            }
        }
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is CourseViewHolder -> {
                // The title is the chapter name followed by the course name, and progress goes to
                // formatDuration unchanged.
                val bean = items[position] as VideoRecordingBean
                holder.titleView.text = "${bean.chapterName} - ${bean.courseName}"
                holder.stateView.text = "观看至${DateUtils.formatDuration(bean.progress.toLong())}"
            }
            is WorkViewHolder -> {
                val bean = items[position] as ClassLearnHWorkBean
                holder.titleView.text = bean.courseName
                // Status 100 shows the accuracy, so 85.6 prints as 正确率86%; any other status asks
                // the user to continue.
                if (bean.status == 100) {
                    holder.stateView.text = "正确率${formatAccuracy(bean.accuracy)}%"
                } else {
                    holder.stateView.text = "继续做题"
                }
            }
            is VideoViewHolder -> {
                val bean = items[position] as UploadBean
                holder.titleView.text = bean.title
                holder.contentView.text = "${bean.chapterName}-${bean.lectureName}"
                // The position that getVideposition works out from progress and videoLength is
                // divided by 1000 and converted to Long before it is formatted.
                holder.stateView.text = "观看至${
                    DateUtils.formatDuration(
                        (VideoTransferHelper.getInstance().getVideposition(
                            bean.progress,
                            bean.videoLength
                        ) / 1000).toLong()
                    )
                }"

            }
            is QbankViewHolder -> {
                val bean = items[position] as ClassLearnTkuBean
                holder.titleView.text = getPaperTypeName(bean.paperType)
                // The mock name replaces the paper name only for ResultCodes.nine and only when it
                // is non-empty; TextUtils.isEmpty also treats null as empty.
                if (bean.paperType == QbankConstants.ResultCodes.nine && !TextUtils.isEmpty(bean.mockName)) {
                    holder.contentView.text = bean.mockName
                } else {
                    holder.contentView.text = bean.paperName
                }
                holder.stateView.text = getScoreText(bean)
            }
        }
        // The listener receives the position captured when the row was bound.
        holder.itemView.setOnClickListener{view->listener.onItemClick(position)}
    }


    interface OnItemClickListener2 {
        fun onItemClick(position: Int)
    }

    /**
     * Replaces the list reference, so later appendItems calls add to the caller's list, and it
     * sets viewType before notifying so the rebind uses the new kind.
     */
    fun updateItems(list: MutableList<Any>, viewType: Int) {
        items = list
        this.viewType = viewType
        notifyDataSetChanged()
    }

    /**
     * Adds the new items after the current last row and sends one insertion per item; 10 existing
     * rows plus 3 new ones notify positions 10, 11 and 12.
     */
    fun appendItems(list: MutableList<Any>, viewType: Int) {
        var start = itemCount
        items.addAll(list)
        var size = list.size
        for (i in 0 until size) {
            notifyItemInserted(start + i)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener2){
        this.listener=listener
    }

    // 结果值
    fun getScoreText(item: ClassLearnTkuBean): String {
        // Types in the first group show formatAccuracy of correct, ResultCodes.three and five show
        // userScore as it is, and ResultCodes.nine trims the decimal part. Each needs doStatus
        // 100; every other case, unknown types included, asks the user to continue.
        return if (item.paperType == QbankConstants.ResultCodes.one || item.paperType == QbankConstants.ResultCodes.two || item.paperType == QbankConstants.ResultCodes.twentyOne || item.paperType == QbankConstants.ResultCodes.eight || item.paperType == QbankConstants.ResultCodes.twelve || item.paperType == QbankConstants.ResultCodes.eighteen) {
            if (item.doStatus == 100) {
                "正确率" + formatAccuracy(item.correct.toDouble()) + "%"
            } else {
                "继续做题"
            }
        } else if (item.paperType == QbankConstants.ResultCodes.three || item.paperType == QbankConstants.ResultCodes.five) {
            if (item.doStatus == 100) {
                "得分 " + item.userScore + "分"
            } else {
                "继续做题"
            }
        } else if (item.paperType == QbankConstants.ResultCodes.nine) {
            if (item.doStatus == 100) {
                // A score ending in "0" has everything from its last "." onward dropped, so "85.0"
                // prints as 85. A value ending in "0" with no "." is shown as it is.
                if (item.userScore.endsWith("0") && item.userScore.contains(".")) {
                    "得分"+item.userScore.substring(0, item.userScore.lastIndexOf("."))+"分"
                } else {
                    "得分"+item.userScore+"分"
                }
            } else {
                "继续做题"
            }
        } else {
            "继续做题"
        }
    }

    // 标题
    fun getPaperTypeName(paperType: Int): String {
        // ResultCodes.eighteen and the literal 10 share one title, and any unlisted code gives an
        // empty string.
        return if (paperType == QbankConstants.ResultCodes.one) {
            "家庭作业"
        } else if (paperType == QbankConstants.ResultCodes.two) {
            "章节练习"
        } else if (paperType == QbankConstants.ResultCodes.three) {
            "真题试卷"
        } else if (paperType == QbankConstants.ResultCodes.five) {
            "模拟试卷"
        } else if (paperType == QbankConstants.ResultCodes.eight) {
            "专项练习"
        } else if (paperType == QbankConstants.ResultCodes.nine) {
            "模考大赛"
        } else if (paperType == QbankConstants.ResultCodes.twentyOne) {
            "考点练习"
        } else if (paperType == QbankConstants.ResultCodes.twelve) {
            "刷一刷"
        } else if (paperType == QbankConstants.ResultCodes.eighteen) {
            "AI家庭作业"
        } else if (paperType == 10) {
            "AI家庭作业"
        } else {
            ""
        }
    }

    // 按小数点后第一位四舍五入，接近0或100时不取到边界值
    fun formatAccuracy(correct: Double): String {
        // Exact 0 and 100 are returned directly. Values in (0, 1.5) become 1 and values in [98.5,
        // 100) become 99, so a nonzero score never shows 0 and an imperfect one never shows 100.
        if (correct == 0.toDouble()) {
            return "0"
        } else if (correct > 0 && correct < 1.5) {
            return "1"
        } else if (correct >= 98.5 && correct < 100) {
            return "99"
        } else if (correct == 100.toDouble()) {
            return "100"
        } else {
            // Rounding reads the first digit after the last "." in Double.toString. For 85.6 the
            // digit is 6, giving 86; for 85.4 it is 4, so the value falls through to 85. Negative
            // inputs and inputs above 100 also take this path.
            var str = correct.toString()
            var value = str.substring(str.lastIndexOf(".") + 1)
            if (value.substring(0, 1).toInt() >= 5) {
                return (correct.toInt() + 1).toString()
            }
        }
        return correct.toInt().toString()
    }

    init {
        items = mutableListOf()
    }
}
