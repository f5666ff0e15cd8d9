/*
 * Retrofit declarations for the VIP privilege and SKU endpoints, each a POST whose reply arrives
 * as an RxJava Observable of BaseModel. Arguments travel as named form fields. The relative paths
 * resolve against the Retrofit base URL, and each request runs when its Observable is subscribed.
 */
package vip.homepage.api;

import com.evdanix.duiaviphomepage.bean.PrivilegeInfos;
import com.evdanix.duiaviphomepage.bean.PrivilegeSRecordInfo;
import com.evdanix.duiaviphomepage.bean.SkuDetailInfo;
import com.evdanix.duiaviphomepage.bean.SkuEntity;
import com.evdanix.duiaviphomepage.bean.UserSkuInfo;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * In findPrivilegesByLevel, the skuId argument is sent as the form field "level", so the server
 * sees it under that name.
 */
public interface VipPrivilegeApi {

    /** 获取vip特权页面 */
    @FormUrlEncoded
    @POST("memberPrivilege/findUserPrivilegeInfoByLevelId")
    Observable<BaseModel<List<PrivilegeInfos>>> findPrivilegesByLevel(@Field("userId") long userId, @Field("level") int skuId);

    /** 获取优惠券特权领取 */
    @FormUrlEncoded
    @POST("memberPrivilege/receiveCouponPrivilege")
    Observable<BaseModel<String>> receiveCouponPrivilege(@Field("userId") long userId, @Field("privilegeDetailId") int privilegeDetailId);

    /** 获取学贝特权领取 */
    @FormUrlEncoded
    @POST("memberPrivilege/receiveIntegralPrivilege")
    Observable<BaseModel<String>> receiveIntegralPrivilege(@Field("userId") long userId, @Field("privilegeDetailId") int privilegeDetailId);

    /**
     * Works like the coupon and integral claims above, but also sends the SKU id as the field
     * "sku".
     */
    @FormUrlEncoded
    @POST("memberPrivilege/receiveVipPrivilege")
    Observable<BaseModel<String>> receiveVipPrivilege(@Field("userId") long userId, @Field("privilegeDetailId") int privilegeDetailId, @Field("sku") int skuId);

    /** 开通权益服务 */
    @FormUrlEncoded
    @POST("memberPrivilege/openPrivilegeService")
    Observable<BaseModel<String>> openPrivilegeService(@Field("userId") long userId, @Field("privilegeDetailId") int privilegeDetailId, @Field("userName") String userName, @Field("userContact") String userContact);

    /**
     * Keyed by registerId as well as userId. getPrivilegeRecords below takes the same pair, with
     * userId as an int.
     */
    @FormUrlEncoded
    @POST("memberPrivilege/callPrivilegeService")
    Observable<BaseModel<String>> callPrivilegeService(@Field("registerId") long registerId, @Field("userId") long userId);

    /**  权益记录信息 */
    @FormUrlEncoded
    @POST("memberPrivilege/getPrivilegeServiceRecordListInfo")
    Observable<BaseModel<List<PrivilegeSRecordInfo>>> getPrivilegeRecords(@Field("registerId") long registerId, @Field("userId") int userId);

    @FormUrlEncoded
    @POST("appSkuConfig/getUserSkuList")
    Observable<BaseModel<List<UserSkuInfo>>> getUserSkuList(@Field("userId") int userId);

    /**
     * 加载可用的sku列表
     */
    @POST("common/menuV2")
    Observable<BaseModel<List<SkuEntity>>> getMenu();

    /**
     * 加载指定sku的详情
     */
    @FormUrlEncoded
    @POST("common/getSkuDetail")
    Observable<BaseModel<SkuDetailInfo>> getSkuDetail(@Field("skuId") int skuId);
}
