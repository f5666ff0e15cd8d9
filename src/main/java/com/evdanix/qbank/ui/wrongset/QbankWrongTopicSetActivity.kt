/*
 * Hosts a pager of wrong-question lists whose page set depends on the view model's collectFlag:
 * true gives three pages and shows the tab row, while false with a network connection gives two
 * pages and hides the tab row. Launch extras (type, mId, info, currentPage) are read first and
 * decide whether collectFlag is fetched through loadCollectStatus or set directly to false. An
 * export mode locks paging, hides the more button and is pushed to the view model through
 * postRefresh. Leaving export mode happens either through exitExportMode or through a
 * ChangeExportPdfStateEvent received over EventBus. The more button's popup stays blocked while
 * firstLoad is true, and only refreshMoreState clears it.
 */
package com.evdanix.qbank.ui.wrongset

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.ChangeExportPdfStateEvent
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.ui.wrongset.fragment.QbankNewsetWrongListFragment
import com.evdanix.qbank.ui.wrongset.fragment.QbankRandomWrongListFragment
import com.evdanix.qbank.ui.wrongset.fragment.QbankWrongTopicSetFragment
import com.evdanix.qbank.ui.wrongset.viewmodel.WrongSetViewModel2
import com.evdanix.qbank.view.CommonDialog2
import com.evdanix.qbank.view.QbankNoScrollViewPager
import com.evdanix.qbank.view.WrongMorePopup
import com.evdanix.qbank_transfer.QbankServiceConfig
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QbankWrongTopicSetActivity : QbankBaseActivity(), View.OnClickListener {
    /**
     * The popup is created on first access, so no popup is built unless the more button is
     * actually used.
     */
    private val moreMenuLazy = lazy { WrongMorePopup(this) }
    private val moreHelper: WrongMorePopup
        get() = moreMenuLazy.value

    lateinit var viewModel: WrongSetViewModel2
    var isInEditMode = false
    var hasWrongTopics = false
    var type = 0
    lateinit var viewPager: QbankNoScrollViewPager
    lateinit var tagLeft: TextView
    lateinit var tagCentre: TextView
    lateinit var tagRight: TextView
    lateinit var moreButton: ImageView
    lateinit var netError: View
    lateinit var retryView: TextView
    lateinit var guideLayout: RelativeLayout
    /**
     * Starts at QbankConfig.lastSyncTime and is replaced only when the extras carry an "mId" long;
     * it is then passed to loadCtContent.
     */
    var mId: Long = QbankConfig.lastSyncTime
    var info: HashMap<String, Any> = HashMap()

    /**
     * Observes collectFlag. A true value builds the pages even when offline, and a false value
     * builds them only while NetworkUtils reports a connection. Otherwise only the net-error view
     * is shown and the adapter is left as it was. offscreenPageLimit equals the page count, so all
     * pages stay alive.
     */
    private val boolObserver = Observer<Boolean> { isNetError ->
        if (isNetError || NetworkUtils.isConnected()) {
            netError.visibility = View.GONE
            val list = ArrayList<Fragment>()
            if (java.lang.Boolean.TRUE == isNetError) {
                list.add(QbankNewsetWrongListFragment())
                list.add(QbankRandomWrongListFragment())
                list.add(QbankWrongTopicSetFragment())
                viewPager.offscreenPageLimit = 3
                findViewById<LinearLayout>(R.id.qbank_wrong_ll).visibility = View.VISIBLE
            } else {
                list.add(QbankNewsetWrongListFragment())
                list.add(QbankRandomWrongListFragment())
                viewPager.offscreenPageLimit = 2
                findViewById<LinearLayout>(R.id.qbank_wrong_ll).visibility = View.GONE
            }
            viewPager.adapter = QbankCollectSetActivity.FragmentListAdapter(supportFragmentManager, list)
            // currentPage comes from the "currentPage" extra (default 2). It is applied only when
            // there are at least two pages, and -1 skips it.
            if (currentPage != -1 && list.size > 1) {
                viewPager.currentItem = currentPage
            }
        } else {
            netError.visibility = View.VISIBLE
        }
    }

    /**
     * A null or empty ctPoints list sets hasWrongTopics to false, which later hides the export
     * option in the more popup.
     */
    private val listObserver = Observer<ArrayList<TestingPointsEntity>?> { list ->
        hasWrongTopics = list != null && list.size > 0
    }
    var currentPage = 2

    private fun showExportTip() {
        CommonDialog2(this)
            .setContentText("错题导出功能适用的题型为：单项选择题、多项选择题、判断题。")
            .setStyle(0)
            .setButtonText("知道了")
            .setCancelableFlag(false).setSingleListener(object : CommonDialog2.SingleClickListener {
                override fun onClick() {}
            })
            .show()
    }

    /**
     * Reverses enterExportMode without checking the network. onExportPdfStateChange performs the
     * same four steps when the event's state is false.
     */
    fun exitExportMode() {
        isInEditMode = false
        moreButton.visibility = View.VISIBLE
        viewPager.setNoScroll(false)
        viewModel.postRefresh(isInEditMode)
    }

    fun showClearAllDialog() {
        CommonDialog2(this).setCancelableFlag(false)
            .setStyle(2)
            .setContentText("您是否要清空全部错题?")
            .setLeftText("取消")
            .setRightText("确定")
            .setDualListener(object : CommonDialog2.DualClickListener {
                override fun onFirstClick() {
                    // The handler for the first dialog button reloads content with mId, three zero
                    // arguments, type and info; the second button does nothing.
                    viewModel.loadCtContent(mId, 0, 0, 0, type, info)
                }

                override fun onSecondClick() {}
            })
            .show()
    }

    /**
     * Setting firstLoad back to true makes the more-button click filter reject taps until
     * refreshMoreState clears it again.
     */
    fun onClearAllDone() {
        viewModel.firstLoad = true
        moreButton.visibility = View.GONE
    }

    fun enterExportMode() {
        // Export mode requires a connection; when offline only a toast is shown and no state
        // changes.
        if (NetworkUtils.isConnected()) {
            val spUtils = SPUtils.getInstance("qbank-setting")
            // The tip appears once, because the "qbank_first_click_export_btn" flag in
            // "qbank-setting" is written false right after it is first shown.
            if (spUtils.getBoolean("qbank_first_click_export_btn", true)) {
                showExportTip()
                spUtils.put("qbank_first_click_export_btn", false)
            }
            isInEditMode = true
            moreButton.visibility = View.GONE
            // Locking the pager together with the tab-click guard in wrongClick keeps the user on
            // the current page during export.
            viewPager.setNoScroll(true)
            viewModel.postRefresh(isInEditMode)
        } else {
            showToast(resources.getString(R.string.qbank_no_network))
        }
    }

    /**
     * This can run more than once, because the retry view calls it again. Any exception while
     * reading extras, such as a failed cast of "info", is only printed and leaves the earlier
     * values in place. It uses viewModel, so createViewModel must have assigned it first.
     */
    private fun initData() {
        try {
            val bundle = intent.extras
            if (bundle != null) {
                type = bundle.getInt("type", 0)
                mId = bundle.getLong("mId", QbankConfig.lastSyncTime)
                if (bundle.getSerializable("info") != null) {
                    info = bundle.getSerializable("info") as HashMap<String, Any>
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val bundle = intent.extras
        // Type 0, or no extras at all, fetches the flag from the view model. Any other type forces
        // false, which gives the two-page layout when online.
        if (bundle == null || bundle.getInt("type", 0) == 0) {
            viewModel.loadCollectStatus(QbankConfig.lastSyncTime)
        } else {
            viewModel.collectFlag.value = false
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so onExportPdfStateChange only receives
        // events between those two calls.
        EventBus.getDefault().register(this)
        initData()
        currentPage = intent.getIntExtra("currentPage", 2)
    }

    override fun createViewModel(): QbankBaseViewModel? {
        // Both observers are bound to this activity's lifecycle, so the pages are rebuilt each
        // time collectFlag is set.
        viewModel = ViewModelProviders.of(this).get(WrongSetViewModel2::class.java)
        viewModel.collectFlag.observe(this, boolObserver)
        viewModel.ctPoints.observe(this, listObserver)
        return viewModel
    }

    /**
     * Tab taps are ignored in edit mode. Indices 0–2 match the page order built in boolObserver.
     */
    fun wrongClick(view: View) {
        when (view.id) {
            R.id.qbank_wrongs_back_iv -> finish()
            R.id.qbank_wrong_tag_left -> if (!isInEditMode) {
                viewPager.setCurrentItem(0)
            }
            R.id.qbank_wrong_tag_centre -> if (!isInEditMode) {
                viewPager.setCurrentItem(1)
            }
            R.id.qbank_wrong_tag_right -> if (!isInEditMode) {
                viewPager.setCurrentItem(2)
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_wrong_topic_set
    }

    override fun initListener() {
        // Taps are throttled to one per two seconds and dropped while in edit mode or before the
        // first load finishes. The popup's second argument is true only on page 2 with wrong
        // topics present and PDF export enabled in QbankServiceConfig.
        RxView.clicks(moreButton)
            .throttleFirst(2L, TimeUnit.SECONDS)
            .filter {
                !isInEditMode && !viewModel.firstLoad
            }
            .subscribe {
                moreHelper.showAtAnchor(moreButton,
                    viewPager.currentItem == 2
                            && hasWrongTopics
                            && QbankServiceConfig.getInstance(context).isErrorExportPdfEnabled
                )
            }
        // Any tap on the guide overlay hides it, throttled to one per second.
        RxView.clicks(guideLayout)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                guideLayout.visibility = View.GONE
            }
        // A false doneFlag hides the more button; true leaves it unchanged.
        viewModel.doneFlag.observe(this, Observer { isClearAll ->
            if (!isClearAll) {
                moreButton.visibility = View.GONE
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each case gives the selected tab its _sel drawable and the qbank_c_ffffff text
            // color, and gives the other two their _nor drawable and qbank_c_303133.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        tagLeft.background = resources.getDrawable(R.drawable.nqbank_wrong_tag_left_sel)
                        tagCentre.background = resources.getDrawable(R.drawable.nqbank_wrong_tag_centre_nor)
                        tagRight.background = resources.getDrawable(R.drawable.nqbank_wrong_tag_right_nor)
                        tagLeft.setTextColor(resources.getColor(R.color.qbank_c_ffffff))
                        tagCentre.setTextColor(resources.getColor(R.color.qbank_c_303133))
                        tagRight.setTextColor(resources.getColor(R.color.qbank_c_303133))
                    }
                    1 -> {
                        tagLeft.background = resources.getDrawable(R.drawable.nqbank_wrong_tag_left_nor)
                        tagCentre.background = resources.getDrawable(R.drawable.nqbank_wrong_tag_centre_sel)
                        tagRight.background = resources.getDrawable(R.drawable.nqbank_wrong_tag_right_nor)
                        tagLeft.setTextColor(resources.getColor(R.color.qbank_c_303133))
                        tagCentre.setTextColor(resources.getColor(R.color.qbank_c_ffffff))
                        tagRight.setTextColor(resources.getColor(R.color.qbank_c_303133))
                    }
                    2 -> {
                        tagLeft.background = resources.getDrawable(R.drawable.nqbank_wrong_tag_left_nor)
                        tagCentre.background = resources.getDrawable(R.drawable.nqbank_wrong_tag_centre_nor)
                        tagRight.background = resources.getDrawable(R.drawable.nqbank_wrong_tag_right_sel)
                        tagLeft.setTextColor(resources.getColor(R.color.qbank_c_303133))
                        tagCentre.setTextColor(resources.getColor(R.color.qbank_c_303133))
                        tagRight.setTextColor(resources.getColor(R.color.qbank_c_ffffff))
                    }
                }
            }
        })
        retryView.setOnClickListener(this)
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun initView(view: View) {
        tagLeft = view.findViewById(R.id.qbank_wrong_tag_left)
        tagCentre = view.findViewById(R.id.qbank_wrong_tag_centre)
        tagRight = view.findViewById(R.id.qbank_wrong_tag_right)
        viewPager = view.findViewById(R.id.qbank_wrong_vp)
        moreButton = view.findViewById(R.id.qbank_wrongs_more)
        moreButton.visibility = View.VISIBLE
        netError = view.findViewById(R.id.qbank_net_error_wrong_set)
        retryView = view.findViewById(R.id.qbank_status_retry)
        guideLayout = view.findViewById(R.id.nqbank_rl_guide_wrong_more)
    }

    /**
     * Called after the first load to unblock the popup. Outside edit mode it shows the more button
     * and may show the one-time guide.
     */
    fun refreshMoreState() {
        viewModel.firstLoad = false
        if (isInEditMode) {
            moreButton.visibility = View.GONE
        } else {
            moreButton.visibility = View.VISIBLE
            showGuideIfNeeded()
        }
    }

    /**
     * The more button stays hidden until refreshMoreState reveals it.
     */
    override fun loadData() {
        moreButton.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        // The view is force-unwrapped, so a null view throws here.
        if (v!!.id == R.id.qbank_status_retry) {
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A fixed-list pager adapter: the page count is the list size, and getItem returns the stored
     * fragment by index without creating a new one.
     */
    class WrongTopicPagerAdapter(manager: FragmentManager, list: ArrayList<Fragment>) : FragmentPagerAdapter(manager) {
        var fragments: ArrayList<Fragment> = ArrayList()

        init {
            fragments = list
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExportPdfStateChange(state: ChangeExportPdfStateEvent) {
        // Only a false state ends export mode; a true state is ignored here.
        if (!state.isState) {
            isInEditMode = false
            moreButton.visibility = View.VISIBLE
            viewPager.setNoScroll(false)
            viewModel.postRefresh(isInEditMode)
        }
    }

    fun showGuideIfNeeded() {
        val sp = SPUtils.getInstance("qbank-setting")
        val hasShowGuide = sp.getBoolean("QBANK_IS_SHOW_WRONG_MORE_GUIDE", false)
        // The flag is written before the overlay is shown, so the guide appears at most once for
        // each "qbank-setting" store.
        if (!hasShowGuide) {
            sp.put("QBANK_IS_SHOW_WRONG_MORE_GUIDE", true)
            guideLayout.visibility = View.VISIBLE
        }
    }
}
