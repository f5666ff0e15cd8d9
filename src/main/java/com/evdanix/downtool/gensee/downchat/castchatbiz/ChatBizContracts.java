/*
 * Declares the contracts between the chat loader, the chat business model and the consumer of chat
 * data, plus several small listener interfaces. ChatBiz is implemented by ChatBizModel, which
 * reports through ChatCallback. ChatLoader adapts those callbacks onto a ChatDataSource, which
 * supplies room and vod ids and receives either the data or a failure state.
 */
package com.evdanix.downtool.gensee.downchat.castchatbiz;

import android.content.Context;

import com.evdanix.downtool.gensee.downchat.castchatbiz.vod.VodChatMessage2;

import java.util.ArrayList;

public  class  ChatBizContracts {

    public interface ChatMarker {

    }

    /**
     * 加载结果回调
     * <p/>

     * -- 加载成功 onSuccess
     * -- 加载失败 onFaile
     */
    interface ChatCallback {
        /**
         * ChatLoader treats a null entity here as a failure only for offline loads. For online
         * loads it passes null on to chatDataOK.
         */
        void onSuccess(Object entity);
        void onFaile(Object entity);
    }

    //业务model
    public interface ChatBiz {

        /**
         * 获取聊天点播列表
         * @param roomId ,vodId 点播数据id（vodId 用户回放点播时id ），回调接口
         */
        void loadChatList(String roomId, String vodId,Context context, ChatCallback callback);


        /**
         * 获取离线聊天数据
         * @param  path 聊天文件本地路径,vodId 点播数据id（vodId 用户回放点播时id ），回调接口
         */
        void loadOfflineChat(String path, String vodId, ChatCallback callback);

        /**
         * 保存聊天数据
         * @param  path 聊天文件本地路径,ArrayList<VodChatMessage> 点播聊天对象ArrayList
         * 不需要回调。
         */
        void saveOfflineChat(final String path, final ArrayList<VodChatMessage2> list);

    }
    /**
     * 聊天数据来源及加载结果通知
     */
    public interface ChatDataSource {
        static enum ChatListAction {
            VOD_CHATLISTADAPTER_SEEKTO,
            VOD_CHATLISTADAPTER_REFRESH,
            VOD_CHATLISTADAPTER_LOADMORE,
            VOD_CHATLISTADAPTER_ONEBYONE,

        }
        /**
         * STATE_READY and STATE_READY_ALT share the value 1. ChatLoader reports STATE_READY for an
         * online failure without an entity, STATE_TWO for one with an entity, and STATE_THREE for
         * every offline failure.
         */
        static final int STATE_NONE=0,STATE_TEN=10,STATE_READY_ALT=1,STATE_TWO=2,STATE_THREE=3,STATE_READY=1;

        String getRoomId();
        String getVodId();

        void chatDataFaile(Object data,int state);
        void chatDataOK(Object data);
    }

    public  interface  OnDgItemClickListener{
        public void onDGItemCLick(int pisition);

    }
    public  interface LoadMoreListener{
        public void onLoadMoreClick();
    }
    public  interface   DgOrXnListener{
        public void dgOrxn(int state);
    }
    public  interface  PlayerChangeListener{
        public void playerChanged(int oldValue,int newValue);
    }

    public  interface  SignSaveListener{
        public void saveSignFromLOCF();
    }
}
