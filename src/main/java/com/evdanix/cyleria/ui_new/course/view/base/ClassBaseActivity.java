/*
 * Base screen for course pages that wires a CoursePresenter to the chapter, interview and loading
 * callbacks. initDataBeforeView takes the class from the scheme bundle or the intent and creates
 * the presenter, while initListener reads optional learn parameters. getEffectiveClassId combines
 * both to choose the class id that each presenter request here uses. Chapters arrive through
 * showChapters and are posted as a sticky refresh event in onChaptersLoaded, and a network error
 * offers a retry that reloads chapters.
 */
package com.evdanix.cyleria.ui_new.course.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.ClassInterViewBean;
import com.evdanix.cyleria.entity.LearnParamBean;
import com.evdanix.cyleria.event.ChapterRefreshEvent;
import com.evdanix.cyleria.hepler.TormeVelHelper;
import com.evdanix.cyleria.hepler.CourseRecordHelper;
import com.evdanix.cyleria.hepler.SharePreHelper;
import com.evdanix.cyleria.ui.addofflinecache.view.AddOfflineCacheActivity;
import com.evdanix.cyleria.ui_new.course.presenter.CoursePresenter;
import com.evdanix.cyleria.ui_new.course.view.appointment.AppointmentView;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.facade.UserInfoHelper;

public class ClassBaseActivity extends DActivity implements ReloadCallback, ClassBaseInteraction, ClassBaseView, AppointmentView {
    /**
     * Values passed to setLoadingLayoutState: showProgress uses 0, hideProgress uses STATE_CONTENT
     * and showEmpty uses STATE_EMPTY.
     */
    public static final int STATE_CONTENT = 1;
    public static final int STATE_EMPTY = 2;
    /**
     * Set by showChapters and read by onChaptersLoaded when it builds the refresh event.
     */
    public List<ChapterBean> chapters;
    protected ClassListBean classBean;
    protected CoursePresenter presenter;
    protected int darkColor, lightColor;
    /**
     * Assigned only in initListener from the "learnParamBean" extra; while it is null, class ids
     * come from classBean and the audit id is sent as 0.
     */
    LearnParamBean learnParam;

    @Override
    public void showNetworkError() {
        try {
            loading_layout.showError(R.drawable.ai_v510_ic_def_nonet, "网络连接失败，点击重新加载", "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry goes through onResumeRefresh, so it reloads the chapters.
                    ClassBaseActivity.this.RequestInterfaceAgain();
                }
            });

        } catch (Exception e) {
        }
    }

    @Override
    public void onScrollFraction(float f) {

    }

    @Override
    public void RequestInterfaceAgain() {
        onResumeRefresh();
    }

    @Override
    public void onReload() {
        // When the pay terms dialog is shown, the offline cache screen is not opened.
        if (TormeVelHelper.showPayTermsStatusDialog(this, classBean)) return;
        if (NetworkUtils2.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, AddOfflineCacheActivity.class);
            // The learn parameters are passed on unchanged from this screen's own intent.
            intent.putExtra("learnParamBean", getIntent().getSerializableExtra("learnParamBean"));
            startActivity(intent);
        } else {
            ToastUtils2.showShortText("网络连接异常，请检查您的网络");
        }
    }

    @Override
    public void onChaptersLoaded() {
        if (presenter != null) {
            // Downloaded texts are looked up with the same effective class id that the chapters
            // were loaded for.
            Map<Long, TextDownBean> textDownHashMap = presenter.getDownloadedTexts(getEffectiveClassId());
            // Posted sticky with a fixed 0, the audit class id (0 without learn parameters) and
            // the result of deepCopyList on the current chapters.
            EventBusHelper.postSticky(new ChapterRefreshEvent(textDownHashMap, 0, learnParam != null ? learnParam.getAuditClassId() : 0, CommonUtils2.deepCopyList(chapters)));
        }
    }

    @Override
    public void showAppointmentState(ClassInterViewBean classInterViewBean) {

    }

    @Override
    public void showChapters(List<ChapterBean> chapters, int count) {
        // Keeps the list reference; count is not stored.
        this.chapters = chapters;
    }

    @Override
    public void showFirstGuide() {
        if (presenter != null && classBean != null) {
            // Runs only once both presenter and classBean are set, so a missing class makes this a
            // no-op.
            presenter.loadClassInterview(getEffectiveClassId(), (int) UserInfoHelper.getUserId2());
        }
    }

    @Override
    public void showLivingRedDialog(ArrayList<String> list) {

    }


    @Override
    public void onResumeRefresh() {
        if (presenter != null) {
            // classBean must already be set here, since its student and sku ids are read without a
            // check; the fixed 1 is passed through as given.
            presenter.loadChapters((int) UserInfoHelper.getUserId2(), getEffectiveClassId(), classBean.getClassStudentId(), (int) UserInfoHelper.getStudentId2(), learnParam != null ? learnParam.getAuditClassId() : 0, 1, classBean.getSkuId());
        }
    }

    @Override
    public void findView(View view, Bundle bundle) {

    }

    @Override
    public int getCreateViewLayoutId() {
        return 0;
    }

    @Override
    public void hideProgress() {
        setLoadingLayoutState(STATE_CONTENT);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        Bundle scheme = getIntent().getBundleExtra("scheme");
        // A scheme bundle, when present, wins even if it holds no classBean, in which case
        // classBean becomes null.
        classBean = scheme != null ? scheme.getParcelable("classBean") : getIntent().getParcelableExtra("classBean");
        // This activity is passed as both views the presenter reports to.
        presenter = new CoursePresenter(this, this);
        darkColor = ContextCompat.getColor(this, R.color.cl_13110f);
        lightColor = ContextCompat.getColor(this, R.color.cl_ffffff);
        TormeVelFrameHelper.getInstance().initAudioPlayer();
    }

    @Override
    protected void initImmersionBar() {
        // The status bar uses the dark colour and content fits system windows; navigation bar
        // styling is off and the screen is not full screen.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.cl_13110f).navigationBarEnable(false).fullScreen(false).init();
    }

    @Override
    public void initListener() {
        learnParam = (LearnParamBean) getIntent().getSerializableExtra("learnParamBean");

    }

    @Override
    public void initView(View view, Bundle bundle) {

    }

    // audit class id takes precedence over the regular class id
    protected int getEffectiveClassId() {
        // With learn parameters, an audit id of 0 falls back to their class id, so audit 0 with
        // class 42 gives 42 and audit 7 gives 7. Without them, classBean must be non-null.
        if (this.learnParam != null) {
            if (learnParam.getAuditClassId() == 0) {
                return learnParam.getClassId();
            }
            return learnParam.getAuditClassId();
        }
        return classBean.getClassId();
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CourseRecordHelper.getInstance().destoryListener();
        // presenter is created in initDataBeforeView, so that step must have run before the screen
        // is destroyed.
        presenter.detachViews();
        // Stores true in the class-show-dialog preference each time this screen is destroyed.
        SharePreHelper.setClassShowDialogHomeDimension(true);
    }

    @Override
    public void showEmpty() {
        setLoadingLayoutState(STATE_EMPTY);
    }

    @Override
    public void showProgress() {
        setLoadingLayoutState(0);
    }
}
