/*
 * Shows one of four learning-record lists in a refreshable RecyclerView and opens the record a
 * user taps; the INDEX_KEY argument (0 to 3) picks both the presenter load call and the record
 * type a click handles. Data is loaded after an 800 ms delay on every resume and on
 * pull-to-refresh. The presenter replies through the LearnRecordView callbacks. Clicks arrive as
 * EventBus ItemClickEvents on the main thread and are checked against class status, VIP rights and
 * network before playing cached files, asking the presenter for more data or opening a page. The
 * loading dialog is shown before several presenter requests and dismissed in their callbacks.
 */
package com.evdanix.cyleria.ui.learningrecord.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.BbsRecordBean;
import com.evdanix.cyleria.entity.TikuRecordBeanV3;
import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.cyleria.hepler.TormeVelHelper;
import com.evdanix.cyleria.hepler.LivingVodHelperProxy;
import com.evdanix.cyleria.hepler.UrlHostHelper;
import com.evdanix.cyleria.ui.learningrecord.adapter.LearnRecordAdapter;
import com.evdanix.cyleria.ui.learningrecord.presenter.LearningRecordPresenter;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.qbank_transfer.QbankConstants;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.AnalyticsEvents;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.entity.UploadBean;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import y1.ItemClickEvent;

public class LearnRecordFragment extends DFragment implements LearnRecordView {
    private LearningRecordPresenter presenter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private Object extra;
    public static final String INDEX_KEY = "intent_int_index";
    public static final String TAB_NAME_KEY = "intent_String_tabname";
    private LearnRecordAdapter adapter;
    /**
     * Tab position read from the arguments; loadData and onItemClick act only on 0 to 3, so any
     * other value loads nothing and ignores clicks.
     */
    private int index;
    /**
     * Shown before presenter requests for tab 0 (resume and click) and tab 1 (click), and
     * dismissed in showRecords, playRecord, onPaperChecked and onUploadFinished.
     */
    ProgressDialog loadingDialog;

    @Override
    public void initDataBeforeView() {
        // Bundle.getInt returns 0 when the key is absent, so a fragment created without an index
        // acts as the first tab.
        index = getArguments().getInt(INDEX_KEY);
        presenter = new LearningRecordPresenter(this);
        loadingDialog = new ProgressDialog();
        // The user can dismiss the dialog by tapping outside it, so a request that never answers
        // does not trap the screen.
        loadingDialog.setOutsideCancelable(true);

    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) FBIF(R.id.rv_learning_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        refreshLayout = (SmartRefreshLayout) FBIF(R.id.smartrl);

        // Sets up the state layout that setStateView later switches to its empty view.
        initStateView(R.id.loading_layout);
    }


