/*
 * Loads the voice player's data off the main thread and delivers it to an RxJava Observer on the
 * main thread. fetchImage downloads and decodes a picture, and fetchVoiceList asks the KeTang API
 * for the common share list. Both bind their stream to the given activity's lifecycle, so delivery
 * stops once that activity's lifecycle ends.
 */
package com.evdanix.duiba.luntan.voiceplay.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.http.ForumHttpServices
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import model.CommandShareInfo
import java.net.URL

/**
 * The voice player's data: the cover picture read from its address, and the share texts from the
 * KeTang server's common share list.
 */
class VoicePlayModelImpl : VoicePlayModel {

    /**
     * shareType is opened as the picture's address. A malformed address, a failed read, or bytes
     * that decodeStream cannot decode all reach observer.onError; in the last case decodeStream
     * returns null, which RxJava 2 turns into a NullPointerException.
     */
    override fun fetchImage(shareType: String, context: RxAppCompatActivity, observer: Observer<Bitmap>) {
        Observable.fromCallable { URL(shareType).openStream().use { BitmapFactory.decodeStream(it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindToLifecycle<Bitmap>())
            .subscribe(observer)
    }

    override fun fetchVoiceList(command_id: Int, type: Int, context: RxAppCompatActivity, listObserver: Observer<BaseModle<CommandShareInfo>>) {
        ForumHttpServices.getKeTangApi().getCommonShareList(command_id, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(context.bindToLifecycle<BaseModle<CommandShareInfo>>())
            .subscribe(listObserver)
    }
}
