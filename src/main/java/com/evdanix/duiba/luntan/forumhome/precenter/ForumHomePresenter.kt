package com.evdanix.duiba.luntan.forumhome.precenter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner
import com.evdanix.duiba.luntan.forumhome.view.IForumHomeView
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.label.module.FiltrateLabelModule
import com.evdanix.library.duia_utils.NetworkUtils2
import com.trello.rxlifecycle2.components.support.RxFragment

/**
 * The forum home page's loads: the labels and the pinned top-3 topics (refresh), the first page of
 * the main list (startLoad), a reload after the first one, and the next pages (loadMore).
 */
class ForumHomePresenter(private val view: IForumHomeView) {

    private val labelModule = FiltrateLabelModule()

    /** Reloads the label row and the pinned topics. */
    fun refresh() {
        (view as? RxFragment)?.let { fragment ->
            labelModule.loadLabelsByGroup(fragment, SkuHelper.GROUP_ID, object : OnHttpResponseListenner<List<LabelLunTanHomeSearch>> {
                override fun onSuccsess(t: List<LabelLunTanHomeSearch>?) = view.showLabels(t)
                override fun onFailure(t: List<LabelLunTanHomeSearch>?, e: Throwable) = view.showLabels(null)
            })
        }
        view.getTop3ListView().pullRefresh { topics ->
            if (topics == null) view.showTop3RetryFailure(Throwable("top3 failed")) else view.onTop3Refreshed()
        }
    }

    /** The first page of the main list. */
    fun startLoad(onFinish: (List<MultiItemEntity>?) -> Unit) {
        if (!NetworkUtils2.isNetworkAvailable(view.getHostContext())) {
            view.showNoNetError(Throwable("no network"))
            onFinish(null)
            return
        }
        view.getListView().startLoad { topics ->
            if (topics.isNullOrEmpty()) view.showDataEmpty(Throwable("no topics")) else view.onPageReady()
            onFinish(topics)
        }
    }

    /** The main list again from its first page. */
    fun reload(onFinish: (List<MultiItemEntity>?) -> Unit) {
        view.getListView().reLoad { topics ->
            if (topics.isNullOrEmpty()) view.showDataEmpty(Throwable("no topics"))
            onFinish(topics)
        }
    }

    /** The next page of the main list; an empty page ends the paging. */
    fun loadMore(onFinish: (List<MultiItemEntity>?) -> Unit) {
        view.getListView().pullDownLoadMore { topics ->
            if (topics.isNullOrEmpty()) view.showNoMoreData()
            onFinish(topics)
        }
    }
}
