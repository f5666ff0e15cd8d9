/*
 * Class schedule screen that hosts a CourseFragment under a top bar with back, download and
 * class-check buttons, plus a placement booking button. initDataAfterView reads the class fields
 * from the intent and looks up the stored VipClassEntity. It finishes when the class id is 0 or no
 * entity is found; otherwise it sets button visibility from the entity and adds the fragment with
 * the class data as arguments. onResume asks the presenter for the booking state, and
 * setClassInterViewBt shows, labels and wires the booking button. All top-bar clicks go through
 * onClick.
 */
package com.evdanix.banji.ui.schedule.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.ClassInterViewBean;
import com.evdanix.cyleria.ui.addofflinecache.view.AddOfflineCacheActivity;
import com.evdanix.banji.ui.devicecheck.view.BeginCheckActivity;
import com.evdanix.banji.ui.schedule.presenter.SchedulePresenter;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.waplogin.IntentUtils;

@NBSInstrumented
public class ScheduleActivity extends DActivity implements ClassInterviewView,TraceFieldInterface {
    /**
     * Looked up by classId in initDataAfterView; its sku id goes to the fragment, and its
     * class-student id is passed to the booking screens.
     */
    VipClassEntity entity;
    private int   classTypeId;
    private String classImg;
    private String className;
    private String classNo;
    private int classId;
    private TextView tv_top_check;
    private ImageView iv_top_download;
    private ImageView iv_top_back;
    /**
     * Zero hides the class-check entry; the value is also forwarded to the fragment under the key
     * "InterviewTag".
     */
    private int InterviewTag = 0;
    private SchedulePresenter schedulePresenter;
    private boolean isCet4 = false;
    private TextView tv_order_placement;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_schedule;
    }

    @Override
    public void initDataBeforeView() {
        schedulePresenter = new SchedulePresenter(this);
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        // Dispatches by view id for the three views registered in initListener; tv_order_placement
        // gets its own listener in setClassInterViewBt.
        if (id == R.id.tv_top_check) {
           startActivity(new Intent(this,BeginCheckActivity.class));
        } else if (id == R.id.iv_top_download) {
           toVideoDownLoad();
        } else if (id == R.id.iv_top_back) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        tv_order_placement = (TextView) FBIA(R.id.tv_order_placement);
        tv_top_check = (TextView) FBIA(R.id.tv_top_check);
        iv_top_download = (ImageView) FBIA(R.id.iv_top_download);
        iv_top_back = (ImageView) FBIA(R.id.iv_top_back);
    }

    @Override
    public void initDataAfterView() {
        classId = getIntent().getIntExtra("classId", 0);
        classTypeId = getIntent().getIntExtra("classTypeId", 0);
        classImg = getIntent().getStringExtra("classImg");
        className = getIntent().getStringExtra("className");
        classNo = getIntent().getStringExtra("classNo");
        isCet4 = getIntent().getBooleanExtra("isCet4", false);
        entity = VipClassHelper.getVipClass(classId);
        // finish() does not return, so it is the else branch that keeps the rest of the setup from
        // running when there is no class; inside the else, entity is non-null.
        if(classId == 0 || entity == null){
            finish();
        }else{
            //获取验班标签，确定是否显示验班测试。
            if(entity != null)
                InterviewTag = VipClassHelper.getInterviewTag(entity);

            // Only pay-terms status 1 hides the download button; any other status leaves its
            // layout visibility as it is.
            if(entity != null && entity.getPayTermsStatus() == 1){
                //是否显示下载按钮
                iv_top_download.setVisibility(View.GONE);
            }

            if(InterviewTag == 0){
                //验班测试入口
                tv_top_check.setVisibility(View.GONE);
            }else{
                tv_top_check.setVisibility(View.VISIBLE);
            }
            // The fragment is added, not replaced, into fl_fragment_container; the intent's
            // "isCet4" flag is passed on under the key "isCet4Schedule".
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            CourseFragment fragment = new CourseFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("classId", classId);
            bundle.putInt("classTypeId", classTypeId);
            bundle.putString("className", className);
            bundle.putString("classNo", classNo);
            bundle.putString("classImg", classImg);
            bundle.putInt("skuId",entity.getSkuId());
            bundle.putBoolean("isCet4Schedule", isCet4);
            bundle.putInt("InterviewTag",InterviewTag);
            fragment.setArguments(bundle);
            transaction.add(R.id.fl_fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tv_order_placement.setBackground(StringUtils2.getRoundDrawable(21,R.color.cl_47c88a));
        tv_top_check.setBackground(StringUtils2.getStrokeRoundDrawable(4,3, "000000", "ffffff", 255));
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClick(tv_top_check,this);
        ClickHelper.setOnClick(iv_top_download,this);
        ClickHelper.setOnClick(iv_top_back,this);
    }

    public void toVideoDownLoad() {
        // Without a network connection only a toast is shown; otherwise the offline cache screen
        // opens for this class id.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastHelper2.showToast("网络异常");
        } else {
            Intent intent = new Intent(this, AddOfflineCacheActivity.class);
            intent.putExtra("classId", classId);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int studentId = UserHelper2.getInstance().getStudentId();
        // The booking state is requested on every resume when a student id is set, so the button
        // reflects changes made on the booking screens.
        if(schedulePresenter != null && studentId != 0){
            schedulePresenter.getClassInterView(classId,studentId);
        }
    }

    @Override
    public void setClassInterViewBt(final ClassInterViewBean bean) {
        // Type 0 or a null bean hides the booking button. Type 1 labels it for booking and opens
        // the booking list, while any other type labels it for details and opens the booking
        // detail screen.
        if(bean == null || bean.getType() == 0){
            tv_order_placement.setVisibility(View.GONE);
        }else{
            tv_order_placement.setVisibility(View.VISIBLE);
            if(bean.getType() == 1){
                tv_order_placement.setText("预约分班");
            }else{
                tv_order_placement.setText("查看详情");
            }
            // Registered again on each callback with the latest bean captured, so the click
            // follows the most recent type; the id sent is the entity's class-student id.
            ClickHelper.setOnClick(tv_order_placement, new DialogListeners.DialogClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if(bean.getType() == 1){
                        IntentUtils.jumpToAppointmentList(ScheduleActivity.this,entity.getClassStudentId()+"");
                    }else{
                        IntentUtils.jumpToAppointmentDetail(ScheduleActivity.this,entity.getClassStudentId()+"");
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Each of these lifecycle overrides reports its event to the NBS tracing agent with the class
     * name before delegating to super.
     */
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
