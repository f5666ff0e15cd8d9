/*
 * Shows a paged list of practice records with a footer that reports loading, end-of-list or
 * network-error states. Requests go through the view model's loadRecords, and each page comes back
 * through recordsLiveData to onRecordsChanged. That method either replaces or appends to the
 * shared data list, depending on loadingMore. Scrolling to the bottom asks for the next page,
 * while pull-to-refresh, retry and resume restart at page one; pageIndex and loadingMore must be
 * set before each request because the observer reads them when the result arrives.
 */
package com.evdanix.qbank.ui.wrongset

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.QbankQuestionRecordAdapter
import com.evdanix.qbank.adpater.wrongset.FooterWrapperAdapter
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.QuestionRecordEntity
import com.evdanix.qbank.listener.LoadMoreScrollListener
import com.evdanix.qbank.ui.wrongset.view.QbankWrongLoadingFooter.FooterStatus
import com.evdanix.qbank.ui.wrongset.viewmodel.WrongSetViewModel as QbankQuestionRecordViewModel
import com.evdanix.qbank.utils.WrongLoadingFooterUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.nqbank_activity_questionrecord.*

/**
 * 练习记录
 */

class QbankQuestionRecordActivity : QbankBaseActivity() {

    // Assigned in createViewModel, which also registers recordObserver, so it must be set before
    // initData2 calls requestFirstPage.
    lateinit var recordViewModel:QbankQuestionRecordViewModel
    lateinit var recordAdapter: QbankQuestionRecordAdapter
    lateinit var recordPullAdapter: FooterWrapperAdapter

    // Records gathered across every page loaded so far; scrolling and empty-state checks use its
    // size.
    lateinit var data: ArrayList<QuestionRecordEntity>
    // True while the pending request is for a further page, so its result is appended instead of
    // replacing the list.
    var loadingMore: Boolean = false
    var pageIndex: Int = 1
    var pageSize: Int = 10

    // Kept as a field so the network-error footer always gets the same retry listener.
    var mFooterClick = View.OnClickListener { onFooterClick(it) }
    var recordObserver = Observer<List<QuestionRecordEntity>> { onRecordsChanged(it) }

    private fun requestFirstPage(isShowloading:Boolean) {
        loadingMore = false
        pageIndex = 1
        recordViewModel.loadRecords(pageIndex,pageSize,isShowloading)
    }

    override fun getEmptyLayoutId() = R.layout.nqbank_fragment_not_title

    /** Refresh */
    private fun onRefresh(it: RefreshLayout) {
        // Resets paging before reloadRecords, so the request asks for page 1 as a fresh load.
        pageIndex = 1
        loadingMore = false
        data.clear()
        // The RecyclerView holds the footer wrapper, so the wrapper is the adapter that gets
        // notified.
        recordPullAdapter.notifyDataSetChanged()
        reloadRecords()
    }

    /**
     * BackClick
     */
    private fun onBackClick(it: View?) { finish() }

    /**
     * ItemClick
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = recordAdapter.getItem(position)
        recordViewModel.openRecord(baseContext, item!!)
    }

    /**
     * 点击重新加载
     */
    private fun onFooterClick(it: View) {
        // Does nothing while offline; when connected it requests the page pageIndex already points
        // at.
        if (NetworkUtils.isConnected()) {
            WrongLoadingFooterUtils.showFooter(this@QbankQuestionRecordActivity,
                    qbank_rv_recordlist,
                    pageSize,
                    FooterStatus.Loading,null)
            loadingMore = true
            reloadRecords()
        }
    }

