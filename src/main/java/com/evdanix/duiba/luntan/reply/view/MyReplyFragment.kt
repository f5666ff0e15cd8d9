/*
 * Shows the user's replies in a refreshable list and handles deleting one reply or all of them.
 * Every load goes through requestList with one of three state codes, and the result comes back in
 * handleListResult, which passes it to handleFirstLoad, onRefreshLoaded or appendData. Paging uses
 * a cursor: refresh resets it to zero, and load-more sets it to the id of the last item in the
 * adapter. The adapter is created on the first non-empty result and reused after that, and
 * dataLoaded records whether a list is showing so empty results pick the right placeholder.
 */
package com.evdanix.duiba.luntan.reply.view

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.duiba.base_core.divider.RecyclerViewDividerDecoration
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.kt.ext.HttpApiWrongState
import com.evdanix.duiba.base_core.kt.ext.setHttpApiFailureCause
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.utils.ConfirmDialogs as DialogUtils
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.reply.MyReplyActivity
import com.evdanix.duiba.luntan.reply.adapter.ReplyMeAdapter
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe
import com.evdanix.duiabang.sku.presenter.TopicReplyPresenter
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.ToastUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import duia.lorlevia.login.core.helper.LoginUserInfoHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.lt_fragment_my_reply.*

class MyReplyFragment : BaseFragment(), ReplyListView, ReplyMeAdapter.ActionListener {
    // Null until the first non-empty result arrives, so every later access uses safe calls.
    private var adapter: ReplyMeAdapter? = null

    // Set when the delete-all dialog is confirmed and cleared by onDeleteAllSuccess or
    // resetDeleting; while it is set, showDeleteConfirm refuses to open a second dialog.
    var deleting = false

    companion object {
        val startCursor = 0L
        /**
         * Number of items asked for in each request, sent together with the cursor.
         */
        var pageSize = 20

        /**
         * State codes passed to requestList; handleListResult uses the code it receives to decide
         * how to apply the result.
         */
        val STATUS_LOAD_FIRST = 0
        var STATUS_REFRESH = 1
        var STATUS_LOAD_MORE = 2

        val appType = AppTypeHelper.APP_TYPE

        val className = MyReplyFragment::class.java.name

        /**
         * Kept in the companion, so all instances share it; it becomes true once a non-empty list
         * is in the adapter.
         */
        var dataLoaded = false
    }

    // Paging position sent with each request: 0 for the first page, otherwise the id of the last
    // loaded item.
    var cursor = startCursor

    // Holds the subscriptions the presenter hands over through addDisposable; cleared in
    // onDestroyView.
    var disposables = CompositeDisposable()

    private fun handleFirstLoad(data: MutableList<TopicGeneralRelyMe>?) {
        // A null or empty first page is turned into a no-info failure, so onEmpty shows the empty
        // placeholder instead of an empty list.
        if (data == null || data.size == 0) {
            onEmpty(Throwable().apply {
                setHttpApiFailureCause(HttpApiWrongState.FAILURE_CAUSE_NO_INFO)
            })
        } else {
            initAdapter(data)
        }
    }

    private fun requestList(state: Int) {
        // All three states read the same cursor field, so callers must set it before calling this.
        replyPresenterImpl.recordPlayTime(state, LoginUserInfoHelper.getInstance().userId.toLong(), cursor, pageSize, appType)
    }

