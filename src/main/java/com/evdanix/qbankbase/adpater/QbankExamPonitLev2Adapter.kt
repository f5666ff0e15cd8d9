/*
 * Shows each second-level exam point as one page of a pager, building its view when the pager asks
 * for that position. Each page shows the point's name, importance and accuracy percentage, plus a
 * nested list of at most four third-level entries. The page's status code sets the action button's
 * label and what a click does. Status 100 opens the answer report; any other status opens the
 * answer screen. A page's position is stored in its view tag, and getItemPosition compares that
 * tag with the host activity's current index to decide which page to rebuild after the data
 * changes.
 */
package com.evdanix.qbankbase.adpater

import android.content.Context
import android.content.Intent
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.bean.ExamPointVo
import com.evdanix.qbankbase.utils.ListUtils
import com.evdanix.qbankbase.utils.QbankInfo
import com.evdanix.qbankbase.ui.answer.QbankAnswerActivity
import com.evdanix.qbankbase.ui.answer.QbankAnswerReportActivity
import com.evdanix.qbankbase.ui.priravik.QbankExamPontLev2Actvity

/**
 * 二级考点适配
 */


class QbankExamPonitLev2Adapter(var mContext: Context) : PagerAdapter() {
    /**
     * Every call to instantiateItem reassigns these fields. They therefore point at the views of
     * the page built most recently, not necessarily the page on screen.
     */
    lateinit var tv_lv2_name: TextView
    lateinit var qbank_tv_importent: TextView
    lateinit var qbank_tv_test: TextView
    lateinit var qbank_rc_lev3: RecyclerView
    lateinit var qbank_tv_right_part: TextView
    var examPointLev2List: List<ExamPointVo> = emptyList()

    /**
     * instantiateItem returns the page's root view as its key, so a view belongs to a page exactly
     * when the two are the same object.
     */
    override fun isViewFromObject(view: View?, `object`: Any?): Boolean {
        return view == `object`
    }

    /**
     * Replaces the whole list. notifyDataSetChanged then makes the pager call getItemPosition for
     * each live page.
     */
    fun setDateList(list: List<ExamPointVo>) {
        examPointLev2List = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return examPointLev2List.size
    }

    override fun instantiateItem(container: ViewGroup?, position: Int): Any {
        val examPointLev2 = examPointLev2List[position]
        val view = LayoutInflater.from(mContext).inflate(R.layout.qbank_item_lev2_exam_point, container, false)
        // getItemPosition compares this position tag with the host activity's current index.
        view.tag = position
        tv_lv2_name = view.findViewById(R.id.tv_lv2_name) as TextView
        qbank_tv_importent = view.findViewById(R.id.qbank_tv_importent) as TextView
        qbank_tv_test = view.findViewById(R.id.qbank_tv_test) as TextView
        qbank_rc_lev3 = view.findViewById(R.id.qbank_rc_lev3) as RecyclerView
        qbank_tv_right_part = view.findViewById(R.id.qbank_tv_right_part) as TextView
        qbank_rc_lev3.layoutManager = LinearLayoutManager(mContext)
        val exampointlev1adapter = QbankExamPointLev3Adapter()
        // With more than three entries the list is cut to indices 0 to 3. For example, six entries
        // show four, and exactly four entries still show all four.
        if (examPointLev2.`as` != null && examPointLev2.`as`.size > 3) {
            exampointlev1adapter.setDateList(examPointLev2.`as`.subList(0, 4)) //条目过多时候只显示前4条
        } else {
            exampointlev1adapter.setDateList(examPointLev2.`as`)
        }
        qbank_rc_lev3.adapter = exampointlev1adapter
        tv_lv2_name.text = examPointLev2.b
        qbank_tv_importent.text = ListUtils.formatImportance(examPointLev2.e)
        qbank_tv_right_part.text = "${examPointLev2.h}%" //正确率
        // The click handler below branches on the same status codes that pick this label.
        when (examPointLev2.k) {
            100 -> qbank_tv_test.text = "查看报告"
            2, 4 -> qbank_tv_test.text = "继续练习"
            0 -> qbank_tv_test.text = "开始练习"
            else -> qbank_tv_test.text = "未知状态"
        }
        qbank_tv_test.setOnClickListener {
            if (examPointLev2.k == 100) {
                val answerreport = Intent(mContext, QbankAnswerReportActivity::class.java)
                answerreport.putExtra("QBANK_USERPAPERNUMBER", examPointLev2.i.toString()) //试卷id
                answerreport.putExtra("QBANK_PAPERTYPE", QbankInfo.instance.getPaperType()) //试卷类型
                answerreport.putExtra("QBANK_MOKAOUNIQUE", "")
                answerreport.putExtra("QBANK_PAPER_SOURCE", 2)
                mContext.startActivity(answerreport)
            } else {
                goAnswer(examPointLev2) //继续答题
            }
        }
        view.scaleX = 0.8f
        view.scaleY = 0.8f
        container?.addView(view)
        return view
    }

    private fun goAnswer(examPointLev2: ExamPointVo) {
        val examanswer = Intent(mContext, QbankAnswerActivity::class.java)
        examanswer.putExtra("QBANK_PAPER_SOURCE", 2)
        // 其他状态不传主键
        when (examPointLev2.k) {
            // A status of 0 sends field a as the key. Statuses 2 and 4 send field i, the same
            // value that the report screen receives as its paper id.
            0 -> examanswer.putExtra("QBANK_PRIMARY_KEY", "${examPointLev2.a}")
            2, 4 -> examanswer.putExtra("QBANK_PRIMARY_KEY", examPointLev2.i.toString())
        }
        mContext.startActivity(examanswer)
    }

    override fun destroyItem(container: ViewGroup?, position: Int, `object`: Any?) {
        // The object is the view that instantiateItem returned, so removing it detaches exactly
        // that page.
        container?.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any?): Int {
        val obj = `object` as View
        // The value stays -1 when the context is any other type. Because tags are positions 0 and
        // up, every page then reports unchanged.
        var currentPagerIdx = -1
        if (mContext is QbankExamPontLev2Actvity) {
            currentPagerIdx = (mContext as QbankExamPontLev2Actvity).currentPagerIdx
        }
        // Only the page whose tag equals the activity's current index is reported as gone. After
        // setDateList, the pager recreates that page with fresh data and leaves the others in
        // place.
        return if (currentPagerIdx == obj.tag) PagerAdapter.POSITION_NONE else PagerAdapter.POSITION_UNCHANGED
    }
}
