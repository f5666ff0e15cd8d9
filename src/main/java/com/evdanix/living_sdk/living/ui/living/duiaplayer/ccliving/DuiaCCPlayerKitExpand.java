/*
 * Extends the CC live player kit with login setup, placement of the video surface and document
 * view, and the on-screen mic bar. playerInit builds a LoginInfo from the room, name and token
 * plus a JSON custom UA, then asks DWLive to log in. Depending on cc_login_type, the viewer token
 * is either the caller's token or an encrypted user id. playerMainDoc and playerMainVideo place
 * the doc view and the video surface in MainContainer and AuxiliaryContainer in opposite roles.
 * Mic changes come from playerOpenMic or from EventCCMICMsg events, and they add or remove a
 * DuiaSDKMackBarView next to MainContainer, sharing mackBarView and the presenter as state.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.core.helper.DuiaLogger;
import com.evdanix.living_sdk.living.duiachat.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.ui.control.click.ClickExport;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.living.component.CmackCommand;
import com.evdanix.living_sdk.living.ui.living.component.view.DuiaSDKMackBarView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import duia.living.sdk.core.helper.common.LivingUtils;
import com.bokecc.ccsskt.example.util.TimeCount;
import com.google.gson.Gson;
import duia.living.sdk.living.play.bean.CCLoginMsgBean;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own component callback (registered in the constructor), its own mic-wave target
 * and the finish listener of its TimeCount.
 */
public class DuiaCCPlayerKitExpand extends DuiaCCPlayerKit implements DuiaPlayerInterface.DuiaPlayingInterface, DuiaPlayerInterface.IPlayerMainComponentInterface, TimeCount.onTimeListener {

    /**
     * Non-null only while the mic bar is attached; playerAudioWave and doDisConnectMicUI check it
     * before using it.
     */
    private DuiaSDKMackBarView mackBarView;

    /**
     * Window manager that playerMainVideo passes to CCUtils to size the video surface.
     */
    WindowManager wm;

    private Context context;

    /**
     * Registers itself with the parent as the component interface, so the parent's main-view
     * switching calls land on playerMainDoc and playerMainVideo here.
     */
    public DuiaCCPlayerKitExpand(Context context) {
        super(context);
        this.context = context;
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setIPlayerComponentInterface(this);
    }

    @Override
    public DWLive getDWLive() {
        return duiaCCLivingrControl.getDwLive();
    }

    /**
     * Hands the chat listener to the listener held by the CC control, so chat callbacks from that
     * listener reach the caller.
     */
    public void setDuiaChatListener(DuiaChatListener duiachatlistener) {
        duiaCCLivingrControl.getDuiaCCListener().setDuiaChatListener(duiachatlistener);
    }


    @Override
    public void playerInit(String roomId, String viewerName, String token) {
        // Runs the parent's init first, then builds the login parameters; setDWLiveLoginParams
        // must be called before startLogin so the login uses them.
        super.playerInit(roomId, viewerName, token);
        LoginInfo loginInfo = new LoginInfo();
        //房间ID
        loginInfo.setRoomId(roomId);
        //userId为CC开发者账号
        loginInfo.setUserId("CC_USER_ID_PLACEHOLDER");
        //昵称、token
        if (LVDataTransfer.getInstance().getLvData().containAction(512)) {
            // Action 512 is the same bit getCustomUa reads as userVip, so a VIP viewer named "x"
            // logs in as "x_VIP".
            viewerName = viewerName + "_VIP";
        }
        loginInfo.setViewerName(viewerName);
        String customUa = getCustomUa();
        // A null or empty token becomes "", so the non-type-2 branch never passes a null viewer
        // token.
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        // Login type "2" replaces the passed token with the encrypted user id; if getViewerToken
        // returns "", no viewer token is set at all.
        if ("2".equals(cc_login_type)) {
            //用户鉴权ID
            String uauId = getViewerToken();
            if (!TextUtils.isEmpty(uauId)) {
                loginInfo.setViewerToken(uauId);
            }
        } else {
            loginInfo.setViewerToken(token);
        }
        loginInfo.setViewerCustomUa(customUa);
        DWLive dwLive = duiaCCLivingrControl.getDwLive();
        dwLive.setDWLiveLoginParams(this, loginInfo);
        dwLive.startLogin();
        DuiaLogger.INSTANCE.log("DUIA_CC", "CC is startLogin:" + "CC_USER_ID_PLACEHOLDER" + ":" + viewerName + ":" + roomId + ":" + customUa);
    }

