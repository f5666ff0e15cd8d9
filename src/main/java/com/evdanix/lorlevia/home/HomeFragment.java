/*
 * Builds and keeps up to date the home screen of the app for the SKU currently held by SkuHelper2.
 * The SKU's comma-separated function codes decide which sections (banner, class grid, open
 * classes, question bank, recommended courses) are shown and which HomePresenter loads are
 * started. The presenter answers through the reset*, null* and noNet* view methods, and each of
 * those ends in resetRefresh so pull-to-refresh finishes once the presenter reports everything
 * loaded. Several pieces of shared state coordinate reloads across lifecycle callbacks and
 * event-bus events: openClassList, tKSubjectEntities, paperListItem, functionLast and the
 * isLastSku and isChangeSku flags. Broadcast receivers and two RxJava timers keep the chat badge,
 * the open-class list and pushed-message dialogs current, and cancelThis releases them.
 */
package com.evdanix.lorlevia.home;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.evdanix.banji.manager.BanjiManager;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.a.SkuFinishEvent;
import com.evdanix.lorlevia.event.HomeRefreshEvent;
import com.evdanix.lorlevia.event.HomeShowEvent;
import com.evdanix.lorlevia.event.JpushMessageEvent;
import com.evdanix.lorlevia.event.SubscribeEvent;
import com.evdanix.lorlevia.event.ThemeChangeEvent;
import com.evdanix.lorlevia.home.adapter.SollezoAdapter;
import com.evdanix.lorlevia.home.adapter.SyteTroAdapter;
import com.evdanix.lorlevia.home.adapter.RecommendCourseAdapter;
import com.evdanix.lorlevia.home.adapter.SubjectPopAdapter;
import com.evdanix.lorlevia.home.adapter.TikuChooseAdapter;
import com.evdanix.mock.entity.SollezoEntity;
import com.evdanix.lorlevia.home.bean.HomeFutionDate;
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity;
import com.evdanix.lorlevia.home.cache.TkSubjectCache;
import com.evdanix.lorlevia.home.contract.IHomeContract;
import com.evdanix.lorlevia.home.decoration.SollezoItemDecoration;
import com.evdanix.lorlevia.home.api.RecommendCourseListener;
import com.evdanix.lorlevia.home.presenter.HomePresenter;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.opencourse.recent.RecentNoticeActivity;
import com.evdanix.opencourse.recent.adapter.RecentNoticeAdapter;
import com.evdanix.lorlevia.utils.ListConverter;
import com.evdanix.lorlevia.view.HomeIconTextView;
import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.ImageLoadUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.notice.dao.JpushMessageEntityDao;
import com.evdanix.notice.listener.JpushDialogListener;
import com.evdanix.notice.listener.OnItemClickListener;
import com.evdanix.notice.model.JpushMessageEntity;
import com.evdanix.notice.utils.JpushDbHelper;
import com.evdanix.notice.utils.JpushMessageDialog;
import com.evdanix.puwmanager.PopupPriority;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.puwmanager.ManagedPuw;
import com.evdanix.qbankbase.api.QbankApiManager;
import com.evdanix.qbankbase.bean.PaperList;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.utils.AppTypeHelper2;
import com.evdanix.video.utils.UploadCallback;
import com.evdanix.video.utils.UploadServiceManager;
import com.evdanix.xn.MeiQiaActivity;
import com.evdanix.xn.MeiqiaManager;
import com.example.welcome_banner.WelcomeBannerHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mars.xlog.Log;
import homeevent.HomeTopClickEvent;
import homeevent.HomeTopEvent;
import com.umeng.analytics.MobclickAgent;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.event.TodayOpenClassEvent;
import duia.lorlevia.core.event.OpenClassSubEvent;
import duia.lorlevia.core.event.SingleSkuEvent;
import duia.lorlevia.core.event.VideoUploadEvent;
import duia.lorlevia.core.dialog.OneBtTitleDialog;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.login.api.LoginSessionHelper;
import com.evdanix.lorlevia.utils.NotificationHelper;
import com.evdanix.lorlevia.utils.UmengTJHelper;
import duia.lorlevia.core.helper.SchemeHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.helper.XNHelper;
import duia.lorlevia.core.impl.ItemClickListener;
import duia.lorlevia.core.model.BannerEntity;
import duia.lorlevia.core.model.HomeThemeEntity;
import com.evdanix.tool_core.entity.SyteTroEntity;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.TKStateEntity;
import duia.lorlevia.core.model.TKSubjectEntity;
import duia.lorlevia.core.model.VipClassEntity;
import com.evdanix.tool_core.utils.FileUtils3;
import duia.lorlevia.core.utils.FileUtils;
import duia.lorlevia.core.utils.ImageUrlUtils;
import com.evdanix.lorlevia.utils.OpenClassSortUtil;
import duia.lorlevia.core.utils.ShareUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.utils.XNChecker;
import duia.lorlevia.core.view.BannerView;
import duia.lorlevia.core.view.BaseBanner;
import duia.lorlevia.core.view.ProgressFrameLayout;
import duia.lorlevia.core.view.PromptView;
import duia.lorlevia.core.waplogin.IntentUtils;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment passes itself as the click callback to its adapters and as the listener to
 * JpushDbHelper and the presenter, so the callback methods below receive events from lists,
 * pushed-message loading and presenter results.
 */
@NBSInstrumented
public class HomeFragment extends DFragment implements RecommendCourseListener, IHomeContract.HomeView, JpushDialogListener, ItemClickListener {
    private BannerView bannerView;
    /**
     * Created on the first non-null class list in resetSollezoList and reused afterwards; later
     * lists are copied into its data list.
     */
    private SollezoAdapter solleZoAdapter;
    private View cl_sollezo;
    private View tv_sollezo_more;
    /**
     * Created in initDataBeforeView; every network load goes through it and it is released in
     * cancelThis.
     */
    private HomePresenter presenter;
    //title数据
    private TextView titleLeftTv;
    private View rl_title_home;
    private TextView titleMiddleTv;
    private TextView titleRightTv;
    //今日公开课列表数据
    private RecyclerView openClassRlv;
    private RecyclerView recommendclassRlv;
    private RecyclerView rlv_home_sollezo;
    /**
     * Today's open classes as last received, or null when there are none; with two or more items
     * it holds the sorted list, and click positions and event positions are used as indexes into
     * it.
     */
    private List<SyteTroEntity> openClassList;
    private SyteTroAdapter syteTroAdapter;
    private RecommendCourseAdapter recommendCourseAdapter;
    private SmartRefreshLayout refreshLayout_home;
    private View in_openclass_single;
    private View ctl_openclass_single;
    private View in_openclass_empty;
    private NestedScrollView scr_home;
    //左上角提示
    private PromptView view_home_left;
    //右上角提示
    private PromptView view_home_right;
    /**
     * Overlay used for the loading, no-network and empty states of the whole page.
     */
    private ProgressFrameLayout state_layout;
    //四个首页功能点击
    private HomeIconTextView itv_first;
    private HomeIconTextView itv_second;
    private HomeIconTextView itv_three;
    private HomeIconTextView itv_four;
    /**
     * The four entry views in fixed slot order; sortFution assigns labels to them by index and
     * other code finds a view by comparing its label text.
     */
    private List<HomeIconTextView> futionViews;

    private View tv_open_class_more;
    private View tv_recommendclass_more;
    private View ctl_message_tip;
    private TextView tv_message_num;

    //整体布局控制
    private LinearLayout ll_home_content;
    //右上角消息红点
    private View v_red;

    //推荐课程功能开启才显示
    private View rl_recommend_course;
    private View ll_recommend_course_empty;//暂无课程显示

    //题库功能开启才显示
    private View ctl_tiku;
    //公开课开启显示
    private View rl_open_class;

    //多个功能开启显示
    private View ll_four_function;
    private View v_four_function_line;

    //题库板块
    private TextView tv_home_topic_action_subject;
    private View iv_tiku_tip;
    private View view_topic_left;
    private View view_topic_right;
    private View v_tiku_line;
    private View iv_number;
    private View iv_precision;
    private TextView tv_home_topic_action_answer;
    private TextView tv_tiku_choose_tip;
    private TextView tv_home_tiku_try;
    private TextView tv_tiku_number;
    private TextView tv_tiku_number_tip;
    private TextView tv_tiku_precision;
    private TextView tv_tiku_precision_tip;
    private TextView tv_number;
    private TextView tv_precision;
    private RecyclerView rlv_tiku_choose;
    private View tv_tiku_empty;
    private View iv_tiku_empty;
    /**
     * Function codes applied for the previous SKU; resetHomeFuction compares against it to find
     * sections that must now be hidden.
     */
    private List<String> functionLast;
    /**
     * False until postSkuInfoFinish has applied a SKU with a function list; while it is true,
     * resetFuction shows and hides sections without starting presenter loads again, and
     * postSkuInfoFinish skips unread, timer and message loading. resetHomeView and a user change
     * in onResume set it back to false.
     */
    private boolean isLastSku = false;

    //题库二级列表
    private View v_pop_bg;


    /**
     * The fragment's own copy of the subject list made in setTKSubjectList; it is null after
     * cleanTkData, and subject click positions index into it.
     */
    private List<TKSubjectEntity> tKSubjectEntities;
    private TikuChooseAdapter subAdapter;
    /**
     * Rebuilt by initSubjectPop each time showSubjectPop passes its checks.
     */
    private PopupWindow subjectPop;
    private RecyclerView subjectPopRlv;
    private SubjectPopAdapter subPopAdapter;

    //数据
    private PaperList.PaperListItem paperListItem;

    /**
     * User id seen at the last load; onResume compares it with the current id to detect login,
     * logout or account switch.
     */
    private int userId;

    //小能相关
    private BroadcastReceiver xnReceiver;
    /**
     * Result of XNChecker.isXn in resetTitleRight; it decides whether the title-right button opens
     * chat or goes to login, and whether showZXTip does anything.
     */
    private boolean isXN;
    private BroadcastReceiver mqReceiver;
    /**
     * True from onStop until the next onResume; receivers then skip UI updates and futionShow
     * defers visibility changes to the view's queue.
     */
    private boolean isBackgroud;
    private BroadcastReceiver xnMsgReceiver;//展示tip

    private JpushMessageEntity jpushMessageEntity;

    /**
     * Set once a dialog arrives through showDialog; from then on showJpush cancels the ten-minute
     * message recheck.
     */
    private boolean isRealJpush = false;
    /**
     * Tag under which the current pushed-message dialog was added to PuwManager, equal to that
     * message's image string; empty until the first dialog, and checked before removing.
     */
    private String jpushTag = "";
    /**
     * Bitmap handed over with a pushed message; reclyBp recycles it when the dialog is cancelled
     * or the fragment is torn down.
     */
    private Bitmap bp;
    /**
     * Disposable of the pending ten-second open-class reload; non-null while one is scheduled,
     * which stops updateOpenClass from starting a second one.
     */
    private io.reactivex.disposables.Disposable dispTime;
    /**
     * Set by onSkuChangeEvent so the next onResume runs resetHomeView, which clears it at its end.
     */
    private boolean isChangeSku = false;//切换sku后重新加载数据

    /**
     * Label-to-icon table built in initDataBeforeView; getFutionPic reads icons from it by label.
     */
    private List<HomeFutionDate> futionDate;

    /**
     * These labels also act as identifiers: entry views are matched by their text in onClick,
     * resetTheme and getFutionPic, so a change here changes that matching too.
     */
    private final String videoTip = "免费课";
    private final String bangTip = "对啊帮";
    private final String sollezoTip = "系统班";
    private final String tikuTip = "对题库";

