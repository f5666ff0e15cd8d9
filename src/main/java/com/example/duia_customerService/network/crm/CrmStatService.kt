/*
 * Reports customer-service chat events to a CRM statistics endpoint as signed, Base64-encoded
 * JSON. Each public upload method picks an action and an extension payload, then hands off to
 * consultation or register. Those two collect request and device parameters, sort them by key,
 * sign the joined string with MD5 and serialize everything to JSON. Device and app values are read
 * once, when the object is first used, and both paths share them, while the serial number, user id
 * and mobile are read on every call. Requests are queued asynchronously and their outcome is
 * ignored.
 */
package com.example.duia_customerService.network.crm

import android.text.TextUtils
import android.util.Base64
import app.facade.AppInfoHelper
import app.facade.UserInfoHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evdanix.signature.MD5
import com.evdanix.signature.SignatureUtils
import com.evdanix.xntongji.ResponseBean
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CrmStatService {
    /**
     * These values are read once when the object initializes, so later changes in AppInfoHelper
     * are not seen here.
     */
    private val appType: Int = AppInfoHelper.getAppType2()
    private val channel: String = AppInfoHelper.getChannel2()
    private val deviceId: String = AppInfoHelper.getDeviceId2()
    private val isDebug: Boolean = AppInfoHelper.isDebug2()
    /**
     * This comes from the same source as deviceId, so deviceId and idfaOrImei carry the same
     * value.
     */
    private val imei: String = AppInfoHelper.getDeviceId2()
    private val version: String = AppInfoHelper.getVersionName2()
    /**
     * Sent as "-1" unless reassigned, and nothing in this object reassigns wx or cplanner.
     */
    private var wx: String = "-1"
    private var cplanner: String = "-1"


    /**
     * Hashes the device id plus the current time in milliseconds, so two calls within the same
     * millisecond give the same serial number.
     */
    private fun getSerialNumber(): String = MD5.GetMD5Code(AppInfoHelper.getDeviceId2() + System.currentTimeMillis())

    private fun getUserId(): String = UserInfoHelper.getUserId2().toString() + ""

    private fun getMobile(): String = UserInfoHelper.getMobile2()

    private fun consultation(skuCode: Int, scene: String, position: String, action: String, extendParam: ConsultationExtendParam?) {
        val list = ArrayList<SignatureUtils.Param>()
        list.add(SignatureUtils.Param("skuCode", skuCode.toString()))
        list.add(SignatureUtils.Param("scene", scene))
        list.add(SignatureUtils.Param("position", position))
        list.add(SignatureUtils.Param("action", action))
        list.add(SignatureUtils.Param("serialNumber", getSerialNumber()))
        list.add(SignatureUtils.Param("userId", getUserId()))
        list.add(SignatureUtils.Param("mobile", getMobile()))
        list.add(SignatureUtils.Param("wx", wx))
        list.add(SignatureUtils.Param("appType", appType.toString()))
        list.add(SignatureUtils.Param("platform", "1"))
        list.add(SignatureUtils.Param("channel", channel))
        list.add(SignatureUtils.Param("deviceId", deviceId))
        list.add(SignatureUtils.Param("debug", isDebug.toString()))
        list.add(SignatureUtils.Param("idfaOrImei", imei))
        if (!TextUtils.isEmpty(version)) {
            list.add(SignatureUtils.Param("version", version))
        }
        // Ordering by String.compareTo keeps the signed string the same whatever the insertion
        // order. For example, "action" comes before "appType" because 'c' < 'p'.
        list.sortWith(Comparator { lhs, rhs -> lhs!!.key!!.compareTo(rhs!!.key!!) })
        val sb = StringBuilder()

        list.forEach {
            sb.append(it.key).append("=").append(it.value).append("&")
        }
        // Drops the trailing "&". The list always holds the fixed fields, so the builder is never
        // empty here.
        sb.deleteCharAt(sb.length - 1)
        val sign = MD5.GetMD5Code(sb.append("SIGNATURE_SALT_PLACEHOLDER").toString())
        // The signature is added after signing, so it does not cover itself.
        list.add(SignatureUtils.Param("signature", sign))

        // 将所有参数组合成json字符串
        val jsonObject = JSONObject()
        list.forEach { jsonObject[it.key] = it.value }

        if (extendParam != null) {
            // This is put in after the signature is computed, so the extension data lies outside
            // the signed string.
            jsonObject["extendParam"] = extendParam
        }
        val content = JSON.toJSONString(jsonObject)

        // NO_WRAP keeps the Base64 text on one line so it fits inside the JSON string literal.
        val trackJson = "{\"track\":\"" + Base64.encodeToString(content.toByteArray(), Base64.NO_WRAP) + "\"}"
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), trackJson)
        // Both callbacks are empty, so neither success nor failure is reported to callers.
        HttpServer.getHttp().consultation(body)
                .enqueue(object : Callback<ResponseBean> {
                    override fun onResponse(call: Call<ResponseBean>, response: Response<ResponseBean>) {
                    }

                    override fun onFailure(call: Call<ResponseBean>, t: Throwable) {
                    }

                }
                )
    }

    private fun register(skuCode: Int, scene: String, position: String, action: String, extendParam: RegisterExtendParam?) {
        val list = ArrayList<SignatureUtils.Param>()
        list.add(SignatureUtils.Param("skuCode", skuCode.toString()))
        list.add(SignatureUtils.Param("scene", scene))
        list.add(SignatureUtils.Param("position", position))
        list.add(SignatureUtils.Param("action", action))
        list.add(SignatureUtils.Param("serialNumber", getSerialNumber()))
        list.add(SignatureUtils.Param("userId", getUserId()))
        list.add(SignatureUtils.Param("mobile", getMobile()))
        list.add(SignatureUtils.Param("wx", wx))
        // cplanner is sent only on the register path, not in consultation.
        list.add(SignatureUtils.Param("cplanner", cplanner))
        list.add(SignatureUtils.Param("appType", appType.toString()))
        list.add(SignatureUtils.Param("platform", "1"))
        list.add(SignatureUtils.Param("channel", channel))
        list.add(SignatureUtils.Param("deviceId", deviceId))
        list.add(SignatureUtils.Param("debug", isDebug.toString()))
        list.add(SignatureUtils.Param("idfaOrImei", imei))
        if (!TextUtils.isEmpty(version)) {
            list.add(SignatureUtils.Param("version", version))
        }
        list.sortWith(Comparator { lhs, rhs -> lhs!!.key!!.compareTo(rhs!!.key!!) })
        val sb = StringBuilder()

        run label@{
            list.forEach {
                // Joining stops at the first key named extendParam, and the signature covers only
                // the pairs before it. The list built above holds no such key, so all pairs are
                // joined.
                if ("extendParam" == it.key) {
                    return@label
                }
                sb.append(it.key).append("=").append(it.value).append("&")
            }
        }
        sb.deleteCharAt(sb.length - 1)
        val sign = MD5.GetMD5Code(sb.append("SIGNATURE_SALT_PLACEHOLDER").toString())
        list.add(SignatureUtils.Param("signature", sign))

        // 将所有参数组合成json字符串
        val jsonObject = JSONObject()
        list.forEach { jsonObject[it.key] = it.value }

        if (extendParam != null) {
            jsonObject["extendParam"] = extendParam
        }
        val content = JSON.toJSONString(jsonObject)
        val base64Text = Base64.encodeToString(content.toByteArray(), Base64.NO_WRAP)
        // Only "register" and "rfinishAfter" get the track wrapper. Other actions, including
        // "rfinish" from uploadChatInfoRegister, send bare Base64 text as the body.
        val text = if ("register" == action || "rfinishAfter" == action) {
            "{\"track\":\"$base64Text\"}"
        } else {
            base64Text
        }
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), text)
        HttpServer.getHttp().register(body)
                .enqueue(object : Callback<ResponseBean> {
                    override fun onResponse(call: Call<ResponseBean>, response: Response<ResponseBean>) {
                    }

                    override fun onFailure(call: Call<ResponseBean>, t: Throwable) {
                    }

                }
                )
    }

    /**
     * 上报聊天咨询信息
     */
    fun uploadChatInfoConsultation(sku: Int, scene: String, position: String, chatId: String, optionIds: List<Int>) {
        // Option ids are comma-joined: [3, 5] becomes "3,5" and an empty list becomes "".
        consultation(sku, scene, position, "econsult", ConsultationExtendParam(6, chatId, optionIds.joinToString(",")))
    }

    /**
     * 上报聊天注册信息
     */
    fun uploadChatInfoRegister(sku: Int, scene: String, position: String, chatId: String, optionIds: List<Int>) {
        // Reported under the action "rfinish", so the register path posts the unwrapped Base64
        // body.
        register(sku, scene, position, "rfinish", RegisterExtendParam(chatId, optionIds.joinToString(",")))
    }
}
