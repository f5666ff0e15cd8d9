package com.example.duia_customerService.model

/**
 * 一条聊天记录：type 为列表的显示类型（见 CustomerServiceMainAdapter），dada 为内容；
 * runFirst 为真时第一次显示（打字效果、点击事件只做一次）
 */
class ChatInfo<T>(val type: Int, item: T) {
    val dada: T = item
    var runFirst: Boolean = true
}
