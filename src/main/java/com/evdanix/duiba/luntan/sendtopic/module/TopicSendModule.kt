/*
 * Loads topic categories for the current group and publishes a new topic. sendTopic picks one of
 * four upload endpoints from whether pictures and audio are present. Every request runs on the IO
 * scheduler, delivers on the main thread and is bound to the activity lifecycle before reaching
 * the caller's observer. The multipart endpoints share a string map built from the user, group and
 * app settings plus the arguments.
 */
package com.evdanix.duiba.luntan.sendtopic.module

import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.utils.FileUploadUtils
import com.evdanix.duiba.luntan.http.ForumHttpServices
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

class TopicSendModule {


    fun getTopicCates(context: RxAppCompatActivity, observer: ApiObserver<BaseModle<List<TopicCates>>>) {
        val map = HashMap<String, String>()
        map["a"] = SkuHelper.SKU_ID_CURRENT.toString()
        map["b"] = "0"
        map["c"] = "1"
        // Only the group id is sent with this request.
        ForumHttpServices.getApi().getCategories(SkuHelper.GROUP_ID.toLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(observer)
    }

    fun sendTopic(context: RxAppCompatActivity, observer: ApiObserver<BaseModle<String>>, type: Int, title: String, content: String, aus: Long, picList: ArrayList<File>, audio: File?, type1: Int) {
        val map = HashMap<String, String>()
        var upload: Observable<BaseModle<String>>
        // Appending "" leaves each value's string form unchanged. Note that type goes under "cid"
        // while type1 goes under "t".
        map["uid"] = UserHelper.USERID.toString() + ""
        map["gid"] = SkuHelper.GROUP_ID.toString() + ""
        map["t"] = type1.toString() + ""
        map["cid"] = type.toString() + ""
        map["tl"] = title + ""
        map["ct"] = content + ""
        map["s"] = 2.toString() + ""
        map["at"] = AppTypeHelper.APP_TYPE.toString() + ""
        map["aus"] = aus.toString() + ""
        val uploadUtils = FileUploadUtils()
        // Image parts are built before the endpoint is chosen, so they are built even when the
        // audio-only or form path ignores them.
        var partList = uploadUtils.buildImageParts(picList)
        // With both audio and at least one picture, all three go in one multipart request. The
        // audio MIME type is derived from its file name.
        if (audio != null && picList.size > 0) {
            val audioBody = RequestBody.create(MediaType.parse(uploadUtils.getMimeType(audio.getName())), audio);
            upload = ForumHttpServices.getUploadApi().publishTopicWithParts(map, partList, audioBody);
        } else {
            // For audio without pictures, the request is subscribed here and the method returns
            // early, skipping the shared subscription at the end.
            if (audio != null) {
                val audioBody = RequestBody.create(MediaType.parse(uploadUtils.getMimeType(audio.getName())), audio);
                ForumHttpServices.getUploadApi().publishTopicAudio(map, audioBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(context.bindToLifecycle())
                        .subscribe(observer);
                return;
            }
            if (picList.size > 0) {
                upload = ForumHttpServices.getUploadApi().publishTopic(map, partList);
            } else {
                // With no media, the form endpoint receives the same values as typed parameters,
                // with source fixed at 2 as in the map. aus is narrowed to Int, keeping only its
                // low 32 bits.
                upload = ForumHttpServices.getUploadApi().publishTopicForm(UserHelper.USERID.toLong(), SkuHelper.GROUP_ID.toLong(), type1, type, title, content, 2,
                        AppTypeHelper.APP_TYPE, aus.toInt());
            }
        }
        upload.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(observer)

    }

}
