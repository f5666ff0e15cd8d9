/*
 * Builds push tag sets for comment replies, habit reminders and quality reviews, and keeps the
 * on/off flag for reply pushes. Each tag getter creates a new LinkedHashSet on every read. Each
 * tag is a prefix plus UserHelper.USERID or SkuHelper.SKU_ID_CURRENT, with "_dev" appended when
 * ApiEnvHelper.API_ENV is the test or rdtest environment. The results therefore follow the user,
 * SKU and environment as they stand when the getter is read.
 */
package com.evdanix.duiba.base_core.global.config

import com.evdanix.luntan_export.utils.DelegatesExt
import java.util.LinkedHashSet

class PushHelper {

    companion object {

        /**
         * This property is created with the companion, so ApplicationHelper.mAppContext must
         * already be set. The key is the constant declared below, and the default is true.
         */
        var IS_RECEIVER_TOPIC_REPLY_PUSH: Boolean by DelegatesExt.preference(ApplicationHelper.mAppContext, IS_RECEIVE_TOPIC_REPLY_PUSH_VAL, true)

        /**
         * 评论回复是否接收推送key
         */
        const val IS_RECEIVE_TOPIC_REPLY_PUSH_VAL = "isReceiveAllPush"

        /**
         * 获取评论回复推送接收推送的jpushTag
         */
        val topicReplyJPushTags: Set<String>
            get() {
                val setTag = LinkedHashSet<String>()
                // Both reply tags are in the set. For example, USERID 123 under test gives
                // duiba_normal_topic_123_dev and duiba_share_topic_123_dev; under release, the
                // same tags come without "_dev".
                if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST || ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {
                    setTag.add(DUIBA_NORMAL_TOPIC_JPUSH_TAG_PREFIX + UserHelper.USERID + "_dev")
                    setTag.add(DUIBA_SHARE_TOPIC_JPUSH_TAG_PREFIX + UserHelper.USERID + "_dev")
                } else {

                    setTag.add(DUIBA_NORMAL_TOPIC_JPUSH_TAG_PREFIX + UserHelper.USERID)

                    setTag.add(DUIBA_SHARE_TOPIC_JPUSH_TAG_PREFIX + UserHelper.USERID)
                }
                return setTag
            }

        /**
         * 评论和回复的JPush的tag前缀
         */
        const val DUIBA_NORMAL_TOPIC_JPUSH_TAG_PREFIX = "duiba_normal_topic_"//评论+回复
        const val DUIBA_SHARE_TOPIC_JPUSH_TAG_PREFIX = "duiba_share_topic_"//精彩评论和回复

        /**
         * 习惯提醒接受推送的jpushTag
         */
        val scoreJpushTag: Set<String>
            get() {
                val setTag = LinkedHashSet<String>()
                if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST || ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {
                    setTag.add(DUIBA_SCORE_JPUSH_TAG_PREFIX + UserHelper.USERID + "_dev")
                } else {

                    setTag.add(DUIBA_SCORE_JPUSH_TAG_PREFIX + UserHelper.USERID)
                }
                return setTag
            }

        /**
         * 习惯提醒的JPush的tag前缀
         */
        private const val DUIBA_SCORE_JPUSH_TAG_PREFIX = "duiba_mon_"

        /**
         * 质量测评接受推送的jpushTag
         */
        val qualityTopicJpushTag: Set<String>
            get() {
                val setTag = LinkedHashSet<String>()
                if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST || ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {
                    // These tags are keyed by SKU rather than by user, so every user of one SKU
                    // gets the same tag, for example topic_push_5_dev in test.
                    setTag.add(DUIBA_QUALITY_TOPIC_JPUSH_TAG_PREFIX + SkuHelper.SKU_ID_CURRENT + "_dev")
                } else {
                    setTag.add(DUIBA_QUALITY_TOPIC_JPUSH_TAG_PREFIX + SkuHelper.SKU_ID_CURRENT)
                }
                return setTag
            }

        /**
         * 质量测评的JPush的tag前缀
         */
        private const val DUIBA_QUALITY_TOPIC_JPUSH_TAG_PREFIX = "topic_push_"
    }
}
