/*
 * Shows the PDF downloads for one SKU by placing a TkPdfFragment in R.id.v_replace, fixed to type
 * 4 and to the SKU id from the intent. The title's right text doubles as the edit-mode flag, and
 * the bottom bar carries select-all and delete. Each action is posted as a MyClassRecordEventBean
 * code for the fragment to handle. The fragment answers with TkPdfF2AEvent when its list becomes
 * empty.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.MyClassRecordEventBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.TkPdfF2AEvent;
import com.evdanix.duia_offline.ui.cet4.offlinecache.view.EditModeView;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.view.TitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TkSkuPdfActivity extends DActivity implements EditModeView {
    private LinearLayout ll_bottom_layout;
    private TextView tv_select_all;
    private TextView tv_delete;
    private TitleView titleView;
    private String modifyText = "编辑";
    private int skuId;
    private String skuName;

    @Override
    public void exitEditMode() {
        // Always restores the modify text, unlike the blank text set by onTkPdfF2AEvent. Code 1
        // tells the fragment to leave edit mode and clear its selections.
        titleView.setRightTvStr(getString(R.string.offline_cache_modify));
        ll_bottom_layout.setVisibility(View.GONE);
        EventBusHelper.post(new MyClassRecordEventBean(1));
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        titleView = FBIA(R.id.title_view);
        ll_bottom_layout = FBIA(R.id.ll_bottom_layout);
        tv_select_all = FBIA(R.id.tv_select_all);
        tv_delete = FBIA(R.id.tv_delete);

        // skuId must already be set by initDataBeforeView when this runs, since the fragment reads
        // the id only from its arguments.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        TkPdfFragment tkPdfFragment = new TkPdfFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("only_id", skuId);
        // Type 4 makes the fragment list and append only records of that type; only_showTop
        // reveals its top spacer.
        bundle.putInt("only_type", 4);
        bundle.putBoolean("only_showTop", true);
        tkPdfFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.v_replace, tkPdfFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void deleteSelected() {
        //发出删除的事件
        EventBusHelper.post(new MyClassRecordEventBean(11));
    }


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_activity_tk_sku_pdf;
    }

    @Override
    public void selectAll() {
        // The label itself holds the toggle state. Select-all posts code 3 and flips the label to
        // cancel-all; otherwise code 5 clears the selection and flips it back. For example, two
        // taps in a row select everything and then clear it.
        if (tv_select_all.getText().toString().equals("全选")) {
            EventBusHelper.post(new MyClassRecordEventBean(3));
            tv_select_all.setText("取消全选");
        } else {
            EventBusHelper.post(new MyClassRecordEventBean(5));
            tv_select_all.setText("全选");
        }
    }

    @Override
    public void enterEditMode() {
        modifyText = getString(R.string.offline_cache_cancel);
        titleView.setRightTvStr(modifyText);
        // Each new edit session starts with the select-all label.
        tv_select_all.setText("全选");
        ll_bottom_layout.setVisibility(View.VISIBLE);
        EventBusHelper.post(new MyClassRecordEventBean(2));
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {
        skuName = getIntent().getStringExtra("skuName");
        // Defaults to -1 when the intent carries no skuId.
        skuId = getIntent().getIntExtra("skuId", -1);
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(tv_select_all, this);
        BindingClickHelper.bindClicks(tv_delete, this);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

        titleView.setBgRes(R.color.cl_ffffff)
                .setMiddleTextRes(skuName + "题库错题下载", R.color.cl_333333)
                .setLeftImage(R.drawable.offline_title_back, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightTextWithStyle(getString(R.string.offline_cache_modify), R.color.offline_topic_cl, 14,
                        16, new TitleView.OnTitleClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A blank right text, set once the list empties, matches neither
                                // string, so the edit toggle no longer does anything.
                                if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
                                    exitEditMode();
                                } else if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_modify))) {
                                    enterEditMode();
                                }
                            }
                        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first and closes the screen only when idle.
        if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select_all) {
            selectAll();
        } else if (id == R.id.tv_delete) {
            deleteSelected();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTkPdfF2AEvent(TkPdfF2AEvent tkPdfF2AEvent) {
        // Posted by the fragment when its list is empty. The edit action disappears and the bottom
        // bar hides, and no exit code is posted.
        titleView.setRightTvStr("");
        ll_bottom_layout.setVisibility(View.GONE);
    }

    /**
     * Priority 100 makes EventBus deliver this before lower-priority subscribers of the same
     * event. Codes 7 and 6 only set the label, and every other code, including those this activity
     * posts, is ignored here.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(MyClassRecordEventBean eventBean) {
        switch (eventBean.getState()) {
            case 7:
                //全选
                tv_select_all.setText("取消全选");
                break;

            case 6:
                //取消全选
                tv_select_all.setText("全选");
                break;
        }
    }
}
