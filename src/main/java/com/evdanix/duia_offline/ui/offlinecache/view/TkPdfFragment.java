/*
 * Lists downloaded PDF records (TextDownBean) for one type and id, reloading them through
 * DownloadListPresenter on each resume and rendering the list passed to showFinishedList. The host
 * activity drives edit mode by posting MyClassRecordEventBean codes. receiveEvent maps these onto
 * enterEditMode, exitEditMode, selectAll, clearSelection and deleteSelected, each of which works
 * on the adapter's own data list and the selectState flag of its items. Deleting removes database
 * rows and files, and an emptied list is reported back with TkPdfF2AEvent. Finished courseware
 * downloads arriving over EventBus are appended live, and tapping an item opens its PDF.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.MyClassRecordEventBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.TkPdfF2AEvent;
import com.evdanix.duia_offline.ui.offlinecache.adapter.PdfListAdapter;
import com.evdanix.duia_offline.ui.offlinecache.presenter.DownloadListPresenter;
import com.evdanix.qbank_transfer.Callback2;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.tool_core.view.ProgressFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

public class TkPdfFragment extends DFragment implements TkPdfView, AdapterView.OnItemClickListener {
    private RecyclerView recyclerView;
    private ProgressFrameLayout stateLayout;
    private DownloadListPresenter presenter;
    private PdfListAdapter adapter;
    /**
     * Filters read from the fragment arguments; they stay -1 when no arguments are passed.
     */
    private int onlyId = -1;
    private int onlyType = -1;
    private boolean showTop = false;
    private View replaceTopView;
    private TextDownBeanDao textDownDao;
    /**
     * Scratch list reused by deleteSelected to collect the selected items; it is cleared at the
     * start of each delete.
     */
    List<TextDownBean> textDownBeans = new ArrayList<>();

    /**
     * Unselects every item but, unlike exitEditMode, leaves the adapter in edit mode. Like the
     * other edit actions, it works on the adapter created by showFinishedList.
     */
    public void clearSelection() {
        if (adapter.getDatas() != null) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                adapter.getDatas().get(i).setSelectState(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void exitEditMode() {
        // Selections are wiped on exit, so the next edit session starts with nothing marked.
        adapter.setEditMode(false);
        if (adapter.getDatas() != null) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                adapter.getDatas().get(i).setSelectState(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        recyclerView = FBIF(R.id.rlv_tk_pdf);
        stateLayout = FBIF(R.id.state_layout);
        replaceTopView = FBIF(R.id.v_replace_top);
    }

    @Override
    public void deleteSelected() {
        textDownBeans.clear();
        if (CommonUtils2.isNotEmpty(adapter.getDatas())) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                // Select state 1 marks a chosen item. Selected items are gathered first, so the
                // adapter list is not changed while it is being scanned.
                if (adapter.getDatas().get(i).getSelectState() == 1) {
                    textDownBeans.add(adapter.getDatas().get(i));
                }
            }
            for (int i = 0; i < textDownBeans.size(); i++) {
                //删除数据库
                if (textDownDao == null) {
                    // The DAO is fetched on first use and kept for later deletes and lookups.
                    textDownDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
                }
                // For each selected item, the database row goes first, then its file, then the
                // related file derived from the same path.
                textDownDao.delete(textDownBeans.get(i));
                //删除对应的文件
                FileUtils3.deleteFile(textDownBeans.get(i).getFilepath());
                //删除关联的文件
                FileUtils3.deleteFile(FileUtils2.getRelatedPath(textDownBeans.get(i).getFilepath()));
            }
            // An empty selection only shows a hint; the removal and refresh below then change
            // nothing.
            if (textDownBeans.size() == 0) {
                ToastUtils2.showShortText("请选择需要删除的内容！");
            }
            // Example: with three items where the first and third are selected, two rows and their
            // files are removed and one item stays, so no empty event is posted.
            adapter.getDatas().removeAll(textDownBeans);
            adapter.notifyDataSetChanged();
        }
        //数据为空时通知页面关闭编辑模式并显示空布局
        if (!CommonUtils2.isNotEmpty(adapter.getDatas())) {
            // An emptied list tells the host to blank its title action and hide its bottom bar,
            // then this fragment shows the empty state.
            EventBusHelper.post(new TkPdfF2AEvent());
            stateLayout.showEmpty(R.drawable.offline_cache_empty_download,"暂无缓存", "", null);
        }


    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_tk_pdf;
    }

    @Override
    public void selectAll() {
        if (adapter.getDatas() != null) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                adapter.getDatas().get(i).setSelectState(1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void enterEditMode() {
        adapter.setEditMode(true);
        if (adapter.getDatas() != null) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                adapter.getDatas().get(i).setSelectState(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initDataAfterView() {
        // The loading state stays until a non-empty or empty list arrives in showFinishedList.
        stateLayout.showLoading();
    }

    @Override
    public void initDataBeforeView() {
        presenter = new DownloadListPresenter(this);
        // When a bundle is present, missing keys read as 0 and false rather than -1.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            onlyId = bundle.getInt("only_id");
            onlyType = bundle.getInt("only_type");
            showTop = bundle.getBoolean("only_showTop");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The top spacer is shown only when the host asks for it; TkSkuPdfActivity passes true.
        if (showTop) {
            replaceTopView.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void showFinishedList(List<TextDownBean> textDownBeans) {
        // The parameter shadows the field of the same name; the field is not touched here.
        if (CommonUtils2.isNotEmpty(textDownBeans)) {
            stateLayout.showContent();
            if (adapter == null) {
                // The first non-empty list becomes the adapter's data, and the spacing decoration
                // is added only here, so later refreshes do not stack extra gaps.
                adapter = new PdfListAdapter(activity, textDownBeans, this);
                recyclerView.setAdapter(adapter);
                recyclerView.addItemDecoration(new SpaceItemDecoration());
            } else {
                // If the same list object the adapter holds is passed in, clearing it would also
                // empty the source of addAll. The copy is therefore skipped and only a refresh is
                // done.
                if (textDownBeans != adapter.getDatas()) {
                    adapter.getDatas().clear();
                    adapter.getDatas().addAll(textDownBeans);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty list shows the empty state but keeps any existing adapter and its data.
            stateLayout.showEmpty(R.drawable.offline_cache_empty_download,"暂无缓存", "", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Reloading on each resume refreshes the list after returning from another screen.
            presenter.loadDownloads(onlyType, onlyId);
        }
    }

    @Subscribe
    public void onEvent(CoursewareDownloadEvent courseDownloadEvent) {
        // Only events with state 0 and download type 1 are handled. The record is found by
        // matching its stored file path to the task's save path, and only the first match is used.
        if (courseDownloadEvent != null && courseDownloadEvent.getState() == 0) {
            if (courseDownloadEvent.getTaskInfo().getDownType() == 1) {
                if (textDownDao == null) {
                    textDownDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
                }
                QueryBuilder<TextDownBean> queryBuilder = textDownDao.queryBuilder();
                queryBuilder.where(TextDownBeanDao.Properties.Filepath.eq(courseDownloadEvent.getTaskInfo().getSavePath()));
                List<TextDownBean> downBeans = queryBuilder.list();
                if (downBeans != null && downBeans.size() > 0) {
                    // Only records of this fragment's type are added; onlyId is not compared here.
                    if (downBeans.get(0).getType() == onlyType) {
                        // Without an adapter yet, the list is shown starting from this item.
                        if (adapter == null) {
                            List<TextDownBean> firstBeans = new ArrayList<>();
                            firstBeans.add(downBeans.get(0));
                            showFinishedList(firstBeans);
                        } else {
                            // Appends to the adapter's live list, which the edit actions and
                            // deleteSelected also read.
                            adapter.getDatas().add(downBeans.get(0));
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Position i indexes the adapter's data. The file is passed to FileUtils3.transferFile
        // with a "pdf" disk-cache directory before the original path is opened. Both open
        // callbacks do nothing.
        FileUtils3.transferFile(new File(adapter.getDatas().get(i).getFilepath()), FileUtils3.getDiskCacheDir(getContext(), "pdf"), false);
        QbankTransferHelper.openQbankPdf(this, adapter.getDatas().get(i).getTitle(), adapter.getDatas().get(i).getFilepath(), new Callback2<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(MyClassRecordEventBean eventBean) {
        // Codes: 2 enter, 1 exit, 11 delete, 3 select all, 5 clear selection; any other code is
        // ignored.
        switch (eventBean.getState()) {
            case 2:
                //进入编辑模式
                enterEditMode();
                break;
            case 1:
                //退出编辑模式
                exitEditMode();
                break;
            case 11:
                //删除缓存内容
                deleteSelected();
                break;
            case 3:
                //全选
                selectAll();
                break;
            case 5:
                //取消全选
                clearSelection();
                break;
        }
    }
}
