/*
 * Shows the video course list for one SKU. The list and its loading state are driven by the
 * presenter's callbacks. initDataBeforeView resolves the SKU from the launching scheme bundle,
 * falling back to the current or default SKU. It also creates the presenter and takes a snapshot
 * of the login state. initDataAfterView then asks the presenter for courses and the banner for
 * posters; onRecommendCourses fills the adapter, and onResume reloads the list if the login state
 * has changed. Depending on TitleRightUtil, tapping a course either opens the player directly or
 * goes through a permission and consult dialog.
 */
package com.evdanix.lorlevia.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.adapter.RecommendCourseAdapter;
import com.evdanix.lorlevia.home.api.RecommendCourseListener;
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity;
import com.evdanix.lorlevia.home.presenter.RecommendCoursePresenter;
import com.evdanix.lorlevia.utils.ChatHelper;
import com.evdanix.lorlevia.utils.FocusOnLearningPlannerUtils;
import com.evdanix.lorlevia.utils.ShareContentUtils;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.TitleRightUtil;
import com.evdanix.lorlevia.utils.UmengTJHelper;
import com.evdanix.lorlevia.utils.XNHelper;
import com.evdanix.lorlevia.view.ClassSafeDialog;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.posters.ui.PosterBannerView;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.TwoBtTitleDialog;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.entity.VideoCustomController;

import java.util.List;

import app.facade.UserInfoHelper;
import io.reactivex.disposables.Disposable;
import contract.RecommendCourseContract;
import listener.HomeSectionListener;

/**
 * 课程列表（视频）
 */
public class VideoActivity extends DActivity implements TitleView.OnTitleClickListener, RecommendCourseContract.View, RecommendCourseListener, HomeSectionListener {

    private TitleView titleView;
    private RecyclerView recyclerView;
    private RecommendCourseAdapter adapter;
    private ProgressDialog shareProgressDialog;
    /**
     * Holds the one share subscription that is still running, so that cancelling the loading
     * dialog can dispose of it.
     */
    private Disposable disposable;
    private TwoBtTitleDialog twoBtDialog;
    /**
     * Resolved once in initDataBeforeView and never null afterwards; the list request, the consult
     * routing and the item checks all use it.
     */
    private SingleSkuEntity sku;
    private RecommendCoursePresenter presenter;
    private boolean titleRightEnabled;
    private View topView;
    private NestedScrollView scrollView;
    private View rightRedDot;
    private PosterBannerView posterBanner;
    boolean scrollPending = false;
    /**
     * Login state as of the last load, compared in onResume to detect a login or logout made while
     * away from this page.
     */
    private boolean wasLoggedIn;

    public VideoActivity() {
    }

