/*
 * Shows a paged list of wrong-answer titles from an activity-scoped WrongSetViewModel2 and keeps
 * it in step with other screens through the ListLiveDataManager singleton. initView builds the
 * RecyclerView and requests page 1 through loadData5. Each page arrives on ctPageAppend, and
 * onEntityLoaded appends it, switches the empty, error and list views and sets the footer state.
 * Scrolling to the end advances mPageNum and requests the next page, while pageFailed holds a
 * failed page number so it can be retried. Deletion results reset the list or show the empty view,
 * and a title click publishes the current list to the manager before launching the answer page.
 */
package com.evdanix.qbank.ui.wrongset.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

class QbankRandomWrongListFragment : QbankBaseFragment() {

    lateinit var newsetRv: RecyclerView
    lateinit var notData: View
    lateinit var netError: View
    lateinit var retry: TextView
    lateinit var backView: View
    lateinit var adapter: WrongTopicAdapter
    lateinit var data: ArrayList<TitleEntity>
    lateinit var rvAdapter: FooterWrapperAdapter
    private lateinit var qbankWrongViewModel:WrongSetViewModel2
    lateinit var entity: WrongTopicNewsetEntity
    /**
     * Used both as the requested page size and as the minimum item count before an online scroll
     * to the end may request another page, so a first page with fewer than 10 titles never loads
     * more.
     */
    val mPageSize = 10;
    /**
     * 1-based number of the last requested page; reset to 1 on every reload from scratch and
     * overwritten by the manager's page number in onEntityChanged.
     */
    var mPageNum = 1;
    /**
     * True while the page at mPageNum has failed, so the next scroll or retry requests the same
     * number instead of advancing; loadData5 clears it.
     */
    private var pageFailed = false
    /**
     * Class info read from the intent's "info" extra, sent with every page request and passed to
     * the launcher.
     */
    var info = HashMap<String, Any>()
    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_wrong_newset
    }


    /**
     * Handles the ctContent1 result: on the success text the list is emptied and reloaded from
     * page 1, otherwise a failure toast is shown.
     */
    private fun onRemoveAllResult(s: String?) {
        // Only an exact match with the success text counts; null or any other message falls
        // through to the toast.
        if (s ==  "删除成功" ) {
            data.clear()
            rvAdapter.notifyDataSetChanged()
            // The page number goes back to 1 before loadData5 so the reload starts with the first
            // page of the shortened list.
            mPageNum = 1
            loadData5()
        } else {
            showToast("删除失败")
        }
    }

    /**
     * Same handling as onRemoveAllResult, for the ctContent3 result.
     */
    private fun onRemoveSingleResult(s: String?) {
        if (s ==  "删除成功" ) {
            data.clear()
            rvAdapter.notifyDataSetChanged()
            mPageNum = 1
            loadData5()
        } else {
            showToast("删除失败")
        }
    }
    /**
     * Same handling again, for the ctContent2 result.
     */
    private fun onDeleteOneResult(s: String?) {
        if (s == "删除成功") {
            data.clear()
            rvAdapter.notifyDataSetChanged()
            mPageNum = 1
            loadData5()
        } else {
            showToast("删除失败")
        }
    }


    /**
     * @param mRecyclerView RecyclerView实例
     * @param position      要跳转的项
     */
    private fun scrollToPositionSmooth(mRecyclerView: RecyclerView, position: Int) {
        //第一个可见位置
        val firstItemPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        //可见项总数
        val visibleItemCount = mRecyclerView.childCount
        //最后一个可见位置
        val lastItemPosition =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))

        // Picks one of three cases by where the target sits relative to the visible children:
        // targets above or below the screen use smoothScrollToPosition, and on-screen targets are
        // scrolled by offset.
        if (position < firstItemPosition) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition,可以流畅滑动
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItemPosition) { // 跳转位置在 firstItem之后，lastItem之前 (屏幕中)
            val movePosition = position - firstItemPosition
            if (movePosition in 0 until visibleItemCount) {
                //移动到指定位置
                val top = mRecyclerView.getChildAt(movePosition).top
                // Scrolling by the child's top offset moves the target to the top edge; with first
                // visible 5 and target 7, movePosition is 2, and if that child's top is 240 px the
                // list scrolls up 240 px.
                mRecyclerView.smoothScrollBy(0, top)

            }
        } else { // 如果要跳转的位置在lastItem 之后，（滑出屏幕的情况）
            mRecyclerView.smoothScrollToPosition(position)
        }
    }


    /**
     * Retry on the full-screen error: only with a connected network are the overlay views hidden
     * and mPageNum requested again; otherwise they stay shown.
     */
    private fun onNetRetryClick(view: View) {
        if (NetworkUtils.isConnected()) {
            netError.visibility = View.GONE
            backView.visibility = View.GONE
            loadData5()
        } else {
            netError.visibility = View.VISIBLE
            backView.visibility = View.VISIBLE
        }
    }

    /**
     * Footer retry: shows the Loading footer and requests mPageNum again, which after a failure is
     * still the failed page; does nothing while offline.
     */
    private fun onFooterRetryClick(view: View) {
        if (NetworkUtils.isConnected()) {
            WrongLoadingFooterUtils.showFooter(
                activity,
                newsetRv,
                mPageSize,
                QbankWrongLoadingFooter.FooterStatus.Loading,
                null
            )
            loadData5()
        }
    }

    /**
     * Receives list snapshots shared through ListLiveDataManager.
     */
    private val listObserver = Observer<WrongTopicNewsetEntity?> { entity-> onEntityChanged(entity) }
    private val clearAllObserver = Observer<String> { s -> onClearAllResult(s) }

    var mFooterClick = View.OnClickListener { v -> onFooterRetryClick(v) }
    /**
     * Receives each requested page from the ViewModel's ctPageAppend.
     */
    private val pageObserver = Observer<WrongTopicNewsetEntity?> { entity -> onEntityLoaded(entity) }

    private fun refreshAdapter() {
        rvAdapter.notifyDataSetChanged()
    }

    /**
     * Handles a page result in five cases: null on a later page marks it failed and shows the
     * NetWorkError footer with retry; null on page 1 shows the full-screen error; titles are
     * appended and the footer returns to Normal; an empty later page shows TheEnd; an empty page 1
     * shows the no-data view.
     */
    private fun onEntityLoaded(entity: WrongTopicNewsetEntity?) {
        if (entity == null) {
            // A null result on page 2 or later keeps the loaded titles visible and changes only
            // the footer.
            if (mPageNum > 1) {
                pageFailed = true
                netError.visibility = View.GONE
                backView.visibility = View.GONE
                WrongLoadingFooterUtils.showFooter(
                    activity,
                    newsetRv,
                    mPageSize,
                    QbankWrongLoadingFooter.FooterStatus.NetWorkError,
                    mFooterClick
                )
            } else {
                netError.visibility = View.VISIBLE
                backView.visibility = View.VISIBLE
                (activity as QbankWrongTopicSetActivity).onClearAllDone()
            }
        } else {
            if (entity.titles.size != 0) {
                // The host activity must be a QbankWrongTopicSetActivity; otherwise this cast
                // throws.
                if (mPageNum == 1) (activity as QbankWrongTopicSetActivity).refreshMoreState()
                // Titles are appended to the list the adapter holds, so pages build up in the
                // order they arrive.
                data.addAll(entity.titles)
                // The latest page entity is kept for its titleCount, which the click listener
                // sends along.
                this@QbankRandomWrongListFragment.entity = entity
                notData.visibility = View.GONE
                backView.visibility = View.GONE
                newsetRv.visibility = View.VISIBLE
                refreshAdapter()
                WrongLoadingFooterUtils.updateFooterState(
                    newsetRv,
                    QbankWrongLoadingFooter.FooterStatus.Normal
                )
            } else {
                if (mPageNum > 1) {
                    notData.visibility = View.GONE
                    backView.visibility = View.GONE
                    WrongLoadingFooterUtils.showFooter(
                        activity,
                        newsetRv,
                        mPageSize,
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
    }

    /**
     * Applies a published list only when mReceiver is 1. The click listener sets it to 2 before
     * publishing, so this fragment ignores its own publication. The list is replaced and the page
     * number is taken from the manager, so later paging continues after it. The view then scrolls
     * to the count of received titles.
     */
    private fun onEntityChanged(entity: WrongTopicNewsetEntity?) {
        if (1 == ListLiveDataManager.getInstance().mReceiver) {
            data.clear()
            data.addAll(entity!!.titles)
            this@QbankRandomWrongListFragment.entity = entity
            mPageNum = ListLiveDataManager.getInstance().mPageNum
            refreshAdapter()
            scrollToPositionSmooth(newsetRv, entity.titles.size)
        }
    }

    /**
     * Handles the ctContent result: on success the whole list is emptied and the no-data view is
     * shown without any reload.
     */
    private fun onClearAllResult(s: String?) {
        if (s == "删除成功") {
            data.clear()
            // A failure in the adapter refresh is printed and ignored, so the view switches below
            // still run.
            try {
                refreshAdapter()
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

    var type = 0
    /**
     * Paper id used in page requests and by the launcher; it is QbankConfig.lastSyncTime unless
     * the intent carries an "mId" extra.
     */
    var mId = QbankConfig.lastSyncTime

    /**
     * Reads type, mId and info from the activity's intent extras; any exception there is printed
     * and the defaults stay.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        try {
            val bundle = activity!!.intent.extras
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

        // The shared manager is reset before observing, and the observer is bound to this
        // fragment's lifecycle.
        ListLiveDataManager.getInstance().resetData()
        ListLiveDataManager.getInstance().mListLiveData.observe(this,listObserver)

    }

    override fun createViewModel(): QbankBaseViewModel {
        // Scoped to the activity, so this ViewModel and its LiveData are shared with everything
        // using that scope. It must be set here before initView calls loadData5, because reading
        // an unset lateinit field throws.
        qbankWrongViewModel=ViewModelProviders.of(activity!!).get(WrongSetViewModel2::class.java)
        qbankWrongViewModel.ctPageAppend.observe(this, pageObserver)
        qbankWrongViewModel.ctContent.observe(this,clearAllObserver)
        qbankWrongViewModel.ctContent1.observe(this,deleteAllObserver)
        qbankWrongViewModel.ctContent2.observe(this,deleteOneObserver)
        qbankWrongViewModel.ctContent3.observe(this,deleteSingleObserver)
        return qbankWrongViewModel
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    private val deleteAllObserver =
        Observer<String> { s -> onRemoveAllResult(s) }

    private val deleteSingleObserver=Observer<String> { s -> onRemoveSingleResult(s) }
    private val deleteOneObserver =
        Observer<String> { s -> onDeleteOneResult(s) }



    /**
     * Publishes the requested page number to the manager, clears pageFailed and asks the ViewModel
     * for that page; the result comes back through pageObserver.
     */
    fun loadData5() {
        ListLiveDataManager.getInstance().mPageNum = mPageNum
        pageFailed = false
        qbankWrongViewModel.loadCtPageAppend(mId, mPageNum, mPageSize, type, info)
    }

    override fun initListener() {
        retry.setOnClickListener { v -> onNetRetryClick(v) }
        newsetRv.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun onScrolledToEnd(view: View) {
                super.onScrolledToEnd(view)
                val state = WrongLoadingFooterUtils.getFooterState(newsetRv)
                // No request is made while a page is loading or after TheEnd, so repeated
                // end-of-scroll callbacks during a load send no second request.
                if (state == QbankWrongLoadingFooter.FooterStatus.Loading || state == QbankWrongLoadingFooter.FooterStatus.TheEnd) {
                    //不做操作
                } else {
                    if (NetworkUtils.isConnected()) {
                        // While connected, fewer than mPageSize items means scrolling requests no
                        // further page.
                        if (data.size >= mPageSize) {
                            WrongLoadingFooterUtils.showFooter(
                                activity,
                                newsetRv,
                                mPageSize,
                                QbankWrongLoadingFooter.FooterStatus.Loading,
                                null
                            )
                            // Example: page 2 failed, so mPageNum is 2 and pageFailed is true; the
                            // next scroll requests page 2 again rather than 3.
                            if (!pageFailed) {
                                mPageNum++
                            }
                            loadData5()
                        }
                    } else {
                        // Offline, the next page counts as failed, so the footer's retry loads it.
                        if (!pageFailed) {
                            mPageNum++
                        }
                        // Marking the page failed stops a second offline scroll from advancing
                        // past it.
                        pageFailed = true
                        WrongLoadingFooterUtils.showFooter(
                            activity,
                            newsetRv,
                            mPageSize,
                            QbankWrongLoadingFooter.FooterStatus.NetWorkError,
                            mFooterClick
                        )
                    }
                }
            }
        })
    }

    /**
     * Wraps the title adapter in FooterWrapperAdapter so footer states can show below the list,
     * then requests the first page.
     */
    override fun initView(v: View) {
        newsetRv = v.findViewById(R.id.qbank_wrong_newset_rv)
        newsetRv.layoutManager = LinearLayoutManager(activity)
        data = ArrayList()
        adapter = WrongTopicAdapter(data, -447, onIndexClickListener)
        rvAdapter = FooterWrapperAdapter(adapter)
        newsetRv.adapter = rvAdapter
        notData = v.findViewById(R.id.qbank_not_data_wrong_set)
        netError = v.findViewById(R.id.qbank_net_error_wrong_set)
        backView = v.findViewById(R.id.qbank_fragment_back_view)
        retry = v.findViewById(R.id.qbank_status_retry)
        loadData5()
    }

    override fun loadData() {

    }

    /**
     * On a title click, sets mReceiver to 2 and publishes the kept entity's titleCount with the
     * current list. If the list has titles, it then launches the answer page at the clicked title
     * with the same paper id, class info and type.
     */
    private val onIndexClickListener: OnIndexClickListener = object : OnIndexClickListener {
        override fun onClick(position: Int) {
            ListLiveDataManager.getInstance().mReceiver =
                2
            val entity = WrongTopicNewsetEntity(this@QbankRandomWrongListFragment.entity.titleCount,data)
            ListLiveDataManager.getInstance().mListLiveData.value = entity
            if (data.isNotEmpty()) {
                QbankLauncher(activity!!, -447, -1)
                    .setPaperId(mId.toString() + "")
                    .setClassInfo(info)
                    .setListPoint(type)
                    .setSyncData(true)
                    .setJumpTitleId(data[position]!!.titleId)
                    .launchPage()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * When the manager reports isChange, the list is cleared and reloaded from page 1, and the
     * manager's page number is reset to match.
     */
    override fun onResume() {
        super.onResume()
        if (ListLiveDataManager.getInstance().isChange) {
            data.clear()
            refreshAdapter()
            mPageNum=1
            ListLiveDataManager.getInstance().mPageNum = mPageNum
            loadData5()
        }
    }



}
