package com.evdanix.duiba.luntan.sendtopic.entity

/**
 * A forum category a topic can be posted to, as the server lists them (cate/g-cates): its id, name and
 * type (1: hidden from the chooser); isSelect is the chooser's own mark of the category picked.
 */
class TopicCates {
    var id: Int = 0
    var cateName: String? = null
    var type: Int = 0
    var isSelect: Boolean = false
}
