/*
 * Shows the in-progress text and PDF download tasks of one cache type in a list, with a
 * start/pause-all bar in the list header, and keeps that list in step with the shared download
 * manager. The bundle read in initDataBeforeView picks cacheType, and the presenter loads matching
 * tasks into taskInfos through showTaskInfos. The adapter renders that same list object, so every
 * handler edits taskInfos in place and then calls updateEmptyView. Download changes arrive as
 * CoursewareDownloadEvent and TaskRefreshEvent, and edit commands arrive from the host activity as
 * numbered DownloadingEventBean codes. The header button's current label serves as its state when
 * clicked.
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
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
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

/**
 * 教材缓存
 */
public class DownloadingTbookFragment extends DFragment implements DownloadTaskView {

    private DownloadingAdapter adapter;
    private TaskListPresenter presenter;
    private ListView listView;
    /**
     * Backing list shared with the adapter, so it is cleared and refilled, never reassigned.
     * Handlers compare its first element's course id with the event's to decide whether an event
     * concerns this list.
     */
    private List<TextDownTaskInfo> taskInfos = new ArrayList<>();

    private View headerView;

    private ImageView controlIcon;
    private TextView  controlText;
    private RelativeLayout controlLayout;
    private ProgressFrameLayout stateLayout;

     //是否是兑换教材
    private boolean isExchangePdf=false;
    //是否是题库错题集
    private boolean isTkPdf=false;
    private boolean isWQuestion=false;
    //缓存类型
    private int cacheType=1;

    /**
     * Runs on the posting thread. It also receives the events that showLoading and hideLoading
     * post, which set the same button state they just applied.
     */
    @Subscribe
    public void onEvent(PlayStateEvent stateEvent) {
        refreshPlayButton(stateEvent.isPlaying());
    }

