/*
 * Shows special-topic rows with a name, a percentage share and a heat value, and lets one selected
 * row at a time expand into a nested list. Clicking an unselected row stores it in
 * selectedPosition and reports its id and position to the listener. reloadAdapter builds the
 * SpecialListAdapter2 that the selected row shows when it is next bound. Clicking the selected row
 * again collapses it. Expanded inner lists carry DisallowInterceptTouchListener so that the
 * enclosing view does not take their touches.
 */
package com.evdanix.qbank.adpater.special

import android.content.Context
import android.graphics.Typeface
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
import com.evdanix.qbank.bean.special.SpecialListEntity
import com.evdanix.qbank.listener.OnPositionChangeListener
import com.evdanix.qbank.utils.NumberFormatter

class SpecialListAdapter(var testingData:ArrayList<SpecialListEntity>,var listener:OnPositionChangeListener?,var showSubItems:Boolean=false,var fragmentManager: FragmentManager?=null): RecyclerView.Adapter<SpecialListAdapter.SpecialViewHolder>() {
    /**
     * A value of -1 means no row is expanded, and only row clicks change it.
     */
    var selectedPosition=-1
    private lateinit var context:Context
    /**
     * reloadAdapter sets this. Binding the selected row reads it, so reloadAdapter has to run
     * before any row is bound as selected, or this lateinit property throws.
     */
    lateinit var adapter: SpecialListAdapter2
    override fun getItemCount()=testingData.size
    override fun onBindViewHolder(holder: SpecialViewHolder, position: Int) {
        holder.name.text=testingData[position]?.name
        holder.examPart.text = NumberFormatter.formatNumber(testingData[position].proportion)+"%"
        holder.hotText.text=testingData[position].hotDegree.toString()
        val createFromAsset = Typeface.createFromAsset(context.assets, "fonts/Qbank-DINCond-Bold.otf")
        // Every bind sets a new LinearLayoutManager, replacing the holder's previous one.
        holder.childList.layoutManager=LinearLayoutManager(context)
        if (selectedPosition==position){
            holder.arrow.setImageResource(R.drawable.nqbank_item_substact)
            holder.centerLine.visibility=View.VISIBLE
            holder.bottomLine.visibility=View.VISIBLE
            holder.childList.visibility=View.VISIBLE
            holder.secondDivider.visibility=View.VISIBLE
            // The holder's single touch listener is removed before being added, so a recycled
            // holder keeps only one of them.
            holder.childList.removeOnItemTouchListener(holder.touchListener)
            holder.childList.addOnItemTouchListener(holder.touchListener)
            // Every expanded row gets this single shared adapter, the one made by the latest
            // reloadAdapter call.
            holder.childList.adapter = adapter

        }else{
            holder.childList.visibility=View.GONE
            holder.arrow.setImageResource(R.drawable.nqbank_item_add)
            holder.centerLine.visibility=View.INVISIBLE
            holder.bottomLine.visibility=View.INVISIBLE
            holder.secondDivider.visibility=View.GONE

        }
        // The last row hides its divider and second divider. If the selected row is itself the
        // last one, the check below makes every row's divider visible, the last row's included.
        if (position==testingData.size-1){
            holder.divider.visibility=View.INVISIBLE
            holder.secondDivider.visibility=View.GONE
        }else{
            holder.divider.visibility=View.VISIBLE
        }
        if (selectedPosition==testingData.size-1){
            holder.divider.visibility=View.VISIBLE

        }
        holder.itemView.setOnClickListener {
            // With no connection, the click only shows a toast and leaves the selection unchanged.
            if (!NetworkUtils.isConnected()) {
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // In this branch the ternary always yields position. No notifyDataSetChanged runs
            // here, so the arrow and nested list change only once this adapter is notified from
            // elsewhere.
            if (selectedPosition!=position){
                selectedPosition=if (selectedPosition==position) -1 else position
                listener?.onPositionChange(testingData[position]!!.id,position)


            }else{
                // Here selectedPosition equals position, so it becomes -1 and the full redraw
                // collapses the row.
                selectedPosition=if (selectedPosition==position) -1 else position

                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialViewHolder {
        // Binding uses this context for the asset font and the layout manager.
        context=parent.context
        val inflate =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.nqbank_item_special_one, parent, false)
        return SpecialViewHolder(inflate)
    }

    class SpecialViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var arrow: ImageView = itemView.findViewById(R.id.qbank_item_special_item_one_add_iv)
        var name: TextView = itemView.findViewById(R.id.qbank_item_special_item_one_tv)
        var childList: RecyclerView = itemView.findViewById(R.id.qbank_item_special_item_two_rv)
        var top: View = itemView.findViewById(R.id.qbank_item_special_item_one_top_line)
        var centerLine: View = itemView.findViewById(R.id.qbank_item_special_item_one_center_line)
        var bottomLine: View = itemView.findViewById(R.id.qbank_item_special_item_one_bottom_line)
        var divider: View = itemView.findViewById(R.id.qbank_item_special_one_line)
        var secondDivider: View = itemView.findViewById(R.id.qbank_item_special_one_line2)
        val examPart: TextView = itemView.findViewById(R.id.tv_exam_part)
        val hotText: TextView = itemView.findViewById(R.id.tv_special_hot)
        var itemRoot: View = itemView
        val touchListener = DisallowInterceptTouchListener()
    }

    /**
     * On every event the inner list offers for interception, this asks the list's direct parent
     * not to intercept. It then returns false so the inner list still handles the event itself.
     */
    class DisallowInterceptTouchListener : RecyclerView.OnItemTouchListener {
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            // 不做任何处理
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // 设置父类view不要拦截事件
            rv.parent.requestDisallowInterceptTouchEvent(true)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // 不做任何处理
        }
    }
    /**
     * Replaces the shared child adapter with a new SpecialListAdapter2 for twoData, passing on
     * needTip, showSubItems and fragmentManager. Notifying the fresh instance does not redraw this
     * list, so the selected row shows the new adapter only after this adapter is rebound.
     */
    fun reloadAdapter(twoData: ArrayList<SpecialListEntity>,needTip:Int) {
        adapter = SpecialListAdapter2(twoData,needTip,showSubItems,fragmentManager)
        adapter.notifyDataSetChanged()
    }
}
