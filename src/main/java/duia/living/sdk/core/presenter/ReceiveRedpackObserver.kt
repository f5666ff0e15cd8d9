/*
 * Passes the result of a red-packet receive request to LivingMVPModelCallbacks. On success the
 * entity, which may be null, goes straight through. Errors and exceptions run the base observer's
 * own handling first and then reach the callbacks.
 */
package duia.living.sdk.core.presenter

import duia.living.sdk.core.model.RedpacketReceiveEntity
import duia.living.sdk.core.net.LivingBaseModel
import duia.living.sdk.core.net.LivingBaseObserver
import duia.living.sdk.core.net.LivingMVPModelCallbacks

class ReceiveRedpackObserver(private val mMVPModelCallbacks: LivingMVPModelCallbacks<RedpacketReceiveEntity>)
    : LivingBaseObserver<RedpacketReceiveEntity>() {

    override fun onSuccess(s: RedpacketReceiveEntity?) {
        mMVPModelCallbacks.onSuccess(s)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        mMVPModelCallbacks.onError(e)
    }

    override fun onException(model: LivingBaseModel<*>?) {
        super.onException(model)
        mMVPModelCallbacks.onException(model)
    }
}
