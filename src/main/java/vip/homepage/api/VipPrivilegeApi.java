package vip.homepage.api;

import com.evdanix.duiaviphomepage.bean.PrivilegeInfos;
import com.evdanix.duiaviphomepage.bean.PrivilegeSRecordInfo;
import com.evdanix.duiaviphomepage.bean.SkuDetailInfo;
import com.evdanix.duiaviphomepage.bean.SkuEntity;
import com.evdanix.duiaviphomepage.bean.UserSkuInfo;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.b0_2;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Form-encoded POST endpoints for the privilege pages, each wrapped in BaseModel.
 */
public interface VipPrivilegeApi {

    /** 获取vip特权页面 */
    @FormUrlEncoded
    @POST("memberPrivilege/findUserPrivilegeInfoByLevelId")
    b0_2<BaseModel<List<PrivilegeInfos>>> findPrivilegesByLevel(@Field("userId") long userId, @Field("level") int skuId);

    /** 获取优惠券特权领取 */
    @FormUrlEncoded
    @POST("memberPrivilege/receiveCouponPrivilege")
    b0_2<BaseModel<String>> receiveCouponPrivilege(@Field("userId") long userId, @Field("privilegeDetailId") int privilegeDetailId);

    /** 获取学贝特权领取 */
    @FormUrlEncoded
    @POST("memberPrivilege/receiveIntegralPrivilege")
    b0_2<BaseModel<String>> receiveIntegralPrivilege(@Field("userId") long userId, @Field("privilegeDetailId") int privilegeDetailId);

    @FormUrlEncoded
    @POST("memberPrivilege/receiveVipPrivilege")
    b0_2<BaseModel<String>> receiveVipPrivilege(@Field("userId") long userId, @Field("privilegeDetailId") int privilegeDetailId, @Field("sku") int skuId);

    /** 开通权益服务 */
    @FormUrlEncoded
    @POST("memberPrivilege/openPrivilegeService")
    b0_2<BaseModel<String>> openPrivilegeService(@Field("userId") long userId, @Field("privilegeDetailId") int privilegeDetailId, @Field("userName") String userName, @Field("userContact") String userContact);

    @FormUrlEncoded
    @POST("memberPrivilege/callPrivilegeService")
    b0_2<BaseModel<String>> callPrivilegeService(@Field("registerId") long registerId, @Field("userId") long userId);

    /**  权益记录信息 */
    @FormUrlEncoded
    @POST("memberPrivilege/getPrivilegeServiceRecordListInfo")
    b0_2<BaseModel<List<PrivilegeSRecordInfo>>> getPrivilegeRecords(@Field("registerId") long registerId, @Field("userId") int userId);

    @FormUrlEncoded
    @POST("appSkuConfig/getUserSkuList")
    b0_2<BaseModel<List<UserSkuInfo>>> getUserSkuList(@Field("userId") int userId);

    /**
     * 加载可用的sku列表
     */
    @POST("common/menuV2")
    b0_2<BaseModel<List<SkuEntity>>> getMenu();

    /**
     * 加载指定sku的详情
     */
    @FormUrlEncoded
    @POST("common/getSkuDetail")
    b0_2<BaseModel<SkuDetailInfo>> getSkuDetail(@Field("skuId") int skuId);
}
