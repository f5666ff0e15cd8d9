/*
 * Groups the interfaces and integer constants shared by the recorded-playback code: a playback
 * event callback, a player control interface that extends two view and component interfaces, a
 * site lookup callback, and several sets of message and mode codes. The class itself holds no
 * state or behaviour; implementers and callers interact only through these declarations.
 */
package com.evdanix.living_sdk.living.ui.record;

import android.app.Activity;
import android.content.Context;

import com.evdanix.living_sdk.living.ui.control.DuiaSDKControlView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.gensee.entity.DocInfo;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

public class VodPlayContract {
    /**
     * 回放播放的回调
     */
    public interface VodPlayCallBack {
        /**
         * 初始化完成通知
         *
         * @param initCode 初始化结果码
         */
        void vodOnInit(int initCode, boolean audioBroadcast, int lselfBoardcast, List<DocInfo> docInfos);

        /**
         * 播放位置
         */
        void vodOnPosition(int pos);

        /**
         * 缓冲状况
         */
        void vodOnCaching(boolean caching);

        /**
         * 视频开始
         */
        void vodOnVideoStart();

        /**
         * 视频尺寸
         */
        void vodOnVideoSize(int width, int height, int isExist);

        /**
         * 播放异常
         */
        void vodOnError(int stopType);

        void vodOnPageSize(int role, int vbordW, int vBoardH);

        /**
         * 播放结束
         */
        void vodOnPlayStop();

        /**
         * 文档列表信息
         */
        void vodOnDocInfo(List<DocInfo> docInfoList);
    }

    public interface RECORDPLAY {
        /**
         * Playback message codes; every value in this group is distinct, with 1 to 6 and 10 set
         * apart from 101 to 103.
         */
        int MSG_ON_INIT = 1;
        int MSG_ON_POSITION = 2;
        int MSG_ON_CACHAING = 3;
        int MSG_ON_VIDEO_START = 4;
        int MSG_ON_PPT_EXSIT = 5;
        int MSG_ON_ERROR = 6;
        int MSG_ON_REFRESHPLAYER = 101;
        int MSG_ON_STOP = 102;
        int MSG_ON_PAGE = 10;
        int MSG_ON_DOCLIST = 103;
    }

    /**
     * 播放控制类
     */
    public interface VodGSPlayerControl extends
            DuiaSDKControlView.DuiaGetMainViewInterface,DuiaPlayerInterface.IPlayerComponentInterface {
        /**************点播模块的一些播放控制********************/
        void startSite(String mSite);
        /**
         * Gives display text for an error code, using the supplied Context to produce it.
         */
        String getErrMsg(int code, Context context);//获取错误信息

        void startPlay(String sPass);

        void pause();
        void resume();
        void stop();
        void release();

        void windowP2L(Activity context, int systemUiVisibility, int orientation);
        void windowL2P(Activity context, int systemUiVisibility, int orientation);
        /**
         * 切换播放
         */
        void changPlay(String sPass);
        void seekTo(int percent);


        /**
         * 设置倍速
         */
        void setSpeed(PlaySpeed playSpeedRatio, OnTaskRet ret, float pos);

    }
    /**
     * 回放的站点回调
     */
    public interface VodSiteCallBack {
        /**
         * 获取vodobject
         */
        void vodOnVodObject(String url);

        /**
         * 获取VodDetail
         */
        void vodOnVodDetail(VodObject vodDetail);

        /**
         * vod错误返回
         */
        void vodOnVodErr(int errCode);
    }

    /**
     * 播放控制类型
     */
    public interface VODCONTROLTYPE{
        /**
         * Only these two mode values, 0 and 1, are defined.
         */
        int VOD_INITPLAY=0;//初始化播放
        int VOD_JUSTPLAY=1;//播放
    }

    /**
     * 回放初始化返回消息
     */
    public interface RECORDVODINIT{
        /**
         * None of 7, 8 or 9 is used in RECORDPLAY, so both sets can be handled in one switch
         * without overlapping.
         */
        int VOD_OBJECT = 7;
        int VOD_DETAIL = 8;
        int VOD_ERROR = 9;
    }

    /**
     * CC回调常量
     */
    public interface CC_RECORDPLAY{
        /**
         * Codes 701 to 703 sit well above every other constant in this class, so they cannot be
         * confused with them.
         */
        int MEDIA_INFO_BUFFERING_START = 701;
        int MEDIA_INFO_BUFFERING_END = 702;
        int MEDIA_INFO_VIDEO_RENDERING_START = 703;
    }
}
