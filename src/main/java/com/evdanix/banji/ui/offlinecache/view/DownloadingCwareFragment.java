/*
 * Lists the text download tasks and offers a header control to start or pause them all. The
 * presenter's load result arrives in setDataToList, which fills the shared downinglists and
 * refreshes the adapter on the main looper. EventBus subscribers later replace, reload or trim
 * that list for task, control and cache events. Many of these handlers act only when the first
 * task's id matches the incoming one. The header label doubles as state: a click reads it to
 * choose start-all or pause-all, and changeDownControl rewrites it from
 * DownloadUtils.isDownloading(0) or from the event's pause flag.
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
import com.evdanix.banji.cet4.offlinecache.c.CacheEvent;
import com.evdanix.banji.textdown.b.CacheRefreshEvent;
import com.evdanix.banji.textdown.b.DownloadControlEvent;
import com.evdanix.banji.textdown.c.TextDownFileUtils;
import com.evdanix.banji.ui.offlinecache.a.DownloadingAdapter;
import com.evdanix.banji.ui.offlinecache.c.OfflineCachePresenter;
import com.evdanix.textdown.a.b.DownloadEvent;
import com.evdanix.textdown.a.b.DownloadTask;
import com.evdanix.textdown.a.b.DownloadTaskEvent;
import com.evdanix.textdown.e.DownloadUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 缓存中的（文本文件）
 */
public class DownloadingCwareFragment extends DFragment implements DownloadingView {

