/*
 * Handles broadcasts whose action is the notification-opened action: it tells the shared companion
 * listener first, then reads the extra JSON string and decides where the tap goes. An extra
 * containing either of two marker substrings opens the replies screen in a new task. Otherwise
 * parseTopicId must yield a positive id, and the general and special type fields pick a display
 * name before the topic detail screen starts.
 */
package com.evdanix.duiba.luntan.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evdanix.duiba.luntan.reply.MyReplyActivity
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.tencent.mars.xlog.Log
import org.json.JSONException
import org.json.JSONObject

/**
 * 自定义接收器
 * 自定义通知的点击去向
 */
class JpushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("JpushReceiver", "onReceive")

        val action = intent?.action
        Log.e("JpushReceiver", "onReceive action = $action")
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED" == action) {
            listener?.onOpened()
            // With no extras or no extra string the receiver stops here, after the listener has
            // already been told.
            val extraStr = intent?.extras?.getString("cn.jpush.android.EXTRA") ?: return
            if(isTopicPush(extraStr)){
                // 点击我的回复消息打开【回复我的】
                val intent = Intent(context, MyReplyActivity::class.java)
                // A receiver context has no activity task of its own, so starting an activity from
                // it needs the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
                return
            }else{
                val topicId = parseTopicId(extraStr)
                // Zero means the extra was not a topic page or could not be parsed, so nothing is
                // opened.
                if(topicId > 0){
                    var ggeneralType: Int? = null
                    var specialType: Int? = null
                    try {
                        val jsonObject = JSONObject(extraStr)
                        // optInt returns 0 when the key is absent or not numeric, so this type is
                        // set whenever the JSON parses.
                        ggeneralType = jsonObject.optInt("genaralTopicType")
                        specialType = if (jsonObject.has("specialTopicType")) jsonObject.optInt("specialTopicType") else null
                    }catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // The name stays empty only if parsing threw; a key missing from a map gives
                    // null instead.
                    var topicName : String? = ""
                    if(ggeneralType!=null){
                        topicName = TopicGeneral.TOPIC_TYPE_TO_NAME_MAP[ggeneralType]
                    }
                    // specialType is set only when its key is present in the JSON, and then
                    // this later lookup decides the name.
                    if(specialType!=null){
                        topicName = TopicSpecial.typeToNameMap[specialType]
                    }
                    TopicDetailActivity.start(context, topicId, topicName)
                }
            }

        }
    }

    private fun parseTopicId(extraStr: String): Long {
        // A substring check skips parsing when neither key name appears; e.g.
        // {"pageFlag":2,"topicId":15} returns 15, while pageFlag 1 returns 0.
        if(!extraStr.contains(PAGE_FLAG_KEY) && !extraStr.contains(TOPIC_ID_KEY)){
            return 0
        }
        var jsonObject : JSONObject? = null
        try {
            jsonObject = JSONObject(extraStr)
        }catch (e: JSONException) {
            e.printStackTrace()
        }
        // Malformed JSON leaves the object null and a missing topicId makes optLong give 0, so
        // both cases end as 0.
        if (jsonObject != null && jsonObject.optInt(PAGE_FLAG_KEY) == TOPIC_PAGE_FLAG) {
            return jsonObject.optLong(TOPIC_ID_KEY)
        }
        return 0
    }

    private fun isTopicPush(extraStr: String): Boolean {
        return extraStr.contains("duiba_normal_topic_") || extraStr.contains("duiba_share_topic_")
    }

    interface NotificationOpenedListener {
        fun onOpened()
    }

    companion object {

        /**
         * One static slot shared by every receiver instance; whichever listener was set last gets
         * each opened callback until it is replaced or cleared.
         */
        var listener: NotificationOpenedListener? =null
        const val PAGE_FLAG_KEY = "pageFlag"
        const val TOPIC_PAGE_FLAG = 2
        const val TOPIC_ID_KEY = "topicId"
    }
}