    @Override
    public void playerMainDoc() {
        // The parent's playerChange runs before the views are re-added; here the doc view goes
        // into MainContainer and the video surface into AuxiliaryContainer.
        super.playerChange();
        if (AuxiliaryContainer != null) {
            AuxiliaryContainer.setVisibility(View.VISIBLE);
        }
        if (MainContainer != null) {
            MainContainer.setVisibility(View.VISIBLE);
        }
        if (duiaCCLivingrControl.getDocView() != null) {
            MainContainer.addView(duiaCCLivingrControl.getDocView());
        }
        if (duiaCCLivingrControl.getSurfaceView() != null) {
            AuxiliaryContainer.addView(duiaCCLivingrControl.getSurfaceView());
        }
        if (duiaCCLivingrControl.getSurfaceView() != null) {
            duiaCCLivingrControl.getSurfaceView().setVisibility(View.VISIBLE);
        }
        if (duiaCCLivingrControl.getDocView() != null) {
            duiaCCLivingrControl.getDocView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void playerMainVideo() {
        // Mirror of playerMainDoc: the video surface goes into a black MainContainer and the doc
        // view into AuxiliaryContainer.
        super.playerChange();
        if (AuxiliaryContainer != null) {
            AuxiliaryContainer.setVisibility(View.VISIBLE);
        }
        if (MainContainer != null) {
            MainContainer.setVisibility(View.VISIBLE);
            MainContainer.setBackgroundColor(Color.BLACK);
        }
        if (duiaCCLivingrControl.getSurfaceView() != null) {
            MainContainer.addView(duiaCCLivingrControl.getSurfaceView());
        }
        if (duiaCCLivingrControl.getDocView() != null) {
            AuxiliaryContainer.addView(duiaCCLivingrControl.getDocView());
        }
        if (duiaCCLivingrControl.getSurfaceView() != null) {
            duiaCCLivingrControl.getSurfaceView().setVisibility(View.VISIBLE);
            // 重要，设置视频播放的宽高
            CCUtils ccUtils = new CCUtils(context);
            // Sizes the surface from the window and the current player through CCUtils; without
            // this, the surface keeps its existing layout params.
            duiaCCLivingrControl.getSurfaceView().setLayoutParams(ccUtils.getVideoSizeParams(wm, duiaCCLivingrControl.getPlayer()));
        }
        if (duiaCCLivingrControl.getDocView() != null) {
            duiaCCLivingrControl.getDocView().setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void playerHandup(boolean isHandup, boolean isInvite) {
        Log.e("DuiaCCPlayerKit", "cc连麦:DuiaCCPlayerKitExpand:playerHandup:" + isHandup + isInvite);
        // Passes only the hand-up flag to the parent; when invited, it answers with
        // playerInviteAck(1, false), where the interface's own notes give 1 as the mic-link case.
        super.playerHandup(isHandup);
        //判断是否被邀请
        if (isInvite) {
            playerInviteAck(1, false);
        }
    }

    @Override
    public void playerAudioWave(int volumeLevel) {
        if (mackBarView != null) {
            mackBarView.setWaveAnim(volumeLevel);
        }
    }

    /**
     * 启动3秒倒计时，结束后移除主容器中多余的视图
     *
     * @param type 回传给倒计时回调的类型
     */
    private void countHiden(int type) {
        // TimeCount(3000, 1000) runs for three seconds with one-second ticks; because this object
        // is the finish listener, itsTimeToDo receives the same type back.
        timeCount = new TimeCount(3000, 1000);
        timeCount.setOnTimeFinish(this, type);
        timeCount.start();
    }

    @Override
    public void itsTimeToDo(int type) {
        // Removes only the child at index 1 and keeps the first; with one or no children nothing
        // changes. Clearing timeCount lets a later countdown create a new one.
        if (MainContainer.getChildCount() > 1) {
            MainContainer.removeViewAt(1);
        }
        timeCount = null;
    }

    @Override
    public void playerOpenMic(boolean isOpen) {
        Log.e("DuiaCCPlayerKit", "cc连麦:DuiaCCPlayerKitExpand:playerOpenMic:" + isOpen);
        super.playerOpenMic(isOpen);
        // After the parent handles the mic, the UI follows: open adds the mic bar and closed
        // removes it.
        if (isOpen) {
            doConnectMicUI();
        } else {
            doDisConnectMicUI();
        }
    }

    public void doConnectMicUI() {
        ((Activity) (MainContainer.getContext())).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread through the Activity behind MainContainer's context,
                // which must be an Activity for the cast to work.
                mackBarView = new DuiaSDKMackBarView(MainContainer.getContext());
                mackBarView.setDuiaSDKMackBarInterface(CmackCommand.cmackCommand);
                ClickExport.getInstance(CmackCommand.cmackCommand);
                // Swaps the mike button to its in-progress icon; doDisConnectMicUI swaps it back.
                ClickExport.changeViewKit(controlView.getLiving_mike(), R.drawable.living_icon_upmack_ing);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The bar is added to MainContainer's parent, not to MainContainer, so it sits
                // beside the player views at the parent's bottom; MainContainer needs at least one
                // child for getChildAt(0).
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, MainContainer.getChildAt(0).getId());            //根据某一个字控件的ID添加模式
                ViewParent viewParent = MainContainer.getParent();
                ((ViewGroup) viewParent).addView(mackBarView, params);
                // Marks the control view as on-mic; doDisConnectMicUI resets it to false.
                // presenter must be set first, since it is used here without a check.
                presenter.getDuiaLivingView().getViewBuild().getControl().setOnMic(true);
            }
        });
    }

