/*
 * Shows the downloaded courseware files of one class as a list. The user can open a file, or pick
 * and delete files in edit mode. Launch arguments choose which presenter query fills the list, and
 * results delivered to showFinishedList replace the contents of downloadList, which
 * CachedCourseAdapter displays. Edit commands arrive as MyClassRecordEventBean states and are
 * handed to the adapter, whose returned list then replaces downloadList, so click indexing follows
 * the adapter's list. Completed downloads reported by CoursewareDownloadEvent are marked as
 * downloaded in the database and placed into the list when they belong to this class.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.MyClassRecordEventBean;
import com.evdanix.duia_offline.ui.offlinecache.adapter.CachedCourseAdapter;
import com.evdanix.duia_offline.ui.offlinecache.presenter.TextDownBeanPresenter;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 已下载的课件列表
 */
public class MyCwareFragment extends DFragment implements OfflineCacheView {

    private ProgressFrameLayout stateLayout;
    private ListView listView;

    private CachedCourseAdapter adapter;
    /**
     * Inflated in initView and kept hidden; showFinishedList removes it from the list view when
     * there is nothing to show.
     */
    View headerView;
    // 控制开始下载,结束下载的layout
    private RelativeLayout controlLayout;
    private ImageView controlIcon;
    private TextView controlText;

    /**
     * Backing list for the adapter and the list that click positions index into; the edit-mode
     * methods reassign it to whatever list the adapter returns.
     */
    List<TextDownBean> downloadList = new ArrayList<>();
    private int classId = 0;

    private String classImg;
    /**
     * Together with teacherPdf, this picks the presenter query; teacherPdf is checked first, so it
     * wins when both are true.
     */
    private boolean mockCWare = false;
    private boolean teacherPdf = false;

    private TextDownBeanPresenter presenter;

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        listView = (ListView) FBIF(R.id.lv_download);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The list view is passed as parent with attachToRoot false, so the header gets the list's
        // layout params but is not attached here.
        headerView = LayoutInflater.from(activity).inflate(R.layout.offline_item_downloading_top_layout, listView,
                false);
        bindControlViews(headerView);

