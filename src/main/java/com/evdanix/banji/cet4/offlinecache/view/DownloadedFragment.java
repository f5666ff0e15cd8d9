/*
 * Shows the finished offline caches in a list with an empty state, and lets the user select and
 * delete them. The presenter is created once the views exist and is asked to load on every resume.
 * setDataToList, the view method that receives the list, also keeps it in mList.
 * OfflineCacheFinishedEvent actions switch the adapter between normal and edit mode, select all or
 * delete. A DownloadEvent with state 0 passes the finished task and mList to the presenter.
 * Tapping an item opens one of two activities depending on its type.
 */
package com.evdanix.banji.cet4.offlinecache.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evdanix.banji.R;
import com.evdanix.banji.cet4.offlinecache.adapter.FinishedCacheAdapter;
import com.evdanix.banji.cet4.offlinecache.adapter.FinishedCacheAdapter.FinishedItemClickListener;
import com.evdanix.banji.cet4.offlinecache.entity.FinishedCacheItem;
import com.evdanix.banji.cet4.offlinecache.entity.OfflineCacheFinishedEvent;
import com.evdanix.banji.cet4.offlinecache.presenter.FinishedCachePresenter;
import com.evdanix.textdown.download.event.DownloadEvent;
import com.evdanix.video.cache.NewHasCacheActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.view.ProgressFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 描述：已缓存
 */
@NBSInstrumented
public class DownloadedFragment extends DFragment implements  DownloadedView {

    private ListView lv_download;
    private FinishedCacheAdapter mAdapter;
    private FinishedCachePresenter presenter;
    /**
     * The last list shown; it is passed to the presenter when a task finishes and is null until
     * the first load.
     */
    private List<FinishedCacheItem> mList;
    private ProgressFrameLayout state_layout;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_offline_finishdownload;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View parentView, Bundle savedInstanceState) {
        lv_download = (ListView) FBIF(R.id.lv_download);
        state_layout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        mAdapter = new FinishedCacheAdapter(activity);
        lv_download.setAdapter(mAdapter);
    }

    @Override
    public void initDataAfterView() {
        presenter = new FinishedCachePresenter(this);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while already resumed re-runs onResume, so the list reloads each time
        // the fragment is shown again.
        if(isVisibleToUser && isResumed()){
            onResume();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Runs on the main thread with priority 100. Action codes 1 to 4 map to normal mode, edit
     * mode, select all and delete; any other code is ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(OfflineCacheFinishedEvent event) {
        switch (event.getAction()) {
            case 1://恢复正常
                toNormalState();
                break;
            case 2://进入修改状态
                toModifyState();
                break;
            case 3://选择所有
                selectAll();
                break;
            case 4://删除
                delCache();
                break;
            default:
                break;
        }
    }


    /**
     * 初始化视频缓存success
     */
    @Override
    public void setDataToList(List<FinishedCacheItem> list) {
        // A null or empty list shows the empty view, but it is still stored and handed to the
        // adapter.
        if (list == null || list.isEmpty()) {
            state_layout.showEmpty(R.drawable.v3_0_cache_empty_download, "暂无缓存", null, null);
        } else {
            state_layout.showContent();
        }
        this.mList = list;
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除缓存条目
     */
    public void delCache() {
        List<FinishedCacheItem> delList = mAdapter.getSelectedItems();
        // With nothing selected, only a toast is shown and the presenter is not called.
        if (delList == null || delList.isEmpty()) {
            ToastHelper2.showToast("请选择需要删除的内容！");
            return;
        }
        presenter.deleteCache(delList);
    }

    /**
     * 全选
     */
    public void selectAll() {
        mAdapter.selectAll();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 进入修改状态
     */
    public void toModifyState() {
        // Selections are cleared before each mode change, so picks from an earlier edit session
        // are not carried over.
        mAdapter.clearSelected();
        mAdapter.setEditMode(true);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 进入普通状态
     */
    public void toNormalState() {
        mAdapter.clearSelected();
        mAdapter.setEditMode(false);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 下载任务完成通知
     */
    @Subscribe
    public void onEvent(DownloadEvent event) {
        // Only state 0 events that carry a task are forwarded. This method has no threadMode, so
        // EventBus runs it on the posting thread.
        if (event != null && event.getState() == 0) {
            if(event.getTask() != null){
                presenter.onTaskFinished(event.getTask(), mList);
            }
        }
    }


    /**
     * item点击事件
     */
    private FinishedItemClickListener itemClickListener = new FinishedItemClickListener() {

        @Override
        public void onClick(View v, FinishedCacheItem item) {
            // Type 1 opens MyClassCacheActivity with the class id, type and image; every other
            // type opens NewHasCacheActivity.
            if (item.getType() == 1) {
                Intent intent = new Intent(getActivity(), MyClassCacheActivity.class);
                intent.putExtra("classId", item.getClassId());
                intent.putExtra("classType", item.getClassType());
                intent.putExtra("classImg", item.getClassImg());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), NewHasCacheActivity.class);
                // parseInt throws NumberFormatException if the class id is not a decimal integer;
                // for example "12" gives 12.
                intent.putExtra("diccodeId", Integer.parseInt(item.getClassId()));
                intent.putExtra("courseId", item.getCourseId());
                intent.putExtra("skuId", item.getSkuId());
                startActivity(intent);
            }
        }
    };

}
