/*
 * Gives the live-room listener of the BokeCC live SDK a do-nothing default for every callback it
 * overrides, so a subclass can override just the events it cares about. The class is internal and
 * abstract, so it can only be used by extending it inside this module. All overrides except
 * onLiveStatus ignore their arguments, so null values, which every nullable parameter allows, pass
 * through without effect. onLiveStatus switches on the play status, but each of its branches is
 * empty.
 */
package duia.living.sdk.core.floatwindow.impl

import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.Answer
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo
import com.bokecc.sdk.mobile.live.pojo.Question
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo
import com.bokecc.sdk.mobile.live.pojo.SettingInfo
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo
import org.json.JSONObject

/**
 * @Description:直播媒体类实现类，因为直播的MediaPlayer中有太多监听回调，
 * 此处为空实现，只做预留，方便不时之需
 */
internal abstract class LivingMediaPlayerImpl : DWLiveListener() {

    /**
     * Because this default body has no effect, a subclass that overrides it does not need to call
     * super.
     */
    override fun onInitFinished() {}

    /**
     * The exception parameter is nullable and this default drops it, so any reporting of the error
     * has to come from a subclass override.
     */
    override fun onException(exception: DWLiveException?) {}

    override fun onQuestion(question: Question?) {}

    override fun onAnswer(answer: Answer?) {}

    /**
     * There are two overloads of onBroadcastMsg, one taking a plain String and one taking a
     * BroadCastMsg; overriding one leaves the other at its empty default.
     */
    override fun onBroadcastMsg(message: String?) {}

    override fun onBroadcastMsg(msg: BroadCastMsg?) {}

    override fun onBanStream(userId: String?) {}

    override fun onUnbanStream() {}

    override fun onPublicChatMessage(chatMessage: ChatMessage?) {}

    override fun onSilenceUserChatMessage(chatMessage: ChatMessage?) {}

    override fun onPrivateChat(privateChatInfo: PrivateChatInfo?) {}

    override fun onPrivateChatSelf(privateChatInfo: PrivateChatInfo?) {}

    override fun onBanDeleteChat(userId: String?) {}

    override fun onRoomSettingInfo(settingInfo: SettingInfo?) {}

    override fun onOnlineTeachers(list: MutableList<TeacherInfo>?) {}

    override fun onStreamStart() {}

    override fun onStreamEnd(ended: Boolean) {}

    /**
     * The size and page values arrive as plain Ints and are not range-checked here, so a subclass
     * that uses them must validate them itself.
     */
    override fun onPageChange(docId: String?, docName: String?, width: Int, height: Int, pageNum: Int, docTotalPage: Int) {}

    /**
     * A null status, which the signature allows, falls to the else branch, as does every status
     * other than PREPARING and PLAYING. Every branch is empty, so an override that wants to react
     * must supply its own logic rather than rely on super.
     */
    override fun onLiveStatus(playStatus: DWLive.PlayStatus?) {
        when (playStatus) {
            // 准备中
            DWLive.PlayStatus.PREPARING -> {
            }
            // 播放中
            DWLive.PlayStatus.PLAYING -> {

            }
            else -> {
            }
        }
    }

    /**
     * 返回直播已播放时间
     */
    override fun onLivePlayedTime(playedTime: Int) {}

    /**
     * 获取直播已播放时间异常
     */
    override fun onLivePlayedTimeException(exception: Exception?) {}

    /**
     * The kick-out type arrives as a raw Int code, and this default does not interpret it.
     */
    override fun onKickOut(type: Int) {

    }

    /**
     * As with onKickOut, the roll-call type is a raw Int that is passed through unread.
     */
    override fun onRollCall(type: Int) {

    }

    /**
     * 接收统计参数
     * @param map
     */
    override fun onStatisticsParams(map: MutableMap<String, String>?) {

    }

    /**
     * 用户上下线消息回调：返回在线用户数
     */
    override fun onUserCountMessage(count: Int) {

    }

    /**
     * 通知
     */
    override fun onNotification(msg: String?) {}