    @Override
    public void initDataBeforeView() {
        // Without a scheme bundle, the SKU comes only from the fallback further down.
        Bundle bundle = getIntent().getBundleExtra("scheme");
        if (bundle != null) {
            String skuId = bundle.getString("skuId");
            SingleSkuInfoEntity singleSkuInfoEntity = (SingleSkuInfoEntity) bundle.getParcelable("skuinfo");
            try {
                // A null or non-numeric skuId makes Long.valueOf throw, which is caught here and
                // treated like an SKU that was not found.
                sku = SkuHelper.findSku(Long.valueOf(skuId));
            } catch (Exception e) {
                e("视频页获取sku异常！");
                sku = null;
            }
            // Builds an SKU from the parcelled info when the id lookup failed but that info was
            // passed along.
            if (sku == null && singleSkuInfoEntity != null) {//通过skuId没获取到sku
                String bbxlb=null;
                String jycz=null;
                String bbz=null;
                String tkfk=null;
                String mnks=null;
                String tkzz=null;
                String dyykh=null;
                String ajlp=null;
                String jcms=null;
                String zxjb=null;
                // With no sort object, all ten of these stay null; otherwise each number becomes a
                // string through the "" concatenation, so 3 becomes "3".
                if (singleSkuInfoEntity.getSort()!=null){
                    bbxlb=""+singleSkuInfoEntity.getSort().getBb();
                    jycz=""+singleSkuInfoEntity.getSort().getSp();
                    bbz=""+singleSkuInfoEntity.getSort().getTk();
                    tkfk=""+singleSkuInfoEntity.getSort().getDy();
                    mnks=""+singleSkuInfoEntity.getSort().getGkt();
                    tkzz=""+singleSkuInfoEntity.getSort().getMock();
                    dyykh=""+singleSkuInfoEntity.getSort().getTw();
                    ajlp=""+singleSkuInfoEntity.getSort().getJy();
                    jcms=""+singleSkuInfoEntity.getSort().getJc();
                    zxjb=""+singleSkuInfoEntity.getSort().getAi();
                }
                sku = new SingleSkuEntity(singleSkuInfoEntity.getDirectionId(), Long.valueOf(singleSkuInfoEntity.getSku()), 0, singleSkuInfoEntity.getName(), "", "", false, -1,
                        singleSkuInfoEntity.getXiaoneng(), singleSkuInfoEntity.getMeiQiaId(), singleSkuInfoEntity.getFunction(),
                        singleSkuInfoEntity.getWechat(), singleSkuInfoEntity.getQqNum(), bbxlb
                        , jycz, bbz
                        , tkfk,mnks,
                        tkzz,dyykh
                        , ajlp,jcms
                        ,zxjb,singleSkuInfoEntity.getGroupId(),true
                        ,singleSkuInfoEntity.getClass_integral(),
                        String.valueOf(singleSkuInfoEntity.getChatbot()),"1");
            }
        }
        // Reached when there was no bundle, or when neither the id lookup nor the parcelled info
        // produced an SKU.
        if (sku == null) {
            sku = SkuHelper.getInstance().getCurrentOrDefSku();
        }

        presenter=new RecommendCoursePresenter(this);
        // Taken here so that the first onResume sees no change and does not repeat the initial
        // load.
        wasLoggedIn = UserInfoHelper.isLogin2();
    }

    @Override
    public void initDataAfterView() {
        // Needs the presenter from initDataBeforeView and the banner from findView to exist
        // already.
        presenter.loadRecommendCourses(sku);
        posterBanner.loadPosters("0",12);
    }

    @Override
    public void RequestInterfaceAgain() {
        // Retrying from the error state repeats the whole first load, posters included.
        initDataAfterView();
    }

