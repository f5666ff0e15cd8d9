/*
 * Serves as a base set of online replay callbacks in which every override is empty, so open
 * subclasses handle only the events they need. Unlike the offline variant it also receives chat
 * messages in parts and the page size with page changes.
 */
package duia.living.sdk.core.floatwindow.record

import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo

import duia.living.sdk.core.floatwindow.impl.RecordReplayImpl

import java.util.ArrayList
import java.util.TreeSet

/**
 * 录播回调
 */
open class RecordPlayOnline : RecordReplayImpl() {
    //初始化完成
    override fun onInitFinished() {}

    override fun onBroadCastMessage(broadCastMsgList: ArrayList<ReplayBroadCastMsg>?) {}

    override fun onChatMessage(chatMessages: TreeSet<ReplayChatMsg>?) {}

    /**
     * Chat messages delivered through onChatMessagePart are dropped here unless a subclass
     * overrides this.
     */
    override fun onChatMessagePart(chatMessages: TreeSet<ReplayChatMsg>?) {}

    override fun onException(exception: DWLiveException?) {}

    override fun onPageChange(
        docId: String?,
        docName: String?,
        width: Int,
        height: Int,
        pageNum: Int,
        docTotalPage: Int
    ) {
    }

    override fun onPageInfoList(pageInfoList: ArrayList<ReplayPageInfo>?) {}
}