    private fun initAdapter(data: MutableList<TopicGeneralRelyMe>) {
        dataLoaded = true
        // The fragment registers itself as the action listener, so delete taps on a row reach
        // onDeleteClick.
        adapter = ReplyMeAdapter(mContext, data).apply {
            setActionListener(this@MyReplyFragment)
        }
        fragment_mine_reply_rv.adapter = adapter
        fragment_mine_reply_rv.layoutManager = LinearLayoutManager(ApplicationHelper.mAppContext, LinearLayoutManager.VERTICAL, false)
        fragment_mine_reply_rv.itemAnimator = DefaultItemAnimator()
        // The count check stops a second 0.5dp divider from being stacked on when initAdapter runs
        // again later, for example from a refresh.
        if (fragment_mine_reply_rv.itemDecorationCount == 0) fragment_mine_reply_rv.addItemDecoration(RecyclerViewDividerDecoration(DensityUtils.dip2px(context, 0.5f), ContextCompat.getColor(ApplicationHelper.mAppContext, R.color.bang_color3)))

        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.let { currentAdapter ->
                val replyMe = currentAdapter.data[position] as TopicGeneralRelyMe
                val intent = Intent(context, TopicDetailActivity::class.java).apply {
                    putExtra(TopicDetailActivity.topicIdKey, replyMe.topicId.toLong())
                    putExtra(TopicDetailActivity.extraKey, "")
                }
                // Request code 0 is not checked; onActivityResult always reloads from the first
                // page, so changes made on the detail screen show up.
                startActivityForResult(intent, 0)
            }
        }
    }

    private fun appendData(data: MutableList<TopicGeneralRelyMe>?) {
        if (data == null || data.isEmpty()) {
            // An empty load-more shows the empty placeholder only if nothing has been loaded yet;
            // the no-more-data toast appears in both cases.
            if(!dataLoaded) {
                showSubstitute(BaseSubstituteEnum.dataEmpty)
            }
            ToastUtil.showToast(context, getString(R.string.duia_base_no_more_data))
        } else {
            hideSubstitute()
            adapter?.addData(data)
        }
        // Ends the load-more animation at once, whether or not rows were added.
        fragment_mine_reply_refresh_layout?.finishLoadMore(0)
    }

    private fun resetAndRefresh() {
        // 0 equals startCursor, so this requests the first page again.
        cursor = 0
        requestList(STATUS_REFRESH)
    }

    private fun setRefreshListeners() {
        fragment_mine_reply_refresh_layout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                resetAndRefresh()
            }
        })
        fragment_mine_reply_refresh_layout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Example: if the last row's id is 981, the next request is sent with cursor 981.
                // If there is no adapter yet, the cursor keeps its current value.
                adapter?.data?.let { list ->
                    if (list.isEmpty()) {
                        cursor = startCursor
                    } else {
                        cursor = list[list.size - 1].id
                    }
                }

                requestList(STATUS_LOAD_MORE)
            }
        })
    }

    private fun onRefreshLoaded(data: MutableList<TopicGeneralRelyMe>?) {
        if (data == null || data.isEmpty()) {
            // A refresh that returns nothing empties the list and resets dataLoaded, so a later
            // empty load-more also shows the empty placeholder.
            dataLoaded = false
            adapter?.clearData()
            onEmpty(Throwable().apply {
                setHttpApiFailureCause(HttpApiWrongState.FAILURE_CAUSE_NO_INFO)
            })
        } else {
            // An empty first load leaves no adapter; a refresh that then returns data creates it
            // here.
            if (adapter == null) {
                initAdapter(data)
            } else {
                dataLoaded = true
                adapter?.replaceData(data)
            }
        }

        // Ends the refresh animation in both branches.
        fragment_mine_reply_refresh_layout?.finishRefresh(0)
    }

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    // Loading and hiding are handed to the host MyReplyActivity; on any other host the safe cast
    // makes them do nothing.
    override fun showLoading() {
        (activity as? MyReplyActivity)?.showSubstitute(BaseSubstituteEnum.loading)
    }

    override fun onNetError(throwable: Throwable) {
        // Retry calls initData, which checks the network again before asking for the first page.
        showSubstitute(BaseSubstituteEnum.noNet) { initData() }
    }

    override fun handleListResult(state: Int, data: MutableList<TopicGeneralRelyMe>?) {
        // A code other than the three known ones is ignored.
        when {
            state == STATUS_LOAD_FIRST -> {
                handleFirstLoad(data)
            }
            state == STATUS_REFRESH -> {
                onRefreshLoaded(data)
            }
            state == STATUS_LOAD_MORE -> {
                appendData(data)
            }
        }
    }

    override fun hideLoading() {
        (activity as? MyReplyActivity)?.hideLoading()
    }

    // Built on first use, with this fragment as the view that receives its results.
    val replyPresenterImpl by lazy {
        TopicReplyPresenter(mContext, this)
    }

    override fun getViewContext(): Context = mContext

    override fun initView() {
        setRefreshListeners()
    }

    override fun initData() {
        // Without a network, the no-net placeholder is shown and its retry calls this method
        // again.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            showSubstitute(BaseSubstituteEnum.noNet) { initData() }
            return
        }
        requestList(STATUS_LOAD_FIRST)
    }

    override fun onDeleteClick(id: Long, position: Int) {
        // The position is passed along so onItemDeleted can remove the same row; the id is
        // narrowed to Int.
        replyPresenterImpl.loadSkuList(position, LoginUserInfoHelper.getInstance().userId, id.toInt(), this)
    }

    override fun showDeleteConfirm() {
        val data = adapter?.data
        // There is nothing to confirm when the list is empty or has not been created yet.
        if (data == null || data.size == 0) {
            return
        }
        if (deleting) {
            ToastUtil.showToast(context, "正在清除，请稍后")
            return
        }

        activity?.let { nnActivity ->
            DialogUtils.showConfirmDialog(nnActivity, "再想想吧", "是", getString(R.string.lt_mine_reply_dialog),
                    false, {
                        deleting = true
                        // Delete-all takes the user id from UserHelper, while single deletes take
                        // it from LoginUserInfoHelper.
                        replyPresenterImpl.refreshSkuState(UserHelper.USERID.toInt(), this)
                    }, {})
        }
    }

    override fun onDeleteAllSuccess() {
        deleting = false

        ToastUtil.showToast(context, "删除成功！")

        // Clears the rows on the device instead of reloading them, then shows the empty
        // placeholder.
        adapter?.clearData()
        showSubstitute(BaseSubstituteEnum.dataEmpty)
    }

    override fun resetDeleting() {
        // Only clears the guard and leaves the list as it is, so the user can confirm again.
        deleting = false
    }

    override fun click(view: View) {
        TODO("not implemented")
    }

    override fun getLayoutId(): Int = R.layout.lt_fragment_my_reply

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        resetAndRefresh()
    }

    override fun onLoadError(throwable: Throwable) {
        showSubstitute(BaseSubstituteEnum.loadingFail) {
            hideSubstitute()
            // Retry hides the placeholder and starts the refresh layout's auto-refresh, which
            // reaches resetAndRefresh through the refresh listener.
            fragment_mine_reply_refresh_layout?.autoRefresh(0)
        }
    }

    override fun onEmpty(throwable: Throwable) {
        showSubstitute(BaseSubstituteEnum.dataEmpty)
    }

    override fun onItemDeleted(position: Int) {
        // If that was the last row, the empty placeholder is shown afterwards.
        adapter?.removeItem(position)

        ToastUtil.showToast(context, "删除成功！")

        if (adapter == null || adapter?.data == null || adapter?.data?.size == 0) {
            showSubstitute(BaseSubstituteEnum.dataEmpty)
        }
    }

    override fun onDestroyView() {
        // Clearing disposes pending requests, so their results never reach views that no longer
        // exist.
        disposables.clear()

        super.onDestroyView()
    }
}
