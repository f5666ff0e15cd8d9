/*
 * Lists ClassMockExamsBean items using two row kinds. An item with a non-empty adDate becomes a
 * poster banner row (type 100), and every other item becomes an exam row (type 101).
 * getItemViewType drives both onCreateViewHolder, which picks the layout, and onBindViewHolder,
 * which passes the bean and the constructor options to the matching holder.
 */
package com.evdanix.mock.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.mock.entity.ClassMockExamsBean
import com.evdanix.textdown.TextDownBean
import com.evdanix.tool_core.base.Callbacks
import com.evdanix_mock.R

class ExamListAdapter(
        val activity: FragmentActivity,
        val list: List<ClassMockExamsBean?>,
        val textDownMap: Map<Long, TextDownBean>,
        val showType: Int,
        val showFlag: Boolean,
        val pageType: Int,
        val clickListener: Callbacks.ClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }
    /**
     * Every item must be non-null, or the !! throws. An adDate that is null and one of size 0 both
     * fall through to 101.
     */
    override fun getItemViewType(position: Int): Int {
        if (list[position]!!.adDate != null) {
            if (list[position]!!.adDate.size > 0) {
                return 100
            }
        }
        return 101
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 100) {
            if (holder is PosterViewHolder) {
                holder.bindAds(list[position], pageType)
            }
        } else {
            if (holder is MockExamViewHolder) {
                // The second argument is true only at position 1 when position 0 is a poster row,
                // that is, for the first exam under the banner. The fourth argument is the
                // constant 2, and showType reaches the holder only through its constructor.
                holder.bind(list[position], getItemViewType(0) == 100 && position == 1, textDownMap, 2, showFlag,pageType,clickListener)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 100) {
            createPosterViewHolder(parent)
        } else {
            createExamViewHolder(activity, showType, parent)
        }
    }
    companion object {
        /**
         * The position parameter receives showType from onCreateViewHolder, not an adapter
         * position.
         */
        fun createExamViewHolder(activity: FragmentActivity,position: Int, parent: ViewGroup): MockExamViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.mock_item_mockexam, parent, false)
            return MockExamViewHolder(activity, view, position)
        }
        fun createPosterViewHolder(parent: ViewGroup): PosterViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.mock_item_posterview, parent, false)
            return PosterViewHolder(view)
        }
    }
}
