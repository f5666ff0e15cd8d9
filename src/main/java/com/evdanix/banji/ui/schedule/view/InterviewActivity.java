/*
 * Tells the student whether class placement booking is open for a class. The class id and
 * class-student id come from the intent, and the activity finishes when the class-student id is
 * missing. On every resume the presenter is asked for the class interview state using the
 * logged-in student id. Its callback, setClassInterViewBt, sets the message text and the action
 * button, which opens either the booking list or the booking details. The lifecycle overrides
 * report start, stop, post-create and post-resume events to the NBS tracing agent before calling
 * super.
 */
package com.evdanix.banji.ui.schedule.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.ClassInterViewBean;
import com.evdanix.banji.ui.schedule.presenter.SchedulePresenter;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.core.waplogin.IntentUtils;

/**
 * @Description: 预约分班的界面
 */
@NBSInstrumented
public class InterviewActivity extends DActivity implements ClassInterviewView,TraceFieldInterface {
    private SchedulePresenter schedulePresenter;
    private TitleView title_view;
    private TextView tv_middle;
    private TextView tv_bottom;
    private int class_id;
    /**
     * Zero means the intent lacked the id; a non-zero value is what gets passed, as a string, to
     * the booking screens.
     */
    private long classStudentId = 0;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_interview_layout;
    }

    @Override
    public void initDataBeforeView() {
        class_id = getIntent().getIntExtra("classId", 0);
        classStudentId = getIntent().getLongExtra("classStudentId", 0);
        // finish() does not return early, so the presenter below is still created for an activity
        // that is finishing.
        if(classStudentId == 0){
            finish();
        }
        schedulePresenter = new SchedulePresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view = (TitleView) FBIA(R.id.title_view);
        tv_middle = (TextView) FBIA(R.id.tv_middle);
        tv_bottom = (TextView) FBIA(R.id.tv_bottom);
    }

    @Override
    public void initDataAfterView() {

    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The back arrow in the title bar just finishes the activity.
        title_view.setBackgroundColorRes(R.color.white)
                .setLeftImage(R.drawable.v3_0_title_back_img_black, 10, 17, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        finish();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                })
                .setMiddleText(getString(R.string.schedule_title), 18, R.color.cl_333333);
        tv_bottom.setBackground(StringUtils2.getRoundDrawable(5, R.color.cl_47c88a));
    }

    @Override
    public void initListener() {

    }
    /**
     * Only records trace enter and exit; the button on this screen gets its click listener in
     * setClassInterViewBt instead.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    public void toVideoDownLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        int studentId = UserHelper2.getInstance().getStudentId();
        // No request is made without a logged-in student id (0); because it runs on each resume,
        // the state is fetched again after coming back from the booking screens.
        if(schedulePresenter != null && studentId != 0){
            schedulePresenter.getClassInterView(class_id,studentId);
        }
    }

    @Override
    public void setClassInterViewBt(final ClassInterViewBean bean) {
        // Type 0 or a null bean means booking is not open yet, so the waiting message shows and
        // the button is hidden. Type 1 means booking is open, and any other type is treated as
        // already booked.
        if(bean == null || bean.getType() == 0){
            tv_middle.setText("本课程需要老师开启预约分班请耐心等候");
            tv_bottom.setVisibility(View.GONE);
        }else{
            tv_bottom.setVisibility(View.VISIBLE);
            if(bean.getType() == 1){
                tv_middle.setText("课程已开启预约分班请选择自己适合的课程");
                tv_bottom.setText("预约分班");
            }else{
                tv_middle.setText("您已预约分班");
                tv_bottom.setText("查看详情");
            }
            // The listener is set again on every callback and captures this bean, so a click
            // routes by the type of the latest result.
            ClickHelper.setOnClick(tv_bottom, new DialogListeners.DialogClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if(bean.getType() == 1){
                        IntentUtils.jumpToAppointmentList(InterviewActivity.this,classStudentId+"");
                    }else{
                        IntentUtils.jumpToAppointmentDetail(InterviewActivity.this,classStudentId+"");
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
