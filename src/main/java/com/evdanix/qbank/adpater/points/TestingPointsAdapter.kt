/*
 * Binds a list of TestingPointsEntity rows into an expandable RecyclerView in which at most one
 * row is expanded, tracked by selectedPosition. Tapping a row's root toggles that index and asks
 * the listener to load children into the row's nested RecyclerView. onBindViewHolder then attaches
 * the shared childAdapter to the expanded row; that adapter is built by createChildAdapter and
 * refreshed by refreshChildData. context is assigned in onCreateViewHolder, so binding and click
 * handlers rely on a holder having been created first.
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
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.listener.TestingPointsListener
import com.evdanix.qbank.utils.StarRatingHelper
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class TestingPointsAdapter(testingData: ArrayList<TestingPointsEntity>, listener: TestingPointsListener) : RecyclerView.Adapter<TestingPointsAdapter.PointsViewHolder>() {

    /**
     * -1 means no row is expanded; otherwise it is the adapter index of the one expanded row.
     */
    var selectedPosition = -1//当前选中的条目
    var dataList: ArrayList<TestingPointsEntity>// 数据总集合
    /**
     * Stays null until createChildAdapter runs; one instance serves whichever row is expanded, so
     * its data always belongs to the current selectedPosition.
     */
    var childAdapter: TestingPointsAdapter3? = null
    /**
     * Assigned from the parent in onCreateViewHolder; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    var listener: TestingPointsListener
    /**
     * A single instance shared by all holders, which lets the remove-then-add in onBindViewHolder
     * find and replace the same object.
     */
    private val pointsTouchListener = PointsTouchListener()

    init {
        dataList = testingData
        this.listener = listener
    }


    /**
     * Without a connection it only shows a toast and leaves selectedPosition unchanged. For
     * example, with selectedPosition 3, tapping row 3 redraws all rows, sets -1 and calls
     * onItemAttached with false. Tapping row 5 sets 5 and calls it with true, without a notify
     * here.
     */
    private fun onExpandClick(position: Int, holder: PointsViewHolder, it: Any?) {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
            return
        }

        // Rows with no children ignore the toggle entirely.
        if (dataList[position].childCount > 0) {

            // 收起已展开的条目时刷新
            if (selectedPosition == position) {
                notifyDataSetChanged()
            }

            // 改变当前选中的条目
            selectedPosition = if (selectedPosition == position) -1 else position

            // 自条目的加载
            listener.onItemAttached(dataList[position].id, holder.childRecycler, selectedPosition == position)
        }
    }

    /**
     * Only rows with titles go to the listener. lastDoStatus 0 or 2 calls onShareClick and any
     * other status calls onExpandClick, matching the label chosen in onBindViewHolder.
     */
    private fun onContinueClick(position: Int, it: Any?) {
        if (dataList[position].titleCount > 0) {
            val lastDoStatus = dataList[position].lastDoStatus
            if (lastDoStatus == 0 || lastDoStatus == 2) {
                listener.onShareClick(dataList[position])
            } else {
                listener.onExpandClick(dataList[position])
            }
        } else {
            Toast.makeText(context, "暂无题目", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unlike onContinueClick, this ignores lastDoStatus and always calls onExpandClick when the
     * row has titles.
     */
    private fun onEntryClick(position: Int, it: Any?) {
        if (dataList[position].titleCount > 0) {
            listener.onExpandClick(dataList[position])
        } else {
            Toast.makeText(context, "暂无题目", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: PointsViewHolder, position: Int) {
        holder.titleText.text = dataList[position].name
        // Shown next to currentText, so doTitleCount 7 and titleCount 20 read as "7" and "/20".
        holder.totalText.text = "/" + dataList[position].titleCount
        holder.currentText.text = dataList[position].doTitleCount.toString()
        // 设置星级
        if (dataList[position].doTitleCount > 0) {
            // Stars show the rating when doTitleCount is above 0. Otherwise they are reset to
            // none, so a recycled holder does not keep the star images from its last row.
            StarRatingHelper.setStarImages(dataList[position].starNum, holder)
        } else {
            StarRatingHelper.setStarImages(0, holder)
        }

        // The arrow is shown only when the row has titles. Its label depends on lastDoStatus,
        // matching the branch taken in onContinueClick.
        if (dataList[position].titleCount > 0) {
            holder.intoImage.visibility = View.VISIBLE
            val lastDoStatus = dataList[position].lastDoStatus
            if (lastDoStatus == 0 || lastDoStatus == 2) {
                holder.intoText.text = "继续练习"
                holder.intoText.setTextColor(context.resources.getColor(R.color.qbank_color_main))
            } else {
                // Blank spaces keep the text view's width so the arrow beside it still lines up.
                holder.intoText.text = "       "
            }
        } else {
            holder.intoText.text = "暂无题目"
            holder.intoText.setTextColor(context.resources.getColor(R.color.qbank_c_909399))
            holder.intoImage.visibility = View.INVISIBLE
        }

        // 3 设置+号，-好，三个线的状态以及recycler的展示状态
        // 无二级数据
        if (dataList[position].childCount < 1) {
            holder.childRecycler.visibility = View.GONE
            holder.addImage.setImageResource(R.drawable.nqbank_item_nol_substact)
            holder.centerLine.visibility = View.INVISIBLE
            holder.bottomLine.visibility = View.INVISIBLE
        }

        // 有二级数据时的展开收起
        else {

            // 展开
            if (selectedPosition == position) {
                // A new LinearLayoutManager is set on every bind of the expanded row, replacing
                // any previous one.
                holder.childRecycler.layoutManager = LinearLayoutManager(context)
                // The shared touch listener is removed before it is added, so the child
                // RecyclerView holds it at most once.
                holder.childRecycler.removeOnItemTouchListener(pointsTouchListener)
                holder.childRecycler.addOnItemTouchListener(pointsTouchListener)
                holder.addImage.setImageResource(R.drawable.nqbank_item_substact)
                holder.centerLine.visibility = View.VISIBLE
                holder.bottomLine.visibility = View.VISIBLE
                // If createChildAdapter has not run yet, the nested list keeps whatever adapter it
                // already had.
                if (childAdapter != null) {
                    holder.childRecycler.adapter = childAdapter
                }
                holder.childRecycler.visibility = View.VISIBLE
            }
            // 收起
            else {
                holder.childRecycler.visibility = View.GONE
                holder.addImage.setImageResource(R.drawable.nqbank_item_add)
                holder.centerLine.visibility = View.INVISIBLE
                holder.bottomLine.visibility = View.INVISIBLE
            }
        }
        // 继续做题
        RxView.clicks(holder.intoText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onContinueClick(position, it)
                }

        // 条目最后一个时隐藏底部view
        if (position == dataList.size - 1) {
            holder.oneLine.visibility = View.INVISIBLE
        } else {
            holder.oneLine.visibility = View.VISIBLE
        }

        // 最后一个条目展开时显示底部view
        if (selectedPosition == dataList.size - 1) {
            holder.oneLine.visibility = View.VISIBLE
        }

        // 点击条目中部
        RxView.clicks(holder.centerLayout)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    onEntryClick(position, it)
                }

        // 4 展开收起
        RxView.clicks(holder.rootLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onExpandClick(position, holder, it)
                }


    }

    /**
     * This is the only place context is set, taken from the parent RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointsViewHolder {
        context = parent.context
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.nqbank_item_points_one, parent, false)
        return PointsViewHolder(view)
    }

    /**
     * Only swaps the list reference; a notify method must follow for rows to redraw.
     */
    fun replaceData(testingData: ArrayList<TestingPointsEntity>) {
        this@TestingPointsAdapter.dataList = testingData
    }

    /**
     * Has no effect while childAdapter is null; otherwise it updates the data and redraws the
     * whole nested list.
     */
    fun refreshChildData(twoData: ArrayList<TestingPointsEntity>) {
        childAdapter?.updateData(twoData)
        childAdapter?.notifyDataSetChanged()

    }

    /**
     * Replaces any previous child adapter. The new one is attached only when the expanded row is
     * next bound.
     */
    fun createChildAdapter(twoData: ArrayList<TestingPointsEntity>, twoListener: TestingPointsListener?) {
        childAdapter = TestingPointsAdapter3(twoData, twoListener)
        childAdapter?.notifyDataSetChanged()
    }

    /**
     * Looks up every view of nqbank_item_points_one once per inflated row, so binds reuse the
     * references.
     */
    class PointsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var centerLayout: ConstraintLayout = itemView.findViewById(R.id.qbank_item_points_item_one_center_cl)
        var rootLayout: ConstraintLayout = itemView.findViewById(R.id.qbank_item_points_one_cl)
        var addImage: ImageView = itemView.findViewById(R.id.qbank_item_points_item_one_add_iv)
        var titleText: TextView = itemView.findViewById(R.id.qbank_item_points_item_one_tv)
        var childRecycler: RecyclerView = itemView.findViewById(R.id.qbank_item_points_item_two_rv)
        var currentText: TextView = itemView.findViewById(R.id.qbank_item_points_item_one_current)
        var totalText: TextView = itemView.findViewById(R.id.qbank_item_points_item_one_total)
        var star1: ImageView = itemView.findViewById(R.id.qbank_item_points_item_one_start1)
        var star2: ImageView = itemView.findViewById(R.id.qbank_item_points_item_one_start2)
        var star3: ImageView = itemView.findViewById(R.id.qbank_item_points_item_one_start3)
        var star4: ImageView = itemView.findViewById(R.id.qbank_item_points_item_one_start4)
        var star5: ImageView = itemView.findViewById(R.id.qbank_item_points_item_one_start5)
        var intoText: TextView = itemView.findViewById(R.id.qbank_point_item_into_tv)
        var topLine: View = itemView.findViewById(R.id.qbank_item_points_item_one_top_line)
        var centerLine: View = itemView.findViewById(R.id.qbank_item_points_item_one_center_line)
        var bottomLine: View = itemView.findViewById(R.id.qbank_item_points_item_one_bottom_line)
        var oneLine: View = itemView.findViewById(R.id.qbank_item_points_one_line)
        var intoImage: ImageView = itemView.findViewById(R.id.qbank_points_item_into_iv)

    }

    /**
     * Attached only to the expanded row's nested RecyclerView.
     */
    class PointsTouchListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Asks the enclosing parent not to intercept this gesture, so touches inside the
            // nested list reach it rather than the outer list. Returning false lets the nested
            // RecyclerView handle the event normally.
            rv.parent.requestDisallowInterceptTouchEvent(true)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
}
