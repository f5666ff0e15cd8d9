/*
 * Shows a paged list of wrong-answer titles inside QbankWrongTopicSetActivity and opens the answer
 * page for a tapped title. loadData4 requests pages from an activity-scoped WrongSetViewModel2,
 * and each ctPage result is appended to the data list that backs WrongTopicAdapter, which
 * FooterWrapperAdapter wraps to add a loading footer. Scrolling to the end raises pageNum and asks
 * for the next page, while pageFailed keeps the number of a failed page so that a retry asks for
 * the same page again. ListLiveDataManager carries the list to and from the answer page: mReceiver
 * decides which side applies an update, and mPageNum carries the page count.
 */
package com.evdanix.qbank.ui.wrongset.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.wrongset.FooterWrapperAdapter
import com.evdanix.qbank.adpater.wrongset.WrongTopicAdapter
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.QbankLauncher
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.answer.WrongTopicNewsetEntity
import com.evdanix.qbank.bean.livedata.ListLiveDataManager
import com.evdanix.qbank.listener.LoadMoreScrollListener
import com.evdanix.qbank.listener.OnIndexClickListener
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity
import com.evdanix.qbank.ui.wrongset.view.QbankWrongLoadingFooter
import com.evdanix.qbank.ui.wrongset.viewmodel.WrongSetViewModel2
import com.evdanix.qbank.utils.WrongLoadingFooterUtils

class QbankNewsetWrongListFragment : QbankBaseFragment() {
    /**
     * Read from the "type" extra and passed both to loadCtPage and to the launcher as the list
     * point.
     */
    var type = 0
    lateinit var adapter: WrongTopicAdapter
    lateinit var newsetRv: androidx.recyclerview.widget.RecyclerView
    /**
     * This is the same list instance handed to WrongTopicAdapter in initView, so the screen
     * changes by mutating this list and then notifying rvAdapter.
     */
    lateinit var data: ArrayList<TitleEntity>
    lateinit var rvAdapter: FooterWrapperAdapter
    lateinit var notData: View
    lateinit var netError: View
    lateinit var retry: TextView
    lateinit var backView: View
    lateinit var entity: WrongTopicNewsetEntity
    val pageSize = 10
    /**
     * Defaults to the config's last sync time unless the "mId" extra overrides it, and it is sent
     * as the paper id when the answer page opens.
     */
    var sourceId = QbankConfig.instance.lastSyncTime
    var infoMap = HashMap<String, Any>()
    /**
     * Pages are 1-based, and page 1 is treated as the first load when choosing between full-screen
     * states and footer states.
     */
    var pageNum = 1
    /**
     * Set when a page beyond the first fails, so the next scroll or retry asks for the same
     * pageNum instead of incrementing it again.
     */
    private var pageFailed = false
    private lateinit var qbankWrongViewModel: WrongSetViewModel2

    private val listObserver = Observer<WrongTopicNewsetEntity> {
        onListChanged(it)
    }

    // Only updates addressed to this list (receiver 1) replace its content
    private fun onListChanged(it: WrongTopicNewsetEntity?) {
        if (1 == ListLiveDataManager.getInstance().mReceiver) {
            data.clear()
            // The incoming titles replace the current list completely rather than being appended,
            // and pageNum is taken from the manager so paging continues after the returned list.
            data.addAll(it!!.titles)
            entity = it
            pageNum = ListLiveDataManager.getInstance().mPageNum
            refreshAdapter()
            // Scrolls to the position equal to the number of titles, which is one past the last
            // title.
            smoothScrollToItem(newsetRv, it.titles.size)
        }
    }

    private val wrongObserver = Observer<WrongTopicNewsetEntity> {
        onEntityLoaded(it)
    }

    /**
     * A null result means the request failed, and an empty titles list means there is nothing more
     * to show. On page 1 either case fills the screen with the error view or the empty view, while
     * on later pages only the footer changes. For example, null on page 3 keeps the three loaded
     * pages and shows a network-error footer.
     */
    private fun onEntityLoaded(onPageLoaded: WrongTopicNewsetEntity?) {
        if (null == onPageLoaded) {
            if (pageNum > 1) {
                pageFailed = true
                netError.visibility = View.GONE
                backView.visibility = View.GONE
                WrongLoadingFooterUtils.showFooter(
                    activity,
                    newsetRv,
                    pageSize,
                    QbankWrongLoadingFooter.FooterStatus.NetWorkError,
                    mFooterClick
                )
            } else {
                netError.visibility = View.VISIBLE
                backView.visibility = View.VISIBLE
                (activity as QbankWrongTopicSetActivity).onClearAllDone()
            }
        } else if (onPageLoaded.titles.size != 0) {
            if (pageNum == 1) {
                (activity as QbankWrongTopicSetActivity).refreshMoreState()
            }
            // Results are appended, so earlier pages stay in the list and a full reload has to
            // clear data first.
            data.addAll(onPageLoaded.titles)
            entity = onPageLoaded
            notData.visibility = View.GONE
            backView.visibility = View.GONE
            newsetRv.visibility = View.VISIBLE
            refreshAdapter()
            WrongLoadingFooterUtils.updateFooterState(
                newsetRv,
                QbankWrongLoadingFooter.FooterStatus.Normal
            )
        } else {
            if (pageNum > 1) {
                notData.visibility = View.GONE
                backView.visibility = View.GONE
                WrongLoadingFooterUtils.showFooter(
                    activity,
                    newsetRv,
                    pageSize,
                    QbankWrongLoadingFooter.FooterStatus.TheEnd,
                    null
                )
            } else {
                notData.visibility = View.VISIBLE
                backView.visibility = View.VISIBLE
                (activity as QbankWrongTopicSetActivity).onClearAllDone()
            }
        }
    }

