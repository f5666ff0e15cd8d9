package com.example.duia_customerService.model

import java.io.Serializable

/**
 * 登录前后机器人说的话
 */
data class KefuLoginText(
    val beforeLogIn: List<String>? = null,
    val afterLogIn: List<String>? = null
) : Serializable