    @Override
    public void onShareSubscribe(Disposable d) {
        // Only one share request is kept alive: the earlier one is disposed of before the new one
        // replaces it.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        this.disposable = d;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) FBIA(R.id.rlv_home_video);
        titleView = (TitleView) FBIA(R.id.title_video);
        topView=FBIA(R.id.iv_video_top);
        scrollView=(NestedScrollView)FBIA(R.id.scr_video);
        rightRedDot = FBIA(R.id.v_right_red);
        posterBanner=(PosterBannerView) FBIA(R.id.pbv_ad);

        // The state layout wrapped here is what setLoadingLayoutState switches between waiting,
        // content, empty and error.
        initLoadingView(R.id.state_layout);
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(topView,this);
        // The RecyclerView lets the enclosing NestedScrollView do all the scrolling, so the scroll
        // listener below sees the whole page's offset.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears only after scrolling past twice the screen
                // height; with a 2000 px screen, it shows once scrollY exceeds 4000.
                if (scrollY > DensityUtils.getScreenHeight(VideoActivity.this)*2) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        // The top button is the only view bound to this handler, through BindingClickHelper in
        // initListener.
        int i = v.getId();
        if (i == R.id.iv_video_top) {
            scrollToTop();
        }
    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Computed once for the title bar: when true, the right icon opens a consult chat,
        // otherwise it opens sharing; onResume also uses this value for the red dot.
        titleRightEnabled = TitleRightUtil.resetTitleRight(null, sku);

        titleView.setBgRes(R.color.cl_ffffff)
                .setLeftImageWithSize(R.drawable.tc_v3_0_title_back_img_black, 10, 17,
                        new TitleView.OnTitleClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                .setMiddleTextStyled(getString(R.string.home_video), 18, R.color.cl_333333)
                .setRightImageWithSize(titleRightEnabled ? R.drawable.v453_ic_home_zx : R.drawable.v453_ic_home_share,
                        22, 22, new TitleView.OnTitleClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (titleRightEnabled) {
                                    // A value of 1 routes to XNHelper and 2 to the robot chat; any
                                    // other value makes the tap do nothing.
                                    int whichZX = ChatHelper.Companion.whichZXBySku(sku);
                                    if (whichZX == 1) {
                                        XNHelper.startXN(getApplicationContext(), sku, "视频列表");
                                    } else if (whichZX == 2) {
                                        String[] ss = CommonUtils2.getStatisticsKeys("视频列表", null);
                                        ChatHelper.Companion.startRobotChat(VideoActivity.this,ChatHelper.SSX_VIDEO_LIST, ss[0], ss[1]);
                                    }
                                } else {
                                    ShareContentUtils.showHomeContent(VideoActivity.this, VideoActivity.this);
                                }
                            }
                        });
        recyclerView.setLayoutManager( new LinearLayoutManager(this));
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_home_video;
    }


    @Override
    public void showShareLoading() {
        // Built once and then reused; cancelling or dismissing it disposes of the share
        // subscription, which aborts the pending share load.
        if (shareProgressDialog == null) {
            shareProgressDialog = new ProgressDialog();
            shareProgressDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (disposable != null) {
                        disposable.dispose();
                        disposable = null;
                    }
                }
            });
            shareProgressDialog.setCanCancel(true);
            shareProgressDialog.setMessage("加载中...");
        }
        shareProgressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        if (shareProgressDialog != null) {
            shareProgressDialog.dismiss();
        }
    }

    @Override
    public void onEmpty() {
        // State 2 is the empty view, the same one onRecommendCourses shows for a null list.
        setLoadingLayoutState(2);
    }

    @Override
    public void showWait() {
        setLoadingLayoutState(0);
    }

    @Override
    public void hideWait() {
        setLoadingLayoutState(1);
    }

    @Override
    public void onError() {
        setLoadingLayoutState(3);
    }

    @Override
    public void onRecommendCourses(List<RecommendCourseEntity> entityList) {
        // Only a null list counts as empty here; an empty non-null list is passed to the adapter
        // as it is.
        if(entityList==null){
            setLoadingLayoutState(2);
        }else {
            // The adapter is created on the first result only; later results, such as reloads
            // after a login change, replace its data in place.
            if (adapter == null) {
                adapter = new RecommendCourseAdapter(this,
                        R.layout.item_home_recommendclass, entityList, this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.getDatas().clear();
                adapter.getDatas().addAll(entityList);
                adapter.notifyDataSetChanged();
            }
            // Each newly loaded list starts at the top of the page.
            scrollToTop();
        }
    }



    @Override
    public void onItemClick(int position, final Object o, int viewType, View view) {
        final RecommendCourseEntity data = (RecommendCourseEntity) o;
        // Evaluated again on every tap instead of reading titleRightEnabled; when false, every
        // course opens directly, whatever its state.
        if (TitleRightUtil.resetTitleRight(null, sku)) {
            // State 1 means the course can be played now; any other state leads to the permission
            // dialog.
            if (data.getState() == 1) {
                FocusOnLearningPlannerUtils.INSTANCE.goVideoWithCheck(data,sku.getSkuId());
                UmengTJHelper.tjVideoEnterUmg("视频列表", null);
            } else {//权限
                String title;
                String content;
                final ClassSafeDialog classSafeDialog = ClassSafeDialog.newInstance(true,false,17);
                // Type 2 and any unknown type get the private-class texts; only type 1 switches to
                // the VIP texts.
                title = getString(R.string.home_video_private_title);
                content = getString(R.string.home_video_private_permission);
                switch (data.getType()) {
                    case 1:
                        title = getString(R.string.home_video_vip_title);
                        content = getString(R.string.home_video_vip_permission);
                        break;
                    case 2:
                        title = getString(R.string.home_video_private_title);
                        content = getString(R.string.home_video_private_permission);
                        break;
                    default:
                        break;
                }
                // Logged in, the buttons read consult and cancel; logged out, they read login and
                // consult, so consult stays available in both cases.
                boolean isLogin = UserInfoHelper.isLogin2();
                String actionUp = isLogin?"咨询":"登录";
                String actionDown = isLogin?"取消":"咨询";
                classSafeDialog.setTitle(title)
                        .setContent(content)
                        .setActionUpText(actionUp)
                        .setActionDownText(actionDown)
                        .setUpListener(new Callbacks.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Login is checked again when the button is clicked, since the
                                // state can change while the dialog is open.
                                if(UserInfoHelper.isLogin2()){
                                    int whichZX = ChatHelper.Companion.whichZXBySku(sku);
                                    if (whichZX == 1) {
                                        XNHelper.startXNNoVip(VideoActivity.this, sku, "c_vip_video");
                                    } else if (whichZX == 2) {
                                        String[] ss = CommonUtils2.getStatisticsKeys("c_vip_video", null);
                                        ChatHelper.Companion.startRobotChat(VideoActivity.this,ChatHelper.SSX_VIDEO_LIST, ss[0], ss[1]);
                                    }
                                }else {
                                    // These extras tag this page as the source of the login
                                    // request sent through the scheme.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "lorlevia");
                                    bundle.putString("task", "finish");
                                    bundle.putString("scene", "video_index");
                                    bundle.putString("position", "r_splbtkzcwz_videoregister");
                                    SchemeHelper.startScheme(61591, bundle);
                                }
                            }
                        })
                        .setDownListener(new Callbacks.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When logged in, this button is labelled cancel and so does
                                // nothing here.
                                if(!UserInfoHelper.isLogin2()) {
                                    int whichZX = ChatHelper.Companion.whichZXBySku(sku);
                                    if (whichZX == 1) {
                                        XNHelper.startXNNoVip(VideoActivity.this, sku, "c_vip_video");
                                    } else if (whichZX == 2) {
                                        String[] ss = CommonUtils2.getStatisticsKeys("c_vip_video", null);
                                        ChatHelper.Companion.startRobotChat(VideoActivity.this,ChatHelper.SSX_VIDEO_LIST, ss[0], ss[1]);
                                    }

                                }
                            }
                        })
                        .show(getSupportFragmentManager(),null);
            }
        } else {
            //直接进入播放页
            VideoTransferHelper.getInstance().gotoVideoPlay(new VideoCustomController(data.getId(), 0, data.getState()), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, a user logs in from the dialog and comes back: the states differ, so the
        // snapshot is updated and the list is loaded again for the new access rights.
        if (wasLoggedIn!= UserInfoHelper.isLogin2()){
            wasLoggedIn = UserInfoHelper.isLogin2();
            presenter.loadRecommendCourses(sku);
        }
        // Refreshes each course's progress text from the player's last-watched record; courses
        // with no record keep their current text.
        if (adapter != null) {
            List<RecommendCourseEntity> datas = adapter.getDatas();
            for (RecommendCourseEntity data : datas) {
                // The course id is narrowed to int for this lookup.
                String videoTitle = VideoTransferHelper.getInstance().getLastVideoInfobyCoureseId((int) data.getId());
                if (!TextUtils.isEmpty(videoTitle)) {
                    data.setVideaHistory("学习到" + videoTitle);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // The red dot only applies when the right icon is the consult icon; a channel value other
        // than "1" or "2" leaves it unchanged.
        if (titleRightEnabled){
            String whichzx = XNHelper.getWhichZX();
            // Channel 1 counts unread messages with getMsgNum and channel 2 with getMqMsgNum, so a
            // count of 0 hides the dot.
            if (whichzx.equals("1")){
                if (XNHelper.getMsgNum()==0){
                    rightRedDot.setVisibility(View.GONE);
                }else {
                    rightRedDot.setVisibility(View.VISIBLE);
                }
            }else if (whichzx.equals("2")){
                if (XNHelper.getMqMsgNum()==0){
                    rightRedDot.setVisibility(View.GONE);
                }else {
                    rightRedDot.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    private void scrollToTop() {
        // Posted, so that the scroll runs after the layout that follows a data change instead of
        // before it.
        topView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0,0);
                scrollView.smoothScrollTo(0,0);
            }
        });
    }

}
