/*
 * Sends three red-packet requests (record detail, room status and receiving a packet) to the
 * LivingRestApi service at ApiUrls.rpUrl(). Each call builds the service, applies
 * RxSchedulers.compose() and subscribes a matching observer that passes the outcome on to the
 * caller's callbacks. The methods return nothing, and results reach the caller only through those
 * callbacks.
 */
package duia.living.sdk.core.presenter

import com.evdanix.tool_core.helper.ApiUrls
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import duia.living.sdk.core.model.IRedPacketModel
import duia.living.sdk.core.model.RedpacketReceiveEntity
import duia.living.sdk.core.model.RedpacketRecordDetailEntity
import duia.living.sdk.core.model.RedpacketStatusEntity
import duia.living.sdk.core.net.LivingMVPModelCallbacks
import duia.living.sdk.core.net.LivingRestApi

class RedpacketPresenter : IRedPacketModel {
    /**
     * 获取红包记录详情
     */
    override fun getRecordDetail(redpacketRecordId: String, roomId: String?, mMVPModelCallbacks: LivingMVPModelCallbacks<ArrayList<RedpacketRecordDetailEntity>>) {
        // A service is built on every call and is not kept in a field; roomId may be null and is
        // passed on unchanged.
        ServiceGenerator.getCustomService(ApiUrls.rpUrl(), LivingRestApi::class.java)
                .getRecordDetail(redpacketRecordId, roomId)
                .compose(RxSchedulers.compose())
                .subscribe(RecordDetailObserver(mMVPModelCallbacks))
    }


    override fun getRedpacketStatus(roomId: String, mvpModelCallbacks: LivingMVPModelCallbacks<RedpacketStatusEntity>) {
        ServiceGenerator.getCustomService(ApiUrls.rpUrl(), LivingRestApi::class.java)
                .getRedpacketStatus(roomId)
                .compose(RxSchedulers.compose())
                .subscribe(RedpacketStatusObserver(mvpModelCallbacks))
    }

    /**
     * 领取红包
     */
    override fun receiveRedpack(userName: String, sku: Long, skuName: String?, relationType: Int, courseType: Int, name: String?, redpacketRecordDetail: String?, mMVPModelCallbacks: LivingMVPModelCallbacks<RedpacketReceiveEntity>) {
        // The seven request arguments go to getReceiveRedpack in the same order, and skuName, name
        // and redpacketRecordDetail may be null.
        ServiceGenerator.getCustomService(ApiUrls.rpUrl(), LivingRestApi::class.java)
                .getReceiveRedpack(userName, sku, skuName, relationType, courseType, name, redpacketRecordDetail)
                .compose(RxSchedulers.compose())
                .subscribe(ReceiveRedpackObserver(mMVPModelCallbacks))
    }

}
