/*
 * Builds the scrolling top menu of a special class's course page and drives it from presenter
 * results. initDataBeforeView creates the CoursePresenter, and initDataAfterView asks it for
 * mock-exam access and class short info. The presenter answers through the SpecialCourseView
 * callbacks. onClassInfoLoaded stores classInfo, sizes the toolbar for the share-lock state, then
 * loads the pro-up params, either directly or after the host's home dialog. onProUpParamLoaded
 * decides whether the privilege entry shows and which binding dialog pops up. Menu clicks are
 * routed by the title string stored as each item's tag, and a needRefresh flag set by the dialogs
 * makes onResume reload the params.
 */
package com.evdanix.cyleria.ui_new.course.view.special;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.dialog.ClassExpireDateDialog;
import com.evdanix.cyleria.dialog.ShareLockDialog;
import com.evdanix.cyleria.dialog.SpecialClassBindWeChatDialog;
import com.evdanix.cyleria.dialog.SpecialClassBoundWeChatDialog;
import com.evdanix.cyleria.entity.ClassShortInfo;
import com.evdanix.cyleria.entity.ProUpParamBean;
import com.evdanix.cyleria.entity.ShareLockEntity;
import com.evdanix.cyleria.entity.UserReceiveTokenEntity;
import com.evdanix.cyleria.event.HandleDownShowEvent;
import com.evdanix.cyleria.event.ShareSaleLockEvent;
import com.evdanix.cyleria.event.ShareSaleLockViewEvent;
import com.evdanix.cyleria.hepler.SharePreHelper;
import com.evdanix.cyleria.hepler.UrlHostHelper;
import com.evdanix.cyleria.ui.textdown.ui.TextbookActivity;
import com.evdanix.cyleria.ui_new.course.presenter.CoursePresenter;
import com.evdanix.cyleria.ui_new.course.view.base.ClassBaseFragment;
import com.evdanix.cyleria.ui_new.course.view.other.OnActionCallback;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.TeacherInfoBean;
import app.facade.UserInfoHelper;
import com.evdanix.tool_core.helper.AnalyticsEvents;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级主页-特质班课程
 */
public class SpecialCourseFragment extends ClassBaseFragment implements SpecialCourseView {

    /**
     * Set in onAttach from the hosting activity; every use below checks it for null first.
     */
    private SpecialCourseHost hostInteraction;
    private LinearLayout topScrollLayout; //顶部滚动布局
    private View topView;
    HorizontalScrollView topScrollView;
    private View shareLockView;
    /**
     * Set only by onClassInfoLoaded; showClassExpireDialog and setAppBarOffset treat null as not
     * loaded yet.
     */
    ClassShortInfo classInfo; //班级信息

    /**
     * Set by onShareTokenLoaded after updateShareLockView requests it. While null, the share-sale
     * event is ignored and the textbook intent carries no share-lock extra.
     */
    UserReceiveTokenEntity receiveTokenEntity; //分享特权token 购买入口

    /**
     * Last params from onProUpParamLoaded; a click on the privilege entry does nothing until this
     * is set.
     */
    ProUpParamBean proUpParam;

    /**
     * Both dialogs are created on first use and the same instance is shown again on later calls.
     */
    SpecialClassBindWeChatDialog bindWeChatDialog; //未绑定微信的弹窗
    SpecialClassBoundWeChatDialog boundWeChatDialog; //已绑定微信的弹窗

    /**
     * Selects the dialogs' animation style; setMockEntryVisible resets it on each call and sets it
     * only when the mock entry is shown.
     */
    boolean isAltAnimStyle = false; //是否使用了新的动画效果

    /**
     * Built on the first applyOffset call that finds view_top and then reused, so it stays bound
     * to the views found that first time.
     */
    private ExpectAnim expectAnim;

    /**
     * Set by the dialogs' success callbacks through setNeedRefresh and cleared in
     * onProUpParamLoaded.
     */
    private boolean needRefresh = false; //是否需要 针对 微信公众号绑定和解绑 页面刷新 bindWeChatDialog boundWeChatDialog

    protected CoursePresenter presenter;

    @Override
    protected int getFragmentType() {
        return 1;
    }

    @Override
    protected View getTopView() {
        // Inflated without a parent; initTopScroll fills the menu before the view is returned.
        View topLayoutView = LayoutInflater.from(activity).inflate(R.layout.ai_special_course_layout, null);

        initTopScroll(topLayoutView);
        return topLayoutView;
    }