    @Override
    public void initListener() {

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_fragment_banji_learning_record;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // When offline, nothing will reach showRecords, so the refresh spinner is stopped
                // here instead.
                if (NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
                    loadData();
                } else {
                    ToastUtils2.showShortText("请检查网络");
                    finishRefresh();
                }

            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter received this fragment as its view in initDataBeforeView and is detached
        // here, after the superclass call.
        presenter.detachView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemClick(ItemClickEvent event) {
        Object record = event.getData();
        // Handling is chosen by tab, and each case also checks the record's type, so a record
        // whose type does not match the tab does nothing.
        switch (index) {
            case 0:
                if (record instanceof VideoRecordingBean) {
                    final VideoRecordingBean videoRecordingBean = (VideoRecordingBean) record;
                    // A null result means the class is not among the user's classes, which this
                    // screen reports as an auditing class.
                    final ClassListBean classesInfo = TormeVelFrameHelper.findClassById(videoRecordingBean.getClassId());
                    if (classesInfo == null) {
                        ToastUtils2.showMessage("旁听班级暂不支持");
                        break;
                    }
                    if (classesInfo.getSuspend() == 1) {
                        ToastUtils2.showMessage("本班级暂时无法进入，请联系教务");
                        break;
                    }
                    // Type 6 or hidden classes may only play what is already downloaded: the
                    // download tasks are searched for one with the same course id and class id,
                    // and with no match the class is reported as expired.
                    if (classesInfo.getType() == 6 || classesInfo.getIsShow() == 1) {
                        DownTaskEntity entity = null;
                        for (DownTaskEntity downTaskEntity : DuiaDownData.getDownTasks().values()) {
                            // getClassID is a String, so the int class id is turned into text
                            // before comparing.
                            if (downTaskEntity.getCourseId() == videoRecordingBean.getClassScheduleCourseId() && downTaskEntity.getClassID().equals(videoRecordingBean.getClassId() + "")) {
                                entity = downTaskEntity;
                                break;
                            }
                        }
                        if (entity != null) {
                            // Download type 30 plays as cached audio and 99 as offline video; any
                            // other type goes to the course player below.
                            if (entity.getDownType() == 30) {
                                TormeVelHelper.playAudioCache(classesInfo.getClassId(), videoRecordingBean.getClassScheduleCourseId(), entity.getCustomJson(), classesInfo.getSkuId(),
                                        entity.getClassName(), entity.getChapterId(), videoRecordingBean.getChapterName(), entity.getChapterOrder(), entity.getVideo_videoLength(), entity.getFileName());
                            } else if (entity.getDownType() == 99) {
                                TormeVelHelper.playVideoOffline(entity);
                            } else {
                                String fileUrl;
                                int playType;
                                // Type 20 plays the stored file path as it is (play type 1); other
                                // types play a record.xml file (play type 2). For example "/d/c12"
                                // becomes "/d/c12/record.xml", while a path that already contains
                                // "record.xml" is kept.
                                if (entity.getDownType() == 20) {
                                    fileUrl = entity.getFilePath();
                                    playType = 1;
                                } else {
                                    fileUrl = entity.getFilePath().contains("record.xml") ? entity.getFilePath() : (entity.getFilePath() + File.separator + "record.xml");
                                    playType = 2;
                                }

                                // The class id string is parsed and passed twice, and the skuId
                                // string is parsed too; either throws NumberFormatException if it
                                // is not numeric.
                                TormeVelFrameHelper
                                        .playCourseRecord(entity.getClassArg1() == 2,
                                                Integer.parseInt(entity.getClassID()),
                                                Integer.parseInt(entity.getClassID()),
                                                (int) entity.getCourseId(),
                                                entity.getClassName(),
                                                entity.getChapterName(),
                                                entity.getCourseName(),
                                                null,
                                                null,
                                                entity.getColumn2(),
                                                true,
                                                playType,
                                                true, fileUrl,
                                                new Gson().fromJson(entity.getCustomJson(), CourseExtraInfoBean.class),
                                                Integer.parseInt(entity.getSkuId()), null);
                            }
                        } else {
                            ToastUtils2.showMessage("该班级已过期，不能继续学习");

                        }
                    } else if (classesInfo.getType() != 4) {
                        if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
                            ToastUtils2.showShortText("请检查网络");
                        } else {
                            loadingDialog.show(getChildFragmentManager(), "");
                            presenter.loadCourseExtraInfo(videoRecordingBean, classesInfo.getClassStudentId(), classesInfo.getClassTypeId());
                        }
                    } else {
                        ToastUtils2.showMessage("该班级分期已过期，不能继续学习");
                    }

                }
                break;
            case 1:
                // The presenter checks whether the user may watch the upload and answers in
                // onUploadFinished.
                if (record instanceof UploadBean) {
                    if (NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
                        UploadBean upload = ((UploadBean) record);

                        loadingDialog.show(getChildFragmentManager(), "");
                        presenter.checkWatchPermission(upload.getCourseId(), upload.getSkuId(), (int) UserInfoHelper.getUserId2(), upload);
                    } else {
                        ToastUtils2.showShortText("请检查网络");
                    }
                }
                break;
            case 2:
                if (record instanceof TikuRecordBeanV3) {
                    TikuRecordBeanV3 data = (TikuRecordBeanV3) record;
                    // SKU info is reset before the checks and again after them.
                    TormeVelFrameHelper.getInstance().resetTkSkuInfo(data.getSkuId());

                    // Paper types 1 and 9 with a class need a known class that is neither type 6
                    // nor hidden; types 3 and 5 with a SKU need VIP status for it. Type 18 is
                    // handed to the presenter. All other types open directly.
                    if ((data.getPaperType() == 1 || data.getPaperType() == 9) && data.getClassId() > 0) {
                        ClassListBean classesInfo = TormeVelFrameHelper.findClassById(data.getClassId());
                        if (classesInfo == null || classesInfo.getType() == 6 || classesInfo.getIsShow() == 1) {
                            ToastUtils2.showMessage("该班级已过期，不能继续学习");
                            return;
                        }
                    } else if ((data.getPaperType() == 3 || data.getPaperType() == 5) && data.getSkuId() > 0) {
                        if (!UserInfoHelper.isSkuVip2(data.getSkuId())) {
                            ToastUtils2.showShortText("只有本项目的VIP学员才可以学习");
                            return;
                        }
                    } else if (data.getPaperType() == 18) {
                        if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
                            ToastUtils2.showShortText("请检查网络");
                            return;
                        }
                        // A class that is not among the user's classes counts as expired.
                        ClassListBean bean = TormeVelFrameHelper.findClassById(data.getClassId());
                        if (bean == null) {
                            ToastUtils2.showMessage("该班级已过期，不能继续学习");
                            return;
                        }
                        // The presenter continues the flow for paper type 18, so the local opening
                        // below is skipped.
                        presenter.loadTikuExtraInfo(data, bean.getClassStudentId(), bean.getClassTypeId());
                        return;
                    }
                    TormeVelFrameHelper.getInstance().resetTkSkuInfo(data.getSkuId());
                    // Subject data for the record's SKU and subject is loaded from stored study
                    // details before the answer page opens.
                    TormeVelFrameHelper.getInstance().resetTkSubjectData(data.getSkuId(), StudyDataHelper.getStudyDetail(activity, data.getSkuId(), data.getSubId()), data.getSubId());
                    openTikuPaper(data);
                }
                break;
            case 3:


                if (record instanceof BbsRecordBean) {
                    BbsRecordBean bean = (BbsRecordBean) record;
                    // A class status of 0 means expired, and a non-zero delete type means the post
                    // was removed; both stop before the network check.
                    if (bean.getClassStatus() == 0) {
                        ToastUtils2.showShortText("该班级已过期，不能继续学习");
                        return;
                    }
                    if (bean.getDelType() != 0) {
                        ToastUtils2.showShortText("内容已被删除");
                        return;
                    }
                    if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
                        ToastUtils2.showShortText("请检查网络");
                        return;
                    }

                    // By this point getDelType() is 0, so both the creator's own posts and other
                    // users' posts open the detail page.
                    if (CommonUtils2.isNotBlank(bean.getCreator()) && bean.getCreator().equals(UserInfoHelper.getUserId2() + "")) {
                        openBbsDetail(getActivity(), bean);
                    } else {
                        if (bean.getDelType() == 0) {
                            openBbsDetail(getActivity(), bean);
                        }

                    }

                }
                break;
        }
    }

    /**
     * Opens the answer page from the record alone: the user-paper id fills two arguments, the menu
     * id comes from the SKU as text, and the course type comes from the class id.
     */
    public void openTikuPaper(TikuRecordBeanV3 data) {
        int type = TormeVelHelper.findCourseType(data.getClassId());
        TormeVelFrameHelper.getInstance().toAnswerPage(data.getPaperType(), data.getDoStatus(),
                data.getDoUserPaperId(), data.getDoUserPaperId(), data.getMockId(),
                1, data.getClassId(), null, TormeVelFrameHelper.getInstance().getMenuIdBySkuId(data.getSkuId()) + "", data.getReportTime(), "", type);

    }

    public void openBbsDetail(Context context, BbsRecordBean bean) {
        // Opens the post through a scheme jump using the post's id.
        UrlHostHelper.schemeJumpPastedetail(context, bean.getId());
    }

    /**
     * Opens the answer page with exam points and question-bank parameters from the course extra
     * info. It returns without doing anything if the class is unknown. Subject data is first
     * cleared for the record's SKU, then filled from study details for the class's SKU. The paper
     * type comes from QbankConstants, and -1 fills the unused numeric arguments.
     */
    @Override
    public void openAnswerPage(TikuRecordBeanV3 data, CourseExtraInfoBean infoBean) {
        ClassListBean info = TormeVelFrameHelper.findClassById(data.getClassId());
        if (info == null) {
            return;
        }
        int type = TormeVelHelper.findCourseType(data.getClassId());
        Map<String, Object> script = TormeVelHelper.getQBankParamsMap(infoBean, info, data.getCourseId() + "");

        TormeVelFrameHelper.getInstance().resetTkSkuInfo(data.getSkuId());
        TormeVelFrameHelper.getInstance().resetTkSubjectData(data.getSkuId(), null, data.getSubId());
        TormeVelFrameHelper.getInstance().resetTkSubjectData(info.getSkuId(), StudyDataHelper.getStudyDetail(AppContext.getApplication(), info.getSkuId(), data.getSubId()), data.getSubId());
        TormeVelFrameHelper.getInstance().toAnswerPage(QbankConstants.ResultCodes.INSTANCE.getPaperType(), data.getDoStatus(), TormeVelHelper.getExamPointIds(infoBean.getExamPoints()), data.getDoUserPaperId(), -1L, -1, data.getClassId(), (HashMap) script, null, -1L, "", type);

    }


    @Override
    public void RequestInterfaceAgain() {
        loadData();
    }

    @Override
    public void showRecords(List<Object> records) {
        loadingDialog.dismiss();
        // The adapter and refresh layout are changed on the UI thread, so this callback may arrive
        // on any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishRefresh();

                // A null list shows the empty state. A non-null list, even an empty one, goes to
                // the adapter: the first time the adapter is created with the tab index, and later
                // its list is refilled in place.
                if (records != null) {
                    if (adapter == null) {
                        adapter = new LearnRecordAdapter(records, index);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.getData().clear();
                        adapter.getData().addAll(records);
                        // All rows are rebound to the new list, whatever its size.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    setStateView(2);
                }
            }
        });
    }

    @Override
    public void onPaperChecked(boolean available, TikuRecordBeanV3 data) {
        loadingDialog.dismiss();
        // When the paper is not available, the dialog is only dismissed and nothing opens.
        if (available) {
            openTikuPaper(data);
        }
    }

    @Override
    public void playRecord(CourseExtraInfoBean extraInfoBean, VideoRecordingBean data) {
        loadingDialog.dismiss();
        if (extraInfoBean == null) {
            return;
        }
        // Extra-info type 95 opens the audio list page, and types 99 and 96 play through the
        // record helper. Other types compare the lesson's end time with server time: a lesson that
        // has ended plays as a replay, otherwise it opens live.
        if (extraInfoBean.getType() == 95) {
            TormeVelHelper.setClassAudioList(extraInfoBean, data);
            TormeVelFrameHelper.getInstance().jumpAudioPage(activity);
        } else if (extraInfoBean.getType() == 99 || extraInfoBean.getType() == 96) {
            TormeVelHelper.playVideoByRecord(data, extraInfoBean);
        } else {
            // The date and end time are joined with a space and parsed as "yyyy-MM-dd HH:mm" into
            // milliseconds.
            long classDateLong = DateUtils.parseDateToMillis(extraInfoBean.getClassDate() + " " + extraInfoBean.getEndTime(), "yyyy-MM-dd HH:mm");
            if (classDateLong < ServerTimeHelper.getServerTime()) {
                // A video bean with status 0 marks a lesson that has no replay.
                if (TormeVelHelper.getVideoBean(extraInfoBean.getExtra()) != null && TormeVelHelper.getVideoBean(extraInfoBean.getExtra()).getStatus() == 0) {
                    ToastUtils2.showMessage("本节课不支持回放");
                    return;
                }
                ClassListBean classesInfo = TormeVelFrameHelper.findClassById(data.getClassId());
                if (classesInfo == null) {
                    // An unknown class is replaced by an empty ClassListBean, so its default field
                    // values are passed to the player.
                    classesInfo = new ClassListBean();
                }
                TormeVelFrameHelper.playCourseRecord(data.getType() == 2, data.getClassId(),
                        data.getClassId(),
                        data.getClassScheduleCourseId().intValue(),
                        data.getTitle(),
                        data.getChapterName(),
                        data.getCourseName(),
                        null,
                        null,
                        String.valueOf(classesInfo.getClassTypeId()),
                        classesInfo.getClassChat() == 1,
                        extraInfoBean.getType(),
                        false, null,
                        extraInfoBean,
                        classesInfo.getSkuId(), null);
            } else {
                // Interview classes of type 2 are only announced with a message; other interview
                // classes open the chapter live page.
                if ("INTERVIEW_CLASS".equals(extraInfoBean.getClassType())) {
                    if (extraInfoBean.getType() == 2) {
                        ToastUtils2.showMessage("请到官网上课");
                    } else {
                        LivingVodHelperProxy.toMNChapterLiving(data.getClassId(), data.getClassScheduleCourseId().intValue(), extraInfoBean);
                    }
                } else {
                    ClassListBean classesInfo = TormeVelFrameHelper.findClassById(data.getClassId());
                    if (classesInfo == null) {
                        classesInfo = new ClassListBean();
                    }
                    TormeVelFrameHelper.playCourseLiving(data.getType() == 2, data.getClassId(),
                            data.getClassId(),
                            data.getClassScheduleCourseId().intValue(),
                            data.getTitle(),
                            data.getChapterName(),
                            data.getCourseName(),
                            null,
                            null,
                            String.valueOf(classesInfo.getClassTypeId()),
                            classesInfo.getClassChat() == 1,
                            classesInfo.getRedpackNotice(),
                            extraInfoBean.getType(),
                            extraInfoBean,
                            classesInfo.getSkuId());

                }
            }
        }
    }

    public void playUpload(UploadBean data) {
        // Builds the player controller from the upload's course and lecture ids and records an
        // analytics event for entering the video.
        VideoCustomController videoCustomController = new VideoCustomController(data.getCourseId(), data.getLectureId(), 0, 1);
        VideoTransferHelper.getInstance().gotoVideoPlay(videoCustomController);
        AnalyticsEvents.enterVideo("视频历史", null);
    }

    @Override
    public void onUploadFinished(boolean available, UploadBean data) {
        loadingDialog.dismiss();
        // Plays only when the permission check passed and the record is present.
        if (available && data != null) {
            playUpload(data);
        }
    }

    @Override
    public void finishRefresh() {
        // refreshLayout is assigned only in findView, so a callback that arrives before then is
        // ignored.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only tab 0 shows the loading dialog on resume; every tab reloads 800 ms later through a
        // Handler on the thread that runs onResume.
        if (index == 0) {
            loadingDialog.show(getChildFragmentManager(), "");

        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();

            }
        }, 800);


    }

    private void loadData() {
        // Tab 2 passes the user and student ids cast to int; tab 3 passes the user id and 0.
        if (index == 0) {
            //视频学习记录
            presenter.loadCourseRecord();
        } else if (index == 1) {
            //视频上传记录
            presenter.syncUploadHistory();
        } else if (index == 2) {//题库练习记录
            presenter.loadTikuRecordFromServer((int) UserInfoHelper.getUserId2(), (int) UserInfoHelper.getStudentId2());
        } else if (index == 3) {
            presenter.loadBbsRecordFromServer((int) UserInfoHelper.getUserId2(), 0);
        }
    }

    @Override
    public void setStateView(int stateView) {
        // 2 is the empty state
        if (stateView == 2) {
            state_layout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无学习记录", "", null);
        } else {
            super.setStateView(stateView);
        }
    }
}
