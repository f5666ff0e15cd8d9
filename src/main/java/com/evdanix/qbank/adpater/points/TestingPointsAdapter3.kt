/*
 * Binds a list of testing points, each row showing its question counts, star rating, practice
 * label and a nested list of child points that can be expanded. onCreateViewHolder captures the
 * Context and inflates rows, and onBindViewHolder fills every view and attaches
 * one-second-throttled click streams to three private handlers. Only one row is expanded at a
 * time, recorded in selectedPosition, and each toggle rebinds every row through
 * notifyDataSetChanged. Clicks reach the nullable listener, and a row with no questions shows a
 * toast instead.
 */
package com.evdanix.qbank.adpater.points

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.listener.TestingPointsListener
import com.evdanix.qbank.utils.StarRatingHelper
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * 考点练习
 */
class TestingPointsAdapter3(
    testingData: ArrayList<TestingPointsEntity>,
    var listener: TestingPointsListener?
) : RecyclerView.Adapter<TestingPointsAdapter3.TestingPointsViewHolder>() {
    /**
     * Assigned in onCreateViewHolder, so reading it in onBindViewHolder or the click handlers
     * before any holder exists throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    var data = testingData
    /**
     * Set by onExpandClick to the child list of the row last tapped for expansion.
     */
    lateinit var selRl:RecyclerView
    /**
     * One instance shared by all child lists. onBindViewHolder removes it before adding it, so a
     * recycled holder keeps a single registration.
     */
    private val disallowInterceptListener = DisallowInterceptListener()

    /**
     * -1 means no row is expanded. Tapping row 2 sets 2, tapping row 2 again sets -1, and tapping
     * row 4 while row 2 is open sets 4, which collapses row 2 on the rebind.
     */
    var selectedPosition = -1//记录点击的哪个


    /**
     * On every intercept check of a child list, this asks the list's parent not to intercept, so a
     * gesture that starts inside the nested list stays with it. Returning false lets the child
     * list handle the event itself.
     */
    class DisallowInterceptListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            rv.parent.requestDisallowInterceptTouchEvent(true)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

    }
    override fun getItemCount(): Int {
        return data.size
    }


    class TestingPointsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //根部局
        var rootLayout = itemView.findViewById<ConstraintLayout>(R.id.qbank_item_points_two_cl)
        //中间部分
        var centerLayout = itemView.findViewById<ConstraintLayout>(R.id.qbank_item_points_item_two_center_cl)
        //添加符号
        var addIcon=itemView.findViewById<ImageView>(R.id.qbank_item_points_item_two_add_iv)
        var titleText = itemView.findViewById<TextView>(R.id.qbank_item_points_item_two_tv)
        var childRecyclerView = itemView.findViewById<RecyclerView>(R.id.qbank_item_points_item_two_rv)
        var currentCount = itemView.findViewById<TextView>(R.id.qbank_item_points_item_two_current)
        var totalCount = itemView.findViewById<TextView>(R.id.qbank_item_points_item_two_total)
        var star1 = itemView.findViewById<ImageView>(R.id.qbank_item_points_item_two_start1)
        var star2 = itemView.findViewById<ImageView>(R.id.qbank_item_points_item_two_start2)
        var star3 = itemView.findViewById<ImageView>(R.id.qbank_item_points_item_two_start3)
        var star4 = itemView.findViewById<ImageView>(R.id.qbank_item_points_item_two_start4)
        var star5 = itemView.findViewById<ImageView>(R.id.qbank_item_points_item_two_start5)
        var introText = itemView.findViewById<TextView>(R.id.qbank_point_item_into_tv)

        var topLine = itemView.findViewById<View>(R.id.qbank_item_points_item_two_top_line)
        var centerLine = itemView.findViewById<View>(R.id.qbank_item_points_item_two_center_line)
        var bottomLine = itemView.findViewById<View>(R.id.qbank_item_points_item_two_bottom_line)
        var introIcon = itemView.findViewById<ImageView>(R.id.qbank_points_item_into_iv)
        var holderView: View = itemView
    }

    /**
     * 开始练习按钮
     */
    private fun onStartPracticeClick(position: Int, data: Any?) {
        // Status 0 or 2 is the case where the bound label reads "继续练习", and it goes to
        // onCollectClick. Every other status goes to onRememberClick.
        val pointsEntity = this.data[position]
        val sum = pointsEntity.titleCount
        if (sum > 0) {
            val state = this.data[position].lastDoStatus
            //状态为0或2时为继续练习
            if (state == 0 || state == 2) {
                listener?.onCollectClick(this.data[position])
            }else{
                listener?.onRememberClick(this.data[position])
            }
        } else {
            Toast.makeText(context, "暂无题目", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 考点click
     */
    private fun onPointsClick(position: Int, data: Any?) {
        // Unlike the practice label, this ignores lastDoStatus and always calls onRememberClick
        // when the row has questions.
        val pointsEntity = this.data[position]
        val sum = pointsEntity.titleCount
        if (sum > 0) {
            listener?.onRememberClick(this.data[position])
        } else {
            Toast.makeText(context, "暂无题目", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 展开click
     */
    private fun onExpandClick(position: Int,holder: TestingPointsViewHolder,data: Any?) {
        // Rows with no child points do nothing here, so they never become selectedPosition.
        val dataBean = this.data[position]
        if (dataBean.childCount > 0) {
            //记录点击的条目，如果之前展开了条目，则折叠
            selectedPosition = if (selectedPosition == position){
                -1
            }else{
                position
            }
            selRl = holder.childRecyclerView
            // A full rebind is needed because the previously expanded row, which may be off this
            // holder, must redraw as collapsed.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: TestingPointsViewHolder, position: Int) {
        holder.titleText.text =  data[position].name
        // With doTitleCount 3 and titleCount 10, the row shows "3" and "/10".
        holder.totalCount.text = "/" + data[position].titleCount
        holder.currentCount.text =  data[position].doTitleCount.toString()
        //星星数计算
        if (data[position].doTitleCount > 0) {
            // Stars show the rating once at least one question has been done. Otherwise they are
            // reset to none, so the holder does not keep the star images it already has.
            StarRatingHelper.setStarImages( data[position].starNum,holder)
        } else {
            StarRatingHelper.setStarImages(0, holder)
        }
        //开始练习按钮
        if (data[position].titleCount > 0) {
            holder.introIcon.visibility = View.VISIBLE
            val state =  data[position].lastDoStatus
            //状态为0或2时为继续练习
            if (state == 0 || state == 2) {
                holder.introText.text = "继续练习"
                holder.introText.setTextColor(context.resources.getColor(R.color.qbank_color_main))
            } else {
                // For other statuses the label is blanked with spaces, and the text colour stays
                // as set here by an earlier bind. Taps on it still reach onStartPracticeClick.
                holder.introText.text = "       "
            }
        } else {
            holder.introText.text = "暂无题目"
            holder.introText.setTextColor(context.resources.getColor(R.color.qbank_c_909399))
            holder.introIcon.visibility = View.INVISIBLE
        }
        // A new LinearLayoutManager is created on every bind of the row.
        holder.childRecyclerView.layoutManager = LinearLayoutManager(context)
        holder.childRecyclerView.removeOnItemTouchListener(disallowInterceptListener)
        holder.childRecyclerView.addOnItemTouchListener(disallowInterceptListener)
        val child = data[position].childPoints
        if (child != null) {
            // The flag tells the child adapter whether this is the outer list's last row. If
            // childPoints is null, the holder keeps whatever child adapter an earlier bind gave
            // it.
            holder.childRecyclerView.adapter = TestingPointsAdapter2(child, position == data.size - 1, listener)
        }
        // 0为没有二级考点
        if (data[position].childCount < 1) {
            // The divider visibility set here is overwritten by the last-row check below, which
            // runs for every row.
            holder.childRecyclerView.visibility = View.GONE
            holder.addIcon.setImageResource(R.drawable.nqbank_item_nol_substact)
            holder.centerLine.visibility = View.INVISIBLE
            holder.bottomLine.visibility = View.INVISIBLE
        } else {
            if (selectedPosition == position){
                holder.addIcon.setImageResource(R.drawable.nqbank_item_substact)
                holder.childRecyclerView.visibility = View.VISIBLE
            }else{
                holder.childRecyclerView.visibility = View.GONE
                holder.addIcon.setImageResource(R.drawable.nqbank_item_add)
            }
        }
        //每个item的底部分割线
        if (position == data.size - 1) {
            holder.centerLine.visibility = View.INVISIBLE
            holder.bottomLine.visibility = View.INVISIBLE
        } else {
            holder.centerLine.visibility = View.VISIBLE
            holder.bottomLine.visibility = View.VISIBLE
        }
        // An expanded row always shows its dividers, even when it is the last row.
        if (selectedPosition == position){
            holder.centerLine.visibility = View.VISIBLE
            holder.bottomLine.visibility = View.VISIBLE
        }
        // 1s 内第一次点击(扩展，练习，考点)
        RxView.clicks(holder.introText)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { s ->
                //开始练习Click
                onStartPracticeClick(position, s)
            }
        // RxView.clicks installs the view's click listener, so each bind replaces the previous
        // one. throttleFirst passes the first tap and drops further taps for one second. position
        // is captured at bind time.
        RxView.clicks(holder.centerLayout)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { s ->
                //考点Click
                onPointsClick(position, s)
            }
        // A tap on the whole row toggles expansion. Taps on the centre area and the label are
        // handled by their own streams above.
        RxView.clicks(holder.rootLayout)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { s ->
                //扩展Click
                onExpandClick(position,holder, s)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestingPointsViewHolder {
        // The Context is taken from the parent, so every row shares the RecyclerView's Context.
        context = parent.context
        return TestingPointsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.nqbank_item_points_two,
                parent,
                false
            )
        )
    }

    /**
     * This replaces only the list reference and does not notify the adapter. Rows show the new
     * data on their next bind.
     */
    fun updateData(testingData: ArrayList<TestingPointsEntity>) {
        this.data = testingData
    }
}
