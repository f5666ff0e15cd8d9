/*
 * Shows in-progress textbook downloads in a list whose header row starts or pauses them all, and
 * keeps a local task list in step with download and cache events. Tasks arrive through
 * setDataToList after the presenter loads type 1. After that, DownloadEvent states replace, reload
 * or remove entries, and CacheEvent codes switch edit mode, select, delete or resync the header.
 * The header text is the run state: when it equals the start-all string a click starts everything,
 * otherwise it pauses. downinglists is handed to every DownloadingAdapter built here, and each
 * change to it is followed by refreshState.
 */
package com.evdanix.banji.ui.offlinecache.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.cet4.offlinecache.event.CacheEvent;
import com.evdanix.banji.textdown.event.CacheRefreshEvent;
import com.evdanix.banji.textdown.event.DownloadControlEvent;
import com.evdanix.banji.textdown.utils.TextDownFileUtils;
import com.evdanix.banji.ui.offlinecache.adapter.DownloadingAdapter;
import com.evdanix.banji.ui.offlinecache.presenter.OfflineCachePresenter;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.textdown.download.model.DownloadEvent;
import com.evdanix.textdown.download.model.DownloadProgressEvent;
import com.evdanix.textdown.download.model.DownloadTask;
import com.evdanix.textdown.utils.DownloadUtils;
import com.evdanix.textdown.listener.DownloadListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DFragment;
import com.evdanix.textdown.dao.TextDownBeanDao;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import com.evdanix.textdown.TextDownBean;
import duia.lorlevia.core.utils.FileUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.ProgressFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class DownloadingTbookFragment extends DFragment implements BaseFragmentCallback {

    private ListView lv_downloading;
    private ProgressFrameLayout state_layout;

    private RelativeLayout rl_download_control_layout;
    private ImageView iv_download_control;
    private TextView tv_download_control;
    private DownloadingAdapter mAdapter;
    private View head_view;

    /**
     * Tasks currently listed; several handlers compare an event's download type with get(0) of
     * this list to decide whether the event belongs to this tab.
     */
    private List<DownloadTask> downinglists = new ArrayList<DownloadTask>();
    private OfflineCachePresenter presenter;
    private DownloadUtils downloadUtils;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_tbook_downloading;
    }

    @Override
    public void initDataBeforeView() {
        if (getArguments() != null) {
            getArguments();
        }
        // The presenter receives this fragment as its BaseFragmentCallback, whose setDataToList is
        // implemented below.
        presenter = new OfflineCachePresenter(this);
        downloadUtils = DownloadUtils.getInstance();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        lv_downloading = (ListView) FBIF(R.id.lv_downloading);
        state_layout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //添加header
        head_view = LayoutInflater.from(AppContextHelper.getContext()).inflate(R.layout.item_downloading_top_layout, lv_downloading, false);
        initHeadView(head_view);
        //开始控制头部不显示，默认显示操作完后显示。
        rl_download_control_layout.setVisibility(View.GONE);
    }

    @Override
    public void initDataAfterView() {
        // Loading starts before the adapter exists. This works because setDataToList defers its UI
        // work through a main-looper post, which runs only after this lifecycle method returns and
        // mAdapter is set.
        presenter.loadDownloadingData(downloadUtils, 1);
        mAdapter = new DownloadingAdapter(activity, downloadUtils, downinglists);
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        lv_downloading.addHeaderView(head_view);
        lv_downloading.setAdapter(mAdapter);
        mAdapter.refreshState(state_layout, true);
    }

    private void initHeadView(View view) {
        rl_download_control_layout = (RelativeLayout) view.findViewById(R.id.rl_download_control_layout);
        iv_download_control = (ImageView) view.findViewById(R.id.iv_download_control);
        tv_download_control = (TextView) view.findViewById(R.id.tv_download_control);
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClick(rl_download_control_layout, this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // In edit mode start and pause are blocked with a hint. Outside it, a missing network ends
        // the click before any download call, and the trace exit runs before that early return.
        if (v.getId() == R.id.rl_download_control_layout) {
            if (!mAdapter.isModifyState()) {
                if (!NetworkUtils2.isNetworkAvailable(activity)) {
                    ToastHelper2.showToast("当前网络不可用");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                //全部开始
                if (StringUtils2.getString(R.string.offline_cache_start_all).equals(tv_download_control.getText().toString())) {
                    if (downinglists.size() > 0) {
                        startDownloadAll();
                    }
                } else {
                    //全部暂停
                    if (downinglists.size() > 0) {
                        pauseDownloadAll();
                    }
                }
            } else {
                //此状态下不能操作暂停和开始
                ToastHelper2.showHint(StringUtils2.getString(R.string.offline_cache_change_all));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setDataToList(final List<DownloadTask> downloads) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (downloads != null && !downloads.isEmpty()) {
                    //当数据从有到无时，需要判断结束控制按钮的显示
                    rl_download_control_layout.setVisibility(View.VISIBLE);
                    downinglists.clear();
                    downinglists.addAll(downloads);
                } else {
                    rl_download_control_layout.setVisibility(View.GONE);
                    downinglists.clear();
                }
                mAdapter.refreshState(state_layout, true);
            }
        });

        // Posted outside the runnable, so it may be handled before the list update; type 10 makes
        // receiveEvent set the header from isDownloading(1).
        EventBusHelper.post(new CacheEvent(10));
    }

    /**
     * Each matching progress event rebuilds the adapter and sets the header to pause-all while
     * type 1 downloads run, start-all otherwise. The isEmpty check keeps get(0) off an empty list.
     */
    @Subscribe
    public void onEvent(DownloadProgressEvent event) {
        if (!downinglists.isEmpty() && event.getDownloadType() == downinglists.get(0).getDownloadType()) {
            mAdapter = new DownloadingAdapter(activity, downloadUtils, downinglists);
            lv_downloading.setAdapter(mAdapter);
            mAdapter.refreshState(state_layout, true);
            if (downloadUtils.isDownloading(1)) {
                changeDownControl(false);

            } else {
                changeDownControl(true);
            }
        }
    }

    /**
     * The activity posts this on page change; the null check covers delivery before
     * initDataAfterView creates the adapter.
     */
    @Subscribe
    public void onEvent(final CacheRefreshEvent event) {
        if (mAdapter != null) {
            mAdapter.refreshState(state_layout, true);
        }
    }

    @Subscribe
    public void onEvent(DownloadControlEvent event) {
        changeDownControl(event.isStop());
    }

    /**
     * Dispatches on the state code. States 0 to 3 first match the event's task type against the
     * first listed task; states 0 to 5 end with refreshState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadEvent event) {
        TextDownBeanDao textDownBeanDao = DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao();
        // State 0 takes the remaining tasks from the event, or empties the list. It then sets
        // downState 1 on the first TextDownBean stored for the task's file path and toasts its
        // course name.
        if (event.getState() == 0 && downinglists.get(0).getDownloadType() == event.getTask().getDownloadType()) {
            if (event.getTasks() != null && event.getTasks().size() > 0) {
                downinglists.clear();
                downinglists.addAll(event.getTasks());
                mAdapter.refreshState(state_layout, true);
            } else {
                //重置下载列表
                downinglists.clear();
                mAdapter.refreshState(state_layout, true);
            }
            org.greenrobot.greendao.query.QueryBuilder<TextDownBean> textDownBeanQueryBuilder = textDownBeanDao.queryBuilder();
            textDownBeanQueryBuilder.where(TextDownBeanDao.Properties.Filepath.eq(event.getTask().getFilePath()));
            if (textDownBeanQueryBuilder != null && textDownBeanQueryBuilder.list() != null) {
                TextDownBean textDownBean = textDownBeanQueryBuilder.list().get(0);
                ToastHelper2.showSuccess(textDownBean.getCourseName() + "缓存完毕");
                textDownBean.setDownState(1);
                textDownBeanDao.update(textDownBean);
            }
            if (downloadUtils != null) {
                EventBusHelper.post(new CacheEvent(10));
            }
        }

        // States 1 and 2 replace the list with the event's tasks and resync the header through
        // CacheEvent 10.
        if (event.getState() == 1 && !downinglists.isEmpty() && event.getTasks().get(0).getDownloadType() == downinglists.get(0).getDownloadType()) {
            downinglists.clear();
            downinglists.addAll(event.getTasks());
            mAdapter.refreshState(state_layout, true);
            if (downloadUtils != null) {
                EventBusHelper.post(new CacheEvent(10));
            }
        }

        if (event.getState() == 2 && event.getTasks().get(0).getDownloadType() == downinglists.get(0).getDownloadType()) {
            downinglists.clear();
            downinglists.addAll(event.getTasks());
            mAdapter.refreshState(state_layout, true);
            if (downloadUtils != null) {
                EventBusHelper.post(new CacheEvent(10));
            }
        }

        // State 3 removes the event's tasks from the list by equals. For each task it then deletes
        // the stored row, the file and the TextDownFileUtils related path; tasks without a stored
        // row are skipped.
        if (event.getState() == 3 && downinglists.get(0).getDownloadType() == event.getTasks().get(0).getDownloadType()) {
            downinglists.removeAll(event.getTasks());
            mAdapter.refreshState(state_layout, true);
            for (int i = 0; i < event.getTasks().size(); i++) {
                org.greenrobot.greendao.query.QueryBuilder<TextDownBean> textDownBeanQueryBuilder = textDownBeanDao.queryBuilder();
                textDownBeanQueryBuilder.where(TextDownBeanDao.Properties.Filepath.eq(event.getTasks().get(i).getFilePath()));
                textDownBeanQueryBuilder.list();
                if (textDownBeanQueryBuilder.list() != null && textDownBeanQueryBuilder.list().size() > 0) {
                    TextDownBean textDownBean = textDownBeanQueryBuilder.list().get(0);
                    textDownBeanDao.delete(textDownBean);
                    FileUtils.deleteFile(textDownBean.getFilepath());
                    FileUtils.deleteFile(TextDownFileUtils.getRelatedPath(textDownBean.getFilepath()));
                }
            }
        }

        // States 4 and 5 ignore the event's tasks and reload every task of the listed type from
        // DownloadUtils.Query.
        if (event.getState() == 4) {
            List<DownloadTask> tasks = DownloadUtils.Query.queryByType(downinglists.get(0).getDownloadType());
            downinglists.clear();
            downinglists.addAll(tasks);
            mAdapter.refreshState(state_layout, true);
        }

        if (event.getState() == 5) {
            List<DownloadTask> tasks = DownloadUtils.Query.queryByType(downinglists.get(0).getDownloadType());
            downinglists.clear();
            downinglists.addAll(tasks);
            mAdapter.refreshState(state_layout, true);
        }

        if (event.getState() == 6) {
            if (downloadUtils.isDownloading(1)) {
                changeDownControl(false);
            } else {
                changeDownControl(true);
            }
        }
    }

    /**
     * 点击全部开始
     */
    public void startDownloadAll() {
        // The label flips to pause-all at once, and the control event carries isStop false to
        // subscribers before startAll runs.
        changeDownControl(false);
        DownloadControlEvent controlEvent = new DownloadControlEvent();
        controlEvent.setStop(false);
        org.greenrobot.eventbus.EventBus.getDefault().post(controlEvent);
        downloadUtils.startAll();
    }

    /**
     * 点击全部暂停
     */
    public void pauseDownloadAll() {
        changeDownControl(true);
        DownloadControlEvent controlEvent = new DownloadControlEvent();
        controlEvent.setStop(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(controlEvent);
        downloadUtils.pauseAll();
    }

    /**
     * 改变开始控制按钮ui
     *
     * @param isStop
     */
    private void changeDownControl(boolean isStop) {
        // isStop true means downloads are stopped, so the label offers start-all with the playing
        // icon; false offers pause-all with the pause icon.
        if (isStop) {
            tv_download_control.setText(StringUtils2.getString(R.string.offline_cache_start_all));
            iv_download_control.setImageResource(R.drawable.v3_0_cache_playing);
        } else {
            tv_download_control.setText(StringUtils2.getString(R.string.offline_cache_pause_all));
            iv_download_control.setImageResource(R.drawable.v3_0_cache_pause);
        }
    }

    public void delCache() {
        // Hands the adapter's selected tasks to DownloadUtils.Manager.delete.
        List<DownloadTask> tasks = mAdapter.getSelectedList();
        if (tasks.size() == 0) {
            ToastHelper2.showHint("请选择需要删除的内容！");
        }
        DownloadUtils.Manager.delete(tasks);
    }

    public void selectAll() {
        mAdapter.selectAll();
        mAdapter.refreshState(state_layout, true);
    }

    public void toModifyState() {
        mAdapter.resetSelection();
        mAdapter.setModifyState(true);
        mAdapter.refreshState(state_layout, true);
    }

    public void toNormalState() {
        mAdapter.resetSelection();
        mAdapter.setModifyState(false);
        mAdapter.refreshState(state_layout, true);
    }

    private void removeLister() {
        for (DownloadTask task : downinglists) {
            task.setListener((DownloadListener) null);
        }
    }

    /**
     * Priority 100 runs this ahead of lower-priority CacheEvent subscribers. Codes: 1 normal mode,
     * 2 edit mode, 3 select all, 9 delete, 10 resync header. getPosition is not read, so these act
     * whichever page is showing.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(CacheEvent event) {
        switch (event.getType()) {
            case 1:
                toNormalState();
                break;
            case 2:
                toModifyState();
                break;
            case 3:
                selectAll();
                break;
            case 9:
                delCache();
                break;
            case 10:
                if (downinglists != null) {
                    if (downloadUtils.isDownloading(1)) {
                        changeDownControl(false);
                    } else {
                        changeDownControl(true);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resyncs the header label through CacheEvent 10 and redraws the list.
        if (downloadUtils != null) {
            EventBusHelper.post(new CacheEvent(10));
        }
        mAdapter.refreshState(state_layout, true);
    }
}