    private ListView lv_downloading;
    private ProgressFrameLayout state_layout;
    /**
     * Inflated once in initView. setDataToList removes it from the list when there are no tasks
     * and adds it back when tasks return.
     */
    private View head_view;
    private RelativeLayout rl_download_control_layout;
    private ImageView iv_download_control;
    private TextView tv_download_control;
    private DownloadingAdapter mAdapter;
    private OfflineCachePresenter presenter;
    private DownloadUtils downloadUtils;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_tbook_downloading;
    }

    @Override
    public void initDataBeforeView() {
        if (getArguments() != null) {

        }
        // The presenter gets this fragment as its view and reports loaded tasks through
        // setDataToList.
        presenter = new OfflineCachePresenter(this);
        downloadUtils = DownloadUtils.getInstance();
    }

    @Override
    public void findView(View rootView, Bundle savedInsatnceState) {
        lv_downloading = (ListView) FBIF(R.id.lv_downloading);
        state_layout = (ProgressFrameLayout) FBIF(R.id.state_layout);

    }

    @Override
    public void initView(View mRootView, Bundle savedInsatnceState) {
        //初始化头部局部
        head_view = LayoutInflater.from(AppContextHelper.getContext()).inflate(R.layout.item_downloading_top_layout, lv_downloading, false);
        // Must run before the next line and before initListener, since both use the header's child
        // views. The control stays hidden until setDataToList receives tasks.
        initHeadView(head_view);
        rl_download_control_layout.setVisibility(View.GONE);
    }

    @Override
    public void initDataAfterView() {
        //加载数据
        presenter.load(downloadUtils, 0);
        //添加适配器
        mAdapter = new DownloadingAdapter(activity, downloadUtils, downinglists);
        //添加头部，并设置适配器
        lv_downloading.addHeaderView(head_view);
        // The header is added before setAdapter, so the first row of the ListView is the control
        // header.
        lv_downloading.setAdapter(mAdapter);
        mAdapter.refresh(state_layout, false);
    }

    //初始化头部局部
    private void initHeadView(View headView) {
        rl_download_control_layout = (RelativeLayout) headView.findViewById(R.id.rl_download_control_layout);
        iv_download_control = (ImageView) headView.findViewById(R.id.iv_download_control);
        tv_download_control = (TextView) headView.findViewById(R.id.tv_download_control);
    }

    @Override
    public void initListener() {
        ClickHelper.setClickListener(rl_download_control_layout, this);
    }

    /**
     * 处理各类点击
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_download_control_layout) {
            // In edit mode a click only shows a toast, and network state is not checked.
            if (!mAdapter.isModifying()){ //如果是编辑状态，不让点击
                if (!NetworkUtils2.isNetworkAvailable(activity)) {
                    ToastHelper2.show("当前网络不可用");
                    return;
                }
                // The current label picks the action: the start-all text starts everything, and
                // any other text pauses everything. Nothing happens while downinglists is empty.
                if (StringUtils2.getString(R.string.offline_cache_start_all).equals(tv_download_control.getText().toString())) {
                    if (downinglists.size()>0 ){
                        startDownloadAll();
                    }

                } else {
                    if (downinglists.size()>0 ){
                        pauseDownloadAll();
                    }
                }
            }
            else{ //如果是编辑状态，不让点击
                ToastHelper2.showLong(StringUtils2.getString(R.string.offline_cache_change_all));
            }
        }

    }

    /**
     * 将获取到的数据加载到列表适配器DownloadingAdapter中展示
     *
     * @param tasks
     */
    @Override
    public void setDataToList(List<DownloadTask> tasks) {
        final List<DownloadTask> finalTasks = tasks;
        // All list and view changes run on the main looper; finalTasks is captured for use inside
        // the Runnable.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (finalTasks == null || finalTasks.isEmpty()) {
                    // With no tasks the header with the start/pause-all control is removed from
                    // the list. When tasks exist, it is added back if it was removed.
                    lv_downloading.removeHeaderView(head_view);
                    downinglists.clear();
                } else {
                    // The count check stops head_view from being added twice when tasks arrive
                    // more than once.
                    if (lv_downloading.getHeaderViewsCount() == 0) {
                        lv_downloading.addHeaderView(head_view);
                    }
                    rl_download_control_layout.setVisibility(View.VISIBLE);
                    downinglists.clear();
                    downinglists.addAll(finalTasks);

                }
                mAdapter.refresh(state_layout, false);
            }
        });
        // Posted right away rather than inside the Runnable. receiveEvent type 10 then sets the
        // header label from isDownloading(0).
        EventBusHelper.post(new CacheEvent(10));
    }

    /**
     * Shared task list. setDataToList, the event handlers and the onClick callbacks replace or
     * trim it, and it is handed to each new DownloadingAdapter.
     */
    private List<DownloadTask> downinglists = new ArrayList<>();

    /**
     * 每个任务都调用
     */
    @Subscribe
    public void onEvent(DownloadTaskEvent event) {

        // downinglists.get(0) is read here only when the list is not empty; other handlers that
        // read the first element assume the list is not empty. An empty list throws
        // IndexOutOfBoundsException there. The ID comparison filters out events that belong to a
        // different task list.
        if (!downinglists.isEmpty() && event.getTaskId() == downinglists.get(0).getId()) {
            // A matching event builds a fresh adapter over downinglists and sets it, instead of
            // refreshing the old one.
            mAdapter = new DownloadingAdapter(activity, downloadUtils, downinglists);
            lv_downloading.setAdapter(mAdapter);
            mAdapter.refresh(state_layout, false);

            if (downloadUtils.isDownloading(0)) {
                changeDownControl(false);
            } else {
                changeDownControl(true);
            }
        }
    }

    @Subscribe
    public void onEvent(CacheRefreshEvent cacheRefreshEvent) {
        // Checks for null because this event can arrive before initDataAfterView creates the
        // adapter.
        if (mAdapter != null) {
            mAdapter.refresh(state_layout, false);
        }
    }


    /**
     * 开始/停止所有 按钮文字变更
     *
     * @param event
     */
    @Subscribe
    public void onEvent(DownloadControlEvent event) {
        changeDownControl(event.isPause());
    }

    /**
     * 开启任务、暂停任务成功后重新刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadEvent event) {
        TextDownBeanDao textDownBeanDao = DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao();
        //从头部点击开始/停止按钮
        if (event.getType() == 0) {
            if (!downinglists.isEmpty() && downinglists.get(0).getId() == event.getTask().getId()) {

                if (event.getTaskList() != null && event.getTaskList().size() > 0) {
                    downinglists.clear();
                    downinglists.addAll(event.getTaskList());
                    mAdapter.refresh(state_layout, false);
                } else {
                    downinglists.clear();
                    mAdapter.refresh(state_layout, false);
                }
                List<TextDownBean> list = textDownBeanDao.queryBuilder().where(TextDownBeanDao.Properties.Filepath.eq(event.getTask().getFilePath()), new WhereCondition[0]).build().list();
                if (list != null && !list.isEmpty()) {
                    TextDownBean bean = list.get(0);
                    bean.setDownState(1);
                    textDownBeanDao.update(bean);

                }
                if (downloadUtils != null) {

                    EventBusHelper.post(new CacheEvent(10));
                }
            }

        }
        //从Item中点击开始/停止按钮
        if (event.getType() == 1) {
            // Types 1 and 2 replace the list when the first task ids of the event and of
            // downinglists match. Both read get(0) from each list.
            if (event.getTaskList().get(0).getId() == downinglists.get(0).getId()) {
                downinglists.clear();
                downinglists.addAll(event.getTaskList());
                mAdapter.refresh(state_layout, false);
                if (downloadUtils != null) {
                    EventBusHelper.post(new CacheEvent(10));
                }
            }

        }
        if (event.getType() == 2) {
            if (event.getTaskList().get(0).getId() == downinglists.get(0).getId()) {
                downinglists.clear();
                downinglists.addAll(event.getTaskList());
                mAdapter.refresh(state_layout, false);
                if (downloadUtils != null) {
                    EventBusHelper.post(new CacheEvent(10));
                }
            }

        }
        //从头部点击全部删除
        if (event.getType() == 3) {
            // Type 3 removes the event's tasks from the list. For each task it deletes the first
            // matching database row, the file at that row's path, and its temp file.
            if (downinglists.get(0).getId() == event.getTaskList().get(0).getId()) {
                downinglists.removeAll(event.getTaskList());
                mAdapter.refresh(state_layout, false);
                //数据库文件记录移除
                for (int i = 0; i < event.getTaskList().size(); i++) {
                    List<TextDownBean> list = textDownBeanDao.queryBuilder().where(TextDownBeanDao.Properties.Filepath.eq(event.getTaskList().get(i).getFilePath()), new WhereCondition[0]).build().list();
                    if (list != null && !list.isEmpty()) {
                        textDownBeanDao.delete(list.get(0));
                        // The row object is still held in memory after the delete, so its file
                        // path remains readable.
                        FileUtils.delete(list.get(0).getFilepath());
                        FileUtils.delete(TextDownFileUtils.getTempFilePath(list.get(0).getFilepath()));

                    }

                }
            }


        }
        if (event.getType() == 4) {
            // Type 4 reloads the task store by the first task's id and installs a new adapter.
            // Type 5 below reloads the same way but refreshes the existing adapter.
            List<DownloadTask> reloadedTasks = DownloadUtils.taskStore.queryTasks(downinglists.get(0).getId());
            downinglists.clear();
            downinglists.addAll(reloadedTasks);
            mAdapter = new DownloadingAdapter(activity, downloadUtils, downinglists);
            lv_downloading.setAdapter(mAdapter);

        }
        //从头部栏点击/结束所有
        if (event.getType() == 5) {
            List<DownloadTask> tasksList = DownloadUtils.taskStore.queryTasks(downinglists.get(0).getId());
            downinglists.clear();
            downinglists.addAll(tasksList);
            mAdapter.refresh(state_layout, false);
        }
        if (event.getType() == 6) {
            // Type 6 only updates the header label from the downloader's state.
            if (downloadUtils.isDownloading(0)) {
                changeDownControl(false);

            } else {
                changeDownControl(true);
            }

        }
    }

    /**
     * 开启全部下载
     */
    public void startDownloadAll() {
        // The label changes first. The DownloadControlEvent tells subscribers, including
        // onEvent(DownloadControlEvent) here, that downloads are no longer paused, and startAll
        // then starts the tasks.
        changeDownControl(false);
        DownloadControlEvent event = new DownloadControlEvent();
        event.setPause(false);
        EventBus.getDefault().post(event);
        downloadUtils.startAll();

    }

    /**
     * 暂停全部下载
     */
    public void pauseDownloadAll() {
        changeDownControl(true);
        DownloadControlEvent event = new DownloadControlEvent();
        event.setPause(true);
        EventBus.getDefault().post(event);
        downloadUtils.pauseAll();
    }

    /**
     * true 需要有暂停改成 一键开启
     * false 需要由开启改成 一键暂停
     *
     * @param isPause
     */
    private void changeDownControl(boolean isPause) {
        // true shows the start-all text with the playing icon; false shows pause-all with the
        // pause icon.
        if (isPause) {// 需要有暂停改成 一键开启
            tv_download_control.setText(StringUtils2.getString(R.string.offline_cache_start_all));
            iv_download_control.setImageResource(R.drawable.v3_0_cache_playing);

        } else {// 需要由开启改成 一键暂停
            tv_download_control.setText(StringUtils2.getString(R.string.offline_cache_pause_all));
            iv_download_control.setImageResource(R.drawable.v3_0_cache_pause);
        }
    }


    ///////////////////////////////////////////////
    //编辑删除相关
    ///////////////////////////////////////////////

    /**
     * 删除选中的下载任务
     */
    public void delCache() {
        // The selection comes from the adapter, and deleteTasks on DownloadUtils.fileStore
        // receives it.
        List<DownloadTask> tasks = mAdapter.getSelectedTasks();
        if (tasks.size() == 0) {
            ToastHelper2.showLong("请选择需要删除的内容！");
        }
        DownloadUtils.fileStore.deleteTasks(tasks);
    }

    /**
     * 全部选择改变ui
     */
    public void selectAll() {
        mAdapter.selectAll();
        mAdapter.refresh(state_layout, false);
    }

    /**
     * 从普通模式转变修改模式，还需刷新adapter
     */
    public void toModifyState() {
        // The selection is cleared before the mode switch, so ticks from an earlier edit session
        // do not carry over.
        mAdapter.clearSelection();
        mAdapter.setModifyMode(true);
        mAdapter.refresh(state_layout, false);
    }

    /**
     * 从修改模式转变普通模式 还需刷新adapter
     */
    public void toNormalState() {
        mAdapter.clearSelection();
        mAdapter.setModifyMode(false);
        mAdapter.refresh(state_layout, false);
    }

    /**
     * 移除下载任务中的 监听事件
     */
    private void removeLister() {
        // Detaches the listener of each task in the current list by setting it to null.
        List<DownloadTask> current_tasks = downinglists;
        for (DownloadTask downloadTask : current_tasks) {
            downloadTask.setListener(null);
        }
    }

    /**
     * 下载完成
     */
    public void onFinishLoad(List<DownloadTask> currentTasks, DownloadTask finishTask) {
        // Acts only when the finished task shares the first task's id. The list is replaced only
        // when currentTasks is non-empty, and the task's database row is marked DownState 1.
        if (downinglists.get(0).getId() == finishTask.getId()) {
            if (currentTasks != null && currentTasks.size() > 0) {
                downinglists.clear();
                downinglists.addAll(currentTasks);
                mAdapter.refresh(state_layout, false);
            }
            TextDownBeanDao textDownBeanDao = DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao();
            QueryBuilder<TextDownBean> qb = textDownBeanDao.queryBuilder();
            qb.where(TextDownBeanDao.Properties.Filepath.eq(finishTask.getFilePath()), new WhereCondition[0]);
            // qb.list() runs the query each time it is called. get(0) is read only when at least
            // one row matches.
            if (qb != null && qb.list() != null && !qb.list().isEmpty()) {
                TextDownBean bean = qb.list().get(0);

                bean.setDownState(1);
                textDownBeanDao.update(bean);

            }
        }
    }

    /**
     * 点击开始按钮
     */
    public void onClickStart(List<DownloadTask> currentDownloadTasks) {
        downinglists.clear();
        downinglists.addAll(currentDownloadTasks);
        mAdapter.refresh(state_layout, false);
    }

    /**
     * 点击暂停按钮
     */
    public void onClickPause(List<DownloadTask> currentDownloadTasks) {
        downinglists.clear();
        downinglists.addAll(currentDownloadTasks);
        mAdapter.refresh(state_layout, false);
    }

    /**
     * 点击删除事件
     */
    public void onclickDelete(List<DownloadTask> currentDownloadTasks) {
        // Unlike event type 3, this removes only the database rows; the files on disk are left in
        // place.
        if (downinglists.get(0).getId() == currentDownloadTasks.get(0).getId()) {
            downinglists.removeAll(currentDownloadTasks);
            mAdapter.refresh(state_layout, false);
            //数据库文件记录移除
            TextDownBeanDao textDownBeanDao = DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao();
            for (int i = 0; i < currentDownloadTasks.size(); i++) {
                QueryBuilder<TextDownBean> qb = textDownBeanDao.queryBuilder();
                qb.where(TextDownBeanDao.Properties.Filepath.eq(currentDownloadTasks.get(i).getFilePath()), new WhereCondition[0]);
                qb.list();
                // The query runs once for each call to qb.list(). The first result is deleted only
                // when at least one row matches.
                if (qb.list() != null && qb.list().size() > 0) {
                    textDownBeanDao.delete(qb.list().get(0));
                }
            }
        }
    }

    /**
     * 点击开始全部按钮事件
     */
    public void onclickStartALL(List<DownloadTask> currentDownloadTasks) {
        // Reloads the list from the task store by the first task's id, as event type 4 does.
        List<DownloadTask> task = DownloadUtils.taskStore.queryTasks(downinglists.get(0).getId());
        downinglists.clear();
        downinglists.addAll(task);
        mAdapter.refresh(state_layout, false);
    }

    /**
     * 点击 暂停所有事件
     */
    public void onclickPauseAll(List<DownloadTask> currentDownloadTasks) {
        List<DownloadTask> task = DownloadUtils.taskStore.queryTasks(downinglists.get(0).getId());
        downinglists.clear();
        downinglists.addAll(task);
        mAdapter.refresh(state_layout, false);

    }


    /**
     * 事件接收
     *
     * @param cacheEvent
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(CacheEvent cacheEvent) {
        // priority 100 gives this subscriber the event ahead of lower-priority subscribers in the
        // same delivery thread. Types 1, 2 and 3 switch mode or selection, 8 deletes the
        // selection, and 10 resyncs the header label. Other types are ignored.
        switch (cacheEvent.getType()) {
            case 1:
                toNormalState();
                break;
            case 2:
                toModifyState();
                break;
            case 3:
                selectAll();
                break;
            case 8:
                delCache();
                break;
            //判断开启暂停状态   以及删除的数据库变化
            case 10:
                if (downinglists != null) {
                    if (downloadUtils.isDownloading(0)) {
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
        //任务刷新,并且检查是否显示头部
        if (downloadUtils != null) {
            // Resyncs the header label through receiveEvent type 10, then redraws the list with
            // the adapter from initDataAfterView.
            EventBusHelper.post(new CacheEvent(10));
        }
        mAdapter.refresh(state_layout, false);
    }


}