    /**
     * Posted by the host activity when the pager page changes. It only redraws the list, and is
     * guarded against a missing adapter.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (adapter != null) {
            adapter.updateEmptyView(stateLayout, true);
        }
    }

    /**
     * Dispatches on event type, and every branch is skipped while taskInfos is empty. For example,
     * a type 0 event for a finished file with two tasks left for the same course replaces the list
     * with those two. It then marks the database row with that file path as state 1, shows a
     * toast, and posts code 10 so receiveEvent refreshes the play button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CoursewareDownloadEvent event) {
        if (CommonUtils2.isNotEmpty(taskInfos)) {
            // One DAO for the text-download table serves both the completion update and the type 3
            // deletions.
            AbstractDao tbookDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
            if (event.getType() == 0 && taskInfos.get(0).getCourseId() == event.getTaskInfo().getCourseId()) {
                if (event.getTaskInfos() != null && event.getTaskInfos().size() > 0) {//还有下载的任务
                    taskInfos.clear();
                    taskInfos.addAll(event.getTaskInfos());
                    
                } else {
                    taskInfos.clear();
                    
                }
                adapter.updateEmptyView(stateLayout, true);
                // The finished row is looked up by file path, and only the first match is updated.
                QueryBuilder builder = tbookDao.queryBuilder();
                builder.where(TextDownBeanDao.Properties.Filepath.eq(event.getTaskInfo().getFilepath()));
                if (builder.list() != null && builder.list().size() > 0) {
                    TextDownBean bean = (TextDownBean) builder.list().get(0);
                    ToastUtils2.showLongText(bean.getName() + "缓存完毕");
                    bean.setState(1);
                    tbookDao.update(bean);
                }
                if (TextDownManager.getInstance() != null) {
                    // Code 10 makes receiveEvent re-read hasTasks(1) and set the play button to
                    // match; types 1 and 2 below do the same.
                    EventBusHelper.postSticky(new DownloadingEventBean(10));
                }
            }

            // Types 1 and 2 carry the full current task list and replace taskInfos wholesale. The
            // course check reads element 0 of the event's list, so these types need a non-empty
            // list.
            if (event.getType() == 1 && ((TextDownTaskInfo) event.getTaskInfos().get(0)).getCourseId() == taskInfos.get(0).getCourseId()) {
                taskInfos.clear();
                taskInfos.addAll(event.getTaskInfos());
                adapter.updateEmptyView(stateLayout, true);
                if (TextDownManager.getInstance() != null) {
                    EventBusHelper.postSticky(new DownloadingEventBean(10));
                }
            }

            if (event.getType() == 2 && ((TextDownTaskInfo) event.getTaskInfos().get(0)).getCourseId() == taskInfos.get(0).getCourseId()) {
                taskInfos.clear();
                taskInfos.addAll(event.getTaskInfos());
                adapter.updateEmptyView(stateLayout, true);
                if (TextDownManager.getInstance() != null) {
                    EventBusHelper.postSticky(new DownloadingEventBean(10));
                }
            }

            if (event.getType() == 3 && taskInfos.get(0).getCourseId() ==
                    ((TextDownTaskInfo) event.getTaskInfos().get(0)).getCourseId()) {
                // Type 3 lists removed tasks. They leave taskInfos through removeAll, which
                // matches by the tasks' equals. Then each one's database row is deleted, and
                // deleteFile is called on its file path and on its parent directory.
                taskInfos.removeAll(event.getTaskInfos());
                adapter.updateEmptyView(stateLayout, true);
                for (int i = 0; i < event.getTaskInfos().size(); i++) {
                    QueryBuilder builder = tbookDao.queryBuilder();
                    builder.where(TextDownBeanDao.Properties.Filepath.eq(((TextDownTaskInfo) event.getTaskInfos().get(i)).getFilepath()));
                    builder.list();
                    if (builder.list() != null && builder.list().size() > 0) {
                        TextDownBean bean = (TextDownBean) builder.list().get(0);
                        tbookDao.delete(bean);
                        FileUtils3.deleteFile(bean.getFilepath());
                        FileUtils3.deleteFile(FileUtils2.getParentDir(bean.getFilepath()));
                    }
                }
            }
            // Types 4 and 5 ignore the event's list and reload from the manager for the first
            // task's course and this cacheType.
            if (event.getType()==4){
                List<TextDownTaskInfo> list = TextDownManager.getInstance().getByCourseAndType(taskInfos.get(0).getCourseId(), cacheType);
                taskInfos.clear();
                taskInfos.addAll(list);
                adapter.updateEmptyView(stateLayout, true);
            }
            if (event.getType()==5){
                List<TextDownTaskInfo> list = TextDownManager.getInstance().getByCourseAndType(taskInfos.get(0).getCourseId(), cacheType);
                taskInfos.clear();
                taskInfos.addAll(list);
                adapter.updateEmptyView(stateLayout, true);
            }

            // Type 6 only touches the play button: hasTasks(1) true shows the pause-all label, and
            // false shows the start-all label.
            if (event.getType()==6){
                if (TextDownManager.getInstance().hasTasks(1)){
                    refreshPlayButton(false);
                }else {
                    refreshPlayButton(true);
                }
            }
        }
    }

    /**
     * Rebuilds the adapter over the same taskInfos list when the course matches, then re-syncs the
     * play button. Unlike the main-thread download handler, this runs on the posting thread.
     */
    @Subscribe
    public void onEvent(TaskRefreshEvent event) {
        if (CommonUtils2.isNotEmpty(taskInfos) ) {
            if (event.getCourseId() == taskInfos.get(0).getCourseId()) {
                adapter = new DownloadingAdapter(activity,TextDownManager.getInstance(),taskInfos);
                listView.setAdapter(adapter);
                adapter.updateEmptyView(stateLayout, true);
                if (TextDownManager.getInstance().hasTasks(1)
                        ){
                    refreshPlayButton(false);
                }else {
                    refreshPlayButton(true);
                }
            }
        }
    }

    /**
     * true shows the start-all label with the playing icon, and false shows the pause-all label
     * with the pause icon. onClick later compares this label text to pick its action.
     */
    private void refreshPlayButton(boolean control) {
        if (control) {
            controlText.setText(CommonUtils2.getString3(R.string.offline_cache_start_all));
            controlIcon.setImageResource(R.drawable.offline_cache_playing);
        } else {
            controlText.setText(CommonUtils2.getString3(R.string.offline_cache_pause_all));
            controlIcon.setImageResource(R.drawable.offline_cache_play_pause);
        }
    }

