/*
 * Models one chat option and its displayed content.
 */
package com.example.duia_customerService.model

import java.io.Serializable

/**
 * 一个选项：option 为显示内容，dialogue 为选中后的下一轮对话
 */
data class Options(
    val id: Int = 0,
    val dialogueId: Int = 0,
    val showType: Int = 0,
    val sort: Int = 0,
    val option: OptionValue = OptionValue(),
    val dialogue: Dialogue? = null
) : Serializable {
    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, copy and
     * toString; it starts false on every new instance.
     */
    var isClicked: Boolean = false
}

/**
 * 选项的内容：标题、图片、链接（H5或小程序路径）、选中后用户说的话、客服的话、销售信息
 */
data class OptionValue(
    val title: String = "",
    val img: String = "",
    val href: String = "",
    val userMsg: String? = null,
    val csMsg: String? = null,
    val salerInfoMsg: String? = null
) : Serializable
