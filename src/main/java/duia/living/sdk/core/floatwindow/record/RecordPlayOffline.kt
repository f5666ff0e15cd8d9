/*
 * Serves as a base set of local-replay callbacks in which every override is empty; the class is
 * open so subclasses can override just the callbacks they use, such as init finished, chat,
 * broadcast, page change or exception.
 */
package duia.living.sdk.core.floatwindow.record

import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo

import duia.living.sdk.core.floatwindow.impl.RecordLocalReplayImpl

import java.util.ArrayList
import java.util.TreeSet

/**
 * 录播回调
 */
open class RecordPlayOffline : RecordLocalReplayImpl(){

    //初始化完成
    override fun onInitFinished() {}

    override fun onBroadCastMessage(broadCastMsgList: ArrayList<ReplayBroadCastMsg>?) {}

    override fun onChatMessage(chatMessages: TreeSet<ReplayChatMsg>?) {}

    /**
     * Exceptions are ignored here unless a subclass overrides this.
     */
    override fun onException(exception: DWLiveException?) {}

    override fun onPageChange(docId: String?, docName: String?, pageNum: Int, docTotalPage: Int) {}

    override fun onPageInfoList(pageInfoList: ArrayList<ReplayPageInfo>?) {}
}
