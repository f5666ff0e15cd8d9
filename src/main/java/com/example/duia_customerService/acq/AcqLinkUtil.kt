/*
 * Builds the JSON body of an ACQ link request. It holds fixed action and platform codes, device
 * and app details, the caller's sku, scene and position, and a signature over them all.
 */
package com.example.duia_customerService.acq

import app.facade.AppInfoHelper
import app.facade.UserInfoHelper
import com.blankj.utilcode.util.GsonUtils
import com.evdanix.signature.MD5

/**
 * The signed common parameters of an ACQ link request (action 5: a consult from the app).
 */
object AcqLinkUtil {

    fun createCommonParam(skuCode: Int, position: String, scene: String): String {
        val map = mutableMapOf<String, Any>()
        map["action"] = "5"
        map["serialNum"] = MD5.GetMD5Code(AppInfoHelper.getDeviceId2() + System.currentTimeMillis().toString())
        map["skuCode"] = skuCode
        map["deviceId"] = AppInfoHelper.getDeviceId2()
        map["platform"] = "1"
        map["appType"] = AppInfoHelper.getAppType2()
        map["channel"] = AppInfoHelper.getChannel2()
        map["scene"] = scene
        map["position"] = position
        // An empty or blank mobile is sent as "-1"; otherwise it is sent RSA-encrypted.
        map["mobile"] = UserInfoHelper.getMobile2().takeIf { it.isNotBlank() }?.let { AcqEncodeUtil.RSAEncrypt(it) } ?: "-1"
        map["wx"] = "-1"
        map["qq"] = "-1"
        // Signed last, so the signature covers every other key but not itself.
        map["signature"] = AcqEncodeUtil.signature(map)
        return GsonUtils.toJson(map)
    }
}
