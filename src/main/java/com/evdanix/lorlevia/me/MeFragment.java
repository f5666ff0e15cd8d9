/*
 * Builds the personal-center tab: it binds the fragment_me views, asks MePresenter for user info
 * and community counts, and routes taps to other screens, dialogs or a login jump. MePresenter
 * answers through the MeView methods (resetUserInfo, isShowRedPoint, ShowPostsRedPoint, onNext),
 * and the feedback SDK reports unread replies through onSuccess and onError. initBBSInfo is the
 * shared refresh path, run from initView, onResume and each HomeShowEvent. It stores the community
 * user id and type in mUid and mUt, which onNext reuses. The presenter is created in
 * initDataBeforeView and must exist before initView or onResume call it.
 */
package com.evdanix.lorlevia.me;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.evdanix.cyleria.ui.mynews.view.MyNewsActivity;
import com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheActivity;
import com.evdanix.community.utils.CommunityRouter;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.event.HomeShowEvent;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.lorlevia.me.b.MeContract;
import com.evdanix.lorlevia.me.bean.RedPointIsShow;
import com.evdanix.lorlevia.me.d.MePresenter;
import com.evdanix.lorlevia.me.view.OverScrollView;
import com.evdanix.lorlevia.utils.FeedBackUtils;
import com.evdanix.lorlevia.utils.LogcatUtils;
import com.evdanix.lorlevia.utils.UmengTJHelper;
import com.evdanix.lorlevia.utils.AppInitializer;
import com.evdanix.lorlevia.me.AdNotifyActivity;
import com.evdanix.nps_sdk.b.RecommendSdk;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.zxing.zxing.ZxingHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.DActivity;
import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.dialog.TwoBtTitleContentDialog;
import duia.lorlevia.core.dialog.WeinxinPublicDialog;
import duia.lorlevia.core.helper.SchemeHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.ImageHelper;
import com.evdanix.cyleria.hepler.ImmersionBarHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.impl.ResultListener;
import duia.lorlevia.core.utils.ImageUrlUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.waplogin.IntentUtils;
import duia.lorlevia.login.core.helper.LoginHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;

import mainevent.MeTabEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的 界面
 */
