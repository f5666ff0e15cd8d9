/*
 * Shows the collection list screen: a ViewPager holding one or two fragments, chosen by the
 * Boolean in WrongSetViewModel2.collectFlag. createViewModel gets the ViewModel and registers
 * pageObserver. initData then reads the intent extras and either asks the ViewModel for the
 * collect status or sets the flag to false directly. Either way pageObserver builds the pager. The
 * ViewModel's firstLoad flag and the close button's alpha together decide whether the clear-all
 * confirmation opens. That dialog calls loadScContent. Methods that use
 * qbankWrongTopicSetViewModel depend on createViewModel having run first, because the field is
 * lateinit.
 */
package com.evdanix.qbank.ui.wrongset

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.ui.wrongset.fragment.QbankCollectSetFragment
import com.evdanix.qbank.ui.wrongset.fragment.QbankNewsetCollectListFragment
import com.evdanix.qbank.ui.wrongset.viewmodel.WrongSetViewModel2
import com.evdanix.qbank.view.CommonDialog2

class QbankCollectSetActivity : QbankBaseActivity(), View.OnClickListener {

    lateinit var titleTv: TextView
    lateinit var tagLeft: TextView
    lateinit var tagRight: TextView
    lateinit var qbankWrongsCloseIv: ImageView
    lateinit var qbank_wrong_tag_centre: TextView
    lateinit var viewPager: ViewPager
    lateinit var netError: View
    lateinit var retry: TextView
    lateinit var qbankWrongTopicSetViewModel: WrongSetViewModel2
    //科目id
    var subjectId: Long =QbankConfig.instance.lastSyncTime
    //做题类型
    var questionType: Int = 0
    //章节、专项id
    var extraInfo: HashMap<String, Any> = HashMap()


