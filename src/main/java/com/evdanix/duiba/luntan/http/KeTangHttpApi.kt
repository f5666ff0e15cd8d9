/*
 * Declares form-encoded POST calls against the KeTang host, built by
 * ForumHttpServices.keTangHttpApi. They cover user info, the mobileConfirm flag, SMS verification
 * codes and common share lists.
 */
package com.evdanix.duiba.luntan.http

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.luntan.sendtopic.entity.getUserInfo
import com.evdanix.duiba.luntan.sendtopic.entity.getVerifyCode
import io.reactivex.Observable
import model.CommandShareInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface KeTangHttpApi {

    /**
     * Every path here begins with a slash, so it resolves from the host root of the KeTang base
     * URL rather than from its path.
     */
    @FormUrlEncoded
    @POST(ForumHttpServices.getUserInfoPath)
    fun getUserInfo(@Field("userId") userId: Int): Observable<BaseModle<getUserInfo>>

    @FormUrlEncoded
    @POST(ForumHttpServices.updateUserInfoPath)
    fun updateUserInfo(@Field("userId") userId: Int, @Field("mobileConfirm") mobileConfirm: Int): Observable<BaseModle<String>>



    /**
     * The Kotlin parameter type is sent under the field name sendType.
     */
    @FormUrlEncoded
    @POST(ForumHttpServices.sendVerifyCodePath)
    fun sendVerifyCode(@Field("phone") phone: String, @Field("sendType") type: Int, @Field("verifyCodeType") verifyCodeType: Int): Observable<BaseModle<getVerifyCode>>


    @FormUrlEncoded
    @POST(ForumHttpServices.checkVerifyCodePath)
    fun checkVerifyCode(@Field("phone") phone: String, @Field("code") code: String, @Field("verifyCodeType") verifyCodeType: Int): Observable<BaseModleNoinfo>

    /**
     * Unlike the other methods, this path is a literal rather than a ForumHttpServices constant.
     */
    @FormUrlEncoded
    @POST(value = "/appShare/findCommonShareList")
    fun getCommonShareList(@Field("appType") apptype: Int,
                           @Field("shareTypeId") sharetype: Int): Observable<BaseModle<CommandShareInfo>>



}
