package com.example.duia_customerService.network.crm

import java.io.Serializable

/**
 * 注册行为 自定义数据
 */
data class RegisterExtendParam(val chatId: String = "", val optionIds: String = "") : Serializable
