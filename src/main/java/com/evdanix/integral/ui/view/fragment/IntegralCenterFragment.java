/*
 * Drives a points-centre screen: it binds the views, fades the header and sign-in shadow as the
 * user scrolls, shows the sign-in streak, the seven-day strip and the points total, and fills
 * three lists (limited-time buys, knowledge exchange and popular textbooks). loadSignInfo fetches
 * sign-in data through IntegralAExportHelper, whose callbacks feed updateSignUi and
 * updateSignDays. It then asks the presenter for the buy and knowledge data that this
 * BuyRecordView receives in showBuyRecords and showKnowledgeResult; the latter also fills the
 * textbooks through updateHotBooks. The views must be found before initView runs, and the adapters
 * built in initDataAfterView before any data arrives, because the update methods use them without
 * null checks. onClick routes taps by view id and, for the sign button, by the button's current
 * label.
 */
package com.evdanix.integral.ui.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.IntegralBuyExecuteEntity;
import com.evdanix.integral.entity.IntegralHotBooksEntity;
import com.evdanix.integral.entity.IntegralJumpConfigEntity;
import com.evdanix.integral.entity.IntegralKnowledgeExecuteEntity;
import com.evdanix.integral.entity.IntegralKnowledgeVip;
import com.evdanix.integral.helper.IntegralFreeLoginHelper;
import com.evdanix.integral.helper.IntegralOnlineHelper;
import com.evdanix.integral.helper.SignCardHelper;
import com.evdanix.integral.ui.adapter.HotBooksAdapter;
import com.evdanix.integral.ui.adapter.KnowledgeVipAdapter;
import com.evdanix.integral.ui.adapter.LimitBuyAdapter;
import com.evdanix.integral.ui.presenter.IntegralExchangePresenter;
import com.evdanix.integral.ui.view.IntegralDetailActivity;
import com.evdanix.integral.ui.view.IntegralTasksCenterActivity;
import com.evdanix.integral.utils.ColumnOffsetDecoration;
import com.evdanix.integral.utils.LinearSpacingItemDecoration;
import com.evdanix.integral.view.DancingNumberView;
import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.module_frame.integral.IntegralSignStateListener;
import com.evdanix.module_frame.integral.IntgHelper;
import com.evdanix.posters.ui.PosterBannerView;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.dialog.OneBtTitleDialog;
import com.evdanix.tool_core.dialog.TwoBtTitleDialog;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.gyf.immersionbar.ImmersionBar;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import app.integral.contract.IntegralContract;

import java.util.ArrayList;
import java.util.List;

public class IntegralCenterFragment extends DFragment implements IntegralContract.BuyRecordView {

    /**
     * Created in initDataBeforeView with this fragment as its view; loadSignInfo calls it, so it
     * must exist before any refresh.
     */
    IntegralExchangePresenter                presenter;
    private TextView signDaysText;                            // 连续签到n天
    private DancingNumberView                  integralNumView; // 积分n
    private TextView                                 signButton;      // 签到按钮
    private TextView                                 signExplainText; // 签到说明
    /**
     * Index i holds the label for day i+1, so the list must keep exactly seven entries in day
     * order for updateSignDays.
     */
    private List<TextView>                           signDayTexts;    // 1-7 签到文字
    /**
     * Holds only six entries, for days 1 to 6. updateSignDays never reads index 6 from this list,
     * so adding a seventh view here would also need a change in that method.
     */
    private List<TextView>                           signIntegralTexts; // 1-6积分奖励
    /**
     * Holds seven entries; index 6 is day 7, which gets the sun icons instead of the normal ones.
     */
    private List<ImageView>                          signDayIcons;    // 1-7 签到图片
    private RecyclerView                             swRecycler;      // 限时购买recycler
    private TextView                                 swExchangeText;  // 限时购买‘更多’text
    private RecyclerView                             zsRecycler;      // 知识兑换recycler
    TextView                                 zsExchangeText;  // 知识兑换‘更多’text
    private RecyclerView                             hotBooksRecycler;// 热门教材
    private TextView                                 hotBooksTitle;   // 热门教材标题
    private TextView                                 moreHotBooksText; // 更多热门教材
    private TextView                                 tasksCenterText;  // 任务中心
    ImageView                                winIntegralIcon;  // 赢积分
    LinearLayout                             actionCjLayout;   // 抽奖活动
    LinearLayout                             actionJlLayout;   // 简历中心
    LinearLayout                             actionJyLayout;   // 就业中心
    ProgressDialog                           waitDialog;      // loading
    TextView                                 actionCjText;    // 转盘文字
    TextView                                 actionJlText;    // 简历文字
    TextView                                 actionTjText;    // 好老师文字
    NestedScrollView                         scrollView;      // 滑动
    ExpectAnim                               contentAnim;     // 滑动动画
    /**
     * Drives signShadowIcon's alpha from 0.5 down to 0 as the scroll progress grows.
     */
    ExpectAnim                               signPridaLia;  // 阴影动画
    PosterBannerView invitePoster;    // 邀请好友广告