    @Override
    public void initDataAfterView() {
        super.initDataAfterView();
        // The presenter is created in initDataBeforeView, so that method must have run before this
        // one.
        presenter.loadMockExam(classBean.getClassId(),classBean.getSkuId(),UserInfoHelper.getUserId2());
        loadData();
    }

    @Override
    public void initDataBeforeView() {
        super.initDataBeforeView();
        presenter = new CoursePresenter(this);
    }

    //恢复 针对 微信公众号绑定和解绑 页面
    private static void setNeedRefresh(SpecialCourseFragment fragment,boolean needRefresh){
        // Static so the anonymous dialog callbacks can flag the enclosing fragment; the reload
        // itself happens later in onResume.
        fragment.needRefresh = needRefresh;
    }

    /*显示两侧特质班logo*/
    private void showTopBars() {
        // These two side views are also faded out by applyOffset as the header collapses.
        leftSpecialView.setVisibility(View.VISIBLE);
        rightSpecialView.setVisibility(View.VISIBLE);
    }

    //显示分享购买控件的逻辑
    private void updateShareLockView(ClassShortInfo info) {
        if (info != null) {
            // Only class course type 8 changes anything here; for other types the toolbar height
            // and share views are left as they are.
            if (info.getClassCourseType() == 8) {
                if (hostInteraction != null) {
                    hostInteraction.setCourseType(8);
                }

                // A userShare of 0 gives the 106dp toolbar with the share-lock views and requests
                // the receive token, whose reply lands in onShareTokenLoaded. Any other value
                // shrinks the toolbar to 46dp and hides both views.
                if (info.getUserShare() == 0) {
                    //pri班，无论是否显示购买入口，toolbar相应变化。(解锁状态toolbar恢复原尺寸)
                    toolbar.getLayoutParams().height = CommonUtils2.dpToPx(106.0F);
                    shareLockView.setVisibility(View.VISIBLE);
                    shareTopLayout.setVisibility(View.VISIBLE);
                    presenter.loadReceiveToken(classBean.getClassStudentId(), (int) UserInfoHelper.getUserId2());
                } else {
                    toolbar.getLayoutParams().height = CommonUtils2.dpToPx(46.0F);
                    shareLockView.setVisibility(View.GONE);
                    shareTopLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 初始化顶部滚动菜单
     * 将每个项目绑定相应的事件
     */
    private void initTopScroll(View view) {

        topScrollLayout = view.findViewById(R.id.ll_top_scroll_layout);
        topView = view.findViewById(R.id.view_top);
        shareLockView = view.findViewById(R.id.view_share_lock);
        topScrollView = view.findViewById(R.id.hsv_layout);

        // Order matters: the mock-exam and privilege items must stay at indices 0 and 1, because
        // they are hidden by position after the loop.
        List<TopMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new TopMenuItem("模考入口", R.drawable.ai_special_course_mkds));
        menuItems.add(new TopMenuItem("专属特权", R.drawable.ai_exclusive_privilege));
        menuItems.add(new TopMenuItem("班级信息", R.drawable.ai_special_course_bjxx));
        menuItems.add(new TopMenuItem("投诉建议", R.drawable.ai_special_course_tsjy));
        menuItems.add(new TopMenuItem("电子教材", R.drawable.ai_special_course_dzjc));
        menuItems.add(new TopMenuItem("课程评价", R.drawable.ai_special_course_kepj));

        // The points item is added only for skus that have it, and it is then the last menu item.
        if (TormeVelFrameHelper.getInstance().isSkuHasJF(classBean.getSkuId())) {
            menuItems.add(new TopMenuItem("积分中心", R.drawable.ai_special_course_jfzx));
        }

        // About four and a half items fit on screen. Example: a 1080px screen at density 3 gives
        // (1080 - 75) * 2 / 9 = 223px per item after integer division.
        int itemWidth = (CommonUtils2.getRealWidth() - CommonUtils2.dpToPx(25.0F)) * 2 / 9;

        for (int i = 0; i < menuItems.size(); i++) {
            TopMenuItem menuItem = menuItems.get(i);

            View childView = LayoutInflater.from(activity).inflate(R.layout.ai_special_top_item_layout, null);
            ImageView imageView = childView.findViewById(R.id.iv_top_item);
            TextView textView = childView.findViewById(R.id.tv_top_item);
            imageView.setImageResource(menuItem.getIconRes());
            textView.setText(menuItem.getTitle());
            // The title doubles as the tag that onClick and both visibility setters compare
            // against, so a renamed title must be changed in those string checks too.
            childView.setTag(menuItem.getTitle());

            // Clicks are delivered to this fragment's onClick.
            BindingClickHelper.subscribeClicks(childView, this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Only the final menu item gets the 25dp right margin; the untagged spacer view
            // follows it.
            if (i == menuItems.size() - 1) {
                params.rightMargin = CommonUtils2.dpToPx(25.0F);
            }
            params.width = itemWidth;
            topScrollLayout.addView(childView, params);
        }

        //最后添加一个空白view，方便控制最后一个item右侧间距
        View view1 = new View(activity);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params1.width = CommonUtils2.dpToPx(25.0F);
        topScrollLayout.addView(view1, params1);

        //一开始隐藏 模考、专属特权的入口，需要后台控制
        topScrollLayout.getChildAt(0).setVisibility(View.GONE);
        // The privilege item at index 1 becomes visible again only through
        // setExclusivePrivilegeVisibility, called from onProUpParamLoaded.
        topScrollLayout.getChildAt(1).setVisibility(View.GONE);

        //显示顶部bar
        showTopBars();

    }

    /*设置 专属特权 是否隐藏 gone为隐藏，visible为显示*/
    private void setExclusivePrivilegeVisibility(int visibility) {
        if (topScrollLayout != null) {
            View view = null;
            // The search is by tag rather than position; if no child carries the title, visibility
            // is left unchanged.
            for (int i = 0; i < topScrollLayout.getChildCount(); i++) {
                if ("专属特权".equals((String) topScrollLayout.getChildAt(i).getTag())) {
                    view = topScrollLayout.getChildAt(i);
                }
            }
            if (view == null) {
                return;
            }

            view.setVisibility(visibility);
        }
    }

    private void showBindWeChatDialog() {
        // Resets the menu to its start before the dialog opens.
        topScrollView.scrollTo(0, 0);

        if (bindWeChatDialog == null) {
            bindWeChatDialog = SpecialClassBindWeChatDialog.newInstance();
        }
        // The alternative style is used only after setMockEntryVisible has shown the mock entry.
        if (isAltAnimStyle) {
            bindWeChatDialog.setAnimStyle(R.style.exclusive_privilege_anim_style2);
        } else {
            bindWeChatDialog.setAnimStyle(R.style.exclusive_privilege_anim_style);
        }
        //绑定微信成功进行情况刷新
        bindWeChatDialog.setData(new SpecialClassBindWeChatDialog.BindCallback() {
            @Override
            public void onSuccess() {
                // Only flags a refresh; the params are requested again when the fragment resumes.
                setNeedRefresh(SpecialCourseFragment.this,true);
            }
        }, ((TeacherInfoBean) classBean.getTeacherInfo().get(0)).getTeacherPicUrl());
        // The teacher picture passed above is read from index 0, so the class must have at least
        // one teacher entry.
        bindWeChatDialog.show(getChildFragmentManager(), "");
    }

    private void showBoundWeChatDialog() {

        topScrollView.scrollTo(0, 0);

        if (boundWeChatDialog == null) {
            boundWeChatDialog = SpecialClassBoundWeChatDialog.newInstance();
        }
        if (isAltAnimStyle) {
            boundWeChatDialog.setAnimStyle(R.style.exclusive_privilege_anim_style2);
        } else {
            boundWeChatDialog.setAnimStyle(R.style.exclusive_privilege_anim_style);
        }
        //解绑微信成功进行情况刷新
        boundWeChatDialog.setData(new SpecialClassBindWeChatDialog.BindCallback() {
            @Override
            public void onSuccess() {
                // Same deferred refresh as the bind dialog, here after unbinding.
                setNeedRefresh(SpecialCourseFragment.this,true);
            }
        }, ((TeacherInfoBean) classBean.getTeacherInfo().get(0)).getTeacherPicUrl());
        boundWeChatDialog.show(getChildFragmentManager(), "");
    }

    /*班级过期时间*/
    private void showClassExpireDialog() {
        //是否是直播班且直播课程结束
        boolean isLiveAndFinished = false;
        // With an all-course status of 2, any class type other than 6 counts as finished live,
        // which drops the live end-date line.
        if (classBean.getHasAllCourseStatus() == 2) {
            isLiveAndFinished = classBean.getType() != 6;
        }

        //班级有效期
        String classEndDate = "";
        // classInfo is set by onClassInfoLoaded; until class info arrives nothing is shown.
        if (classInfo == null) {
            // Returns before any dialog is built, so a click before class info arrives shows
            // nothing.
            return;
        }
        // A classEnd of 0 or less also leaves the live line empty.
        if (!isLiveAndFinished && classInfo.getClassEnd() > 0) {
            classEndDate = "直播课至" + DateUtils.formatDate(classInfo.getClassEnd()) + "结课";
        }
        String expireDateString = "服务期至" + DateUtils.formatDate(classInfo.getClassStopTime());
        // An allowGua of 1 appends the extension deadline to the service-period text.
        if (classInfo.getAllowGua() == 1) {
            expireDateString = expireDateString + ",到期符合条件可逐年延期至" + DateUtils.formatDate(classInfo.getDeadLine());
        }

        //班级信息
        String classInfo_ = classInfo.getClassTypeTitle() + "-" + classInfo.getClassNo();
        ClassExpireDateDialog dialog = ClassExpireDateDialog.newInstance();
        // The first text may be empty; the third is the class type title and number joined by a
        // dash, e.g. "Title-12".
        dialog.setExpireTexts(classEndDate, expireDateString, classInfo_);
        dialog.show(getChildFragmentManager(), "");

    }

    @Override
    public void setMockEntryVisible(boolean isVisible) {
        //默认是 不是新的动画了
        isAltAnimStyle = false;
        if (topScrollLayout != null) {
            View view = null;
            for (int i = 0; i < topScrollLayout.getChildCount(); i++) {
                if ("模考入口".equals((String) topScrollLayout.getChildAt(i).getTag())) {
                    view = topScrollLayout.getChildAt(i);
                }
            }
            if (view == null){
                return;
            }

            // Hiding keeps the default style; showing switches both dialogs to the alternative
            // animation.
            if (!isVisible) {
                view.setVisibility(View.GONE);
            } else {
                //如果有权限，那么就是显示，并且使用的是全新的动画
                view.setVisibility(View.VISIBLE);
                isAltAnimStyle = true;
            }


        }
    }

    private void handleProUpParam(ProUpParamBean proUpParam) {
        // The already-bound dialog takes priority over the bind dialog; if both values are blank
        // the click does nothing.
        if (CommonUtils2.isNotBlank(proUpParam.getOpenProPu())) {
            showBoundWeChatDialog();
        } else if (CommonUtils2.isNotBlank(proUpParam.getNoOpenProPu())) {
            showBindWeChatDialog();
        }
    }

    //如果返回的学习二维码的不为null，那么进入判断流程，否则就请求一次数据
    private void showStudyDialog() {
        //三次显示限制
        if (SharePreHelper.getClassShowDialog(classBean.getClassStudentId()) < 3
                && hostInteraction != null
                && SharePreHelper.getClassShowDialogHomeDimension()) {
            // The params are requested only once the host's dialog calls onAction.
            hostInteraction.showHomeDialog(new OnActionCallback() {
                @Override
                public void onAction() {
                    presenter.loadProUpParam();
                }
            });

            // Counts this showing for the class and clears the home flag, so the dialog does not
            // return until that flag is set true again.
            SharePreHelper.setClassShowDialog(classBean.getClassStudentId());
            SharePreHelper.setClassShowDialogHomeDimension(false);

        } else {
            // When the count reaches 3, the flag is off or there is no host, the params load
            // immediately.
            presenter.loadProUpParam();
        }
    }

    private void openComplaint() {
        // Without a network the complaint page is not opened; a short toast is shown instead.
        if (NetworkUtils2.isNetworkAvailable(activity)) {
            UrlHostHelper.jumpToComplaint(activity, classBean.getClassId() + "");
        } else {
            ToastUtils2.showShortText("网络连接异常，请检查您的网络");
        }
    }

    private void openEvaluation() {

        UrlHostHelper.jumpToPingjia(activity,
                String.valueOf(classBean.getClassTypeId()),
                String.valueOf(classBean.getClassId()),
                String.valueOf(classBean.getClassStudentId()));
    }

    private void openTextbook() {
        // Nothing happens when skuId is 0.
        if (classBean != null && classBean.getSkuId() != 0) {
            AnalyticsEvents.classHomeTextbook(TormeVelFrameHelper.getInstance().getSkuNameById(classBean.getSkuId()));

            Intent intent = new Intent(activity, TextbookActivity.class);
            intent.putExtra("skuId", String.valueOf(classBean.getSkuId()));
            intent.putExtra("classTypeId", String.valueOf(classBean.getClassTypeId()));
            intent.putExtra("classId", classBean.getClassId());
            intent.putExtra("classNo", classBean.getClassNo());
            intent.putExtra("coverUrl", classBean.getClassTypeCoverAppUrl() + "");
            intent.putExtra("title", classBean.getClassTypeTitle() + "");
            intent.putExtra("vipStatus", UserInfoHelper.isSkuVip2(classBean.getSkuId()));
            // The share-lock extra is added only once the receive token has loaded; its userShare
            // comes from classInfo.
            if (receiveTokenEntity != null) {
                ShareLockEntity lockEntity = new ShareLockEntity();
                lockEntity.setClassCourseType(classBean.getCourseType());
                lockEntity.setComId(receiveTokenEntity.getComId());
                lockEntity.setPrice(receiveTokenEntity.getPrice());
                lockEntity.setShareToken(receiveTokenEntity.getShareToken());
                lockEntity.setUserShare(classInfo.getUserShare());
                lockEntity.setUserId((int) UserInfoHelper.getUserId2());
                lockEntity.setAdminId(receiveTokenEntity.getAdminId());
                intent.putExtra("shareLock", lockEntity);
            }
            startActivity(intent);
        }
    }

    private void openMockExam() {
        // The scheme intent carries the class and sku ids that the mock-exam screen needs.
        Intent intent = SchemeHelper.createSchemeIntent(61576, null);
        intent.putExtra("classId", classBean.getClassId());
        intent.putExtra("skuId", classBean.getSkuId());
        startActivity(intent);
    }

    @Override
    public void loadData() {
        // The reply arrives in onClassInfoLoaded.
        presenter.loadClassShortInfo((int) UserInfoHelper.getUserId2(), UserInfoHelper.getStudentId2(), classBean);
    }

    //背景色随滑动比例渐变，并同步顶部控件的动画进度
    @Override
    public void applyOffset(float fraction, View view) {
        if (view != null) {
            ArgbEvaluator argbEvaluator = new ArgbEvaluator();
            // A fraction of 0 gives darkColor with the top views fully opaque; 1 gives lightColor
            // with them transparent; 0.5 blends halfway.
            int color = (Integer) argbEvaluator.evaluate(fraction, darkColor, lightColor);
            view.setBackgroundColor(color);
            if (view.findViewById(R.id.view_top) != null) {
                if (expectAnim == null) {
                    expectAnim = new ExpectAnim()
                            .expect(view.findViewById(R.id.view_top))
                            .toBe(Expectations.alpha(1.0F),
                                    Expectations.alpha(0.0F))
                            .expect(leftSpecialView)
                            .toBe(Expectations.alpha(1.0F),
                                    Expectations.alpha(0.0F))
                            .expect(rightSpecialView)
                            .toBe(Expectations.alpha(1.0F),
                                    Expectations.alpha(0.0F))
                            .toAnimation();
                }
                // Drives all three alpha animations to the same progress as the background blend.
                expectAnim.setPercent(fraction);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareSaleLock(ShareSaleLockEvent shareSaleLockEvent) {
        // Runs on the main thread and ignores the event until the share token has loaded.
        if (shareSaleLockEvent != null && receiveTokenEntity != null) {
            ShareLockDialog.newInstance().setData(activity,
                    classBean.getSkuId(),
                    ImageUrlUtils.encodeUrl(classBean.getClassTypeCoverAppUrl()),
                    receiveTokenEntity.getPrice(),
                    receiveTokenEntity.getShareToken(),
                    receiveTokenEntity.getComId() + "").
                    show(getFragmentManager(), null);
        }
    }

    @Override
    protected void onOffsetFraction(float offsetFraction) {

    }

    @Override
    public void onProUpParamLoaded(ProUpParamBean proUpParamBean) {
        // Any pending refresh is satisfied by this reply, so onResume will not request again.
        this.needRefresh = false;

        this.proUpParam = proUpParamBean;
        // If both values are blank nothing changes, and the privilege entry keeps whatever
        // visibility it already had.
        if (CommonUtils2.isNotBlank(proUpParamBean.getOpenProPu())) {
            // A value of "1" records the flag in the shared helper and opens the already-bound
            // dialog at once.
            if (proUpParamBean.getOpenProPu().equals("1")) {
                //说明微信已经绑定对应的账号了,一定要显示
                TormeVelFrameHelper.getInstance().setHasSepecialExit(true);
                //还要自动弹出
                showBoundWeChatDialog();
            } else {
                //只要上次有一次开启就去显示
                if (!TormeVelFrameHelper.getInstance().isHasSepecialExit()) {
                    // Another non-blank value hides the entry unless an earlier "1" reply set the
                    // helper flag.
                    setExclusivePrivilegeVisibility(View.GONE);
                    return;
                }
            }
            setExclusivePrivilegeVisibility(View.VISIBLE);
        } else if (CommonUtils2.isNotBlank(proUpParamBean.getNoOpenProPu())) {
            // Any non-blank not-open value shows the entry; only "1" also opens the bind dialog
            // automatically.
            setExclusivePrivilegeVisibility(View.VISIBLE);
            //未打开公众号
            if (proUpParamBean.getNoOpenProPu().equals("1")) {
                //自动显示去绑定的弹窗
                showBindWeChatDialog();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        String title = (String) view.getTag();
        // Untagged views stop here once the base class has handled them.
        if (title == null) {
            return;
        }


        if (title.equals("专属特权")) {
            if (proUpParam != null) {
                handleProUpParam(proUpParam);
            }
        } else if (title.equals("班级信息")) {
            showClassExpireDialog();
        } else if (title.equals("电子教材")) {
            openTextbook();
        } else if (title.equals("课程评价")) {
            openEvaluation();
        } else if (title.equals("投诉建议")) {
            openComplaint();
        } else if (title.equals("模考入口")) {
            openMockExam();
        } else if (title.equals("积分中心")){
            TormeVelFrameHelper.getInstance().jumpIntegralHomeAction();
        }

    }

    /*前往绑定和解绑页面返回后，需要刷新*/
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a binding dialog reported success; the reply clears the flag again.
        if (this.needRefresh) {
            if (presenter != null) {
                presenter.loadProUpParam();
            }
        }
    }

    @Override
    protected int getCollapseDistance() {
        // The header collapses over 100dp of scroll.
        return CommonUtils2.dpToPx(100.0F);
    }

    @Override
    public void onClassInfoLoaded(ClassShortInfo info) {
        // Stored first so the later steps and the menu actions see the new info.
        classInfo = info;
        if (hostInteraction != null) {
            hostInteraction.onClassInfoChanged(info);
        }
        // 分享有礼布局显示逻辑
        updateShareLockView(info);
        // Posted as a sticky event for the share-sale lock view.
        EventBusHelper.postSticky(new ShareSaleLockViewEvent(info));

        //有学习二维码时优先走扫码弹窗流程，否则直接加载状态
        if (classInfo != null && CommonUtils2.isNotBlank(classInfo.getStudyQrImgs())) {
            showStudyDialog();
        } else {
            presenter.loadProUpParam();
        }
        // Posted last, after the params request or the home dialog has been started.
        EventBusHelper.postSticky(new HandleDownShowEvent());
    }

    @Override
    public void setAppBarOffset(boolean smoothScroll) {
        //特质班p2p未购买支付状态，appbar需移动shareLockView的高度
        if (classInfo != null && classInfo.getClassCourseType() == 8 && classInfo.getUserShare() == 0) {
            // Same share-lock condition as updateShareLockView. Smooth scroll sets offset 0;
            // otherwise, e.g. a 900px app bar at density 3 gets -(900 - 318) = -582, leaving 106dp
            // visible.
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) topAppBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(smoothScroll ? 0 : -(topAppBarLayout.getHeight() - CommonUtils2.dpToPx(106.0F)));
            }
        } else {
            super.setAppBarOffset(smoothScroll);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other activity makes attachment fail with IllegalArgumentException.
        if (activity instanceof SpecialCourseHost) {
            hostInteraction = (SpecialCourseHost) activity;
        } else {
            throw new IllegalArgumentException("activity must implements specialInteraction");
        }
    }

    @Override
    public void onShareTokenLoaded(UserReceiveTokenEntity userReceiveTokenEntity) {
        // Used later by the share-sale event handler and by openTextbook.
        this.receiveTokenEntity = userReceiveTokenEntity;
    }

    /**
     * Title and icon pair for one menu entry; getTitle returns an empty string instead of null.
     */
    private class TopMenuItem {
        /**
         * 菜单图标
         */
        private int iconRes;

        private String title;

        public TopMenuItem(String title, int icon) {
            this.iconRes = icon;
            this.title = title;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
