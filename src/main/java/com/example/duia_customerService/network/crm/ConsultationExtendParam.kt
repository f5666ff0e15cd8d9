/*
 * Serializable consultation parameters; each field defaults to zero or an empty string.
 */
package com.example.duia_customerService.network.crm

import java.io.Serializable

data class ConsultationExtendParam(
    val cType: Int = 0,
    val chatId: String = "",//会话ID
    val optionIds: String = "" //已选选项的id
) : Serializable