    /**
     * 初始化控制栏
     */
    private void bindControlViews(View headerView) {
        // These views belong to the list header, not the fragment layout, so they come from
        // headerView. controlLayout must be set before initListener binds clicks to it.
        controlLayout = (RelativeLayout) headerView.findViewById(R.id.rl_download_control_layout);
        controlIcon = (ImageView) headerView.findViewById(R.id.iv_download_control);
        controlText = (TextView) headerView.findViewById(R.id.tv_download_control);
    }

    /**
     * 删除所有的任务的监听器
     */
    private void removeTaskListeners() {
        // Clears each listed task's listener while leaving the tasks in the list.
        for (TextDownTaskInfo info : taskInfos) {
            info.setListener(null);
        }
    }

    /**
     * Shows the start-all label, broadcasts a playing state and asks the manager to delete this
     * cacheType's tasks. onClick calls it when the label is not start-all and the list is
     * non-empty.
     */
    @Override
    public void showLoading() {
        refreshPlayButton(true);
        PlayStateEvent playStateEvent=new PlayStateEvent();
        playStateEvent.setPlaying(true);
        EventBus.getDefault().post(playStateEvent);
        TextDownManager.getInstance().deleteTasksByType(cacheType);
    }

    /**
     * Shows the pause-all label, broadcasts a not-playing state and cancels this cacheType's tasks
     * in the manager. onClick calls it when the label reads start-all.
     */
    @Override
    public void hideLoading() {
        refreshPlayButton(false);
        PlayStateEvent playStateEvent=new PlayStateEvent();
        playStateEvent.setPlaying(false);
        EventBus.getDefault().post(playStateEvent);
        TextDownManager.getInstance().cancelByType(cacheType);
    }

    /**
     * 重新加载列表表示
     */
    public void reloadList() {
        // Run for code 11, which the activity sends when its select-all toggle is switched off.
        adapter.unselectAll();
        adapter.updateEmptyView(stateLayout, true);
    }

    /**
     * 退出编辑模式
     */
    @Override
    public void exitEditMode() {
        // Clears the selection before leaving edit mode, so no selection carries over into the
        // next edit session.
        adapter.unselectAll();
        adapter.setEditMode(false);
        adapter.updateEmptyView(stateLayout, true);
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        // listView must be set here before initView, which uses it as the layout parent when
        // inflating the header.
        listView = (ListView) FBIF(R.id.lv_downloading);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    @Override
    public void deleteSelected() {
        // Only the manager is asked to remove the selected tasks; taskInfos itself is not changed
        // here.
        List<TextDownTaskInfo> infoList = adapter.getSelected();
        infoList.size();
        TextDownManager.getInstance().deleteTasks(infoList);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_tbook_downloading;
    }

    @Override
    public void selectAll() {
        adapter.selectAll();
        adapter.updateEmptyView(stateLayout, true);
    }

    @Override
    public void enterEditMode() {
        // Clears any selection first, so edit mode starts with nothing selected.
        adapter.unselectAll();
        adapter.setEditMode(true);
        adapter.updateEmptyView(stateLayout, true);
    }

    @Override
    public void initDataAfterView() {
        // loadTaskInfos runs before the adapter exists. This works because showTaskInfos defers
        // its list update to the main-thread queue, which only runs after this method has created
        // the adapter below.
        presenter.loadTaskInfos(TextDownManager.getInstance(),cacheType);
        adapter = new DownloadingAdapter(activity,TextDownManager.getInstance(),taskInfos);
        // The header is added before setAdapter, the order that older ListView versions require
        // for header views.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        adapter.updateEmptyView(stateLayout, true);
    }

    @Override
    public void initDataBeforeView() {
        // The flags are checked in order, and the first true one picks cacheType: exchange gives
        // 3, tk gives 4, the wrong-question flag gives 5, and none leaves 1. Each key must match
        // the exact spelling the activity writes into the bundle.
        if (getArguments()!=null){
            Bundle bundle = getArguments();
            isExchangePdf =bundle.getBoolean("isExchangePdf",false);
            //是否是题库错题集
            isTkPdf =bundle.getBoolean("isTkPdf",false);
            isWQuestion =bundle.getBoolean("isWQestion",false);

            if (isExchangePdf){
                cacheType=3;
            }else if (isTkPdf){
                cacheType=4;
            }else if (isWQuestion){
                cacheType=5;
            }
        }
        // Created here so it exists before initDataAfterView asks it to load tasks.
        presenter = new TaskListPresenter(this);
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(controlLayout, this);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Inflated with listView as parent but not attached, so it gets list layout params before
        // addHeaderView adds it. The control bar stays hidden until showTaskInfos receives a
        // non-empty list.
        headerView = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.offline_item_downloading_top_layout, listView, false);
        bindControlViews(headerView);
        controlLayout.setVisibility(View.GONE);
    }

