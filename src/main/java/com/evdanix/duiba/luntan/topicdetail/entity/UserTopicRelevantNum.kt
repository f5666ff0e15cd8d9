package com.evdanix.duiba.luntan.topicdetail.entity

/**
 * 月动态 帖子数、收藏数等
 */
data class UserTopicRelevantNum(val mon:Int,//	月份
                                val topicNum:Int,//	发帖数量
                                val replyNum:Int,//	回复数量
                                val shareTopicNum:Int,//	分享帖子数量
                                val shareReplyNum:Int,//	分享回复数量
                                val collectNum:Int,//	收藏帖子数量
                                val collectShareNum:Int//	收藏帖子分享数量
)
