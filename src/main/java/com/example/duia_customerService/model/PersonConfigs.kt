package com.example.duia_customerService.model

import java.io.Serializable

/**
 * 人工客服入口：type 1 开场时显示，type 2 一轮结束后显示
 */
data class PersonConfigs(
    val type: Int = 0,
    val showType: Int = 0,
    val buttonSideMsg: String? = null,
    val buttonSideReplyMsgs: List<String> = emptyList(),
    val replyMsgs: List<ReplyMsgs>? = null,
    val optionsValue: OptionValue = OptionValue()
) : Serializable