    public void doDisConnectMicUI() {
        // Does nothing unless a mic bar exists.
        if (mackBarView != null) {
            ((Activity) (MainContainer.getContext())).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Removal happens only when the parent holds three or more children; otherwise
                    // mackBarView stays set and the on-mic flag is not cleared.
                    if (((ViewGroup) MainContainer.getParent()).getChildCount() >= 3) {
                        ClickExport.getInstance(CmackCommand.cmackCommand);
                        ClickExport.changeViewKit(controlView.getLiving_mike(), R.drawable.living_icon_upmack_before);
                        ((ViewGroup) MainContainer.getParent()).removeView(mackBarView);
                        mackBarView = null;
                        presenter.getDuiaLivingView().getViewBuild().getControl().setOnMic(false);
                    }
                }
            });
        }
    }


    /*==============================================无用的方法========================================================*/
    @Override
    public void duiaPlayStart(Activity activity, DuiaLivingContract.DuiaLivingPresenter presenter) {
    }

    /**
     * Like duiaPlayStart, meets DuiaPlayingInterface and does nothing.
     */
    @Override
    public void duiaPlayFinish() {
    }

    /*==============================================无用的方法========================================================*/


    /**
     * @param type 1连麦成功 -1连麦失败（摘麦）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMicTypeFromCCControl(EventCCMICMsg type) {
        // Event type 1 connects and -1 disconnects the mic UI; any other value is ignored.
        // ThreadMode.MAIN delivers the event on the main thread.
        if (type.getType() == 1) {
            doConnectMicUI();
        } else if (type.getType() == -1) {
            doDisConnectMicUI();
        }
    }

    /**
     * Presenter read by the mic UI and by getViewerToken; set through setPresenter.
     */
    DuiaLivingContract.DuiaLivingPresenter presenter;

    public void setPresenter(DuiaLivingContract.DuiaLivingPresenter presenter) {
        this.presenter = presenter;
    }

    private String getCustomUa() {
        // Serializes a CCLoginMsgBean with Gson to form the custom UA string. For example, actions
        // with bits 1 and 512 give userVip 1 and liveFlag "public"; bit 2 alone gives userVip 0
        // and "live"; neither bit gives an empty liveFlag. Platform and app type are always 1.
        CCLoginMsgBean bean = new CCLoginMsgBean();
        LivingVodBean lvData = LVDataTransfer.getInstance().getLvData();
        int userVip = lvData.containAction(1 << 9) ? 1 : 0;
        String liveFlag = "";
        // Bit 1 wins over bit 2 when both are set.
        if (lvData.containAction(1)) {
            liveFlag = "public";
        } else if (lvData.containAction(1 << 1)) {
            liveFlag = "live";
        }
        bean.setUserVip(userVip);
        bean.setPlatform(1);
        bean.setLiveFlag(liveFlag);
        bean.setAppType(1);
        Gson gson = new Gson();
        return gson.toJson(bean);
    }

    private String getViewerToken() {
        // Any missing link in the presenter chain returns "", which playerInit treats as no token.
        if (presenter == null || presenter.getDuiaLivingView() == null || presenter.getDuiaLivingView().getPlayParams() == null)
            return "";
        long id = presenter.getDuiaLivingView().getPlayParams().getUserId();
        // User ids 0 and -1 also return ""; any other id is DES-encrypted as its decimal text, so
        // 42 becomes the encryption of "42".
        if (id == 0 || id == -1) return "";
        return LivingUtils.DESEncrypt(String.valueOf(id), "DES_KEY_PLACEHOLDER");
    }

}
