package com.evdanix.duiba.luntan.giftgiving.entity

/** A gift (or medal) of the forum's goods list: what it costs in points and how many the user has. */
class GoodsDetail {
    var id: Long = 0
    var goodsName: String? = null
    var imgUrl: String? = null
    var money: Int = 0
    var num: Int = 0
    var isSelected: Boolean = false
    /** 1 when the user has bought (owns) the gift */
    var isBuy: Int = 0
}
