/*
 * Shows a paged list of papers for list type 5, optionally filtered by a region, driven by
 * PapersViewModel, whose LiveData feed onPapersChanged, onTerrainsChanged, onLoadingChanged and
 * onDescribeChanged. initData2 restores the saved region from preferences, asks for the regions
 * and the first page, and loadData binds the RecyclerView to the footer wrapper adapter. The
 * fields pageIndex, loadingMore, selectedPosition and data are shared by refresh, load-more,
 * footer retry, region change and resume, and each of these sets them before a request so that
 * onPapersChanged can choose to append, replace or update one row. createViewModel must run before
 * initData2, because historyBetViewMode is lateinit and initData2 calls it.
 */
package com.evdanix.qbank.ui.list

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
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
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.home.HomeDescribeEntity
import com.evdanix.qbank.bean.list.PapersEntity
import com.evdanix.qbank.bean.list.TerrainEntity
import com.evdanix.qbank.listener.LoadMoreScrollListener
import com.evdanix.qbank.ui.home.QBankHomeSelectSubjectActivity
import com.evdanix.qbank.ui.list.viewmodel.PapersViewModel
import com.evdanix.qbank.ui.wrongset.view.QbankWrongLoadingFooter.FooterStatus
import com.evdanix.qbank.utils.WrongLoadingFooterUtils
import com.evdanix.qbank_transfer.init.QbankConfigHolder
import com.evdanix.qbank_transfer.Callback2
import com.jakewharton.rxbinding2.view.RxView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import popup.TerrainPopWindow

class QbankBetActivity : QbankBaseActivity() {
    lateinit var historyAndBetAdapter: QbankHistoryAndBetAdapter
    lateinit var historyBetViewMode: PapersViewModel
    lateinit var historyPullAdapter: FooterWrapperAdapter
    /**
     * Every row loaded so far, grown one page at a time. It is handed whole to the adapter through
     * setNewData, so clearing it and notifying the wrapper empties the list.
     */
    lateinit var data: ArrayList<PapersEntity.Papers>
    /**
     * Filled from QbankConfig.lastSyncTime in initData2. It prefixes the saved-region preference
     * keys and is passed to loadTerrains, to TerrainPopWindow and to loadPapers in requestPapers.
     */
    var userId: Long = 0
    var terrainName: String? = null
    /**
     * Stays -1 when no region code has been saved for this userId.
     */
    var terrainCode = 0 //地域code
    /**
     * 1-based. A load-more raises it before the request, and an empty or failed next page lowers
     * it again in onPapersChanged.
     */
    var pageIndex = 1 //页数
    var pageSize = 10 //每页数量
    /**
     * Set to true only by the scroll-to-end load-more and cleared by every other request path. A
     * successful page then replaces the adapter data with the whole grown list, and a failed page
     * does not switch to the empty layout.
     */
    var loadingMore = false //上拉加载状态
    /**
     * Row index reported by the adapter's select listener. Any value of 0 or more makes onResume
     * reload page 1, and makes a successful result update that one row instead of appending.
     */
    var selectedPosition = -1 //选中项

    lateinit var terrainPop: TerrainPopWindow //地区弹窗

    lateinit var qbank_list_describe: ConstraintLayout
    lateinit var qbank_list_describe_close: ImageView
    lateinit var qbank_list_describe_title: TextView
    lateinit var qbank_list_describe_content: TextView

    //创建viewModel
    override fun createViewModel(): QbankBaseViewModel {
        // Scoped to this activity, and the observers below are tied to its lifecycle, so callbacks
        // stop once it is destroyed.
        historyBetViewMode =
            ViewModelProviders.of(this).get(PapersViewModel::class.java)
        historyBetViewMode.papersLiveData.observe(this, papersObserver)
        historyBetViewMode.terrainLiveData.observe(this, terrainObserver)
        historyBetViewMode.loadingLiveData.observe(this, loadingObserver)
        historyBetViewMode.describeLiveData.observe(this) { onDescribeChanged(it) }
        return historyBetViewMode
    }

