/*
 * Shows finished cache items in a ListView through a CacheAdapter and an OfflineCachePresenter,
 * switching a ProgressFrameLayout between content and an empty state. Edit mode, select all and
 * delete are driven by FinishDownloadEventBean states on the event bus rather than by local
 * buttons. A tapped item opens a screen chosen by its cache type. The list reloads on every
 * resume, and also when the fragment becomes visible while already resumed; courseware progress
 * events are merged into the last shown list. Each showData posts a sticky DownloadChangeEvent
 * saying whether any items exist.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.adapter.CacheAdapter;
import com.evdanix.duia_offline.ui.cet4.offlinecache.model.DownloadChangeEvent;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.FinishDownloadEventBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.presenter.OfflineCachePresenter;
import com.evdanix.duia_offline.ui.offlinecache.view.TkSkuPdfActivity;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.videotransfer.VideoTransferHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已完成
 */
public class DownloadedFragment extends DFragment implements CacheDownView {
    private ListView listView;
    private CacheAdapter adapter;
    private ProgressFrameLayout stateLayout;
    /**
     * Holds the list from the last showData, which is handed back to the presenter on courseware
     * updates; it is null until the first showData.
     */
    private List<CacheDownBean> cacheItems;

    /**
     * Created in initDataAfterView; onResume and both event handlers call it, so that step must
     * run before them.
     */
    private OfflineCachePresenter presenter;


    @Override
    public void exitEditMode() {
        adapter.clearSelection();
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_offline_finishdownload;
    }

    @Override
    public void findView(View mContentView, Bundle savedInstanceState) {
        listView = (ListView) FBIF(R.id.lv_download);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);

    }

    @Override
    public void initView(View mContentView, Bundle savedInstanceState) {

        adapter = new CacheAdapter(activity);
        listView.setAdapter(adapter);

    }

    @Override
    public void initListener() {
        adapter.setOnCacheClickListener(itemClickListener);
    }

    /**
     * Types 2, 4 and 5 start their own screen and return early, and type 2 parses the item id as a
     * long, so a non-numeric id throws. Types 1, 3 and 6 fall through to the shared extras below,
     * and any other type does nothing.
     */
    private CacheAdapter.CacheClickListener itemClickListener = new CacheAdapter.CacheClickListener() {

        @Override
        public void onItemClick(View view, CacheDownBean NowBean) {
            Intent intent;
            if (NowBean.getCacheType() == 1) {//章节
                intent = new Intent(getActivity(), MyClassCacheActivity.class);
            } else if (NowBean.getCacheType() == 2) {//真题库
                //跳到真题视频列表
                VideoTransferHelper.getInstance().jumpVideoDownedInfoActivity(Long.parseLong(NowBean.getItemID()), NowBean.getItemName());
                return;
            } else if (NowBean.getCacheType() == 3) {//模考
                intent = new Intent(getActivity(), MyClassCacheActivity.class);
                intent.putExtra("isMockCWare", true);
            } else if (NowBean.getCacheType() == 4) {//PDF
                intent = new Intent(getActivity(), MyClassCacheActivity.class);
                intent.putExtra("isExchangePdf", true);
                // Type 4 sets classId itself and returns, so it never gets the classType or
                // classImg extras.
                intent.putExtra("classId", NowBean.getItemID());
                startActivity(intent);
                return;
            } else if (NowBean.getCacheType() == 5) {//真题讲义
                intent = new Intent(getActivity(), TkSkuPdfActivity.class);
                intent.putExtra("skuName", NowBean.getSkuName());
                intent.putExtra("skuId", NowBean.getSkuId());
                startActivity(intent);
                return;
            } else if (NowBean.getCacheType() == 6) {//老师讲义
                intent = new Intent(getActivity(), MyClassCacheActivity.class);
                intent.putExtra("isTeacherPdf", true);
            } else {//未识别类型
                return;
            }
            // Shared by types 1, 3 and 6; for example, a type 3 item carries isMockCWare plus
            // these three extras.
            intent.putExtra("classId", NowBean.getItemID());
            intent.putExtra("classType", NowBean.getClassType());
            intent.putExtra("classImg", NowBean.getItemImg());

            startActivity(intent);

        }
    };


    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void initDataAfterView() {
        presenter = new OfflineCachePresenter(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.refreshCaches();
    }

    /**
     * Priority 100 delivers this before lower-priority subscribers on the main thread. States 1 to
     * 4 map to exit edit mode, enter edit mode, select all and delete; any other state is ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(FinishDownloadEventBean event) {
        int eventType = event.getState();
        switch (eventType) {
            case 1:
                exitEditMode();
                break;
            case 2:
                enterEditMode();
                break;
            case 3:
                selectAll();
                break;
            case 4:
                deleteSelected();
                break;
            default:
                break;
        }
    }

    /**
     * 删除
     */
    @Override
    public void deleteSelected() {

        List<CacheDownBean> removes = adapter.getSelectedItems();
        // A null or empty selection stops here with a toast, so the presenter never gets an empty
        // list from this screen.
        if (removes == null || removes.isEmpty()) {
            ToastUtils2.showShortText("请选择需要删除的内容！");
            return;
        }
        presenter.deleteCacheItems(removes);


    }

    /**
     * 全选
     */
    @Override
    public void selectAll() {
        adapter.selectAll();
        adapter.notifyDataSetChanged();
    }

    /**
     * 进入编辑模式
     */
    @Override
    public void enterEditMode() {
        adapter.clearSelection();
        adapter.setEditMode(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread by default; only
     * state 0 events that carry task info are merged.
     */
    @Subscribe
    public void onEvent(CoursewareDownloadEvent event) {
        if (event != null && event.getState() == 0) {
            if (event.getTaskInfo() == null) {
                return;
            }
            presenter.onTaskUpdated(event.getTaskInfo(), cacheItems);
        }
    }


    @Override
    public void showData(final List<CacheDownBean> downedItems) {
        if (downedItems != null && !downedItems.isEmpty()) {
            // The sticky event is posted from a message queued on the view instead of inline.
            // Because it is sticky, subscribers that register later still receive the latest
            // value.
            stateLayout.post(new Runnable() {
                @Override
                public void run() {
                    EventBusHelper.postSticky(new DownloadChangeEvent(true));
                }
            });
            stateLayout.showContent();
        } else {
            stateLayout.post(new Runnable() {
                @Override
                public void run() {
                    EventBusHelper.postSticky(new DownloadChangeEvent(false));

                }
            });
            stateLayout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", null, null);
        }
        // Stored before the adapter update so that later courseware events merge into this same
        // list.
        cacheItems = downedItems;
        adapter.setData(downedItems);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When this page becomes visible while already resumed, onResume is called by hand to
        // reload the list; when not resumed, the real onResume does that later.
        if (isVisibleToUser && isResumed()) {
            onResume();

        }
    }


}
