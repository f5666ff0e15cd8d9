package com.evdanix.living_sdk.living.ui.living.duiaplayer.inter;

import com.gensee.routine.UserInfo;

public interface DuiaNativeInterface {

    /**
     * 视频播放开始
     */
    void duiaVideoBegin();

    /**
     * 视频播放结束
     */
    void duiaVideoEnd();

    /**
     * 播放音量大小
     *
     * @param level 0~31
     */
    void duiaAudioLevel(int level);

    /**
     * 播放错误
     *
     * @param code 错误码
     */
    void duiaError(int code);




    /**
     * 主播切换摄像头
     */
    void zmgx(boolean isMainVideo);

    /**
     * 收到连麦通知
     *
     * @param type 1代表收到用户连麦通知，如果已有用户正在连麦，则摘机上次连麦用户，然后接听本次连麦；
     *             2代表取消本次连麦请求；
     *             0代表取消连麦
     */
    public void duiaMicNotify(int type);


    /**
     * 被邀请
     *
     * @param type 0代表关闭 1代表开启
     */
    public void duiaInviteAck(int type, boolean on);

    /**
     * onInit
     */
    public void duiaJoin();

    /**
     * onRelease
     */
    public void duiaLeave();

    /**
     * 公聊信息
     *
     * @param msg
     */
    public void duiaPublicMsg(String msg);

    /**
     * 用户进入
     *
     * @param userInfo
     */
    public void duiaUserJoin(UserInfo userInfo);


    /**
     * 直播进入缓存中
     */
    public void duiaVideoOnCaching(boolean uiflag);


    /**
     * 主演PPt
     */
    public void duiaPPTExist();


    /**
     * 弹出提示框
     *
     * @param msg
     */
    public void toast(String msg);

}