    //获取布局id
    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_historyandbet
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun initData2(savedInstanceState: Bundle?) {
        //列表
        data = ArrayList()
        userId = QbankConfig.lastSyncTime
        // Both values are read from the "qbank-setting" preferences under keys built from userId.
        // The name falls back to a string resource and the code falls back to -1.
        terrainName = SPUtils.getInstance("qbank-setting").getString(
            userId.toString() + "betterrain",
            baseContext.getString(R.string.qbank_list_terrain_default))
        terrainCode = SPUtils.getInstance("qbank-setting").getInt(userId.toString() + "betterrainCode", -1)
        historyAndBetAdapter = QbankHistoryAndBetAdapter()
        // The RecyclerView is given this wrapper, not the inner adapter, so each
        // notifyDataSetChanged in this class goes through the wrapper and its footer.
        historyPullAdapter = FooterWrapperAdapter(historyAndBetAdapter) //加上footer样式
        // The same 5 is passed to loadTerrains, loadPapers, fetchDescribe, requestDescribe and
        // TerrainPopWindow.
        historyAndBetAdapter.setAdapterType(5)
        historyBetViewMode.loadTerrains(userId, 5)
        //请求数据
        requestPapers(true)
    }

    override fun initView(view: View?) {
        //描述文案
        qbank_list_describe = view!!.findViewById<View>(R.id.qbank_list_describe) as ConstraintLayout
        qbank_list_describe_close = view!!.findViewById<View>(R.id.qbank_list_describe_close) as ImageView
        qbank_list_describe_title = view!!.findViewById<View>(R.id.qbank_list_describe_title) as TextView
        qbank_list_describe_content = view!!.findViewById<View>(R.id.qbank_list_describe_content) as TextView
        terrainPop =
            TerrainPopWindow(
                this,
                userId,
                5
            )
        // throttleFirst lets the first tap through and drops further taps for 1000 ms, so a double
        // tap closes the panel and calls requestDescribe only once.
        RxView.clicks(qbank_list_describe_close).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { onDescribeCloseClick(it) }
    }

