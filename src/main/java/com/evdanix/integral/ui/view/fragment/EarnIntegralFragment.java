/*
 * Shows the user's point-earning records as a vertical list that grows page by page. The presenter
 * is built in initDataBeforeView, and every load goes through it with the current lastId and type
 * 1, whether it is the first load, a retry or the load-more footer. Results come back through
 * showUserIntegrals, which appends them and moves lastId to the last shown record, so the next
 * request continues after it. setStateView switches the page between loading, content and empty
 * views and stops the footer's load-more animation.
 */
package com.evdanix.integral.ui.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.UserIntegralInfoEntity;
import com.evdanix.integral.ui.adapter.EarnIntegralAdapter;
import com.evdanix.integral.ui.presenter.IntegralInfoPresenter;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.RefreshFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import app.integral.contract.IntegralContract;

/**
 * 积分赚取记录
 */
public class EarnIntegralFragment extends DFragment implements IntegralContract.UserInfoView {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    RefreshFooter refreshFooter;

    EarnIntegralAdapter adapter;
    private IntegralInfoPresenter presenter ;
    /**
     * Paging cursor: 0 until a non-empty page arrives, then the id of the last record in the
     * adapter. showUserIntegrals also uses 0 to tell an empty first load apart from the end of the
     * list.
     */
    private long  lastId = 0;

    @Override
    public void RequestInterfaceAgain() {
        // A retry repeats the request for the page after lastId, so records already shown are not
        // fetched again.
        presenter.loadIntegralInfo(lastId,1);
    }


    @Override
    public void findView(View view, Bundle savedInstanceState) {
        initStateView(R.id.progress_layout);
        recyclerView = (RecyclerView) FBIF(R.id.rcv_content);
        refreshLayout = (SmartRefreshLayout) FBIF(R.id.smart_refresh);
        refreshFooter = (RefreshFooter) FBIF(R.id.smart_footer);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.intg_fragment_integral_detail;
    }

    @Override
    public void initDataAfterView() {
        presenter.loadIntegralInfo(lastId,1);
    }

    @Override
    public void initDataBeforeView() {
        presenter = new IntegralInfoPresenter(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new EarnIntegralAdapter(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    presenter.loadIntegralInfo(lastId,1);
                }
        });
    }


    @Override
    public void showUserIntegrals(List<UserIntegralInfoEntity> userIntegrals) {

        if (CommonUtils2.isNotEmpty(userIntegrals)) {
            adapter.addData(userIntegrals);
            adapter.notifyDataSetChanged();
            // Read back from the adapter's whole list after the append. For example, records with
            // ids up to 57 make the next request pass 57.
            lastId = adapter.items.get(adapter.items.size() - 1).getId();
        } else {
            // An empty result after earlier pages means the list is used up, and only a toast
            // appears. If no page was ever shown, the empty view replaces the list.
            if (lastId!=0) ToastUtils2.showMessage("没有更多积分赚取记录");
            else setStateView(2);
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 设置页面状态
     *
     * @param type
     */
    @Override
    public void setStateView(int type) {
        // Type 0 shows loading, 1 shows the content, and 2 shows the empty view with this list's
        // text.
        switch (type) {
            case 0://加载中
                if (state_layout==null)return;
                state_layout.showLoading();
                break;
            case 1://加载完毕
                if (state_layout==null)return;
                state_layout.showContent();
                break;
            case 2://无数据
                state_layout.showEmpty(R.drawable.intg_v3_0_status_nodata,"暂无积分赚取记录", "", null);
                break;
            default:
                if (state_layout==null)return;
                break;
        }
        // Cases that return early because state_layout is null also skip this, so in that case the
        // footer is not told to finish.
        if (refreshLayout != null)
            refreshLayout.finishLoadMore();

    }

}
