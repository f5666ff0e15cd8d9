package com.evdanix.lorlevia.entity

/**
 * 统计
 */
data class LuntanNumEntity(var mon:Int,
                           var topicNum:Int,  //帖子
                           var replyNum:Int,  //回帖
                           var shareTopicNum:Int,    //分享帖子
                           var shareReplyNum:Int,   //分享回帖
                           var collectNum:Int,    //收藏帖子
                           var collectShareNum:Int)   //收藏分享帖子