    override fun initListener() {
        //返回
        findViewById<FrameLayout>(R.id.qbank_fl_history_back).setOnClickListener { view ->
            onBackClick(view)
        }
        //地域选择
        findViewById<FrameLayout>(R.id.qbank_fl_history_terrain).setOnClickListener { view ->
            onTerrainClick(view)
        }
        //地域弹窗点击事件
        terrainPop.setSureClick(object : TerrainPopWindow.OnSureClickListener {
            // Hides the dim background in every case. When offline it only shows a toast and keeps
            // the old region. terrainPopShowing is toggled in both branches, mirroring the toggle
            // in onTerrainClick, so the arrow rotates back.
            override fun onSureClick(terrainInfo: TerrainEntity?) {
                findViewById<View>(R.id.qbank_v_terrain_popbg).visibility = View.GONE
                if (NetworkUtils.isConnected()) {
                    if (terrainInfo != null) {
                        findViewById<TextView>(R.id.qbank_tv_history_terrainname).text = terrainInfo.cityName
                        pageIndex = 1
                        selectedPosition = -1
                        // The list is reset before the request so the old region's rows are not
                        // shown while page 1 of the new region loads.
                        data.clear()
                        loadingMore = false
                        historyPullAdapter.notifyDataSetChanged()
                        terrainCode = terrainInfo.cityCode
                        // This calls loadPapers directly rather than requestPapers, so the
                        // description is not fetched again on a region change.
                        historyBetViewMode.loadPapers(
                            QbankConfig.lastSyncTime,
                            5,
                            terrainInfo.cityCode,
                            pageSize,
                            pageIndex,
                            true
                        )
                        // Saved under the same keys initData2 reads, so the chosen region is
                        // restored on the next launch.
                        SPUtils.getInstance("qbank-setting").put(userId.toString() + "betterrain", terrainInfo.cityName)
                        SPUtils.getInstance("qbank-setting").put(userId.toString() + "betterrainCode", terrainInfo.cityCode)
                    }
                    findViewById<ImageView>(R.id.qbank_iv_history_arrow)
                        .setImageResource(R.drawable.nqbank_terrain_pulldown_arrow)
                } else {
                    Toast.makeText(
                        baseContext,
                        getString(R.string.qbank_nonetwork_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                terrainPopShowing = !terrainPopShowing
                historyBetViewMode.rotateArrow(
                    findViewById<ImageView>(R.id.qbank_iv_history_arrow), terrainPopShowing
                )
            }
        })
        //列表上拉加载
        findViewById<RecyclerView>(R.id.qbank_rv_history_list).addOnScrollListener(object :
            LoadMoreScrollListener() {
            // Ignored while the footer already shows Loading or TheEnd, so repeated scroll events
            // do not stack requests.
            override fun onScrolledToEnd(recyclerView: View) {
                super.onScrolledToEnd(recyclerView)
                val state = WrongLoadingFooterUtils.getFooterState(findViewById(R.id.qbank_rv_history_list))
                if (state != FooterStatus.Loading && state != FooterStatus.TheEnd) {
                    if (NetworkUtils.isConnected()) {
                        // More pages are asked for only when data holds at least one full page.
                        // For example, 7 rows with pageSize 10 means page 1 came back short, so
                        // nothing is requested.
                        if (data.size >= pageSize) {
                            WrongLoadingFooterUtils.showFooter(
                                this@QbankBetActivity,
                                findViewById(R.id.qbank_rv_history_list),
                                pageSize, FooterStatus.Loading, null
                            )
                            selectedPosition = -1
                            // Moves to the next page before requestPageData. If that page comes
                            // back empty or fails, onPapersChanged steps pageIndex back.
                            pageIndex++
                            loadingMore = true
                            requestPageData()
                        }
                    } else {
                        // Offline, the footer shows a network error, and tapping it runs
                        // onFooterRetryClick through mFooterClick.
                        WrongLoadingFooterUtils.showFooter(
                            this@QbankBetActivity, findViewById(R.id.qbank_rv_history_list),
                            pageSize,
                            FooterStatus.NetWorkError,
                            mFooterClick
                        )
                    }
                }
            }
        })
        //刷新
        findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).setOnRefreshListener { it: RefreshLayout ->
            onRefresh(it)
        }
        //列表被点击事件
        historyAndBetAdapter.setSelectListener(object : QbankHistoryAndBetAdapter.ItemSelectListener {
            override fun onSelect(position: Int) {
                Log.e("papersObserver", "position:$position")
                selectedPosition = position
            }
        })
        //选择科目
        findViewById<TextView>(R.id.qbank_tv_history_sub).setOnClickListener { view ->
            onSubjectClick(
                view
            )
        }
    }

    /**
     * The region selector starts hidden and is shown only by onTerrainsChanged when more than one
     * region arrives.
     */
    override fun loadData() {
        //刷新vip状态
        isVip = UserInfoHelper.instance.isUserVip()
        findViewById<TextView>(R.id.qbank_tv_history_title).text =
            baseContext.getString(R.string.qbank_list_bet_title)
        findViewById<FrameLayout>(R.id.qbank_fl_history_terrain).visibility = View.GONE
        findViewById<TextView>(R.id.qbank_tv_history_terrainname).text = terrainName
        val mLayoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.qbank_rv_history_list).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.qbank_rv_history_list).adapter = historyPullAdapter
        // The online config value is split on commas, and each entry is compared with
        // QbankConfig.sku after toLong().toString(). Any match shows the tips view, and nothing
        // here hides it again.
        val simulatedTipsSkus = OnlineConfigFetcher.getInstance()
            .getConfigValue(this, "simulatedTipsSkus")
        for (s in simulatedTipsSkus.split(",")) {
            if (s == QbankConfig.sku.toLong().toString()) {
                findViewById<TextView>(R.id.qbank_tv_history_tips)
                    .visibility = View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.qbank_tv_history_sub).visibility =
            View.VISIBLE
        findViewById<TextView>(R.id.qbank_tv_history_sub)
            .setTextColor(ContextCompat.getColor(
                this,
                if (!UserInfoHelper.instance.isUserVip()) R.color.qbank_c_303133 else R.color.qbank_c_9B7D3C
            ))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 100 is checked, whatever the request code. initData2 builds a new data
        // list and new adapters and reloads regions and papers with the current pageIndex. The
        // select listener set in initListener stays on the old adapter, so it is set again here,
        // and loadData binds the new wrapper to the RecyclerView.
        if (100 == resultCode) {
            initData2(null)
            historyAndBetAdapter.setSelectListener(object : QbankHistoryAndBetAdapter.ItemSelectListener {
                override fun onSelect(position: Int) {
                    selectedPosition = position
                }
            })
            loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the shared list so no rows outlive the screen.
        data.clear()
    }

    override fun onResume() {
        super.onResume()
        // VIP status is refreshed whenever the cached flag or the helper reports non-VIP. Only a
        // true response that the helper also confirms sets isVip and restyles the screen. Errors
        // are ignored.
        if (!isVip || !UserInfoHelper.instance.isUserVip()) { //刷新vip状态
            val configCa = QbankConfigHolder.getConfigCa()
            configCa.getHttpHelper().refreshVipState(object : Callback2<Boolean> {

                override fun onSuccess(responseBody: Boolean) {
                    if (responseBody && UserInfoHelper.instance.isUserVip()) {
                        isVip = true
                        refreshVipStyle()
                    }
                }

                override fun onError() {}
            })
        }
        if (NetworkUtils.isConnected()) {
            // A row was selected before leaving, so page 1 is reloaded without the loading
            // animation. When offline, selectedPosition is kept and the reload waits for a later
            // resume.
            if (selectedPosition >= 0) {
                // showEmpty paths in onPapersChanged may have hidden the refresh layout, so it is
                // made visible before the reload.
                if (findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).visibility == View.GONE) {
                    findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).visibility = View.VISIBLE
                }
                pageIndex = 1
                selectedPosition = -1
                data.clear()
                loadingMore = false
                historyPullAdapter.notifyDataSetChanged()
                requestPapers(false)
            }
        }
    }

