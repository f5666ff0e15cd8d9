/*
 * Adapts the replay SDK's listener interfaces for the player control: one CCStartPlayCallBack
 * receives init, slide list, failure and info events, while chat messages are turned into
 * VodChatMessageItem lists and posted on EventBus as EventCCRecordChatMsg code 1.
 * getDWLiveReplayListener serves online replay and getDWLiveLocalReplayListener serves local
 * replay; both store into the same callback field, so calling the second getter redirects the
 * first listener's events too. Question, broadcast and page-change events are ignored.
 */
package com.evdanix.living_sdk.living.ui.record.ccrecord;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplayListener;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessageItem;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordChatMsg;
import com.evdanix.living_sdk.living.ui.record.chat.entity.CCChatEntity;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;

public class CCRePlayListener {

    /**
     * Shared by both listener objects and null until a getter runs; the null checks drop events
     * that arrive before then.
     */
    private CCStartPlayCallBack ccStartPlayCallBack;
    /**
     * Returns the same field-held listener on every call; CCRePlayControl creates a new
     * CCRePlayListener each time, so each listener has its own callback.
     */
    public DWLiveReplayListener getDWLiveReplayListener(CCStartPlayCallBack ccStartPlayCallBack){
        this.ccStartPlayCallBack = ccStartPlayCallBack;
        return  replayListener;
    }

    /**
     * playFaile is raised for any SDK exception, and zmgx only from the local listener's onInfo.
     */
    public interface CCStartPlayCallBack{
          public void onInitFinished();
          public void onPageInfoList(ArrayList<ReplayPageInfo> arrayLists);
          public void playFaile();
          public void zmgx();
    }

    private DWLiveReplayListener replayListener = new DWLiveReplayListener() {
        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> treeSet) {

        }

