/*
 * Declares form-encoded Retrofit POSTs that each send one field, "tk". The user pair answers
 * ScanQREntity and the manager pair answers ScanQRManagerEntity. No request is sent until the
 * returned Observable is subscribed.
 */
package api;

import com.evdanix.lorlevia.me.bean.ScanQREntity;
import com.evdanix.lorlevia.me.bean.ScanQRManagerEntity;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Confirms or cancels the login that a scanned QR code asks for (me/ScanResultActivity).
 */
public interface HomeApi {

    @FormUrlEncoded
    @POST("qrcode/confirm")
    Observable<ScanQREntity> confirmLogin(@Field("tk") String tk);

    @FormUrlEncoded
    @POST("qrcode/cancel")
    Observable<ScanQREntity> cancelLogin(@Field("tk") String tk);

    /**
     * The manager calls use the "qrcode/manager" paths but take the same single "tk" field as the
     * user calls.
     */
    @FormUrlEncoded
    @POST("qrcode/manager/confirm")
    Observable<ScanQRManagerEntity> confirmManagerLogin(@Field("tk") String tk);

    @FormUrlEncoded
    @POST("qrcode/manager/cancel")
    Observable<ScanQRManagerEntity> cancelManagerLogin(@Field("tk") String tk);
}
