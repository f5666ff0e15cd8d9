/*
 * Shows the in-progress courseware downloads of one course and one cache type in a list, with a
 * header row that acts as a start-all or pause-all button. One taskInfos list is handed to
 * DownloadingAdapter, and each event-bus subscriber and TaskListener callback refills, trims or
 * reloads that list and then calls updateEmptyView to redraw. The course is identified by the
 * first element of taskInfos, so updates for other courses are dropped, and nothing can refill the
 * list from events once it is empty. Some paths also update or delete TextDownBean rows in the
 * courseware database and delete files. initDataAfterView relies on initDataBeforeView having set
 * presenter and downloadManager.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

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
import com.evdanix.duia_offline.event.PlayStateEvent;
import com.evdanix.duia_offline.event.RefreshEvent;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.DownloadingEventBean;
import com.evdanix.duia_offline.ui.offlinecache.adapter.DownloadingAdapter;
import com.evdanix.duia_offline.ui.offlinecache.presenter.TaskListPresenter;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.download.courseware.TaskRefreshEvent;
import com.evdanix.textdown.download.courseware.TextDownManager;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.tool_core.view.ProgressFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class DownloadingCwareFragment extends DFragment implements DownloadTaskView, TextDownManager.TaskListener {

    private ListView listView;
    /**
     * Element 0 supplies the course id that every event compares against. Updates clear and refill
     * this object instead of assigning a new list, so the reference given to the adapter stays the
     * one being changed.
     */
    private List<TextDownTaskInfo> taskInfos = new ArrayList<>();
    private DownloadingAdapter adapter;
    private TaskListPresenter presenter;
    /**
     * The utils TextDownManager singleton, a different class from the
     * download.courseware.TextDownManager whose TaskListener this fragment implements.
     */
    private com.evdanix.textdown.utils.TextDownManager downloadManager;
    private ProgressFrameLayout stateLayout;
    private View headerView;
    private ImageView controlIcon;
    private TextView controlText;
    private RelativeLayout controlLayout;
    private boolean mockCWare = false;
    private boolean teacherPdf = false;
    /**
     * Stays 0 by default, becomes 2 for mock courseware and 6 for teacher PDFs. It is passed to
     * every manager query, hasTasks, cancelByType and deleteTasksByType call.
     */
    private int cacheType = 0;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_tbook_downloading;
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        listView = (ListView) FBIF(R.id.lv_downloading);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    @Override
    public void initListener() {
        // controlLayout is only assigned in initView through bindControlViews, so this binding
        // relies on initView having run first.
        BindingClickHelper.bindClicks(controlLayout,this);
    }

    @Override
    public void initDataAfterView() {
        // The presenter's results come back through showTaskInfos, whose posted Runnable uses the
        // adapter created on the next line.
        presenter.loadTaskInfos(downloadManager,cacheType);
        adapter = new DownloadingAdapter(activity, downloadManager, taskInfos);
        // The header is added even before any tasks are known; showTaskInfos later removes it for
        // an empty list and adds it again only when the header count is 0.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        adapter.updateEmptyView(stateLayout, false);
    }

    @Override
    public void initDataBeforeView() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // A missing key reads as false, so without arguments cacheType stays 0.
            mockCWare = bundle.getBoolean("isMockCWare");
            teacherPdf = bundle.getBoolean("isTeacherPdf");
        }
        presenter = new TaskListPresenter(this);
        downloadManager = com.evdanix.textdown.utils.TextDownManager.getInstance();
        // mockCWare is checked first, so when both flags are true cacheType is 2, not 6.
        if(mockCWare){
            cacheType = 2;
        }else if(teacherPdf){
            cacheType = 6;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // attachToRoot is false: listView only supplies layout parameters, and the view enters the
        // list through addHeaderView.
        headerView = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.offline_item_downloading_top_layout, listView, false);
        bindControlViews(headerView);
        // Kept hidden until showTaskInfos receives a non-empty task list.
        controlLayout.setVisibility(View.GONE);
    }

    private void bindControlViews(View headerView) {
        controlLayout = (RelativeLayout) headerView.findViewById(R.id.rl_download_control_layout);
        controlIcon = (ImageView) headerView.findViewById(R.id.iv_download_control);
        controlText = (TextView) headerView.findViewById(R.id.tv_download_control);
    }

    @Subscribe
    public void onEvent(PlayStateEvent event) {
        // True maps to the start-all label and false to pause-all, following updatePlayButton.
        updatePlayButton(event.isPlaying());
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (adapter != null) {
            adapter.updateEmptyView(stateLayout, false);
        }
    }

    //当下载任务有变化的时候更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CoursewareDownloadEvent taskEvent) {
        if (CommonUtils2.isNotEmpty(taskInfos)) {
            AbstractDao textDownBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
            // Type 0 checks the course against the single task in getTaskInfo, replaces the list
            // with the event's list (or empties it), marks that task's database row with downState
            // 1 and asks for a button refresh.
            if (taskEvent.getType() == 0) {
                if (taskInfos.get(0).getCourseId() != taskEvent.getTaskInfo().getCourseId()) {
                    return;
                }
                if (taskEvent.getTaskInfos() != null && taskEvent.getTaskInfos().size() > 0) {
                    taskInfos.clear();
                    taskInfos.addAll(taskEvent.getTaskInfos());
                } else {
                    taskInfos.clear();
                }
                adapter.updateEmptyView(stateLayout, false);

                // Rows are matched by file path; only the first match is updated.
                List list = textDownBeanDao.queryBuilder().where(TextDownBeanDao.Properties.Filepath.eq(taskEvent.getTaskInfo().getFilePath())).build().list();
                if (list != null && !list.isEmpty()) {
                    //查询到
                    TextDownBean textDownBean = (TextDownBean) list.get(0);
                    textDownBean.setDownState(1);
                    textDownBeanDao.update(textDownBean);
                }

                if (downloadManager != null) {
                    //请求缓存数据
                    EventBusHelper.postSticky(new DownloadingEventBean(10));
                }

            } else if (taskEvent.getType() == 1) {
                // Types 1 and 2 run the same steps: the course check uses the event list's first
                // item, then the whole list is replaced.
                if (((TextDownTaskInfo) taskEvent.getTaskInfos().get(0)).getCourseId() != taskInfos.get(0).getCourseId()) {
                    return;
                }
                taskInfos.clear();
                taskInfos.addAll(taskEvent.getTaskInfos());
                adapter.updateEmptyView(stateLayout, false);
                if (downloadManager != null) {
                    //请求缓存数据
                    EventBusHelper.postSticky(new DownloadingEventBean(10));
                }
            } else if (taskEvent.getType() == 2) {
                if (((TextDownTaskInfo) taskEvent.getTaskInfos().get(0)).getCourseId() != taskInfos.get(0).getCourseId()) {
                    return;
                }
                taskInfos.clear();
                taskInfos.addAll(taskEvent.getTaskInfos());
                adapter.updateEmptyView(stateLayout, false);
                if (downloadManager != null) {
                    //请求缓存数据
                    EventBusHelper.postSticky(new DownloadingEventBean(10));
                }
            } else if (taskEvent.getType() == 3) {
                if (taskInfos.get(0).getCourseId() != ((TextDownTaskInfo) taskEvent.getTaskInfos().get(0)).getCourseId()) {
                    return;
                }
                // Type 3 removes the event's tasks from the list by equals, then deletes each
                // task's first matching database row, its file, and the directory that
                // getParentDir returns for that file path.
                taskInfos.removeAll(taskEvent.getTaskInfos());
                adapter.updateEmptyView(stateLayout, false);
                for (int i = 0; i < taskEvent.getTaskInfos().size(); i++) {
                    List list = textDownBeanDao.queryBuilder()
                            .where(TextDownBeanDao.Properties.Filepath.eq(((TextDownTaskInfo) taskEvent.getTaskInfos().get(i)).getFilePath())).build().list();
                    if (list != null && !list.isEmpty()) {
                        textDownBeanDao.delete((TextDownBean) list.get(0));
                        FileUtils3.deleteFile(((TextDownBean) list.get(0)).getFilePath());
                        FileUtils3.deleteFile( FileUtils2.getParentDir(((TextDownBean) list.get(0)).getFilePath()));
                    }
                }
            }else if (taskEvent.getType() == 4){
                //重新加载
                List<TextDownTaskInfo> reloaded = downloadManager.getByCourseAndType(taskInfos.get(0).getCourseId(), cacheType);
                // Type 4 reloads the course from the manager and builds a new adapter over the
                // same taskInfos list instead of calling updateEmptyView.
                taskInfos.clear();
                taskInfos.addAll(reloaded);
                adapter = new DownloadingAdapter(activity, downloadManager, taskInfos);
                listView.setAdapter(adapter);

            }else if (taskEvent.getType() == 5){
                // Type 5 reloads the course the same way but keeps the current adapter.
                List<TextDownTaskInfo> child = downloadManager.getByCourseAndType(taskInfos.get(0).getCourseId(), cacheType);
                taskInfos.clear();
                taskInfos.addAll(child);
                adapter.updateEmptyView(stateLayout, false);
            }else if (taskEvent.getType() == 6){
                // Type 6 only refreshes the button: any running tasks of this cacheType show
                // pause-all, none show start-all.
                if (downloadManager.hasTasks(cacheType)) {
                    updatePlayButton(false);
                } else {
                    updatePlayButton(true);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(TaskRefreshEvent event){
        // Subscribed with the default thread mode, so it runs on the thread that posted the event.
        if (CommonUtils2.isNotEmpty(taskInfos)){
            if (event.getCourseId() == taskInfos.get(0).getCourseId()){
                // A new adapter is built over the current list for the matching course, then the
                // button follows hasTasks just as in type 6.
                adapter = new DownloadingAdapter(activity, downloadManager, taskInfos);
                listView.setAdapter(adapter);
                adapter.updateEmptyView(stateLayout, false);
                if (downloadManager.hasTasks(cacheType)) {
                    updatePlayButton(false);
                } else {
                    updatePlayButton(true);
                }
            }
        }
    }

    private void updatePlayButton(boolean isPlay) {
        // The label set here is also the state onClick reads: text equal to start-all means the
        // next click calls hideLoading.
        if (isPlay) {
            controlText.setText(CommonUtils2.getString3(R.string.offline_cache_start_all));
            controlIcon.setImageResource(R.drawable.offline_cache_playing);
        } else {
            controlText.setText(CommonUtils2.getString3(R.string.offline_cache_pause_all));
            controlIcon.setImageResource(R.drawable.offline_cache_play_pause);
        }
    }

    @Override
    public void showTaskInfos(final List<TextDownTaskInfo> taskInfos) {
        // The view work is posted to the main looper so it runs on the UI thread from any caller
        // thread; the sticky post below is sent at once, and it can arrive before the Runnable
        // runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (taskInfos != null && !taskInfos.isEmpty()) {
                    if (listView.getHeaderViewsCount() == 0) {
                        listView.addHeaderView(headerView);
                    }
                    controlLayout.setVisibility(View.VISIBLE);
                    DownloadingCwareFragment.this.taskInfos.clear();
                    DownloadingCwareFragment.this.taskInfos.addAll(taskInfos);
                } else {
                    // With no tasks the header is taken out of the list, so the empty view stands
                    // alone; a later non-empty list adds it back.
                    listView.removeHeaderView(headerView);
                    DownloadingCwareFragment.this.taskInfos.clear();
                }
                adapter.updateEmptyView(stateLayout, false);
            }
        });
        // Sticky, so a DownloadingEventBean subscriber that registers later still gets state 10.
        EventBusHelper.postSticky(new DownloadingEventBean(10));
    }

    @Override
    public void onWaiting(List<TextDownTaskInfo> infos) {
        // Callbacks that read taskInfos.get(0) return early on an empty list. onWaiting and onDeleted
        // reload the whole course from the query helper.
        if (taskInfos.isEmpty()) {
            return;
        }
        // Rebuilds the list for the current course and cacheType rather than merging the infos
        // passed in.
        List<TextDownTaskInfo> child = downloadManager.getByCourseAndType(taskInfos.get(0).getCourseId(), cacheType);
        taskInfos.clear();
        taskInfos.addAll(child);
        adapter.updateEmptyView(stateLayout, false);

    }

    @Override
    public void onStarted(List<TextDownTaskInfo> infos) {
        // infos must be non-empty here, since its first element gives the course to compare.
        if (taskInfos.isEmpty() || taskInfos.get(0).getCourseId() != infos.get(0).getCourseId()) {
            return;
        }
        // Started tasks leave this list, and their database rows are deleted by file path in the
        // loop below.
        taskInfos.removeAll(infos);
        adapter.updateEmptyView(stateLayout, false);
        AbstractDao textDownBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        for (int i = 0; i < infos.size(); i++) {
            QueryBuilder queryBuilder = textDownBeanDao.queryBuilder();
            queryBuilder.where(TextDownBeanDao.Properties.Filepath.eq(infos.get(i).getFilePath()));
            queryBuilder.list();
            // Each list() call runs the query again; the first row of a non-empty result is the
            // one deleted.
            if (queryBuilder.list() != null && queryBuilder.list().size() > 0) {
                textDownBeanDao.delete((TextDownBean) queryBuilder.list().get(0));
            }
        }
    }

    @Override
    public void onTaskUpdated(List<TextDownTaskInfo> infos, TextDownTaskInfo taskInfo) {
        if (taskInfos.isEmpty() || taskInfos.get(0).getCourseId() != taskInfo.getCourseId()) {
            return;
        }
        // A null or empty infos leaves the list and view untouched, but the database row for
        // taskInfo is still marked below.
        if(infos!=null&&infos.size()>0){
            taskInfos.clear();
            taskInfos.addAll(infos);
            adapter.updateEmptyView(stateLayout, false);
        }

        AbstractDao textDownBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        QueryBuilder queryBuilder = textDownBeanDao.queryBuilder();

        queryBuilder.where(TextDownBeanDao.Properties.Filepath.eq(taskInfo.getFilePath()));
        if (queryBuilder.list() != null && queryBuilder.list().size() > 0) {
            //查询到
            TextDownBean textDownBean = (TextDownBean) queryBuilder.list().get(0);
            // Same downState value 1 as the type-0 event path.
            textDownBean.setDownState(1);
            textDownBeanDao.update(textDownBean);
        }
    }

    @Override
    public void onFinished(List<TextDownTaskInfo> infos) {
        // Unlike the other callbacks there is no course check: the list is replaced by infos, and
        // an empty infos clears it.
        taskInfos.clear();
        taskInfos.addAll(infos);
        adapter.updateEmptyView(stateLayout, false);
    }

    @Override
    public void onDeleted(List<TextDownTaskInfo> infos) {
        if (taskInfos.isEmpty()) {
            return;
        }
        List<TextDownTaskInfo> tasksByCourse = downloadManager.getByCourseAndType(taskInfos.get(0).getCourseId(), cacheType);
        taskInfos.clear();
        taskInfos.addAll(tasksByCourse);
        adapter.updateEmptyView(stateLayout, false);
    }

    @Override
    public void onCancelled(List<TextDownTaskInfo> infos) {
        // Replaces the list without a course check, as onFinished does.
        taskInfos.clear();
        taskInfos.addAll(infos);
        adapter.updateEmptyView(stateLayout, false);
    }

    /**
     * Sets the listener of each task in the current list to null.
     */
    private void clearTaskListeners() {
        for (TextDownTaskInfo info : taskInfos) {
            info.setListener(null);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_download_control_layout) {
            // In edit mode the click only shows a toast and starts or pauses nothing.
            if (adapter.isEditMode()) {
                ToastUtils2.showShortText(CommonUtils2.getString3(R.string.offline_cache_change_all));
            } else {
                // Without a network the click returns before the label is read, so no task state
                // changes.
                if (!NetworkUtils2.isNetworkAvailable(activity)){
                    ToastUtils2.showMessage("当前网络不可用");
                    return;
                }
                // Start-all label leads to hideLoading, any other label to showLoading; with an
                // empty task list neither runs and the label stays unchanged.
                if (CommonUtils2.getString3(R.string.offline_cache_start_all).equals(controlText.getText().toString())) {
                    if (taskInfos.size() > 0) {
                        hideLoading();
                    }
                } else {
                    if (taskInfos.size() > 0) {
                        showLoading();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (downloadManager != null) {
            //请求缓存数据
            EventBusHelper.postSticky(new DownloadingEventBean(10));
        }
        // Needs initDataAfterView to have created the adapter before the first onResume.
        adapter.updateEmptyView(stateLayout, false);
    }

    @Override
    public void showLoading() {
        // Sets the start-all label, broadcasts playing true to PlayStateEvent subscribers, then
        // calls deleteTasksByType for this cacheType.
        updatePlayButton(true);
        PlayStateEvent event = new PlayStateEvent();
        event.setPlaying(true);
        EventBus.getDefault().post(event);
        downloadManager.deleteTasksByType(cacheType);

    }

    @Override
    public void hideLoading() {
        // Sets the pause-all label, broadcasts playing false, then calls cancelByType for this
        // cacheType.
        updatePlayButton(false);
        PlayStateEvent event = new PlayStateEvent();
        event.setPlaying(false);
        EventBus.getDefault().post(event);
        downloadManager.cancelByType(cacheType);

    }

    @Override
    public void exitEditMode() {
        // Selections are cleared before the mode changes, so none carry over from one edit session
        // to the next.
        adapter.unselectAll();
        adapter.setEditMode(false);
        adapter.updateEmptyView(stateLayout, false);
    }

    @Override
    public void enterEditMode() {
        adapter.unselectAll();
        adapter.setEditMode(true);
        adapter.updateEmptyView(stateLayout, false);
    }

    public void refreshAfterClear() {
        // Clears selections and redraws without changing the edit mode.
        adapter.unselectAll();
        adapter.updateEmptyView(stateLayout, false);
    }

    @Override
    public void selectAll() {
        adapter.selectAll();
        adapter.updateEmptyView(stateLayout, false);
    }

    @Override
    public void deleteSelected() {
        List<TextDownTaskInfo> textDownTaskInfoList = adapter.getSelected();
        // The toast does not return, so deleteTasks is called with the selection even when it is
        // empty; removal from the list arrives later through the callbacks and events above.
        if (textDownTaskInfoList.size() ==0){
            ToastUtils2.showShortText("请选择需要删除的内容！");
        }
        downloadManager.deleteTasks(textDownTaskInfoList);
    }

    /**
     * Runs on the main thread with priority 100. States 1, 2, 3, 8, 10 and 11 are handled; any
     * other state is ignored.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void receiveEvent(DownloadingEventBean event) {
        switch (event.getState()) {
            case 1:
                //退出编辑模式
                exitEditMode();
                break;
            case 2:
                //进入编辑模式
                enterEditMode();
                break;
            case 3:
                //全选
                selectAll();
                break;
            //删除
            case 8:
                deleteSelected();
                break;
            case 10:
                //根据下载状态刷新全部开始/暂停按钮
                if(taskInfos!=null){
                    // The button follows the manager's hasTasks for this cacheType, not the
                    // contents of taskInfos.
                    if (downloadManager.hasTasks(cacheType)) {
                        updatePlayButton(false);
                    } else {
                        updatePlayButton(true);
                    }
                }
                break;
            case 11:
                //更新
                refreshAfterClear();
                break;
        }
    }
}
