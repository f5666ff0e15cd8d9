/*
 * Binds each paper row and uses lastDoStatus to choose the button label and whether the score
 * block is shown. The button opens the paper through QbankLauncher.
 */
package com.evdanix.qbank.adpater.chapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankLauncher
import com.evdanix.qbank.bean.chapter.TestChapterEntity

/**
 * 真题 模拟考试 二级适配器
 */
class QbankChapterTestLv2Adapter : BaseQuickAdapter<TestChapterEntity.PaperVoBean, BaseViewHolder>(R.layout.nqbank_item_real_questions) {
    override fun convert(helper: BaseViewHolder, item: TestChapterEntity.PaperVoBean?) {
        helper.setText(R.id.qbank_tv_test_paper_name, item?.name)
        helper.setText(R.id.qbank_tv_1, "%")
        val rlCenter = helper.getView<RelativeLayout>(R.id.rl_center_cntent)
        helper.getView<TextView>(R.id.tv_tight).visibility = View.VISIBLE
        //如果已经做完，显示成绩，否则为开始或继续考试
        if (item?.lastDoStatus!! == 100) {
            helper.setText(R.id.qbank_tv_grade, item?.lastAccuracy.toString() + "")
            helper.setText(R.id.qbank_tv_begin_btn, "查看报告")
            rlCenter.visibility = View.VISIBLE
        } else {
            // Every status other than 100 and -1 reads continue exam, so 2 and, for example, 0 get
            // the same label, while -1 reads start exam. The score block keeps its space but is
            // hidden.
            if (item?.lastDoStatus == 2) {
                helper.setText(R.id.qbank_tv_begin_btn, "继续考试")
            } else {
                if (item?.lastDoStatus == -1) {
                    helper.setText(R.id.qbank_tv_begin_btn, "开始考试")
                } else {
                    helper.setText(R.id.qbank_tv_begin_btn, "继续考试")
                }
            }
            rlCenter.visibility = View.INVISIBLE
        }
        val qbankTvBeginBtn: TextView? = helper.getView(R.id.qbank_tv_begin_btn)
        // Set again on each bind, replacing the listener from a recycled view. It passes mode 2,
        // the status, the paper id and the last user paper id to the launcher.
        qbankTvBeginBtn?.setOnClickListener { v ->
            QbankLauncher(mContext, 2, item!!.lastDoStatus)
                    .setPaperId(item?.id.toString())
                    .setUserPaperNumber(item?.lastDoUserPaperId)
                    .launchPage()
        }
    }
}
