/*
 * Plays a recorded class through a Gensee VODPlayer and VodSite inside layouts taken from the
 * record view's params, moving a document view and a video view between a main container and a
 * draggable container. The constructor builds both views and places them according to
 * TimeCountType. It then registers on EventBus and creates the site and the player. startSite or
 * changPlay looks up the recording and relays site callbacks as EventVodSiteMsg. startPlay plays
 * it and relays player callbacks as EventDuiaRecordMsg. Incoming EventBus messages restart or tear
 * down playback, or show and hide the camera child.
 */
package com.evdanix.living_sdk.living.ui.record.castrecord;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKBufferView;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKControlView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving.CastUtils;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.EventCCMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.record.DuiaRecordContract;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventDuiaRecordMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventRecordMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventVodSiteMsg;
import com.evdanix.living_sdk.living.ui.record.VodPlayContract;
import com.bokecc.ccsskt.example.util.TimeCount;
import com.gensee.common.ServiceType;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.mars.xlog.Log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VodGeenSeenPlayer implements DuiaSDKControlView.DuiaGetMainViewInterface
        , DuiaPlayerInterface.IPlayerComponentInterface, VodPlayContract.VodGSPlayerControl, TimeCount.onTimeListener{
    Context ctx;
    /**
     * 回放视频（GS控件）
     */
    VODPlayer recordPlayer;
    VodSite vodSite;
    InitParam initParam;
    String vodId;
    // 回放文档
    GSDocViewGx docView;
    // 回放推流
    GSVideoView videoCasting;
    // 放（文档/视频 的地方）
    RelativeLayout player_container;
    // 存放摄像头
    RelativeLayout view_can_drag_group;//摄像头
    /**
     * Layout mode read once from the record params; the value 2 puts the video view in the main
     * container and hides the draggable group, and any other value puts the document there.
     */
    private int TimeCountType;

    /**
     * The order matters: views and containers are resolved before prepareView adds them, and the
     * player is created last so it binds to views that already exist.
     */
    public VodGeenSeenPlayer(Context ctx,DuiaRecordContract.DuiaRecordView duiaRecordView){
        this.ctx=ctx;
        this.duiaRecordView = duiaRecordView;
        vodId = duiaRecordView.getRecordParams().getVodId();
        docView =new GSDocViewGx(ctx);
        videoCasting = new GSVideoView(ctx);
        player_container = duiaRecordView.getRecordParams().getPlayer_container();
        view_can_drag_group = duiaRecordView.getRecordParams().getView_can_drag_group();
        TimeCountType = duiaRecordView.getRecordParams().getTimeCountType();
        prepareView(TimeCountType);
        EventBus.getDefault().register(this);
        initVodSite();
        initVodPlayer();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void castRecordEnd(EventRecordMsg rmsg){
        // Only type 9 restarts playback; release stops and nulls the player, so startPlay goes
        // through initVodPlayer and plays on a fresh player bound to the same views, and seekTo(0)
        // then rewinds it.
        if(rmsg.type == 9){
            release();//停止之前的
            startPlay(rmsg.castUrl);//开始新的
            seekTo(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void destroy(EventVodSiteMsg rmsg){
        // Unregistering comes before release so no further bus event reaches this object; the
        // views stay in their containers.
        if(rmsg.getType() == 4){
            EventBus.getDefault().unregister(this);
            release();
        }
    }
    private void prepareView(int timeCountType) {
        //媒体（收到映像之前,默认出text,UI负责增加）
        if(timeCountType==2){
            // The video view becomes the main content, and both the draggable group and its parent
            // are hidden, so no camera area is shown in this mode.
            player_container.addView(videoCasting);
            ((ViewGroup) view_can_drag_group.getParent()).setVisibility(View.GONE);
            view_can_drag_group.setVisibility(View.GONE);
        }else {
            player_container.addView(docView);
            view_can_drag_group.addView(videoCasting);
        }
    }

    /**
     * 初始化gensee回放播放器
     */
    private void initVodPlayer(){
        // Creates and binds only when the field is null, so repeated calls keep the current
        // player, and a call after release builds a new one.
        if (recordPlayer==null){
                recordPlayer = new VODPlayer();
            recordPlayer.setGSVideoView(videoCasting);
            recordPlayer.setGSDocViewGx(docView);
        }

    }
    private void initVodSite(){
        // Created once per instance; later site lookups reuse it and only swap its listener.
        if(vodSite ==null){
            vodSite=new VodSite(ctx);
        }
    }

    /**
     * 开始播放
     */
    @Override
    public void startPlay(String castUrl) {
        startPlayVod(castUrl);
    }
    @Override
    public void resume() {
        if (recordPlayer!=null){
            recordPlayer.resume();
        }
    }

    @Override
    public void stop() {
        if (recordPlayer!=null){
            recordPlayer.stop();
        }
    }

    @Override
    public void pause() {
        if (recordPlayer!=null){
            recordPlayer.pause();
        }
    }
    /**
     * 销毁播放
     */
    @Override
    public void release() {
        if (recordPlayer!=null){
            recordPlayer.stop();
            recordPlayer.release();
            recordPlayer=null;
        }
    }

    @Override
    public void seekTo(int position) {
        if(recordPlayer!=null){
            recordPlayer.seekTo(position);
        }
    }

    @Override
    public void setSpeed(PlaySpeed playSpeed, OnTaskRet onTaskRet, float v) {
        // Nothing happens before the player exists or after release. A null callback is replaced
        // by one that only logs the task result.
        if(recordPlayer!=null){
            if(onTaskRet==null){
                onTaskRet=new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean success, int code, String message) {
                        Log.e("CCRecordPlayer","ccrecord>>VodGeenSeenPlayer>>>setSpeed>arg0:"+success+"  arg1:"+code+" arg2:"+message);

                    }
                };
            }
          recordPlayer.setSpeed(playSpeed,onTaskRet);
        }
    }

    @Override
    public void changPlay(String castUrl) {
        // Same path as startSite, without its log line.
        initRecordParam(castUrl);
        startSiteControl();
    }
    /**
     * 横向
     * @param activity
     * @param w
     * @param h
     */
    @Override
    public void windowP2L(Activity activity, int w, int h) {
        // Only the document view needs to refit; when the video view is the main child, rotation
        // changes nothing here.
        if(player_container.getChildAt(0) instanceof GSDocViewGx){
                    docView.showAdaptViewWidth();
        }

    }
    /**
     * 竖向
     * @param activity
     * @param w
     * @param h
     */
    @Override
    public void windowL2P(Activity activity, int w, int h) {
        if(player_container.getChildAt(0) instanceof GSDocViewGx){
            docView.showAdaptViewHeight();
        }
    }

    @Override
    public String getErrMsg(int errCode, Context context) {
        Log.e("CCRecordPlayer","ccrecord>>VodGeenSeenPlayer>>>getErrMsg>errCode:"+errCode);
        return fitErrMsg(errCode,context);
    }

    @Override
    public void startSite(String castUrl) {
        Log.e("CCRecordPlayer","ccrecord>>VodGeenSeenPlayer>>>startSite>url:"+castUrl);
        initRecordParam(castUrl);
        startSiteControl();
    }

    /**
     * Each call replaces the site listener. The listener is set before getVodObject so that
     * callbacks from this lookup reach it: errors post site message 9 with the code, the id posts
     * 7, and the detail object posts 8.
     */
    private void startSiteControl() {
        vodSite.setVodListener(new VodSiteListener(new VodPlayContract.VodSiteCallBack() {
            @Override
            public void vodOnVodErr(int errCode) {
                EventBus.getDefault().post(new EventVodSiteMsg(9, errCode));
                Log.e("CCRecordPlayer","ccrecord>>VodGeenSeenPlayer>>>startSiteControl>vodOnVodErr>>i:"+errCode);
            }

            @Override
            public void vodOnVodObject(String vodId) {
                EventBus.getDefault().post(new EventVodSiteMsg(7, vodId));
                Log.e("CCRecordPlayer","ccrecord>>VodGeenSeenPlayer>>>startSiteControl>vodOnVodObject>>s:"+vodId);

            }

            @Override
            public void vodOnVodDetail(VodObject vodObject) {
                EventBus.getDefault().post(new EventVodSiteMsg(8, vodObject));
                Log.e("CCRecordPlayer","ccrecord>>VodGeenSeenPlayer>>>startSiteControl>vodOnVodDetail>>");

            }
        }));
        vodSite.getVodObject(initParam);
    }

    /**
     * Builds a new InitParam on every call, with a fixed domain, fixed login fields and an empty
     * password. Only the live id comes from the caller. The lookup uses the castline service type.
     */
    private void initRecordParam(String liveId) {
        //初始化回放站点参数
        initParam = new InitParam();
        LogUtils.e("livedid============"+liveId);
        initParam.setDomain("vod-site.example");
        initParam.setLiveId(liveId);
        initParam.setLoginAccount("YOUR_LOGIN_ACCOUNT");
        initParam.setLoginPwd("YOUR_LOGIN_PASSWORD");
        initParam.setVodPwd("");
        initParam.setNickName("nick");
        initParam.setServiceType(ServiceType.ST_CASTLINE);

    }

    /**
     * 开始播放点播
     * vodId:回放地址
     */
    public void startPlayVod(String vodId){
        // Guarantees a player after a previous release; without it play would be called on null.
        initVodPlayer();
        // Each player callback becomes one EventDuiaRecordMsg code: init is 1, position 2, caching
        // 3, video start 4, page size 5 and then 10, error 6, video size 101, stop 102, doc info
        // 103.
        recordPlayer.play(vodId,new VodPlayListener(new VodPlayContract.VodPlayCallBack() {
            @Override
            public void vodOnInit(int result, boolean haveVideo, int duration, List<DocInfo> list) {
                //初始化完成
                EventBus.getDefault().post(new EventDuiaRecordMsg(1, list, duration));
                Log.e("CCRecordPlayer","ccrecord>>VodGeenSeenPlayer>>>startPlayVod>vodOnInit>>====onDocInfo"+(list!=null?list.size()+0:0));
            }

            @Override
            public void vodOnPlayStop() {
                // A stop also pauses this player before code 102 is posted.
                VodGeenSeenPlayer.this.pause();
                EventBus.getDefault().post(new EventDuiaRecordMsg(102, null, null));
                Log.e("CCRecordPlayer","ccrecord>>VodGeenSeenPlayer>>>startPlayVod>vodOnPlayStop>>---------vodOnPlayStop");

            }

            @Override
            public void vodOnPosition(int position) {
                //播放进度
                EventBus.getDefault().post(new EventDuiaRecordMsg(2,position,null));
            }

            @Override
            public void vodOnVideoSize(int position, int width, int height) {
                Log.e("CCRecordPlayer","ccrecord>>VodGeenSeenPlayer>>>startPlayVod>vodOnVideoSize>>i:"+position+"====i2:"+width+"====i3:"+height);
                //视频宽高
                if(width!=0){
                    EventBus.getDefault().post(new EventDuiaRecordMsg(101, width, height));
                }
            }

            @Override
            public void vodOnPageSize(int position, int width, int height) {
                //通知上层文档页面大小已知
                EventBus.getDefault().post(new EventDuiaRecordMsg(5, null, null));
                EventBus.getDefault().post(new EventDuiaRecordMsg(10, position, null));
                Log.e("CCRecordPlayer","ccrecord>>VodGeenSeenPlayer>>>startPlayVod>vodOnPageSize>>"+position+"/i2:"+width+"/i3"+height);

            }

            @Override
            public void vodOnCaching(boolean caching) {
                //缓存中 @param caching true-开始缓存，false-缓存结束
                EventBus.getDefault().post(new EventDuiaRecordMsg(3, caching, null));
                Log.e("CCRecordPlayer","ccrecord>>VodGeenSeenPlayer>>>startPlayVod>vodOnCaching>>+b:"+caching);
            }

            @Override
            public void vodOnVideoStart() {
                //播放开始
                EventBus.getDefault().post(new EventDuiaRecordMsg(4, null, null));
                Log.e("CCRecordPlayer","ccrecord>>VodGeenSeenPlayer>>>startPlayVod>vodOnVideoStart>>");

            }

            @Override
            public void vodOnError(int errCode) {
                //播放错误
                EventBus.getDefault().post(new EventDuiaRecordMsg(6, errCode, null));
                Log.e("CCRecordPlayer","ccrecord>>VodGeenSeenPlayer>>>startPlayVod>vodOnError>>i:"+errCode);

            }
            @Override
            public void vodOnDocInfo(List<DocInfo> list) {
                Log.e("CCRecordPlayer","ccrecord>>VodGeenSeenPlayer>>>startPlayVod>vodOnDocInfo>>");
                EventBus.getDefault().post(new EventDuiaRecordMsg(103, list, null));

            }
        }),"",false);
    }
    /**
     * Maps an error code to a display message; any code not listed returns an empty string. Only
     * -104 reads a string resource, so context is only used in that case.
     */
    public String fitErrMsg(int code , Context context){
        String msg="";
        switch (code){

            case -100:
                msg="domain 不正确";
                break;
            case -101:
                msg="超时";
                break;
            case -103:
                msg="站点不可用";
                break;
            case -104:
                msg= context.getResources().getString(R.string.net_error_tip);
                break;
            case -105:
                msg="数据过期";
                break;
            case -106:
//                code 类型错误
                msg="请检查填写的serviceType";
                break;
            case -107:
//                code 不合法
                msg="请检查参数";
                break;
            case 14:
                msg="回放生成中";
                break;
            case 15:
                msg="点播编号不存在或点播不存在";
                break;
            case 16:
                msg="点播密码错误";
                break;
            case 17:
                msg="登录帐号或登录密码错误";
                break;
            case 18:
                msg="不支持移动设备";
                break;
            case 19:
                msg=" 播放失败";
                break;


        }
        return msg;
    }


    //================ 视频文档状态变化 =====================
    //切换到文档主位
    @Override
    public void playerMainDoc(){
        if(view_can_drag_group!=null){
            // Both containers are emptied first, because an Android view can have only one parent
            // and adding the document or video view while it still sits in the other container
            // would throw.
            view_can_drag_group.removeAllViews();
        }
        player_container.removeAllViews();
        //绑定数据
        if (docView!=null){
            player_container.addView(docView);
        }
        // The buffer view goes in at index 1, on top of the document. Code 3 with true reports
        // caching, and the 3 second timer later removes the view and reports false.
        player_container.addView(new DuiaSDKBufferView(ctx));
        EventBus.getDefault().post(new EventDuiaRecordMsg(3, true, null));
        countHiden(TimeCountType);

        if (videoCasting!=null){

            view_can_drag_group.addView(videoCasting);
        }
        // When the document was hidden by a previous swap, it is shown again and the video view is
        // hidden.
        if (docView!=null&&docView.getVisibility()==View.GONE){
            docView.setVisibility(View.VISIBLE);
            if (videoCasting!=null){
                videoCasting.setVisibility(View.GONE);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getScreenChange(EventCCMsg msg){
        // Type 2 shows the camera child only when the device is in portrait; 77 shows it in any
        // orientation.
        if(msg.type==2){//竖屏
            if(ctx.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT&&view_can_drag_group.getChildAt(0)!=null){
                view_can_drag_group.getChildAt(0).setVisibility(View.VISIBLE);
            }
        }else if(msg.type==77){
            if(view_can_drag_group.getChildAt(0)!=null){
                view_can_drag_group.getChildAt(0).setVisibility(View.VISIBLE);
            }
        }else if(msg.type==99){
            if(view_can_drag_group.getChildAt(0)!=null){
                view_can_drag_group.getChildAt(0).setVisibility(View.GONE);

            }
            //横向屏幕 文档图位置变化
            if(DensityUtils.isLandscape(ctx)&& player_container.getChildAt(0)!=null&&player_container.getChildAt(0) instanceof GSDocViewGx){
                final WindowManager manager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                CastUtils utils = new CastUtils(ctx);
                RelativeLayout.LayoutParams params = utils.getDocViewParams(manager, (GSDocViewGx) player_container.getChildAt(0));
                player_container.setLayoutParams(params);
            }
        }
    }
    /**
     * Pending hide timer; it is null when no timer is running.
     */
    private TimeCount timeCount;
    private void countHiden(int itsTimeToDo){
        // A 3000 ms timer with a 1000 ms tick; each call cancels the previous timer before
        // replacing it.
        if(timeCount!=null){
            timeCount.cancel();
        }
        timeCount = new TimeCount(3000,1000);
        // This instance is the finish listener, and the key passes through unchanged to
        // itsTimeToDo.
        timeCount.setOnTimeFinish(this,itsTimeToDo);
        timeCount.start();
    }
    // key, 用于区分业务
    @Override
    public void itsTimeToDo(int key) {
        // Only a child at index 1 is removed, which is where playerMainDoc puts the buffer view.
        // Code 3 with false is posted only when that child really is a buffer view, so a caching
        // report started there is always closed.
        if(player_container.getChildCount()>1){
            //清除
            if(player_container.getChildAt(1) instanceof DuiaSDKBufferView){
                EventBus.getDefault().post(new EventDuiaRecordMsg(3, false, null));
            }
            player_container.removeViewAt(1);
        }
        timeCount=null;
    }



    @Override
    public void playerMainVideo(){
        if(view_can_drag_group!=null){
            view_can_drag_group.removeAllViews();
        }
        player_container.removeAllViews();
        if (videoCasting!=null){
            player_container.addView(videoCasting);
        }
        if (docView!=null){
            view_can_drag_group.addView(docView);
        }
        if (videoCasting!=null&&videoCasting.getVisibility()==View.GONE){
            videoCasting.setVisibility(View.VISIBLE);
            if (docView!=null){
                docView.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void zmgx(final boolean playing) {
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(playing){
                    //绑定视频
                    if(view_can_drag_group!=null){
                        view_can_drag_group.removeAllViews();
                        player_container.removeAllViews();
                    }
                    // The video view becomes the main child, and the PPT control in the new
                    // control view is hidden.
                    player_container.addView(videoCasting);
                    duiaRecordView.getRecordParams().getNew_control_view().getLiving_ppt().setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public int getMainThirdView() {
        // Returns the teacher selector while the document is the main child, and the PPT selector
        // for any other main child, including an empty container.
        if(player_container.getChildAt(0) instanceof GSDocViewGx){
            return R.drawable.living_btn_teacher_seletor;
        }else {
            return R.drawable.living_btn_ppt_seletor;
        }
    }
    /**
     * Set in the constructor before anything reads it, and used later by zmgx to reach the control
     * view.
     */
    private DuiaRecordContract.DuiaRecordView duiaRecordView;

}
