/*
 * Serializable holder of one sales contact's WeChat account, avatar, nickname, phone and QR image,
 * plus an isDefault integer.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class WeChatInfoBean(
        val isDefault: Int,
        //**销售微信号
        val salesChat: String?,
        //销售头像
        val salesHeadImg: String?,
        //销售昵称
        val salesName: String?,
        //销售电话
        val salesPhone: String?,
        //销售微信二维码图片
        val salesQRCode: String?
) : Serializable
