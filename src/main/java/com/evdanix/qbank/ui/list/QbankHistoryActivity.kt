/*
 * Shows a paged list of type-3 papers from PapersViewModel, with an optional region filter pop-up
 * and a closable describe banner. Requests go out through requestPapers or loadPapers using page,
 * pageSize and terrainCode, and every answer comes back through papersObserver. There, the shared
 * fields page, isLoading, selectedPosition and data decide whether the answer replaces the list,
 * is appended to it, or patches one row, and what footer or error state is shown.
 * historyBetViewMode is set in createViewModel and terrainPop in initView, so both must be set
 * before initData2 and initListener use them. The chosen region is stored in SPUtils so it
 * survives a restart.
 */
package com.evdanix.qbank.ui.list

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.evdanix.onlineconfig.api.OnlineConfigFetcher
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.list.QbankHistoryAndBetAdapter
import com.evdanix.qbank.adpater.wrongset.FooterWrapperAdapter
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.home.HomeDescribeEntity
import com.evdanix.qbank.bean.list.PapersEntity
import com.evdanix.qbank.bean.list.TerrainEntity
import com.evdanix.qbank.listener.LoadMoreScrollListener
import com.evdanix.qbank.ui.list.viewmodel.PapersViewModel
import com.evdanix.qbank.ui.wrongset.view.QbankWrongLoadingFooter
import com.evdanix.qbank.utils.WrongLoadingFooterUtils
import com.jakewharton.rxbinding2.view.RxView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import popup.TerrainPop
import java.util.concurrent.TimeUnit

class QbankHistoryActivity : QbankBaseActivity() {

    override fun getEmptyLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    /**
     * Starts again from page 1 with an empty data list and the loading view, and reloads the
     * regions. Without a network it only shows the empty state again.
     */
    override fun onRetry() {
        super.onRetry()
        if (NetworkUtils.isConnected()) { //重试走的网络界面如果有网才进行加载
            // Resetting page and data makes papersObserver treat the answer as a first load, so
            // its data.size == 0 checks can switch to the error or empty layout.
            page = 1
            data.clear()
            /**需要创建一个 loading框进行展示*/
            requestPapers(true)
            historyBetViewMode.loadTerrains(
                subId = QbankConfig.lastSyncTime,
                type = 3
            )
        } else {//没有网保持现有界面继续显示网络异常
            historyBetViewMode.showEmpty()
        }
    }

    lateinit var historyBetViewMode: PapersViewModel

    lateinit var historyAndBetAdapter: QbankHistoryAndBetAdapter
    lateinit var historyPullAdapter: FooterWrapperAdapter
    /**
     * Papers collected across all pages loaded so far. papersObserver appends to it, and load-more
     * hands the whole list to the adapter.
     */
    lateinit var data: ArrayList<PapersEntity.Papers>
    /**
     * terrainName and terrainCode are restored in initData2 from keys that start with
     * QbankConfig.lastSyncTime. onSureClick writes the same keys, so each lastSyncTime keeps its
     * own choice.
     */
    var terrainName: String? = null
    var terrainCode = 0
    /**
     * True only for load-more requests (scroll end or footer retry). In papersObserver it picks
     * append-and-set over replace, and it keeps a failed load-more from hiding a list that already
     * has rows.
     */
    var isLoading: Boolean = false
    lateinit var qbank_list_describe: ConstraintLayout
    lateinit var qbank_list_describe_close: ImageView
    lateinit var qbank_list_describe_title: TextView
    lateinit var qbank_list_describe_content: TextView
    lateinit var terrainPop: TerrainPop

    //开始默认是收起的状态
    var terrainExpanded = false
    /**
     * 1-based page sent as pageNum. It goes up before a load-more and back down when that load
     * fails or returns nothing.
     */
    var page = 1
    var pageSize = 10
    /**
     * -1 means no row is selected. A value of 0 or more makes papersObserver skip appending and
     * lets onResume reload the list.
     */
    var selectedPosition = -1