    override fun getEmptyLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_wrong_topic_set
    }

    private fun initData() {
        // Extras are read in order: type, then mId, then info. If the cast of "info" throws,
        // questionType and subjectId keep their newly read values and extraInfo keeps its previous
        // one.
        try {
            val bundle1 = intent.extras
            if (bundle1 != null) {
                questionType = bundle1.getInt("type", 0) //做题类型
                subjectId = bundle1.getLong("mId", QbankConfig.instance.lastSyncTime)  //科目id
                if (bundle1.getSerializable("info") != null) extraInfo = bundle1.getSerializable("info") as HashMap<String, Any>
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This branch reads the raw intent type instead of questionType. Type 0 or no extras asks
        // for the collect status keyed by lastSyncTime, not by subjectId. Any other type sets the
        // flag to false, which leads to a single-page pager.
        if (intent.extras == null || intent.extras!!.getInt("type", 0) == 0) {
            qbankWrongTopicSetViewModel.loadCollectStatus(QbankConfig.instance.lastSyncTime)
        } else {
            qbankWrongTopicSetViewModel.collectFlag.value = false
        }
    }

    fun disableCloseButton() {
        // While firstLoad is true, wrongClick will not open the clear-all dialog; the alpha only
        // dims the icon.
        qbankWrongTopicSetViewModel.firstLoad = true
        qbankWrongsCloseIv.alpha = 0.5f
    }

    fun enableCloseButton() {
        qbankWrongTopicSetViewModel.firstLoad = false
        qbankWrongsCloseIv.alpha = 1f
    }

    override fun initData2(savedInstanceState: Bundle?) {
        initData()
    }
    override fun loadData() {
        // Dims the icon without touching firstLoad, so the dialog's gate depends on the
        // ViewModel's current value.
        qbankWrongsCloseIv.alpha = 0.5f
    }

    override fun createViewModel(): QbankBaseViewModel? {
        qbankWrongTopicSetViewModel = ViewModelProviders.of(this).get(WrongSetViewModel2::class.java)
        // The observer is registered before initData sets collectFlag, so that value is delivered
        // once the activity is at least started.
        qbankWrongTopicSetViewModel.collectFlag.observe(this, pageObserver)
        return qbankWrongTopicSetViewModel
    }

    override fun initView(view: View) {
        titleTv = view.findViewById(R.id.qbank_wrongs_title_tv)
        tagLeft = view.findViewById(R.id.qbank_wrong_tag_left)
        tagRight = view.findViewById(R.id.qbank_wrong_tag_right)
        viewPager = view.findViewById(R.id.qbank_wrong_vp)
        qbank_wrong_tag_centre = view.findViewById(R.id.qbank_wrong_tag_centre)
        qbankWrongsCloseIv = view.findViewById(R.id.qbank_wrongs_close_iv)
        qbankWrongsCloseIv.visibility=View.VISIBLE
        qbank_wrong_tag_centre.visibility= View.GONE
        netError = view.findViewById(R.id.qbank_net_error_wrong_set)
        retry = view.findViewById(R.id.qbank_status_retry)
        titleTv.text = resources.getString(R.string.qbank_home_more_scj)
        val guideIv = view.findViewById<ImageView>(R.id.qbank_wrong_guide_iv)
        val guideView = view.findViewById<View>(R.id.qbank_wrong_guide_view)
        guideIv.visibility = View.GONE
        guideView.visibility = View.GONE
    }

    override fun initListener() {
        qbankWrongTopicSetViewModel.doneFlag.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                // A false doneFlag only dims the icon and leaves firstLoad unchanged; a null value
                // throws because of the non-null assertion.
                if (!it!!) qbankWrongsCloseIv.alpha = 0.5f
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Swaps the selected background and the white text colour between the two tabs. With
            // the single-page layout only position 0 can be selected.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        tagLeft.background = resources.getDrawable(R.drawable.nqbank_wrong_tag_left_sel)
                        tagRight.background = resources.getDrawable(R.drawable.nqbank_wrong_tag_right_nor)
                        tagRight.setTextColor(resources.getColor(R.color.qbank_c_303133))
                        tagLeft.setTextColor(resources.getColor(R.color.qbank_c_ffffff))
                    }

                    1 -> {
                        tagRight.background = resources.getDrawable(R.drawable.nqbank_wrong_tag_right_sel)
                        tagLeft.background = resources.getDrawable(R.drawable.nqbank_wrong_tag_left_nor)
                        tagLeft.setTextColor(resources.getColor(R.color.qbank_c_303133))
                        tagRight.setTextColor(resources.getColor(R.color.qbank_c_ffffff))
                    }

                }
            }
        })
        retry.setOnClickListener(this)
    }

    private val pageObserver: Observer<Boolean> = Observer {
        // The error view appears only when the flag is false and there is no network; a true flag
        // builds the two-page pager even when offline. Example: false while online gives one
        // fragment and hides the tab bar.
        if (!it && !NetworkUtils.isConnected()!!) {
            netError.visibility = View.VISIBLE
        } else {
            netError.visibility = View.GONE
            val list = ArrayList<Fragment>()
            if (it) {
                list.add(QbankNewsetCollectListFragment())
                list.add(QbankCollectSetFragment())
                viewPager.offscreenPageLimit = 2
                findViewById<LinearLayout>(R.id.qbank_wrong_ll).visibility=View.VISIBLE
            } else {
                list.add(QbankNewsetCollectListFragment())
                viewPager.offscreenPageLimit = 1
                findViewById<LinearLayout>(R.id.qbank_wrong_ll).visibility=View.GONE
            }
            // Every emission creates new fragment instances and a new adapter, so each retry
            // rebuilds the pager from scratch.
            viewPager.adapter = FragmentListAdapter(supportFragmentManager, list)

        }
    }

    /**
     * Handles the back, close and tab views by id; ids not listed here are ignored.
     */
    fun wrongClick(view: View) {
        when(view.id){
            R.id.qbank_wrongs_back_iv->{
                    finish()
            }
            R.id.qbank_wrongs_close_iv->{
                // The dialog cannot be cancelled by dismissing it. The first-click callback calls
                // loadScContent with three zero arguments plus the current subject, question type
                // and extra info; the second-click callback does nothing.
                if (!qbankWrongTopicSetViewModel.firstLoad) {
                    val dialog2 = CommonDialog2(this)
                    dialog2.setCancelableFlag(false).setStyle(2).setContentText("您是否要清空全部收藏?").setLeftText("取消")
                        .setRightText("确定")
                        .setDualListener(object : CommonDialog2.DualClickListener {
                            override fun onSecondClick() {}

                            override fun onFirstClick() {
                                qbankWrongTopicSetViewModel.loadScContent(subjectId, 0, 0, 0, questionType, extraInfo)
                            }
                        }).show()
                }
            }
            R.id.qbank_wrong_tag_left->{
                viewPager.currentItem = 0
            }
            R.id.qbank_wrong_tag_right->{
                viewPager.currentItem = 1
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.qbank_status_retry) {
            // Retry re-reads the extras and repeats the collect-status request or flag assignment,
            // which rebuilds the pager through pageObserver.
            initData()
        }
    }

    /**
     * Serves the fragments of the given list in order, so page positions match the indices of the
     * list built in pageObserver.
     */
    class FragmentListAdapter(manager: FragmentManager, list: ArrayList<Fragment>) : FragmentPagerAdapter(manager) {
        var data: ArrayList<Fragment> = list

        override fun getCount(): Int {
            return data.size
        }

        override fun getItem(position: Int): Fragment {
            return data[position]
        }
    }
}
