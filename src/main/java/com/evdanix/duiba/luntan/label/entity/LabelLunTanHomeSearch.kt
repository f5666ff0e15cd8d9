/*
 * Holds one forum filter label, either parsed from the label-by-group response or built locally,
 * with display text, icon, value, ids and a numeric type compared against the companion constants.
 */
package com.evdanix.duiba.luntan.label.entity

 class LabelLunTanHomeSearch {
    var icon: String?=null
    var showLabel: String?=null
    var value: String?=null

    var id: Long? =0L
    /* 分组id */    var groupId: Long?=0L

    /**标签的类型，取值见 companion 中的 TYPE_* 常量*/
    var type: Long=0L

    companion object {
        val TYPE_CATEGORY = 0L
        var TYPE_KEY_WORD = 1L
            private set
        var TYPE_LABEL = 2L
            private set
        var TYPE_EXAMPLE = 3L
            private set
        var TYPE_SPECIAL = 4L
            private set
        /*顶部 固定 置顶*/    var TYPE_FIXED = 4L
            private set
        var TYPE_NO_FIX = 5L
            private set
    }
}
