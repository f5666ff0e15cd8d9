/*
 * Handles a test-type choice from the record screen's filter popup: it sets the type label to the
 * matching Chinese name, stores the choice on the activity, reloads the list for that type and
 * then closes the popup.
 */
package com.evdanix.qbankbase.ui.priravik

import android.widget.TextView
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.common.OnFilterTypeSelectListener
import com.evdanix.qbankbase.common.QbankConstants

class FilterTypeListener internal constructor(private val activity: QbankTestRecordActivity) : OnFilterTypeSelectListener {

    override fun onTypeSelected(type: Int) {
        // Only these six types change the label; any other value keeps the previous label text but
        // is still stored and used to reload the list.
        if (type == QbankConstants.TestType.chapterTest()) {
            activity.findViewById<TextView>(R.id.qbank_tv_type).text = "章节测试"
        } else if (type == QbankConstants.TestType.pointPractice()) {
            activity.findViewById<TextView>(R.id.qbank_tv_type).text = "考点练习"
        } else if (type == QbankConstants.TestType.specialPractice()) {
            activity.findViewById<TextView>(R.id.qbank_tv_type).text = "专项练习"
        } else if (type == QbankConstants.TestType.brushQuestion()) {
            activity.findViewById<TextView>(R.id.qbank_tv_type).text = "刷刷题"
        } else if (type == QbankConstants.TestType.internalPaper()) {
            activity.findViewById<TextView>(R.id.qbank_tv_type).text = "内部押题卷"
        } else if (type == QbankConstants.TestType.pastPaper()) {
            activity.findViewById<TextView>(R.id.qbank_tv_type).text = "历年真题卷"
        }
        activity.choiceType = type
        activity.getList(type)
        // The popup closes only after the list request has been started.
        activity.filterPop.dismiss()
    }
}
