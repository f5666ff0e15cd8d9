/*
 * Shows a paged list of collected titles and keeps it in step with a detail screen that is opened
 * from it. loadData3 asks the activity-scoped WrongSetViewModel2 for page pageNum. The reply
 * arrives on scPage and goes to resultObserver, which appends it or shows the empty, error or end
 * state. The pageFailed flag is shared by the scroll listener, resultObserver and loadData3 so
 * that a failed page is asked for again instead of being skipped. ListLiveDataManager carries the
 * whole list and its page number to and from the launched page, and the mReceiver field tells each
 * side whose post it is.
 */
package com.evdanix.qbank.ui.wrongset.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.evdanix.qbank.ui.wrongset.QbankCollectSetActivity
import com.evdanix.qbank.ui.wrongset.view.QbankWrongLoadingFooter.FooterStatus
import com.evdanix.qbank.ui.wrongset.viewmodel.WrongSetViewModel2
import com.evdanix.qbank.utils.WrongLoadingFooterUtils

class QbankNewsetCollectListFragment : QbankBaseFragment() {

    //当前页数
    var pageNum = 1
    //每页请求试题数量
    val pageSize = 10
    //后续页加载失败，尚未重新请求
    private var pageFailed = false

    /**
     * Replaced by the "mId" extra when present, and sent both to loadScPage and to QbankLauncher
     * as the paper id.
     */
    var subjectId = QbankConfig.instance.lastSyncTime
    var type = 0

    private lateinit var qbankWrongViewModel: WrongSetViewModel2
    lateinit var data: ArrayList<TitleEntity>

    lateinit var newsetRv : RecyclerView
    lateinit var notData : View
    lateinit var netError : ConstraintLayout
    lateinit var retry : TextView
    lateinit var backView : View

    lateinit var adapter: WrongTopicAdapter
    lateinit var rvAdapter: FooterWrapperAdapter
    /**
     * Only assigned when a non-empty page or a listObserver update arrives, so itemClickListener
     * needs one of those to have happened first.
     */
    lateinit var entity : WrongTopicNewsetEntity

    var info: HashMap<String, Any> = HashMap()

    override fun getEmptyLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun initData2(savedInstanceState: Bundle?) {
        try {
            // Any failure here, such as a missing activity or a bad cast, is printed and the
            // defaults above are kept.
            val bundle = activity!!.intent.extras
            if (bundle != null) {
                type = bundle.getInt("type", 0)
                subjectId = bundle.getLong("mId", QbankConfig.instance.lastSyncTime)
                if (bundle.getSerializable("info") != null) {
                    this.info = bundle.getSerializable("info") as HashMap<String, Any>
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The shared manager is reset first, then observed through listObserver for this
        // fragment's lifecycle.
        ListLiveDataManager.getInstance().resetData()
        ListLiveDataManager.getInstance().mListLiveData.observe(this, listObserver)
    }

    override fun loadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_wrong_newset
    }

    override fun initListener() {

        retry.setOnClickListener {
            if(NetworkUtils.isConnected()){
                //网络恢复
                netError.visibility = View.GONE
                backView.visibility = View.GONE
                loadData3()
            }else{
                //网络不可用
                netError.visibility = View.VISIBLE
                backView.visibility = View.VISIBLE
            }
        }

        newsetRv.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun onScrolledToEnd(currentView: View) {
                super.onScrolledToEnd(currentView)
                // While a page is loading or the end has been reached, scrolling must not start
                // another request.
                val state = WrongLoadingFooterUtils.getFooterState(newsetRv)
                if (state === FooterStatus.Loading || state === FooterStatus.TheEnd) {
                    return
                }
                if (NetworkUtils.isConnected()) {
                    // The list holds fewer items than one page, so the first page was already
                    // short and there is nothing more to load. For example, 7 items stops here,
                    // but 20 items goes on, and the end is found later through an empty page.
                    if (data.size < pageSize) {
                        //暂无更多数据
                        return
                    }
                    //加载更多数据
                    WrongLoadingFooterUtils.showFooter(activity, newsetRv, pageSize, FooterStatus.Loading, null)
                    // pageNum is raised before the call because loadData3 reads it to choose the
                    // page. After a failed page it stays, so the same page is asked for again.
                    if (!pageFailed) {
                        ++pageNum
                    }
                    loadData3()
                } else {
                    // Offline, the next page counts as failed, so the footer's retry loads it.
                    if (!pageFailed) {
                        ++pageNum
                    }
                    pageFailed = true
                    WrongLoadingFooterUtils.showFooter(activity,newsetRv, pageSize, FooterStatus.NetWorkError, mFooterClick)
                }
            }

        })

    }


