package com.evdanix.duiba.luntan.voiceplay

/**
 * 录播播放参数配置
 */
object PlayConfig {
    //录播资源id  非录播为-1
    var sourceId:String = "-1"
    //录播资源类型 非录播为-1
    var sourceType = "-1"
    //录播资源标题
    var sourceTitle = "电台播放"
    //课程播放状态
    var enabled = false
}