    /**
     * RecordChanged
     */
    private fun onRecordsChanged(it: List<QuestionRecordEntity>?) {
        // A null list is treated as a failed load.
        if (it == null) {
            WrongLoadingFooterUtils.showFooter(this@QbankQuestionRecordActivity,
                    qbank_rv_recordlist,
                    pageSize,
                    FooterStatus.NetWorkError,
                    mFooterClick)
            // The full-screen error appears only for a first load with nothing on screen;
            // otherwise the footer alone reports it.
            if (!loadingMore&&data.size==0) {
                recordViewModel.showError()
            }
        } else if (it.isEmpty()) {
            WrongLoadingFooterUtils.showFooter(this@QbankQuestionRecordActivity,
                    qbank_rv_recordlist,
                    pageSize,
                    FooterStatus.TheEnd,
                    null)
            // An empty first page with no data shows the empty view.
            if (!loadingMore&&data.size==0) {
                recordViewModel.showEmpty()
            }
            // Undoes the increment made before the request. For example, an empty page 3 sets
            // pageIndex back to 2.
            pageIndex--
        } else {
            // A first-page result replaces the list: 10 loaded records plus a fresh page of 10
            // give 10. A further page is appended instead: 10 plus 10 give 20.
            if (!loadingMore) {
                data.clear()
            }
            data.addAll(it)
            if (loadingMore) {
                recordAdapter.setNewData(data)
            }else {
                // For a first page the adapter gets the result list itself rather than data,
                // although both hold the same items.
                recordAdapter.setNewData(it)
            }
            recordPullAdapter.notifyDataSetChanged()
            WrongLoadingFooterUtils.updateFooterState(qbank_rv_recordlist, FooterStatus.Normal)
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {
        data = ArrayList()
        recordAdapter = QbankQuestionRecordAdapter()
        recordPullAdapter = FooterWrapperAdapter(recordAdapter)
        // Shows the loading indicator for the first request.
        requestFirstPage(true)
    }

    override fun createViewModel(): QbankBaseViewModel {
        recordViewModel = ViewModelProviders.of(this).get(QbankQuestionRecordViewModel::class.java)
        recordViewModel.recordsLiveData.observe(this, recordObserver)
        return recordViewModel
    }

    override fun getLayoutId(): Int = R.layout.nqbank_activity_questionrecord

    fun reloadRecords() {
        recordViewModel.loadRecords(pageIndex,pageSize,false)
        // Ends the refresh animation as soon as the request is sent, not when its result arrives.
        qbank_srl_record.finishRefresh()
    }

    override fun initListener() {

        qbank_rv_recordlist.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun onScrolledToEnd(view: View) {
                super.onScrolledToEnd(view)
                // 滑到底部时加载下一页
                var state = WrongLoadingFooterUtils.getFooterState(qbank_rv_recordlist)
                // Ignores the scroll while a page is in flight or the list has ended.
                if (state == FooterStatus.Loading || state == FooterStatus.TheEnd) {
                    return
                }
                if (NetworkUtils.isConnected()) {
                    // Asks for more only when at least one full page is shown. With 7 records and
                    // a pageSize of 10, nothing more is requested.
                    if (data!!.size >= pageSize) {
                        WrongLoadingFooterUtils.showFooter(
                                this@QbankQuestionRecordActivity,
                                qbank_rv_recordlist,
                                pageSize,
                                FooterStatus.Loading,
                                null)
                        pageIndex++
                        loadingMore = true
                        reloadRecords()
                    }

                } else {
                    // Advances the page only on the first offline attempt, so repeated scrolling
                    // does not skip pages; the retry footer later loads that page.
                    if (state != FooterStatus.NetWorkError) {
                        pageIndex++
                    }
                    WrongLoadingFooterUtils.showFooter(
                            this@QbankQuestionRecordActivity,
                            qbank_rv_recordlist,
                            pageSize,
                            FooterStatus.NetWorkError,
                            mFooterClick)
                }
            }
        })
        qbank_srl_record.setOnRefreshListener {
            onRefresh(it)
        }
        qbank_fl_record_back.setOnClickListener { onBackClick(it) }
        recordAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    override fun initView(view: View?) {
        val manager = LinearLayoutManager(baseContext, OrientationHelper.VERTICAL, false)
        qbank_rv_recordlist.layoutManager = manager
        qbank_rv_recordlist.adapter = recordPullAdapter

    }

    // Reloads from page one, with the loading indicator, only when connected.
    override fun onRetry() {
        super.onRetry()
        if (NetworkUtils.isConnected()) {
            requestFirstPage(true)
        }
    }

    override fun loadData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        if(data != null){
            data!!.clear()
        }
        System.gc()
    }

    override fun onResume() {
        super.onResume()
        // Silently reloads the first page on return, but only if records were already shown and
        // the device is online.
        if(NetworkUtils.isConnected() && data.size >  0) {
            if (qbank_rv_recordlist.visibility == View.GONE){
                qbank_rv_recordlist.visibility = View.VISIBLE
            }
            requestFirstPage(false)
        }
    }
}
