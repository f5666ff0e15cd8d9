// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): what a live room
// reports to the app; each event does nothing unless overridden.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.*;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class DWLiveListener {
    public void onInitFinished() {
    }

    public void onException(DWLiveException exception) {
    }

    public void onQuestion(Question question) {
    }

    public void onAnswer(Answer answer) {
    }

    public void onBroadcastMsg(String message) {
    }

    public void onBroadcastMsg(BroadCastMsg msg) {
    }

    public void onBanStream(String userId) {
    }

    public void onUnbanStream() {
    }

    public void onPublicChatMessage(ChatMessage chatMessage) {
    }

    public void onSilenceUserChatMessage(ChatMessage chatMessage) {
    }

    public void onPrivateChat(PrivateChatInfo privateChatInfo) {
    }

    public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {
    }

    public void onBanDeleteChat(String userId) {
    }

    public void onRoomSettingInfo(SettingInfo settingInfo) {
    }

    public void onOnlineTeachers(List<TeacherInfo> list) {
    }

    public void onStreamStart() {
    }

    public void onStreamEnd(boolean ended) {
    }

    public void onPageChange(String docId, String docName, int width, int height, int pageNum, int docTotalPage) {
    }

    public void onLiveStatus(DWLive.PlayStatus playStatus) {
    }

    public void onLivePlayedTime(int playedTime) {
    }

    public void onLivePlayedTimeException(Exception exception) {
    }

    public void onKickOut(int type) {
    }

    public void onRollCall(int type) {
    }

    public void onStatisticsParams(Map<String, String> map) {
    }

    public void onUserCountMessage(int count) {
    }

    public void onNotification(String msg) {
    }

    public void onPublishQuestion(String msg) {
    }

    public void onChatMessageStatus(String msgStatusJson) {
    }

    public void onBanChat(int mode) {
    }

    public void onUnBanChat(int mode) {
    }

    public void onVoteStart(int chooseType, int num) {
    }

    public void onVoteResult(JSONObject result) {
    }

    public void onVoteStop() {
    }

    public void onLotteryResult(boolean result, String id, String nickName, String userId) {
    }

    public void onStartLottery(String lotteryId) {
    }

    public void onStopLottery(String lotteryId) {
    }

    public void onPrizeSend(int type, String viewerId, String viewerName) {
    }

    public void onHistoryChatMessage(ArrayList<ChatMessage> arrayList) {
    }

    public void onHistoryQuestionAnswer(List<Question> questions, List<Answer> answers) {
    }

    public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> bordcasts) {
    }

    public void onSwitchSource(String switchInfo) {
    }

    public void onSwitchVideoDoc(boolean isVideoMain) {
    }

    public void onQuestionnaireStatis(QuestionnaireStatisInfo info) {
    }

    public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {
    }

    public void onQuestionnaireStop(String questionnaireId) {
    }

    public void onAnnouncement(boolean b, String string) {
    }

    public void onBroadcastMsgAction(BroadCastAction broadCastAction) {
    }

    public void onCustomMessage(String result) {
    }

    public void onExeternalQuestionnairePublish(String result, String result2) {
    }

    public void onInformation(String info) {
    }

    public void isPlayedBack(boolean isPlayedBack) {
    }

    public void onPracticePublish(PracticeInfo practiceInfo) {
    }

    public void onPracticeStop(String practiceId) {
    }

    public void onPracticeClose(String practiceId) {
    }

    public void onPracticeSubmitResult(PracticeSubmitResultInfo practiceSubmitResultInfo) {
    }

    public void onPracticRanking(PracticeRankInfo practiceRankInfo) {
    }

    public void onPracticStatis(PracticeStatisInfo practiceStatisInfo) {
    }

    public void onPageChange(String docId, String docName, int width, int height) {
    }

    public void onInitFinished(int lineCount, List<QualityInfo> qualityInfoList) {
    }

    public void onKickOut() {
    }

    public void onPrivateQuestionChatMessage(ChatMessage chatMessage) {
    }

    public void onPrivateAnswerChatMessage(ChatMessage chatMessage) {
    }

    public void HDBanChatBroadcastWithData(BanChatBroadcast banChatBroadcast) {
    }

    public void HDUserRemindWithAction(UserRedminAction userRemindAction) {
    }
}