    /**
     * Cached VIP flag. It is set from the helper in loadData and set to true by the refresh
     * callbacks, and it decides whether those callbacks need to run.
     */
    var isVip: Boolean = false

    fun refreshVipStyle() {
        findViewById<TextView>(R.id.qbank_tv_history_sub)
            .setTextColor(ContextCompat.getColor(
                this,
                if (!UserInfoHelper.instance.isUserVip()) R.color.qbank_c_303133 else R.color.qbank_c_9B7D3C
            ))
        // Notifies the wrapper so rows that depend on VIP state are rebound.
        historyPullAdapter.notifyDataSetChanged()
    }

    /**
     * 重试按钮
     */
    override fun onRetry() {
        // When online it restarts from page 1 with the loading animation and refetches regions and
        // VIP state. Offline, it leaves the data as it is and asks the view model to show the
        // error state.
        super.onRetry()
        if (NetworkUtils.isConnected()) {
            pageIndex = 1
            data.clear()
            historyPullAdapter.notifyDataSetChanged()
            requestPapers(true)
            historyBetViewMode.loadTerrains(userId, 5)
            checkVipState()
        } else {
            historyBetViewMode.showError()
        }
    }

    /**
     * @param isShowloading 是否展示加载动画
     * 加载试卷
     */
    private fun requestPapers(isShowloading: Boolean) {
        // Cleared so that the result is handled as a first page, with a full replace and the empty
        // layout if nothing comes back. The description is fetched together with every such load.
        loadingMore = false
        historyBetViewMode.loadPapers(
            userId, 5, terrainCode, pageSize, pageIndex,
            isShowloading
        )
        historyBetViewMode.fetchDescribe(5, "tikumode")
    }

    /**
     * 刷新
     */
    private fun onRefresh(it: RefreshLayout) {
        // Resets paging and selection, then reloads page 1 without the loading animation. The pull
        // indicator is finished in requestPageData right after the request is sent, not when the
        // result arrives.
        pageIndex = 1
        selectedPosition = -1
        data.clear()
        loadingMore = false
        historyPullAdapter.notifyDataSetChanged()
        requestPageData()
        checkVipState()
    }

    /**
     * 选择科目
     */
    private fun onSubjectClick(ignored: View) {
        val intent = Intent(this, QBankHomeSelectSubjectActivity::class.java)
        intent.putExtra("isBack2Home", false)
        // The result comes back to onActivityResult, which reacts only to resultCode 100.
        startActivityForResult(intent, 0)
    }

    /**
     * 点击描述关闭
     */
    private fun onDescribeCloseClick(ignored: Any) {
        // The panel is hidden at once instead of waiting for the result of requestDescribe.
        qbank_list_describe.visibility = View.GONE
        historyBetViewMode.requestDescribe(5, "tikumode")
    }

    /**
     * 回调描述
     */
    private fun onDescribeChanged(entity: HomeDescribeEntity?) {
        showDescribe(entity)
    }

    /**
     * 上拉加载失败，重新加载数据
     */
    private fun onFooterRetryClick(view: View) {
        // Offline, nothing happens and the error footer stays, so the user can tap again.
        if (NetworkUtils.isConnected()) {
            WrongLoadingFooterUtils.showFooter(
                this@QbankBetActivity, findViewById(R.id.qbank_rv_history_list), pageSize,
                FooterStatus.Loading, null
            )
            // A retry asks for the page after the rows already shown; a failed load-more stepped
            // pageIndex back. loadingMore is cleared here, which means a successful retry goes
            // through the non-loadMore branch.
            if (data.isNotEmpty()) {
                pageIndex++
            }
            loadingMore = false
            selectedPosition = -1
            requestPageData()
        }
    }