    /**
     * Reads the saved region, wraps the list adapter in the footer adapter, then asks for regions
     * and for page 1 with the loading view.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        data = arrayListOf()
        // The key is the text of lastSyncTime followed by "historyterrain". For example, 12 gives
        // "12historyterrain".
        terrainName = SPUtils.getInstance("qbank-setting").getString(
            "${QbankConfig.lastSyncTime}historyterrain",
            baseContext.getString(R.string.qbank_list_terrain_default)
        )
        terrainCode = SPUtils.getInstance("qbank-setting").getInt(
            "${QbankConfig.lastSyncTime}historyterrainCode",
            0
        )
        historyAndBetAdapter = QbankHistoryAndBetAdapter()
        // The RecyclerView gets this wrapper rather than the inner adapter, so change notices are
        // sent to historyPullAdapter.
        historyPullAdapter = FooterWrapperAdapter(historyAndBetAdapter)
        // 3 matches the type = 3 passed in every request made by this screen.
        historyAndBetAdapter.setAdapterType(3)
        historyBetViewMode.loadTerrains(
            subId = QbankConfig.lastSyncTime,
            type = 3
        )
        requestPapers(true)
    }

    /**
     * Gets the view model and ties all four LiveData observers to this activity's lifecycle, so
     * they stop delivering once the activity is destroyed.
     */
    override fun createViewModel(): QbankBaseViewModel {
        historyBetViewMode =
            ViewModelProviders.of(this).get(PapersViewModel::class.java)
        historyBetViewMode.papersLiveData.observe(this, papersObserver)
        historyBetViewMode.terrainLiveData.observe(this, terrainObserver)
        historyBetViewMode.loadingLiveData.observe(this, loadingObserver)
        historyBetViewMode.describeLiveData.observe(this) {
            showDescribe(it)
        }
        return historyBetViewMode
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_historyandbet
    }

    override fun initListener() {
        findViewById<FrameLayout>(R.id.qbank_fl_history_back).setOnClickListener { finish() }

        // Opens the region pop-up under the filter bar and passes the name shown now. It then
        // turns the arrow and shows the dimmed background.
        findViewById<FrameLayout>(R.id.qbank_fl_history_terrain).setOnClickListener {
            //点击弹窗
            terrainPop.showAt(
                findViewById<FrameLayout>(R.id.qbank_fl_history_terrain),
                findViewById<TextView>(R.id.qbank_tv_history_terrainname).text.toString()
            )
            //改变icon 暂时放在这里
            terrainExpanded = !terrainExpanded
            historyBetViewMode.rotateArrow(
                findViewById<ImageView>(R.id.qbank_iv_history_arrow),
                terrainExpanded
            )
            //弹窗出现的时候 popwidow 背景出现
            findViewById<View>(R.id.qbank_v_terrain_popbg).visibility = View.VISIBLE
        }

        // Hides the dimmed background. With a network and a non-null entity, it resets paging,
        // loads page 1 of the chosen city with the loading view, and saves the name and code under
        // the keys initData2 reads.
        terrainPop.setSureClick(object : TerrainPop.SureClickListener {
            override fun onSureClick(entity: TerrainEntity?) {
                //弹窗消失的时候 popwidow 背景消失
                findViewById<View>(R.id.qbank_v_terrain_popbg).visibility = View.GONE
                if (NetworkUtils.isConnected()){
                    entity?.let {
                        findViewById<TextView>(R.id.qbank_tv_history_terrainname).text = it.cityName
                        page = 1
                        selectedPosition = -1
                        data.clear()
                        // False makes papersObserver replace the list with the new city's first
                        // page instead of appending to the old city's items.
                        isLoading = false
                        terrainCode = it.cityCode
                        historyBetViewMode.loadPapers(
                            subId = QbankConfig.lastSyncTime,
                            type = 3,
                            cityCode = it.cityCode,
                            pageSize = pageSize,
                            pageNum = page,
                            showLoading = true
                        )
                        //持久化最后一次数据
                        SPUtils.getInstance("qbank-setting").put(
                            "${QbankConfig.lastSyncTime}historyterrain",
                            it.cityName
                        )
                        SPUtils.getInstance("qbank-setting").put(
                            "${QbankConfig.lastSyncTime}historyterrainCode",
                            it.cityCode
                        )
                    }
                }else{
                    Toast.makeText(baseContext,getString(R.string.qbank_nonetwork_toast),Toast.LENGTH_SHORT).show()
                }

                //改变icon 暂时放在这里
                terrainExpanded = !terrainExpanded
                historyBetViewMode.rotateArrow(
                    findViewById<ImageView>(R.id.qbank_iv_history_arrow),
                    terrainExpanded
                )
            }
        })


        findViewById<RecyclerView>(R.id.qbank_rv_history_list).addOnScrollListener(object :
            LoadMoreScrollListener() {
            override fun onScrolledToEnd(currentView: View) {
                super.onScrolledToEnd(currentView)
                // While the footer shows Loading or TheEnd, reaching the bottom does nothing. This
                // stops duplicate requests and requests beyond the last page.
                val status = WrongLoadingFooterUtils
                    .getFooterState(findViewById<RecyclerView>(R.id.qbank_rv_history_list))
                if (status == QbankWrongLoadingFooter.FooterStatus.Loading ||
                    status == QbankWrongLoadingFooter.FooterStatus.TheEnd
                ) {
                    return
                }
                if (NetworkUtils.isConnected()) {
                    // More pages are asked for only after at least one full page. With pageSize 10
                    // and 7 items, the first page was short, so nothing more is requested.
                    if (data.size >= pageSize) {
                        WrongLoadingFooterUtils.showFooter(
                            this@QbankHistoryActivity,
                            findViewById<RecyclerView>(R.id.qbank_rv_history_list),
                            pageSize, QbankWrongLoadingFooter.FooterStatus.Loading, null
                        )
                        // page goes up before the request. papersObserver lowers it again if the
                        // load fails or comes back empty.
                        page++
                        selectedPosition = -1
                        isLoading = true
                        loadPapers()
                    }
                } else {//没网做个提示
                    // Offline, the footer shows the network error, and tapping it runs
                    // mFooterClick to retry.
                    WrongLoadingFooterUtils.showFooter(
                        this@QbankHistoryActivity,
                        findViewById<RecyclerView>(R.id.qbank_rv_history_list),
                        pageSize, QbankWrongLoadingFooter.FooterStatus.NetWorkError, mFooterClick
                    )
                }
            }
        })

        // Pull-to-refresh resets paging and reloads page 1 without the loading view. loadPapers
        // ends the refresh animation right after sending the request.
        findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).setOnRefreshListener {
            page = 1
            selectedPosition = -1
            data.clear()
            isLoading = false
            loadPapers()
        }