@NBSInstrumented
public class MeFragment extends DFragment implements IUnreadCountCallback,MeContract.MeView {
    private View v_me_setting,ll_collect;
    private LinearLayout act_user_center_empty_rl;
    private ImageView iv_me_weixin;
    /**
     * Request code passed with both permission-request branches in checkPremission.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private TextView tv_me_name,tv_me_id,tv_reply_num, tv_collect_num, tv_posts_num,tv_me_login,tv_message_num,tv_resume_progress;
    /**
     * Community user id passed to the reply-count and BBS loads. A normal user gets the login user
     * id, an assistant gets the admin id, and any other type keeps whatever value was set before.
     */
    private long mUid;
    /**
     * Community user type paired with mUid: 0 for a normal user, 1 for an assistant, as chosen in
     * initBBSInfo.
     */
    private int mUt;
    private View v_bg_class, v_bg_offline,v_me_resume,v_me_video_history,v_me_recommend;
    private SimpleDraweeView v_me_header,dv_me_face;
    private View iv_me_scan,v_face_click,ll_posts,ll_reply,ll_message,v_me_order,v_me_importance_message,v_me_feed_back,iv_feed_red_tip;
    private OverScrollView scr_me;
    /**
     * Created in initDataBeforeView and released in onDestroy; every data load on this screen goes
     * through it.
     */
    private MePresenter presenter;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initDataBeforeView() {
        // The presenter gets this fragment as its MeView, so its results come back through the
        // override methods below.
        presenter = new MePresenter(this);
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        // The posts, reply, collect and message areas each pair with a count TextView found
        // further down, which the presenter fills.
        iv_me_scan = FBIF(R.id.iv_me_scan);
        scr_me = (OverScrollView) FBIF(R.id.scr_me);
        //社区
        ll_posts = FBIF(R.id.ll_posts);
        ll_reply = FBIF(R.id.ll_reply);
        ll_collect = FBIF(R.id.ll_collect);
        ll_message = FBIF(R.id.ll_message);

        v_face_click = FBIF(R.id.v_face_click);//我的头像
        v_me_header = (SimpleDraweeView) FBIF(R.id.v_me_header);//用户的头像
        dv_me_face = (SimpleDraweeView)FBIF(R.id.dv_me_face);//我的头像
        tv_me_name = (TextView) FBIF(R.id.tv_me_name);//用户名
        tv_me_id = (TextView) FBIF(R.id.tv_me_id);//用户id
        tv_me_login = (TextView) FBIF(R.id.tv_me_login);//登录操作
        v_me_order = FBIF(R.id.v_me_order);//我的订单
        v_me_video_history = FBIF(R.id.v_me_video_history);//课程回顾
        v_me_recommend  = FBIF(R.id.v_me_recommend);//我要推荐
        v_me_feed_back  = FBIF(R.id.v_me_feed_back);//意见反馈
        v_me_importance_message  = FBIF(R.id.v_me_importance_message);//重要信息提醒
        v_me_setting  = FBIF(R.id.v_me_setting);//设置

        v_bg_class = FBIF(R.id.v_bg_class);
        v_bg_offline = FBIF(R.id.v_bg_offline);

        //社区
        tv_posts_num = (TextView) FBIF(R.id.tv_posts_num);
        tv_reply_num = (TextView) FBIF(R.id.tv_reply_num);
        tv_collect_num = (TextView) FBIF(R.id.tv_collect_num);
        //消息
        tv_message_num = (TextView) FBIF(R.id.tv_message_num);
        act_user_center_empty_rl = (LinearLayout) FBIF(R.id.act_user_center_empty_rl);
        iv_me_weixin = (ImageView)FBIF(R.id.iv_me_weixin);
        v_me_resume = FBIF(R.id.v_me_resume);
        tv_resume_progress = (TextView)FBIF(R.id.tv_resume_progress);
        iv_feed_red_tip = FBIF(R.id.iv_feed_red_tip);
    }

