/*
 * Shows a list of mock exams, either for one class or, without a class id, the user's mock list by
 * type, with a poster row on top, and opens or downloads each exam's courseware. The activity
 * reads its intent extras, asks the presenter for posters, builds the adapter, and reloads exams
 * on every resume; the presenter answers through showPosters and showClassMockExams. The exams
 * list and the beanList map are given to the adapter once and afterwards only changed in place
 * before notifyDataSetChanged. Courseware clicks and download-state changes arrive as EventBus
 * events, and a click either opens the reader, shows a toast, or starts a download.
 */
package com.evdanix.mock.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.mock.adapter.ExamListAdapter;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.mock.other.ClickCourseWareEvent;
import com.evdanix.mock.other.DownCallBack;
import com.evdanix.mock.presenter.MockExamPresenter;
import com.evdanix.mock.utils.CoursewareDownloader;
import com.evdanix.module_frame.mock.MockHelper;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.CourseLivingRedDialog;
import com.evdanix.tool_core.dialog.OneBtTitleDialog;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;
import com.evdanix_mock.R;

import app.facade.UserInfoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MockExamActivity extends DActivity implements ClassMockExamView {
    private RecyclerView recyclerView;
    private TitleView titleView;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private TextView moreText;
    private ExamListAdapter adapter;
    private List<ClassMockExamsBean> exams;
    /**
     * Download records keyed by exam id; openCourseWare looks rows up by bean.getId().
     */
    private Map<Long, TextDownBean> beanList = new HashMap<>();
    TextDownBeanDao mTextDownBeanDao;
    TextDownManager mTextDownloadHelper;

    private int classId;

    private int skuId;

    private List<PosterBean> posters;
    private ProgressDialog progressDialog;
    /**
     * 未传入 classId 时为 true
     */
    private boolean noClassId = false;
    /**
     * 模考大赛类型，1 为考试估分
     */
    private int mockType = -1;

    private MockExamPresenter presenter;

    @Override
    public void initDataBeforeView() {
        presenter = new MockExamPresenter(this);
        // 0 is the default when the extra is absent, which is what sets noClassId below.
        classId = getIntent().getIntExtra("classId", 0);
        skuId = getIntent().getIntExtra("skuId", 0);
        mockType = getIntent().getIntExtra("mockType", -1);
        presenter.loadMockPosters();
        if (classId != 0) {
            noClassId = false;
        } else {
            noClassId = true;
        }
        // A missing skuId closes the screen.
        if (skuId == 0) {
            finish();
        }
    }

    @Override
    public void findView(View parentView, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) FBIA(R.id.lv_mock_exam);
        titleView = (TitleView) FBIA(R.id.title_view);
        emptyLayout = (RelativeLayout) FBIA(R.id.rl_empty);
        emptyText = (TextView) FBIA(R.id.tv_empty);
        moreText = (TextView) FBIA(R.id.tv_more);
        initLoadingView(R.id.loading_layout);
    }

    @Override
    public void initListener() {
        // The host app's callback decides whether the "more" link is shown and where it leads.
        if (MockHelper.getInstance().getMockCallBack().isShowSolleZo()) {
            moreText.setVisibility(View.VISIBLE);
        } else {
            moreText.setVisibility(View.GONE);
        }
        BindingClickHelper.subscribeClicks(moreText, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                MockHelper.getInstance().getMockCallBack().jumpToGoodsList();
            }
        });
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        String ss = mockType == 1 ? "考试估分" : "示例网校历史模考";
        titleView.setBgColor(R.color.white)
                .setMiddleTextRes(ss, R.color.cl_333333)
                .setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void initDataAfterView() {
        mTextDownBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        mTextDownloadHelper = TextDownManager.getInstance();
        exams = new ArrayList<>();
        // Clicking inside a row asks the presenter for its living-red data with argument 1; the
        // answer comes back through showLivingRedDialog.
        adapter = new ExamListAdapter(this, exams, beanList, mockType, noClassId, skuId, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showLivingRed(1);

            }
        }
        );
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void showClassMockExams(List<ClassMockExamsBean> list, Map<Long, TextDownBean> map) {
        // A null or empty list, or a view not yet bound, switches to the empty state 2 instead.
        if (recyclerView != null && CommonUtils2.isNotEmpty(list)) {
            beanList.clear();
            beanList.putAll(map);
            List<PosterBean> posters = null;

            // If the current first row carries ad data, it is kept and placed back at index 0
            // after the list is replaced. For example, [poster, A, B] refreshed with [C] becomes
            // [poster, C].
            if (exams.size() > 0 && exams.get(0).getAdDate() != null && exams.get(0).getAdDate().size() > 0) {
                posters = exams.get(0).getAdDate();
            }
            exams.clear();
            exams.addAll(list);
            if (posters != null) {
                // A bean holding only ad data serves as the poster row.
                ClassMockExamsBean posterBean = new ClassMockExamsBean();
                posterBean.setAdDate(posters);
                exams.add(0, posterBean);
            }
            adapter.notifyDataSetChanged();
        } else {
            setLoadingLayoutState(2);
        }
    }

    @Override
    public void showPosters(List<PosterBean> list) {
        posters = list;
        ClassMockExamsBean posterBean = new ClassMockExamsBean();
        posterBean.setAdDate(posters);
        // Each call puts a new poster row at index 0 without removing any existing one.
        exams.add(0, posterBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // Only clears the stored posters; the poster row in exams is left as is.
        this.posters = null;
    }

    @Override
    public void RequestInterfaceAgain() {
        loadExams();
    }


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.mock_activity_banji_mock_exam;
    }

    @Override
    public void setLoadingLayoutState(int state) {
        // State 2 is the empty state, with its text chosen by mockType; every state is still
        // passed on to the base class.
        if (state == 2) {
            emptyLayout.setVisibility(View.VISIBLE);
            String value = mockType == 1 ? "暂无考试估分" : "暂无模考大赛";
            emptyText.setText(value);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        super.setLoadingLayoutState(state);
    }

    private void loadExams() {
        // Without a network, noClassId picks loadMockExamHistory or loadClassMockExam; with a
        // network, it picks loadMockExamList or loadMockExam.
        if (!CommonUtils2.isNetworkAvailable()) {
            if (noClassId) {
                presenter.loadMockExamHistory(mockType);
            } else {
                presenter.loadClassMockExam(classId, skuId);
            }
        } else {
            if (noClassId) {
                presenter.loadMockExamList(mockType);
            } else {
                presenter.loadMockExam(classId, skuId);
            }
        }
    }

    private void downloadCourseware(final ClassMockExamsBean bean, boolean noClassId) {
        // Without a class this is the user's id, otherwise the exam's class id; either is narrowed
        // to int when passed below.
        long userId = noClassId ? UserInfoHelper.getUserId2() : bean.getClassId();
        CoursewareDownloader downloaderUtil = new CoursewareDownloader(this);
        downloaderUtil.downloadClassExam(bean, mTextDownBeanDao, bean.getName(), "1", "", 1,
                (int) userId, beanList, mTextDownloadHelper, new DownCallBack() {
                    @Override
                    public void onSuccess() {
                        // A successful download refreshes every row so that its download state is
                        // redrawn.
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    public void showShareLoading() {
        // Created once and reused for later shows, so its settings are applied only the first
        // time.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            progressDialog.setDismissible(true);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show(getSupportFragmentManager(), null);

    }

    @Override
    public void hideShareLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Subscribe
    public void onEvent(CoursewareDownloadEvent event) {
        // Only state 0 is handled. Each map entry whose file path is no longer known to the
        // download manager is marked with state 1, saved, and has its reader's copy dropped. The
        // adapter is refreshed once, and only if any entry changed.
        if (event != null && event.getState() == 0) {
            boolean isUpdate = false;

            for (long key : beanList.keySet()) {
                if (mTextDownloadHelper.getByFilepath(beanList.get(key).getFilePath()) == null) {
                    beanList.get(key).setDownState(1);
                    mTextDownBeanDao.update(beanList.get(key));
                    FileUtils2.refreshFile(beanList.get(key).getFilePath());
                    isUpdate = true;
                }
            }
            if (isUpdate == true) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the reader or a download refreshes the list and
        // the records.
        loadExams();
    }

    /**
     * 点击课件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openCourseWare(ClickCourseWareEvent clickCourseWareEvent) {
        // Null events and type 1 events are ignored.
        if (clickCourseWareEvent == null || clickCourseWareEvent.getType() == 1) {
            return;
        }
        final ClassMockExamsBean bean = clickCourseWareEvent.getBean();
        // With no record, the download starts at once. With a record whose file name matches the
        // name taken from pptUrl, downState 1 opens the reader and any other state shows a
        // "downloading" toast. A name mismatch deletes the old record and asks the user to
        // download again.
        if (beanList.get(new Long(bean.getId())) != null) {
            if (beanList.get((long) bean.getId()).getFileName()
                    .equals(CoursewareDownloader.getFileNameFromUrl(bean.getPptUrl()))) {
                if (beanList.get(new Long(bean.getId())).getDownState() == 1) {
                    // The reader receives the exam name, source 2, and the stored file path.
                    Intent documentActivity = new Intent(MockExamActivity.this, OpenTextActivity.class);
                    documentActivity.putExtra("fileName", bean.getName());
                    documentActivity.putExtra("source", 2);
                    documentActivity.putExtra("filePath", beanList.get(new Long(bean.getId())).getFilePath());
                    startActivity(documentActivity);
                } else {
                    ToastUtils2.showShortText("下载中");
                }
            } else {
                // The exam name is passed for both of the last two arguments.
                MockHelper.getInstance().getMockCallBack().
                        delRecord(beanList.get(new Long(bean.getId())).getFilePath(), bean.getClassId(), bean.getId(), bean.getName(), bean.getName());
                OneBtTitleDialog.newInstance(false, false, Gravity.CENTER)
                        .setActionText("知道了")
                        .setTitleText("老师更新了课件内容，需要重新缓存")
                        .setActionListener(new Callbacks.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The download starts only after the user confirms the dialog.
                                downloadCourseware(bean, MockExamActivity.this.noClassId);
                            }
                        }).show(getSupportFragmentManager(), null);
            }
        } else {
            downloadCourseware(bean, MockExamActivity.this.noClassId);
        }
    }

    @Override
    public void showLivingRedDialog(ArrayList<String> strings) {
        // A null or empty list is treated as a network failure and shows a toast instead of the
        // dialog.
        if (CommonUtils2.isNotEmpty(strings)) {
            CourseLivingRedDialog.newInstance(true, false, Gravity.CENTER)
                    .setTitles(strings)
                    .show(getSupportFragmentManager(), null);
        } else {
            ToastUtils2.showMessage("网络不给力，请检查网络设置");
        }

    }
}
