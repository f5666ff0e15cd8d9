package com.evdanix.luntan_export.constant

//极光推送tag（论坛话题推荐使用）
const val DUIBA_NORMAL_TOPIC_JPUSH_TAG_PREFIX = "duiba_normal_topic_"//普通用户tag前缀
const val DUIBA_SHARE_TOPIC_JPUSH_TAG_PREFIX = "duiba_share_topic_"//分身用户tag前缀
/**
 * Push payloads carry this as the string "2" under pageFlag, so a reader must parse it before
 * comparing.
 */
const val DUIBA_TOPIC_JPUSH_PAGE_FLAG_TOPIC_PUSH: Int = 2//话题推荐页面编号
const val IS_RECEIVE_TOPIC_REPLY_PUSH_VAL = "isReceiveAllPush"//当前用户是否接收论坛被回复通知/被赞通知

//极光推送的数据应为“ pageFlag”:”2”, “topicId”:”12345”
const val DUIBA_TOPIC_JPUSH_PAGE_FLAG_KEY = "pageFlag"//话题推荐页面编号key
const val DUIBA_TOPIC_JPUSH_TOPIC_ID_KEY = "topicId"//话题id