        @Override
        public void onException(DWLiveException e) {
            if(ccStartPlayCallBack!=null){
                ccStartPlayCallBack.playFaile();
            }
        }
        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs) {
            ArrayList<CCChatEntity> chatEntitys = new ArrayList<>();
            List<VodChatMessageItem> vodChatlist = new ArrayList<>();
            for (ReplayChatMsg chatMsg : chatMsgs) {
                Log.e("CCRecordPlayer","ccrecord>>CCRePlayListener>>>onChatMessage>msg.getContent:"+chatMsg.getContent());
                CCChatEntity chatEntity = getReplayChatEntity(chatMsg);
                VodChatMessageItem mVodChatItem= new VodChatMessageItem();
                mVodChatItem.setSender(chatEntity.getUserName());
                mVodChatItem.setSendHeadImg(chatEntity.getUserAvatar());
                mVodChatItem.setMsg(chatEntity.getMsg());
                // The time goes to a string and back before being scaled by 1000, e.g. a time of
                // 75 becomes "75000".
                mVodChatItem.setTime(""+(Integer.parseInt(chatEntity.getTime())*1000));
                mVodChatItem.setChatType(1);
                mVodChatItem.setReceiverName(chatEntity.getReceivedUserName());
                vodChatlist.add(mVodChatItem);
            }
            EventBus.getDefault().post(new EventCCRecordChatMsg(1, vodChatlist));

        }

        @Override
        public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> arrayList) {

        }

        @Override
        public void onPageInfoList(ArrayList<ReplayPageInfo> arrayLists) {
            if(ccStartPlayCallBack!=null){
                ccStartPlayCallBack.onPageInfoList(arrayLists);
            }
        }

        @Override
        public void onPageChange(String s, String s1, int i, int i1) {

        }

        @Override
        public void onInitFinished() {
            if(ccStartPlayCallBack!=null){
                ccStartPlayCallBack.onInitFinished();
                Log.e("CCRecordPlayer","ccrecord>>CCRePlayListener>>>onInitFinished>");
            }
            Log.e("CCRecordPlayer","ccrecord>>CCRePlayListener>>>onInitFinished>onInitFinished:每次不管暂停还是开始都会走的方法，可以用于计时器开始的标志");
        }
    };

    /**
     * Every replay message is marked public and from a publisher whoever sent it, and its time is
     * kept as the string form of the SDK value.
     */
    private CCChatEntity getReplayChatEntity(ReplayChatMsg chatMsg) {
        CCChatEntity chatEntity = new CCChatEntity();
        chatEntity.setUserId(chatMsg.getUserId());
        chatEntity.setUserName(chatMsg.getUserName());
        chatEntity.setPrivate(false);
        chatEntity.setPublisher(true);
        chatEntity.setMsg(chatMsg.getContent());
        chatEntity.setTime(String.valueOf(chatMsg.getTime()));
        chatEntity.setUserAvatar(chatMsg.getAvatar());
        return chatEntity;
    }

    //本地回放的监听回调方法
    public DWLiveLocalReplayListener getDWLiveLocalReplayListener(CCStartPlayCallBack ccStartPlayCallBack){
        // Overwrites the same callback field used by the online listener.
        this.ccStartPlayCallBack = ccStartPlayCallBack;
        return  myDWLiveLocalReplayListener;
    }
    /**
     * Mirrors the online listener's handling of chat, slide lists, exceptions and init, and adds
     * onInfo, which forwards to zmgx().
     */
    private DWLiveLocalReplayListener myDWLiveLocalReplayListener = new DWLiveLocalReplayListener() {
        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs) {

        }
        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs) {
            ArrayList<CCChatEntity> chatEntitys = new ArrayList<>();
            List<VodChatMessageItem> vodChatlist = new ArrayList<>();
            for (ReplayChatMsg chatMsg : chatMsgs) {
                Log.e("CCRecordPlayer","ccrecord>>CCRePlayListener>>>onInitFinished>msg:"+chatMsg.getContent());
                CCChatEntity chatEntity = getReplayChatEntity(chatMsg);
                VodChatMessageItem mVodChatItem= new VodChatMessageItem();
                mVodChatItem.setSender(chatEntity.getUserName());
                mVodChatItem.setSendHeadImg(chatEntity.getUserAvatar());
                mVodChatItem.setMsg(chatEntity.getMsg());
                mVodChatItem.setTime(""+(Integer.parseInt(chatEntity.getTime())*1000));
                mVodChatItem.setChatType(1);
                mVodChatItem.setReceiverName(chatEntity.getReceivedUserName());
                vodChatlist.add(mVodChatItem);
            }
            EventBus.getDefault().post(new EventCCRecordChatMsg(1, vodChatlist));
        }

        @Override
        public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> arrayList) {

        }

        @Override
        public void onPageInfoList(ArrayList<ReplayPageInfo> arrayLists) {
            if(ccStartPlayCallBack!=null){
                ccStartPlayCallBack.onPageInfoList(arrayLists);
                Log.e("CCRecordPlayer","ccrecord>>CCRePlayListener>>>onInitFinished>onPageInfoList>");
            }
        }

        @Override
        public void onPageChange(String s, String s1, int i, int i1) {

        }

        @Override
        public void onException(DWLiveException e) {
            Log.e("CCRecordPlayer","ccrecord>>CCRePlayListener>>>onInitFinished>onException>");
            if(ccStartPlayCallBack!=null){
                ccStartPlayCallBack.playFaile();
            }
        }

        @Override
        public void onInfo(TemplateInfo templateInfo, RoomInfo roomInfo) {
            ccStartPlayCallBack.zmgx();
            Log.e("CCRecordPlayer","ccrecord>>CCRePlayListener>>>onInitFinished>onInfo>");
        }

        @Override
        public void onInitFinished() {
            if(ccStartPlayCallBack!=null){
                ccStartPlayCallBack.onInitFinished();
                Log.e("CCRecordPlayer","ccrecord>>CCRePlayListener>>>onInitFinished>onInitFinished>4444");
            }
            Log.e("CCRecordPlayer","ccrecord>>CCRePlayListener>>>onInitFinished>onInitFinished:每次不管暂停还是开始都会走的方法，可以用于计时器开始的标志");
        }

    };
}
