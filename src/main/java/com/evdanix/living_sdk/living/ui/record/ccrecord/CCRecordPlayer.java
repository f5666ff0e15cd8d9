/*
 * Connects a replay screen to the DWLiveReplay SDK. The constructor reads room, record and user
 * values from the record view, creates a CCRePlayControl and registers with EventBus. startSite
 * fills in the login info and starts the login. onLogin then places the document view and video
 * surface into the main container and the draggable small window, and asks the control to start.
 * Later calls swap which view is in the main container, resize it on rotation or pass playback
 * commands to the control, until an EventBus message of type 4 destroys the control.
 */
package com.evdanix.living_sdk.living.ui.record.ccrecord;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKControlView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.CCUtils;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.record.DuiaRecordContract;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventVodSiteMsg;
import com.evdanix.living_sdk.living.ui.record.VodPlayContract;
import duia.living.sdk.core.helper.common.LivingUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.bokecc.ccsskt.example.util.TimeCount;
import com.gensee.media.PlaySpeed;
import com.gensee.taskret.OnTaskRet;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 录播
 */
public class CCRecordPlayer implements DWLiveReplayLoginListener, DuiaSDKControlView.DuiaGetMainViewInterface, DuiaPlayerInterface.IPlayerComponentInterface, VodPlayContract.VodGSPlayerControl, TimeCount.onTimeListener {

    Context ctx;
    private CCRePlayControl ccRecordControl;
    RelativeLayout player_container;
    RelativeLayout view_can_drag_group;
    DuiaRecordContract.DuiaRecordView duiaRecordView;
    String vodId;
    private long userId;
    private String userName;
    private String ccPlayPass;
    private final String recordId;
    private final String liveid;
    private int TimeCountType;//2 视频优先，其他 PPT优先
    WindowManager wm;
    private String cc_login_type;//登录方式
    /**
     * This handler is bound to the looper of the thread that builds this object; onLogin and
     * onException post their view work through it.
     */
    private Handler handler = new Handler();

    /**
     * Each value is read from the record params once, here; only zmgx reads the params again
     * later. The EventBus registration made here lasts until onEvent receives type 4.
     */
    public CCRecordPlayer(Context ctx, DuiaRecordContract.DuiaRecordView duiaRecordView) {
        super();
        this.ctx = ctx;
        this.duiaRecordView = duiaRecordView;
        vodId = duiaRecordView.getRecordParams().getVodId();
        player_container = duiaRecordView.getRecordParams().getPlayer_container();
        view_can_drag_group = duiaRecordView.getRecordParams().getView_can_drag_group();
        TimeCountType = duiaRecordView.getRecordParams().getTimeCountType();
        liveid = duiaRecordView.getRecordParams().getCcliveid();
        recordId = duiaRecordView.getRecordParams().getCcRecordId();
        userId = duiaRecordView.getRecordParams().getUserId();
        userName = duiaRecordView.getRecordParams().getUserName();
        ccPlayPass = duiaRecordView.getRecordParams().getCcPlayPass();
        ccRecordControl = new CCRePlayControl(ctx, this);
        wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        // In startSite, a value of "2" makes the viewer token come from getViewerToken; any other
        // value uses ccPlayPass.
        cc_login_type = LivingUtils.getCCLoginType(ctx);
        EventBus.getDefault().register(this);

    }

    /**
     * Both containers are emptied first, because adding a view that still has a parent throws
     * IllegalStateException. With type 2 the surface fills the main container and the small window
     * is hidden. Any other type puts the document in the main container and the surface in the
     * small window. A view that is still null is skipped.
     */
    private void prepareView(int TimeCountType) {
        player_container.removeAllViews();
        view_can_drag_group.removeAllViews();
        if (TimeCountType == 2) {//视频优先
            if (ccRecordControl.getSurfaceView() != null) {
                player_container.addView(ccRecordControl.getSurfaceView());
            }
            // The parent of the draggable group is hidden too, so the whole floating frame
            // disappears, not just its contents.
            ViewGroup viewGroup = (ViewGroup) view_can_drag_group.getParent();
            viewGroup.setVisibility(View.GONE);
            view_can_drag_group.setVisibility(View.GONE);
        } else {//PPT优先
            if (ccRecordControl.getReplay_docView() != null) {
                player_container.addView(ccRecordControl.getReplay_docView());
            }
            if (ccRecordControl.getSurfaceView() != null) {
                view_can_drag_group.addView(ccRecordControl.getSurfaceView());
            }
        }
        Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>prepareView");
    }

