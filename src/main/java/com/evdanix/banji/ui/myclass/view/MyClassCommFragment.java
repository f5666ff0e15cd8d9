/*
 * Shows the class panel's free-class area: a live-now badge, a popup list of today's open classes,
 * a "look here" tip, an evaluation dialog and chat entry buttons. The list comes from impl at
 * setup or from TodayOpenClassEvent, and jugdeState turns it into livingList, hasLivingPlay and
 * either the popup adapter's contents or its empty state. SKU events and onResume run
 * resetSeeCourse, which splits the current SKU's comma-separated function string to toggle the
 * replay section, set hasOpenFunction and drop the list when open classes are off. The popup and
 * the evaluation dialog call forbidShow on PuwManager while they are up and allowShow when they
 * close.
 */
package com.evdanix.banji.ui.myclass.view;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.myclass.adapter.OpenClassAdapter;
import com.evdanix.banji.ui.myclass.event.OpenClassPopEvent;
import com.evdanix.banji.ui.myclass.helper.ClassDataCallback;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.puwmanager.PuwManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.event.ClassCommShowEvent;
import duia.lorlevia.core.event.OpenClassSubEvent;
import duia.lorlevia.core.event.SingleSkuEvent;
import duia.lorlevia.core.event.SkuInfoChangeEvent;
import duia.lorlevia.core.event.TodayOpenClassEvent;
import duia.lorlevia.core.dialog.ClassEvaluateDialog;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.ImageHelper;
import duia.lorlevia.core.helper.RecordHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.helper.XNHelper;
import duia.lorlevia.core.impl.ItemClickListener;
import com.evdanix.tool_core.entity.SyteTroEntity;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.VideoRecordingBean;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.XNChecker;
import duia.lorlevia.core.view.ProgressFrameLayout;
import duia.lorlevia.core.waplogin.IntentUtils;
import duia.lorlevia.login.core.model.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MyClassCommFragment extends DFragment implements ItemClickListener {

    private View iv_tip_arrow, fl_tip_see;
    private View v_see_replace, ll_see_sollezo, iv_class_see;
    private SimpleDraweeView iv_class_living, iv_banji_comm_bg;//直播中、背景图
    private View iv_class_ad, tv_buy_refer, tv_class_buy;
    private View v_living_replace;
    private ProgressFrameLayout state_root;
    private PopupWindow openClassPop;
    /**
     * Current open-class list; null means no data. It is replaced by fresh entity objects on
     * TodayOpenClassEvent and set to null on SKU change or when the SKU lacks "gkt".
     */
    private List<SyteTroEntity> mList;
    /**
     * Subset of mList from XNChecker.getLivingList, recomputed on every jugdeState; a tap on the
     * live overlay uses its first element.
     */
    private List<SyteTroEntity> livingList;
    private OpenClassAdapter adapter;
    private boolean hasLivingPlay;//是否有直播在线
    private ProgressFrameLayout state_layout;
    private RecyclerView rlv_pop;
    /**
     * True only while the current SKU's function list contains "gkt". It decides whether a tap on
     * the live overlay with nothing live opens the popup or shows a toast.
     */
    private boolean hasOpenFunction;
    /**
     * Optional data source, read once in initDataAfterView, so it must be set before that step to
     * have any effect.
     */
    private ClassDataCallback<List<SyteTroEntity>> impl;

    public MyClassCommFragment() {
    }

    public void setDataImpl(ClassDataCallback<List<SyteTroEntity>> impl) {
        this.impl = impl;
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_banji_comm;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        iv_class_living = (SimpleDraweeView) FBIF(R.id.iv_class_living);
        iv_banji_comm_bg = (SimpleDraweeView) FBIF(R.id.iv_banji_comm_bg);
        v_living_replace = FBIF(R.id.v_living_replace);//直播中浮层，用来做点击展示popwindow
        tv_buy_refer = FBIF(R.id.tv_buy_refer);
        iv_tip_arrow = FBIF(R.id.iv_tip_arrow);
        fl_tip_see = FBIF(R.id.fl_tip_see);//看看这里浮层
        v_see_replace = FBIF(R.id.v_see_replace);
        ll_see_sollezo = FBIF(R.id.ll_see_sollezo);
        iv_class_see = FBIF(R.id.iv_class_see);
        tv_class_buy = FBIF(R.id.tv_class_buy);
        state_root = (ProgressFrameLayout) FBIF(R.id.state_root);
        iv_class_ad = FBIF(R.id.iv_class_ad);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ImageHelper.loadImage(iv_banji_comm_bg, Integer.valueOf(R.drawable.v4_0_ic_banji_comm_bg));
    }

    @Override
    public void initDataAfterView() {
        if (impl != null) {
            // With no impl, mList keeps whatever an earlier event or SKU reset left, and
            // jugdeState still runs to sync the badge.
            mList = impl.getData();
        }
        jugdeState();
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClickListener(tv_buy_refer, this);
        ClickHelper.setOnClickListener(v_living_replace, this);
        ClickHelper.setOnClickListener(iv_tip_arrow, this);//关闭按钮
        ClickHelper.setOnClickListener(fl_tip_see, this);//看看这里
        ClickHelper.setOnClickListener(iv_class_see, this);
        ClickHelper.setOnClickListener(v_see_replace, this);
        ClickHelper.setOnClickListener(tv_class_buy, this);
    }

    /**
     * Handles both the fragment's own views and the popup's background and close views, because
     * initOpenClassPop registers this fragment as their listener.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Priority is a live class first, then the popup if open classes are enabled, otherwise a
        // toast.
        if (v.getId() == R.id.v_living_replace) {//进入直播
            if (hasLivingPlay) {
                // hasLivingPlay is set true only when livingList is non-empty, so index 0 exists
                // here.
                toLiving(livingList.get(0));
                StatisticsHelper.report("班级（免费）试听公开课按钮", "1");
            } else if (hasOpenFunction) {
                showOpenClassPop();
            } else {
                ToastHelper2.showToast(getString(R.string.class_pop_no_open_class));
            }
        } else if (v.getId() == R.id.tv_buy_refer) {
            startXN();
        } else if (v.getId() == R.id.fl_tip_see || v.getId() == R.id.iv_tip_arrow) {//看看这里的关闭按钮-已看过
            iv_tip_arrow.setVisibility(View.GONE);
            fl_tip_see.setVisibility(View.GONE);
            // Records the dismissal through ResumeHelper, whose shouldShowTip is what
            // resetSeeCourse checks before showing the tip again.
            ResumeHelper.setTipShown(activity.getApplicationContext(), View.GONE);
        } else if (v.getId() == R.id.v_see_replace || v.getId() == R.id.iv_class_see) {
            // Opening the evaluation also retires the tip, just as tapping the tip itself does.
            if (fl_tip_see.isShown()) {
                iv_tip_arrow.setVisibility(View.GONE);
                fl_tip_see.setVisibility(View.GONE);
                ResumeHelper.setTipShown(activity.getApplicationContext(), View.GONE);
            }
            Log.e("MyClassCommFragment", "duia4.0.0>>补丁0001");
            // The dialog's page URL is built from the current SKU id.
            ClassEvaluateDialog dialog = ClassEvaluateDialog.getInstance().setContext(getActivity()).setUrl(IntentUtils.getWapGoodsListNotLogin(SkuHelper2.getInstance().getCurrentSku().getSkuId().intValue()));
            dialog.setWidth(1f);
            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Pairs with the forbidShow() below: the PuwManager queue stays paused while the
                    // dialog is up and resumes on any dismissal.
                    PuwManager.getInstance().allowShow();
                }
            });
            dialog.show(getActivity().getSupportFragmentManager(),"");
            // forbidShow runs after show; the dismiss listener above calls allowShow, so the queue
            // stays paused only while the dialog is open.
            PuwManager.getInstance().forbidShow();
        } else if (v.getId() == R.id.tv_class_buy) {
            startXN();
        } else if (v.getId() == R.id.v_click_pop || v.getId() == R.id.iv_pop_close) {//关闭公开课弹窗
            // The popup's dismiss listener does the cleanup, so every close path resumes
            // PuwManager and posts OpenClassPopEvent(false).
            openClassPop.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 跳转到直播
     */
    private void toLiving(SyteTroEntity demo) {
        LivingVodBean bean = new LivingVodBean();
        bean.isLogin = UserHelper2.getInstance().isLogin();
        bean.setAction(1, 1024);
        bean.classID = Integer.parseInt("" + demo.getId());// 直播课ID
        bean.startTime = demo.getStartTime();
        bean.endTime = demo.getEndTime();
        // The operator decides which id becomes liveId: ccliveId for operator 1, liveId for any
        // other.
        if (1 == demo.getOperatorCompany()) {
            bean.setAction(64);
            bean.liveId = demo.getCcliveId();// 直播ID
        } else {
            bean.setAction(32);
            bean.liveId = demo.getLiveId();// 直播ID
        }
        bean.id = demo.getId().intValue();
        UserInfoEntity userInfo = UserHelper2.getInstance().getUserInfo();
        if (userInfo != null) {
            bean.picUrl = userInfo.getPicUrl();
            bean.username = userInfo.getUsername();
            bean.realname = userInfo.getStudentName();
            bean.userID = userInfo.getId();
            // The live path also passes the password; the replay path below does not.
            bean.userPassWord = userInfo.getPassword();
        }
        bean.title = demo.getTitle();
        SingleSkuEntity entity = SkuHelper2.getInstance().getCurrentSku();
        if (entity != null) {
            bean.skuID = Integer.parseInt("" + entity.getSkuId());
            bean.skuName = entity.getName();
            //如果已经登录判断是否是会员skuID
            if (bean.isLogin && VipClassHelper.isSpecialSku(entity.getSkuId())) {
                bean.setAction(512);//是否是vip用户
            }
            // With a SKU present, exactly one of 512 and 2048 is set; with no current SKU, neither
            // is.
            if (!bean.containAction(512)) {
                bean.setAction(2048);
            }
        }
        // If the class is a known VIP class, its schedule, type and number are added for the
        // player.
        VipClassEntity vipClass = VipClassHelper.getVipClass(bean.classID);
        if (vipClass != null) {
            bean.classScheduleId = vipClass.getClassScheduleId();
            bean.classTypeId = vipClass.getClassTypeId();
            bean.classNo = vipClass.getClassNo();
        }
        LivingVodHelper.jumpLivingSDK(getActivity(), bean);
        StatisticsHelper.report("未登录页进入", "1");
    }

    /**
     * Same bean setup as toLiving with base flag 4 instead of 1, plus replay ids and the saved
     * playback position.
     */
    private void toRecord(SyteTroEntity demo) {
        LivingVodBean bean = new LivingVodBean();
        bean.id = demo.getId().intValue();
        bean.isLogin = UserHelper2.getInstance().isLogin();
        bean.setAction(4, 1024);
        bean.classID = Integer.parseInt("" + demo.getId());// 直播课ID
        bean.startTime = demo.getStartTime();
        bean.endTime = demo.getEndTime();
        // Operator 1 takes its play URL from ccliveId and its room and record ids from the CC
        // fields. Other operators use recordRoomId as the play URL and liveId as the chat id.
        if (1 == demo.getOperatorCompany()) {
            bean.setAction(64);
            bean.vodPlayUrl = demo.getCcliveId();
            bean.vodccLiveId = demo.getRecordRoomId();
            bean.vodccRecordId = demo.getCcPlaybackId();
        } else {
            bean.setAction(32);
            bean.vodPlayUrl = demo.getRecordRoomId();// 回放ID
            bean.vodPostChatID = demo.getLiveId();
        }
        UserInfoEntity userInfo = UserHelper2.getInstance().getUserInfo();
        if (userInfo != null) {
            bean.picUrl = userInfo.getPicUrl();
            bean.username = userInfo.getUsername();
            bean.realname = userInfo.getStudentName();
            bean.userID = userInfo.getId();
        }
        bean.title = demo.getTitle();
        SingleSkuEntity entity = SkuHelper2.getInstance().getCurrentSku();
        if (entity != null) {
            bean.skuID = Integer.parseInt("" + entity.getSkuId());
            bean.skuName = entity.getName();
            //如果已经登录判断是否是会员skuID
            if (bean.isLogin && VipClassHelper.isSpecialSku(entity.getSkuId())) {
                bean.setAction(512);//是否是vip用户
            }
            if (!bean.containAction(512)) {
                bean.setAction(2048);
            }
        }
        VipClassEntity vipClass = VipClassHelper.getVipClass(bean.classID);
        if (vipClass != null) {
            bean.classScheduleId = vipClass.getClassScheduleId();
            bean.classTypeId = vipClass.getClassTypeId();
            bean.classNo = vipClass.getClassNo();
        }

        // Resume point is keyed by class, course and user; in a package whose name contains
        // "lorlevia" the student id is the key instead of the user id.
        VideoRecordingBean lastProgress = RecordHelper.getInstance().getVideoRecord(bean.classID, bean.courseId, getActivity().getPackageName().contains("lorlevia") ? bean.studentId : bean.userID);
        // With no saved record, the progress fields keep the bean's defaults.
        if (lastProgress != null) {
            bean.lastProgress = lastProgress.getProgress();
            bean.lastMaxProgress = lastProgress.getMaxProgress();
            bean.lastVideoLength = lastProgress.getVideoLength();
        }
        LivingVodHelper.jumpLivingHuiFang(getActivity(), bean);
        StatisticsHelper.report("未登录页进入", "2");
    }

    /**
     * Toggles the popup, creating it on first use. Before showing, jugdeState refreshes the
     * adapter, because resetOpenClass does nothing until rlv_pop exists.
     */
    private void showOpenClassPop() {
        if (openClassPop == null) {
            initOpenClassPop();
        }
        if (!openClassPop.isShowing()) {
            jugdeState();//重置一下数据，弹出的时候
            // This open signal pairs with the OpenClassPopEvent(false) posted by the dismiss
            // listener.
            EventBusHelper.post(new OpenClassPopEvent(true));
            openClassPop.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, 0);
            PuwManager.getInstance().forbidShow();
        } else {
            openClassPop.dismiss();
        }
    }

    /**
     * Built once and reused. It is full screen and focusable, and its background drawable together
     * with outside-touchable lets touches outside the content dismiss it.
     */
    private void initOpenClassPop() {
        View inflate = View.inflate(activity.getApplicationContext(), R.layout.pop_class_open_class, null);
        state_layout = (ProgressFrameLayout) inflate.findViewById(R.id.state_layout);
        rlv_pop = (RecyclerView) inflate.findViewById(R.id.rlv_pop_open_class);
        rlv_pop.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));

        ClickHelper.setOnClickListener(inflate.findViewById(R.id.v_click_pop), this);
        ClickHelper.setOnClickListener(inflate.findViewById(R.id.iv_pop_close), this);
        openClassPop = new PopupWindow(inflate, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        openClassPop.setAnimationStyle(R.style.class_open_class_pop_anim);
        openClassPop.setBackgroundDrawable(new BitmapDrawable());
        openClassPop.setTouchable(true);
        openClassPop.setFocusable(true);
        openClassPop.setOutsideTouchable(true);
        openClassPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PuwManager.getInstance().allowShow();
                EventBusHelper.post(new OpenClassPopEvent(false));
            }
        });
    }

    /**
     * Guards against a call before findView has bound the badge view.
     */
    private void resetLivingState() {
        if (iv_class_living != null) {
            if (hasLivingPlay) {
                iv_class_living.setVisibility(View.VISIBLE);
                ImageHelper.loadImage(iv_class_living, R.drawable.v3_0_mockexam_living_gif);
            } else {
                iv_class_living.setVisibility(View.GONE);
            }
        }
    }

    private void startXN() {
        XNHelper.startChat(activity.getApplicationContext(), SkuHelper2.getInstance().getCurrentSku(), "班级");
    }


    //清除掉用过的数据
    private void cleanData() {
        livingList = null;
        hasLivingPlay = false;
        mList = null;
        hasOpenFunction = false;
    }

    /**
     * Sticky delivery also hands over the last posted SKU event when this fragment registers.
     * Priority 1000 runs this handler ahead of lower-priority subscribers to the same event.
     */
    @Subscribe(priority = 1000, sticky = true, threadMode = ThreadMode.MAIN)
    public void onSkuChangeEvent(SingleSkuEvent event) {
        cleanData();
        resetSeeCourse();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkuInfoChangeEvent(SkuInfoChangeEvent event) {
        resetSeeCourse();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTodayOpenClassEvent(TodayOpenClassEvent event) {
        List<SyteTroEntity> temp = event.getList();
        if (temp != null && temp.size() > 0) {
            // Each entity is wrapped in a new SyteTroEntity, so the isSub toggles in OnItemClick
            // act on this fragment's own objects. A null or empty list sets mList to null, which
            // leads to the empty state.
            mList = new ArrayList<>();
            for (SyteTroEntity syteTroEntity : temp) {
                mList.add(new SyteTroEntity(syteTroEntity));
            }
        } else {
            mList = null;
        }
        jugdeState();
    }

    /**
     * Example: three classes with one live set hasLivingPlay true, fill the popup and show the
     * badge gif. A null or empty mList sets hasLivingPlay false, shows the popup's empty view and
     * hides the badge.
     */
    private void jugdeState() {
        //有数据判断是否直播
        if (this.mList != null && this.mList.size() > 0) {
            livingList = XNChecker.getLivingList(mList);
            if (livingList != null && livingList.size() > 0) {
                hasLivingPlay = true;
            } else {
                hasLivingPlay = false;
            }
            // This refresh is silent until the popup has been built.
            resetOpenClass(mList);
        } else {//没有数据则提供没有直播数据信息
            hasLivingPlay = false;
            nullOpenClass();
        }
        resetLivingState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassCommShowEvent(ClassCommShowEvent event) {
        resetSeeCourse();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The SKU's function list can change while the fragment is hidden, so the layout is
        // recomputed on every resume.
        resetSeeCourse();
    }

    /**
     * Runs resetFuction first, then shows the tip only if ResumeHelper allows it and the function
     * list contains "bb". If the SKU or its function string is missing, the tip keeps its current
     * visibility.
     */
    private void resetSeeCourse() {
        resetFuction(SkuHelper2.getInstance().getCurrentSku());//每次都有可能会该，所以都重置
        if (ResumeHelper.shouldShowTip(activity.getApplicationContext(), View.GONE)) {
            SingleSkuEntity entity = SkuHelper2.getInstance().getCurrentSku();
            List<String> functionList = null;
            if (entity != null && !TextUtils.isEmpty(entity.getFunction())) {
                String function = entity.getFunction();
                // Exact-token match after splitting on commas: "bb,gkt" shows the tip, but "bb2"
                // or " bb" with a leading space does not.
                String[] functionAll = function.split(",");
                functionList = new ArrayList<>();
                for (String funcStr : functionAll) {
                    functionList.add(funcStr);
                }
                boolean showReplay = functionList.contains("bb");
                if (showReplay) {
                    iv_tip_arrow.setVisibility(View.VISIBLE);
                    fl_tip_see.setVisibility(View.VISIBLE);
                } else {
                    iv_tip_arrow.setVisibility(View.GONE);
                    fl_tip_see.setVisibility(View.GONE);
                }
            }
        } else {
            iv_tip_arrow.setVisibility(View.GONE);
            fl_tip_see.setVisibility(View.GONE);
        }
    }

    //根据功能列表重置界面状态
    private void resetFuction(SingleSkuEntity entity) {
        List<String> functionList = null;
        if (entity != null && !TextUtils.isEmpty(entity.getFunction())) {
            String function = entity.getFunction();
            // Example: "bb,gkt" shows the replay section and sets hasOpenFunction true. "gkt"
            // alone hides replay but keeps the popup, and an empty string hides both.
            String[] functionAll = function.split(",");
            functionList = new ArrayList<>();
            for (String aFunctionAll : functionAll) {
                functionList.add(aFunctionAll);
            }
            boolean showReplay = functionList.contains("bb");
            changeState(showReplay);
            hasOpenFunction = functionList.contains("gkt");//是否有公开课功能
        } else {
            changeState(false);//默认false
            hasOpenFunction = false;
        }
        // Without open classes the list is dropped and jugdeState hides the badge and empties the
        // popup. Skipped when open classes are on, so an event-delivered list survives SKU info
        // refreshes.
        if (!hasOpenFunction) {//每次重置数据的时候都重新加载一下
            mList = null;
            jugdeState();
        }
    }

    /**
     * Also forces the root state layout to its content view. The ad's top margin is 120dp with the
     * replay row visible and 74.67dp without it, to close the gap.
     */
    private void changeState(boolean showReplay) {
        state_root.showContent();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_class_ad.getLayoutParams();
        if (showReplay) {
            params.topMargin = DensityUtils.dip2px(activity, 120);
            v_see_replace.setVisibility(View.VISIBLE);
            iv_class_see.setVisibility(View.VISIBLE);
            ll_see_sollezo.setVisibility(View.VISIBLE);
        } else {
            params.topMargin = DensityUtils.dip2px(activity, 74.67f);
            v_see_replace.setVisibility(View.GONE);
            iv_class_see.setVisibility(View.GONE);
            ll_see_sollezo.setVisibility(View.GONE);
        }
    }

    public void resetOpenClass(List<SyteTroEntity> list) {
        // No effect until initOpenClassPop has run; mList is still kept and is used on the next
        // show.
        if (rlv_pop != null) {
            hideWait();
            if (adapter == null) {
                // The adapter is handed its own copy of mList; later lists are copied into the
                // adapter's own list, and when they are the same object the copy is skipped, since
                // clearing would also empty the source.
                adapter = new OpenClassAdapter(activity.getApplicationContext(), R.layout.item_pop_open_class, new ArrayList<>(mList), this);
                rlv_pop.setAdapter(adapter);
            } else {
                if (mList != adapter.getData()) {
                    adapter.getData().clear();
                    adapter.getData().addAll(mList);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only the popup's state layout is touched; the badge is handled by resetLivingState.
     */
    public void nullOpenClass() {
        if (state_layout != null)
            state_layout.showEmpty();
    }

    public void showWait() {
    }

    public void hideWait() {
        if (state_layout != null) {
            state_layout.showContent();
        }
    }

    @Override
    public void OnItemClick(int position, Object object, int viewId) {
        // Position indexes mList, which the adapter mirrors. State 0 toggles the subscription,
        // state 2 opens the replay and closes the popup, and any other state is ignored.
        switch (mList.get(position).getStates()) {
            case 0:
                int sub = 0;
                if (mList.get(position).getIsSub()) {
                    mList.get(position).setIsSub(false);
                    // sub is 1 when the class was subscribed before this tap and is now
                    // unsubscribed, and 0 when it was just subscribed. Example: isSub true becomes
                    // false and the event carries (position, 1).
                    sub = 1;
                } else {
                    mList.get(position).setIsSub(true);
                }
                adapter.notifyDataSetChanged();
                EventBusHelper.post(new OpenClassSubEvent(position, sub));
                break;
            case 2:
                toRecord(mList.get(position));
                openClassPop.dismiss();
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resumes the PuwManager queue in case the fragment leaves while the popup or dialog still
        // holds it paused.
        PuwManager.getInstance().allowShow();
    }
}
