package com.evdanix.lorlevia.entity

/**
 * 置顶帖子
 */
data class LuntanTopEntity(
                           var id:Long=0,  //帖子id
                           var type:Int=0,   //类型
                           var imgs:List<String>?=null,  //图片
                           var title:String?=null,  //标题
                           var serverTime:Long=0,   //服务器发帖时间
                           var createTime:Long=0,
                           var replyNum:Int=0)   //回复数
