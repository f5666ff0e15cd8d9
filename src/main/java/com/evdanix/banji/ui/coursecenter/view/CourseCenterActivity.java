/*
 * Hosts CourseCenterFragment for one VIP class chosen by the "classId" intent extra. An id of 0,
 * or no class found by VipClassHelper, closes the screen. Otherwise the class's sku and student id
 * are set on QbankApiManager, and the class's id, type, name, number, cover and sku are passed to
 * the fragment in a Bundle. The top bar offers back, an evaluation page through
 * IntentUtils.jumpToPingjia, and an offline cache screen that needs a network connection.
 */
package com.evdanix.banji.ui.coursecenter.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.cyleria.ui.addofflinecache.view.AddOfflineCacheActivity;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.qbankbase.manager.QbankApiManager;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.waplogin.IntentUtils;
import duia.lorlevia.login.core.helper.UserManager;

/**
 * 课程中心 (新)
 */
@NBSInstrumented
public class CourseCenterActivity extends DActivity implements TraceFieldInterface {
    /**
     * These class fields are copied from entity in initDataAfterView, and onClick reads
     * classTypeId and classId from them.
     */
    private int classTypeId;
    private String classImg;
    private String className;
    private String classNo;
    private int classId = 0;
    /**
     * Found by classId. onClick reads the class student id from it for the evaluation page.
     */
    VipClassEntity entity;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_course_center_layout;
    }

    @Override
    public void initDataBeforeView() {
        classId = getIntent().getIntExtra("classId", 0);
        // finish only asks to close the screen and later setup still runs, so initDataAfterView
        // checks classId again before adding the fragment.
        if (classId == 0) {
            finish();
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        ClickHelper.setOnClickListener((ImageView) findViewById(R.id.iv_top_back), this);
        TextView tv_top_check = (TextView) findViewById(R.id.tv_top_check);
        ClickHelper.setOnClickListener(tv_top_check, this);
        ClickHelper.setOnClickListener((ImageView) findViewById(R.id.iv_top_download), this);
        // Gives the check button a shape background built from dp sizes converted to pixels and
        // two hex colors.
        Drawable checkdrawable = StringUtils2.createShapeDrawable(StringUtils2.dpToPx(2), StringUtils2.dpToPx(1), "333333", "ffffff", 255);
        tv_top_check.setBackground(checkdrawable);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initDataAfterView() {
        // The entity is dereferenced right away to set the question-bank sku and student id. If it
        // is not found, the screen closes first.
        entity = VipClassHelper.getVipClass(classId);
        if (entity == null) {
            finish();
            return;
        }
        //设置skuId
        QbankApiManager.setSkuId(entity.getSkuId());
        //设置学生id
        QbankApiManager.setStudentId(UserManager.getInstance().getStudentId((long) entity.getSkuId()));
        classTypeId = entity.getClassTypeId();
        classImg = entity.getCoverUrl();
        className = entity.getTitle();
        classNo = entity.getClassNo();

        // The fragment is only added for a nonzero classId, and otherwise the screen closes.
        if (classId != 0 && entity != null) {
            FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction transaction = fm.beginTransaction();
            CourseCenterFragment fragment = new CourseCenterFragment();
            Bundle bundle = new Bundle();
            // The fragment receives these values under these keys, together with the sku id below.
            bundle.putInt("classId", classId);//班级id
            bundle.putInt("classTypeId", classTypeId);//班级类型id
            bundle.putString("className", className);//课程名称
            bundle.putString("classNo", classNo);//课程编号
            bundle.putString("classImg", classImg);//课程封面图
            bundle.putInt("skuId", entity.getSkuId());
            fragment.setArguments(bundle);
            // The fragment goes into the container view. commit schedules the transaction rather
            // than running it at once.
            transaction.add(R.id.fl_fragment_container, fragment);
            transaction.commit();
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int i = view.getId();
        if (i == R.id.iv_top_back) {
            finish();
        } else if (i == R.id.tv_top_check) {
            // Ids are passed as strings built by concatenation, including the student id from
            // entity.
            IntentUtils.jumpToPingjia(this, classTypeId + "", classId + "", entity.getClassStudentId() + "");
        } else if (i == R.id.iv_top_download) {
            // The download screen needs a network connection. Without one the click ends here
            // after a toast, and the trace exit still runs before returning.
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                ToastHelper2.showMessage("网络异常");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            Intent intent = new Intent(this, AddOfflineCacheActivity.class);
            // The cache screen receives the same class id under the same key this screen was
            // opened with.
            intent.putExtra("classId", classId);
            startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * This and the following lifecycle overrides report the event to the monitoring agent before
     * calling super.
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