    @Override
    public void initDataAfterView() {
        // Runs the app-level init once the views are bound, before initView starts loading data.
        AppInitializer.init();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The header background is a local drawable, so it shows even before any user data
        // arrives.
        ImageHelper.loadImage(v_me_header, R.drawable.v3_0_bg_me);
        initBBSInfo();
        //获取用户信息
        presenter.loadUserInfo();

        // The scroll handling only changes the status bar when the host activity has an immersion
        // bar; otherwise scrolling leaves the bar alone.
        if (((DActivity) getActivity()).mImmersionBar != null) {
            scr_me.setMyScrollViewListener(new OverScrollView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int x, final int scrollY, int oldx, int oldy) {
                    // At the very top of the scroll the status bar is shown again over a
                    // transparent background.
                    if (scrollY == 0) {
                        ((DActivity) getActivity()).mImmersionBar.fitsSystemWindows(false)
                                .transparentStatusBar()
                                .hideBar(BarHide.FLAG_SHOW_BAR)
                                .init();
                    }
                    // The up-scroll listener is set again on each scroll event, so the scrollY it
                    // compares is always the one from the latest onScrollChanged.
                    scr_me.setOnScrollUpAction(new OverScrollView.OnScrollUpListener() {
                        @Override
                        public void onScrollUp() {
                            // Compares the last scroll offset with the status bar height. With a
                            // 72 px bar, an offset of 40 shows the bar and an offset of 200 hides
                            // the status bar.
                            if (scrollY < ImmersionBar.getStatusBarHeight(getActivity())){
                                ((DActivity) getActivity()).mImmersionBar.fitsSystemWindows(false)
                                        .transparentStatusBar()
                                        .hideBar(BarHide.FLAG_SHOW_BAR)
                                        .init();
                            }else {
                                ((DActivity) getActivity()).mImmersionBar.fitsSystemWindows(false)
                                        .transparentStatusBar()
                                        .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                                        .init();
                            }
                        }
                    });
                }

            });
        }
    }

    @Override
    public void isShowRedPoint(RedPointIsShow isShowRedPointBean) {
        //处理收藏帖子红点消失
        if (isShowRedPointBean.isShow){
            // Shows the collect red point when the presenter reports new collected-post activity,
            // and hides it otherwise.
            FBIF(R.id.me_redpoint).setVisibility(View.VISIBLE);
        }else {
            FBIF(R.id.me_redpoint).setVisibility(View.GONE);
        }
    }

    @Override
    public void ShowPostsRedPoint(boolean isShowRedPoint) {
        //更新帖子首页红点显示
        if (isShowRedPoint){
            // The posts count text is read back as a number. Above 99 (for example "120") the red
            // point gets 30 px of left padding to make room for the wider count.
            if ((Integer.parseInt(tv_posts_num.getText().toString())>99)){
                FBIF(R.id.posts_redpoint).setPadding(30,0,0,0);
            }
            FBIF(R.id.posts_redpoint).setVisibility(View.VISIBLE);
        }else {
            //更新帖子首页红点不显示
            FBIF(R.id.posts_redpoint).setVisibility(View.GONE);
        }
    }

    @Override
    public void onNext() {
        // Reloads the three community counts with the mUid and mUt last set by initBBSInfo. The
        // message count is not reloaded here.
        presenter.loadReplyNum(tv_reply_num,mUid,mUt);
        presenter.loadCollectNum(tv_collect_num);
        presenter.loadPostsNum(tv_posts_num);
    }

    @Override
    public void initListener() {
        // Every listed view routes to onClick. Only the ids handled there do anything; any other
        // id falls into its login-gated default.
        ClickHelper.bindClick(v_me_setting,this);
        ClickHelper.bindClick(iv_me_scan,this);
        ClickHelper.bindClick(ll_posts,this);
        ClickHelper.bindClick(ll_reply,this);
        ClickHelper.bindClick(ll_collect,this);
        ClickHelper.bindClick(ll_message,this);
        ClickHelper.bindClick(v_face_click,this);
        ClickHelper.bindClick(v_me_order,this);
        ClickHelper.bindClick(v_me_video_history,this);
        ClickHelper.bindClick(v_me_recommend,this);
        ClickHelper.bindClick(v_me_feed_back,this);
        ClickHelper.bindClick(v_me_importance_message,this);
        ClickHelper.bindClick(v_bg_class,this);
        ClickHelper.bindClick(v_bg_offline,this);
        ClickHelper.bindClick(iv_me_weixin,this);
        ClickHelper.bindClick(v_me_resume,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_me_scan://扫一扫
                // Opens the scanner only once the camera and storage permissions are granted; see
                // checkPremission.
                checkPremission();
                break;
            case R.id.v_bg_class://班级
                UmengTJHelper.tjMeClassUmg();
                // Switching to the class tab is done by posting an event rather than starting an
                // activity, so the host handles the tab change.
                EventBusHelper.post(new MeTabEvent(1));
                break;
            case R.id.v_bg_offline://离线视频
                UmengTJHelper.tjMeOfflineUmg();
                startActivity(new Intent(getActivity().getApplicationContext(), OfflineCacheActivity.class));
                break;
            case R.id.v_me_video_history://课程回顾
                UmengTJHelper.tjMeHistoryUmg();
                startActivity(new Intent(getActivity().getApplicationContext(), CourseHistoryActivity.class));
                break;
            case R.id.v_me_recommend://我要推荐
                StatisticsHelper.trackRecommendClick();
                // The recommend SDK gets the current user id read at tap time.
                RecommendSdk.getInstance().open(getActivity().getApplicationContext(), UserHelper2.getInstance().getUserId());
                break;
            case R.id.v_me_feed_back://意见反馈
                UmengTJHelper.tjMeFeedbackUmg();
                //关闭日志
                Log.appenderClose();
                // The left button only opens feedback; the right button first uploads and saves
                // the log, then opens the same feedback page.
                TwoBtTitleContentDialog twoBtTitleContentDialog = TwoBtTitleContentDialog.getInstance(true, true, Gravity.CENTER);
                twoBtTitleContentDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                PuwManager.getInstance().allowShow();
                            }
                        });
                twoBtTitleContentDialog
                        .setTitleTv(getString(R.string.me_send_report_title))
                        .setContentTv(getString(R.string.me_send_report_content))
                        .setOnLeftClickListener(new DialogListeners.DialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                FeedBackUtils.jumpFeedBack(activity.getApplicationContext());
                            }
                        })
                        .setOnRightClickListener(new DialogListeners.DialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                LogcatUtils.uploadAndSaveLog(getActivity());
                                FeedBackUtils.jumpFeedBack(activity.getApplicationContext());
                            }
                        })
                        .show(getChildFragmentManager(),null);
                // forbidShow here is paired with allowShow in the dismiss listener. Both dialogs
                // keep PuwManager's forbid/allow calls balanced.
                PuwManager.getInstance().forbidShow();
                break;
            case R.id.v_me_importance_message://重要消息提醒
                UmengTJHelper.tjMeJpushUmg();
                startActivity(new Intent(getActivity().getApplicationContext(), AdNotifyActivity.class));
                break;
            case R.id.v_me_setting://设置
                UmengTJHelper.tjMeSettingUmg();
                startActivity(new Intent(getActivity().getApplicationContext(), UserSettingActivity.class));
                break;
            case R.id.iv_me_weixin://跳转到微信
                //API中的instance方法：参数对应决定对话框属性
                WeinxinPublicDialog weinxinPublicDialog=WeinxinPublicDialog.getInstance(true, false, Gravity.CENTER);
                weinxinPublicDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        PuwManager.getInstance().allowShow();
                    }
                });
                weinxinPublicDialog.setActivity(getActivity()).show(getFragmentManager(), null);
                PuwManager.getInstance().forbidShow();
                break;
            default:
                // Every id not matched above needs a logged-in user. A logged-out tap builds a
                // bundle with type and task values and jumps to the register entry instead, then
                // stops.
                if (!UserHelper2.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "lorlevia");
                    bundle.putString("task", "finish");
                    SchemeHelper.jumpWithModel(3993, 61591, bundle, "my_index", "r_wdzcwz_myregister");
                    break;
                }
                // Reached only when logged in, so getUserInfo() is read here for the user type
                // passed to the community routes.
                switch (v.getId()){
                    case R.id.v_face_click:
                        UmengTJHelper.tjMeInfoUmg();
                        LoginHelper.toUserInfo();
                        break;

                    case R.id.ll_posts://我的帖子
                        CommunityRouter.getInstance().startReplyActivityType2(activity.getApplicationContext(), UserHelper2.getInstance().getUserId(), UserHelper2.getInstance().getUserInfo().getType());
                        break;
                    case R.id.ll_reply://我的回复
                        UmengTJHelper.tjMeReplyUmg();
                        CommunityRouter.getInstance().startReplyActivityType1(activity.getApplicationContext(), UserHelper2.getInstance().getUserId(), UserHelper2.getInstance().getUserInfo().getType());
                        break;
                    case R.id.ll_collect://收藏
                        UmengTJHelper.tjMeCollectUmg();
                        CommunityRouter.getInstance().startReplyActivityType3(activity.getApplicationContext(), UserHelper2.getInstance().getUserId(), UserHelper2.getInstance().getUserInfo().getType());
                        break;
                    case R.id.ll_message://消息
                        UmengTJHelper.tjMeMessageUmg();
                        startActivity(new Intent(getActivity().getApplicationContext(), MyNewsActivity.class));
                        break;
                    case R.id.v_me_order://我的订单
                        UmengTJHelper.tjMeOrderUmg();
                        IntentUtils.jumpToOrderList(activity.getApplicationContext());
                        break;
                    case R.id.v_me_resume://简历
                        // The cached resume progress picks the target. "0" or empty runs
                        // checkResumeState to choose between two jumps, and any other value (for
                        // example "60") always takes the second jump.
                        String s=ResumeHelper.getResumeProgress(activity,null);
                        int userId =UserHelper2.getInstance().getUserId();
                        if(StringUtils2.isNotEmpty(s)){
                            if(s.equals("0")){
                                if(ResumeHelper.checkResumeState(activity,userId)){
                                    SchemeHelper.jump(3992, 61588, null);
                                }else{
                                    SchemeHelper.jump(3992, 61589, null);
                                }
                            }else{//老用户有进度
                                SchemeHelper.jump(3992, 61589, null);
                            }
                        }else{//新用户
                            if(ResumeHelper.checkResumeState(activity,userId)){
                                SchemeHelper.jump(3992, 61588, null);
                            }else{
                                SchemeHelper.jump(3992, 61589, null);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeShowEvent(HomeShowEvent event) {
        // Only a logged-in user triggers the presenter refresh; initBBSInfo below still runs and
        // resets the counts to zero when logged out.
        if (UserHelper2.getInstance().isLogin()){
            presenter.refreshData();
        }
        initBBSInfo();
        //更新意见反馈 小红点
        FeedbackAPI.getFeedbackUnreadCount(this);
    }

    private void initBBSInfo() {
        //初始化 社区
        if (UserHelper2.getInstance().isLogin()&&StringUtils2.isAvailable()){
            // Without a current SKU the method returns here, which also skips the resume progress
            // update at the end.
            if(SkuHelper2.getInstance().getCurrentSku()==null){
                return;
            }
            if (UserHelper2.getInstance().getUserInfo().getType()==0){
                //普通用户
                mUid = UserHelper2.getInstance().getUserId();
                mUt = 0 ;
            }else if (UserHelper2.getInstance().getUserInfo().getType()==1){
                //助教
                mUid = UserHelper2.getInstance().getUserInfo().getAdminId() ;
                mUt = 1 ;
                // Assistants never see the posts red point, so it is hidden as soon as the type is
                // known.
                FBIF(R.id.posts_redpoint).setVisibility(View.GONE);
            }
            // The loads run only once all four count views are bound, so a call that comes before
            // findView skips them.
            if (tv_reply_num!=null&&tv_collect_num!=null&&tv_posts_num!=null&&tv_message_num != null) {
                presenter.refreshData();
                // A weixin user gets all community info in one loadBBSInfo call. Other users get
                // three separate loads that write straight into their TextViews.
                if (UserHelper2.getInstance().isWeixinUser()) {
                    //是微信用户
                    presenter.loadBBSInfo(mUid,mUt);
                } else {
                    //正常用户登陆
                    presenter.loadReplyNum(tv_reply_num, mUid, mUt);
                    presenter.loadCollectNum(tv_collect_num);
                    presenter.loadPostsNum(tv_posts_num);
                }
                presenter.loadMessageNum(tv_message_num);
            }
        }else {
            tv_posts_num.setText("0");
            tv_reply_num.setText("0");
            tv_collect_num.setText("0");
            tv_message_num.setText("0");
            FBIF(R.id.me_redpoint).setVisibility(View.GONE);
            FBIF(R.id.posts_redpoint).setVisibility(View.GONE);
        }
        //简历进度显示
        resetResumeProgress();
        ReuseCoreApi.getResumeProgress(new ResultListener(){

            @Override
            public void onSuccess(Object object, int requestCode,boolean execute) {
                resetResumeProgress();
            }

            @Override
            public void onFail(int requestCode,boolean execute) {

            }

            @Override
            public void onException(int requestCode, boolean execute) {

            }
        });
    }

    private void resetResumeProgress() {
        // The progress string maps to the label: "100" hides it, "0" or empty shows "未完善", and any
        // other value shows a percent. For example "45" becomes "45%". A logged-out user never
        // sees the label.
        String s=ResumeHelper.getResumeProgress(activity,null);
        if (UserHelper2.getInstance().isLogin()){
            if(StringUtils2.isNotEmpty(s)){
                if (s.equals("100")) {
                    tv_resume_progress.setVisibility(View.GONE);
                }else if(s.equals("0")){
                    tv_resume_progress.setVisibility(View.VISIBLE);
                    tv_resume_progress.setText("未完善");
                }else{//老用户有进度
                    tv_resume_progress.setVisibility(View.VISIBLE);
                    tv_resume_progress.setText(s+"%");
                }
            }else{//新用户
                tv_resume_progress.setVisibility(View.VISIBLE);
                tv_resume_progress.setText("未完善");
            }
        }else {
            tv_resume_progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads user info and the community counts, so changes made on
        // other screens show up.
        presenter.loadUserInfo();

        // Tab index 3 is checked before the status bar is reset, so a resume while another tab is
        // selected leaves the bar alone.
        if (((MainActivity) activity).getTagIndex() == 3) {
            // 重新设置状态栏
            ImmersionBarHelper.showStatusBar(((DActivity) getActivity()).mImmersionBar);
        }
        initBBSInfo();
        // Adds a random 30 to 59 to the stored count: Math.random()*30 gives 0 to 29 and 30 is
        // added. With a stored value of 100 and a random value of 0.5, the new value is 100 + 15 +
        // 30 = 145, and commit writes it at once.
        int num = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getInt("guanzhunum", 291051) + (int) (Math.random() * 30) + 30;
        getActivity().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("guanzhunum", num).commit();
        //更新反馈信息
        FeedbackAPI.getFeedbackUnreadCount(this);
    }

    /**
     * Android 6.0 动态的申请权限
     */
    private void checkPremission() {
        // The scanner helper is prepared before the permission check, so it runs even when
        // permissions are missing and no scan starts.
        ZxingHelper.prepare(activity.getApplicationContext());
        // Both camera and write-storage must be granted to open the scanner. If either is missing,
        // permissions are requested and this tap does not open the scan screen.
        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // When the system wants a rationale for the camera, read-storage is requested along
            // with camera and write-storage; otherwise only camera and write-storage are asked
            // for.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CAMERA_REQUEST_CODE);

            } else {

                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CAMERA_REQUEST_CODE);
            }
        } else {
            startActivity(new Intent(activity.getApplicationContext(), ScanQRCodeActivity.class));
        }
    }

    @Override
    public void resetUserInfo(UserInfoEntity userInfo) {
        if (userInfo == null || !UserHelper2.getInstance().isLogin()) {
            Uri uri = Uri.parse("res:///" + R.drawable.v2_face_bg_default_normal);
            dv_me_face.setImageURI(uri);
            tv_me_name.setVisibility(View.GONE);
            tv_me_id.setVisibility(View.GONE);
            tv_me_login.setVisibility(View.VISIBLE);
        } else {
            Uri uri = Uri.parse(ImageUrlUtils.getImageUrl(userInfo.getPicUrl()));
            dv_me_face.setImageURI(uri);
            tv_me_name.setVisibility(View.VISIBLE);
            tv_me_name.setText(userInfo.getUsername());
            tv_me_id.setVisibility(View.VISIBLE);
            String str_mobile = "";
            if (StringUtils2.isMobile(userInfo.getMobile())) {
                // Keeps the first three characters and characters 7 to 10 of the mobile number.
                // For example "12345678901" becomes "123****8901", shown as "ID:123****8901".
                str_mobile = userInfo.getMobile().substring(0, 3) + "****" + userInfo.getMobile().substring(7, 11);
                tv_me_id.setText("ID:" + str_mobile);
            } else {
                // A value that fails isMobile leaves str_mobile empty, so the label reads just
                // "ID:".
                tv_me_id.setText("ID:" + str_mobile);
            }
            tv_me_login.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the fragment's own teardown.
        presenter.onDestroy();
    }

    @Override
    public void onSuccess(int count) {
        // Called by the feedback SDK with the unread reply count: any positive count shows the
        // feedback red tip, and 0 hides it.
        if (count > 0){
            iv_feed_red_tip.setVisibility(View.VISIBLE);
        }else {
            iv_feed_red_tip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int code, String msg) {

    }
}
