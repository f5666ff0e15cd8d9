package com.example.duia_customerService.model

import java.io.Serializable

/**
 * 机器人的一条回复；isCsMsg 1 为客服口吻的消息
 */
data class ReplyMsgs(
    val id: Int = 0,
    val replyMsg: String = "",
    val sort: Int = 0,
    val isCsMsg: Int = 0
) : Serializable
