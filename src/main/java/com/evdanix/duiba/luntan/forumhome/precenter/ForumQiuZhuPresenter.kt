package com.evdanix.duiba.luntan.forumhome.precenter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner
import com.evdanix.duiba.luntan.forumhome.view.ForumQiuZhuView
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.label.module.FiltrateLabelModule
import com.trello.rxlifecycle2.components.support.RxFragment

/**
 * The help tab's loads: its labels and the first page of its list (pullRefresh), and the next
 * pages (pullDownLoadMore); an empty first page shows the empty page, an empty next page ends the
 * paging.
 */
class ForumQiuZhuPresenter(private val view: ForumQiuZhuView) {

    private val labelModule = FiltrateLabelModule()

    fun pullRefresh(onFinish: ((List<MultiItemEntity>?) -> Unit)? = null) {
        (view as? RxFragment)?.let { fragment ->
            labelModule.loadLabelsByGroup(fragment, SkuHelper.GROUP_ID, object : OnHttpResponseListenner<List<LabelLunTanHomeSearch>> {
                override fun onSuccsess(t: List<LabelLunTanHomeSearch>?) = view.showLabelList(t)
                override fun onFailure(t: List<LabelLunTanHomeSearch>?, e: Throwable) = view.showLabelList(null)
            })
        }
        view.getListView().pullRefresh { topics ->
            if (topics.isNullOrEmpty()) view.showEmpty(Throwable("no topics"))
            onFinish?.invoke(topics)
        }
    }

    fun pullDownLoadMore(onFinish: ((List<MultiItemEntity>?) -> Unit)? = null) {
        view.getListView().pullDownLoadMore { topics ->
            if (topics.isNullOrEmpty()) view.showNoMoreData()
            onFinish?.invoke(topics)
        }
    }
}
