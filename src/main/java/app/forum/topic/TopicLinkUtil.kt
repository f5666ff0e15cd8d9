/*
 * Recognizes forum topic links and pulls a numeric topic id out of them. getTopicId first passes
 * the link through HttpUrlUtils.replaceChineseDecode. It then reads the id from the last tid=
 * parameter, or else from the path: the text after the last slash, up to a question mark, or the
 * whole last segment of a portal URL. The result is -1 unless isNumber accepts the id and the URL
 * contains one of the known topic paths.
 */
package app.forum.topic

import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.kt.ext.isNumber
import com.evdanix.duiba.base_core.kt.ext.toLongNoException
import com.evdanix.duiba.luntan.http.ForumHttpServices
import com.tencent.mars.xlog.Log

class TopicLinkUtil {

    fun isShareTopicLink(link: String?): Boolean {
        return if (null == link)
            false
        else
            link.contains("share/topic/")
    }

    /**
     * url里有已经有tid就按照tid
     * 没有tid的情况下
     *   截取最后一个 / 与 ？ 之间的字符串，
     */
    fun getTopicId(link: String?): Long {
        val url = HttpUrlUtils.replaceChineseDecode(link)

        var finalIdStr :String

        if(url.contains("tid=")) {
            val tidSplit  = url.split("tid=")
            // The last tid= occurrence wins; for example, "a?tid=12&b=3" gives "12&b=3", which is
            // cut to "12" below.
            finalIdStr = tidSplit[tidSplit.size - 1]
            if(finalIdStr.contains("&")) {
                //如果后面还有参数的话，就去掉
                val andIndex = finalIdStr.indexOf("&")
                finalIdStr = finalIdStr.substring(0,andIndex)
            }
        }else {
            // For "x/topic/345?s=1", the last segment "345?s=1" becomes "345". Portal URLs keep
            // the whole last segment, so a query there is not stripped.
            finalIdStr = if(!url.contains(TOPIC_PORTAL_PATH)) {
                val slashSplit = url.split("/")
                if (slashSplit == null || slashSplit.size == 0) {
                    Log.e(TAG, "urlIsTopicLink() null == slashSplit || slashSplit.size == 0 , 故不是帖子链接")
                    return -1
                }
                val behindlastSlashStr = slashSplit[slashSplit.size - 1]
                val questionMarkSplit = behindlastSlashStr.split("?")
                if (questionMarkSplit == null || questionMarkSplit.size == 0) {
                    Log.e(TAG, "urlIsTopicLink() null == questionMarkSplit || questionMarkSplit.size == 0 ,故不是帖子链接")
                    return -1
                }
                Log.e(TAG, "urlIsTopicLink() behindlastSlashStr = $behindlastSlashStr")
                questionMarkSplit[0]
            }else{
                val portalSplit = url.split("/")
                portalSplit[portalSplit.size-1]
            }
        }

        Log.e(TAG, "urlIsTopicLink() behindLastquestionMarkStr = $finalIdStr")
        if (!finalIdStr.isNumber()) return -1
        // Even when the id passes isNumber, it is rejected unless the URL contains one of these
        // four path markers.
        if (!url.contains("share/topic/") && !url.contains("normal/topic/") && !url.contains(ForumHttpServices.apiHolder.getTalkingPath()) && !url.contains(TOPIC_PORTAL_PATH)) {
            return -1
        }
        return finalIdStr.toLongNoException()
    }

    companion object {
        const val TOPIC_PORTAL_PATH = "/duibaGroupTopic/portal/"
        private const val TAG = "TopicLinkUtil"
    }
}
