/*
 * Shows the current user's job application records in a list with load-more, and opens a job
 * detail web page when a record is tapped. Data is requested from SendRecordsPresenter, which
 * reports back through showData, showEmpty or showError. These either append to mList, which the
 * adapter also holds, or switch the state layout. Paging uses the id of the last loaded record as
 * a cursor instead of a page number. Tapping an unacknowledged record marks it locally, sends
 * updateStatus and redraws the row before navigating.
 */
package com.evdanix.recruit.ui.records;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SendRecordsEntity;
import com.evdanix.recruit.ui.records.adapter.OnItemClickListener;
import com.evdanix.recruit.ui.records.adapter.SendRecordsAdapter;
import com.evdanix.recruit.ui.records.presenter.SendRecordsPresenter;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.recruit.utils.RecruitUtils;
import duia.lorlevia.core.view.RefreshFooter;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.facade.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class SendRecordsActivity extends DActivity implements ISendRecordsView {

    private TitleView title_view;
    private SendRecordsPresenter mPresenter;
    private ProgressFrameLayout state_layout;
    private SmartRefreshLayout refresh_recruit_sendrecords;
    private RecyclerView rv_recruit_sendrecords;
    private RefreshFooter footer_recruit_sendrecords;
    /**
     * This list is shared with the adapter from construction, so items appended here are what the
     * list shows after a notify call.
     */
    private List<SendRecordsEntity> mList;
    private SendRecordsAdapter adapter;
    /**
     * Read once before the views are built and sent with every records request.
     */
    private long uid;
    private static final int PAGE_SIZE = 10;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_recruit_sendrecords;
    }

    @Override
    public void initDataBeforeView() {
        mList = new ArrayList<>();
        uid = UserInfoHelper.getUserId2();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view = (TitleView) FBIA(R.id.title_view);
        state_layout = (ProgressFrameLayout) FBIA(R.id.state_layout);

        refresh_recruit_sendrecords = (SmartRefreshLayout) FBIA(R.id.refresh_recruit_sendrecords);
        rv_recruit_sendrecords = (RecyclerView) FBIA(R.id.rv_recruit_sendrecords);
        footer_recruit_sendrecords = (RefreshFooter) FBIA(R.id.footer_recruit_sendrecords);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setMiddleTextStyled("投递记录", 18, R.color.cl_333333);
    }

    @Override
    public void initDataAfterView() {
        // The adapter is created here, and initListener registers a click listener on it, so this
        // step must have run before initListener.
        mPresenter = new SendRecordsPresenter(this);
        adapter = new SendRecordsAdapter(this, mList);
        rv_recruit_sendrecords.setLayoutManager(new LinearLayoutManager(this));
        rv_recruit_sendrecords.setAdapter(adapter);
        refresh_recruit_sendrecords.setEnableLoadMore(true);
        refresh_recruit_sendrecords.l0(false);
        // The last argument is the record id cursor, which load-more fills with the last item's
        // id; this first request passes 0.
        mPresenter.getRecordsByNet(uid,0,PAGE_SIZE,0);
    }

    @Override
    public void initListener() {
        //加载更多
        refresh_recruit_sendrecords.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(mList != null && !mList.isEmpty()){
                    // If the last loaded record has id 57, the next request passes 57 as the
                    // cursor. With nothing loaded yet there is no cursor, so the footer is just
                    // stopped.
                    SendRecordsEntity sendRecordsEntity = mList.get(mList.size()-1);
                    mPresenter.getRecordsByNet(uid,0,PAGE_SIZE,(int) sendRecordsEntity.getId());
                }else{
                    refresh_recruit_sendrecords.finishLoadMore();
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 标记为已读
                SendRecordsEntity entity = mList.get(position);
                if(null != entity){
                    // A value of 0 is what makes the adapter show the marker on a read record.
                    // Setting 1 and redrawing the row hides the marker without waiting for the
                    // request.
                    if(entity.getIsReadKnow() ==0){
                        entity.setIsReadKnow(1);
                        mPresenter.updateStatus(entity.getId());
                        adapter.notifyItemChanged(position);
                    }

                    // 跳转到 H5页面
                    String jobDetailUrl = RecruitUtils.jumpToJobDetail(String.valueOf(entity.getSaId()));
                    Intent intent = new Intent(SendRecordsActivity.this, WebViewActivity.class);
                    intent.putExtra("url",jobDetailUrl);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }



    @Override
    public void showData(List<SendRecordsEntity> list) {
        // The load-more footer is stopped first so that it stops spinning even when the returned
        // list is empty.
        refresh_recruit_sendrecords.finishLoadMore();
        state_layout.showContent();
        if(list != null && !list.isEmpty()){
            // New records are appended, not replaced, because each response is the batch that
            // follows the current cursor.
            mList.addAll(list);
            adapter.setData(mList);
            adapter.notifyDataSetChanged();
            if(mList.size()>=PAGE_SIZE){

            }
        }
    }

    @Override
    public void showEmpty() {
        // The empty state replaces the screen only when nothing was loaded before; an empty later
        // batch just ends load-more and keeps the list.
        if(mList== null || mList.isEmpty()){
            state_layout.showEmpty();
        }
        refresh_recruit_sendrecords.finishLoadMore();
    }

    @Override
    public void showError() {
        refresh_recruit_sendrecords.finishLoadMore();
        // In the same way, a failed load-more keeps the records already shown instead of swapping
        // in the error view.
        if(mList== null || mList.isEmpty()){
            state_layout.showError();
        }
    }
}