        //条目选择监听
        historyAndBetAdapter.setSelectListener(object : QbankHistoryAndBetAdapter.ItemSelectListener {
            // Recording the tapped row makes onResume reload the list when the user comes back to
            // this screen.
            override fun onSelect(position: Int) {
                Log.e("papersObserver", "position:$position")
                //有点击则开启局部刷新
                selectedPosition = position
            }
        })

    }

    /**
     * Binds the describe banner, builds the region pop-up for type 3, wires the banner's close
     * button and asks for the describe text.
     */
    override fun initView(view: View?) {
        qbank_list_describe = view!!.findViewById<ConstraintLayout>(R.id.qbank_list_describe)
        qbank_list_describe_close = view.findViewById<ImageView>(R.id.qbank_list_describe_close)
        qbank_list_describe_title = view.findViewById<TextView>(R.id.qbank_list_describe_title)
        qbank_list_describe_content = view.findViewById<TextView>(R.id.qbank_list_describe_content)
        terrainPop = TerrainPop(
            this,
            QbankConfig.lastSyncTime,
            3
        )

        // throttleFirst keeps only the first tap in each 1000 ms window. For example, taps 300 ms
        // apart close the banner and call requestDescribe once.
        RxView.clicks(qbank_list_describe_close).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                qbank_list_describe.visibility = View.GONE
                historyBetViewMode.requestDescribe(
                    3,
                    "tikumode"
                )
            }

        // The result comes back through describeLiveData into showDescribe.
        historyBetViewMode.fetchDescribe(3, "tikumode")
    }

    /**
     * Sets the title, hides the region bar, attaches the wrapper adapter to a vertical list, and
     * shows the tips line for matching SKUs.
     */
    override fun loadData() {
        findViewById<TextView>(R.id.qbank_tv_history_title).text =
            baseContext.getString(R.string.qbank_list_zt_title)
        //按条件屏蔽分类
        findViewById<FrameLayout>(R.id.qbank_fl_history_terrain).visibility = View.GONE
        findViewById<TextView>(R.id.qbank_tv_history_terrainname).text = terrainName
        val layoutManager = LinearLayoutManager(
            baseContext,
            LinearLayoutManager.VERTICAL, false
        )
        findViewById<RecyclerView>(R.id.qbank_rv_history_list).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.qbank_rv_history_list).adapter = historyPullAdapter
        //显示tips 屏蔽一些方案显示
        val simulatedTipsSkus = OnlineConfigFetcher.getInstance()
            .getConfigValue(this, "simulatedTipsSkus")
        // The config value is a comma-separated SKU list compared by exact text. For example,
        // "101,205" with sku 205 shows the tips, while "101, 205" does not, because of the space.
        // This code only ever shows the tips, never hides them.
        val sku_show_array = simulatedTipsSkus.split(",")
        for (i in sku_show_array.indices) {
            if (sku_show_array[i] == QbankConfig.sku.toString()) {
                findViewById<TextView>(R.id.qbank_tv_history_tips).visibility = View.VISIBLE
            }
        }

    }

    /**
     * Retry from the error footer. It does nothing while there is no network.
     */
    var mFooterClick = View.OnClickListener { v ->
        if (NetworkUtils.isConnected()) {
            WrongLoadingFooterUtils.showFooter(
                this@QbankHistoryActivity,
                findViewById<RecyclerView>(R.id.qbank_rv_history_list),
                pageSize, QbankWrongLoadingFooter.FooterStatus.Loading, null
            )
            // A retry asks for the page after the items already shown. page was lowered again by
            // the failed load-more, so it is raised here.
            if (data.isNotEmpty()) {
                page++
            }
            isLoading = true
            selectedPosition = -1
            loadPapers()
        }
    }

    /**
     * Asks for the current page of the current region without the loading view. The refresh layout
     * is told to finish at once rather than when the answer arrives.
     */
    fun loadPapers() {
        historyBetViewMode.loadPapers(
            subId = QbankConfig.lastSyncTime,
            type = 3,
            cityCode = terrainCode,
            pageSize = pageSize,
            pageNum = page,
            showLoading = false
        )
        findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).finishRefresh()
    }

    /**
     * Takes one of three branches. Null papers means the load failed, an empty list means there is
     * nothing more, and anything else is a page of data.
     */
    var papersObserver = Observer<PapersEntity> { papersEntity ->
        papersEntity?.let {
            //显示列表 保障从网络异常界面过来时候需要进行条件加载操作
            findViewById<RecyclerView>(R.id.qbank_rv_history_list).visibility = View.VISIBLE
            if (it.papers == null) {
                //1存在获取网络错误和分页至底的情况
                findViewById<RecyclerView>(R.id.qbank_rv_history_list).let { rcList ->
                    WrongLoadingFooterUtils.showFooter(
                        this@QbankHistoryActivity, rcList,
                        pageSize, QbankWrongLoadingFooter.FooterStatus.NetWorkError, mFooterClick
                    )
                    // The error layout replaces the list only when the first load fails.
                    if (!isLoading && data.size == 0) {
                        findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).visibility =
                            View.GONE
                        historyBetViewMode.showError()
                    }
                    // A failed load-more lowers page again, so the next request asks for it anew.
                    if (isLoading && data.isNotEmpty()) {
                        page--
                    }
                }
                Log.e("papersObserver", "pa null") //网络不加载报错则进行网络异常兜底布局
            } else if (it.papers?.size == 0) {
                // papers ，这里的size 是 0 ，需要根据不同的走不同的界面，不是崩溃
                findViewById<RecyclerView>(R.id.qbank_rv_history_list).let { rcList ->
                    WrongLoadingFooterUtils.showFooter(
                        this@QbankHistoryActivity,
                        rcList, pageSize, QbankWrongLoadingFooter.FooterStatus.TheEnd, null
                    )
                    // the empty layout when the first load returns nothing (as the bet papers' screen)
                    if (!isLoading && data.size == 0) {
                        findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).visibility =
                            View.GONE
                        historyBetViewMode.showEmpty()
                    }
                }
                // Cancels the step up made before an empty load-more. For example, an empty page 3
                // sets page back to 2.
                page--
            } else {
                // While a row is selected, the answer is not appended, so patching one row does
                // not add duplicates to data.
                if (selectedPosition < 0) {
                    data.addAll(it.papers as Collection<PapersEntity.Papers>)
                }
                // For load-more, the adapter gets the whole collected list, old pages plus the new
                // one.
                if (isLoading) {
                    historyAndBetAdapter.setNewData(data)
                } else {
                    // Asks the view model for the paper in the answer that matches the selected
                    // row. If one is found, only that row is replaced.
                    if (selectedPosition >= 0) {
                        val paperItem = historyBetViewMode
                                .findMatchingPaper(
                                    selectedPosition,
                                    historyAndBetAdapter.data,
                                    it.papers
                                )
                        paperItem?.let { papers ->
                            historyAndBetAdapter.setData(selectedPosition, papers)
                        }
                    } else {
                        // A first page or refresh hands the answer's list straight to the adapter.
                        // data was cleared before every such request, so it holds the same items.
                        historyAndBetAdapter.setNewData(it.papers)
                    }
                }
                // The wrapper is the adapter attached to the RecyclerView, so it is the one
                // notified.
                historyPullAdapter.notifyDataSetChanged()
                // Setting the footer back to Normal lets the next scroll to the end request
                // another page.
                findViewById<RecyclerView>(R.id.qbank_rv_history_list).let { rcList ->
                    WrongLoadingFooterUtils.updateFooterState(
                        rcList,
                        QbankWrongLoadingFooter.FooterStatus.Normal
                    )
                }
            }

        }
    }

    /**
     * The filter bar appears only with more than one region. A null list or a one-item list hides
     * it because there is nothing to choose between.
     */
    var terrainObserver = Observer<List<TerrainEntity>> { terrainEntities ->
        if (terrainEntities != null && terrainEntities.size > 1) {
            findViewById<FrameLayout>(R.id.qbank_fl_history_terrain).visibility = View.VISIBLE
            terrainPop.setList(terrainEntities)
        } else {
            findViewById<FrameLayout>(R.id.qbank_fl_history_terrain).visibility = View.GONE
        }
    }

    /**
     * While loading, the refresh layout and the list inside it are hidden, and they are shown
     * again when loading ends.
     */
    var loadingObserver = Observer<Boolean> {
        it?.let { b ->
            if (b) {
                findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).visibility =
                    View.GONE

            } else {
                findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).visibility =
                    View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        data?.clear()
    }

    /**
     * Runs only after a row was tapped and while a network is connected. It makes the refresh
     * layout visible again in case an error or empty state hid it, then reloads page 1 without the
     * loading view.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isConnected() && selectedPosition >= 0) {
            if (findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).visibility == View.GONE) {
                findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).visibility =
                    View.VISIBLE
            }
            //如果点击了其中的一项并且点击了做题或解析。那么在这个位置应该完成列表更新操作。
            page = 1
            selectedPosition = -1
            data.clear()
            isLoading = false
            // Sends the change notice after data is cleared, before the new first page arrives.
            historyPullAdapter.notifyDataSetChanged()
            requestPapers(false)
        }
    }

    /**
     * Setting isLoading to false makes papersObserver handle the answer as a first page. The flag
     * is passed as the showLoading argument.
     */
    private fun requestPapers(isShowloading:Boolean){
        isLoading = false
        historyBetViewMode.loadPapers(
            subId = QbankConfig.lastSyncTime,
            type = 3,
            cityCode = terrainCode,
            pageSize = pageSize,
            pageNum = page,
            isShowloading
        )
    }

    /**
     * Shows the banner only when state is 200 and both title and describe are non-empty. describe
     * is rendered as HTML in legacy mode.
     */
    fun showDescribe(homeDescribeEntity: HomeDescribeEntity?) {
        //服务器没有下发或者不怎么显示就不显示了
        if (null == homeDescribeEntity ||
            200 != homeDescribeEntity.state
        ) {
            return
        }
        if (
            homeDescribeEntity.title.isNullOrEmpty() ||
            homeDescribeEntity.describe.isNullOrEmpty()
        ) {
            return
        }
        qbank_list_describe.visibility = View.VISIBLE
        qbank_list_describe_title.text = homeDescribeEntity.title
        qbank_list_describe_content.text =
            HtmlCompat.fromHtml(homeDescribeEntity.describe, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

}
