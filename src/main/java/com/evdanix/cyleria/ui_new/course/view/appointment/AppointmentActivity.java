/*
 * Shows a course's class-appointment status and sends the user to the appointment list or details.
 * It reads its own copy of the class from the intent, finishing at once if it is absent, and
 * derives a class type from it. Each onResume calls the inherited showFirstGuide, which asks the
 * base presenter to load the interview state. showAppointmentState turns that state into the
 * middle message and the bottom button, and the button's tag later steers onClick.
 */
package com.evdanix.cyleria.ui_new.course.view.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.ClassInterViewBean;
import com.evdanix.cyleria.hepler.UrlHostHelper;
import com.evdanix.cyleria.ui.tormevel.other.TormeVelTypeHelper;
import com.evdanix.cyleria.ui_new.course.presenter.CoursePresenter;
import com.evdanix.cyleria.ui_new.course.view.base.ClassBaseActivity;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.view.TitleView;

public class AppointmentActivity extends ClassBaseActivity {
    protected CoursePresenter presenter2;
    private TextView tvMiddle;
    private TextView tvBottom;
    /**
     * Read directly from the "classBean" extra, unlike the base class, which prefers the bundle
     * under "scheme".
     */
    private ClassListBean classBean2;
    /**
     * Derived by TormeVelTypeHelper; only the value 1 enables the appointment message and button
     * in showAppointmentState.
     */
    private int classType;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        ((TitleView) FBIA(R.id.title_view)).setMiddleTextRes("预约分班", R.color.cl_303132)
                .setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppointmentActivity.this.finish();
                    }
                });
        tvMiddle = (TextView) FBIA(R.id.tv_middle);
        tvBottom = (TextView) FBIA(R.id.tv_bottom);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_appointment;
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        // The base call sets classBean and the base presenter first, and that presenter is the one
        // showFirstGuide uses.
        super.initDataBeforeView();
        classBean2 = (ClassListBean) getIntent().getParcelableExtra("classBean");
        if (classBean2 == null) {
            // Without a class there is no student id for the appointment links, so the screen
            // closes; returning here skips setting classType and presenter2.
            finish();
            return;
        }
        classType = TormeVelTypeHelper.getClassType(classBean2);
        presenter2 = new CoursePresenter(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        BindingClickHelper.subscribeClicks(tvBottom, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bottom) {
            // tag holds the appointment type set in showAppointmentState
            if (((int) v.getTag()) == 1) {
                // Type 1 opens the appointment list, and any other tagged type opens the details
                // instead; the student id becomes a string by concatenation.
                UrlHostHelper.jumpToAppointmentList(this, classBean2.getClassStudentId() + "");
            } else {
                UrlHostHelper.jumpToAppointmentDetail(this, classBean2.getClassStudentId() + "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showFirstGuide();
    }

    @Override
    public void showAppointmentState(ClassInterViewBean classInterViewBean) {
        // A null state or type 0 shows a waiting message for class type 1 and a blank for other
        // types, and the button is hidden.
        if (classInterViewBean == null || classInterViewBean.getType() == 0) {
            if (classType == 1) {
                tvMiddle.setText("本课程需要老师开启预约分班请耐心等候");
            } else {
                tvMiddle.setText("");
            }
            tvBottom.setVisibility(View.GONE);
        } else {
            // For class types other than 1, the texts and visibility are left as they were, and
            // only the tag and click binding below change.
            if (classType == 1) {
                tvBottom.setVisibility(View.VISIBLE);
                if (classInterViewBean.getType() == 1) {
                    tvMiddle.setText("课程已开启预约分班请选择自己适合的课程");
                    tvBottom.setText("预约分班");
                } else {
                    tvMiddle.setText("您已预约分班");
                    tvBottom.setText("查看详情");
                }
            }
            // The tag is set for every nonzero type, so onClick can tell 1 (choose a class) from
            // any other value (view details).
            tvBottom.setTag(classInterViewBean.getType());
            BindingClickHelper.subscribeClicks(tvBottom, this);
        }
    }
}
