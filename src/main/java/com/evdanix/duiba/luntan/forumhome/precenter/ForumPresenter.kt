package com.evdanix.duiba.luntan.forumhome.precenter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiba.luntan.forumhome.view.ForumView
import com.evdanix.library.duia_utils.NetworkUtils2

/**
 * The certificate tab's loads: the first page of its list (loadData) and a refresh; an empty page
 * shows the empty page. Its next pages are loaded by the list itself.
 */
class ForumPresenter(private val view: ForumView) {

    fun loadData() {
        if (!NetworkUtils2.isNetworkAvailable(view.getViewContext())) {
            view.onNoNet(Throwable("no network"))
            return
        }
        view.getListView().startLoad { topics ->
            if (topics.isNullOrEmpty()) view.onEmpty(Throwable("no topics"))
        }
    }

    fun refresh(onFinish: (List<MultiItemEntity>?) -> Unit) {
        view.getListView().pullRefresh { topics ->
            if (topics.isNullOrEmpty()) view.onEmpty(Throwable("no topics"))
            onFinish(topics)
        }
    }
}
