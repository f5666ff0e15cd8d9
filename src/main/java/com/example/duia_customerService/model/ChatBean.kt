package com.example.duia_customerService.model

import java.io.Serializable

/**
 * 一个机器人对话：id、名称、老师头像与开场的对话
 */
data class ChatBean(
    val id: Int = 0,
    val name: String? = null,
    val teacherImg: String? = null,
    val dialogue: Dialogue? = null
) : Serializable
