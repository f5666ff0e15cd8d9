/*
 * Adapts the CC live SDK's callbacks to the app through one anonymous DWLiveListener, which
 * getDwLiveListener hands out. When the stream is not started, an error occurs or the viewer is
 * kicked out, it shows a toast on the UI thread, sometimes posts a status event on EventBus, and
 * finishes the hosting Activity. Public and history chat messages become DuiaChatMessage objects
 * and go to the DuiaChatListener set through setDuiaChatListener. Broadcasts go to the native
 * player interface given to the constructor, and most other callbacks only log or do nothing.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import duia.lorlevia.core.helper.ToastUtil;
import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaLivingStatusMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DuiaCCListener {

    /**
     * Used only to pass statistics parameters back to the player, and null-checked there.
     */
    private DWLivePlayer player;
    /**
     * Cast to Activity in onLiveStatus, onException and onKickOut, so passing a non-Activity
     * Context throws ClassCastException when any of those fire.
     */
    private Context context;
    /**
     * Set to true when the course has not started or the stream ends, and to false once PLAYING is
     * reported.
     */
    private boolean isStop=false;
    Handler mHandler=new Handler();

    /**
     * Makes sure history chat is forwarded at most once. It becomes true only after a non-empty
     * list has been delivered while a chat listener was set.
     */
    private boolean isAddHistory=false;
    /**
     * chatListener stays null until setDuiaChatListener is called, so chat that arrives before
     * then is dropped.
     */
    public DuiaCCListener(Context context,DWLivePlayer player, DuiaPlayerInterface.IPlyerNativeMethodInterface plyerNative){
        this.plyerNative=plyerNative;
        this.player=player;
        this.context=context;
    }

    private DuiaChatListener chatListener;

    /**
     * Returns the same listener instance on every call; this is the object to register with the
     * SDK.
     */
    public DWLiveListener getDwLiveListener() {
        return dwLiveListener;
    }

    DWLiveListener dwLiveListener=new DWLiveListener() {
        @Override
        public void onLiveStatus(DWLive.PlayStatus playStatus) {
            // Only PREPARING and PLAYING are handled; any other status leaves isStop unchanged.
            switch (playStatus){
                case PREPARING:
                    //未开始
                    isStop=true;
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show( "课程未开始");
                            // Posts code 1001 with detail 10013 for the not-started case;
                            // onException posts the same code with 10014, so subscribers can tell
                            // the two exits apart.
                            EventBus.getDefault().post(new EventDuiaLivingStatusMsg(1001,"faile",10013));
                            ((Activity)context).finish();
                        }
                    });
                    break;
                case PLAYING:
                    //播放中
                    isStop=false;
                    break;
            }
        }

        @Override
        public void onQuestion(Question question) {

        }

        @Override
        public void onPublishQuestion(String msg) {

        }

        @Override
        public void onAnswer(Answer answer) {

        }

        @Override
        public void onPageChange(String s, String s1, int i, int i1) {

        }

        @Override
        public void onNotification(String msg) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onNotification");
        }

        @Override
        public void onBroadcastMsg(String message) {
            // Passes the raw broadcast text on unchanged, with no null check on plyerNative.
            plyerNative.playerPublicMsg(message);
        }

        @Override
        public void onInformation(String info) {
            Log.e("DuiaCCListener","ccliving>>DuiaCCListener>onVoteResult>onInformation");
        }

        @Override
        public void onException(DWLiveException e) {

            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showError(e.getLocalizedMessage());
                    EventBus.getDefault().post(new EventDuiaLivingStatusMsg(1001,"faile",10014));
                    ((Activity)context).finish();
                }
            });
        }

        @Override
        public void onInitFinished(int lineCount, List<QualityInfo> list) {
            Log.e("DuiaCCListener","ccliving>>DuiaCCListener>onVoteResult>onInitFinished");
        }

        @Override
        public void onKickOut() {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show("您已被踢出教室");
                    ((Activity) context).finish();
                }
            });
                // Runs right away on the callback thread, so it can log before the queued toast
                // and finish() execute.
                Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onKickOut");
        }

        @Override
        public void onLivePlayedTime(int playedTime) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onLivePlayedTime");
        }

        @Override
        public void onLivePlayedTimeException(Exception e) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onLivePlayedTimeException");
        }

        @Override
        public void onStreamEnd(boolean isHasMoreLine) {
            // isHasMoreLine is ignored. The end is posted as a plain String event, so subscribers
            // must accept the String type to receive it.
            isStop=true;
            EventBus.getDefault().post("CC直播结束");
        }

        @Override
        public void isPlayedBack(boolean isPlayedBack) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:isPlayedBack");
        }

        @Override
        public void onStatisticsParams(Map<String, String> map) {
            // Statistics parameters are forwarded only when a player was supplied; otherwise they
            // are discarded.
            if(player!=null){
                player.initStatisticsParams(map);//播放统计
            }
        }

        @Override
        public void onHistoryChatMessage(ArrayList<ChatMessage> arrayList) {
            if(chatListener!=null){
                // A null or empty list, or a missing chat listener, leaves isAddHistory false, so
                // a later non-empty batch is still forwarded. Once one batch is delivered, all
                // later batches are ignored.
                if(arrayList!=null && !arrayList.isEmpty() && !isAddHistory){
                    for (ChatMessage msg:arrayList) {
                        // Same mapping as onPublicChatMessage: the text field gets the message
                        // after strToDenoise, while the rich field keeps the raw message.
                        DuiaChatMessage chat=new DuiaChatMessage();
                        chat.setViewerId(msg.getUserId());
                        chat.setUserRole(msg.getUserRole());
                        chat.setSendName(msg.getUserName());
                        chat.setHeadImg(msg.getAvatar());
                        chat.setStr_text(ChatKitTools.strToDenoise(msg.getMessage()));
                        chat.setStr_rich(msg.getMessage());
                        chatListener.onHaveMessage(chat);
                    }
                    // Set after the whole loop, so every message in the first accepted batch
                    // reaches the listener before the guard closes.
                    isAddHistory=true;
                }
            }
        }

        @Override
        public void onCustomMessage(String s) {
            Log.e("DuiaCCListener","ccliving>>DuiaCCListener>onVoteResult>onCustomMessage");//自定义消息
        }

        @Override
        public void onPublicChatMessage(ChatMessage msg) {
            // No buffering: a public message that arrives while no listener is set is lost.
            if(chatListener!=null){
                DuiaChatMessage chat=new DuiaChatMessage();
                chat.setViewerId(msg.getUserId());
                chat.setUserRole(msg.getUserRole());
                chat.setSendName(msg.getUserName());
                chat.setHeadImg(msg.getAvatar());
                chat.setStr_text(ChatKitTools.strToDenoise(msg.getMessage()));
                chat.setStr_rich(msg.getMessage());
                chatListener.onHaveMessage(chat);
            }
        }

        @Override
        public void onSilenceUserChatMessage(ChatMessage chatMessage) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onSilenceUserChatMessage");
        }

        @Override
        public void onPrivateQuestionChatMessage(ChatMessage chatMessage) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onPrivateQuestionChatMessage");
        }

        @Override
        public void onPrivateAnswerChatMessage(ChatMessage chatMessage) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onPrivateAnswerChatMessage");
        }

        @Override
        public void onPrivateChat(PrivateChatInfo privateChatInfo) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onPrivateChat");
        }

        @Override
        public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onPrivateChatSelf");
        }

        @Override
        public void onUserCountMessage(int count) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onUserCountMessage");
        }

        @Override
        public void onBanStream(String s) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onBanStream");
        }

        @Override
        public void onUnbanStream() {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onUnbanStream");
        }

        @Override
        public void onAnnouncement(boolean b, String s) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onAnnouncement");//公告
        }

        @Override
        public void onRollCall(int i) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onRollCall");//点名
        }

        @Override
        public void onStartLottery(String lotteryId) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onStartLottery");
        }

        @Override
        public void onLotteryResult(boolean b, String s, String s1, String s2) {
            Log.e("DuiaCCPlayerKit","ccDuiaCCListener:DuiaCCListener:onLotteryResult");
        }

        @Override
        public void onStopLottery(String lotteryId) {
            Log.e("DuiaCCListener","ccliving>>DuiaCCListener>onVoteResult>onStopLottery");//关闭抽奖
        }

        @Override
        public void onVoteStart(int i, int i1) {
            Log.e("DuiaCCListener","ccliving>>DuiaCCListener>onVoteResult>onVoteStart");//开始投票
        }

        @Override
        public void onVoteStop() {
            Log.e("DuiaCCListener","ccliving>>DuiaCCListener>onVoteResult>onVoteStop");//投票结束
        }

        @Override
        public void onVoteResult(JSONObject jsonObject) {
            Log.e("DuiaCCListener","ccliving>>DuiaCCListener>onVoteResult>");//投票结果
        }

        @Override
        public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {

        }

        @Override
        public void onQuestionnaireStop(String questionnaireId) {

        }

        @Override
        public void onExeternalQuestionnairePublish(String s, String s1) {

        }

    };

    /**
     * Assigned in the constructor. The anonymous listener reads this field only when a callback
     * fires, so it is set before it is used even though it is declared after the listener.
     */
    private DuiaPlayerInterface.IPlyerNativeMethodInterface plyerNative;

    /**
     * Can be called at any time, and later messages go to the newest listener. History is not
     * replayed to a replacement listener once isAddHistory is true.
     */
    public void setDuiaChatListener(DuiaChatListener listener){
        this.chatListener=listener;
    }

}
