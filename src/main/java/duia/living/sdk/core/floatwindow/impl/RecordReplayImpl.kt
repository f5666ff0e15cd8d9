/*
 * Abstract base for the SDK's online replay listener, with an empty body for each callback it
 * overrides, so a subclass handles only the replay events it needs. Compared with the local replay
 * base, it adds two line-count callbacks: one gives a bare count, and one gives separate video and
 * audio line lists. It also adds onChatMessagePart next to onChatMessage, and its page change
 * carries width and height. All object arguments are nullable and none is read.
 */
package duia.living.sdk.core.floatwindow.impl

import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener
import com.bokecc.sdk.mobile.live.replay.entity.ReplayLineParams
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg
import java.util.TreeSet

/**
 * @Description:
 */
abstract class RecordReplayImpl : DWLiveReplayListener() {

    override fun onInitFinished() {

    }

    override fun onPageInfoList(pageInfos: ArrayList<ReplayPageInfo>?) {

    }

    override fun onQuestionAnswer(quesAnsws: TreeSet<ReplayQAMsg>?) {

    }

    /**
     * The line count arrives as a plain Int with no check for zero or negative values.
     */
    override fun numberOfReceivedLines(lineCount: Int) {

    }

    /**
     * Video and audio lines come as two separate nullable lists, and either one may be null
     * independently of the other.
     */
    override fun numberOfReceivedLinesWithVideoAndAudio(
        videoLines: MutableList<ReplayLineParams>?,
        audioLines: MutableList<ReplayLineParams>?
    ) {

    }

    override fun onPageChange(docId: String?, docName: String?, width: Int, height: Int, pageNum: Int, docTotalPage: Int) {

    }

    override fun onException(e: DWLiveException?) {

    }

    override fun onBroadCastMessage(broadCastMsgList: ArrayList<ReplayBroadCastMsg>?) {

    }

    override fun onChatMessage(messages: TreeSet<ReplayChatMsg>?) {

    }

    /**
     * onChatMessage and onChatMessagePart are separate callbacks with the same TreeSet type;
     * overriding one does not route the other's messages to it.
     */
    override fun onChatMessagePart(messages: TreeSet<ReplayChatMsg>?) {

    }
}
