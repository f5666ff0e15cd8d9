package com.example.duia_customerService.model

import java.io.Serializable

/**
 * 一轮对话：diaType 2 为结束轮（转人工、登录），showType 决定选项的显示方式，
 * replyMsgs 为机器人的回复，options 为用户可选的下一步
 */
data class Dialogue(
    val id: Int = 0,
    val diaType: Int = 0,
    val showType: Int = 0,
    val title: String? = null,
    val replyMsgs: List<ReplyMsgs>? = null,
    val options: List<Options>? = null
) : Serializable