    /**
     * Receives message 0 from the upload callbacks and refreshes the progress text of recommended
     * courses; it is nulled in cancelThis so later callbacks send nothing.
     */
    private Handler handler;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initDataBeforeView() {
        // The entries are in class, video, question bank, forum order with their default icons;
        // backTheme and sortFution read icons from this list.
        futionDate = new ArrayList<>();
        futionDate.add(new HomeFutionDate(sollezoTip, R.drawable.v3_0_ic_home_classes));
        futionDate.add(new HomeFutionDate(videoTip, R.drawable.v3_0_ic_home_video));
        futionDate.add(new HomeFutionDate(tikuTip, R.drawable.v3_0_ic_home_topic));
        futionDate.add(new HomeFutionDate(bangTip, R.drawable.v4_3_ic_home_bbs));

        // A non-zero id means a logged-in user, whose login token is refreshed at start; onResume
        // repeats this when the id changes.
        userId = UserHelper2.getInstance().getUserId();
        if (userId != 0) {
            LoginSessionHelper.refreshLoginToken(null);
        }
        // The no-argument Handler binds to the looper of the thread that builds it, so
        // handleMessage runs on the main thread. For each loaded recommended course it reads the
        // stored video history for the current user and, when it is non-empty, prefixes it with a
        // fixed label before redrawing the list; it does nothing while no adapter exists.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (recommendCourseAdapter != null) {
                    for (RecommendCourseEntity recommendCourseEntity : recommendCourseAdapter.getData()) {

                        Log.e("UploadMannager", "getLastVideoInfobyCoureseId" + " courseId:" + recommendCourseEntity.getId() + " userId:" + userId);


                        String videoHistory = UploadServiceManager.getInstance(AppContextHelper.getContext()).getVideoHistory(AppContextHelper.getContext(), recommendCourseEntity.getId(), UserHelper2.getInstance().getUserId());
                        if (!TextUtils.isEmpty(videoHistory)) {
                            recommendCourseEntity.setVideaHistory("学习到" + videoHistory);
                        }
                    }
                    recommendCourseAdapter.notifyDataSetChanged();
                }

            }
        };

        // The fragment is passed to the presenter in both constructor positions; init runs before
        // the theme load, which later calls back resetTheme.
        presenter = new HomePresenter(this, this);
        presenter.init();
        presenter.loadTheme();
        initRec();
        // Registers the local receiver that shows the chat tip; cancelThis unregisters it.
        initXNMsgReciver();

        // Uploads the stored viewing history for a logged-in user; on success the handler rereads
        // histories so the recommended list shows where the user stopped. Errors are ignored.
        if (UserHelper2.getInstance().isLogin()) {
            UploadServiceManager uploadServiceManager = UploadServiceManager.getInstance(activity.getApplicationContext());
            uploadServiceManager.uploadHistory(UserHelper2.getInstance().getUserInfo().getId(), null, new UploadCallback() {
                @Override
                public void onSuccess(boolean hasVideo) {
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }

    }

    /**
     * Chooses the chat receiver by XNHelper type: "1" registers an activity receiver, "2" a local
     * one, and other values register nothing. Each initializer checks its field first, so the
     * repeated calls from onResume and onHomeShowEvent register at most once.
     */
    private void initRec() {
        if (XNHelper.getXnType().equals("1")) {
            initXNReciver();
        } else if (XNHelper.getXnType().equals("2")) {
            initMQReciver();
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // Every view used later is looked up here once; each cast must match the type declared in
        // the fragment_home layout or the lookup throws ClassCastException.
        bannerView = (BannerView) FBIF(R.id.banner_home);
        cl_sollezo = FBIF(R.id.cl_sollezo);
        tv_sollezo_more = FBIF(R.id.tv_sollezo_more);
        titleLeftTv = (TextView) FBIF(R.id.tv_title_left);
        rl_title_home = FBIF(R.id.rl_title_home);
        titleMiddleTv = (TextView) FBIF(R.id.tv_title_middle);
        titleRightTv = (TextView) FBIF(R.id.tv_title_right);
        openClassRlv = (RecyclerView) FBIF(R.id.rlv_home_openclass);
        recommendclassRlv = (RecyclerView) FBIF(R.id.rlv_home_recommendclass);
        rlv_home_sollezo = (RecyclerView) FBIF(R.id.rlv_home_sollezo);
        refreshLayout_home = (SmartRefreshLayout) FBIF(R.id.refreshLayout_home);
        in_openclass_single = FBIF(R.id.in_openclass_single);
        ctl_openclass_single = FBIF(R.id.ctl_openclass_single);
        in_openclass_empty = FBIF(R.id.in_openclass_empty);
        scr_home = (NestedScrollView) FBIF(R.id.scr_home);
        view_home_left = (PromptView) FBIF(R.id.view_home_left);
        view_home_right = (PromptView) FBIF(R.id.view_home_right);
        state_layout = (ProgressFrameLayout) FBIF(R.id.state_layout);

        itv_first = (HomeIconTextView) FBIF(R.id.itv_first);
        itv_second = (HomeIconTextView) FBIF(R.id.itv_second);
        itv_three = (HomeIconTextView) FBIF(R.id.itv_three);
        itv_four = (HomeIconTextView) FBIF(R.id.itv_four);
        // The insertion order fixes the slot order that sortFution fills and backTheme walks.
        futionViews = new ArrayList<HomeIconTextView>();
        futionViews.add(itv_first);
        futionViews.add(itv_second);
        futionViews.add(itv_three);
        futionViews.add(itv_four);

        tv_open_class_more = FBIF(R.id.tv_open_class_more);
        tv_recommendclass_more = FBIF(R.id.tv_recommendclass_more);
        ctl_message_tip = FBIF(R.id.ctl_message_tip);
        tv_message_num = (TextView) FBIF(R.id.tv_message_num);

        ll_home_content = (LinearLayout) FBIF(R.id.ll_home_content);
        v_red = FBIF(R.id.v_red);
        rl_recommend_course = FBIF(R.id.rl_recommend_course);
        ll_recommend_course_empty = FBIF(R.id.ll_recommend_course_empty);
        ctl_tiku = FBIF(R.id.ctl_tiku);
        rl_open_class = FBIF(R.id.rl_open_class);
        ll_four_function = FBIF(R.id.ll_four_function);
        v_four_function_line = FBIF(R.id.v_four_function_line);
        tv_home_topic_action_subject = (TextView) FBIF(R.id.tv_home_topic_action_subject);
        iv_tiku_tip = FBIF(R.id.iv_tiku_tip);
        view_topic_left = FBIF(R.id.view_topic_left);
        view_topic_right = FBIF(R.id.view_topic_right);
        v_tiku_line = FBIF(R.id.v_tiku_line);
        iv_number = FBIF(R.id.iv_number);
        iv_precision = FBIF(R.id.iv_precision);
        tv_home_topic_action_answer = (TextView) FBIF(R.id.tv_home_topic_action_answer);
        tv_tiku_choose_tip = (TextView) FBIF(R.id.tv_tiku_choose_tip);
        tv_home_tiku_try = (TextView) FBIF(R.id.tv_home_tiku_try);
        tv_tiku_number = (TextView) FBIF(R.id.tv_tiku_number);
        tv_tiku_number_tip = (TextView) FBIF(R.id.tv_tiku_number_tip);
        tv_tiku_precision = (TextView) FBIF(R.id.tv_tiku_precision);
        tv_tiku_precision_tip = (TextView) FBIF(R.id.tv_tiku_precision_tip);
        tv_number = (TextView) FBIF(R.id.tv_number);
        tv_precision = (TextView) FBIF(R.id.tv_precision);
        rlv_tiku_choose = (RecyclerView) FBIF(R.id.rlv_tiku_choose);
        tv_tiku_empty = FBIF(R.id.tv_tiku_empty);
        iv_tiku_empty = FBIF(R.id.iv_tiku_empty);
        v_pop_bg = FBIF(R.id.v_pop_bg);

    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Works from the cached SKU so the title and subject name show before any network answer;
        // the question-bank block starts in state 65299, which shows its empty views.
        titleLeftTv.setText(getString(R.string.home_title_left));
        resetTitle(SkuHelper2.getInstance().getCachedSku());
        resetTitleRight();
        changeTikuState(65299, SkuHelper2.getInstance().getCachedSku());
        resetTkSubjectName(SkuHelper2.getInstance().getCachedSku());

        // Open classes and the subject chooser scroll horizontally, recommended courses
        // vertically, and classes are laid out as a two-column grid.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        openClassRlv.setLayoutManager(manager);

        LinearLayoutManager managerRec = new LinearLayoutManager(getActivity());
        managerRec.setOrientation(LinearLayoutManager.VERTICAL);
        recommendclassRlv.setLayoutManager(managerRec);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_tiku_choose.setLayoutManager(linearLayoutManager);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rlv_home_sollezo.setLayoutManager(gridLayoutManager);
        SollezoItemDecoration sollezoItemDecoration = new SollezoItemDecoration();
        rlv_home_sollezo.addItemDecoration(sollezoItemDecoration);


        // Inner lists do not nest-scroll, so the outer NestedScrollView does all vertical
        // scrolling and its scroll listener sees the whole offset.
        recommendclassRlv.setHasFixedSize(true);
        recommendclassRlv.setNestedScrollingEnabled(false);
        rlv_home_sollezo.setHasFixedSize(true);
        rlv_home_sollezo.setNestedScrollingEnabled(false);

        scr_home.setNestedScrollingEnabled(true);
        openClassRlv.setFocusable(true);
        recommendclassRlv.setFocusable(true);
        rlv_home_sollezo.setFocusable(true);

        // Installs the layout transition on ll_home_content, which also drives the message-tip
        // shake and chat opening.
        initAnimator();

        // Only pull-to-refresh is used; load-more and over-scroll drag are turned off.
        refreshLayout_home.setEnableLoadMore(false);
        refreshLayout_home.setEnableOverScrollDrag(false);
    }

    @Override
    public void initDataAfterView() {
        // The config load is started first, then homeData for the cached SKU starts the section
        // loads or the SKU list load.
        presenter.loadConfig();
        homeData(SkuHelper2.getInstance().getCachedSku());
    }


    @Override
    public void initListener() {
        // Posts HomeTopEvent(true) once the scroll offset passes twice the screen height and false
        // below it, for example above 3840 px on a 1920 px screen. It posts on each scroll change,
        // and only while the hosting MainActivity reports tab index 0, so the cast assumes that
        // host.
        scr_home.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > DensityUtils.getScreenHeight(activity.getApplicationContext()) * 2) {
                    if (!isDetached() && activity != null && ((MainActivity) activity).getTagIndex() == 0) {
                        EventBusHelper.post(new HomeTopEvent(true));
                    }

                } else {
                    if (!isDetached() && activity != null && ((MainActivity) activity).getTagIndex() == 0) {
                        EventBusHelper.post(new HomeTopEvent(false));
                    }
                }

            }
        });

        // The banner type falls back to -1 when reading it throws, and the ad jump and tracking
        // run for every type.
        bannerView.setOnItemClickL(new BaseBanner.OnBannerItemClickListener() {

            @Override
            public void onItemClick(Object obj, int position) {
                BannerEntity entity = (BannerEntity) obj;
                int type = -1;
                try {
                    type = entity.getType();
                } catch (Exception e) {
                    logError("banner的类型配置异常！");
                }
                IntentUtils.AdJump(activity.getApplicationContext(), type, (BannerEntity) entity, "首页轮播图前五张", true);
                StatisticsHelper.trackBanner("首页轮播图前五张", null);

                // Type 5 additionally opens the first live class from the open-class list, or,
                // with none live, the recent-notice screen with the list as JSON under "homeData"
                // when there is one.
                if (type == 5) {
                    List<SyteTroEntity> syteTroEntities = XNChecker.getLivingList(openClassList);
                    if (syteTroEntities != null && syteTroEntities.size() > 0) {
                        toLiving(syteTroEntities.get(0), SkuHelper2.getInstance().getCurrentSku());
                    } else {
                        Gson gson = new Gson();
                        Intent intent = new Intent(activity, RecentNoticeActivity.class);
                        if (openClassList != null && openClassList.size() > 0) {
                            String strObj = !(gson instanceof Gson) ? gson.toJson(openClassList) : NBSGsonInstrumentation.toJson((Gson) gson, openClassList);
                            intent.putExtra("homeData", strObj);
                        }
                        startActivity(intent);
                    }
                }
            }
        });
        // All these views share this fragment's onClick, which tells them apart by view class or
        // id.
        ClickHelper.setClick(titleLeftTv, this);
        ClickHelper.setClick(titleRightTv, this);
        ClickHelper.setClick(itv_first, this);
        ClickHelper.setClick(itv_second, this);
        ClickHelper.setClick(itv_three, this);
        ClickHelper.setClick(itv_four, this);
        ClickHelper.setClick(tv_open_class_more, this);
        ClickHelper.setClick(tv_recommendclass_more, this);
        ClickHelper.setClick(ctl_openclass_single, this);
        ClickHelper.setClick(ctl_message_tip, this);
        ClickHelper.setClick(tv_home_topic_action_subject, this);
        ClickHelper.setClick(tv_home_topic_action_answer, this);
        ClickHelper.setClick(tv_home_tiku_try, this);
        ClickHelper.setClick(tv_sollezo_more, this);
        // Without a network the refresh is ended at once with a toast; otherwise loadHome(true,
        // ...) runs and resetRefresh ends the refresh when the presenter reports all loaded.
        refreshLayout_home.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())) {
                    //无网
                    ToastHelper2.show(getString(R.string.str_duia_d_net_error_tip));
                    refreshLayout_home.finishRefresh();
                } else {
                    presenter.loadHome(true, SkuHelper2.getInstance().getCurrentSku());
                }
            }
        });
        refreshLayout_home.setNoMoreData(false);
    }


    /**
     * With no SKU it loads the SKU list. With a SKU it first gives QbankApiManager the SKU id,
     * name and question-bank VIP flag, because the question-bank screens read them from there. A
     * non-empty function string rebuilds the sections and loads with true, or shows the offline
     * dialog when the SKU is offline; an empty one loads with false.
     */
    private void homeData(@Nullable SingleSkuEntity currentSku) {
        if (currentSku == null) {
            presenter.loadSkuList();
        } else {
            QbankApiManager.setSkuId(currentSku.getSkuId().intValue());
            QbankApiManager.setSkuName(currentSku.getName());
            QbankApiManager.setVip(LoginUserInfoHelper.getInstance().isTikuVipSku(currentSku.getSkuId().longValue()));
            //有缓存,有sku配置的页面
            resetTitle(currentSku);
            if (!TextUtils.isEmpty(currentSku.getFunction())) {
                //有缓存,有sku配置的页面,有功能顺序
                resetHomeFuction(currentSku);
                if (!SkuHelper2.getInstance().isSkuOffline()) {
                    presenter.loadHome(true, currentSku);
                } else {
                    // The dialog's only button opens the forced SKU picker and closes itself; it
                    // is queued in PuwManager with priority 9999.
                    final OneBtTitleDialog dialog = OneBtTitleDialog.getInstance(false, false, 17);
                    dialog.setTitleTv(currentSku.getName() + "已下架" + System.getProperty("line.separator") + "请重新选择").setActionTv(getString(R.string.str_duia_d_dialog_sure)).setOnClickListener(new DialogListeners.DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            startIxneTroForMust();
                            dialog.dismiss();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    PuwManager.getInstance().addDialogFragment(getChildFragmentManager(), dialog, "", 9999);
                }
            } else {
                //有缓存,有sku配置的页面,无功能顺序
                presenter.loadHome(false, currentSku);
            }
        }
    }

    /**
     * The "chooseway" extra set to "must" tells the picker it was opened because a choice is
     * required, unlike the title-left click, which opens it without extras.
     */
    @Override
    public void startIxneTroForMust() {
        Intent intent = new Intent(activity.getApplicationContext(), IxneTroNewActivity.class);
        intent.putExtra("chooseway", "must");
        startActivity(intent);
    }

    /**
     * Splits the function string on commas with no trimming, so a code matches only when spelled
     * exactly. On the first call functionLast is the new list, so nothing is removed. Example:
     * previous "gg,gkt,sajh" and current "gg,sajh" give changed = [gkt]; the first resetFuction
     * pass shows gg and sajh, the second hides the open-class block.
     */
    private void resetHomeFuction(SingleSkuEntity currentSku) {
        String function = currentSku.getFunction();
        String[] functionShow = function.split(",");
        List<String> functionList = new ArrayList<>();
        for (String string : functionShow) {
            functionList.add(string);
        }
        if (functionLast == null) {
            functionLast = functionList;
        }
        List<String> functionChanged = new ArrayList<>();
        for (String last : functionLast) {
            if (!functionList.contains(last)) {
                functionChanged.add(last);
            }
        }
        // Both passes receive the current list as allFunctions, so the four-entry area depends
        // only on the current SKU.
        resetFuction(currentSku, functionList, functionList, true);
        resetFuction(currentSku, functionList, functionChanged, false);

        sortFution(currentSku, functionList);

        resetTitleRight();
        // Notifications are cleared only when a SKU is applied fresh, not on later passes for the
        // same SKU.
        if (!isLastSku) {
            if (SkuHelper2.getInstance().getCurrentSku() != null) {
                NotificationHelper.clearNotification();
            }
        }
        // Stored last so the next call compares against the configuration just applied.
        functionLast = functionList;
    }


    /**
     * For each code in functionShow, sets the section visible when isShow is true and hidden
     * otherwise. Presenter loads start only when showing and isLastSku is false. Codes sp, tk and
     * mfdy are left to sortFution, unknown codes are ignored, and the class block is hidden here
     * but only shown by resetSollezoList.
     */
    private void resetFuction(SingleSkuEntity currentSku, List<String> allFunctions, List<String> functionShow, boolean isShow) {
        for (String function : functionShow) {
            if ("sp".equals(function) || "tk".equals(function) || "mfdy".equals(function)) {
                // 功能入口由sortFution排列
            } else if ("bb".equals(function)) {
                //班级课程列表
                if (!isLastSku && isShow) {
                    // Starts the class list load; resetSollezoList or nullSollezoList decides
                    // visibility later.
                    presenter.loadSollezo(currentSku);
                }

                // Only hidden here. It is shown when resetSollezoList receives data.
                if (!isShow) {
                    cl_sollezo.setVisibility(View.GONE);
                }
            } else if ("gg".equals(function)) {
                //banner轮播广告
                bannerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (!isLastSku && isShow) {
                    presenter.loadBanner(currentSku);
                }
            } else if ("gkt".equals(function)) {
                //今日公开课列表

                rl_open_class.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (!isLastSku && isShow) {
                    //空数据提示，有数据过来再说
                    resetTodaySyteTro(null);
                }
            } else if ("sajh".equals(function)) {
                //启用题库
                ctl_tiku.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (!isLastSku && isShow) {
                    // Starts the subject list load; setTKSubjectList receives the result.
                    presenter.loadTkSubjects(currentSku);
                }
            } else if ("splb".equals(function)) {
                //推荐课程列表
                rl_recommend_course.setVisibility(isShow ? View.VISIBLE : View.GONE);
                recommendclassRlv.setVisibility(isShow ? View.VISIBLE : View.GONE);
                // The empty view is shown together with the list here; resetRecommendCourse hides
                // one of them when data or null arrives.
                ll_recommend_course_empty.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (!isLastSku && isShow) {
                    presenter.loadRecommend(currentSku);
                }
            }
        }
        //4个公用布局区域
        if (allFunctions.contains("sp") || allFunctions.contains("tk") || allFunctions.contains("mfdy") || allFunctions.contains("bb")) {
            ll_four_function.setVisibility(View.VISIBLE);
            v_four_function_line.setVisibility(View.VISIBLE);
        } else {
            ll_four_function.setVisibility(View.GONE);
            v_four_function_line.setVisibility(View.GONE);
        }
    }

    /**
     * Changes visibility of the first entry whose label equals function; while in the background
     * the change is posted to the view's queue instead of applied directly.
     */
    private void futionShow(final boolean isShow, String function) {
        for (final HomeIconTextView a : futionViews) {
            if (!a.getmText().equals(function)) {
                continue;
            }
            if (isBackgroud) {
                a.post(new Runnable() {
                    @Override
                    public void run() {
                        a.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    }
                });
            } else {
                a.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
            break;
        }
    }

    /**
     * 功能区排序
     */
    private void sortFution(SingleSkuEntity currentSku, List<String> functionShow) {
        List<HomeFutionDate> homeFutionDates = new ArrayList<>();
        if (functionShow.contains("bb")) {
            if (StringUtils2.isNotEmpty(currentSku.getSort_bb())) {
                homeFutionDates.add(new HomeFutionDate(Integer.valueOf(currentSku.getSort_bb()).intValue(), sollezoTip));
            } else {
                homeFutionDates.add(new HomeFutionDate(1, sollezoTip));
            }
        }
        if (functionShow.contains("sp")) {
            if (StringUtils2.isNotEmpty(currentSku.getSort_sp())) {
                homeFutionDates.add(new HomeFutionDate(Integer.valueOf(currentSku.getSort_sp()).intValue(), videoTip));
            } else {
                homeFutionDates.add(new HomeFutionDate(2, videoTip));
            }
        }
        if (functionShow.contains("tk")) {
            if (StringUtils2.isNotEmpty(currentSku.getSort_tk())) {
                homeFutionDates.add(new HomeFutionDate(Integer.valueOf(currentSku.getSort_tk()).intValue(), tikuTip));
            } else {
                homeFutionDates.add(new HomeFutionDate(3, tikuTip));
            }
        }
        if (functionShow.contains("mfdy")) {
            if (StringUtils2.isNotEmpty(currentSku.getSort_dy())) {
                homeFutionDates.add(new HomeFutionDate(Integer.valueOf(currentSku.getSort_dy()).intValue(), bangTip));
            } else {
                homeFutionDates.add(new HomeFutionDate(4, bangTip));
            }
        }
        // Collections.sort is stable, so entries with equal sort values keep the insertion order
        // bb, sp, tk, mfdy.
        Collections.sort(homeFutionDates, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                HomeFutionDate homeFutionDate1 = (HomeFutionDate) o1;
                HomeFutionDate homeFutionDate2 = (HomeFutionDate) o2;
                // Integer.compare is used from KitKat on; below it the comparator returns 0, which
                // leaves the insertion order.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return Integer.compare(homeFutionDate1.getSort(), homeFutionDate2.getSort());
                } else {
                    return 0;
                }
            }
        });
        int size = homeFutionDates.size();
        for (int i = 0; i < futionViews.size(); i++) {
            if (i < size) {
                futionViews.get(i).setVisibility(View.VISIBLE);
                futionViews.get(i).setText(homeFutionDates.get(i).getName());
                futionViews.get(i).setIcon(getFutionPic(homeFutionDates.get(i).getName()));
            } else {
                futionViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the icon of the first table entry with this label, or 0 when the label is not in the
     * table.
     */
    @RawRes
    private int getFutionPic(String name) {
        for (HomeFutionDate date : futionDate) {
            if (date.getName().equals(name)) {
                return date.getPic();
            }
        }
        return 0;
    }

    /**
     * Posting to a view's queue makes the scroll run after pending layout; scrollTo jumps at once
     * and smoothScrollTo(0, 0) then stops any scroll still in progress.
     */
    @Override
    public void viewScrollTop() {
        titleMiddleTv.post(new Runnable() {
            @Override
            public void run() {
                scr_home.scrollTo(0, 0);
                scr_home.smoothScrollTo(0, 0);
            }
        });
    }


    /**
     * Called after the SKU list load chooses a SKU; the title updates first, then listeners are
     * told to refresh, then the home load runs with false.
     */
    @Override
    public void postSkuFinish() {
        resetTitle(SkuHelper2.getInstance().getCurrentSku());
        EventBusHelper.post(new HomeRefreshEvent());
        presenter.loadHome(false, SkuHelper2.getInstance().getCurrentSku());
    }

    /**
     * sku变化相应的切换
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkuChangeEvent(SingleSkuEvent event) {
        EventBusHelper.post(new HomeRefreshEvent());
        isChangeSku = true;
        ToastHelper2.show("已切换至:" + event.getSku().getName());
    }

    /**
     * Rebuilds the page for a new SKU and dereferences the current SKU without a null check. Chat
     * and welcome banner are reconfigured first. Refresh and loading state are ended and the page
     * scrolled to the top. Then question-bank and presenter data are cleared and the banner reset
     * to a placeholder. isLastSku becomes false before homeData so the new SKU's sections start
     * their loads.
     */
    private void resetHomeView() {
        resetMQ();
        WelcomeBannerHelper.setSkuId(activity.getApplicationContext(), SkuHelper2.getInstance().getCurrentSku().getSkuId().intValue());
        WelcomeBannerHelper.setVip(AppContextHelper.getContext(), UserHelper2.getInstance().isVipSku(SkuHelper2.getInstance().getCurrentSku().getSkuId().longValue()));
        WelcomeBannerHelper.refresh(activity.getApplicationContext());
        if (refreshLayout_home != null && refreshLayout_home.isRefreshing()) {
            refreshLayout_home.finishRefresh();
        }
        resetTitleRight();
        hideWait();
        viewScrollTop();
        paperListItem = null;
        cleanTkData();
        presenter.clearData();
        // A single entry marked empty replaces old banners until new data arrives.
        List<BannerEntity> bannerEntities = new ArrayList<>();
        BannerEntity emptyBanner = new BannerEntity();
        emptyBanner.setEmpty(true);
        bannerEntities.add(emptyBanner);
        bannerView.setData(bannerEntities, 4);
        tKSubjectEntities = null;
        presenter.loadBanner(false);
        isLastSku = false;
        EventBusHelper.post(new HomeTopEvent(false));
        homeData(SkuHelper2.getInstance().getCurrentSku());
        isChangeSku = false;
    }

    /**
     * Points the chat SDK at the SKU's id and builds a client id by string concatenation: a
     * logged-in user 123 with SKU 45 gives "12345", a guest gets the stored prefix followed by
     * "45". Nothing happens without a current SKU.
     */
    private void resetMQ() {
        SingleSkuEntity currentSku = SkuHelper2.getInstance().getCurrentSku();
        if (currentSku != null) {
            String skuId = String.valueOf(currentSku.getSkuId());
            MeiqiaManager.setMeiqiaId(activity.getApplicationContext(), currentSku.getMeiQiaId());
            String clientId = null;
            if (UserHelper2.getInstance().isLogin()) {
                clientId = UserHelper2.getInstance().getUserId() + skuId;
            } else {
                clientId = MeiqiaManager.getPrefix(activity.getApplicationContext()) + skuId;
            }
            MeiqiaManager.init(activity.getApplicationContext(), clientId, UserHelper2.getInstance().getUserInfo().getMobile(), LoginUserInfoHelper.getInstance().getUserPassWord());
        }
    }

    /**
     * Calls the presenter's boolean overloads with false and drops the fragment's subject list and
     * pending paper; callers reload through the SKU overloads afterwards.
     */
    private void cleanTkData() {
        // 清除数据
        presenter.loadTkSubjects(false);
        presenter.loadTkState(false);
        tKSubjectEntities = null;
        paperListItem = null;
    }


    @Override
    public void showWait() {
        state_layout.showLoading();
    }

    @Override
    public void hideWait() {
        state_layout.hideLoading();
    }

    /**
     * Shows the no-network page; its retry reloads the home data for the current SKU.
     */
    @Override
    public void noNet() {
        // The retry reruns homeData, so with no current SKU it falls back to loading the SKU list.
        state_layout.showNoNetwork(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                homeData(SkuHelper2.getInstance().getCurrentSku());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Without a SKU the middle title is hidden instead of showing stale text.
     */
    public void resetTitle(SingleSkuEntity entity) {
        if (entity != null) {
            titleMiddleTv.setVisibility(View.VISIBLE);
            titleMiddleTv.setText(entity.getName());
        } else {
            titleMiddleTv.setVisibility(View.GONE);
        }
    }

    /**
     * The theme applies only strictly between its start and end times, otherwise the default
     * colours are restored. Any exception while it is applied also falls back to the defaults. A
     * ThemeChangeEvent with the entity, possibly null, is posted in every case.
     */
    @SuppressLint("ResourceType")
    @Override
    public void resetTheme(HomeThemeEntity homeThemeEntity) {
        // Example: start 1000, end 2000 and now 2000 fails the strict check and restores defaults.
        // Colors come from ListConverter.toColor with a resource fallback, and each entry icon is
        // read from a cached image file when it exists, otherwise from its default drawable.
        if (homeThemeEntity != null) {
            long startDate = homeThemeEntity.getStartDate();
            long endDate = homeThemeEntity.getEndDate();
            if (!(startDate < System.currentTimeMillis() && System.currentTimeMillis() < endDate)) {
                backTheme();
            } else {
                try {
                    titleLeftTv.setTextColor(ListConverter.toColor(homeThemeEntity.getNavClassifyNameColor(), R.color.cl_47c88a));
                    titleRightTv.setTextColor(ListConverter.toColor(homeThemeEntity.getNavClassifyNameColor(), R.color.cl_47c88a));
                    titleMiddleTv.setTextColor(ListConverter.toColor(homeThemeEntity.getNavSkuNameColor(), R.color.cl_333333));
                    int iconColor = ListConverter.toColor(homeThemeEntity.getTopFontColor(), R.color.cl_333333);
                    for (HomeIconTextView textView : futionViews) {
                        textView.setTColorNum(iconColor);
                    }

                    // A label not present in any slot gives null, and that icon is skipped.
                    HomeIconTextView tikuView = resetFutionPic(tikuTip);
                    if (tikuView != null) {
                        if (FileUtils.exists(FileUtils3.getFilePath("home_tiku", false))) {
                            tikuView.setIcon(NBSBitmapFactoryInstrumentation.decodeFile(FileUtils3.getFilePath("home_tiku", false)));
                        } else {
                            tikuView.setIcon(R.drawable.v3_0_ic_home_topic);
                        }
                    }

                    HomeIconTextView dayiView = resetFutionPic(bangTip);
                    if (dayiView != null) {
                        if (FileUtils.exists(FileUtils3.getFilePath("home_dayi", false))) {
                            dayiView.setIcon(NBSBitmapFactoryInstrumentation.decodeFile(FileUtils3.getFilePath("home_dayi", false)));
                        } else {
                            dayiView.setIcon(R.drawable.v4_3_ic_home_bbs);
                        }
                    }

                    HomeIconTextView videoView = resetFutionPic(videoTip);
                    if (videoView != null) {
                        if (FileUtils.exists(FileUtils3.getFilePath("home_shipin", false))) {
                            videoView.setIcon(NBSBitmapFactoryInstrumentation.decodeFile(FileUtils3.getFilePath("home_shipin", false)));
                        } else {
                            videoView.setIcon(R.drawable.v3_0_ic_home_video);
                        }
                    }

                    HomeIconTextView sollezoView = resetFutionPic(sollezoTip);
                    if (sollezoView != null) {
                        if (FileUtils.exists(FileUtils3.getFilePath("home_sollezo", false))) {
                            sollezoView.setIcon(NBSBitmapFactoryInstrumentation.decodeFile(FileUtils3.getFilePath("home_sollezo", false)));
                        } else {
                            sollezoView.setIcon(R.drawable.v3_0_ic_home_classes);
                        }
                    }
                } catch (Exception e) {
                    logError("首页加载样式:" + e.getMessage());
                    backTheme();
                }
            }
        } else {
            backTheme();
        }
        EventBusHelper.post(new ThemeChangeEvent(homeThemeEntity));
    }

    /**
     * Scans every slot without stopping, so when two slots share a label the last one is returned;
     * null when none matches.
     */
    private HomeIconTextView resetFutionPic(String name) {
        HomeIconTextView tmp = null;
        for (HomeIconTextView textView : futionViews) {
            if (textView.getmText().equals(name)) {
                tmp = textView;
            }
        }
        return tmp;
    }

    /**
     * Restores default title and icon colors, then sets each slot's icon from futionDate by its
     * current label.
     */
    private void backTheme() {
        titleLeftTv.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.cl_47c88a));
        titleRightTv.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.cl_47c88a));
        titleMiddleTv.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.cl_333333));
        int iconColor = ContextCompat.getColor(activity.getApplicationContext(), R.color.cl_333333);
        for (HomeIconTextView textView : futionViews) {
            textView.setTColorNum(iconColor);
        }

        for (int i = 0; i < futionViews.size(); i++) {
            futionViews.get(i).setIcon(getFutionPic(futionViews.get(i).getmText()));
        }
    }

    /**
     * Auto-scroll starts when the list does not hold exactly one banner.
     */
    @Override
    public void resetHomeBanner(List<BannerEntity> list) {
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setData(list, 4);
        if (list.size() != 1) {
            bannerView.startAutoScroll();
        }
        resetRefresh();
    }

    /**
     * 无数据
     */
    @Override
    public void nullHomeBanner() {
        // An empty result hides the whole banner block.
        bannerView.setVisibility(View.GONE);
        resetRefresh();
    }

    /**
     * Handles the open-class list. Null shows the empty view. One item shows the single-card
     * layout. Two or more go through OpenClassSortUtil.sortTodayOpenClass into the horizontal list. Each case posts a
     * TodayOpenClassEvent, and in the null case its payload is null.
     */
    @Override
    public void resetTodaySyteTro(List<SyteTroEntity> syteTroEntities) {
        resetRefresh();
        //今日无公开课
        openClassList = syteTroEntities;
        if (syteTroEntities == null) {
            in_openclass_empty.setVisibility(View.VISIBLE);
            openClassRlv.setVisibility(View.GONE);
            in_openclass_single.setVisibility(View.GONE);
            EventBusHelper.post(new TodayOpenClassEvent(null));
        } else if (syteTroEntities.size() == 1) {
            in_openclass_empty.setVisibility(View.GONE);
            openClassRlv.setVisibility(View.GONE);
            in_openclass_single.setVisibility(View.VISIBLE);
            showSingleOpenClass(syteTroEntities.get(0));
            EventBusHelper.post(new TodayOpenClassEvent(syteTroEntities));
        } else {
            openClassList = OpenClassSortUtil.sortTodayOpenClass(syteTroEntities);
            EventBusHelper.post(new TodayOpenClassEvent(openClassList));
            in_openclass_empty.setVisibility(View.GONE);
            openClassRlv.setVisibility(View.VISIBLE);
            in_openclass_single.setVisibility(View.GONE);
            if (syteTroAdapter == null) {
                syteTroAdapter = new SyteTroAdapter(getActivity(), R.layout.item_home_openclass, openClassList, this);
                openClassRlv.setAdapter(syteTroAdapter);
            } else {
                // On first creation the adapter receives openClassList itself; clearing the
                // adapter's list when it is that same object would empty both before addAll, so
                // the copy runs only when they differ.
                if (openClassList != syteTroAdapter.getData()) {
                    syteTroAdapter.getData().clear();
                    syteTroAdapter.getData().addAll(openClassList);
                }
                syteTroAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the single-class card: start time, title, formatted subscriber count and a status
     * badge. State 0 shows subscribe or subscribed styling, state 1 shows the live badge with an
     * animated image, state 2 shows finished; other states leave the badge as it was. The cover
     * loads with the same drawable as placeholder and failure image.
     */
    private void showSingleOpenClass(SyteTroEntity syteTroEntity) {
        ((TextView) in_openclass_single.findViewById(R.id.tv_openclass_single_time)).setText(syteTroEntity.getStartTime());
        ((TextView) in_openclass_single.findViewById(R.id.tv_openclass_content_single)).setText(syteTroEntity.getTitle());
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(RecentNoticeAdapter.formatCount(syteTroEntity.getSubscribeNum())).append(activity.getString(R.string.home_open_class_subscribe));
        ((TextView) in_openclass_single.findViewById(R.id.tv_subscribe_number_single)).setText(stringBuffer.toString());
        TextView textView = ((TextView) in_openclass_single.findViewById(R.id.tv_openclass_statue_single));
        View view = in_openclass_single.findViewById(R.id.fl_openclass_living_single);
        switch (syteTroEntity.getStates()) {
            case 0:
                if (syteTroEntity.getIsSub()) {
                    textView.setText(activity.getString(R.string.home_open_class_do_sub));
                    textView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.cl_47c88a));
                    textView.setBackgroundResource(R.drawable.shape_radius_12_green);
                } else {
                    textView.setText(activity.getString(R.string.home_open_class_subscribe));
                    textView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.cl_999999));
                    textView.setBackgroundResource(R.drawable.shape_radius_12_grey);
                }
                view.setVisibility(View.GONE);
                break;
            case 1:
                textView.setText(activity.getString(R.string.home_open_class_living));
                textView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.cl_47c88a));
                textView.setBackgroundResource(R.drawable.shape_radius_12_green);
                view.setVisibility(View.VISIBLE);
                // A resource URI loaded through Fresco with autoplay on, so the live indicator
                // animates.
                Uri uri = Uri.parse("res:///2130840414");
                com.facebook.drawee.interfaces.DraweeController controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
                SimpleDraweeView gifImageView = (SimpleDraweeView) in_openclass_single.findViewById(R.id.drawee_openclass_living_single);
                gifImageView.setController(controller);

                break;
            case 2:
                textView.setText(activity.getString(R.string.home_open_class_finish));
                textView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.cl_999999));
                textView.setBackgroundResource(R.drawable.shape_radius_12_grey);
                view.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        ImageLoadUtils.load(activity, (SimpleDraweeView) in_openclass_single.findViewById(R.id.drawee_openclass_single), Uri.parse(ImageUrlUtils.getImageUrl(syteTroEntity.getLivePicUrl())), activity.getResources().getDrawable(R.drawable.v3_0_ic_home_no_login), activity.getResources().getDrawable(R.drawable.v3_0_ic_home_no_login), true);


    }


    /**
     * refreshSyteTroForNull already posts a null TodayOpenClassEvent through resetTodaySyteTro,
     * and one more is posted here.
     */
    @Override
    public void nullTodaySyteTro() {
        refreshSyteTroForNull();
        EventBusHelper.post(new TodayOpenClassEvent(null));
    }

    @Override
    public void noNetTodaySyteTro() {
        refreshSyteTroForNull();
        EventBusHelper.post(new TodayOpenClassEvent(null));
    }

    /**
     * Shows the class block and keeps at most four items for the two-column grid: seven items give
     * the first four, and four or fewer pass unchanged.
     */
    @Override
    public void resetSollezoList(List<SollezoEntity> sollezoEntities) {
        resetRefresh();
        cl_sollezo.setVisibility(View.VISIBLE);
        List<SollezoEntity> sollezoEntityList = new ArrayList<>();
        if (sollezoEntities.size() > 4) {
            sollezoEntityList.add(sollezoEntities.get(0));
            sollezoEntityList.add(sollezoEntities.get(1));
            sollezoEntityList.add(sollezoEntities.get(2));
            sollezoEntityList.add(sollezoEntities.get(3));
            sollezoEntities = sollezoEntityList;
        }

        if (solleZoAdapter == null) {
            solleZoAdapter = new SollezoAdapter(getActivity(), R.layout.item_home_sollezo, sollezoEntities, this);
            rlv_home_sollezo.setAdapter(solleZoAdapter);
        } else {
            solleZoAdapter.getData().clear();
            solleZoAdapter.getData().addAll(sollezoEntities);
            solleZoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void nullSollezoList() {
        resetRefresh();
        cl_sollezo.setVisibility(View.GONE);
    }

    /**
     * Finishes refresh if possible and shows the empty open-class view through the shared null
     * path.
     */
    private void refreshSyteTroForNull() {
        resetRefresh();
        openClassList = null;
        resetTodaySyteTro(openClassList);
    }

    /**
     * Null shows the empty view; a list shows the recycler, creating the adapter once and copying
     * later lists into it.
     */
    @Override
    public void resetRecommendCourse(List<RecommendCourseEntity> recommendCourseEntities) {
        if (recommendCourseEntities == null) {
            ll_recommend_course_empty.setVisibility(View.VISIBLE);
            recommendclassRlv.setVisibility(View.GONE);
        } else {
            ll_recommend_course_empty.setVisibility(View.GONE);
            recommendclassRlv.setVisibility(View.VISIBLE);
            if (recommendCourseAdapter == null) {
                recommendCourseAdapter = new RecommendCourseAdapter(getActivity(), R.layout.item_home_recommendclass, recommendCourseEntities, this);
                recommendclassRlv.setAdapter(recommendCourseAdapter);
            } else {
                recommendCourseAdapter.getData().clear();
                recommendCourseAdapter.getData().addAll(recommendCourseEntities);
                recommendCourseAdapter.notifyDataSetChanged();
            }
        }
        resetRefresh();
    }

    @Override
    public void nullRecommendCourse() {
        resetRefresh();
        resetRecommendCourse(null);
    }

    @Override
    public void noNetRecommendCourse() {
        resetRefresh();
        resetRecommendCourse(null);
    }


    /**
     * Acts only during pull-to-refresh: once the presenter reports every load done the refresh
     * ends, otherwise the page scrolls to the top and the next callback checks again.
     */
    @Override
    public void resetRefresh() {
        if (refreshLayout_home.isRefreshing()) {
            if (presenter.isAllLoaded()) {
                refreshLayout_home.finishRefresh();
            } else {
                viewScrollTop();
            }
        }
    }

    /**
     * Runs when the presenter has the SKU details and dereferences the current SKU directly. With
     * functions it applies them. On the first pass it loads unread counts, restarts the ten-minute
     * message timer and loads stored pushed messages, then sets isLastSku. Without functions the
     * empty state shows on the first pass only. SkuFinishEvent is posted in both cases.
     */
    @Override
    public void postSkuInfoFinish() {
        resetTitleRight();
        if (!TextUtils.isEmpty(SkuHelper2.getInstance().getCurrentSku().getFunction())) {
            resetHomeFuction(SkuHelper2.getInstance().getCurrentSku());
            if (!isLastSku) {
                // With no unread count in XNHelper both unread sources are asked; otherwise only
                // the first.
                if (XNHelper.getXnCount() == 0) {
                    presenter.loadUnread();
                    presenter.loadUnreadMq();
                } else {
                    presenter.loadUnread();
                }

                cancelDelayMessage();
                delayMessage();

                long skuId = SkuHelper2.getInstance().getCurrentSku().getSkuId();
                JpushDbHelper.getInstance().loadMessage(activity, skuId, UserHelper2.getInstance().isVipSku(skuId), this);
            }
            isLastSku = true;
        } else {
            logError("无缓存页面，还没有功能的sku" + SkuHelper2.getInstance().getCurrentSku().getName());
            if (!isLastSku) {
                state_layout.showEmpty();
            }
        }
        EventBusHelper.post(new SkuFinishEvent());
    }

    /**
     * Opens a recommended course in the video module. Guests go in as user 0 without VIP;
     * logged-in users go in with their id and the SKU's VIP flag. Download, chapter names and list
     * screen are enabled.
     */
    @Override
    public void onItemClick(int position, Object item, int code, View view2) {
        RecommendCourseEntity courseEntiry = (RecommendCourseEntity) item;
        UserVideoInfo userVideoInfo = new UserVideoInfo();
        userVideoInfo.setSkuId(SkuHelper2.getInstance().getCurrentSku().getSkuId().intValue());
        if (!UserHelper2.getInstance().isLogin()) {
            userVideoInfo.setUserId(0);
            userVideoInfo.setVipUser(false);
        } else {
            userVideoInfo.setUserId(UserHelper2.getInstance().getUserInfo().getId());
            userVideoInfo.setVipUser(UserHelper2.getInstance().isVipSku(SkuHelper2.getInstance().getCurrentSku().getSkuId().longValue()));
        }
        userVideoInfo.setCourseId(courseEntiry.getId());
        userVideoInfo.setBroadCastAction("com.evdanix.lorlevia.video_xiaoneng");
        userVideoInfo.setIsToListActivity(1);
        userVideoInfo.setShowChapterName(true);
        userVideoInfo.setIsAllowDownload(true);
        userVideoInfo.setLoginOfDownload(true);
        userVideoInfo.setDicCodeId(-1);
        userVideoInfo.setWebViewType(2);
        AppTypeHelper2.getInstance().openVideo(activity.getApplicationContext(), userVideoInfo, 0);
        UmengTJHelper.tjVideoEnterUmg("首页", null);
    }

    //公开课局部刷新
    @Override
    public void OnItemClick(int code, Object item, int position) {
        if (item instanceof SyteTroEntity) {
            boolean needNotify = resetOpenClassItem(openClassList.get(code));
            if (needNotify) {
                if (openClassList != syteTroAdapter.getData()) {
                    syteTroAdapter.getData().clear();
                    syteTroAdapter.getData().addAll(openClassList);
                }
                syteTroAdapter.notifyDataSetChanged();
            }
            EventBusHelper.post(new TodayOpenClassEvent(openClassList));
        } else if (item instanceof TKSubjectEntity) {
            tkSubjectClick(code);
        } else if (item instanceof SollezoEntity) {
            IntentUtils.jumpToWapGoodsDetail(getActivity(), String.valueOf(((SollezoEntity) item).getId()));
        }
    }

    /**
     * With one class the single card is redrawn; otherwise the event's position indexes the sorted
     * list and the adapter is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenClassSubEvent(OpenClassSubEvent event) {
        if (openClassList != null) {
            if (openClassList.size() == 1) {
                boolean needNotify = resetOpenClassItem(openClassList.get(0));
                if (needNotify) {
                    showSingleOpenClass(openClassList.get(0));
                }
            } else {
                boolean needNotify = resetOpenClassItem(openClassList.get(event.getPosition()));
                if (needNotify) {
                    if (openClassList != syteTroAdapter.getData()) {
                        syteTroAdapter.getData().clear();
                        syteTroAdapter.getData().addAll(openClassList);
                    }
                    syteTroAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * @param syteTroEntity
     * @return 是否需要刷新公开课列表
     */
    private boolean resetOpenClassItem(SyteTroEntity syteTroEntity) {
        switch (syteTroEntity.getStates()) {
            case 2:
                toRecord(syteTroEntity);
                break;
            case 1:
                toLiving(syteTroEntity, SkuHelper2.getInstance().getCurrentSku());
                StatisticsHelper.trackOpenClass("首页", "1");
                break;
            case 0:
                if (syteTroEntity.getIsSub()) {
                    ToastHelper2.show(getString(R.string.home_open_class_cancel));
                    syteTroEntity.setIsSub(false);
                    syteTroEntity.setSubscribeNum(syteTroEntity.getSubscribeNum() - 1);
                    presenter.subscribeOpenClass(syteTroEntity, 1);
                    StatisticsHelper.trackUnsub(null);
                } else {
                    ToastHelper2.show(getString(R.string.home_open_class_sub));
                    syteTroEntity.setIsSub(true);
                    syteTroEntity.setSubscribeNum(syteTroEntity.getSubscribeNum() + 1);
                    presenter.subscribeOpenClass(syteTroEntity, 0);
                    StatisticsHelper.trackSub(null);
                }
                return true;
            default:
                return false;
        }
        return false;
    }

    /**
     * Entry views are handled by their label and the rest by view id.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v instanceof HomeIconTextView) {
            String name = ((HomeIconTextView) v).getmText();
            if (sollezoTip.equals(name)) {
                UmengTJHelper.tjHomeSollezoUmg(null);
                IntentUtils.jumpToWapGoodsList(activity.getApplicationContext(), String.valueOf(SkuHelper2.getInstance().getCurrentSku().getSkuId()));
            } else if (videoTip.equals(name)) {
                startActivity(new Intent(activity.getApplicationContext(), VideoActivity.class));
            } else if (tikuTip.equals(name)) {
                UmengTJHelper.tjHomeTikuUmg(null);
                String qbankHost = activity.getResources().getString(R.string.qbank_scheme_host);
                // An implicit intent whose action is the package name plus "home", with a qbank
                // URI built from the host resource and port 8888.
                startActivity(new Intent(getActivity().getPackageName() + "home", Uri.parse("qbank://" + qbankHost + ":8888/home")));
            } else if (bangTip.equals(name)) {
                StatisticsHelper.trackForumEntry(null);
                startActivity(new Intent(getContext(), ForumHomeActivity.class));

            }
        } else {
            switch (v.getId()) {
                // Without a SKU, or when chat is off, it goes to login. With chat on, a visible
                // message tip is hidden first; otherwise the red dot is hidden and chat opens. A
                // DaoException from the lookups also leads to login.
                case R.id.tv_title_right:
                    try {
                        if (SkuHelper2.getInstance().getCurrentSku() == null) {
                            ShareUtils.gotoLogin(activity.getApplicationContext());
                        } else {
                            if (!isXN) {
                                ShareUtils.gotoLogin(activity.getApplicationContext());
                            } else {
                                if (view_home_right.isShown()) {
                                    view_home_right.dismiss();
                                }
                                if (ctl_message_tip.isShown()) {
                                    ctl_message_tip.setVisibility(View.GONE);
                                } else {
                                    v_red.setVisibility(View.GONE);
                                    XNHelper.startChat(activity.getApplicationContext(), SkuHelper2.getInstance().getCurrentSku(), "首页右上角咨询");
                                    umengXN();
                                }
                            }
                        }
                    } catch (org.greenrobot.greendao.DaoException e) {
                        ShareUtils.gotoLogin(activity.getApplicationContext());
                    }

                    break;
                // Opens the SKU picker without the "must" extra, unlike startIxneTroForMust.
                case R.id.tv_title_left:
                    if (view_home_left.isShown()) {
                        view_home_left.dismiss();
                    }
                    StatisticsHelper.trackTikuPicker(null);
                    startActivity(new Intent(activity.getApplicationContext(), IxneTroNewActivity.class));
                    break;
                case R.id.ctl_message_tip:
                    ctl_message_tip.setVisibility(View.GONE);
                    break;
                // Passes the current open-class list as JSON under "homeData" when it is
                // non-empty; otherwise the screen opens without it.
                case R.id.tv_open_class_more:
                    Gson gson = new Gson();
                    Intent intent = new Intent(activity, RecentNoticeActivity.class);//显示最近公开课列表
                    if (openClassList != null && openClassList.size() > 0) {
                        String strObj = !(gson instanceof Gson) ? gson.toJson(openClassList) : NBSGsonInstrumentation.toJson((Gson) gson, openClassList);
                        intent.putExtra("homeData", strObj);
                    }
                    startActivity(intent);
                    break;
                case R.id.tv_recommendclass_more:
                    startActivity(new Intent(activity.getApplicationContext(), VideoActivity.class));
                    break;
                // Only acts while exactly one open class is shown, which is when the single card
                // is visible.
                case R.id.ctl_openclass_single:
                    if (openClassList != null && openClassList.size() == 1) {
                        boolean needNotify = resetOpenClassItem(openClassList.get(0));
                        if (needNotify) {
                            showSingleOpenClass(openClassList.get(0));
                        }
                        EventBusHelper.post(new TodayOpenClassEvent(openClassList));
                    }
                    break;
                case R.id.tv_home_topic_action_subject:
                    showSubjectPop();
                    break;
                case R.id.tv_home_topic_action_answer:
                    if (!jumpLogin()) {
                        jumpTk(false);
                    }
                    break;
                // The button text decides the mode: the try text starts a fresh paper, any other
                // text continues the stored one.
                case R.id.tv_home_tiku_try:
                    if (!jumpLogin()) {
                        if (tv_home_tiku_try.getText().toString().equals(getString(R.string.home_tiku_try_tip))) {
                            jumpTk(false);
                        } else {
                            jumpTk(true);
                        }
                    }
                    break;
                case R.id.tv_sollezo_more:
                    IntentUtils.jumpToWapGoodsList(activity.getApplicationContext(), String.valueOf(SkuHelper2.getInstance().getCurrentSku().getSkuId()));
                    break;
                // These ids come from the subject popup layouts, which register this fragment as
                // their click listener.
                case R.id.iv_tk_close:
                case R.id.v_tk_click:
                    if (subjectPop != null) {
                        subjectPop.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * For a guest it starts the login flow with the given bundle and returns true so the caller
     * skips the question-bank jump; it returns false for a logged-in user.
     */
    private boolean jumpLogin() {
        if (!UserHelper2.getInstance().isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "lorlevia");
            bundle.putString("task", "finish");
            SchemeHelper.jumpWithModel(3993, 61591, bundle, "home_page", "r_syzcwz_homeregister");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs when the home tab is shown again: it restores the question-bank SKU settings. It
     * removes the current pushed-message dialog when the helper reports a new message, schedules
     * an open-class reload when "gkt" is enabled, and refreshes the chat button and receivers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeShowEvent(HomeShowEvent event) {
        SingleSkuEntity skuEntity = SkuHelper2.getInstance().getCurrentSku();
        if (skuEntity != null) {
            QbankApiManager.setSkuId(skuEntity.getSkuId().intValue());
            QbankApiManager.setSkuName(skuEntity.getName());
            QbankApiManager.setVip(LoginUserInfoHelper.getInstance().isTikuVipSku(skuEntity.getSkuId().longValue()));
        }
        if (JpushDbHelper.getInstance().hasNewMessage(activity, this) && StringUtils2.isNotEmpty(jpushTag)) {
            PuwManager.getInstance().removeDialogFragment2(jpushTag, true);
        }
        if (skuEntity != null && StringUtils2.isNotEmpty(skuEntity.getFunction())) {
            String function = skuEntity.getFunction();
            String[] functionShow = function.split(",");
            if (functionShow != null) {
                List<String> functionList = new ArrayList<>();
                for (String functionCode : functionShow) {
                    functionList.add(functionCode);
                }
                if (functionList.contains("gkt")) {
                    updateOpenClass();
                }
            }
        }
        resetTitleRight();
        initRec();
    }

    /**
     * Order matters: a pending SKU change rebuilds the page first, then the cached open-class list
     * is redrawn. The question-bank settings are synced next. A user change clears data and
     * reloads the whole page; otherwise only the question bank ("sajh") and open classes ("gkt")
     * reload. isBackgroud is cleared before the message check and receiver setup.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isChangeSku) {
            resetHomeView();
        }
        PuwManager.getInstance().onHomeFragmentResume();
        if (openClassList != null) {
            resetTodaySyteTro(openClassList);
        }
        SingleSkuEntity entity = SkuHelper2.getInstance().getCurrentSku();
        if (entity != null) {
            QbankApiManager.setSkuId(entity.getSkuId().intValue());
            QbankApiManager.setSkuName(entity.getName());
            QbankApiManager.setVip(LoginUserInfoHelper.getInstance().isTikuVipSku(entity.getSkuId().longValue()));
        }
        if (UserHelper2.getInstance().getUserId() == 0) {
            BanjiManager.getInstance().sync();
        }
        // Example: a guest (0) who logs in as 123 no longer matches, so data is cleared, isLastSku
        // reset and everything reloaded, and the token refreshed for the new id.
        if (userId != UserHelper2.getInstance().getUserId()) {
            presenter.clearData();
            isLastSku = false;
            homeData(SkuHelper2.getInstance().getCurrentSku());
            userId = UserHelper2.getInstance().getUserId();
            if (userId != 0) {
                LoginSessionHelper.refreshLoginToken(null);
            }
        } else {
            if (entity != null && StringUtils2.isNotEmpty(entity.getFunction())) {
                String function = entity.getFunction();
                String[] functionShow = function.split(",");
                if (functionShow != null) {
                    List<String> functionList = new ArrayList<>();
                    for (String functionCode : functionShow) {
                        functionList.add(functionCode);
                    }
                    if (functionList.contains("sajh")) {
                        updateTiku();
                    }
                    if (functionList.contains("gkt")) {
                        updateOpenClass();
                    }
                }
            }
        }
        isBackgroud = false;
        if (JpushDbHelper.getInstance().hasNewMessage(activity, this) && StringUtils2.isNotEmpty(jpushTag)) {
            PuwManager.getInstance().removeDialogFragment2(jpushTag, true);
        }

        initRec();
    }

    /**
     * Refreshes the VIP flag, chat button and course progress labels, then decides how to reload
     * the question bank. With no subject id in QbankApiManager, or one equal to the cached subject
     * for this SKU, only the state reloads. Otherwise changeTkData switches: cache 5 with id 7
     * selects subject 7.
     */
    private void updateTiku() {
        if (SkuHelper2.getInstance().getCurrentSku() != null) {
            QbankApiManager.setVip(LoginUserInfoHelper.getInstance().isTikuVipSku(SkuHelper2.getInstance().getCurrentSku().getSkuId().longValue()));
        }
        resetTitleRight();
        if (recommendCourseAdapter != null) {
            for (RecommendCourseEntity recommendCourseEntity : recommendCourseAdapter.getData()) {
                String videoHistory = UploadServiceManager.getInstance(AppContextHelper.getContext()).getVideoHistory(AppContextHelper.getContext(), recommendCourseEntity.getId(), UserHelper2.getInstance().getUserId());
                if (!TextUtils.isEmpty(videoHistory)) {
                    recommendCourseEntity.setVideaHistory("学习到" + videoHistory);
                }
            }
            recommendCourseAdapter.notifyDataSetChanged();
        }

        if (SkuHelper2.getInstance().getCurrentSku() != null) {
            TKSubjectEntity tkSubjectEntity = TkSubjectCache.getSubject(SkuHelper2.getInstance().getCurrentSku().getSkuId());
            if (QbankApiManager.getSubjectId() == 0) {
                presenter.loadTkState(SkuHelper2.getInstance().getCurrentSku());
            } else {
                if (tkSubjectEntity == null) {
                    changeTkData();
                } else if (QbankApiManager.getSubjectId() == tkSubjectEntity.getId().intValue()) {
                    presenter.loadTkState(SkuHelper2.getInstance().getCurrentSku());
                } else {
                    changeTkData();
                }
            }
        }
    }

    /**
     * Schedules one open-class reload ten seconds later; while it is pending, dispTime is non-null
     * and further calls do nothing, so several resumes within ten seconds give one load.
     */
    private void updateOpenClass() {
        if (dispTime == null) {
            ClickHelper.TimerListener timerListener = new ClickHelper.TimerListener() {
                @Override
                public void onStart(io.reactivex.disposables.Disposable d) {
                    dispTime = d;
                }
            };
            ClickHelper.startTimer(TimeUnit.SECONDS, 10L, timerListener, new DialogListeners.DelayCallback() {
                @Override
                public void onDelay(Long delay) {
                    presenter.loadSyteTro(SkuHelper2.getInstance().getCurrentSku());
                    dispTime = null;

                }
            });
        }
    }

    /**
     * Selects the subject whose id equals QbankApiManager's id when it is in the list; with no
     * list or no match the block is cleared, set to state 65299 and only its state reloaded.
     */
    private void changeTkData() {
        boolean isChanged = false;
        if (tKSubjectEntities != null) {
            for (int i = 0; i < tKSubjectEntities.size(); i++) {
                if (tKSubjectEntities.get(i).getId().longValue() == QbankApiManager.getSubjectId()) {
                    isChanged = true;
                    tkSubjectClick(i);
                    break;
                }
            }
            if (!isChanged) {
                cleanTkData();
                changeTikuState(65299, SkuHelper2.getInstance().getCurrentSku());
                presenter.loadTkState(SkuHelper2.getInstance().getCurrentSku());
            }
        } else {
            cleanTkData();
            changeTikuState(65299, SkuHelper2.getInstance().getCurrentSku());
            presenter.loadTkState(SkuHelper2.getInstance().getCurrentSku());
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the fragment as in the background so receivers and futionShow stop touching views
        // directly.
        isBackgroud = true;
    }

    /**
     * Sets isXN and shows the unread badge and tip. Type "1" reads the count synchronously. Type
     * "2" queries unread messages asynchronously, storing the count against the SKU's chat id on
     * success and falling back to the stored count on failure. When chat is off, the prompt, dot
     * and tip are hidden.
     */
    private void resetTitleRight() {
        isXN = XNChecker.isXn(titleRightTv, SkuHelper2.getInstance().getCurrentSku(), "首页");
        if (isXN) {
            view_home_right.refreshVisibility();
            if (XNHelper.getXnType().equals("1")) {
                if (XNHelper.getXnCount() == 0) {
                    v_red.setVisibility(View.GONE);
                    ctl_message_tip.setVisibility(View.GONE);
                } else {
                    setMessageNum(XNHelper.getXnCount());
                    v_red.setVisibility(View.VISIBLE);
                    ctl_message_tip.setVisibility(View.VISIBLE);
                    // Alpha and scale are reset to 1 because the layout transition's disappearing
                    // animation drives them to 0 and may have left the tip shrunk.
                    ctl_message_tip.setAlpha(1);
                    ctl_message_tip.setScaleX(1);
                    ctl_message_tip.setScaleY(1);
                }
            } else if (XNHelper.getXnType().equals("2")) {
                com.meiqia.core.MQManager.getInstance(activity.getApplicationContext()).getUnreadMessages(new OnGetMessageListCallback() {
                    @Override
                    public void onFailure(int i, String s) {
                        Log.e("meiqiareceiver", "failure");
                        if (XNHelper.getMeiqiaCount() == 0) {
                            v_red.setVisibility(View.GONE);
                            ctl_message_tip.setVisibility(View.GONE);
                        } else {
                            setMessageNum(XNHelper.getMeiqiaCount());
                            v_red.setVisibility(View.VISIBLE);
                            ctl_message_tip.setVisibility(View.VISIBLE);
                            ctl_message_tip.setAlpha(1);
                            ctl_message_tip.setScaleX(1);
                            ctl_message_tip.setScaleY(1);
                        }
                    }

                    @Override
                    public void onSuccess(List<com.meiqia.core.bean.MQMessage> list) {
                        Log.d("meiqiareceiver", "" + list.size());
                        if (list != null) {
                            int messageCount = list.size();
                            SingleSkuEntity skuEntity = SkuHelper2.getInstance().getCurrentSku();
                            if (skuEntity != null) {
                                XNHelper.setMeiqiaCount(messageCount, skuEntity.getMeiQiaId());
                            }
                            if (XNHelper.getMeiqiaCount() == 0) {
                                v_red.setVisibility(View.GONE);
                                ctl_message_tip.setVisibility(View.GONE);
                            } else {
                                setMessageNum(XNHelper.getMeiqiaCount());
                                v_red.setVisibility(View.VISIBLE);
                                ctl_message_tip.setVisibility(View.VISIBLE);
                                ctl_message_tip.setAlpha(1);
                                ctl_message_tip.setScaleX(1);
                                ctl_message_tip.setScaleY(1);
                            }

                        }
                    }

                });
            }
        } else {
            if (view_home_right != null) {
                view_home_right.hideIfEnabled();
            }
            v_red.setVisibility(View.GONE);
            ctl_message_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Listens for the package's ".xnopen" local broadcast; it shows a chat tip of type 0 for the
     * current SKU, refreshes the button and records the event.
     */
    private void initXNMsgReciver() {//展示tip
        IntentFilter filter = new IntentFilter();
        filter.addAction(getContext().getPackageName() + ".xnopen");
        xnMsgReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                XNHelper.showXnTip(0, SkuHelper2.getInstance().getCurrentSku().getXiaoneng());
                resetTitleRight();
                XNHelper.trackXnEvent(activity, "c_xnts_consult");
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(xnMsgReceiver, filter);
    }

    /**
     * Registered on the activity for the action built by XNHelper. While in the foreground, a
     * non-zero count reloads unread data and updates the tip text. A visible tip gets the shake
     * animation; otherwise the tip is shown and the appearing transition ends with the shake.
     */
    private void initXNReciver() {
        if (xnReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(XNHelper.getXnAction(".livingsdk.action.xntips"));
            xnReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!isBackgroud && intent.getAction().equals(XNHelper.getXnAction(".livingsdk.action.xntips"))) {
                        int xnCount = XNHelper.getXnCount();
                        if (xnCount != 0) {
                            presenter.loadUnread();
                            setMessageNum(xnCount);
                            if (ctl_message_tip.isShown()) {
                                propertyValuesHolderDown(tv_message_num);
                            } else {
                                ctl_message_tip.setVisibility(View.VISIBLE);
                            }
                            v_red.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
            activity.registerReceiver(xnReceiver, intentFilter);
        }
    }

    /**
     * Configures the chat SDK first, then registers for its local broadcasts, of which only new
     * messages are handled. The count is not shown while a chat screen is on top. It is stored for
     * the SKU, then ignored in the background or at zero; otherwise the tip updates like the other
     * receiver's.
     */
    private void initMQReciver() {
        if (mqReceiver == null) {
            resetMQ();
            mqReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("new_msg_received_action".equals(intent.getAction())) {//收到新消息
                        com.meiqia.core.MQManager.getInstance(context).getUnreadMessages(new OnGetMessageListCallback() {
                            @Override
                            public void onFailure(int i, String s) {
                                Log.e("meiqiareceiver", "failure");
                            }

                            @Override
                            public void onSuccess(List<com.meiqia.core.bean.MQMessage> list) {
                                Log.d("meiqiareceiver", "" + list.size());
                                if (list != null) {
                                    Activity topActivity = ActivityUtils.getTopActivity();
                                    if (topActivity != null && (topActivity.getClass() == MQConversationActivity.class || topActivity.getClass() == MeiQiaActivity.class)) {
                                        return;
                                    }
                                    int messageCount = list.size();
                                    SingleSkuEntity skuEntity = SkuHelper2.getInstance().getCurrentSku();
                                    if (skuEntity != null) {
                                        XNHelper.setMeiqiaCount(messageCount, skuEntity.getMeiQiaId());
                                    }
                                    if (isBackgroud || messageCount == 0) {
                                        return;
                                    }
                                    setMessageNum(messageCount);
                                    presenter.loadUnread();
                                    if (ctl_message_tip.isShown()) {
                                        propertyValuesHolderDown(tv_message_num);
                                    } else {
                                        ctl_message_tip.setVisibility(View.VISIBLE);
                                    }
                                    v_red.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("agent_inputting_action");//对方正在输入
            filter.addAction("new_msg_received_action");//新消息
            filter.addAction("agent_change_action");//切换客服
            filter.addAction("invite_evaluation");//邀请评价
            filter.addAction("action_agent_status_update_event");//客服状态更新
            filter.addAction("action_black_add");//加入黑名单
            filter.addAction("action_black_del");//移出黑名单
            filter.addAction("action_queueing_remove");//取消排队
            filter.addAction("action_queueing_init_conv");//转人工成功
            filter.addAction("end_conv_agent");//客服结束会话
            filter.addAction("end_conv_timeout");//超时自动结束会话
            filter.addAction("socket_open");//socket 连接成功

            LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(mqReceiver, filter);
        }
    }

    /**
     * The text embeds the count, for example 3 gives the message for three new messages.
     */
    private void setMessageNum(int xnCount) {
        tv_message_num.setText("您有" + xnCount + "条新的消息");
    }

    /**
     * 跳转题库
     */
    private void jumpTk(boolean isContinue) {
        Intent intent = new Intent(getActivity().getPackageName() + "QbankAnswerActivity", Uri.parse("qbank://" + getString(R.string.qbank_scheme_host) + ":8888/QbankAnswerActivity"));
        intent.putExtra("QBANK_PAPER_SOURCE", 8);
        if (isContinue && paperListItem != null && "2".equals(paperListItem.getPagerState())) {
            intent.putExtra("QBANK_PRIMARY_KEY", paperListItem.getPaperDoId());
        }
        startActivity(intent);
        paperListItem = null;
    }

    /**
     * Saves the chosen subject for this SKU, marks it selected, gives its id and name to
     * QbankApiManager, then reloads subjects and state. The list is read before cleanTkData, which
     * nulls it.
     */
    private void tkSubjectClick(int position) {
        // 修改科目id
        TkSubjectCache.save(SkuHelper2.getInstance().getCurrentSku().getSkuId().longValue(), tKSubjectEntities.get(position).getId().longValue());
        for (TKSubjectEntity tkSubjectEntity : tKSubjectEntities) {
            tkSubjectEntity.setIsSelect(false);
        }
        tKSubjectEntities.get(position).setIsSelect(true);

        QbankApiManager.setSubjectId(tKSubjectEntities.get(position).getId().intValue());
        QbankApiManager.setSubjectName(tKSubjectEntities.get(position).getName());

        cleanTkData();
        presenter.loadTkSubjects(SkuHelper2.getInstance().getCurrentSku());
        presenter.loadTkState(SkuHelper2.getInstance().getCurrentSku());

        if (subjectPop != null && subjectPop.isShowing()) {
            subjectPop.dismiss();
        }

    }


    /**
     * Shows the cached subject name for the SKU; without one the existing text stays.
     */
    private void resetTkSubjectName(SingleSkuEntity currentSku) {
        if (currentSku != null) {
            TKSubjectEntity subject = TkSubjectCache.getSubject(currentSku.getSkuId());
            if (subject != null && !TextUtils.isEmpty(subject.getName())) {
                tv_home_topic_action_subject.setText(subject.getName());
            }
        }
    }

    /**
     * 题库板块的几种状态界面
     */
    @Override
    public synchronized void changeTikuState(int state, SingleSkuEntity currentSku) {
        tv_home_topic_action_subject.setVisibility(View.VISIBLE);
        iv_tiku_tip.setVisibility(View.GONE);
        view_topic_left.setVisibility(View.GONE);
        view_topic_right.setVisibility(View.GONE);
        v_tiku_line.setVisibility(View.GONE);
        iv_number.setVisibility(View.GONE);
        iv_precision.setVisibility(View.GONE);
        tv_home_topic_action_answer.setVisibility(View.GONE);
        tv_tiku_choose_tip.setVisibility(View.GONE);
        tv_home_tiku_try.setVisibility(View.GONE);
        tv_tiku_number.setVisibility(View.GONE);
        tv_tiku_number_tip.setVisibility(View.GONE);
        tv_tiku_precision.setVisibility(View.GONE);
        tv_tiku_precision_tip.setVisibility(View.GONE);
        tv_number.setVisibility(View.GONE);
        tv_precision.setVisibility(View.GONE);
        rlv_tiku_choose.setVisibility(View.GONE);
        tv_tiku_empty.setVisibility(View.GONE);
        iv_tiku_empty.setVisibility(View.GONE);
        switch (state) {
            case 65296:
                tv_home_topic_action_answer.setVisibility(View.VISIBLE);
                iv_tiku_tip.setVisibility(View.VISIBLE);
                view_topic_left.setVisibility(View.VISIBLE);
                view_topic_right.setVisibility(View.VISIBLE);
                break;
            case 65297:
                tv_home_topic_action_subject.setVisibility(View.GONE);
                tv_tiku_choose_tip.setVisibility(View.VISIBLE);
                break;
            case 65298:
                v_tiku_line.setVisibility(View.VISIBLE);
                tv_home_tiku_try.setVisibility(View.VISIBLE);
                tv_tiku_number_tip.setVisibility(View.VISIBLE);
                tv_tiku_number.setVisibility(View.VISIBLE);
                tv_tiku_precision_tip.setVisibility(View.VISIBLE);
                tv_tiku_precision.setVisibility(View.VISIBLE);
                tv_number.setVisibility(View.VISIBLE);
                tv_precision.setVisibility(View.VISIBLE);
                iv_number.setVisibility(View.VISIBLE);
                iv_precision.setVisibility(View.VISIBLE);
                resetTryOrContinue();
                break;
            case 65299:
                tv_home_topic_action_subject.setVisibility(View.GONE);
                tv_tiku_empty.setVisibility(View.VISIBLE);
                iv_tiku_empty.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        resetTkSubjectName(currentSku);
        resetRefresh();
    }

    /**
     * Only a paper in state "2" shows continue; a null paper or any other state shows try.
     */
    private void resetTryOrContinue() {
        if (paperListItem == null) {
            tv_home_tiku_try.setText(getString(R.string.home_tiku_try_tip));
        } else if ("2".equals(paperListItem.getPagerState())) {
            tv_home_tiku_try.setText(getString(R.string.home_tiku_continue_tip));
        } else {
            tv_home_tiku_try.setText(getString(R.string.home_tiku_try_tip));
        }
    }

    /**
     * Copies the list so later clears of adapter data cannot touch the caller's list, then fills
     * the adapter that matches the presenter's current block state.
     */
    @Override
    public void setTKSubjectList(List<TKSubjectEntity> tkSubjectEntities) {
        tKSubjectEntities = new ArrayList<>();
        for (TKSubjectEntity tkSubjectEntity : tkSubjectEntities) {
            tKSubjectEntities.add(tkSubjectEntity);
        }
        resetTkSubjectAdapter(presenter.getTkType());
        resetRefresh();
    }

    /**
     * Counts above 99999 are capped: 123456 shows as "99999".
     */
    @Override
    public void resetTKNum(TKStateEntity tkStateEntity) {
        int number = tkStateEntity.getUserTotalNum();
        if (number > 99999) {
            number = 99999;
        }
        tv_tiku_number.setText(String.valueOf(number));
        tv_tiku_precision.setText(String.valueOf(tkStateEntity.getUserCorrectRate()));
        resetRefresh();
    }

    @Override
    public void resetTKContinue(@Nullable PaperList.PaperListItem paperListItem) {
        // The button text is updated only while the block shows the stats state 65298; otherwise
        // the stored paper waits for that state.
        this.paperListItem = paperListItem;
        if (presenter.getTkType() == 65298) {
            resetTryOrContinue();
        }
    }

    /**
     * Does nothing with no subjects or exactly one. Lists of six or fewer use the half popup over
     * a dimmed background. The popup is placed at the title's screen y and PuwManager stops other
     * popups until it is dismissed.
     */
    private void showSubjectPop() {
        if (tKSubjectEntities == null || tKSubjectEntities.size() ==1){
            return;
        }
        if (!initSubjectPop()) {
            return;
        }
        if (!subjectPop.isShowing()) {
            if (tKSubjectEntities.size() <= 6) {
                v_pop_bg.setVisibility(View.VISIBLE);
            }
            int[] location = new int[2];
            rl_title_home.getLocationOnScreen(location);
            int y = location[1];
            subjectPop.showAtLocation(getView(), 0, 0, y);
            PuwManager.getInstance().forbidShow();
        } else {
            subjectPop.dismiss();
        }
    }

    /**
     * More than six subjects use the full layout; otherwise the half layout with a clickable
     * dimmed area. The popup fills the screen (-1 is MATCH_PARENT) and takes focus. Dismissing
     * re-allows PuwManager popups and hides the background. It returns false when there is no
     * subject list.
     */
    private boolean initSubjectPop() {
        View view;
        if (tKSubjectEntities != null) {
            if (tKSubjectEntities.size() > 6) {
                view = View.inflate(activity.getApplicationContext(), R.layout.pop_subject_all, null);
                subjectPopRlv = (RecyclerView) view.findViewById(R.id.rlv_tk_subject_all);
            } else {
                view = View.inflate(activity.getApplicationContext(), R.layout.pop_subject_half, null);
                subjectPopRlv = (RecyclerView) view.findViewById(R.id.rlv_tk_subject_half);
                ClickHelper.setClick(view.findViewById(R.id.v_tk_click), this);
            }
            subjectPopRlv.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
            ClickHelper.setClick(view.findViewById(R.id.iv_tk_close), this);
            if (subPopAdapter != null) {
                subjectPopRlv.setAdapter(subPopAdapter);
            }
            subjectPop = new PopupWindow(view, -1, -1, true);
            subjectPop.setAnimationStyle(R.style.home_subject_pop_anim);
            subjectPop.setBackgroundDrawable(new BitmapDrawable());
            subjectPop.setTouchable(true);               // 设置PopupWindow可触摸的
            subjectPop.setFocusable(true);
            subjectPop.setOutsideTouchable(true);
            subjectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PuwManager.getInstance().allowShow();
                    v_pop_bg.setVisibility(View.GONE);
                }
            });
        } else {
            return false;
        }
        return true;
    }

    /**
     * States 65296 and 65298 fill the popup adapter, and 65297 fills and shows the inline chooser.
     * Each adapter starts on the current list object and later receives copies, which stays
     * consistent because setTKSubjectList replaces the field with a new list.
     */
    private void resetTkSubjectAdapter(int state) {
        switch (state) {
            case 65296:
            case 65298:
                if (subPopAdapter == null) {
                    subPopAdapter = new SubjectPopAdapter(activity.getApplicationContext(), R.layout.item_tk_subject, tKSubjectEntities, this);
                    if (subjectPopRlv != null) {
                        subjectPopRlv.setAdapter(subPopAdapter);
                    }
                } else {
                    subPopAdapter.getData().clear();
                    subPopAdapter.getData().addAll(tKSubjectEntities);
                    subPopAdapter.notifyDataSetChanged();
                }
                break;
            case 65297:
                rlv_tiku_choose.setVisibility(View.VISIBLE);
                if (subAdapter == null) {
                    subAdapter = new TikuChooseAdapter(activity.getApplicationContext(), R.layout.item_tiku_choose, tKSubjectEntities, this);
                    rlv_tiku_choose.setAdapter(subAdapter);
                } else {
                    subAdapter.getData().clear();
                    subAdapter.getData().addAll(tKSubjectEntities);
                    subAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs only while the home tab is selected. A stored message is shown again only if it was
     * never shown. A new one is saved as unshown, with its creation time set to now when it is 0,
     * and then shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJpushEvent(JpushMessageEvent event) {
        if (!isDetached() && activity != null && ((MainActivity) activity).getTagIndex() == 0) {
            JpushMessageEntity entity = event.getEntity();
            JpushMessageEntityDao dao = JpushDbHelper.getInstance().getDao(activity);
            JpushMessageEntity savedMessge = dao.load(entity.getId());
            if (savedMessge != null) {//已经存在了
                //如果已经展示过，就不再显示
                if (!savedMessge.getIsShow()) {
                    JpushDbHelper.getInstance().showMessage(activity, event.getEntity(), this);
                }
            } else {
                //不存在此消息，保存，然后显示
                entity.setIsShow(false);
                if (entity.getCreateTime() == 0) {
                    entity.setCreateTime(System.currentTimeMillis());
                }
                dao.insertOrReplace(entity);
                JpushDbHelper.getInstance().showMessage(activity, event.getEntity(), this);
            }
        }
    }

    /**
     * Recycles the pushed-message bitmap once and clears the field so no dialog reuses a recycled
     * bitmap.
     */
    private void reclyBp() {
        // 图片回收
        if (bp != null && !bp.isRecycled()) {
            bp.recycle();
            bp = null;
        }
    }

    /**
     * Replaces any dialog under the current tag with one for this message and bitmap. Cancel
     * recycles the bitmap, and a click follows the message's jump and cancels its notification.
     * The message is then marked shown in the database.
     */
    private synchronized void showJpush(final JpushMessageEntity entity) {
        if (!isDetached()) {
            jpushMessageEntity = entity;
            if (StringUtils2.isNotEmpty(jpushTag)) {
                PuwManager.getInstance().removeDialogFragment2(jpushTag, true);
            }
            final JpushMessageDialog instance = JpushMessageDialog.getInstance(true, true, 17, entity, bp);
            //关闭弹出框时回收图片
            instance.setCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (!isDetached()) {
                        reclyBp();
                    }
                }
            });
            instance.setOnClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, JpushMessageEntity clicked) {
                    IntentUtils.JpushJump(activity.getApplicationContext(), entity);
                    NotificationHelper.cancel(activity.getApplicationContext(), entity.getNotificationId());
                }
            });
            // The tag is the message's image string, so two messages with the same image use the
            // same tag.
            jpushTag = entity.getImage();
            PuwManager.getInstance().addDialogFragmentWithScope(getChildFragmentManager(), instance, jpushTag, PopupPriority.IMPORTANCE_NOTIFY.getmPriority(), ManagedPuw.DisplayScope.HOME_FRAGMENT);
            JpushMessageEntityDao dao = JpushDbHelper.getInstance().getDao(activity);
            entity.setIsShow(true);
            dao.update(entity);
            if (isRealJpush) {
                cancelDelayMessage();
            }
        }
    }

    /**
     * Adds a consulting prompt when chat is on and there are no unread messages. Type "1" shows
     * the tip through XNHelper. Type "2" stores a count of 1 for the SKU's chat id, so
     * resetTitleRight shows the badge with one message.
     */
    @Override
    public void showZXTip() {
        if (XNHelper.getXnType().equals("1")) {
            if (isXN) {
                if (XNHelper.getXnCount() == 0) {
                    XNHelper.showXnTip(1, SkuHelper2.getInstance().getCurrentSku().getXiaoneng());
                    resetTitleRight();
                }
            }
        } else if (XNHelper.getXnType().equals("2")) {
            if (isXN) {
                if (XNHelper.getMeiqiaCount() == 0) {
                    SingleSkuEntity skuEntity = SkuHelper2.getInstance().getCurrentSku();
                    if (skuEntity != null) {
                        XNHelper.setMeiqiaCount(1, skuEntity.getMeiQiaId());
                        resetTitleRight();
                    }
                }
            }
        }
    }

    /**
     * Animates children of ll_home_content. Appearing views scale and fade from 0 to 1 after the
     * change animation and then shake the message text. Disappearing views scale and fade to 0,
     * and when that ends with a non-zero unread count, the red dot is hidden and chat opens.
     * Change animations are staggered by 30 ms.
     */
    private void initAnimator() {
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setStagger(LayoutTransition.CHANGE_APPEARING, 30);
        layoutTransition.setDuration(LayoutTransition.CHANGE_APPEARING, layoutTransition.getDuration(LayoutTransition.CHANGE_APPEARING));
        layoutTransition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
        ObjectAnimator animIn = ObjectAnimator.ofPropertyValuesHolder((Object) null, PropertyValuesHolder.ofFloat("scaleX", 0f, 1f), PropertyValuesHolder.ofFloat("scaleY", 0f, 1f), PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        animIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                propertyValuesHolderDown(tv_message_num);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        layoutTransition.setAnimator(LayoutTransition.APPEARING, animIn);
        layoutTransition.setDuration(LayoutTransition.APPEARING, layoutTransition.getDuration(LayoutTransition.APPEARING));
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, layoutTransition.getDuration(LayoutTransition.CHANGE_APPEARING));
        ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder((Object) null, PropertyValuesHolder.ofFloat("scaleX", 1f, 0f), PropertyValuesHolder.ofFloat("scaleY", 1f, 0f), PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        animOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tv_message_num.clearAnimation();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                int xnCount = 0;
                if (XNHelper.getXnType().equals("1")) {
                    xnCount = XNHelper.getXnCount();
                } else if (XNHelper.getXnType().equals("2")) {
                    xnCount = XNHelper.getMeiqiaCount();
                }
                if (xnCount != 0) {
                    v_red.setVisibility(View.GONE);
                    SkuHelper2.getInstance().getCurrentSku();

                    XNHelper.startChat(activity.getApplicationContext(), SkuHelper2.getInstance().getCurrentSku(), "首页小黄条咨询");
                    umengXN();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, animOut);
        layoutTransition.setDuration(LayoutTransition.DISAPPEARING, layoutTransition.getDuration(LayoutTransition.DISAPPEARING));
        layoutTransition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
        layoutTransition.setStagger(LayoutTransition.CHANGE_DISAPPEARING, 30);
        layoutTransition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, layoutTransition.getDuration(LayoutTransition.CHANGE_DISAPPEARING));
        layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, layoutTransition.getDuration(LayoutTransition.DISAPPEARING));
        ll_home_content.setLayoutTransition(layoutTransition);
    }

    //消息提示抖动动画
    public void propertyValuesHolderDown(View view) {
        if (view != null) {
            PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 1.0f), Keyframe.ofFloat(0.25f, 0.5f),
                    Keyframe.ofFloat(0.5f, 1.5f), Keyframe.ofFloat(0.75f, 1.5f), Keyframe.ofFloat(1f, 1.0f));
            PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 1.0f), Keyframe.ofFloat(0.25f, 0.5f),
                    Keyframe.ofFloat(0.5f, 1.5f), Keyframe.ofFloat(0.75f, 1.5f), Keyframe.ofFloat(1f, 1.0f));
            PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, -2f),
                    Keyframe.ofFloat(0.2f, 2f), Keyframe.ofFloat(0.3f, -2f), Keyframe.ofFloat(0.4f, 2f),
                    Keyframe.ofFloat(0.5f, -2f), Keyframe.ofFloat(0.6f, 2f), Keyframe.ofFloat(0.7f, -2f),
                    Keyframe.ofFloat(0.8f, 2f), Keyframe.ofFloat(0.9f, -2f), Keyframe.ofFloat(1f, 0f));
            ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate);
            oa.setDuration(800);
            oa.start();
        }
    }

    /**
     * Opens the recording of an open class. Company 1 uses its CC ids with flag 64, and others use
     * the record room and live id with flag 32. A logged-in user on a special SKU gets flag 512
     * and everyone else 2048. VIP class data is attached when present. The class id goes through
     * Integer.parseInt, which throws for ids outside the int range.
     */
    private void toRecord(SyteTroEntity syteTroEntity) {
        LivingVodBean livingVideoBean = new LivingVodBean();
        livingVideoBean.isLogin = UserHelper2.getInstance().isLogin();
        livingVideoBean.setAction(4, 1024);
        livingVideoBean.classID = Integer.parseInt(syteTroEntity.getId() + "");
        livingVideoBean.id = syteTroEntity.getId().intValue();
        livingVideoBean.startTime = syteTroEntity.getStartTime();
        livingVideoBean.endTime = syteTroEntity.getEndTime();
        if (1 == syteTroEntity.getOperatorCompany()) {
            livingVideoBean.setAction(64);
            livingVideoBean.vodPlayUrl = syteTroEntity.getCcliveId();
            livingVideoBean.vodccLiveId = syteTroEntity.getRecordRoomId();
            livingVideoBean.vodccRecordId = syteTroEntity.getCcPlaybackId();
        } else {
            livingVideoBean.setAction(32);
            livingVideoBean.vodPlayUrl = syteTroEntity.getRecordRoomId();
            livingVideoBean.vodPostChatID = syteTroEntity.getLiveId();
        }

        UserInfoEntity userInfoEntity = UserHelper2.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            livingVideoBean.picUrl = userInfoEntity.getPicUrl();
            livingVideoBean.username = userInfoEntity.getUsername();
            livingVideoBean.realname = userInfoEntity.getStudentName();
            livingVideoBean.userID = userInfoEntity.getId();
        }

        livingVideoBean.title = syteTroEntity.getTitle();

        SingleSkuEntity currentSku = SkuHelper2.getInstance().getCurrentSku();
        if (currentSku != null) {
            livingVideoBean.skuID = Integer.parseInt(currentSku.getSkuId() + "");
            livingVideoBean.skuName = currentSku.getName();
            if (livingVideoBean.isLogin && VipClassHelper.isSpecialSku(currentSku.getSkuId().intValue())) {
                livingVideoBean.setAction(512);
            }
            if (!livingVideoBean.containAction(512)) {
                livingVideoBean.setAction(2048);
            }
        }

        VipClassEntity vipClassEntity = VipClassHelper.getVipClass(livingVideoBean.classID);
        if (vipClassEntity != null) {
            livingVideoBean.classScheduleId = vipClassEntity.getClassScheduleId();
            livingVideoBean.classTypeId = vipClassEntity.getClassTypeId();
            livingVideoBean.classNo = vipClassEntity.getClassNo();
        }
        LivingVodHelper.jumpLivingHuiFang(getActivity(), livingVideoBean);
        StatisticsHelper.trackOpenClass("公开课", "2");
    }

    /**
     * Opens the live room with the same SKU and VIP class handling as toRecord, but starting from
     * flags 1 and 1024, choosing the live id by operator company and also passing the user's
     * password and the course id.
     */
    private void toLiving(SyteTroEntity syteTroEntity, SingleSkuEntity currentSku) {
        LivingVodBean livingVideoBean = new LivingVodBean();
        livingVideoBean.isLogin = UserHelper2.getInstance().isLogin();
        livingVideoBean.setAction(1, 1024);
        livingVideoBean.classID = Integer.parseInt(syteTroEntity.getId() + "");
        if (1 == syteTroEntity.getOperatorCompany()) {
            livingVideoBean.setAction(64);
            livingVideoBean.liveId = syteTroEntity.getCcliveId();
        } else {
            livingVideoBean.setAction(32);
            livingVideoBean.liveId = syteTroEntity.getLiveId();
        }
        UserInfoEntity userInfoEntity = UserHelper2.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            livingVideoBean.picUrl = userInfoEntity.getPicUrl();
            livingVideoBean.username = userInfoEntity.getUsername();
            livingVideoBean.realname = userInfoEntity.getStudentName();
            livingVideoBean.userID = userInfoEntity.getId();
            livingVideoBean.userPassWord = userInfoEntity.getPassword();
        }

        livingVideoBean.title = syteTroEntity.getTitle();

        if (currentSku != null) {
            livingVideoBean.skuID = Integer.parseInt(currentSku.getSkuId() + "");
            livingVideoBean.skuName = currentSku.getName();
            if (livingVideoBean.isLogin && VipClassHelper.isSpecialSku(currentSku.getSkuId().intValue())) {
                livingVideoBean.setAction(512);
            }
            if (!livingVideoBean.containAction(512)) {
                livingVideoBean.setAction(2048);
            }
        }
        livingVideoBean.id = syteTroEntity.getId().intValue();
        livingVideoBean.courseId = syteTroEntity.getId();

        VipClassEntity vipClassEntity = VipClassHelper.getVipClass(livingVideoBean.classID);
        if (vipClassEntity != null) {
            livingVideoBean.classScheduleId = vipClassEntity.getClassScheduleId();
            livingVideoBean.classTypeId = vipClassEntity.getClassTypeId();
            livingVideoBean.classNo = vipClassEntity.getClassNo();
        }
        LivingVodHelper.jumpLivingSDK(getActivity(), livingVideoBean);
        StatisticsHelper.trackOpenClass("公开课", "1");
    }

    /**
     * Opens the live room with the SKU named by skuId, which may differ from the current one, then
     * reloads the open-class list for the current SKU.
     */
    @Override
    public void openClassTip(SyteTroEntity syteTroEntity, long skuId) {
        toLiving(syteTroEntity, SkuHelper2.getSkuById(skuId));
        if (SkuHelper2.getInstance().getCurrentSku() != null) {
            presenter.loadSyteTro(SkuHelper2.getInstance().getCurrentSku());
        }
    }

    /**
     * Records a chat entry from the home screen, adding the SKU name when a SKU is set.
     */
    private void umengXN() {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_xn_zx_position", "首页");
        if (SkuHelper2.getInstance().getCurrentSku() != null) {
            map.put("v4_0_xn_zx_sku", SkuHelper2.getInstance().getCurrentSku().getName());
        }
        MobclickAgent.onEvent(activity, "v4_0_xn_zx", map);
    }

    /**
     * 上传视频记录
     *
     * @param videoUploadEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoHistoryEvent(VideoUploadEvent videoUploadEvent) {
        // Re-uploads history for a logged-in user; on success the handler refreshes the course
        // progress labels.
        if (videoUploadEvent != null && UserHelper2.getInstance().isLogin()) {
            UploadServiceManager uploadServiceManager = UploadServiceManager.getInstance(activity.getApplicationContext());
            uploadServiceManager.uploadHistory(UserHelper2.getInstance().getUserInfo().getId(), null, new UploadCallback() {
                @Override
                public void onSuccess(boolean hasVideo) {
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    /**
     * 置顶
     *
     * @param homeTopEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTopActEvent(HomeTopClickEvent homeTopEvent) {
        viewScrollTop();
    }

    /**
     * 更新最近公开课
     *
     * @param event 公开课预约事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentOpenClassEvent(SubscribeEvent event) {
        // Updates the matching class's subscription and count without redrawing; the count does
        // not go below 0 on unsubscribe, and the next onResume redraws the cached list.
        if (openClassList != null) {
            for (SyteTroEntity syteTroEntity : openClassList) {
                if (syteTroEntity.getId().longValue() == event.getId()) {
                    if (event.isSubscribed()) {
                        syteTroEntity.setIsSub(true);
                        syteTroEntity.setSubscribeNum(syteTroEntity.getSubscribeNum() + 1);
                    } else {
                        syteTroEntity.setIsSub(false);
                        syteTroEntity.setSubscribeNum(syteTroEntity.getSubscribeNum() == 0 ? 0 : syteTroEntity.getSubscribeNum() - 1);
                    }
                }
            }
        }
    }


    @Override
    public void showDialog(JpushMessageEntity entity, Bitmap bitmap) {
        // The bitmap must be stored before showJpush, which hands it to the dialog.
        bp = bitmap;
        isRealJpush = true;
        showJpush(entity);
    }

    /**
     * Starts a ten-minute timer whose disposable is kept for cancelDelayMessage; when it fires,
     * stored messages for the current SKU are loaded again.
     */
    public void delayMessage() {
        ClickHelper.TimerListener listener = new ClickHelper.TimerListener() {
            @Override
            public void onStart(io.reactivex.disposables.Disposable d) {
                messageDisposable = d;
            }
        };
        ClickHelper.startTimer(TimeUnit.MINUTES, 10L, listener, new DialogListeners.DelayCallback() {
            @Override
            public void onDelay(Long delay) {
                long skuId = SkuHelper2.getInstance().getCurrentSku().getSkuId();
                JpushDbHelper.getInstance().loadMessage(activity, skuId, UserHelper2.getInstance().isVipSku(skuId), HomeFragment.this);
            }
        });
    }

    /**
     * Pending message-recheck timer, cleared by cancelDelayMessage.
     */
    private io.reactivex.disposables.Disposable messageDisposable;

    public void cancelDelayMessage() {
        if (messageDisposable != null) {
            messageDisposable.dispose();
            messageDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelThis();
    }

    private void cancelThis() {
        // Releases the presenter, bitmap and upload manager, stops both timers and unregisters the
        // receivers. Each receiver field is checked and nulled, so a second call from onDestroy
        // after onPause skips them. Nulling the handler stops late upload callbacks from sending
        // messages.
        presenter.release();
        reclyBp();
        UploadServiceManager.getInstance(activity.getApplicationContext()).release();
        if (dispTime != null) {
            dispTime.dispose();
            dispTime = null;
        }
        cancelDelayMessage();
        if (xnReceiver != null) {
            activity.unregisterReceiver(xnReceiver);
            xnReceiver = null;
        }
        if (mqReceiver != null) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(mqReceiver);
            mqReceiver = null;
        }
        if (xnMsgReceiver != null) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(xnMsgReceiver);
            xnMsgReceiver = null;
        }
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PuwManager.getInstance().onHomeFragmentPause();
        // When the activity is finishing, resources are released here already instead of waiting
        // for onDestroy.
        if (activity != null && activity.isFinishing()) {
            cancelThis();
        }
    }
}
