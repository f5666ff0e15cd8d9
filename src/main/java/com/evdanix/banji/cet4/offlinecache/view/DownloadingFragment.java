/*
 * Lists the download tasks still in progress, with a header row that holds one control to start or
 * pause all of them. A DownManager callback registered under this class's name asks the presenter
 * to reload on each download change. setDataToList posts to the main looper, shows the header or
 * the empty view, and sets the control's label from the item states. The control's current label
 * decides whether a tap starts or pauses everything, and starting on mobile data may first ask for
 * confirmation. CacheEvent actions for the downloading tab drive edit mode, select all and delete.
 * onDestroy removes the callback under the same name.
 */
package com.evdanix.banji.cet4.offlinecache.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.cet4.offlinecache.adapter.DownloadingCacheAdapter;
import com.evdanix.banji.cet4.offlinecache.adapter.DownloadingCacheAdapter.DownloadingItemClickListener;
import com.evdanix.banji.cet4.offlinecache.entity.CacheEvent;
import com.evdanix.banji.cet4.offlinecache.entity.DownloadingCacheItem;
import com.evdanix.banji.cet4.offlinecache.presenter.DownloadingCachePresenter;
import com.evdanix.banji.textdown.constant.CacheTab;
import com.evdanix.downtool.duia.DownloadConfig;
import com.evdanix.duiadown.DownManager;
import com.evdanix.duiadown.DownloadCallback;
import com.evdanix.duiadown.PreferenceHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.net.NetworkHelper;
import duia.lorlevia.core.utils.NetUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.ProgressFrameLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 描述：正在缓存
 */

@NBSInstrumented
public class DownloadingFragment extends DFragment implements DownloadingView {

