/*
 * Shows the user's exchanged items page by page and lets courseware items be downloaded and
 * opened. Loading uses the same cursor scheme as the earning list, with type 2. After each page
 * the presenter checks the new items against the download manager, with downloadTasks (keyed by
 * commodity id) passed in, and updateDownloadStates turns that map into a downloading flag on
 * every adapter item. A tap reaches onItemChanged, which starts a download, opens the finished
 * file or reports progress, while EventBus download events mark tasks as finished. The presenter
 * and download objects are built in initDataBeforeView, before any load or tap uses them.
 */
package com.evdanix.integral.ui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.UserIntegralInfoEntity;
import com.evdanix.integral.helper.PdfDownloadHelper;
import com.evdanix.integral.ui.adapter.MyExchangeAdapter;
import com.evdanix.integral.ui.presenter.DownloadCallback;
import com.evdanix.integral.ui.presenter.IntegralInfoPresenter;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.view.RefreshFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import app.integral.contract.IntegralContract;

/**
 *
 * 已兑换列表
 */
public class MyExchangeFragment extends DFragment implements IntegralContract.UserInfoView, IntegralContract.UpdateCallback{

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    RefreshFooter refreshFooter;

    MyExchangeAdapter adapter;
    private PdfDownloadHelper pdfDownloadHelper;
    private IntegralInfoPresenter presenter ;
    /**
     * Paging cursor: 0 until a page arrives, then the id of the last adapter item. An empty result
     * with a non-zero value means the end of the list.
     */
    private long  lastId = 0;
    TextDownBeanDao textDownBeanDao;
    TextDownManager downloadManager;

    /**
     * Maps a commodity id as a decimal string ("" + id) to its download record. A record with
     * state 1 counts as downloaded, and any other state counts as still downloading. The same map
     * instance is handed to the presenter and to pdfDownloadHelper.pre2Down.
     */
    private Map<String, TextDownBean> downloadTasks = new HashMap<>();

    /**
     * Takes the DAO from the shared courseware database session and takes the shared download
     * manager. onItemChanged and onEvent both rely on these being set.
     */
    private void initDownloadComponents() {
        pdfDownloadHelper = new PdfDownloadHelper(activity);

        textDownBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        downloadManager = TextDownManager.getInstance();
    }

    @Override
    public void RequestInterfaceAgain() {
        presenter.loadIntegralInfo(lastId,2);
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
        presenter.loadIntegralInfo(lastId,2);
    }

    @Override
    public void initDataBeforeView() {
        presenter = new IntegralInfoPresenter(this);
        initDownloadComponents();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new MyExchangeAdapter(activity,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadIntegralInfo(lastId,2);
            }
        });

    }


    @Override
    public void showUserIntegrals(List<UserIntegralInfoEntity> userIntegrals) {

        if (CommonUtils2.isNotEmpty(userIntegrals)) {
            adapter.addData(userIntegrals);
            lastId = adapter.items.get(adapter.items.size() - 1).getId();

            // Checks only the newly arrived page, with downloadTasks passed in.
            // updateDownloadStates then reads that map.
            presenter.filterDownloadedIntegralItems(userIntegrals,downloadManager,downloadTasks);

            // Unlike the earning list, no notifyDataSetChanged comes before this. The refresh at
            // the end of updateDownloadStates also redraws the appended items.
            updateDownloadStates();
        } else {
            if (lastId!=0) ToastUtils2.showMessage("没有更多兑换记录");
            else setStateView(2);
        }
    }

    /**
     * Recomputes the downloading flag of every loaded item from downloadTasks and redraws the
     * list. For example, commodity 42 with a task of state 0 shows as downloading, while state 1
     * or no entry under "42" shows as not downloading.
     */
    private void updateDownloadStates(){
        for (int i = 0; i < adapter.items.size(); i++) {
            UserIntegralInfoEntity item = adapter.items.get(i);
            if (downloadTasks.keySet().contains(""+item.getCommodityId())&&downloadTasks.get(""+item.getCommodityId()).getDownloadState()!=1) {
                item.setDownloading(true);
            } else {
                item.setDownloading(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChanged(int position, Object data) {
        UserIntegralInfoEntity entity = (UserIntegralInfoEntity) data;
        // Only commodity type 1 (courseware) reacts to a tap; taps on other types do nothing.
        if (entity.getCommodityType() == 1) {//课件
            // A downloadStatus other than 1 means the download period has passed, and only a toast
            // is shown.
            if (entity.getDownloadStatus()==1) {//在下载有效期内
                if (!downloadTasks.keySet().contains(""+entity.getCommodityId())){
                    // No task exists yet for this commodity. pre2Down gets the DAO, the task map
                    // and the manager, and its success callback refreshes the downloading flags.
                    pdfDownloadHelper.pre2Down(entity, textDownBeanDao, downloadTasks, downloadManager, new DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            updateDownloadStates();
                        }
                    });
                } else {
                    // State 1 means the file is ready. It is opened through the scheme intent with
                    // the item's remark as file name, source 2 and the task's file path. Any other
                    // state only shows a "downloading" toast.
                    if (downloadTasks.get(""+entity.getCommodityId()).getDownloadState()==1) {
                        Intent intent = SchemeHelper.createSchemeIntent(61569, null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("fileName", entity.getRemark());
                        intent.putExtra("source", 2);
                        intent.putExtra("filePath", downloadTasks.get(""+entity.getCommodityId()).getFilePath());
                        activity.startActivity(intent);
                    } else {
                        ToastUtils2.showShortText("下载中");
                    }
                }
            } else {
                ToastUtils2.showMessage("已超过下载有效期");
            }


        }

    }

    @Subscribe
    public void onEvent(CoursewareDownloadEvent downloadEvent) {
        if (downloadEvent != null) {
            // On state 0, any task the manager no longer knows by file path is marked state 1 and
            // saved. Its reader's copy is then dropped, so the finished file is copied again.
            if (downloadEvent.getState() == 0) {
                boolean needUpdate = false;
                for (String key : downloadTasks.keySet()) {
                    if (downloadManager.getByFilepath(downloadTasks.get(key).getFilePath())==null){
                        downloadTasks.get(key).setDownloadState(1);
                        textDownBeanDao.update(downloadTasks.get(key));
                        FileUtils2.refreshFile(downloadTasks.get(key).getFilePath());
                        needUpdate = true;
                    }
                }

                // The list is redrawn only when at least one task was moved to state 1 in this
                // pass.
                if (needUpdate) updateDownloadStates();
            }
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
        // text. Other values change nothing on screen but still end load-more.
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
                state_layout.showEmpty(R.drawable.intg_v3_0_status_nodata,"暂无兑换记录", "", null);
                break;
            default:
                if (state_layout==null)return;
                break;
        }
        // Skipped when an earlier case returned because state_layout is null.
        if (refreshLayout != null)
            refreshLayout.finishLoadMore();

    }

}
