/*
 * Serves as a base DWLive callback receiver for live playback in which the chat, document,
 * practice, user-count, status and private-chat callbacks are all empty, so subclasses override
 * only what they need. Only stream start and stream end do work, forwarding to LivingCCKitControl
 * to start and stop the player.
 */
package duia.living.sdk.core.floatwindow.living

import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo

import duia.living.sdk.core.floatwindow.impl.LivingMediaPlayerImpl

import java.util.ArrayList

/**
 * 直播
 */
open class LivingPlayOnline : LivingMediaPlayerImpl() {
    //直播状态回调
    override fun onLiveStatus(playStatus: DWLive.PlayStatus?) {}

    //    聊天消息路由
    override fun onPublicChatMessage(chatMessage: ChatMessage?) {}
    override fun onHistoryChatMessage(arrayList: ArrayList<ChatMessage>?){}
    override fun onKickOut(type: Int) {}
    override fun onSilenceUserChatMessage(chatMessage: ChatMessage?) {}
    //接收信息
    override fun onInformation(information: String?){}
    //文档回调
    override fun onPageChange(docId: String?, docName: String?, width: Int, height: Int, pageNum: Int, docTotalPage: Int){}
//    习题
    override fun onPracticePublish(practiceInfo: PracticeInfo?){}
    override fun onPracticeClose( practiceId: String?) {}
    override fun onPracticeStop( practiceId: String?) {}
//    习题统计
    override fun onPracticStatis(practiceStatisInfo: PracticeStatisInfo?){ }
    //习题提交回调
    override fun onPracticeSubmitResult(practiceSubmitResultInfo: PracticeSubmitResultInfo?){}
//    在线人数回调
    override fun onUserCountMessage(count: Int){}

    /**
     * Tells LivingCCKitControl to start playing when the stream begins.
     */
    override fun onStreamStart(){
        LivingCCKitControl.playerStart()
    }

    /**
     * Ends playback with an empty completion callback, then cancels statistics; streamEnded is not
     * checked, so both steps run on every end notice.
     */
    override fun onStreamEnd(streamEnded: Boolean) {
        LivingCCKitControl.playerEnd({})
        LivingCCKitControl.cancelStatistics()
    }

    /**
     * 私聊
     */
    override fun onPrivateChat(privateChatInfo: PrivateChatInfo?){
    }
}