    TitleView                                titleView;

    RelativeLayout                           topLayout;       // 积分中心header
    RelativeLayout                           rootLayout;      // 最外层
    ImageView                                topCenterIcon;   // 头部中心图片
    ImageView                                signShadowIcon;  // 签到阴影

    LimitBuyAdapter buyAdapter;// 限时购买数据
    /**
     * Rebuilt from scratch in each showKnowledgeResult: discount items first, then VIP items.
     */
    List<IntegralKnowledgeVip> vipList = new ArrayList<>(); // 兑换知识
    KnowledgeVipAdapter                      knowledgeAdapter;  // 知识兑换数据
    HotBooksAdapter                          hotBooksAdapter; // 热门教材数据
    /**
     * Holds at most six items after updateHotBooks has trimmed the list.
     */
    List<IntegralHotBooksEntity>             hotBooks; // 热门教材
    boolean showBackButton;


    /**
     * With this constructor showBackButton stays false, so findView adds no back arrow to the
     * title.
     */
    public IntegralCenterFragment(){
    }

    /**
     * The flag is read only in findView, so it must be set before the view is created to have any
     * effect.
     */
    public IntegralCenterFragment(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    /**
     * Shared by the scroll listener and setImmersiveBar. It stays between 0 and 0.5 while
     * scrolling, which keeps barAlpha(scrollProgress*2) between 0 and 1.
     */
    float scrollProgress;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.intg_fragment_integral_center_new;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new IntegralExchangePresenter(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //动画
        contentAnim = new ExpectAnim()
                .expect(topLayout)
                .toBe(
                        Expectations.alpha(1.0F), Expectations.alpha(0.0F)
                ).expect(topLayout)
                .toBe(
                        Expectations.topOfParent().withMarginDp(-50.0F)
                )
                .toAnimation();
        signPridaLia = new ExpectAnim()
                .expect(signShadowIcon)
                .toBe(
                        Expectations.alpha(0.5F), Expectations.alpha(0.0F)
                ).toAnimation();
        //滑动
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Recomputes every animation and bar tint from scrollY alone, so the result depends
            // only on the scroll position and not on the direction or speed of the scroll.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The float cast avoids integer division. For example, scrollY 200 with a max
                // scroll amount of 800 gives 0.25. At scrollY 600 the value would be 0.75, but it
                // is capped at 0.5 below.
                scrollProgress = (float)scrollY *1f/v.getMaxScrollAmount();
                if (scrollProgress>.5f){
                    scrollProgress = .5f;
                }
                // With the cap, the header animation moves at most halfway through its range. At
                // 0.25 the header is at a quarter of its fade and shift.
                contentAnim.setPercent(scrollProgress);
                // The shadow runs 1.5 times faster than the header. Progress 0.25 gives 0.375, and
                // the cap of 0.5 gives 0.75, so the shadow never fully reaches alpha 0 from
                // scrolling.
                signPridaLia.setPercent(scrollProgress*1.5f);
                // 沉浸式处理
                ImmersionBar.with(getActivity())
                        .statusBarColorTransform(R.color.intg_centernew_bg)
                        .navigationBarColorTransform(R.color.intg_centernew_bg)
                        .addViewSupportTransformColor(titleView)
                        .barAlpha(scrollProgress*2)
                        .init();
            }
        });

    }

    /**
     * 沉浸式处理
     */
    public void setImmersiveBar(){
        // Applies the same settings as the scroll listener with the last stored progress, so the
        // bar tint can be restored without waiting for a scroll event. At progress 0 the bar alpha
        // is 0, and at the 0.5 cap it is 1.
        ImmersionBar.with(getActivity())
                .statusBarColorTransform(R.color.intg_centernew_bg)
                .navigationBarColorTransform(R.color.intg_centernew_bg)
                .addViewSupportTransformColor(titleView)
                .barAlpha(scrollProgress*2)
                .init();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.activity_main);
        scrollView = (NestedScrollView) view.findViewById(R.id.scroll_bottomo);
        topLayout = (RelativeLayout) view.findViewById(R.id.rl_top_layout);
        signShadowIcon = (ImageView) view.findViewById(R.id.iv_sign_shadow);
        titleView = (TitleView) view.findViewById(R.id.tv_title);
        // The title background is transparent so the header image shows through; the bar tint is
        // handled separately by ImmersionBar as the user scrolls.
        titleView.setBgRes(R.color.transparent)
                .setMiddleTextRes("积分中心",R.color.cl_ffffff )
                .setRightText("积分明细", new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppContext.getApplication(), IntegralDetailActivity.class));
            }
        });
        // The back arrow only finishes the host activity, so it makes sense only when this
        // fragment fills that activity.
        if (showBackButton) {
            titleView.setLeftImage(R.drawable.tc_v3_0_title_back_img_white, new TitleView.OnTitleClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();

                }
            });
        }

        // Posted so it runs after the title has been attached and laid out, when its layout params
        // exist. The cast assumes the title's parent is a RelativeLayout. The title is pushed down
        // by the status bar height so that it is not drawn under the status bar.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.topMargin = ImmersionBar.getStatusBarHeight(getActivity());
                titleView.setLayoutParams(layoutParams);
                Log.e("onGlobalFocusChanged",layoutParams.topMargin+"adsfasd");

            }
        });
        // 中心图片
        topCenterIcon = (ImageView) view.findViewById(R.id.iv_topcenter);
        // 签到
        bindSignViews(view);
        // 活动模块
        bindActionViews(view);
        // These fields are used by initDataAfterView and the show methods, so they must be
        // assigned here before any of those run.
        swRecycler = (RecyclerView) view.findViewById(R.id.rcl_sw);
        zsRecycler = (RecyclerView) view.findViewById(R.id.rcl_zs);
        hotBooksRecycler = (RecyclerView) view.findViewById(R.id.rcl_rmjc);
        hotBooksTitle=(TextView) view.findViewById(R.id.tv_rmjc);
        moreHotBooksText = (TextView) view.findViewById(R.id.tv_more_rmjc);
        zsExchangeText = (TextView) view.findViewById(R.id.tv_zs_exchange);
        swExchangeText = (TextView) view.findViewById(R.id.tv_sw_exchange);
        // 邀请好友
        invitePoster = (PosterBannerView) view.findViewById(R.id.iv_intg_invite);
        // 任务中心
        tasksCenterText = (TextView) view.findViewById(R.id.tv_tasks_center);
        actionCjText = (TextView) view.findViewById(R.id.tv_action_cj);
        actionJlText = (TextView) view.findViewById(R.id.tv_action_jl);
        actionTjText = (TextView) view.findViewById(R.id.tv_action_tj);


        // 转盘 简历 好老师的文字显示
        IntegralOnlineHelper.getInstance().integralEntranceJumpWebChatPath(new MVPModelCallbacks<List<IntegralJumpConfigEntity>>() {
            @Override
            public void onSuccess(final List<IntegralJumpConfigEntity> data) {
                // A reply can arrive after the screen has closed, so the views are left alone once
                // the activity is invalid.
                if (!CommonUtils2.isActivityInvalid(getActivity())) {
                    for (IntegralJumpConfigEntity activityInfo : data) {
                        // Each entry's activity type is passed through conversionData and matched
                        // against five names. "One" is matched but changes nothing, and any other
                        // name is ignored. If two entries map to the same name, the later one's
                        // title wins.
                        if ("One".equals(IntegralOnlineHelper.conversionData(activityInfo.getActivityType()))) {
                            // 保留字段
                        } else if ("Two".equals(IntegralOnlineHelper.conversionData(activityInfo.getActivityType()))) {
                            // 转盘
                            actionCjText.setText(activityInfo.getTitle());
                        } else if ("Three".equals(IntegralOnlineHelper.conversionData(activityInfo.getActivityType()))) {
                            // 简历
                            actionJlText.setText(activityInfo.getTitle());
                        } else if ("Four".equals(IntegralOnlineHelper.conversionData(activityInfo.getActivityType()))) {
                            // 好老师
                            actionTjText.setText(activityInfo.getTitle());
                        } else if ("Five".equals(IntegralOnlineHelper.conversionData(activityInfo.getActivityType()))) {
                            // 限时购买
                            swExchangeText.setText(activityInfo.getTitle());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }

    /**
     * Shows at most six textbooks and hides the section's title, list and 'more' link when there
     * are none. A null list leaves the section exactly as it was.
     */
    public void updateHotBooks(List<IntegralHotBooksEntity> data) {
        if (hotBooks != null) {
            hotBooks = null;
        }
        if (data != null) {
            // A list of 9 keeps items 0 to 5 and a list of 4 is kept whole. subList returns a view
            // backed by data, not a separate list.
            hotBooks = data.size() >= 6 ? data.subList(0, 6) : data;
            if (hotBooks != null && hotBooks.size() > 0){
                // 如果有数据
                hotBooksRecycler.setVisibility(View.VISIBLE);
                hotBooksTitle.setVisibility(View.VISIBLE);
                moreHotBooksText.setVisibility(View.VISIBLE);
            } else {
                hotBooksTitle.setVisibility(View.GONE);
                hotBooksRecycler.setVisibility(View.GONE);
                moreHotBooksText.setVisibility(View.GONE);
            }

            // Clearing before adding makes each call replace the shown books instead of adding to
            // them.
            hotBooksAdapter.clear();
            hotBooksAdapter.addData(hotBooks == null ? new ArrayList<IntegralHotBooksEntity>() : hotBooks);
            hotBooksAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        // Registers eight views with this fragment. Every id registered here has its own branch in
        // onClick, so a new clickable view needs both a line here and a branch there.
        BindingClickHelper.subscribeClicks(signExplainText, this);
        BindingClickHelper.subscribeClicks( tasksCenterText, this);
        BindingClickHelper.subscribeClicks(signButton, this);
        BindingClickHelper.subscribeClicks(moreHotBooksText, this);
        BindingClickHelper.subscribeClicks(actionCjLayout, this);
        BindingClickHelper.subscribeClicks(actionJlLayout, this);
        BindingClickHelper.subscribeClicks(actionJyLayout, this);
        BindingClickHelper.subscribeClicks(winIntegralIcon, this);
    }

    @Override
    public void initDataAfterView() {

        // The poster banner is loaded with position "0" and the ad position supplied by the
        // integral callback.
        invitePoster.loadPosters(String.valueOf(0), IntgHelper.getInstance().getIntgCallBack().getAdPosition());

        // Tapping a limited-buy item opens its detail page by activityId for the current user. The
        // cast expects the adapter to pass an IntegralBuyExecuteEntity, and a null entity is
        // ignored.
        buyAdapter = new LimitBuyAdapter(AppContext.getApplication(), new IntegralContract.UpdateCallback() {

                @Override
                public void onItemChanged(int position, Object entity) {
                    IntegralBuyExecuteEntity exchangeEntity = (IntegralBuyExecuteEntity) entity;
                    if (exchangeEntity == null) {
                        return;
                    }
                    IntegralFreeLoginHelper.jumpToIntegralLimitBuyDetails(getFragmentManager(), "entity", exchangeEntity.getActivityId() + "", UserInfoHelper.getUserId2() + "", "", 0, 0, "LimitBuy", false);
                }
            }

        );

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(AppContext.getApplication());
        // Horizontal lists with 15dp spacing between items. The same decoration is used for the
        // knowledge list below.
        swRecycler.addItemDecoration(new LinearSpacingItemDecoration(CommonUtils2.dpToPx(15), 0));
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        swRecycler.setLayoutManager(linearLayoutManager1);
        swRecycler.setAdapter(buyAdapter);

        // Knowledge and hot-book taps both open the exchange detail page by the item's id, told
        // apart only by the last argument, "Knowledge" or "HotBooks".
        knowledgeAdapter = new KnowledgeVipAdapter(AppContext.getApplication(), new IntegralContract.UpdateCallback() {

            @Override
            public void onItemChanged(int position, Object entity) {
                IntegralKnowledgeVip exchangeEntity = (IntegralKnowledgeVip) entity;
                if (exchangeEntity == null) {
                    return;
                }
                IntegralFreeLoginHelper.jumpToIntegralExchangeDetails(AppContext.getApplication(), "original", "", UserInfoHelper.getUserId2() + "", exchangeEntity.getId() + "", 0, 0, "Knowledge");
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppContext.getApplication());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        zsRecycler.addItemDecoration(new LinearSpacingItemDecoration(CommonUtils2.dpToPx(15), 0));
        // setHasFixedSize tells RecyclerView that content changes do not resize the list itself,
        // which lets it skip re-measuring on updates.
        zsRecycler.setHasFixedSize(true);
        zsRecycler.setLayoutManager(linearLayoutManager);
        zsRecycler.setAdapter(knowledgeAdapter);

        hotBooksAdapter = new HotBooksAdapter(AppContext.getApplication(), new IntegralContract.UpdateCallback() {

                    @Override
                    public void onItemChanged(int position, Object entity) {
                        IntegralHotBooksEntity exchangeEntity = (IntegralHotBooksEntity) entity;
                        if (exchangeEntity == null) {
                            return;
                        }
                        IntegralFreeLoginHelper.jumpToIntegralExchangeDetails(AppContext.getApplication(), "original", "", UserInfoHelper.getUserId2() + "", exchangeEntity.getId() + "", 0, 0, "HotBooks");
                    }
                }

        );
        // The three-column grid is matched by the 3 passed to ColumnOffsetDecoration and by the
        // three 83dp items in the spacing formula; change all three together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AppContext.getApplication(), 3);
        hotBooksRecycler.setLayoutManager(gridLayoutManager);
        // The space left after two 30dp side margins and three 83dp items is split into six gaps,
        // with integer division rounding down. With a 1080px screen, 30dp as 90px and 83dp as
        // 249px: 1080-180-747=153, and 153/6 gives 25.
        int spacing2 = (CommonUtils2.getScreenWidth(AppContext.getApplication(),false) - CommonUtils2.dpToPx(30f) * 2 - CommonUtils2.dpToPx(83) * 3) / (6);
        Log.e("积分", "屏幕宽" + CommonUtils2.getScreenWidth(AppContext.getApplication(),false) + "间隔:" + spacing2 + "单个宽:" + CommonUtils2.dpToPx(83));
        hotBooksRecycler.addItemDecoration(new ColumnOffsetDecoration(spacing2, 3));
        hotBooksRecycler.setHasFixedSize(true);
        hotBooksRecycler.setAdapter(hotBooksAdapter);
    }



    private void bindActionViews(View view) {
        actionCjLayout = (LinearLayout) view.findViewById(R.id.lin_action_cj);
        actionJlLayout = (LinearLayout) view.findViewById(R.id.lin_action_jl);
        actionJyLayout = (LinearLayout) view.findViewById(R.id.lin_action_jy);
        winIntegralIcon = (ImageView) view.findViewById(R.id.iv_action_winintg);
    }

    /**
     * Fills the three day lists in day order. updateSignDays relies on seven labels, six reward
     * texts and seven icons at these positions.
     */
    private void bindSignViews(View view) {
        signDaysText = (TextView) view.findViewById(R.id.tv_sign_days);
        integralNumView = (DancingNumberView) view.findViewById(R.id.tv_integral_num);
        signButton = (TextView) view.findViewById(R.id.tv_sign);
        signExplainText = (TextView) view.findViewById(R.id.tv_sign_explain);

        signDayTexts = new ArrayList<>();
        signDayTexts.add((TextView) view.findViewById(R.id.tv_sign_days_1));
        signDayTexts.add((TextView) view.findViewById(R.id.tv_sign_days_2));
        signDayTexts.add((TextView) view.findViewById(R.id.tv_sign_days_3));
        signDayTexts.add((TextView) view.findViewById(R.id.tv_sign_days_4));
        signDayTexts.add((TextView) view.findViewById(R.id.tv_sign_days_5));
        signDayTexts.add((TextView) view.findViewById(R.id.tv_sign_days_6));
        signDayTexts.add((TextView) view.findViewById(R.id.tv_sign_days_7));

        signIntegralTexts = new ArrayList<>();
        signIntegralTexts.add((TextView) view.findViewById(R.id.tv_sign_integral_1));
        signIntegralTexts.add((TextView) view.findViewById(R.id.tv_sign_integral_2));
        signIntegralTexts.add((TextView) view.findViewById(R.id.tv_sign_integral_3));
        signIntegralTexts.add((TextView) view.findViewById(R.id.tv_sign_integral_4));
        signIntegralTexts.add((TextView) view.findViewById(R.id.tv_sign_integral_5));
        signIntegralTexts.add((TextView) view.findViewById(R.id.tv_sign_integral_6));


        signDayIcons = new ArrayList<>();
        signDayIcons.add((ImageView) view.findViewById(R.id.iv_sign_day_1));
        signDayIcons.add((ImageView) view.findViewById(R.id.iv_sign_day_2));
        signDayIcons.add((ImageView) view.findViewById(R.id.iv_sign_day_3));
        signDayIcons.add((ImageView) view.findViewById(R.id.iv_sign_day_4));
        signDayIcons.add((ImageView) view.findViewById(R.id.iv_sign_day_5));
        signDayIcons.add((ImageView) view.findViewById(R.id.iv_sign_day_6));
        signDayIcons.add((ImageView) view.findViewById(R.id.iv_sign_day_7));
    }


    /**
     * 更新签到信息ui
     *
     * @param days  连续签到天数
     * @param state 签到状态
     * @param vIntg 积分值
     */
    private void updateSignUi(int days, int state, int vIntg) {
        // This returns when the fragment has no host activity or it is finishing, so a late sign
        // callback does not touch views that are being torn down.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Log.e("签到","获取积分信息数据成功-刷新UI");
        signDaysText.setText("连续签到 " + days + " 天");
        integralNumView.setText("" + vIntg);
        // Called for every sign-in callback. The streak, points and button label come from the
        // arguments, and the seven-day strip is redrawn to match the streak.
        integralNumView.dance();
        // 0.未签到 1.已签到未分享 2.已签到已分享
        if (state == 0) {
            signButton.setText("签到领积分");
            Log.e("签到","获取积分信息数据成功-未签到");
        } else if (state == 1) {
            signButton.setText("查看日签卡，分享还可赚积分");
            Log.e("签到","获取积分信息数据成功-已签到未分享+准备日签卡图片");
        } else if (state == 2) {
            signButton.setText("查看日签卡");
            Log.e("签到","获取积分信息数据成功-已签到已分享+准备日签卡图片");
        }
        updateSignDays(days);
    }

    /**
     * 七日签到ui
     *
     * @param days 连续签到天数，超过7按7计
     */
    private void updateSignDays(int days) {
        // 将1-7全部置为未签到状态
        for (int i = 0; i < 7; i++) {
            signDayTexts.get(i).setTextColor(CommonUtils2.getColorValue(R.color.cl_909399));
            // Day 7 has no reward text, so this branch avoids reading index 6 of
            // signIntegralTexts, which holds only six entries.
            if (i == 6) {
                signDayIcons.get(i).setImageResource(R.drawable.intg_center_icon_nosign_sun);
            } else {
                signIntegralTexts.get(i).setTextColor(getResources().getColor(R.color.cl_303133));
                signDayIcons.get(i).setImageResource(R.drawable.intg_center_icon_nosign_nor);
            }
        }
        // A streak of 0 leaves every day in the unsigned state. Negative values would do the same,
        // because the loop below would not run.
        if (days == 0) {
            return;
        }
        // Streaks over a week are capped, so 10 days lights all seven days, the same as 7.
        days = days > 7 ? 7 : days;
        for (int i = 0; i < days; i++) {
            signDayTexts.get(i).setTextColor(CommonUtils2.getColorValue(R.color.cl_ffffff));
            if (i == 6) {
                // On a full week the day-7 label text is cleared, so only the sun icon shows.
                signDayTexts.get(i).setText("");
                signDayIcons.get(i).setImageResource(R.drawable.intg_center_icon_sign_sun);
            } else {
                signIntegralTexts.get(i).setTextColor(getResources().getColor(R.color.intg_centernew_bg));
                signDayIcons.get(i).setImageResource(R.drawable.intg_center_icon_sign_nor);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * useReflex chooses which helper call fetches sign-in data; both callbacks forward their
     * values to updateSignUi, and errors are ignored. The buy and knowledge requests are sent on
     * both paths, after the sign-in request.
     */
    public void loadSignInfo(boolean useReflex) {
        // This uses the same guard as updateSignUi. Nothing is requested at all while there is no
        // host activity or it is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // 签到信息
        if(useReflex){
            // This path passes the activity's fragment manager as well as an inflater, unlike
            // signInfo below.
            IntegralAExportHelper.getInstance().reflex_integralSign(getLayoutInflater(), getActivity().getSupportFragmentManager(), new IntegralSignStateListener() {

                @Override
                public void signErroOrException(StateInfo code, String message) {

                }

                @Override
                public void signInfo(int continuedSignDays, int monthSignDays, int accumulativeIntegralNum, int mState) {
                    updateSignUi(continuedSignDays,monthSignDays,accumulativeIntegralNum);
                }
            });

        } else {
            IntegralAExportHelper.getInstance().signInfo(new IntegralSignStateListener() {

                @Override
                public void signErroOrException(StateInfo code, String message) {

                }

                @Override
                public void signInfo(int continuedSignDays, int monthSignDays, int accumulativeIntegralNum, int mState) {
                    updateSignUi(continuedSignDays,monthSignDays,accumulativeIntegralNum);
                }
            },getLayoutInflater());
        }
        presenter.loadBuyExecute();
        presenter.loadKnowledgeExecute();
    }


    /**
     * A null entity clears the knowledge list and hides its section, but leaves the hot-book
     * section as it was.
     */
    @Override
    public void showKnowledgeResult(IntegralKnowledgeExecuteEntity entity) {
        vipList.clear();
        if (entity != null) {
            updateHotBooks(entity.geteBook());
            // Discount items are added before VIP items, and that order is the order shown in the
            // list.
            if (entity.getDiscount() != null && entity.getDiscount().size() > 0) {
                vipList.addAll(entity.getDiscount());
            }
            if (entity.getVip() != null && entity.getVip().size() > 0) {
                vipList.addAll(entity.getVip());
            }
        }
        // The header and list are hidden together when both groups are empty or null.
        if (vipList.size() == 0) {
            zsExchangeText.setVisibility(View.GONE);
            zsRecycler.setVisibility(View.GONE);
        } else {
            zsExchangeText.setVisibility(View.VISIBLE);
            zsRecycler.setVisibility(View.VISIBLE);
        }
        knowledgeAdapter.clear();
        knowledgeAdapter.addData(vipList);
        knowledgeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBuyRecords(List<IntegralBuyExecuteEntity> result) {
        // A null result leaves the section and adapter unchanged, while an empty list hides the
        // section.
        if (result != null) {
            if (result.size() == 0) {
                swExchangeText.setVisibility(View.GONE);
                swRecycler.setVisibility(View.GONE);
            } else {
                swExchangeText.setVisibility(View.VISIBLE);
                swRecycler.setVisibility(View.VISIBLE);
            }
            buyAdapter.clear();
            buyAdapter.addData(result);
            buyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The dialog is created once and reused, so its message and tap-outside cancelling are set
     * only the first time.
     */
    public void showWait(){
        if(waitDialog == null){
            waitDialog = new ProgressDialog();
            waitDialog.setCancelOnTouchOutside(true);
            waitDialog.setMessage("加载中...");
        }
        waitDialog.show(getActivity().getSupportFragmentManager(),null);;
    }
    /**
     * Does nothing if showWait has never run.
     */
    public void hideWait(){
        if(waitDialog != null){
            waitDialog.dismiss();
        }
    }
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_more_rmjc) {
            IntegralFreeLoginHelper.jumpToIntegralExchangeEbooks(AppContext.getApplication(), StudyDataHelper.getSkuId2(AppContext.getApplication()) + "");

        } else if (i == R.id.tv_sign_explain) {
            IntegralFreeLoginHelper.jumpToSignExplain(AppContext.getApplication());

        } else if (i == R.id.tv_sign) {
            // The action follows the button's label, which is set in updateSignUi. If the label
            // still matches none of the three strings, for example before any sign-in data
            // arrives, the tap does nothing.
            if (signButton.getText().equals("签到领积分")) {
                // The wait dialog is shown before the request, and both callbacks dismiss it, so
                // it closes on success and on failure.
                showWait();
                IntegralAExportHelper.getInstance().reflex_integralSign(getLayoutInflater(), getActivity().getSupportFragmentManager(), new IntegralSignStateListener() {
                    @Override
                    public void signErroOrException(StateInfo code, String message) {
                        hideWait();
                    }

                    @Override
                    public void signInfo(int continuedSignDays, int monthSignDays, int accumulativeIntegralNum, int mState) {
                        hideWait();
                        updateSignUi(continuedSignDays,monthSignDays,accumulativeIntegralNum);
                    }

                });
            } else if(signButton.getText().equals("查看日签卡，分享还可赚积分") || signButton.getText().equals("查看日签卡")){
                // Shown when the user has already signed in, whether or not they shared. The root
                // layout's measured width is passed to the dialog.
                SignCardHelper signCardHelper = SignCardHelper.INSTANCE;
                signCardHelper.initSignView(getLayoutInflater());
                signCardHelper.showDaySignDialog(getActivity().getSupportFragmentManager(), rootLayout.getMeasuredWidth());
            }


        } else if (i == R.id.tv_tasks_center) {
            startActivity(new Intent(AppContext.getApplication(), IntegralTasksCenterActivity.class));
        } else if (i == R.id.lin_action_cj) {
            IntegralFreeLoginHelper.jumpToIntegralExchangeCJ(getFragmentManager(), UserInfoHelper.getUserId2() + "");
        } else if (i == R.id.lin_action_jl) {
            IntegralFreeLoginHelper.jumpToIntegralJL(getFragmentManager(), "resume", "", UserInfoHelper.getUserId2() + "", "", 0, 0, "");
        } else if (i == R.id.lin_action_jy) {
            IntegralFreeLoginHelper.jumpToIntegralJY(getFragmentManager(), "jobs", "", UserInfoHelper.getUserId2() + "", "", 0, 0, "");
        } else if (i == R.id.iv_action_winintg) {
            // Asks for confirmation before leaving the app. Confirming checks through ShareSDK
            // that a valid WeChat client is installed; if it is, the mini-program path is opened,
            // and otherwise a one-button notice is shown.
            TwoBtTitleDialog dialog = TwoBtTitleDialog.create(true, false, 17);
            dialog.setRightColor(getResources().getColor(R.color.intg_center_bg));
            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            dialog.setTitle("即将打开示例学院小程序")
                    .setActionLeft("取消")
                    .setActionRight("确定")
                    .setRightListener(new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The check runs when the user confirms, not when the dialog opens, so
                            // it sees the client state at the moment of the tap.
                            Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                            boolean active = wx.isClientValid();
                            if (!active) {
                                OneBtTitleDialog warningDialog = OneBtTitleDialog.newInstance(false, false, 17);
                                warningDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                    }
                                });
                                warningDialog
                                        .setTitleText("抱歉！您未安装微信" + System.getProperty("line.separator") + "无法打开小程序")
                                        .setActionText(getString(R.string.str_duia_d_dialog_sure))
                                        .show(getActivity().getSupportFragmentManager(), null);
                            } else {
                                IntegralFreeLoginHelper.jumpDuiaPKProgram(AppContext.getApplication(), "/pk/index/index?goHomg=1");
                            }
                        }
                    }).show(getActivity().getSupportFragmentManager(), null);
        }
    }




}