    private ListView lv_downloading;
    private DownloadingCacheAdapter mAdapter;
    private ProgressFrameLayout state_layout;
    private DownloadingCachePresenter presenter;
    /**
     * Read from the "classId" argument and left at 0 when there are no arguments.
     */
    private int classId = 0;
    private View head_view;
    private RelativeLayout rl_download_control_layout;
    private TextView tv_download_control;
    private ImageView iv_download_control;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_offline_downloading;
    }

    @Override
    public void initDataBeforeView() {
        if (getArguments() != null) classId = getArguments().getInt("classId");
        presenter = new DownloadingCachePresenter(this);
    }

    @Override
    public void findView(View parentView, Bundle savedInstanceState) {
        lv_downloading = (ListView) FBIF(R.id.lv_downloading);
        state_layout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        // Inflated against the list with attachToRoot false, so the list's layout params are used
        // but the view is attached only by addHeaderView.
        head_view = LayoutInflater.from(getActivity()).inflate(R.layout.item_downloading_top_layout, lv_downloading, false);
        initHeadView(head_view);
        mAdapter = new DownloadingCacheAdapter(activity);
        lv_downloading.addHeaderView(head_view);
        lv_downloading.setAdapter(mAdapter);
        // The control stays hidden until setDataToList receives a non-empty list.
        rl_download_control_layout.setVisibility(View.GONE);
    }

    @Override
    public void initDataAfterView() {
        if (classId > 0) {//班级缓存详情界面
        } else {//正在缓存界面
        }
        // The callback only triggers a reload. setDataToList posts its work to the main looper, so
        // the thread this callback runs on does not matter for the views.
        DownManager.getInstance().registerCallback(DownloadingFragment.class.getName(), new DownloadCallback() {
            @Override
            public void onDownloadChanged() {
                presenter.loadData();
            }
        });
    }

    private void initHeadView(View head_view) {
        rl_download_control_layout = (RelativeLayout) head_view.findViewById(R.id.rl_download_control_layout);
        iv_download_control = (ImageView) head_view.findViewById(R.id.iv_download_control);
        tv_download_control = (TextView) head_view.findViewById(R.id.tv_download_control);
    }

    @Override
    public void initListener() {
        // Clicks on the header control are routed to onClick below.
        ClickHelper.bindClick(rl_download_control_layout,this);
        mAdapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if(i == R.id.rl_download_control_layout){
            // In edit mode the control does nothing but show a toast.
            if(!mAdapter.isEditMode()){
                // The label text is the only record of state here. If it reads start-all, a tap
                // starts everything when a network is available; otherwise it pauses everything.
                if (StringUtils2.getString(R.string.offline_cache_start_all).equals(tv_download_control.getText().toString())) {
                    if(NetUtils.isNetworkAvailable()){
                        startDownloadAll();
                    } else {
                        ToastHelper2.showToast("暂时无网络连接");
                    }
                } else {
                    pauseDownloadAll();
                }
            } else {
                ToastHelper2.showToast(StringUtils2.getString(R.string.offline_cache_change_all));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(CacheEvent event) {
        // Events for other cache tabs are ignored. Codes 1 to 4 map to normal mode, edit mode,
        // select all and delete.
        if(event.getCacheType() == CacheTab.DOWNLOADING) {
            switch (event.getAction()) {
                case 1://恢复正常
                    toNormalState();
                    break;
                case 2://进入修改方式
                    toModifyState();
                    break;
                case 3://全选
                    selectAll();
                    break;
                case 4://删除
                    delCache();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setDataToList(final List<DownloadingCacheItem> list) {
        // Posted to the main looper so the presenter may call this from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (list == null || list.isEmpty()) {
                    // On an empty list the header, and with it the start/pause control, is removed
                    // from the list, and is added back below on a later non-empty list.
                    lv_downloading.removeHeaderView(head_view);
                    state_layout.showEmptyView();
                } else {
                    // Checking the header count keeps head_view from being added twice, since it
                    // is the only header this list gets.
                    if (lv_downloading.getHeaderViewsCount() == 0) {
                        lv_downloading.addHeaderView(head_view);
                    }
                    rl_download_control_layout.setVisibility(View.VISIBLE);
                    state_layout.showContent();
                }
                boolean isStartDown = false;
                if (list != null) {
                    for(DownloadingCacheItem downloadingCacheItem : list){
                        // If any item has state 100 or 200, the control shows pause-all;
                        // otherwise, including with a null list, it shows start-all.
                        if(downloadingCacheItem.getState() == 100 || downloadingCacheItem.getState() == 200){
                            isStartDown = true;
                            break;
                        }
                    }
                }
                changeDownControl(isStartDown);
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 开始下载所有缓存
     */
    public void startDownloadAll() {
        // The label switches to pause-all before any check. After a cancelled dialog or with no
        // network, it still reads pause-all until the next setDataToList recomputes it.
        changeDownControl(true);
        NetworkHelper.NetworkType type = NetworkHelper.getInstance().networkType;
        if (type == NetworkHelper.NetworkType.MOBILE) {
            // The dialog is skipped only when both flags are 1. Confirming sets both to 1 and
            // stores NET_ALLOW as true, so later taps skip the dialog. Cancelling sets
            // allowMobileDownload to 2 and starts nothing.
            if (DownloadConfig.allowMobileDownload == 1 && DownloadConfig.mobileDownloadConfirmed == 1) {
                ToastHelper2.showToast("2G/3G/4G网络下缓存可能产生超额流量费");
                DownManager.getInstance().startAll();
            } else {
                new AlertDialog.Builder(getActivity()).setMessage("2G/3G/4G网络下缓存可能产生超额流量费，是否继续").setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadConfig.allowMobileDownload = 2;

                    }
                }).setPositiveButton("继续缓存", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadConfig.mobileDownloadConfirmed = 1;
                        DownloadConfig.allowMobileDownload = 1;
                        PreferenceHelper.getInstance().putBoolean(getActivity(), "NET_ALLOW", true);
                        DownManager.getInstance().startAll();
                    }
                }).create().show();
            }
        } else if (type == NetworkHelper.NetworkType.WIFI) {
            DownManager.getInstance().startAll();
        } else {
            // Any network type other than mobile or Wi-Fi is treated as no connection.
            ToastHelper2.showToast("暂无网络连接！");
        }
    }

    /**
     * 暂停下载所有缓存
     */
    public void pauseDownloadAll() {
        // Unlike starting, pausing needs no network check, and the label flips at once.
        changeDownControl(false);
        DownManager.getInstance().pauseAll();
    }

    /**
     * 改变底部下载视图样式
     * @param isStartAll 是否处于全部下载状态
     */
    private void changeDownControl(boolean isStartAll) {
        if(isStartAll){
            tv_download_control.setText(StringUtils2.getString(R.string.offline_cache_pause_all));
            iv_download_control.setImageResource(R.drawable.v3_0_cache_pause);
        } else {
            tv_download_control.setText(StringUtils2.getString(R.string.offline_cache_start_all));
            iv_download_control.setImageResource(R.drawable.v3_0_cache_playing);
        }
    }

    /**
     * 删除所有选中的缓存
     */
    public void delCache() {
        List<DownloadingCacheItem> delList = mAdapter.getSelectedItems();
        if (delList == null|| delList.isEmpty()) {
            ToastHelper2.showToast("请选择需要删除的内容！");
            return;
        }
        // observeOn moves each deleteTask call onto the io scheduler. After the last item,
        // doOnComplete posts a reload back to the main looper so the list drops the deleted rows.
        Observable.fromIterable(delList)
                .observeOn(Schedulers.io()).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadData();
                    }
                });

            }
        }).subscribe(new Consumer<DownloadingCacheItem>() {
            @Override
            public void accept(DownloadingCacheItem item) throws Exception {
                DownManager.getInstance().deleteTask(item.getTaskId());
            }
        });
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
        // Clearing first means a new edit session begins with no items selected.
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
     * item点击事件
     */
    private DownloadingItemClickListener itemClickListener = new DownloadingItemClickListener() {

        @Override
        public void onClick(View v, DownloadingCacheItem item) {
            // A tap on a null item does nothing.
            if (item != null)
                DownManager.getInstance().toggleTask(getActivity(), item.getTaskId());
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters under the same class-name key used in initDataAfterView, so the callback no
        // longer reloads through this fragment's presenter.
        DownManager.getInstance().unregisterCallback(DownloadingFragment.class.getName());
        super.onDestroy();
    }
}