    /**
     * May be called off the main thread. The list copy and visibility change are posted to the
     * main looper, while the code 10 broadcast at the end is posted at once from the calling
     * thread.
     */
    @Override
    public void showTaskInfos(final List<TextDownTaskInfo> taskInfos) {
        new Handler(Looper.getMainLooper()).post(new Runnable() { //确保在主线程中刷新界面
            @Override
            public void run() {
                // An empty result hides the controls and empties the list.
                if (taskInfos == null || taskInfos.isEmpty()) {
                    controlLayout.setVisibility(View.GONE);
                    DownloadingTbookFragment.this.taskInfos.clear();
                } else {
                    controlLayout.setVisibility(View.VISIBLE);
                    DownloadingTbookFragment.this.taskInfos.clear();
                    DownloadingTbookFragment.this.taskInfos.addAll(taskInfos);
                }
                adapter.updateEmptyView(stateLayout, true);
            }
        });
        EventBusHelper.postSticky(new DownloadingEventBean(10));
    }

    @Override
    public void onClick(View v) {
        // Ignored in edit mode and without network. Otherwise the current label text picks the
        // action, and nothing happens while the list is empty.
        int i = v.getId();
        if (i == R.id.rl_download_control_layout) {
            if (!adapter.isEditMode()) {    //不能在编辑状态下点击
                if (!NetworkUtils2.isNetworkAvailable(activity)) {
                    ToastUtils2.showMessage("当前网络不可用");
                    return;
                }
                // A start-all label runs hideLoading, and any other label runs showLoading.
                if (CommonUtils2.getString3(R.string.offline_cache_start_all).equals(controlText.getText().toString())) {
                    if (taskInfos.size() > 0) {
                        hideLoading();
                    }
                } else {
                    if (taskInfos.size() > 0) {
                        showLoading();
                    }

                }
            } else {
                ToastUtils2.showShortText(CommonUtils2.getString3(R.string.offline_cache_change_all));
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting code 10 re-syncs the play button with the manager each time the fragment
        // resumes.
        if (TextDownManager.getInstance() != null) {
            EventBusHelper.postSticky(new DownloadingEventBean(10));
        }
        adapter.updateEmptyView(stateLayout, true);
    }

    /**
     * Codes from the host activity: 2 enters edit mode, 1 exits it, 3 selects all, 9 deletes
     * selected, 10 refreshes the play button and 11 clears the selection; other codes are ignored.
     * Events are dropped while this fragment is not visible, because the activity may host several
     * instances of it at once.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(DownloadingEventBean state) {
        if (!isVisible()) return;
        switch (state.getState()) {
            case 2:
                enterEditMode();
                break;
            case 1:
                exitEditMode();
                break;
            case 3:
                selectAll();
                break;
            case 9:
                deleteSelected();
                break;
            case 10:
                // taskInfos is assigned once and never set to null, so this check always passes
                // and the button follows hasTasks(1).
                if (taskInfos != null) {
                    if (TextDownManager.getInstance().hasTasks(1)) {
                        refreshPlayButton(false);
                    } else {
                        refreshPlayButton(true);
                    }
                }
                break;
            case 11:
                reloadList();
                break;
            default:
                break;
        }
    }

}
