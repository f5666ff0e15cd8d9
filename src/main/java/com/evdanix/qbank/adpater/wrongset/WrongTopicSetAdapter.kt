/*
 * Binds a list of testing-point entries to swipeable RecyclerView rows, showing each entry's name
 * and its doTitleCount followed by "道". A tap on the center area reports the entry's id through
 * onDismiss, and a tap on the close area passes the position, the whole list and this adapter to
 * onGroupClick. In mode 2 rows become export checkboxes that flip the entry's exportPdfState in
 * place and report the new state through pdfListener. The list is shared with the caller, so these
 * toggles change the caller's entries directly.
 */
package com.evdanix.qbank.adpater.wrongset

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.listener.WrongSetActionListener
import com.evdanix.qbank.ui.wrongset.view.SwipeMenuLayout
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class WrongTopicSetAdapter(
    var testingPoints: ArrayList<TestingPointsEntity?>,
    var hideLastDivider: Boolean,
    var listener: WrongSetActionListener,
    var mode: Int = 1,
    var pdfListener: (position: Int, state: Boolean) -> Unit
) :
    RecyclerView.Adapter<WrongTopicSetAdapter.WrongTopicViewHolder>() {

    private var context: Context? = null

    override fun onBindViewHolder(holder: WrongTopicViewHolder, position: Int) {
        holder.nameText.setText(testingPoints!![position]?.name)
        holder.titleCountText.setText(testingPoints!![position]?.doTitleCount.toString() + "道")
        // Holders are recycled, so the else branch sets both dividers back to VISIBLE for non-last
        // rows. For example, with 5 entries only position 4 hides its lines, and only when
        // hideLastDivider is true.
        if (position == testingPoints.size - 1) {
            if (hideLastDivider) {
                holder.run {
                    bottomLine.visibility = View.INVISIBLE
                    bottomLine2.visibility = View.INVISIBLE
                }
            }

        } else {
            holder.run {
                bottomLine.visibility = View.VISIBLE
                bottomLine2.visibility = View.VISIBLE
            }

        }
        // Each bind subscribes again to the icon's clicks, and the handler keeps the position from
        // that bind. throttleFirst keeps the first click in each 500 ms window and drops the rest.
        RxView.clicks(holder.exportedSelectIcon).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Flips the stored flag in the shared entry. The !! throws if the entry or its
                // exportPdfState is null.
                testingPoints?.get(position)?.exportPdfState =
                    testingPoints?.get(position)?.exportPdfState!!.not()
                holder.exportedSelectIcon.setImageResource(if (testingPoints?.get(position)?.exportPdfState!!) R.drawable.qbank_exported_error_select else R.drawable.qbank_exported_error_unselect)
                pdfListener.invoke(position, testingPoints?.get(position)?.exportPdfState!!)
            }
        RxView.clicks(holder.centerLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { listener.onDismiss(testingPoints?.get(position)?.id) }
        // The close area is throttled for a full second. Inside this lambda, this is the adapter,
        // so the listener receives the adapter itself.
        RxView.clicks(holder.closeLayout).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { listener.onGroupClick(position, testingPoints, this) }
        // mode 2: items are selectable for PDF export and cannot be swiped
        if (mode == 2) {
            holder.run {
                intoIcon.visibility = View.GONE
                exportedSelectIcon.visibility = View.VISIBLE
                swipeMenu.setSwipeEnable(false)
                // Sets the icon from the stored flag so a recycled row shows this entry's
                // selection, not the one from its previous entry.
                exportedSelectIcon.setImageResource(if (testingPoints?.get(position)?.exportPdfState!!) R.drawable.qbank_exported_error_select else R.drawable.qbank_exported_error_unselect)
            }
        } else {
            // Any mode other than 2 shows the navigation arrow and turns swiping back on, undoing
            // mode-2 settings left on a recycled holder.
            holder.run {
                intoIcon.visibility = View.VISIBLE
                exportedSelectIcon.visibility = View.GONE
                swipeMenu.setSwipeEnable(true)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WrongTopicViewHolder {
        context = parent.context
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.nqbank_item_wrong_topic_set_three, parent, false)
        return WrongTopicViewHolder(view)
    }

    override fun getItemCount(): Int {
        return testingPoints.size
    }

    /**
     * Looks up every child view once, when the row is inflated, so binding only reads these
     * fields.
     */
    class WrongTopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleCountText=itemView.findViewById<TextView>(R.id.qbank_wrong_item_three_into_tv)
        var closeLayout=itemView.findViewById<RelativeLayout>(R.id.qbank_wrong_item_three_close_rl)
        var centerLayout=itemView.findViewById<LinearLayout>(R.id.qbank_item_wrong_item_three_center_ll)
        var leftLayout=itemView.findViewById<LinearLayout>(R.id.qbank_item_wrong_item_three_left_ll)
        var addIcon=itemView.findViewById<ImageView>(R.id.qbank_item_wrong_item_three_add_iv)
        var nameText=itemView.findViewById<TextView>(R.id.qbank_item_wrong_item_three_tv)
        var topLine=itemView.findViewById<View>(R.id.qbank_item_wrong_item_three_top_line)
        var bottomLine=itemView.findViewById<View>(R.id.qbank_item_wrong_item_three_bottom_line)
        var bottomLine2=itemView.findViewById<View>(R.id.qbank_item_wrong_item_three_bottom_line2)
        var intoIcon=itemView.findViewById<ImageView>(R.id.qbank_wrong_item_into_iv)
        var exportedSelectIcon=itemView.findViewById<ImageView>(R.id.qbank_wrong_item_exported_select_iv)
        var swipeMenu=itemView.findViewById<SwipeMenuLayout>(R.id.qbank_wrong_slide_sml_one)
    }
}