    var mFooterClick: View.OnClickListener =
        View.OnClickListener { view -> onFooterRetryClick(view) }

    //请求当前页数据
    fun requestPageData() {
        historyBetViewMode.loadPapers(
            QbankConfig.lastSyncTime, 5,
            terrainCode, pageSize, pageIndex, false
        )
        findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).finishRefresh()
    }

    var papersObserver = Observer<PapersEntity> { papers ->
        onPapersChanged(
            papers
        )
    }

    /**
     * 加载数据的回调
     */
    private fun onPapersChanged(papers: PapersEntity?) {
        // A null entity is ignored. A null papers list means the load failed, an empty list means
        // there are no more pages, and any other list is a page of results.
        if (papers != null) { //防空
            findViewById<RecyclerView>(R.id.qbank_rv_history_list).visibility = View.VISIBLE
            if (papers.papers == null) { //网络加载失败
                WrongLoadingFooterUtils.showFooter(
                    this@QbankBetActivity, findViewById(R.id.qbank_rv_history_list), pageSize,
                    FooterStatus.NetWorkError, mFooterClick
                )
                // The empty layout replaces the list only when a first-page load failed and
                // nothing is shown yet. A failed load-more keeps the rows and only shows the error
                // footer.
                if (!loadingMore && data.size == 0) {
                    findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).visibility = View.GONE
                    //无数据时显示空页面
                    historyBetViewMode.showEmpty()
                }
                // A failed next page (a load-more or its retry) steps pageIndex back, so the next
                // request asks for it anew.
                if (data.isNotEmpty()) {
                    pageIndex--
                }
            } else if (papers.papers!!.size == 0) { //最后一页，没有尾页成功处理
                WrongLoadingFooterUtils.showFooter(
                    this@QbankBetActivity, findViewById(R.id.qbank_rv_history_list), pageSize,
                    FooterStatus.TheEnd, null
                )
                if (!loadingMore && data.size == 0) {
                    findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).visibility = View.GONE
                    historyBetViewMode
                        .showEmpty()
                }
                // Unlike the failure branch, this steps back even when data is empty. For example,
                // an empty page 3 leaves pageIndex at 2, and the TheEnd footer blocks further
                // load-more until a reset.
                pageIndex--
            } else { //加载成功
                // While a row is selected the new page is not appended, so the rows already in
                // data are not added twice.
                if (selectedPosition < 0) { //防止刷新的选择引起的上滑加载时数据重复加载
                    data.addAll(papers.papers!!)
                }
                // A load-more replaces the adapter data with the full grown list. Other loads
                // either patch one row or replace everything.
                if (loadingMore) {
                    historyAndBetAdapter.setNewData(data)
                } else {
                    if (selectedPosition >= 0) {
                        // Asks the view model to find the paper in the new page that corresponds
                        // to the selected row in the adapter's current data. If one is found it
                        // replaces that single row, and otherwise the list is left as it was.
                        val paper = historyBetViewMode.findMatchingPaper(
                            selectedPosition,
                            historyAndBetAdapter.data,
                            papers.papers!!
                        )
                        if (paper != null) {
                            historyAndBetAdapter.setData(selectedPosition, paper)
                        }
                    } else {
                        historyAndBetAdapter.setNewData(data)
                    }
                }
                // The footer is set back to Normal so that onScrolledToEnd can fetch the next
                // page.
                historyBetViewMode.showContent()
                historyPullAdapter.notifyDataSetChanged()
                WrongLoadingFooterUtils.updateFooterState(
                    findViewById(R.id.qbank_rv_history_list),
                    FooterStatus.Normal
                )
            }
        }
    }

    var terrainObserver = Observer<List<TerrainEntity>> { list ->
        onTerrainsChanged(
            list
        )
    }

    /**
     * 加载地区的回调
     */
    private fun onTerrainsChanged(terrains: List<TerrainEntity>?) {
        // The selector appears only when there is a real choice. For example, a list with one
        // region hides it, and so does a null list. The scroll to top is posted 200 ms later so it
        // runs after the header changes size.
        if (terrains != null && terrains.size > 1) {
            findViewById<FrameLayout>(R.id.qbank_fl_history_terrain).visibility = View.VISIBLE
            findViewById<NestedScrollView>(R.id.qbank_sv_history)
                .postDelayed({ scrollHistoryToTop() }, 200)
            terrainPop.setTerrainData(terrains)
        } else {
            findViewById<FrameLayout>(R.id.qbank_fl_history_terrain).visibility = View.GONE
        }
    }

    private fun scrollHistoryToTop() {
        findViewById<NestedScrollView>(R.id.qbank_sv_history).scrollTo(0, 0)
    }

    var loadingObserver = Observer<Boolean> { isLoading ->
        onLoadingChanged(
            isLoading
        )
    }

    /**
     * 显示或隐藏加载动画
     */
    private fun onLoadingChanged(isLoading: Boolean?) {
        // A null value is ignored. While loading, the whole refresh layout is hidden, and it is
        // shown again when loading ends.
        if (isLoading != null) {
            if (isLoading) {
                findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).visibility = View.GONE
            } else {
                findViewById<SmartRefreshLayout>(R.id.qbank_srl_betandhistroy).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 加载描述
     *
     * @param describeBean 描述数据
     */
    fun showDescribe(describeBean: HomeDescribeEntity?) {
        //请求成功且title、describe都有值时显示，否则不显示
        if (describeBean != null && 200 == describeBean.state) {
            if (describeBean.title != null && describeBean.title!!.length != 0) {
                if (describeBean.describe == null || describeBean.describe!!.length == 0) {
                    //如果描述describe为空，则不显示描述
                    qbank_list_describe.visibility = View.GONE
                } else {
                    qbank_list_describe.visibility = View.VISIBLE
                    qbank_list_describe_title.text = describeBean.title
                    // Flags 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, so describe is rendered as HTML
                    // with the legacy paragraph spacing.
                    qbank_list_describe_content.text = HtmlCompat.fromHtml(describeBean.describe, 0)

                    //修改vip样式
                    qbank_list_describe_close.setImageResource(
                        if (!UserInfoHelper.instance.isUserVip()) {
                            R.drawable.qbank_list_describe_close_normal
                        } else {
                            R.drawable.qbank_list_describe_close_vip
                        }
                    )
                    qbank_list_describe.setBackgroundResource(if (!UserInfoHelper.instance.isUserVip()) R.drawable.qbank_special_list_describe_normal_bg else R.drawable.qbank_special_list_describe_vip_bg)
                    qbank_list_describe_title.setTextColor(ContextCompat.getColor(
                        this,
                        if (!UserInfoHelper.instance.isUserVip()) R.color.qbank_c_0BC090 else R.color.qbank_c_795A39
                    ))
                    qbank_list_describe_content.setTextColor(ContextCompat.getColor(
                        this,
                        if (!UserInfoHelper.instance.isUserVip()) R.color.qbank_c_A7ACB2 else R.color.qbank_c_B2B1A7
                    ))
                }
            } else {
                //如果描述title为空，则不显示描述
                qbank_list_describe.visibility = View.GONE
            }
        } else { //数据为空或请求失败，不显示描述
            qbank_list_describe.visibility = View.GONE
        }
    }

    /**
     * Toggled when the popup is opened and again on its sure click, and passed to rotateArrow so
     * the arrow follows the popup.
     */
    var terrainPopShowing = false //地域弹窗是否展开
    private fun onBackClick(ignored: View) {
        finish()
    }

    private fun onTerrainClick(ignored: View) {
        // The popup is anchored to the selector frame and given the current region name. The dim
        // background shown below is hidden again in onSureClick.
        terrainPop.showPop(
            findViewById<FrameLayout>(R.id.qbank_fl_history_terrain),
            findViewById<TextView>(R.id.qbank_tv_history_terrainname).text.toString()
        )
        terrainPopShowing = !terrainPopShowing
        historyBetViewMode.rotateArrow(
            findViewById<ImageView>(R.id.qbank_iv_history_arrow), terrainPopShowing
        )
        findViewById<View>(R.id.qbank_v_terrain_popbg).visibility = View.VISIBLE
    }

    /**
     * 检查vip状态
     */
    private fun checkVipState() {
        // Same check as in onResume, run after a refresh or a retry. Errors leave isVip and the
        // styling unchanged.
        if (!isVip || !UserInfoHelper.instance.isUserVip()) { //刷新vip状态
            val configCa = QbankConfigHolder.getConfigCa()
            configCa.getHttpHelper().refreshVipState(object : Callback2<Boolean> {

                override fun onSuccess(responseBody: Boolean) {
                    if (responseBody && UserInfoHelper.instance.isUserVip()) {
                        isVip = true
                        refreshVipStyle()
                    }
                }

                override fun onError() {

                }
            })
        }
    }
}