        adapter = new CachedCourseAdapter(downloadList);
        listView.setAdapter(adapter);
        // Called before any data arrives, so the state layout reflects the empty list from the
        // start.
        adapter.updateEmptyView(stateLayout, true);
    }

    private void bindControlViews(View headerView) {
        // Both the header and its control row start hidden; only onClick reacts to the control
        // row, and only outside edit mode.
        headerView.setVisibility(View.GONE);

        //控制开始下载,结束下载的layout
        controlLayout = (RelativeLayout) headerView.findViewById(R.id.rl_download_control_layout);
        controlIcon = (ImageView) headerView.findViewById(R.id.iv_download_control);
        controlText = (TextView) headerView.findViewById(R.id.tv_download_control);

        controlLayout.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // Relies on presenter having been created in initDataAfterView; with a null presenter the
        // load calls below would throw.
        BindingClickHelper.bindClicks(controlLayout, this);

        // The same three-way choice is repeated in onResume so a returning fragment reloads with
        // the same query.
        if (teacherPdf) {
            presenter.loadSortedBeans();
        } else if (mockCWare) {
            presenter.loadPendingBeans();
        } else {
            presenter.loadChapterBeans(String.valueOf(classId));
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // When one header view is present, adapter positions are shifted by one, so
                // position 1 maps to downloadList index 0; the else branch uses the position
                // unchanged.
                if (listView.getHeaderViewsCount() == 1) {
                    if (adapter.isEditMode()) {
                        // Checking an item rescans the whole list; only when every item is checked
                        // is state 7 posted, e.g. 3 of 3 checked posts it, 2 of 3 does not.
                        if (downloadList.get(position - 1).getCheckState() == 0) {
                            downloadList.get(position - 1).setCheckState(1);
                            List<TextDownBean> twos = new ArrayList<>();
                            for (int i = 0; i < downloadList.size(); i++) {
                                if (downloadList.get(i).getCheckState() == 1) {
                                    twos.add(downloadList.get(i));
                                }
                            }
                            if (twos.size() == downloadList.size()) {
                                MyClassRecordEventBean eventBean = new MyClassRecordEventBean(7);
                                EventBusHelper.postSticky(eventBean);
                            }
                        } else {
                            // Unchecking any item posts state 6, so a listener tracking "all
                            // selected" can clear it.
                            downloadList.get(position - 1).setCheckState(0);
                            MyClassRecordEventBean eventBean = new MyClassRecordEventBean(6);
                            EventBusHelper.postSticky(eventBean);
                        }
                        adapter.updateEmptyView(stateLayout, false);
                        return;
                    } else {
                        // Outside edit mode the item opens through a scheme intent carrying its
                        // file name, its file path and source 2.
                        Intent intent2 = SchemeHelper.createSchemeIntent(61569, null);
                        intent2.putExtra("fileName", downloadList.get(position - 1).getFileName());
                        intent2.putExtra("source", 2);
                        intent2.putExtra("filePath", downloadList.get(position - 1).getFilePath());
                        getActivity().startActivity(intent2);
                    }
                } else {
                    // Same edit and open logic as above, without the header offset.
                    if (adapter.isEditMode()) {
                        if (downloadList.get(position).getCheckState() == 0) {
                            downloadList.get(position).setCheckState(1);
                            List<TextDownBean> twos = new ArrayList<>();
                            for (int i = 0; i < downloadList.size(); i++) {
                                if (downloadList.get(i).getCheckState() == 1) {
                                    twos.add(downloadList.get(i));
                                }
                            }
                            if (twos.size() == downloadList.size()) {
                                MyClassRecordEventBean eventBean = new MyClassRecordEventBean(7);
                                EventBusHelper.postSticky(eventBean);
                            }
                        } else {
                            downloadList.get(position).setCheckState(0);
                            MyClassRecordEventBean eventBean = new MyClassRecordEventBean(6);
                            EventBusHelper.postSticky(eventBean);
                        }
                        adapter.updateEmptyView(stateLayout, false);
                        return;
                    } else {
                        Intent intent2 = SchemeHelper.createSchemeIntent(61569, null);
                        intent2.putExtra("fileName", downloadList.get(position).getFileName());
                        intent2.putExtra("source", 2);
                        intent2.putExtra("filePath", downloadList.get(position).getFilePath());
                        getActivity().startActivity(intent2);
                    }
                }
            }
        });
    }

    @Override
    public void initDataBeforeView() {
        // Missing arguments leave classId 0 and both flags false, which selects
        // loadChapterBeans("0").
        if (getArguments() != null) {
            classId = getArguments().getInt("classId");
            classImg = getArguments().getString("classImg");
            mockCWare = getArguments().getBoolean("isMockCWare");
            teacherPdf = getArguments().getBoolean("isTeacherPdf");
        }
    }

    @Override
    public void initDataAfterView() {
        // The presenter gets this fragment as its view; initListener and onResume both need it to
        // exist.
        presenter = new TextDownBeanPresenter(this);
    }

    /**
     * 显示下载列表
     */
    @Override
    public void showDownloadingList(List<TextDownBean> beans) {
    }

    @Override
    public void showFinishedList(List<TextDownBean> beans) {
        // With a non-empty result the header is left as is; an empty or null result detaches the
        // header view.
        if (beans != null && !beans.isEmpty()) {
            int headerCount = listView.getHeaderViewsCount();
        } else {
            listView.removeHeaderView(headerView);
        }
        // The existing list object is cleared and refilled rather than replaced, so a null result
        // leaves an empty list.
        downloadList.clear();
        if (beans != null) {
            downloadList.addAll(beans);
        }
        // The adapter is given the same list instance, then the empty or content state is
        // refreshed.
        adapter.setBeans(downloadList);
        adapter.updateEmptyView(stateLayout, false);
    }
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_text_downloaded;
    }

    @Override
    public void onClick(View view) {
        // Only the download control row is handled; in edit mode its click is ignored.
        if (view.getId() != R.id.rl_download_control_layout) return;
        if (!adapter.isEditMode()) {
            setCurrentTab(classId);
        }
    }

    @Override
    public void setCurrentTab(int position) {
        // Despite the parameter name, onClick passes classId here, and it is sent as the "classId"
        // extra together with classImg.
        Intent intent = SchemeHelper.createSchemeIntent(61574, null);
        intent.putExtra("classId", position);
        intent.putExtra("classImg", classImg);
        startActivity(intent);
    }

    /**
     * The adapter changes the check state; its returned list becomes the list that click positions
     * index into.
     */
    @Override
    public void enterEditMode() {
        //改变状态 交给adapter
        downloadList = adapter.enterEditMode();
    }

    @Override
    public void selectAll() {
        // The adapter marks the items; its returned list replaces downloadList.
        downloadList = adapter.selectAll();
    }

    @Override
    public void deleteSelected() {
        //交给adapter删除已经选中
        downloadList = adapter.deleteSelected();
        // Refreshing after deletion lets the empty state appear if nothing remains.
        adapter.updateEmptyView(stateLayout, false);
    }

    @Override
    public void exitEditMode() {
        downloadList = adapter.exitEditMode();
    }

    public void reloadList() {
        // Triggered by state 5; it only takes the adapter's non-null beans and does not query the
        // presenter again.
        downloadList = adapter.getNonNullBeans();
    }


    /**
     * Default EventBus thread mode, so this runs on the thread that posts the event, and the
     * database work below runs there too.
     */
    @Subscribe
    public void onEvent(CoursewareDownloadEvent event) {
        if (event == null) return;
        // Only completed events (status 0) for type 0 tasks are handled; other types are ignored
        // here.
        if (event.getStatus() == 0 && event.getTask().getType() == 0) {
            // The DAO is fetched lazily on first use and cached in the field.
            if (dao == null)
                dao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
            QueryBuilder<TextDownBean> dQuery = dao.queryBuilder();
            dQuery.where(TextDownBeanDao.Properties.Filepath.eq(event.getTask().getFilePath()));
            // The file path is the lookup key; only the first matching row is marked as downloaded
            // and written back.
            if (dQuery.list() != null && dQuery.list().size() > 0) {
                dQuery.list().get(0).setDownloadStatus(1);
                dao.update(dQuery.list().get(0));
                // Rows belonging to another class are updated in the database but not added to
                // this list.
                if (dQuery.list().get(0).getClassId() == classId) {
                    insertDownloadItem(dQuery.list().get(0));
                }
            }
        }
    }

    /**
     * Shared by onEvent; null until the first download event.
     */
    TextDownBeanDao dao = null;

    /**
     * Places a finished download in the list. It goes right after the first entry that has a
     * non-blank source URL and whose chapter id equals the bean's subject id; for example, with
     * [A(url set, chapterId 5), B] and a bean of subject 5, the result is [A, bean, B].
     */
    private void insertDownloadItem(TextDownBean bean) {
        boolean sign = false;

        // The search stops at the first match, so a bean is inserted at most once.
        if (downloadList != null && downloadList.size() > 0) {
            for (int i = 0; i < downloadList.size(); i++) {
                if (CommonUtils2.isNotBlank(downloadList.get(i).getSourceUrl())) {
                    if (bean.getSubjectId() == downloadList.get(i).getChapterId()) {
                        downloadList.add(i + 1, bean);
                        sign = true;
                        break;
                    }
                }
            }
        } else {
            // An empty or null list is replaced by a new list holding just this bean, which is
            // handed to the adapter directly.
            downloadList = new ArrayList<>();
            bean.setParentId(bean.getParentId());
            bean.setSubjectId(bean.getSubjectId());
            sign = true;
            downloadList.add(bean);
            adapter.setBeans(downloadList);
        }
        // No matching chapter entry found, so the bean is appended at the end.
        if (!sign) {
            bean.setParentId(bean.getParentId());
            bean.setSubjectId(bean.getSubjectId());
            downloadList.add(bean);
            sign = true;
        }
        if (sign) {
            adapter.updateEmptyView(stateLayout, false);
        }
    }

    /**
     * Set on the first pause so onResume reloads only when coming back, not on the first resume
     * after initListener has already loaded.
     */
    boolean paused = false;

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading after a pause picks up changes made while the fragment was not visible.
        if (presenter != null && paused) {
            if (teacherPdf) {
                presenter.loadSortedBeans();
            } else if (mockCWare) {
                presenter.loadPendingBeans();
            } else {
                presenter.loadChapterBeans(String.valueOf(classId));
            }
        }
    }

    /**
     * Runs on the main thread at priority 100, ahead of lower-priority subscribers to the same
     * event.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(MyClassRecordEventBean myClassRecordEventBean) {
        Log.e("MyCwareFragment", "MyClassRecordEventBean" + myClassRecordEventBean.getState());
        // 9 deletes, 5 reloads from the adapter, 2 enters edit mode, 1 leaves it and 3 selects
        // all; any other state is ignored.
        switch (myClassRecordEventBean.getState()) {
            case 9:  //删除
                deleteSelected();
                break;
            case 5:
                reloadList();
                break;
            case 2:  // 编辑
                enterEditMode();
                break;
            case 1:  // 退出编辑
                exitEditMode();
                break;
            case 3:// 全选
                selectAll();
                break;
        }
    }
}
