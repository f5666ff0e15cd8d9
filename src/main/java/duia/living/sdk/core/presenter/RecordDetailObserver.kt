/*
 * Passes the result of a red-packet record-detail request, a nullable list of detail entities, to
 * the given callbacks.
 */
package duia.living.sdk.core.presenter

import duia.living.sdk.core.model.RedpacketRecordDetailEntity
import duia.living.sdk.core.net.LivingBaseModel
import duia.living.sdk.core.net.LivingBaseObserver
import duia.living.sdk.core.net.LivingMVPModelCallbacks

class RecordDetailObserver(private val mMVPModelCallbacks: LivingMVPModelCallbacks<ArrayList<RedpacketRecordDetailEntity>>) :
        LivingBaseObserver<ArrayList<RedpacketRecordDetailEntity>>() {

    override fun onSuccess(s: ArrayList<RedpacketRecordDetailEntity>?) {
        mMVPModelCallbacks.onSuccess(s)
    }

    override fun onError(e: Throwable) {
        // The base onError runs first, so the callbacks see the error only after
        // LivingBaseObserver's own handling has returned.
        super.onError(e)
        mMVPModelCallbacks.onError(e)
    }

    override fun onException(model: LivingBaseModel<*>?) {
        super.onException(model)
        mMVPModelCallbacks.onException(model)
    }
}