    /**
     * 开始提问
     */
    override fun onPublishQuestion(msg: String?) {

    }

    /**
     * 聊天消息状态
     */
    override fun onChatMessageStatus(msgStatusJson: String?) {

    }

    /**
     * 教室禁公聊
     */
    override fun onBanChat(mode: Int) {

    }

    /**
     * 教室解除禁公聊
     */
    override fun onUnBanChat(mode: Int) {

    }

    /**
     * 开始投票
     */
    override fun onVoteStart(chooseType: Int, num: Int) {

    }

    /**
     * 投票结果
     */
    override fun onVoteResult(result: JSONObject?) {

    }

    /**
     * 投票结束
     */
    override fun onVoteStop() {

    }

    /**
     * All four arguments arrive as given; nothing here checks whether result is true or whether
     * the ids and name are null.
     */
    override fun onLotteryResult(result: Boolean, id: String?, nickName: String?, userId: String?) {

    }

    /**
     * 开始抽奖
     */
    override fun onStartLottery(lotteryId: String?) {

    }

    /**
     * 结束抽奖
     */
    override fun onStopLottery(lotteryId: String?) {

    }

    /**
     * 用户信息变更
     */
    override fun onPrizeSend(type: Int, viewerId: String?, viewerName: String?) {

    }

    /**
     * 历史聊天消息
     */
    override fun onHistoryChatMessage(arrayList: ArrayList<ChatMessage>?) {

    }

    /**
     * 历史问答消息
     */
    override fun onHistoryQuestionAnswer(questions: MutableList<Question>?, answers: MutableList<Answer>?) {

    }

    /**
     * The parameter name bordcasts is used as declared; the list may be null and is not read.
     */
    override fun onHistoryBroadcastMsg(bordcasts: ArrayList<BroadCastMsg>?) {

    }

    /**
     * 切换音频流或切换视频流
     */
    override fun onSwitchSource(switchInfo: String?) {

    }

    /**
     * 切换主要显示内容回调
     *
     * @param isVideoMain true为切换到视频流, false为切换到PPT
     */
    override fun onSwitchVideoDoc(isVideoMain: Boolean) {

    }

    /**
     * 调查问卷数据
     */
    override fun onQuestionnaireStatis(info: QuestionnaireStatisInfo?) {

    }

    /**
     * 调查问卷
     */
    override fun onQuestionnairePublish(questionnaireInfo: QuestionnaireInfo?) {

    }

    /**
     * 结束调查
     */
    override fun onQuestionnaireStop(questionnaireId: String?) {

    }

    /**
     * 公告功能
     */
    override fun onAnnouncement(b: Boolean, string: String?) {

    }

    /**
     * 接收封装过的所以消息实体
     */
    override fun onBroadcastMsgAction(broadCastAction: BroadCastAction?) {

    }

    /**
     * 自定义消息
     */
    override fun onCustomMessage(result: String?) {

    }

    /**
     * 外链调查问卷
     */
    override fun onExeternalQuestionnairePublish(result: String?, result2: String?) {

    }

    /**
     * The info string may be null and is ignored by this default.
     */
    override fun onInformation(info: String?) {

    }

    /**
     * 是否是回放
     */
    override fun isPlayedBack(isPlayedBack: Boolean) {}

    /**
     * The practice callbacks from here to the end of the class are all empty defaults, each taking
     * a nullable argument.
     */
    override fun onPracticePublish(practiceInfo: PracticeInfo?) {

    }

    override fun onPracticeStop(practiceId: String?) {

    }

    override fun onPracticeClose(practiceId: String?) {

    }

    override fun onPracticeSubmitResult(practiceSubmitResultInfo: PracticeSubmitResultInfo?) {

    }

    /**
     * The names onPracticRanking and onPracticStatis must match the parent's spelling exactly,
     * because override binds by name and signature.
     */
    override fun onPracticRanking(practiceRankInfo: PracticeRankInfo?) {

    }

    override fun onPracticStatis(practiceStatisInfo: PracticeStatisInfo?) {
    }
}
