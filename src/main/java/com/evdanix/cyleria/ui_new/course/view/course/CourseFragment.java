/*
 * Builds the course fragment's collapsible header. getTopView inflates a progress layout and binds
 * it, initTopView asks the presenter for a learn report at most once per two seconds, and
 * showLearnReport fills in the teacher, class and own progress numbers. The base class supplies a
 * scroll fraction and the header view to applyOffset, which blends the header background and fades
 * the progress block and tip icon. A tap on the progress block opens LearnReportActivity with the
 * class and the latest report.
 */
package com.evdanix.cyleria.ui_new.course.view.course;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.ClassLearnReportBean;
import com.evdanix.cyleria.ui_new.course.presenter.CoursePresenter;
import com.evdanix.cyleria.ui_new.course.view.base.ClassBaseFragment;
import com.evdanix.cyleria.ui_new.report.view.LearnReportActivity;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CourseFragment extends ClassBaseFragment implements CourseLearnReportView {
    /**
     * Created in initDataBeforeView; until then initTopView does nothing.
     */
    private CoursePresenter presenter;

    /**
     * 顶部内容部分
     */
    private RelativeLayout topContentLayout;

    /**
     * 学习进度
     */
    private LinearLayout studyProgressLayout;

    /**
     * 属性动画
     */
    private ExpectAnim expectAnim;

    /**
     * 学习报告
     */
    private ClassLearnReportBean learnReportBean;

    /**
     * 防止短时间内重复请求学习报告
     */
    Disposable refreshDisposable;

    @Override
    protected View getTopView() {
        // Inflated with a null parent, so the layout's root layout_ attributes are not applied
        // here.
        View view = activity.getLayoutInflater().inflate(R.layout.ai_view_course_progress_layout, null);
        // 绑定控件
        bindViews(view);
        return view;
    }

    @Override
    public void initDataBeforeView() {
        super.initDataBeforeView();
        presenter = new CoursePresenter(this);
    }

    @Override
    protected int getFragmentType() {
        return 1;
    }

    @Override
    protected int getCollapseDistance() {
        // Collapse distance in pixels, for example 300 at density 3.
        return CommonUtils2.dpToPx(100.0F);
    }

    /**
     * 绑定控件
     */
    private void bindViews(View view) {
        // 顶部内容
        topContentLayout = view.findViewById(R.id.rl_top_content);
        // 学习进度
        studyProgressLayout = view.findViewById(R.id.ll_study_progress);

        // Works even before any report has arrived; openLearnReport then passes a null report.
        BindingClickHelper.subscribeClicks(studyProgressLayout, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                openLearnReport();
            }
        });
    }

    @Override
    protected void onOffsetFraction(float fraction) {

    }

    /**
     * 初始化 属性动画
     */
    private void initExpectAnim() {
        expectAnim = new ExpectAnim()
                // 学习进度
                .expect(studyProgressLayout)
                .toBe(Expectations.alpha(1f), Expectations.alpha(0f))
                .toAnimation();
    }

    /**
     * 初始化学习报告
     */
    @Override
    public void initTopView() {
        // Loads only when the presenter and class exist and no two-second window is open, so
        // repeated calls from onChaptersLoaded within that window don't fire extra requests.
        if (presenter != null && classBean != null && refreshDisposable == null) {
            super.initTopView();
            presenter.loadLearnReport(classBean.getClassId(), classBean.getSkuId(), classBean.getBaseScheduleUuid(), new Long(classBean.getClassScheduleId()));
            // 2秒内不重复请求
            BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 2L, new BindingClickHelper.DisposableCallback() {
                @Override
                public void getDisposable(Disposable disposable) {
                    refreshDisposable = disposable;
                }
            }, new Callbacks.DelayListener() {
                @Override
                public void onDelay(Long aLong) {
                    refreshDisposable = null;
                }
            });
        }
    }


    @Override
    public void applyOffset(float fraction, View topView) {
        if (topView != null && topContentLayout != null) {
            // 控制 背景色
            topView.setBackgroundColor((int) new ArgbEvaluator().evaluate(fraction, darkColor, lightColor));
            if (topView.findViewById(R.id.ll_study_progress) != null) {
                // Built once, from views looked up in the first topView passed in, and reused
                // afterwards. A different topView passed later would not be animated.
                if (expectAnim == null) {
                    expectAnim = new ExpectAnim()
                            // 学习进度
                            .expect(topView.findViewById(R.id.ll_study_progress))
                            .toBe(Expectations.alpha(1f), Expectations.alpha(0f))
                            // 右侧提示图标
                            .expect(topView.findViewById(R.id.iv_right_tip))
                            .toBe(Expectations.alpha(1f), Expectations.alpha(0f))
                            .toAnimation();
                }
                expectAnim.setPercent(fraction);
            }
        }
    }

    @Override
    public void showLearnReport(ClassLearnReportBean bean) {
        // Stored even when null, so openLearnReport always passes the latest result, whatever it
        // is.
        learnReportBean = bean;
        if (bean != null) {
            // A detached fragment has no assets or views to update. The font is loaded again on
            // every call.
            if (getActivity() == null) {
                return;
            }
            Typeface numberTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/DINPro-Regular.otf");
            ((TextView) topLayout.findViewById(R.id.tv_teacher_progress)).setTypeface(numberTypeface);
            ((TextView) topLayout.findViewById(R.id.tv_class_progress)).setTypeface(numberTypeface);
            ((TextView) topLayout.findViewById(R.id.tv_mine_progress)).setTypeface(numberTypeface);

            ((TextView) topLayout.findViewById(R.id.tv_teacher_progress)).setText(classBean.getProcess() + "");
            ((TextView) topLayout.findViewById(R.id.tv_class_progress)).setText(bean.getClassAvg() + "");
            ((TextView) topLayout.findViewById(R.id.tv_mine_progress)).setText(bean.getMyRateOfLearn() + "");
        }
    }

    @Override
    public void openLearnReport() {
        Intent intent = new Intent(activity, LearnReportActivity.class);
        intent.putExtra("classBean", classBean);
        intent.putExtra("learnReportBean", learnReportBean);
        startActivity(intent);
    }
}
