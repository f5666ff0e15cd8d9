package com.evdanix.duiaviphomepage.bean

import com.evdanix.tool_core.net.BaseModel
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit service for member endpoints; every call is a POST and returns a Observable stream wrapping
 * BaseModel. Form-encoded calls send userId as a form field, while getLevelIconList sends no body
 * fields.
 */
interface DuiaMemberApi {
    /**
     * 获取用户当前会员信息
     */
    @FormUrlEncoded
    @POST("member/getUserMemberInfo")
    fun getUserMemberInfo(@Field("userId") userId: Long): Observable<BaseModel<UserVipInfoBean>>

    /**
     * 会员等级图标列表
     */
    @POST("member/getlevelIconList")
    fun getLevelIconList(): Observable<BaseModel<LevelIconListBean>>

    /**
     * 会员弹窗信息
     */
    @FormUrlEncoded
    @POST("member/memberPopUp")
    fun getMemberPopUp(@Field("userId") userId: Long): Observable<BaseModel<MemberPopUpBean>>

    /**
     * 记录会员弹窗对应的类型和等级
     */
    @FormUrlEncoded
    @POST("member/saveMemberPopUpRecord")
    fun saveMemberPopUpRecord(@Field("userId") userId: Long,
                              @Field("popUpType") popUpType: Int,
                              @Field("level") level: Int): Observable<BaseModel<String>>

}
