/*
 * Supplies a four-tab report pager whose titles come from string resources. Each page is a new
 * LearnReportFragment that gets its tab index and the class bean as arguments, and each tab view
 * is a TextView showing the matching title. updateTitles swaps the title list, which also sets the
 * page count.
 */
package tormevel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evdanix.cyleria.R
import com.evdanix.cyleria.ui_new.report.view.LearnReportFragment
import com.evdanix.module_frame.cyleria.ClassListBean
import com.evdanix.tool_core.helper.AppContext
import com.shizhefei.view.indicator.IndicatorViewPager

class ReportPagerAdapter (fm: FragmentManager?, classListBean: ClassListBean) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fm) {

    var titles: MutableList<String> = mutableListOf()
    var classBean: ClassListBean = classListBean

    init {
        titles.add(AppContext.getApplication().getString(R.string.ai_report_sr_course))
        titles.add(AppContext.getApplication().getString(R.string.ai_report_sr_work))
        titles.add(AppContext.getApplication().getString(R.string.ai_report_sr_video))
        titles.add(AppContext.getApplication().getString(R.string.ai_report_sr_qbank))
    }
    override fun getCount(): Int {
        return titles.size
    }

    /**
     * Builds a new fragment on every call, with the position under "index" and the ClassListBean
     * as a parcelable under "classBean".
     */
    override fun getFragmentForPage(position: Int): Fragment {
        val fragment= LearnReportFragment()
        val bundle=Bundle()
        bundle.putInt("index",position)
        bundle.putParcelable("classBean",classBean)
        fragment.arguments=bundle
        return fragment
    }

    override fun getItemPosition(`object`: Any?): Int {
        return -1
    }

    override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.ai_view_report_tab, container, false)
        }

        // The tab layout's root must be a TextView, or this cast throws ClassCastException.
        val textView: TextView = view as TextView
        textView.text = titles[position]

        // Bold is switched off each time, including on reused convertViews.
        textView.paint.isFakeBoldText=false
        return view
    }

    /**
     * Replaces the list reference and notifies. getCount then follows the new list's size, so a
     * list shorter than four drops pages and a longer one adds pages.
     */
    fun updateTitles(list: MutableList<String>) {
        titles = list
        notifyDataSetChanged()

    }



}
