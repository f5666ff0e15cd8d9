/*
 * Connects the record screen's player interfaces to CCOfflineControl. It forwards start, pause,
 * stop, seek, resume and speed calls to the controller. It also places the controller's video
 * TextureView and slide DocView in the screen's main container and in its draggable group, and
 * swaps them when the main view changes. The layout depends on TimeCountType: type 2 shows video
 * only, and every other type puts the slides in the main container and the video in the draggable
 * group. The object registers on EventBus when built; a type 4 EventVodSiteMsg destroys the
 * controller and unregisters it.
 */
package com.evdanix.living_sdk.living.ui.record.ccrecord.ccofflineplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.widget.DocView;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKControlView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.CCUtils;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.record.DuiaRecordContract;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventVodSiteMsg;
import com.evdanix.living_sdk.living.ui.record.VodPlayContract;
import com.bokecc.ccsskt.example.util.TimeCount;
import com.gensee.media.PlaySpeed;
import com.gensee.taskret.OnTaskRet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CCOfflinePlayer  implements DuiaSDKControlView.DuiaGetMainViewInterface,
        DuiaPlayerInterface.IPlayerComponentInterface, VodPlayContract.VodGSPlayerControl ,TimeCount.onTimeListener{

    String vodId;
    Context ctx;
    RelativeLayout player_container;
    RelativeLayout view_can_drag_group;
    /**
     * Read once from the record params; a value of 2 selects the video-only layout in prepareView.
     */
    private int TimeCountType;

    /**
     * Set by countHiden and cleared again by itsTimeToDo when the countdown ends.
     */
    private TimeCount timeCount;
    private final String liveid;
    private final CCOfflineControl offlineControl;
    private WindowManager wm;
    DuiaRecordContract.DuiaRecordView duiaRecordView;

    public CCOfflinePlayer(Context ctx, DuiaRecordContract.DuiaRecordView duiaRecordView) {
        this.ctx = ctx;
        this.duiaRecordView=duiaRecordView;
        vodId = duiaRecordView.getRecordParams().getVodId();
        player_container = duiaRecordView.getRecordParams().getPlayer_container();
        view_can_drag_group = duiaRecordView.getRecordParams().getView_can_drag_group();
        TimeCountType = duiaRecordView.getRecordParams().getTimeCountType();
        liveid=duiaRecordView.getRecordParams().getCcliveid();
        // Must be created before prepareView runs, since prepareView adds the controller's views
        // to the containers.
        offlineControl=new CCOfflineControl(ctx,this);

        wm= (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        prepareView(TimeCountType);
        EventBus.getDefault().register(this);
    }



    /**
     * Example: with type 2, the TextureView goes into player_container, and both the draggable
     * group and its parent are hidden. With any other type, such as 1, the DocView fills
     * player_container and the TextureView sits in the visible draggable group.
     */
    private void prepareView(int TimeCountType) {
        if (TimeCountType == 2) {
            if (offlineControl.getPlayerContainer()!= null)
                player_container.addView(offlineControl.getPlayerContainer());
            ((ViewGroup) view_can_drag_group.getParent()).setVisibility(View.GONE);
            view_can_drag_group.setVisibility(View.GONE);


        } else {
            view_can_drag_group.setVisibility(View.VISIBLE);
            if (offlineControl.getdocView() != null) {
                player_container.addView(offlineControl.getdocView());
            }
            if (offlineControl.getPlayerContainer() != null) {
                view_can_drag_group.addView(offlineControl.getPlayerContainer());
            }
        }
    }

    @Override
    public void itsTimeToDo(int type) {
        if (player_container.getChildCount() > 1)
            player_container.removeViewAt(1);
        timeCount = null;
    }

    @Override
    public void startPlay(String vodId) {
        // The id is used as a local file path; a null value makes the controller finish the
        // Activity.
        offlineControl.initLocalReplay(vodId);
    }

    @Override
    public void resume() {
        offlineControl.resume();
    }

    @Override
    public void stop() {
        offlineControl.stop();
    }

    @Override
    public void pause() {
        offlineControl.pause();
    }

    @Override
    public void release() {

    }

    @Override
    public void seekTo(int position) {
        offlineControl.seekto(position);
    }

    @Override
    public void setSpeed(PlaySpeed s, OnTaskRet speedRet, float i) {
        // Only the float is used; the PlaySpeed value and the callback are ignored.
        offlineControl.getPlayer().setSpeed(i);
    }

    @Override
    public void changPlay(String vodId) {

    }

    @Override
    public void windowP2L(Activity activity, int swidth, int sheight) {
        if (player_container.getChildAt(0) instanceof DocView) {
            offlineControl.getdocView().getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else {
            player_container.setBackgroundColor(Color.BLACK);
            offlineControl.getPlayerContainer().setLayoutParams(new CCUtils(ctx).getVideoSizeParams(wm,offlineControl.getPlayer()));
        }
    }

    @Override
    public void windowL2P(Activity ctx, int swidth, int sheight) {

    }

    @Override
    public String getErrMsg(int reason, Context context) {
        String msg = "";
        switch (reason) {
            case -100:
                msg = "domain 不正确";
                break;
            case -103:
                msg = "站点不可用";
                break;

            case -101:
                msg = "超时";
                break;
            case -105:
                msg = "数据过期";
                break;
            case -104:
                msg = context.getResources().getString(R.string.net_error_tip);
                break;
            case -107:
                msg = "请检查参数";
                break;
            case 14:
                msg = "播放失败";
                break;
            case 15:
                msg = "点播编号不存在或点播不存在";
                break;
            case 16:
                msg = "点播密码错误";
                break;
            case 17:
                msg = "登录帐号或登录密码错误";
                break;
            case 18:
                msg = "不支持移动设备";
                break;
            case -106:
                msg = "请检查填写的serviceType";
                break;
            default:
                break;
        }
        return msg;
    }

    @Override
    public void startSite(String siteId) {
        offlineControl.initLocalReplay(siteId);
    }

    @Override
    public void playerMainDoc() {
        if (view_can_drag_group != null) {
            view_can_drag_group.removeAllViews();
            player_container.removeAllViews();
        }
        player_container.addView(offlineControl.getdocView());
        view_can_drag_group.addView(offlineControl.getPlayerContainer());
        if (offlineControl.getdocView() != null)
            offlineControl.getdocView().setVisibility(View.VISIBLE);
        if (offlineControl.getPlayerContainer() != null)
            offlineControl.getPlayerContainer().setVisibility(View.VISIBLE);
        if (player_container != null)
            player_container.setVisibility(View.VISIBLE);
        if (view_can_drag_group != null)
            view_can_drag_group.setVisibility(View.VISIBLE);
    }

    private void countHiden(int TimeCountType) {
        // Counts down 3000 ms in 1000 ms ticks; at the end, itsTimeToDo receives the given type.
        timeCount = new TimeCount(3000, 1000);
        timeCount.setOnTimeFinish(this, TimeCountType);
        timeCount.start();
    }


    @Override
    public void playerMainVideo() {
        if (view_can_drag_group != null) {
            view_can_drag_group.removeAllViews();
            player_container.removeAllViews();
        }
        player_container.addView(offlineControl.getPlayerContainer());
        view_can_drag_group.addView(offlineControl.getdocView());
        player_container.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void zmgx(final boolean playing) {
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (playing) {
                    if (view_can_drag_group != null) {
                        view_can_drag_group.removeAllViews();
                        player_container.removeAllViews();
                    }
                    player_container.addView(offlineControl.getmPlayerContainer());
                    duiaRecordView.getRecordParams().getNew_control_view().getLiving_ppt().setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventVodSiteMsg msg) {
        if (4 == msg.getType()) {
            offlineControl.destroy();
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getMainThirdView() {
        return player_container.getChildAt(0) instanceof DocView ?
                R.drawable.living_btn_teacher_seletor :R.drawable.living_btn_ppt_seletor;
    }
}
