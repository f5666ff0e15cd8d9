/*
 * Bridges VoicePlayModel and VoicePlayView. Each request builds an anonymous Observer that passes
 * the model's result to the view's show method and any error to the matching error method. These
 * calls run on the main thread because the model observes there.
 */
package com.evdanix.duiba.luntan.voiceplay.presenter

import android.graphics.Bitmap
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.voiceplay.model.VoicePlayModel
import com.evdanix.duiba.luntan.voiceplay.model.VoicePlayModelImpl
import com.evdanix.duiba.luntan.voiceplay.view.VoicePlayView
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import model.CommandShareInfo

/**
 * Hands the voice player's cover picture and share texts from the model to its view.
 */
class VoicePlayPresenterImpl(private val view: VoicePlayView, private val activity: RxAppCompatActivity) : VoicePlayPresenter {

    /**
     * VoicePlayModelImpl has no fields, so both requests go through this one instance without
     * sharing any state.
     */
    private val model: VoicePlayModel = VoicePlayModelImpl()

    override fun requestImage(shareType: String, context: RxAppCompatActivity) {
        model.fetchImage(shareType, context, object : Observer<Bitmap> {
            // The Disposable is not kept, so stopping the stream is left to the lifecycle binding
            // that the model applies.
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: Bitmap) = view.showImage(t)
            override fun onError(e: Throwable) = view.showImageError(e)
            override fun onComplete() {}
        })
    }

    override fun requestVoiceList(command_id: Int, type: Int, context: RxAppCompatActivity) {
        model.fetchVoiceList(command_id, type, context, object : Observer<BaseModle<CommandShareInfo>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: BaseModle<CommandShareInfo>) = view.showVoiceList(t)
            override fun onError(e: Throwable) = view.showVoiceListError(e)
            override fun onComplete() {}
        })
    }
}
