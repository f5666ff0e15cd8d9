/*
 * Fetches the videos for one videoId through getVideo, running the call on the IO scheduler and
 * handing the resulting VideoEntity list to the observer on the main thread.
 */
package com.evdanix.qbank.ui.answer.model

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.answer.VideoEntity
import com.evdanix.qbank.net.QbankServiceProvider
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoModel {
    fun loadVideos(videoId: String, observer: Observer<BaseModle<List<VideoEntity>>>){
        QbankServiceProvider.qbankService.getVideo(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }
}