    override fun initView(view: View) {
        data = ArrayList()
        newsetRv = view.findViewById(R.id.qbank_wrong_newset_rv)
        newsetRv.layoutManager = LinearLayoutManager(activity)
        // The same -445 is passed to QbankLauncher when an item is clicked.
        adapter = WrongTopicAdapter(data,-445,itemClickListener)
        // Wraps the list adapter so the loading footer can be drawn below it, which is why
        // refreshes go through rvAdapter.
        rvAdapter = FooterWrapperAdapter(adapter)
        newsetRv.adapter = rvAdapter

        notData = view.findViewById(R.id.qbank_not_data_wrong_set)
        netError = view.findViewById(R.id.qbank_net_error_wrong_set)
        retry = view.findViewById(R.id.qbank_status_retry)
        backView = view.findViewById(R.id.qbank_fragment_back_view)

        // Starts the first request. It relies on qbankWrongViewModel having already been set by
        // createViewModel.
        loadData3()
    }

    override fun createViewModel(): QbankBaseViewModel {
        // Scoped to the activity, so this fragment shares the ViewModel, and its delete results,
        // with anything else in the same activity.
        qbankWrongViewModel = ViewModelProviders.of(activity!!).get(WrongSetViewModel2::class.java)
        qbankWrongViewModel.scPage.observe(this,resultObserver)
        qbankWrongViewModel.scContent.observe(this,emptyDeleteObserver)
        qbankWrongViewModel.scContent1.observe(this,deleteObserver)
        qbankWrongViewModel.scContent2.observe(this,batchDeleteObserver)
        qbankWrongViewModel.scContent3.observe(this,clearDeleteObserver)
        return qbankWrongViewModel
    }

    override fun onDestroyView(){
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // When the manager reports a change, the list is rebuilt from page 1 and does not keep the
        // pages already loaded.
        if(ListLiveDataManager.getInstance().isChange){
            data.clear()
            pageNum = 1
            ListLiveDataManager.getInstance().mPageNum = pageNum
            loadData3()
        }

    }

    /**
     * rvAdapter刷新
     * */
    private fun refreshAdapter(){
        rvAdapter.notifyDataSetChanged()
    }

    /**
     * 数据加载
     * */
    fun loadData3(){
        // Mirrors the page number into the manager, which listObserver later reads back. Clearing
        // pageFailed here marks the retry as started.
        ListLiveDataManager.getInstance().mPageNum = pageNum
        pageFailed = false
        qbankWrongViewModel.loadScPage(subjectId,pageNum,pageSize,type,info)
    }

    private val resultObserver = Observer<WrongTopicNewsetEntity?>{

        // A null result is a failed load. On a later page only the footer turns into a retry
        // button; on page 1 the full-screen network error is shown.
        if (it == null) {
            if (pageNum > 1) {
                //网络异常
                netError.visibility = View.GONE
                backView.visibility = View.GONE
                pageFailed = true
                //改变底部样式并允许点击底部
                WrongLoadingFooterUtils.showFooter(activity, newsetRv, pageSize, FooterStatus.NetWorkError, mFooterClick)
                return@Observer
            } else {
                //网络异常
                netError.visibility = View.VISIBLE
                backView.visibility = View.VISIBLE
            }
        } else {
            // A non-empty page is appended to data, re-enables the activity's close button on page
            // 1, and resets the footer to Normal.
            if (it.titles.size != 0) {
                if (pageNum == 1) {
                    (activity as QbankCollectSetActivity).enableCloseButton()
                }
                data.addAll(it.titles)
                entity = it

                notData.visibility = View.GONE
                backView.visibility = View.GONE
                newsetRv.visibility = View.VISIBLE
                rvAdapter.notifyDataSetChanged()
                WrongLoadingFooterUtils.updateFooterState(newsetRv, FooterStatus.Normal)
                return@Observer
            } else {
                // An empty later page means the end of the list and shows the TheEnd footer. An
                // empty page 1 shows the empty view.
                if (pageNum > 1) {
                    //隐藏空布局
                    notData.visibility = View.GONE
                    backView.visibility = View.GONE
                    //请求数据量为零，不再加载，显示尾部
                    WrongLoadingFooterUtils.showFooter(activity, newsetRv, pageSize, FooterStatus.TheEnd, null)
                    return@Observer
                } else {
                    notData.visibility = View.VISIBLE
                    backView.visibility = View.VISIBLE
                }

            }

        }

        // 仅在第一页无数据或加载失败时执行
        (activity as QbankCollectSetActivity).disableCloseButton()

    }

