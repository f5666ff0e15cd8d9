package com.example.duia_customerService.model

import java.io.Serializable

/**
 * 老师微信卡片：老师的话、小程序路径与原始id
 */
data class WeChatCardBean(
    val teacherCsMsg: String?,
    val path: String,
    val originalId: String
) : Serializable
