/*
 * Lists the mock exams of one class. The class id arrives as the "classId" intent extra. onResume
 * and RequestInterfaceAgain both look up the VIP class entry for that id and ask MockExamPresenter
 * for its exams, choosing the offline or online call by the current network state. The presenter
 * is built with this activity as its MockExamView and answers through setListData, which either
 * installs a MockExamAdapter or switches the loading layout to its empty state. The presenter is
 * released in onDestroy.
 */
package com.evdanix.banji.ui.mockexam.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evdanix.banji.R;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.banji.ui.mockexam.adapter.MockExamAdapter;
import com.evdanix.banji.ui.mockexam.presenter.MockExamPresenter;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;

import java.util.List;

/**
 * Describe:模考Activity
 */
@NBSInstrumented
public class MockExamActivity extends DActivity implements MockExamView, TraceFieldInterface {

    private TitleView title_view;
    private ListView lv_mock_exam;

    private MockExamPresenter presenter;

    /**
     * Class id read from the intent; 0 means the extra was missing, and the page is then closed at
     * once.
     */
    private int classId;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_mock_exam;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new MockExamPresenter(this);

        classId = getIntent().getIntExtra("classId", 0);
        if (classId == 0)
            finish(); //关闭页面
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        lv_mock_exam = (ListView) FBIA(R.id.lv_mock_exam);
        title_view = (TitleView) FBIA(R.id.title_view);
        initLoadingView(R.id.loading_layout);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setBackgroundColorRes(R.color.white)//背景色
                .setMiddleText(getString(R.string.mock_title), R.color.cl_333333)
                .setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so the exam list is fetched again
        // every time it becomes visible. When no VipClassEntity exists for classId, no request is
        // made and the screen is left as it is.
        VipClassEntity vipClassEntity = VipClassHelper.getVipClass(classId);
        if (vipClassEntity != null) {
            // Without a network connection the offline call is used; both calls pass the same
            // class id, the current user id and the entry's SKU id.
            if (!NetworkUtils2.isNetworkAvailable(MockExamActivity.this)) {
                presenter.getMockExamsOffline(classId, UserHelper2.getInstance().getUserId(), vipClassEntity.getSkuId());
            } else {
                presenter.getMockExamsOnline(classId, UserHelper2.getInstance().getUserId(), vipClassEntity.getSkuId());
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setListData(List<ClassMockExamsBean> mExtarAppEntities) {
        // A fresh adapter is set on each delivery instead of updating the old one. A missing list
        // view, or a list that StringUtils2.isNotEmpty rejects, shows the empty page instead.
        if (lv_mock_exam != null && StringUtils2.isNotEmpty(mExtarAppEntities)) {
            lv_mock_exam.setAdapter(new MockExamAdapter(this, mExtarAppEntities));
        } else {
            setLoadingLayoutState(2);//空白页面
        }
    }

    @Override
    public void setLoadingLayoutState(int state) {
        super.setLoadingLayoutState(state);
    }

    @Override
    public void RequestInterfaceAgain() {
        // Same lookup and offline/online choice as onResume, run when the base activity asks for
        // the data to be requested again.
        VipClassEntity vipClassEntity = VipClassHelper.getVipClass(classId);
        if (vipClassEntity != null) {
            if (!NetworkUtils2.isNetworkAvailable(MockExamActivity.this)) {
                presenter.getMockExamsOffline(classId, UserHelper2.getInstance().getUserId(), vipClassEntity.getSkuId());
            } else {
                presenter.getMockExamsOnline(classId, UserHelper2.getInstance().getUserId(), vipClassEntity.getSkuId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has done its own teardown.
        presenter.destroy();
    }

}
