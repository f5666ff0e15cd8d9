package duia.living.sdk.core.model;

import java.util.ArrayList;

import duia.living.sdk.core.net.LivingMVPModelCallbacks;

/**
 * The red packet requests of the live room: a record's details, a room's red packet state and
 * taking a red packet.
 */
public interface IRedPacketModel {

    void getRecordDetail(String redpacketRecordId, String roomId, LivingMVPModelCallbacks<ArrayList<RedpacketRecordDetailEntity>> callbacks);

    void getRedpacketStatus(String roomId, LivingMVPModelCallbacks<RedpacketStatusEntity> callbacks);

    void receiveRedpack(String userName, long sku, String skuName, int relationType, int courseType, String name, String redpacketRecordDetail, LivingMVPModelCallbacks<RedpacketReceiveEntity> callbacks);
}
