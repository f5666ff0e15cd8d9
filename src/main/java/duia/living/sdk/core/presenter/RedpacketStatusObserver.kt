/*
 * Passes a red-packet status response to the callbacks. Unlike the record-detail and receive
 * observers, its onException and onError skip the base class handling and go straight to the
 * callbacks.
 */
package duia.living.sdk.core.presenter

import duia.living.sdk.core.model.RedpacketStatusEntity
import duia.living.sdk.core.net.LivingBaseModel
import duia.living.sdk.core.net.LivingBaseObserver
import duia.living.sdk.core.net.LivingMVPModelCallbacks

class RedpacketStatusObserver(private val mvpModelCallbacks:  LivingMVPModelCallbacks<RedpacketStatusEntity>) : LivingBaseObserver<RedpacketStatusEntity>(){
    override fun onSuccess(t: RedpacketStatusEntity?) {
        mvpModelCallbacks.onSuccess(t)
    }

    override fun onException(model: LivingBaseModel<*>?) {
        mvpModelCallbacks.onException(model)
    }

    override fun onError(e: Throwable) {
        mvpModelCallbacks.onError(e)
    }

}
