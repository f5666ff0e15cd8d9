package com.example.duia_customerService.model

import java.io.Serializable

/**
 * api/kefu/getChat 的结果：对话、登录前后的话、人工客服入口
 */
data class CustomerServiceBean(
    val chat: ChatBean? = null,
    val kefuLoginText: KefuLoginText? = null,
    val personConfigs: List<PersonConfigs>? = null
) : Serializable
