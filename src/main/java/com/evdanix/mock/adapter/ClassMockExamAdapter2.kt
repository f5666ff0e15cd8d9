/*
 * Shows each ClassMockExam as a RecyclerView row with its name, exam start time and live class
 * time. BaseRecyclerAdapter supplies the inflater and getItem, and this class inflates the row
 * layout and fills its three TextViews. Two DIN Pro typefaces are loaded once per adapter instance
 * and applied on every bind, so recycled rows always get them again.
 */
package com.evdanix.mock.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.mock.entity.ClassMockExam
import com.evdanix.tool_core.utils.BaseRecyclerAdapter
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix_mock.R

class ClassMockExamAdapter2(context: Context) : BaseRecyclerAdapter<ClassMockExam, ClassMockExamAdapter2.ClassMockExamViewHolder>(context) {
    /**
     * Both fonts are read from assets when the adapter is constructed, and createFromAsset throws
     * if a font file is missing, so the adapter cannot be built without them.
     */
    private var regularTypeface = Typeface.createFromAsset(context.assets, "fonts/DINPro-Regular.otf")
    private var mediumTypeface = Typeface.createFromAsset(context.assets, "fonts/dinpro_midium.otf")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassMockExamViewHolder {
        // Passing the parent keeps the root layout params from the XML.
        val inflate = inflater.inflate(R.layout.mock_share_item_layout, parent, false)
        return ClassMockExamViewHolder(inflate)
    }
    override fun onBindItem(holder: ClassMockExamViewHolder, position: Int) {
        var exam = getItem(position)
        holder.titleView.typeface = mediumTypeface
        holder.timeView.typeface = regularTypeface
        holder.livingTimeView.typeface = regularTypeface
        holder.titleView.text = exam.name
        // The date and the clock time are formatted separately with "MM/dd" and "HH:mm" and then
        // joined with a space, giving text such as "03/05 14:30".
        var shootingTime = DateUtils.formatMillis(exam.examStartTime, "MM/dd")
        var shootingHourTime = DateUtils.formatMillis(exam.examStartTime, "HH:mm")
        var allTime = shootingTime + " " + shootingHourTime
        holder.timeView.text = "开考时间 :  $allTime"
        var livingTime = DateUtils.formatMillis(exam.classDate, "MM/dd")
        // classStartTime and classEndTime are joined with "-" as they are, without formatting, so
        // values "19:00" and "21:00" show as "19:00-21:00".
        var livingStartTime = exam.classStartTime + "-" + exam.classEndTime
        holder.livingTimeView.text = "直播时间 :  $livingTime $livingStartTime"
    }
    class ClassMockExamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.tv_mock_title)
        val timeView = itemView.findViewById<TextView>(R.id.tv_mock_time)
        val livingTimeView = itemView.findViewById<TextView>(R.id.tv_living_time)
    }
}
