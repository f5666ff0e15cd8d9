/*
 * Binds each entity in a list of practice points to a row that shows its name, its done and total
 * question counts, a star rating and an action label. The adapter keeps the list, the last-row
 * flag and the listener it is given, and it takes the Context from the parent in
 * onCreateViewHolder. The bind step chooses the label, the colours and the click routing from
 * titleCount and lastDoStatus, and forwards clicks to the listener. Rows with no questions show a
 * toast instead of calling the listener.
 */
package com.evdanix.qbank.adpater.points

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.listener.TestingPointsListener
import com.evdanix.qbank.utils.StarRatingHelper
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * 三级考点列表
 */
class TestingPointsAdapter2(testingData: ArrayList<TestingPointsEntity>,
                            hideLast: Boolean,
                            listener: TestingPointsListener?) : RecyclerView.Adapter<TestingPointsAdapter2.PointsViewHolder>() {

    var hideLast: Boolean = hideLast
    var listener: TestingPointsListener? = listener
    /**
     * The adapter keeps this list as given, so the row count and each bound row follow it
     * directly.
     */
    var items: ArrayList<TestingPointsEntity> = testingData
    /**
     * This is set in onCreateViewHolder, which RecyclerView calls before any bind, so the colour
     * and toast lookups below always find it set.
     */
    private lateinit var context: Context

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(p0: PointsViewHolder, i: Int) {
        p0.title.text = items[i]?.name
        // The two counts form a fraction: doTitleCount 5 and titleCount 20 show "5" and "/20".
        p0.total.text = "/" + items[i]?.titleCount
        p0.current.text = items[i]?.doTitleCount?.toString()

        // Stars show the rating when at least one question was done; otherwise they are reset
        // to none so a recycled holder does not keep the previous row's star images.
        items[i].let {
            if (it.doTitleCount > 0) {
                StarRatingHelper.setStarImages(it.starNum, p0)
            } else {
                StarRatingHelper.setStarImages(0, p0)
            }
        }

        items[i].let {
            // A row with no questions gets the grey no-questions label and a hidden icon. Rows
            // with questions keep the icon visible.
            if (it.titleCount > 0) {
                p0.actionIcon.visibility = View.VISIBLE
                when (items[i]?.lastDoStatus) {
                    // A lastDoStatus of 0 or 2 shows the continue-practice label in the main
                    // colour. Any other status shows a blank label.
                    0, 2 -> {
                        p0.actionText.text = "继续练习"
                        p0.actionText.setTextColor(context.resources.getColor(R.color.qbank_color_main))
                    }
                    else -> p0.actionText.text = "       "
                }
            } else {
                p0.actionText.text = "暂无题目"
                p0.actionText.setTextColor(context.resources.getColor(R.color.qbank_c_909399))
                p0.actionIcon.visibility = View.INVISIBLE
            }
        }

        // throttleFirst lets through only the first click in each one-second window, so a double
        // tap sends one callback.
        RxView.clicks(p0.actionText).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    items[i].let {
                        if (it.titleCount > 0) {
                            // Uses the same 0-or-2 test as the label. For example, status 2 calls
                            // onPracticeClick and status 1 calls onDetailClick.
                            val dontedOrError = (it.lastDoStatus == 0 || it.lastDoStatus == 2)
                            if (dontedOrError) {
                                listener?.onPracticeClick(items[i])
                            } else {
                                listener?.onDetailClick(items[i])
                            }
                        } else {
                            Toast.makeText(context, "暂无题目", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

        // 最后一项中间线和底部线置隐
        if (i == items.size - 1) {
            // On the last row the divider lines are hidden only when hideLast is true.
            if (hideLast) {
                p0.centerLine.visibility = View.INVISIBLE
                p0.bottomLine.visibility = View.INVISIBLE
            }
        } else {
            // Rows other than the last set both lines back to visible. This undoes a hide left
            // over from a recycled holder that last showed the final row.
            p0.centerLine.visibility = View.VISIBLE
            p0.bottomLine.visibility = View.VISIBLE
        }

        // A tap on the row body always opens the detail when the point has questions, whatever
        // lastDoStatus is.
        RxView.clicks(p0.container).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    items[i].let {
                        if (it.titleCount > 0) {
                            listener?.onDetailClick(items[i])
                        } else {
                            Toast.makeText(context, "暂无题目", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

    }

    override fun onCreateViewHolder(p0: ViewGroup, i: Int): PointsViewHolder {
        context = p0.context
        return PointsViewHolder(LayoutInflater.from(p0.context).inflate(R.layout.nqbank_item_points_three, p0, false))
    }

    /**
     * Looks up each child view once when the holder is created, so binds only set values on it.
     * The whole holder is passed to StarRatingHelper.setStarImages.
     */
    class PointsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: ConstraintLayout = itemView.findViewById(R.id.qbank_item_points_item_three_center_cl)
        var title: TextView = itemView.findViewById(R.id.qbank_item_points_item_three_tv)
        var current: TextView = itemView.findViewById(R.id.qbank_item_points_item_three_current)
        var total: TextView = itemView.findViewById(R.id.qbank_item_points_item_three_total)

        /**
         * star1 to star5 hold the five star images of the rating.
         */
        var star1: ImageView = itemView.findViewById(R.id.qbank_item_points_item_three_start1)
        var star2: ImageView = itemView.findViewById(R.id.qbank_item_points_item_three_start2)
        var star3: ImageView = itemView.findViewById(R.id.qbank_item_points_item_three_start3)
        var star4: ImageView = itemView.findViewById(R.id.qbank_item_points_item_three_start4)
        var star5: ImageView = itemView.findViewById(R.id.qbank_item_points_item_three_start5)

        var actionText: TextView = itemView.findViewById(R.id.qbank_point_item_into_tv)
        var topLine: View = itemView.findViewById(R.id.qbank_item_points_item_three_top_line)
        var centerLine: View = itemView.findViewById(R.id.qbank_item_points_item_three_center_line)
        var bottomLine: View = itemView.findViewById(R.id.qbank_item_points_item_three_bottom_line)
        var actionIcon: ImageView = itemView.findViewById(R.id.qbank_points_item_into_iv)
        var itemRoot: View = itemView
    }
}