    /**
     * 全部删除
     * */
    private val emptyDeleteObserver = Observer<String?> {
        // After deleting everything the empty view is shown directly, with no reload.
        if("删除成功" == it){
            data.clear()
            try {
                rvAdapter.notifyDataSetChanged()
            }catch (e: Exception){
                e.printStackTrace()
            }
            newsetRv.visibility = View.GONE
            netError.visibility = View.GONE
            notData.visibility = View.VISIBLE
            backView.visibility = View.VISIBLE
        }else{
            showToast("删除失败")
        }
    }

    /**
     * 删除
     * */
    private val deleteObserver = Observer<String?>{
        // After a successful single delete the list is cleared and reloaded from page 1, so every
        // page loaded before is fetched again.
        if("删除成功" == it){
            data.clear()
            rvAdapter.notifyDataSetChanged()
            pageNum = 1
            loadData3()
        }else{
            showToast("删除失败")
        }
    }

    /**
     * Handles batch deletes the same way: clear, then reload from page 1.
     */
    private val batchDeleteObserver = Observer<String?>{
        if("删除成功" == it){
            data.clear()
            rvAdapter.notifyDataSetChanged()
            pageNum = 1
            loadData3()
        }else{
            showToast("删除失败")
        }
    }

    /**
     * Handles this clear result the same way: clear, then reload from page 1.
     */
    private val clearDeleteObserver = Observer<String?>{
        if("删除成功" == it){
            data.clear()
            rvAdapter.notifyDataSetChanged()
            pageNum = 1
            loadData3()
        }else{
            showToast("删除失败")
        }
    }


    /**
     * LiveData 数据更新
     * */
    private val listObserver : Observer<WrongTopicNewsetEntity> = Observer {

        // Only posts marked 1 are applied. itemClickListener marks its own post 2, so this
        // fragment ignores the list it just sent out. The list is replaced as a whole and pageNum
        // is taken from the manager, so later scrolling continues after the last page reached
        // there.
        if (1 == ListLiveDataManager.getInstance().mReceiver) {
            data.clear()
            data .addAll(it.titles)
            entity = it
            pageNum = ListLiveDataManager.getInstance().mPageNum
            rvAdapter.notifyDataSetChanged()

            // The position is the number of titles received, not an index chosen by the user.
            scrollToPosition(newsetRv, it.titles.size)
        }
    }

    /**
     * RecyclerView 移动到当前位置
     *
     * @param mRecyclerView
     * @param position
     */
    private fun scrollToPosition(mRecyclerView: RecyclerView, position: Int) {
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))
        // The target is compared with the first and last attached children. Off-screen targets use
        // smoothScrollToPosition.
        if (position < firstItem) {
            //第一种可能:跳转位置在第一条可见位置之前
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            //第二种可能:跳转位置在第一条可见位置之后
            val movePosition = position - firstItem
            // For an on-screen target the view scrolls by that child's top so it lands at the top.
            // For example, with positions 5 to 12 visible and a target of 8, child 3 is used.
            if (movePosition >= 0 && movePosition < mRecyclerView.childCount) {
                val top = mRecyclerView.getChildAt(movePosition).top
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            //第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position)
        }
    }


    private val  itemClickListener = object : OnIndexClickListener {
        override fun onClick(index: Int) {
            // Marks the post as outgoing so this fragment's own listObserver skips it.
            ListLiveDataManager.getInstance().mReceiver = 2
            // Sends the full loaded list with the last page's titleCount, so the launched page can
            // sync with what is already loaded here.
            val entity = WrongTopicNewsetEntity(this@QbankNewsetCollectListFragment.entity.titleCount, this@QbankNewsetCollectListFragment.data)

            ListLiveDataManager.getInstance().mListLiveData.value = entity

            QbankLauncher(activity as Context, -445, -1)
                    .setPaperId(subjectId.toString())
                    .setClassInfo(info)
                    .setListPoint(type)
                    .setSyncData(true)
                    .setJumpTitleId(data[index]!!.titleId)
                    .launchPage()
        }
    }

    /**
     * Retries only when online; offline, a tap does nothing and the footer stays in its error
     * state.
     */
    var mFooterClick = View.OnClickListener {
        if (NetworkUtils.isConnected()) {
            //改变底部样式
            WrongLoadingFooterUtils.showFooter(activity, newsetRv, pageSize, FooterStatus.Loading, null)
            //重试
            loadData3()
        }
    }


}