    @Override
    public void startPlay(String url) {
        // The url is ignored. This only restarts a player that already exists and is not playing,
        // so it does nothing before login has created the player.
        if (ccRecordControl.getPlayer() != null) {
            if (!ccRecordControl.getPlayer().isPlaying()) {
                Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>startPlay>start before");
                ccRecordControl.getPlayer().start();
            }
        }
        Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>startPlay");
    }

    /**
     * Runs on the main thread. Type 4 tears down playback and stops further events from reaching
     * this object; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventVodSiteMsg event) {
        switch (event.getType()) {
            case 4://销毁播放控制并注销事件
                ccRecordControl.destroy();
                EventBus.getDefault().unregister(this);
                break;
        }
    }

    @Override
    public void resume() {
        ccRecordControl.resume();
    }

    @Override
    public void stop() {
        ccRecordControl.stop();
    }

    @Override
    public void release() {

    }

    @Override
    public void pause() {
        ccRecordControl.pause();
    }


    @Override
    public void seekTo(int seekTime) {
        ccRecordControl.seekto(seekTime);
    }


    @Override
    public void setSpeed(PlaySpeed speed, OnTaskRet onTaskRet, float playspeed) {
        // Only the float playspeed is applied; the PlaySpeed value and the callback are not used.
        DWLiveReplay.getInstance().setSpeed(playspeed);
    }

    @Override
    public void changPlay(String rtmpUrl) {

    }

    /*windows intf*/
    @Override
    public void windowP2L(Activity activity, int windows_weight, int windows_height) {
        // The branch depends on what fills the main container. For a document, large screens
        // resize the container with getDocSizeParams, and other screens center-crop the document
        // image. For video, the surface is sized from the player through getVideoSizeParams. The
        // width and height arguments are only logged.
        if (player_container.getChildAt(0) instanceof DocView) {
            Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>windowP2L>111>weight:" + windows_weight + "height:" + windows_height);
            if (DensityUtils.isLargeScreen(ctx)) {
                Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>windowP2L>222>weight:" + windows_weight + "height:" + windows_height);
                WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                DocView tempview = (DocView) player_container.getChildAt(0);
                CCUtils cCUtils = new CCUtils(ctx);
                RelativeLayout.LayoutParams lp = cCUtils.getDocSizeParams(wm, tempview);
                player_container.setLayoutParams(lp);
            } else {
                Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>windowP2L>333>weight:" + windows_weight + "height:" + windows_height);
                ccRecordControl.getReplay_docView().getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else {
            Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>windowP2L>444>weight:" + windows_weight + "height:" + windows_height);
            player_container.setBackgroundColor(Color.BLACK);//黑色背景
            CCUtils cCUtils = new CCUtils(ctx);
            RelativeLayout.LayoutParams tempparams = cCUtils.getVideoSizeParams(wm, ccRecordControl.getPlayer());
            ccRecordControl.getSurfaceView().setLayoutParams(tempparams);
        }
    }

    @Override
    public void windowL2P(Activity activity, int windows_weight, int windows_height) {
        // Makes whichever single view sits in the small window visible again; an empty small
        // window is left alone.
        if (view_can_drag_group.getChildAt(0) != null) {
            if (view_can_drag_group.getChildAt(0) instanceof DocView) {//小窗口只能是ppt或视频里面的一个
                ccRecordControl.getReplay_docView().setVisibility(View.VISIBLE);
            } else {
                ccRecordControl.getSurfaceView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String getErrMsg(int error, Context applicationContext) {
        Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>getErrMsg>errCode:" + error);
        return fitErrMsg(error, applicationContext);
    }

    @Override
    public void startSite(String roomId) {
        Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>startSite>url:" + roomId);
        String viewername;
        // An empty nickname, after subStrNull, falls back to a fixed default name.
        if (StringUtils.subStrNull(this.userName).equals("")) {
            viewername = "ALI";//昵称为空时使用默认昵称
        } else {
            viewername = this.userName;
        }
        String ViewerToken;
        // Comparing on the literal keeps a null login type on the ccPlayPass path.
        if ("2".equals(cc_login_type)) {
            ViewerToken = getViewerToken();
            Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>startSite>ViewerToken start:" + "1配接口验证+后台挂了不能播2配免密验证+后台挂了也能播");
        } else {
            ViewerToken = this.ccPlayPass;
            Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>startSite>PlayPass start:" + "");
        }
        String viewerToken = StringUtils.subStrNull(ViewerToken);
        // With no record id the login info has no record id set; otherwise it is added. Both paths
        // set the login params before startLogin.
        if (StringUtils.subStrNull(this.recordId).equals("")) {
            ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
            replayLoginInfo.setUserId("CC_USER_ID_PLACEHOLDER");
            replayLoginInfo.setRoomId(roomId);
            replayLoginInfo.setLiveId(this.liveid);
            replayLoginInfo.setViewerName(viewername);//昵称
            replayLoginInfo.setViewerToken(viewerToken);//密码
            // 须在startLogin调用之前
            DWLiveReplay.getInstance().setLoginParams(this, replayLoginInfo);
        } else {
            ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
            replayLoginInfo.setUserId("CC_USER_ID_PLACEHOLDER");
            replayLoginInfo.setRoomId(roomId);
            replayLoginInfo.setLiveId(this.liveid);
            replayLoginInfo.setRecordId(this.recordId);//回放id
            replayLoginInfo.setViewerName(viewername);//昵称
            replayLoginInfo.setViewerToken(viewerToken);//密码
            DWLiveReplay.getInstance().setLoginParams(this, replayLoginInfo);
            Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>startSite>" + roomId + "liveid:" + liveid + "recordid:" + recordId);
        }
        // The result arrives on this listener, through onLogin on success or onException on
        // failure.
        DWLiveReplay.getInstance().startLogin();//登录
    }

    /**
     * Maps SDK codes to messages: -107 to -100 (with no case for -102) and 14 to 18. Only -104
     * reads a string resource; the others are fixed text. Any other code returns an empty string.
     * For example, 16 gives the wrong-password text and -102 gives "".
     */
    public String fitErrMsg(int errResult, Context context) {
        String s = "";
        switch (errResult) {
            case -107:
                s = "请检查参数";
                break;
            case -106:
                s = "请检查填写的serviceType";
                break;
            case -105:
                s = "数据过期";
                break;
            case -104:
                s = context.getResources().getString(R.string.net_error_tip);
                break;
            case -103:
                s = "站点不可用";
                break;
            case -101:
                s = "超时";
                break;
            case -100:
                s = "domain 不正确";
                break;
            case 14:
                s = "回放生成中";
                break;
            case 15:
                s = "点播编号不存在或点播不存在";
                break;
            case 16:
                s = "点播密码错误";
                break;
            case 17:
                s = "登录帐号或登录密码错误";
                break;
            case 18:
                s = "不支持移动设备";
                break;
            default:
                break;
        }
        return s;
    }

    /**
     * The document goes in the main container and the surface in the small window, and both
     * containers and views are made visible. The containers are emptied first so neither view is
     * added while it still has its old parent.
     */
    @Override
    public void playerMainDoc() {
        if (view_can_drag_group != null) {
            view_can_drag_group.removeAllViews();
            player_container.removeAllViews();
        }
        if (player_container != null)
            player_container.setVisibility(View.VISIBLE);
        if (view_can_drag_group != null)
            view_can_drag_group.setVisibility(View.VISIBLE);

        player_container.addView(ccRecordControl.getReplay_docView());
        view_can_drag_group.addView(ccRecordControl.getSurfaceView());

        if (ccRecordControl.getSurfaceView() != null)
            ccRecordControl.getSurfaceView().setVisibility(View.VISIBLE);
        if (ccRecordControl.getReplay_docView() != null)
            ccRecordControl.getReplay_docView().setVisibility(View.VISIBLE);
    }

    /**
     * Timer callback: the main container keeps only its first child, so the view at index 1 is
     * removed when there are two or more. The group argument is not used.
     */
    @Override
    public void itsTimeToDo(int group) {
        if (player_container.getChildCount() > 1) {
            player_container.removeViewAt(1);
        }
    }

    /**
     * The reverse of playerMainDoc: video fills the main container on a black background, and the
     * document moves to the small window.
     */
    @Override
    public void playerMainVideo() {
        if (view_can_drag_group != null) {
            view_can_drag_group.removeAllViews();
            player_container.removeAllViews();
        }
        player_container.addView(ccRecordControl.getSurfaceView());
        view_can_drag_group.addView(ccRecordControl.getReplay_docView());
        player_container.setBackgroundColor(Color.BLACK);//黑色背景
        if (ccRecordControl.getSurfaceView() != null)
            ccRecordControl.getSurfaceView().setVisibility(View.VISIBLE);
        if (ccRecordControl.getReplay_docView() != null)
            ccRecordControl.getReplay_docView().setVisibility(View.VISIBLE);
        if (player_container != null)
            player_container.setVisibility(View.VISIBLE);
        if (view_can_drag_group != null)
            view_can_drag_group.setVisibility(View.VISIBLE);
        Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>playerMainVideo>");
    }

    /**
     * When play is true, only the surface remains, in the main container; the small window is
     * emptied and the living_ppt control is hidden. False changes nothing.
     */
    @Override
    public void zmgx(boolean play) {
        if (play) {
            if (view_can_drag_group != null) {
                view_can_drag_group.removeAllViews();
                player_container.removeAllViews();
            }
            player_container.addView(ccRecordControl.getSurfaceView());
            duiaRecordView.getRecordParams().getNew_control_view().getLiving_ppt().setVisibility(View.GONE);
        }
    }

    /**
     * Picks the icon for the switch button. A document in the main container gives the teacher
     * selector; anything else, including an empty container, gives the ppt selector.
     */
    @Override
    public int getMainThirdView() {
        if (player_container.getChildAt(0) instanceof DocView) {
            return R.drawable.living_btn_teacher_seletor;
        } else {
            return R.drawable.living_btn_ppt_seletor;
        }
    }

    /*操作回调*/

    @Override
    public void onException(final DWLiveException e) {
        Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>onException>e:" + e.getMessage() + e.getErrorCode());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ctx != null) {
                    Toast.makeText(ctx, "回放生成中", Toast.LENGTH_SHORT).show();
                    ((Activity) ctx).finish();
                }
            }
        });
    }

    @Override
    public void onLogin(final TemplateInfo info) {
        Log.e("CCRecordPlayer", "ccrecord>>CCRecordPlayer>>>onLogin>");
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepareView(TimeCountType);
            }
        });
        ccRecordControl.loginSuccessToStart();
    }

    private String getViewerToken() {
        /**
         * 无有效用户id时 viewerToken 为空字符串，否则为加密后的用户id。
         */
        String ViewerToken;
        // Both 0 and -1 count as no user. For example, userId 12345 becomes the string "12345"
        // before it is passed to DESEncrypt.
        if (userId == 0 || userId == -1) {
            ViewerToken = "";
        } else {
            ViewerToken = LivingUtils.DESEncrypt(String.valueOf(userId), "DES_KEY_PLACEHOLDER");
        }
        return ViewerToken;
    }

}
