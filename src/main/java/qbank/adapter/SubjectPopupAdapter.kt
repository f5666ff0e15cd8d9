/*
 * Adapter for a popup list that shows either subjects (type 1) or exam periods (type 2), depending
 * on which constructor built it. Each row is a single TextView holding the name, and the row at
 * selectedPosition gets the selected background and colour. A click, throttled to one per second,
 * stores the new position, reports it to the listener, redraws every row and dismisses the popup
 * if one was given. Only the list matching the chosen constructor is initialised, so type must
 * never change after construction.
 */
package qbank.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.home.HomeExamInfosEntity
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.jakewharton.rxbinding2.view.RxView
import qbank.popup.SubjectPopup
import java.util.concurrent.TimeUnit

class SubjectPopupAdapter : RecyclerView.Adapter<SubjectPopupAdapter.PopupItemHolder> {

    private lateinit var subjectData: ArrayList<HomeSubjectEntity>        //科目集合
    private lateinit var examInfosData: ArrayList<HomeExamInfosEntity>     //考期集合
    private lateinit var listener: SubjectPopup.ClickListener          //点击item的监听器
    /**
     * -1 means no row is highlighted; the exam-period constructor leaves it at -1 until the first
     * click.
     */
    var selectedPosition = -1                                          //被选中的position
    var type: Int = 2   //1 科目   2 考期
    /**
     * Set in onCreateViewHolder, which RecyclerView always calls before binding, so
     * onBindViewHolder can read the colours from it.
     */
    lateinit var mContext: Context
    /**
     * Only the subject constructor sets this, so clicks in exam-period mode dismiss nothing.
     */
    var popup: PopupWindow?= null

    /**
     * Leaves subjectData uninitialised; type 2 keeps getItemCount and onBindViewHolder away from
     * it, because reading it would throw.
     */
    constructor(listener: SubjectPopup.ClickListener, data: ArrayList<HomeExamInfosEntity>) : super(){
        this.listener = listener
        this.examInfosData = data
        this.type = 2
    }
    constructor(listener: SubjectPopup.ClickListener, data: ArrayList<HomeSubjectEntity>, selectedPosition: Int, window: PopupWindow) : super(){
        this.popup = window
        this.subjectData = data
        this.listener = listener
        this.type = 1
        this.selectedPosition = selectedPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopupItemHolder {
        mContext = parent.context
        return PopupItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.nqbank_home_pop_subject_item, parent, false))
    }

    override fun getItemCount(): Int {
        return if (type == 1)
            subjectData.size
        else
            examInfosData.size
    }

    override fun onBindViewHolder(holder: PopupItemHolder, position: Int) {
        holder.titleView.text = if (type == 1) {
            // Names over 10 characters are cut to their first 10 plus "...", so a 12-character
            // name shows as 13 characters.
            if (subjectData[position].subName.length > 10) {
                subjectData[position].subName.substring(0,10) +"..."
            } else {
                subjectData[position].subName
            }
        } else
            examInfosData[position].cityName
        //设置被选中的item
        if (selectedPosition == position) {
            //有被选中的item
            holder.titleView.setBackgroundResource(R.drawable.nqbank_shape_pop_subject_item_selected)
            holder.titleView.setTextColor(mContext.resources.getColor(R.color.qbank_c_00c693))
        } else {
            holder.titleView.setBackgroundResource(R.drawable.nqbank_shape_pop_subject_item_default)
            holder.titleView.setTextColor(mContext.resources.getColor(R.color.qbank_c_252627))
        }
        //点击
        RxView.clicks(holder.titleView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // The position is the one captured when this row was bound, and throttleFirst
                    // drops repeat taps within one second.
                    selectedPosition = position
                    listener.onClick(position)
                    // Rebinds every row, so the old highlight clears and the new one is drawn.
                    notifyDataSetChanged()
                    popup?.dismiss()
                }
    }

    class PopupItemHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.qbank_home_pop_subject_item_tv)
    }
}
