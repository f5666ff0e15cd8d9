/*
 * Shows a list of test chapters in which at most one row is expanded at a time. The expanded row
 * holds a nested list driven by the PaperChapterAdapter stored in adapter. A tap first checks the
 * network. It then either records the new expanded position and reports the chapter id and
 * position to listener, or collapses the open row and redraws every row. setPaperData builds the
 * nested adapter, and because adapter is lateinit it must run before the expanded row is bound.
 */
package com.evdanix.qbank.adpater.chapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.chapter.TestChapterEntity
import com.evdanix.qbank.listener.OnPositionChangeListener

class QbankChapterTestAdapter(
    var testingData: ArrayList<TestChapterEntity>,
    var listener: OnPositionChangeListener,
    var expandable: Boolean =false,
    var fragmentManager: FragmentManager?=null
    ) : RecyclerView.Adapter<QbankChapterTestAdapter.ChapterItemViewHolder>() {
    /**
     * Assigned from the parent in onCreateViewHolder, so it is set before any bind uses it for the
     * layout manager or any click uses it for the toast.
     */
    private lateinit var context: Context
    /**
     * Only one index can match, so storing a new value closes the previously open row once the
     * rows are redrawn.
     */
    var expandedPosition = -1 // 用于跟踪当前展开的项的位置
    lateinit var adapter: PaperChapterAdapter // 展开项的子列表适配器
    private val disallowInterceptTouchListener = DisallowInterceptTouchListener()


    override fun getItemCount(): Int = testingData.size
    override fun onBindViewHolder(p0: ChapterItemViewHolder, p1: Int) {
        p0.title.text = testingData[p1]?.name
        p0.difficulty.text = testingData[p1]?.difficulty.toString()
        p0.number.text = testingData[p1]?.doCountString
        // A fresh layout manager is attached on every bind, replacing the one the recycled holder
        // carried.
        p0.childRecyclerView.layoutManager =  LinearLayoutManager(context)
        if (expandedPosition == p1) {
            // 当前项是展开的
            p0.childRecyclerView.visibility = View.VISIBLE
            p0.line2.visibility = View.VISIBLE
            // Removing the listener before adding it stops a recycled holder that is bound again
            // from collecting duplicate copies.
            p0.childRecyclerView.removeOnItemTouchListener(disallowInterceptTouchListener)
            p0.childRecyclerView.addOnItemTouchListener(disallowInterceptTouchListener)
            p0.childRecyclerView.adapter = adapter
            p0.ivAdd.setImageResource(R.drawable.nqbank_item_substact)
            p0.centerLine.visibility = View.VISIBLE
            p0.bottomLine.visibility = View.VISIBLE
        } else {
            // 当前项是折叠的
            p0.childRecyclerView.visibility = View.GONE
            p0.ivAdd.setImageResource(R.drawable.nqbank_item_add)
            p0.centerLine.visibility = View.INVISIBLE
            p0.bottomLine.visibility = View.INVISIBLE
            p0.line2.visibility = View.GONE

        }
        // 处理最底部横线的展示与隐藏
        if (p1 == testingData.size - 1) {
            p0.line.visibility = View.INVISIBLE
            p0.line2.visibility = View.GONE
        } else {
            p0.line.visibility = View.VISIBLE
        }
        // 处理展开 最后一项 item的最底部横线的展示与隐藏
        if (expandedPosition == testingData.size - 1) {
            p0.line.visibility = View.VISIBLE
        }
        // 点击事件处理
        p0.itemView.setOnClickListener {
            handleItemClick(p1)
        }
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ChapterItemViewHolder {
        context = p0.context
        val itemView = LayoutInflater.from(p0.context).inflate(R.layout.nqbank_item_chapter_one,p0,false)
        return ChapterItemViewHolder(itemView)
    }


    // 处理 item 的点击事件
    private fun handleItemClick(position: Int) {
        val connected: Boolean = NetworkUtils.isConnected()
        if (!connected) {
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
        } else {
            // Opening a different row only stores the index and calls listener. No notify is made
            // on this branch, so rows redraw only when the adapter is notified elsewhere. The !!
            // throws if the entry is null.
            if (expandedPosition != position) {
                // 点击的是新项，展开它
                expandedPosition = if (expandedPosition != position) position else -1
                listener.onPositionChange(testingData[position]!!.id,position)
            } else {
                // 点击的是已展开项，折叠它
                expandedPosition = if (expandedPosition == position) -1 else position
                notifyDataSetChanged() // 刷新所有项
            }
        }
    }

    class ChapterItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivAdd: ImageView = itemView.findViewById(R.id.qbank_item_chapter_item_one_add_iv)
        var title: TextView = itemView.findViewById(R.id.qbank_item_chapter_item_one_tv)
        var childRecyclerView: RecyclerView = itemView.findViewById(R.id.qbank_item_chapter_item_two_rv)
        var topLine: View = itemView.findViewById(R.id.qbank_item_chapter_item_one_top_line)
        var centerLine: View = itemView.findViewById(R.id.qbank_item_chapter_item_one_center_line)
        var bottomLine: View = itemView.findViewById(R.id.qbank_item_chapter_item_one_bottom_line)
        var line: View = itemView.findViewById(R.id.qbank_item_chapter_one_line)
        var line2: View = itemView.findViewById(R.id.qbank_item_chaper_one_line2)
        var difficulty: TextView = itemView.findViewById(R.id.qbank_item_chapter_one_difficulty)
        var number: TextView = itemView.findViewById(R.id.qbank_item_chapter_one_number)
        var rootView: View = itemView
    }


    /**
     * Builds a new nested adapter each call and passes expandable and fragmentManager through to
     * it. An expanded row already on screen keeps the old adapter until it is bound again.
     */
    fun setPaperData(twoData: ArrayList<TestChapterEntity.PaperVoBean>){
        adapter =  PaperChapterAdapter(twoData,expandable,fragmentManager)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Keeps gestures inside the nested list. Each intercept check asks the parent chain not to
     * intercept, and returning false leaves the touch to the nested list itself.
     */
    class DisallowInterceptTouchListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ): Boolean {
            // 禁止父布局拦截事件
            rv.parent.requestDisallowInterceptTouchEvent(true)
            return false
        }

        override fun onTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
}
