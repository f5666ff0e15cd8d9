/*
 * Shows each ClassMockExam in a row holding a single OpenMockExamView, which does all of that
 * row's rendering. The listener given at construction is shared: each bind passes that same
 * listener object to the row's view, along with the exam.
 */
package com.evdanix.mock.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.mock.entity.ClassMockExam
import com.evdanix.mock.view.OpenMockExamView
import com.evdanix.tool_core.utils.BaseRecyclerAdapter
import com.evdanix_mock.R

class OpenMockExamAdapter(context: Context,
                          private val openMockExamViewListener: OpenMockExamView.OpenMockExamViewListener) : BaseRecyclerAdapter<ClassMockExam, OpenMockExamAdapter.OpenMockExamViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenMockExamViewHolder {
        // Passing the parent keeps the root layout params from the XML.
        val inflate = inflater.inflate(R.layout.mock_item_open_mock_exam, parent, false)
        return OpenMockExamViewHolder(inflate)
    }
    override fun onBindItem(holder: OpenMockExamViewHolder, position: Int) {
        val view = holder.openMockExamView
        val exam = getItem(position)
        view.bind(exam,openMockExamViewListener)
    }
    class OpenMockExamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The property type is non-null, so construction throws if the inflated layout has no
         * open_mock_exam_view.
         */
        var openMockExamView: OpenMockExamView = itemView.findViewById(R.id.open_mock_exam_view)
    }
}
