package com.evdanix.lorlevia.entity

/**
 * Holds one reminder's time, count, and first/second display flags.
 */
data class ZxSSXEntity(
        var time:Long,  //当前提醒时间
        var num:Int,    //提醒的次数
        var isFirstShow:Boolean,  //是否显示第一次提醒
        var isSecondShow:Boolean) //是否显示第二次提醒
