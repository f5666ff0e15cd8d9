/*
 * Groups the player callback interfaces inside one holder class that has no members of its own.
 * IPlyerNativeMethodInterface covers player lifecycle, mic, chat and PPT calls. PPTSubject and
 * PPTVisitor form a visitor pair: a subject accepts a visitor, and the visitor visits the subject.
 * IPlayerComponentInterface switches the main view between video and document,
 * IPlayerMainComponentInterface adds invite, mic and wave hooks, and DuiaPlayingInterface joins
 * view switching with phone-state events and playback start and finish. DuiaCCPlayerKitExpand
 * implements the last two and registers itself as the component interface.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.inter;

import android.app.Activity;

import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ViewBuilder;

public class DuiaPlayerInterface {

    /**
     * Callback for keyboard state changes; the meaning of each int state is left to whoever sends
     * it.
     */
    public interface IKeyBoardListener {
        /**
         * 键盘状态变化
         *
         * @param state 键盘状态
         */
        void keyboadState(int state);
    }


    /**
     * koPlayer中对播放器接口的抽象
     */
    public interface IPlyerNativeMethodInterface {
        /**
         * 初始化
         */
        void playerInit(String roomId, String name, String password);

        /**
         * 播放开始
         */
        void playerStart(boolean openVlc);

        /**
         * 播放结束（释放）
         */
        void playerRelease();

        /**
         * 主播切换摄像头
         */
        void playerChange();


        /**
         * 是否连麦
         * 未连麦 直接popmic 直接显示音频动画
         * 连麦后显示音频动画，连麦后教师视频
         * 未连麦讨论判断是否为主屏视频（音视频）隐藏主屏视频并且取代其位置
         * iswave为是否连麦
         */
        void playerHandup(boolean iswave);

        /**
         * 是否开启摄像头展示页面
         */
        void playerOpenMic(boolean open);


        /**
         * 显示音量动画
         *
         * @param level 0~31
         */
        void playerAudioLevel(int level);


        /**
         * 发送公聊，参数1为文字
         */
        void playerPublicMsg(String string);


        /**
         * where 0 开播  1连麦
         * isinvite  会触发playermicinterface接收被邀请
         *
         * @param where
         * @param show
         */
        void playerInviteAck(int where, boolean show);


        /**
         * 设置ppt展示
         */
        void playerPPTExist();


        /**
         * 提供播放状态
         */
        void zmgx(boolean retrunView);


        /**
         * 提供播放状态
         */
        void playerVideoOnCaching(boolean uiflag);


        /**
         * 提供播放状态
         */
        void playerVideoExist();


        /**
         * 视频播放结束
         */
        void playerVideoEnd();


        /**
         * 提供播放状态
         */
        void playerPutView(ViewBuilder viewBuilder);

    }


    /**
     * 声明关注某一件操作实际实现类里面需要持有这个类才能发送消息
     */
    public interface PPTSubject {
        /**
         * 可以传递一个接口进入
         *
         * @param iPPTVisitor 注册一个观察者
         */
        void accept(PPTVisitor iPPTVisitor);


        void getPPTSubject(boolean isPPtRender);
    }

    /**
     * 纯粹为事件控制处理而设计的一个接口，可以根据程序业务的需要去设定具体的消息对象
     */
    public interface PPTVisitor {
        /**
         * 具体的主题
         *
         * @param iPPTSubject PPT的主题
         */
        void visit(PPTSubject iPPTSubject);
    }


    /**
     * 播放器主画面组件
     */
    public interface IPlayerComponentInterface {

        /**
         * 切换主画面
         */
        void playerMainVideo();

        /**
         * 切换主画面
         */
        void playerMainDoc();


        /**
         * 显示正在播放
         */
        public void zmgx(boolean retrunView);

    }


    /**
     * Adds mic and invite hooks to view switching. Its playerHandup takes a second flag, unlike
     * the one-flag version in IPlyerNativeMethodInterface; DuiaCCPlayerKitExpand implements this
     * version and uses the second flag to decide whether to acknowledge an invite.
     */
    public interface IPlayerMainComponentInterface extends IPlayerComponentInterface{


        /**
         * 被邀请
         */
        void playerInviteAck(int where, boolean show);


        /**
         * 显示麦克动画或者挂断连麦
         */
        void playerOpenMic(boolean open);



        /**
         * 是否连麦
         * 未连麦 直接popmic 直接显示音频动画
         * 连麦后显示音频动画，连麦后教师视频
         * 未连麦讨论判断是否为主屏视频（音视频）隐藏主屏视频并且取代其位置
         * iswave为是否连麦
         */
        void playerHandup(boolean iswave,boolean isShowTipToast);


        /**
         * 显示音量动画
         *
         * @param level 0~31
         */
        void playerAudioWave(int level);
    }




    /**
     * The overrides below restate methods already inherited from the two parent interfaces, so
     * they add nothing an implementer must provide beyond those.
     */
    public interface DuiaPlayingInterface extends DuiaLivingInterface.IPhoneReceiverInterface,IPlayerComponentInterface {
        /**
         * Receives the hosting Activity and the presenter when playback starts.
         */
        void duiaPlayStart(Activity activity, DuiaLivingContract.DuiaLivingPresenter presenter);

        /**
         * Called when playback ends; DuiaCCPlayerKitExpand leaves it empty, like duiaPlayStart.
         */
        void duiaPlayFinish();

        @Override
        void playerMainDoc();

        @Override
        void playerMainVideo();

        @Override
        void receiverPhoneBussy();

        @Override
        void receiverPhoneIdle();

    }
}
