/*
 * Shows one user's posts in a paged, pull-to-refresh list and lets the owner delete them. initData
 * reads the uid and entry flag, then fetchTopics asks PostPresenterImpl for a page after
 * lastTopicId. The presenter answers through showTopics with the same status, which routes the
 * page to setupAdapter (first load), refreshData (replace all) or appendData (next page). Error
 * callbacks show a substitute screen only while the list is empty. Deletes go from onItemRemove to
 * the presenter, which calls showPage to drop the row.
 */
package com.evdanix.duiba.luntan.topiclist.ui.post.fragment

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evdanix.duiba.base_core.divider.RecyclerViewDividerDecoration
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.entity.TopicPublic
import com.evdanix.duiba.luntan.topiclist.ui.post.adapter.MyPostAdapter
import com.evdanix.duiba.luntan.topiclist.ui.post.presenter.PostPresenterImpl
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import app.topic.TopicListView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class PostFragment : BaseFragment(), TopicListView, MyPostAdapter.OnItemRemoveListener {
    companion object {
        /**
         * Cursor value for the first page; load-more also falls back to it when the adapter holds
         * no rows.
         */
        val initialTopicId: Long = 0
        /**
         * Held in the companion object, so every instance of this fragment shares it. appendData
         * reads the per-instance hasData to decide whether an empty page means an empty list.
         */
        var hasData: Boolean = false
        val simpleTag = javaClass.simpleName
        /**
         * These status codes travel to the presenter and come back unchanged in showTopics to pick
         * the handler.
         */
        val STATUS_REFRESH = 0
        val STATUS_LOAD_MORE = 1
        val STATUS_APPEND = 2
        /**
         * Argument key for the entered-from-center flag; a missing key reads as true.
         */
        var enteredKey = "persionCenterEntered"
            private set
        /**
         * Page size sent with every request.
         */
        var PAGE_SIZE = 20
            private set
        val appType = AppTypeHelper.APP_TYPE


    }

    private var adapter: MyPostAdapter? = null

    private var userId: Long = 0
    /**
     * Set true by a non-empty first load or refresh; appendData uses it to tell "no more pages"
     * from "nothing at all".
     */
    private var hasData: Boolean = false
    var TAG: String? = PostFragment::class.java.canonicalName
    var disposables = CompositeDisposable()
    /**
     * Paging cursor: the id of the last shown topic, so the next request continues after it.
     */
    var lastTopicId = initialTopicId
    var enteredFromCenter = true
    /**
     * Lazy, so the presenter is built on first use with the fragment's mContext.
     */
    val postPresenterImpl: PostPresenterImpl by lazy { PostPresenterImpl(mContext, this) }

    override fun showToast(toastString: String) {
        if (context != null) {
            ToastUtil.showToast(context, toastString)
        }
    }

    override fun onDetach2() {
        hideSubstitute()
    }

    override fun onNetworkError(throwable: Throwable) {
        // Rows already on screen stay visible and no substitute screen covers them.
        if ((adapter?.itemCount ?: 0) > 0) {
            return
        }
        // Retry re-runs initData, which re-reads the arguments and fetches with STATUS_REFRESH.
        showSubstitute(BaseSubstituteEnum.noNet) {
            hideSubstitute()
            initData()
        }
    }

    override fun onAttach2() {
        showSubstitute(BaseSubstituteEnum.loading)
    }

    override fun getContext2(): Context {
        return mContext
    }

    override fun hideLoading() {
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_post_refresh_layout)?.autoRefresh(0)
    }

    override fun onUnknownError(throwable: Throwable) {
        if ((adapter?.itemCount ?: 0) > 0) {
            return
        }
        showSubstitute(BaseSubstituteEnum.dataEmpty)
    }

    override fun showErrorToast(throwable: Throwable) {
        onServerError(throwable)
    }

    override fun onServerError(throwable: Throwable) {
        if ((adapter?.itemCount ?: 0) > 0) {
            return
        }
        // Retry also restarts the refresh indicator before reloading.
        showSubstitute(BaseSubstituteEnum.loadingFail) {
            hideSubstitute()
            view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_post_refresh_layout)?.autoRefresh(0)
            initData()
        }
    }

    override fun showEmpty() {
        // Ends the refresh indicator with no delay.
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_post_refresh_layout)?.finishRefresh(0)
    }

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        // clear disposes pending requests so no callback reaches a destroyed view, and keeps the
        // container usable if the view is recreated.
        disposables.clear()
        super.onDestroyView()
    }


    override fun initData() {
        // uid defaults to the logged-in user; without arguments the fragment shows that user's own
        // posts.
        arguments?.let {
            userId = it.getLong("uid", UserHelper.USERID.toLong())
            enteredFromCenter = it.getBoolean(enteredKey, true)
        } ?: run {
            userId = UserHelper.USERID.toLong()
            enteredFromCenter = true
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.fragment_mine_post_refresh_layout).l0(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.fragment_mine_post_refresh_layout).q(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.fragment_mine_post_refresh_layout).Y(false)

        fetchTopics(STATUS_REFRESH)
    }

    override fun initView() {
        setupLoadMore()
    }

    override fun click(view: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.lt_fragment_post
    }


    private fun setupAdapter(datas: List<TopicGeneral>) {
        // An empty first page leaves adapter null, so the error guards still treat the list as
        // empty.
        if (datas.size == 0) {
            showSubstitute(BaseSubstituteEnum.dataEmpty)
            return
        } else {
            hasData = true
        }


        // Each STATUS_REFRESH result builds a fresh adapter over the new list.
        adapter = MyPostAdapter(activity!!, datas)
        requireView().findViewById<RecyclerView>(R.id.fragment_mine_post_rv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.fragment_mine_post_rv).layoutManager = LinearLayoutManager(ApplicationHelper.mAppContext, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.fragment_mine_post_rv).itemAnimator = DefaultItemAnimator()
        // The count check keeps repeated setupAdapter calls from stacking a second divider.
        if (requireView().findViewById<RecyclerView>(R.id.fragment_mine_post_rv).itemDecorationCount == 0) requireView().findViewById<RecyclerView>(R.id.fragment_mine_post_rv).addItemDecoration(RecyclerViewDividerDecoration(DensityUtils.dip2px(ApplicationHelper.mAppContext, 0.5f), ContextCompat.getColor(ApplicationHelper.mAppContext, R.color.bang_color3)))
        Log.d(TAG, "判断条件" + "$enteredFromCenter" + "uid" + "${userId.toInt()}" + "UserHelper.USERID" + UserHelper.USERID)
        // Delete is wired only for the owner entering from the center, e.g. uid 42 with USERID 42;
        // viewing uid 7 shows no delete.
        if (enteredFromCenter && (userId.toInt() == UserHelper.USERID.toInt())) {
            adapter?.setRemoveClickListener(this)
        }
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Rows must be TopicPublic at runtime for this cast; the id and cover url open the
                // detail screen.
                adapter?.let {
                    (it.data[i] as TopicPublic).run {
                        //跳转到帖子详情
                        TopicDetailActivity.start(context, id, null, getTopicCoverUrl())
                    }
                }


            }

        })
    }

    override fun onItemRemove(tid: Long, position: Int) {
        // The presenter does the delete and calls showPage with the same position; the host
        // activity must be an RxAppCompatActivity.
        postPresenterImpl.handlePostAction(position, userId, tid, activity as RxAppCompatActivity)

    }

    override fun showPage(position: Int) {
        // Removing the last row sends itemCount 0 through onUnknownError, which then shows the
        // empty screen.
        adapter?.removeItem(position)
        if ((adapter?.itemCount ?: 0) == 0) {
            onUnknownError(throwable = Throwable("adapter itemCount is 0"))
        }
        ToastUtil.showToast(context, "删除成功！")
    }

    private fun setupLoadMore() {
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_post_refresh_layout)?.setOnLoadMoreListener {
            // With rows ids 105, 98, 91 the cursor becomes 91; a null adapter leaves the cursor
            // unchanged.
            adapter?.data?.let {
                if (it.isEmpty()) {
                    lastTopicId = initialTopicId
                } else {
                    lastTopicId = (it[it.size - 1] as TopicGeneral).id

                }
            }

            fetchTopics(STATUS_APPEND)


        }
    }


    private fun fetchTopics(status: Int) {
        // Offline, the load-more spinner is stopped and the network error path runs without any
        // request.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_post_refresh_layout)?.finishLoadMore()
            onNetworkError(throwable = Throwable("no net"))
            return
        }


        postPresenterImpl.loadPosts(status, userId, lastTopicId, PAGE_SIZE, appType)
    }


    override fun showTopics(status: Int, datas: List<TopicGeneral>?) {
        // A null page only matters for STATUS_APPEND, where the spinner must still be stopped;
        // null refresh results change nothing.
        datas?.let {
            if (status == STATUS_REFRESH) {
                setupAdapter(datas)

            } else if (status == STATUS_LOAD_MORE) {
                refreshData(datas)
            } else if (status == STATUS_APPEND) {
                appendData(datas)

            }
        } ?: run {
            if (status == STATUS_REFRESH) {
            } else if (status == STATUS_LOAD_MORE) {
            } else if (status == STATUS_APPEND) {
                view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_post_refresh_layout)?.finishLoadMore()
            }
        }
    }

    private fun refreshData(datas: List<TopicGeneral>) {
        // An empty refresh clears the rows and resets hasData so later empty pages show the empty
        // screen.
        if (datas.isEmpty()) {
            showSubstitute(BaseSubstituteEnum.dataEmpty)
            hasData = false
            adapter?.clearData()
        } else {
            hasData = true
            adapter?.replaceData(datas)
        }
    }

    private fun appendData(datas: List<TopicGeneral>) {
        // An empty page always toasts "no more data"; the empty screen appears only if nothing was
        // ever loaded.
        if (datas.isEmpty()) {
            //1  this page has no more data
            //2  this page has no data and page has no data before
            if (!hasData) {
                showSubstitute(BaseSubstituteEnum.dataEmpty)
            }
            ToastUtil.showToast(activity, getString(R.string.duia_base_no_more_data))
        } else {
            // Hides any substitute left from an earlier empty or error state before adding rows.
            hideSubstitute()
            adapter?.addData(datas)

        }
        // Runs on both branches so the load-more indicator always stops.
        view?.findViewById<SmartRefreshLayout>(R.id.fragment_mine_post_refresh_layout)?.finishLoadMore()
    }


}