    private val deleteResultObserver = Observer<String> {
        onDeleteResult(it)
    }

    /**
     * Success is recognised only by an exact match with the fixed success string. Any other value,
     * including null, shows the failure toast.
     */
    private fun onDeleteResult(it: String?) {
        if (it == "删除成功") {
            // Unlike the remove, clear and cancel results, this success empties the list and shows
            // the empty state without requesting page 1 again.
            data.clear()
            try {
                rvAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            newsetRv.visibility = View.GONE
            netError.visibility = View.GONE
            notData.visibility = View.VISIBLE
            backView.visibility = View.VISIBLE
        } else {
            showToast("删除失败")
        }
    }


    private val removeResultObserver = Observer<String> {
        onRemoveResult(it)
    }

    private fun onRemoveResult(it: String?) {
        if (it == "删除成功") {
            data.clear()
            rvAdapter.notifyDataSetChanged()
            // After a successful removal the list restarts from page 1, so the remaining titles
            // are fetched fresh.
            pageNum = 1
            loadData4()
        } else {
            showToast("删除失败")
        }
    }


    private val clearResultObserver = Observer<String> {
        onClearResult(it)
    }

    private fun onClearResult(it: String?) {
        if (it == "删除成功") {
            data.clear()
            rvAdapter.notifyDataSetChanged()
            pageNum = 1
            loadData4()
        } else {
            showToast("删除失败")
        }
    }


    private val cancelResultObserver = Observer<String> {
        onCancelResult(it)
    }

    private fun onCancelResult(it: String?) {
        if (it == "删除成功") {
            data.clear()
            rvAdapter.notifyDataSetChanged()
            pageNum = 1
            loadData4()
        } else {
            showToast("删除失败")
        }
    }

    /**
     * Here is an example: if positions 3 to 8 are on screen and the target is 5, movePosition is 2
     * and the list scrolls by that child's top offset. A target outside 3 to 8 uses
     * smoothScrollToPosition instead.
     */
    private fun smoothScrollToItem(recyclerView: androidx.recyclerview.widget.RecyclerView, position: Int) {
        val firstItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        val lastItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
        if (position in firstItemPosition..lastItemPosition) {
            val movePosition = position - firstItemPosition
            if (movePosition in 0 until recyclerView.childCount) {
                val top = recyclerView.getChildAt(movePosition).top
                recyclerView.smoothScrollBy(0, top)
            }
        } else {
            recyclerView.smoothScrollToPosition(position)
        }
    }

    private fun onNetErrorClick(v: View) {
        // When the device is offline the error views stay visible, so a tap does nothing more
        // until a connection exists.
        if (NetworkUtils.isConnected()) {
            netError.visibility = View.GONE
            backView.visibility = View.GONE
            loadData4()
        } else {
            netError.visibility = View.VISIBLE
            backView.visibility = View.VISIBLE
        }
    }

    var mFooterClick: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Retries the current pageNum unchanged, because the failure already counted the
            // increment. The tap is ignored while offline.
            if (NetworkUtils.isConnected()) {
                WrongLoadingFooterUtils.showFooter(activity, newsetRv, pageSize, QbankWrongLoadingFooter.FooterStatus.Loading, null)
                loadData4()
            }
        }
    }


    private val adapterClickListener = object : OnIndexClickListener {
        override fun onClick(position: Int) {
            // Share the current list with the answer page before opening it
            ListLiveDataManager.getInstance().mReceiver = 2
            ListLiveDataManager.getInstance().mListLiveData.value =
                WrongTopicNewsetEntity(entity.titleCount, data)
            // The tapped title's id tells the answer page where to start, and -447 is the same
            // value passed to WrongTopicAdapter.
            if (data.isNotEmpty()) QbankLauncher(activity as Context, -447, -1)
                .setPaperId(sourceId.toString())
                .setClassInfo(infoMap)
                .setListPoint(type)
                .setSyncData(true)
                .setJumpTitleId(data[position]!!.titleId)
                .launchPage()
        }
    }

    private fun refreshAdapter() {
        rvAdapter.notifyDataSetChanged()
    }

    /**
     * Reads type, mId and info from the activity's intent extras, and any exception there is
     * printed while the defaults are kept. The manager is reset before this fragment starts
     * observing its list LiveData.
     */
    override fun initData2(bundle: Bundle?) {
        try {
            activity!!.apply {
                val extras = intent.extras
                extras?.let {
                    type = it.getInt("type", 0)
                    sourceId = it.getLong("mId", QbankConfig.instance.lastSyncTime)
                    if (null != it.getSerializable("info")) {
                        infoMap = it.getSerializable("info") as HashMap<String, Any>
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ListLiveDataManager.getInstance().resetData()
        ListLiveDataManager.getInstance().mListLiveData.observe(this, listObserver)
    }

    override fun createViewModel(): QbankBaseViewModel {
        // Scoped to the activity, so this fragment shares the view model with the activity. Each
        // observer is bound to this fragment's lifecycle.
        qbankWrongViewModel = ViewModelProviders.of(activity!!).get(WrongSetViewModel2::class.java)
        qbankWrongViewModel.apply {
            ctPage.observe(this@QbankNewsetWrongListFragment, wrongObserver)
            ctContent.observe(this@QbankNewsetWrongListFragment, deleteResultObserver)
            ctContent1.observe(this@QbankNewsetWrongListFragment, removeResultObserver)
            ctContent2.observe(this@QbankNewsetWrongListFragment, clearResultObserver)
            ctContent3.observe(this@QbankNewsetWrongListFragment, cancelResultObserver)
        }
        return qbankWrongViewModel
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    /**
     * Stores pageNum in the manager so that the answer page and onListChanged can pick up the
     * count. It also clears pageFailed, because a new request starts.
     */
    fun loadData4() {
        ListLiveDataManager.getInstance().mPageNum = pageNum
        pageFailed = false
        qbankWrongViewModel.loadCtPage(sourceId, pageNum, pageSize, type, infoMap)
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_wrong_newset
    }

    override fun initListener() {
        retry.setOnClickListener { onNetErrorClick(it) }
        newsetRv.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun onScrolledToEnd(view: View) {
                super.onScrolledToEnd(view)
                val footerState = WrongLoadingFooterUtils.getFooterState(newsetRv)
                // Returns early while a page is already loading or the end has been reached, so
                // repeated scroll events send no duplicate requests.
                if (footerState == QbankWrongLoadingFooter.FooterStatus.Loading
                    || footerState == QbankWrongLoadingFooter.FooterStatus.TheEnd
                ) {
                    return
                }
                if (NetworkUtils.isConnected()) {
                    // If the list holds fewer titles than one page, for example 7 of 10, no
                    // further page exists and paging stops.
                    if (data.size < pageSize) {
                        return
                    }
                    WrongLoadingFooterUtils.showFooter(activity, newsetRv, pageSize, QbankWrongLoadingFooter.FooterStatus.Loading, null)
                    // Only advances the page when the previous request did not fail. If page 3
                    // failed, pageNum stays at 3 for this attempt.
                    if (!pageFailed) {
                        pageNum += 1
                    }
                    loadData4()
                } else {
                    // Offline, the next page counts as failed, so the footer's retry loads it.
                    if (!pageFailed) {
                        pageNum += 1
                    }
                    pageFailed = true
                    WrongLoadingFooterUtils.showFooter(activity, newsetRv, pageSize, QbankWrongLoadingFooter.FooterStatus.NetWorkError, mFooterClick)
                }
            }
        })
    }

    override fun initView(view: View) {


        newsetRv = view.findViewById(R.id.qbank_wrong_newset_rv)
        newsetRv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        // The list must exist before the adapter is built because the adapter holds this instance.
        // loadData4 at the end needs qbankWrongViewModel already set by createViewModel.
        data = ArrayList()
        adapter = WrongTopicAdapter(data, -447, adapterClickListener)
        rvAdapter = FooterWrapperAdapter(adapter)
        newsetRv.adapter = rvAdapter
        notData = view.findViewById(R.id.qbank_not_data_wrong_set)
        netError = view.findViewById(R.id.qbank_net_error_wrong_set)
        backView = view.findViewById(R.id.qbank_fragment_back_view)
        retry = view.findViewById(R.id.qbank_status_retry)
        loadData4()
    }

    override fun loadData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        ListLiveDataManager.getInstance().apply {
            // When the manager reports a change, the list is discarded and reloaded from page 1,
            // and mPageNum is reset to match.
            if (isChange) {
                data.clear()
                rvAdapter.notifyDataSetChanged()
                pageNum = 1
                mPageNum = pageNum
                loadData4()
            }
        }
    }
}
