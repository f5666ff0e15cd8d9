/*
 * Runs a paged video search through SolsatiaApi with RxSchedulers and reports the outcome to a
 * callback as a pack plus a status code. Success gives the pack with 0, a thrown error gives null
 * with -1, and a server exception model gives null with -2.
 */
package com.evdanix.solsatia.ui.jalberex.presenter

import app.video.api.SolsatiaApi
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.evdanix.solsatia.entity.JalbeRexEntityPack
import io.reactivex.disposables.Disposable

class JalbeRexSearchLoader {
    fun search(page: Int, size: Int, word: String?, funSearchBack: (JalbeRexEntityPack?, Int) -> Unit) {
        // A new observer is created for each call, so every search reports to its own callback.
        ServiceGenerator.getService<SolsatiaApi>(SolsatiaApi::class.java)
                .searchVideos(page, size, word,1)
                .compose(RxSchedulers.compose<BaseModel<JalbeRexEntityPack>>())
                .subscribe(SearchObserver(funSearchBack = funSearchBack))
    }

    class SearchObserver(private val funSearchBack: (JalbeRexEntityPack?, Int) -> Unit) : BaseObserver<JalbeRexEntityPack>() {
        override fun onSuccess(jalbeRexEntityPack: JalbeRexEntityPack?) {
            funSearchBack(jalbeRexEntityPack, 0)
        }

        override fun onError(e: Throwable) {
            // The base class handling runs before the callback on both failure paths.
            super.onError(e)
            funSearchBack(null, -1)
        }

        override fun onException(t: BaseModel<*>?) {
            super.onException(t)
            funSearchBack(null, -2)
        }

        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
        }
    }
}
