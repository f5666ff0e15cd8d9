/*
 * Shows the list of downloads still in progress and lets the user pause or start them all, open
 * one, or delete selected ones. The presenter loads the list, and showData fills the adapter and
 * sets the header's pause/start control. The download manager's callback and each onResume trigger
 * a reload. The control's label doubles as its state: onClick reads it to choose between the
 * pause-all path (showProgress) and the start-all path (hideProgress). Edit, select-all, delete
 * and reset commands arrive as EventBus events and are forwarded to the adapter; a finished delete
 * triggers another reload.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.adapter.ClassDowningAdapter;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheEventQf;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.ClassDowningBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.DownloadingEventBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.presenter.DowningClassPresenter;
import com.evdanix.duiadown.DownCallback;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressFrameLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频缓存（正在缓存）
 */

public class DownloadingFragment extends DFragment implements ClassDowningView {

    private ListView listView;
    private ProgressFrameLayout stateLayout;
    private View headerView;
    private ClassDowningAdapter adapter;
    private DowningClassPresenter presenter;
    private RelativeLayout controlLayout;
    private ImageView controlIcon;
    private TextView controlText;
    /**
     * Read from the fragment arguments; passed to every presenter load and to the pause-all and
     * start-all calls, so both use the same value.
     */
    private boolean isTeacherPdf = false;
    /**
     * A tap hands the item's file name to the download manager's clickAction; a null bean is
     * ignored.
     */
    private ClassDowningAdapter.OnItemClickListener2 itemClickListener = new ClassDowningAdapter.OnItemClickListener2() {
        @Override
        public void onItemClick(View view, ClassDowningBean bean) {
            if (bean != null) {
                String fileName = bean.getFileName();
                DuiaDownManager.getInstance().clickAction(getActivity(), fileName);
            }
        }
    };

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_offline_downloading;
    }

    @Override
    public void initDataAfterView() {
        // Registered under the class name, and onDestroy removes it under the same key; each
        // manager callback reloads the list.
        DuiaDownManager.getInstance().addCallback(DownloadingFragment.class.getName(), new DownCallback() {
            @Override
            public void callback() {
                presenter.showDowningClasses(isTeacherPdf);
            }
        });
    }

    @Override
    public void initDataBeforeView() {
        // With no arguments isTeacherPdf stays false.
        if (getArguments() != null) {
            isTeacherPdf = getArguments().getBoolean("isTeacherPdf");
        }
        // Must be created here, before the manager callback from initDataAfterView and onResume
        // call showDowningClasses on it.
        presenter = new DowningClassPresenter(this);

    }

    @Override
    public void initListener() {
        // Header control clicks go to onClick; the adapter set here is created in initView, so
        // this has to run after initView.
        BindingClickHelper.bindClicks(controlLayout, this);
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Inflated against listView for its layout params but not attached (false); it is attached
        // only through addHeaderView.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.offline_item_downloading_top_layout, listView, false);
        bindControlViews(headerView);
        adapter = new ClassDowningAdapter(activity);
        // The header is added before setAdapter, and the control stays hidden until showData
        // receives a non-empty list.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        controlLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.showDowningClasses(isTeacherPdf);
    }

    @Override
    public void showData(final List<ClassDowningBean> items) {
        // Posted to the main looper so the list and header updates always run on the UI thread,
        // whatever thread calls showData.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (items == null || items.isEmpty()) {
                    // The header holding the pause/start control is removed when the list is empty
                    // and is re-added below on a later non-empty load.
                    listView.removeHeaderView(headerView);
                    stateLayout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", "", null);
                } else {
                    // The header may already be attached, from initView or an earlier load; the
                    // count check stops it being added twice.
                    if (listView.getHeaderViewsCount() == 0) {
                        listView.addHeaderView(headerView);
                    }
                    controlLayout.setVisibility(View.VISIBLE);
                    stateLayout.showContent();
                }
                // If any item has status 100 or 200, the control shows pause-all. Statuses 100 and
                // 300 give pause-all; 300 alone gives start-all. A null list also gives start-all.
                boolean hasRunningStatus = false;
                if (items != null) {
                    for (ClassDowningBean bean : items) {
                        if (bean.getStatus() == 100 || bean.getStatus() == 200) {
                            hasRunningStatus = true;
                            break;
                        }
                    }
                }
                updateControlState(hasRunningStatus);
                // The adapter receives the list even when it is null or empty, so stale rows are
                // cleared.
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showProgress() {
        // Shows the start-all label and then pauses every download for the current isTeacherPdf
        // value.
        updateControlState(false);
        DuiaDownManager.pauseClassAll(isTeacherPdf);
    }

    @Override
    public void hideProgress() {
        // The reverse of showProgress: shows the pause-all label and then starts every download.
        updateControlState(true);
        DuiaDownManager.getInstance().startClassAll(getActivity(), isTeacherPdf);
    }

    public void resetItems() {
        // Clears the checks but leaves edit mode as it is.
        adapter.clearChecked();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        listView = (ListView) FBIF(R.id.lv_downloading);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    /**
     * 编辑状态状态，列表选项选中状态填充
     */
    @Override
    public void enterEditMode() {
        // Checks are cleared before edit mode is switched, so no earlier selection carries over.
        adapter.clearChecked();
        adapter.setEditMode(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void exitEditMode() {
        adapter.clearChecked();
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void selectAll() {
        adapter.selectAll();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSelected() {
        List<ClassDowningBean> list = adapter.getSelectedList();
        if (list != null && !list.isEmpty()) {
            // observeOn moves each emission to the io scheduler, so the deletes run off the
            // caller's thread one after another in list order. On completion the reload is posted
            // back to the main thread.
            Observable.fromIterable(list)
                    .observeOn(Schedulers.io())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // 刷新界面(在主线程执行)
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.showDowningClasses(isTeacherPdf);
                                }
                            });
                        }
                    }).subscribe(new Consumer<ClassDowningBean>() {
                @Override
                public void accept(ClassDowningBean bean) throws Exception {
                    String fileName = bean.getFileName();
                    DuiaDownManager.getInstance().delete(fileName);
                }
            });
        } else {
            // An empty or null selection only shows a toast and deletes nothing.
            ToastUtils2.showShortText("请选择需要删除的内容！");
        }
    }

    private void updateControlState(boolean pause) {
        // true means downloads are running: the control shows the pause-all text and its icon;
        // false shows start-all.
        if (pause) {
            controlText.setText(CommonUtils2.getString3(R.string.offline_cache_pause_all));
            controlIcon.setImageResource(R.drawable.offline_cache_play_pause);
        } else {
            controlText.setText(CommonUtils2.getString3(R.string.offline_cache_start_all));
            controlIcon.setImageResource(R.drawable.offline_cache_playing);
        }
    }

    private void bindControlViews(View view) {
        // The control views live in the header, not the fragment layout, so they are looked up in
        // the inflated header view.
        controlLayout = (RelativeLayout) view.findViewById(R.id.rl_download_control_layout);
        controlIcon = (ImageView) view.findViewById(R.id.iv_download_control);
        controlText = (TextView) view.findViewById(R.id.tv_download_control);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_download_control_layout) {
            boolean editMode = adapter.isEditMode();
            // While the list is in edit mode, the control does nothing except show a toast.
            if (editMode) {
                ToastUtils2.showShortText(CommonUtils2.getString3(R.string.offline_cache_change_all));
                return;
            }
            // The label decides the action. If it reads start-all and the network is up,
            // everything starts. If there is no network, only a toast appears. Any other label
            // pauses everything.
            if (CommonUtils2.getString3(R.string.offline_cache_start_all).equals(controlText.getText().toString())) {
                if (NetworkUtils2.isNetworkAvailable(activity)) {
                    hideProgress();
                } else {
                    String info = "暂时无网络连接";
                    ToastUtils2.showShortText(info);
                }
            } else {
                showProgress();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the callback registered in initDataAfterView, so the manager no longer triggers
        // reloads on this fragment.
        DuiaDownManager.getInstance().removeCallback(DownloadingFragment.class.getName());
        super.onDestroy();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(DownloadingEventBean bean) {
        // Only events whose source is VIDEODOWNING are handled. States map as follows: 1 exits
        // edit mode, 2 enters it, 3 selects all, 4 deletes the selection, 11 resets the checks;
        // any other state is ignored.
        if (bean.getSource() != CacheEventQf.VIDEODOWNING) {
            return;
        }
        switch (bean.getState()) {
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
            case 11:
                resetItems();
                break;
            default:
                break;
        }
    }
}
