/*
 * Handles the server's reply to the play record that VoicePlayer.onCompletion sends. On success it
 * posts EventBusDianTaiLessonedSuccess with resInfo, or stateBase() + 2 when resInfo is null, plus
 * PlayConfig.sourceId as read when the reply arrives; failures and other callbacks are ignored.
 */
package com.evdanix.duiba.luntan.voiceplay

import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.kt.ext.toLongNoException
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.EventBusDianTaiLessonedSuccess
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class PlayCompletionObserver : ApiObserver<BaseModle<Int>>() {
    override fun onSuccess(baseModule: BaseModle<Int>) {
        EventBus.getDefault().post(EventBusDianTaiLessonedSuccess(baseModule.resInfo
                ?: TopicDetailActivity.ResIds.stateBase() + 2, PlayConfig.sourceId.toLongNoException()))
    }
    override fun onSubscribe(d: Disposable) {}
    override fun onFailure(modle: BaseModle<Int>?, e: Throwable) {}
    override fun onComplete() {}
}
