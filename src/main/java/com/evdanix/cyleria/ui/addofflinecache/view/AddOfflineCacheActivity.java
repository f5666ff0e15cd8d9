/*
 * Shows the items a user can save for offline viewing and queues the chosen ones in
 * DuiaDownManager. The intent extra "downType" picks the mode. Mode 1 loads course chapters
 * through the presenter into showChapters; a tap then fetches extra course info, and the result
 * goes through showCourseExtraInfo, handleCourseDetail and addCourseDownloadTask. Mode 2 takes
 * dialogue items from the intent, keeps those in state 2, and on a tap resolves a video URL before
 * addTeacherDownloadTask. Both modes may first ask for a storage location once, remembered in
 * "DOWN_CHECK_PATH". A download-manager callback re-syncs states while the screen lives.
 */
package com.evdanix.cyleria.ui.addofflinecache.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.LearnParamBean;
import com.evdanix.cyleria.ui.addofflinecache.adapter.OfflineCacheAdapter;
import com.evdanix.cyleria.ui.addofflinecache.dialog.StorageLocationDialog;
import com.evdanix.cyleria.ui.addofflinecache.presenter.AddOfflineCachePresenter;
import com.evdanix.cyleria.ui.tormevel.other.TormeVelTypeHelper;
import com.evdanix.downtool.duia.DownloadConfig;
import com.evdanix.duiadown.DownCallback;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.duiadown.SPManager;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.module_frame.cyleria.TeacherDialogueBean;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tongji.api.TrackReporter;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import contract.CacheContract;
import app.facade.UserInfoHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Description：添加离线缓存--AddOfflineCacheActivity
 * <br></br>
 */

public class AddOfflineCacheActivity extends DActivity implements CacheContract.AddOfflineCacheView {
    public static final String appKey = "YOUR_APP_KEY";
    public static final String appSecret = "YOUR_APP_SECRET";
    public static final String vendorCode = "ALI";
    public static final String apiBaseUrl = "http://api.csslcloud.net/api/";

    private TitleView titleView;
    private ListView courseListView;
    private ProgressFrameLayout stateLayout;
    private ProgressBar storageProgressBar;
    private TextView storageInfoView;
    private TextView myCacheView;
    /**
     * In mode 2 this holds only the entries whose states value is 2 once initDataBeforeView has
     * run. The download callback re-syncs this same list.
     */
    private List<TeacherDialogueBean> dialogueBeans;

    /**
     * Server time of the last accepted row tap, shared by both mode listeners. Taps within 1000 ms
     * of it are ignored.
     */
    private long lastClickTime = 0;
    /**
     * Stays null until a list is shown, so the download callback does nothing before content
     * exists.
     */
    private OfflineCacheAdapter adapter;
    private AddOfflineCachePresenter presenter; //逻辑处理层
    /**
     * 1 means course chapters and 2 means dialogue items, with 1 as the default when the extra is
     * absent. Any other value skips both list branches in initDataAfterView.
     */
    private int downType = 1;
    /**
     * Comes from the intent or is built by fillLearnParam. In mode 1, a null value makes
     * initDataAfterView toast and close the screen.
     */
    LearnParamBean learnParam;
    /**
     * Created lazily on first use and reused afterwards.
     */
    ProgressDialog shareLoadingDialog;

    /**
     * Does nothing if showShareLoading was never called.
     */
    public void hideShareLoading() {
        if (shareLoadingDialog != null) {
            shareLoadingDialog.dismiss();
        }
    }

    /**
     * Builds the dialog once, so it can be cancelled by an outside touch and keeps its message,
     * then shows it on every call.
     */
    public void showShareLoading() {
        if (shareLoadingDialog == null) {
            shareLoadingDialog = new ProgressDialog();
            shareLoadingDialog.setCanceledOnTouchOutside(true);
            shareLoadingDialog.setMessage("请稍后...");
        }
        shareLoadingDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_banji_addofflinecache;
    }

    @Override
    public void initDataBeforeView() {
        downType = getIntent().getIntExtra("downType", 1);
        if (downType == 1) {
            //获取课程下载地址
            learnParam = (LearnParamBean) getIntent().getSerializableExtra("learnParamBean");
            // Fallback when no bean was passed: look up the class by the "classId" extra (default
            // 0). If no class is found, learnParam stays null.
            if (learnParam == null) {
                ClassListBean classItem = TormeVelFrameHelper.findClassById(getIntent().getIntExtra("classId", 0));
                if (classItem != null) {
                    fillLearnParam(classItem);
                }
            }
        } else if (downType == 2) {
            // If the extra is missing or empty, the list is left as is and mode 2 later shows the
            // empty state.
            dialogueBeans = getIntent().getParcelableArrayListExtra("dialogueBeans");
            if (CommonUtils2.isNotEmpty(dialogueBeans)) {
                List<TeacherDialogueBean> remoteBeans = new ArrayList<>();
                // Keeps only items whose states value is 2. For example, states [2,1,2] leave two
                // items.
                for (TeacherDialogueBean dialogueBean : dialogueBeans) {
                    if (dialogueBean.getStates() == 2) {
                        remoteBeans.add(dialogueBean);
                    }
                }
                dialogueBeans = remoteBeans;
            }
        }
        // Created after the intent data is read, so later view setup can call it.
        presenter = new AddOfflineCachePresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);
        courseListView = (ListView) FBIA(R.id.lv_course);
        stateLayout = (ProgressFrameLayout) FBIA(R.id.state_layout);
        storageProgressBar = (ProgressBar) FBIA(R.id.pb_storager_progress);
        storageInfoView = (TextView) FBIA(R.id.tv_storage_info);
        myCacheView = (TextView) FBIA(R.id.tv_mycache);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setBgRes(R.color.white)
                .setMiddleTextStyled(getString(R.string.ai_add_offline_cache_title), 18, R.color.cl_333333)
                .setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Storage type 3 shows SD-card figures and every other value shows phone figures. The bar
        // is the usage ratio times 100, truncated, so 0.456 becomes 45.
        switch (DownloadConfig.storageType) {
            case 3: // SD卡存储
                storageInfoView.setText("SD卡存储：" + FileUtils3.getSpaceSummary(FileUtils3.sdCardPath));
                storageProgressBar.setProgress((int) (100 * FileUtils3.getUsageRatio(FileUtils3.sdCardPath)));
                break;
            default:
                storageInfoView.setText("手机存储：" + FileUtils3.getSpaceSummary(FileUtils3.phonePath));
                storageProgressBar.setProgress((int) (100 * FileUtils3.getUsageRatio(FileUtils3.phonePath)));
                break;
        }

    }

    @Override
    public void initListener() {
        // Routes taps on the cache label to this activity's onClick.
        BindingClickHelper.subscribeClicks(myCacheView, this);
    }

    @Override
    public void initDataAfterView() {
        if (downType == 1) {
            if (learnParam == null) {
                ToastUtils2.showMessage("您尚未开通权限");
                finish();
                return;
            } else {
                // The loading state stays until the presenter answers through showChapters.
                stateLayout.showLoading();
                //加载章节
                presenter.loadChapters((int) UserInfoHelper.getUserId2(),
                        learnParam.getClassId(),
                        learnParam.getClassStudentId(),
                        (int) UserInfoHelper.getStudentId2(),
                        learnParam.getAuditClassId());
            }
        } else if (downType == 2) {
            if (CommonUtils2.isNotEmpty(dialogueBeans)) {
                stateLayout.showLoading();
                //为课程加载下载状态
                presenter.syncTeacherDialogueDownState(dialogueBeans);
                stateLayout.showContent();
                adapter = new OfflineCacheAdapter(this, downType, null, dialogueBeans);
                courseListView.setAdapter(adapter);
                courseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Server time drives the debounce. With a last accepted tap at 5000 and a
                        // new tap at 5800, the tap is ignored and lastClickTime stays at 5000.
                        long currentTime = ServerTimeHelper.getServerTime();
                        if (currentTime - lastClickTime > 1000) {
                            lastClickTime = currentTime;
                            TeacherDialogueBean dialogueBean = (TeacherDialogueBean) adapter.getItem(position);
                            if (dialogueBean != null) {
                                // A download state of 400 or 12 is treated as finished, so nothing
                                // is queued.
                                if (dialogueBean.getDownState() == 400 || dialogueBean.getDownState() == 12) {
                                    ToastUtils2.showShortText("课程已下载完成！");
                                    return;
                                } else {
                                    boolean isHasDownloadPath = SPManager.getInstance().getBooleanData(AddOfflineCacheActivity.this, "DOWN_CHECK_PATH", false);
                                    // Asks for a storage location only if none was chosen yet and
                                    // an SD-card path exists. The dialog's choice sets the flag,
                                    // so later taps go straight to the URL request.
                                    if (!isHasDownloadPath && FileUtils3.sdCardPath != null) {//选择使用的是 SD卡
                                        showCachePathDialog(new Callbacks.ClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Type 2 items only get a notice that the change
                                                // applies on the next start. Other types switch the
                                                // download directory at once.
                                                if (dialogueBean.getType() == 2) {
                                                    ToastUtils2.showShortText("已更改，将在下次启动软件时生效");
                                                } else {
                                                    DuiaDownManager.getInstance().changeDownDir();
                                                }
                                                // Resolves the download URL from the video id
                                                // asynchronously. An empty result is dropped without
                                                // any message.
                                                VideoDownloadUrlLoader.Companion.request(dialogueBean.getVideoId(), new Function1<String, Unit>() {
                                                    @Override
                                                    public Unit invoke(String s) {
                                                        if (!TextUtils.isEmpty(s)) {
                                                            addTeacherDownloadTask(dialogueBean,s);
                                                        }
                                                        return null;
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        VideoDownloadUrlLoader.Companion.request(dialogueBean.getVideoId(), new Function1<String, Unit>() {
                                            @Override
                                            public Unit invoke(String s) {
                                                if (!TextUtils.isEmpty(s)) {
                                                    addTeacherDownloadTask(dialogueBean,s);
                                                }
                                                return null;
                                            }
                                        });
                                    }
                                }
                            } else {
                                // Reached when the adapter returns null for the tapped position.
                                ToastUtils2.showShortText("添加下载失败");
                            }
                        }
                    }
                });
            } else {
                stateLayout.showEmpty();
            }
        }
        // Registered under this class's name, the same key onDestroy removes. It runs in both
        // modes, but only acts once an adapter exists.
        DuiaDownManager.getInstance().addCallback(AddOfflineCacheActivity.class.getName(), new DownCallback() {
            @Override
            public void callback() {//当前状态改变回调
                if (adapter != null) {
                    int num = 0;
                    if (downType == 1) {
                        // Mode 1 syncs the adapter's course list and mode 2 the filtered dialogue
                        // list. The list is refreshed only when the sync returns a positive count.
                        num = presenter.syncDownloadState(adapter.getCourses());
                    } else if (downType == 2) {
                        num = presenter.syncTeacherDialogueDownState(dialogueBeans);
                    }
                    if (num > 0) {
                        // The refresh is posted to the main looper, so the adapter is updated on
                        // the UI thread whichever thread runs the callback.
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_mycache) {
            // Starts the scheme route with no arguments, then closes this screen.
            SchemeHelper.startScheme(61556, null);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so later download events no longer reach this activity's
        // adapter. The presenter is detached after super.onDestroy.
        DuiaDownManager.getInstance().removeCallback(AddOfflineCacheActivity.class.getName());
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showChapters(List<CourseBean> courseList) {
        if (CommonUtils2.isNotEmpty(courseList)) {
            presenter.syncDownloadState(courseList);
            stateLayout.showContent();
            adapter = new OfflineCacheAdapter(this, downType, courseList, null);
            courseListView.setAdapter(adapter);
            courseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    long currentTime = ServerTimeHelper.getServerTime();
                    if (currentTime - lastClickTime > 1000) {
                        lastClickTime = currentTime;
                        // A download interval of 99999 blocks every item in the class. Otherwise
                        // course types 97 and 96 are refused and the rest go to
                        // startCourseDownload.
                        if(learnParam.getDownloadInterval()!=99999){
                            CourseBean courseItem = (CourseBean) adapter.getItem(position);
                            if (courseItem == null) {
                                return;
                            }
                            if (courseItem.getType() == 97 || courseItem.getType() == 96) {
                                ToastUtils2.showMessage("本节课程暂不支持下载");
                            } else {
                                startCourseDownload(courseItem);
                            }
                        }else{
                            ToastUtils2.showMessage("本节课程暂不支持下载");
                        }

                    }
                }
            });
        } else {
            stateLayout.showEmpty();
        }
    }

    @Override
    public void showCourseExtraInfo(final CourseBean courseBean, CourseExtraInfoBean courseExtraInfoBean) {
        hideShareLoading();
        handleCourseDetail(courseBean, courseExtraInfoBean);
    }

    /**
     * Either path ends in loadCourseExtraInfo, whose answer arrives in showCourseExtraInfo. The
     * dialog path returns early and continues only after the user picks a location.
     */
    private void startCourseDownload(final CourseBean courseItem) {
        boolean isHasDownloadPath = SPManager.getInstance().getBooleanData(this, "DOWN_CHECK_PATH", false);
        if (!isHasDownloadPath && FileUtils3.sdCardPath != null) {
            showCachePathDialog(new Callbacks.ClickListener() {

                @Override
                public void onClick(View v) {
                    if (courseItem.getType() == 2) {//不支持线上课动态更改课程下载目录，需要重启软件时更改
                        ToastUtils2.showShortText("已更改，将在下次启动软件时生效");
                    } else {
                        DuiaDownManager.getInstance().changeDownDir();
                    }
                    // Loads the extra info after the location is chosen, using the class student
                    // id and class type id from learnParam.
                    presenter.loadCourseExtraInfo(courseItem, learnParam.getClassStudentId(), learnParam.getClassTypeId());
                }
            });
            return;
        }
        // The dialog path skips this network check and the loading indicator; only this path shows
        // the loading dialog, which showCourseExtraInfo dismisses.
        boolean isConnected = NetworkUtils2.isConnected();
        if (!isConnected) {
            ToastUtils2.showShortText("网络连接失败，请检查网络设置！");
            return;
        }
        showShareLoading();
        presenter.loadCourseExtraInfo(courseItem, learnParam.getClassStudentId(), learnParam.getClassTypeId());
    }

    /**
     * Maps the course to a download task. Type 1 (live) becomes 20 and needs a playback URL. Type
     * 2 becomes 10 with the video id as URL. Type 95 becomes 30 with the course video id. Any
     * other positive type stays 99 with the lecture id as URL. Play type 5 and types of zero or
     * less are refused first.
     */
    private void addCourseDownloadTask(CourseBean course, CourseExtraInfoBean courseExtraInfo, String backPlayUrl) {
        if (course.getPlayType() == 5) {
            ToastUtils2.showShortText("此类课程暂不支持下载");
            return;
        }
        // This local shadows the activity field of the same name and only sets the task kind.
        int downType = 99;
        String downUrl = "";
        String roomId = "";
        if (course.getType() <= 0) {
            ToastUtils2.showShortText("数据错误！");
            return;
        }
        if (1 == course.getType()) {//直播
            downType = 20;
            if (TextUtils.isEmpty(backPlayUrl)) {
                ToastUtils2.showShortText("回放生成中");
                return;
            }
            roomId = courseExtraInfo.getLiveRoomId();
            downUrl = backPlayUrl;
        } else if (2 == course.getType()) {//录播
            downType = 10;
            downUrl = courseExtraInfo.getVideoId();
            roomId = courseExtraInfo.getLiveRoomId();
        } else if (95 == course.getType()) {
            downType = 30;
            downUrl = course.getCourseVideoId();
        } else {
            downUrl = course.getLectureId() + "";
        }
        ClassListBean bj = null;
        // 1：正式班级，2：旁听班级
        int classMode;
        // A nonzero audit class id means mode 2. bj then stays null, so no chat room id is sent.
        // Otherwise the class is looked up for its chat setting.
        if (learnParam.getAuditClassId() != 0) {
            classMode = 2;
        } else {
            classMode = 1;
            bj = TormeVelFrameHelper.findClassById(learnParam.getClassId());
        }
        String mClassName = null;
        // The class number is appended only when it is not blank, so name "A" with number "3"
        // gives "A3".
        if (CommonUtils2.isNotBlank(learnParam.getClassNo())) {
            mClassName = learnParam.getClassName() + learnParam.getClassNo();
        } else {
            mClassName = learnParam.getClassName();
        }
        String chatRoomId = null;
        // The chat room id is the class type id, sent only when the class has classChat equal to
        // 1.
        if (bj != null && bj.getClassChat() == 1) {//有班群
            chatRoomId = bj.getClassTypeId() + "";
        }
        String teacherName = courseExtraInfo.getTeacherName();
        // For type 30 tasks, the teacher-name slot carries the class cover web URL instead.
        if (downType == 30) {
            teacherName = learnParam.getClassTypeCoverWebUrl();
        }
        // The full extra-info bean is stored as JSON in the task next to the course, chapter and
        // class fields.
        int result = DuiaDownManager.getInstance().addTask(downType, course.getCourseId()
                , learnParam.getSkuId(), TormeVelFrameHelper.getInstance().getSkuNameById(learnParam.getSkuId()), course.getClassId() + ""
                , mClassName, learnParam.getClassImg(), classMode
                , courseExtraInfo.getVideoId(), roomId, downUrl, course.getChapterName()//章节名称
                , course.getChapterOrder(), course.getCourseName(), course.getClassOrder(), course.getVideoLength()
                , course.getPlayerType() + "", teacherName, chatRoomId, new Gson().toJson(courseExtraInfo), course.getChapterId());
        // Only a result of 10 is reported. The last argument is 1 for audit classes and 0
        // otherwise.
        if (result == 10) {//任务添加成功
            TrackReporter.addCourseVideoDownload((int) UserInfoHelper.getUserId2()
                    , (int) UserInfoHelper.getStudentId2()
                    , course.getClassId()
                    , course.getCourseId()
                    , course.getCourseName(), learnParam.getAuditClassId() != 0 ? 1 : 0);
        }
    }

    /**
     * Both dialogue types queue download type 40, with the dialogue type kept as text in column 1.
     * Live items need the playback URL and use the CC room id. Recorded items use the video id as
     * URL and the Gensee id as room.
     */
    private void addTeacherDownloadTask(TeacherDialogueBean dialogueBean,String backPlayUrl) {
        DownTaskEntity downTaskEntity = new DownTaskEntity();
        downTaskEntity.setColumn1(String.valueOf(dialogueBean.getType()));
        if (1 == dialogueBean.getType()) {//直播
            downTaskEntity.setDownType(40);
            downTaskEntity.setRoomId(dialogueBean.getCcRoomId());
            if (TextUtils.isEmpty(backPlayUrl)) {
                ToastUtils2.showShortText("回放生成中");
                return;
            }
            downTaskEntity.setDownUrl(backPlayUrl);
        } else if (2 == dialogueBean.getType()) {//录播
            downTaskEntity.setDownType(40);
            downTaskEntity.setDownUrl(dialogueBean.getVideoId());
            downTaskEntity.setRoomId(dialogueBean.getGenseeId());
        } else {
            ToastUtils2.showShortText("数据错误！");
            return;
        }
        downTaskEntity.setClassID(String.valueOf(dialogueBean.getClassId()));
        downTaskEntity.setClassName(dialogueBean.getClassName());
        // The chapter name is filled with the class name as well.
        downTaskEntity.setChapterName(dialogueBean.getClassName());
        downTaskEntity.setCourseName(dialogueBean.getName());
        downTaskEntity.setCourseId(dialogueBean.getId());
        downTaskEntity.setCustomJson(new Gson().toJson(dialogueBean));
        downTaskEntity.setCourseOrder(dialogueBean.getOrderNum());

        // Unlike the course path, no tracking event is sent here.
        DuiaDownManager.getInstance().addTask(downTaskEntity);
    }

    /**
     * Shows the storage picker. Either choice saves the location, updates the storage label, sets
     * DOWN_CHECK_PATH, runs the listener to continue the download, and then closes the dialog.
     */
    private void showCachePathDialog(final Callbacks.ClickListener listener) {
        final StorageLocationDialog dialog = StorageLocationDialog.newInstance(true, false, 17);

        String phoneSpace = FileUtils3.phonePath;
        // When no phone path is known, the storage paths are initialized, but this dialog instance
        // gets no phone space text.
        if (phoneSpace != null) {
            phoneSpace = "(" + FileUtils3.getSpaceSummary(phoneSpace) + ")";
            dialog.setPhoneSpace(phoneSpace);
        } else {
            FileUtils3.initStoragePaths(this);
        }
        String sdCardSpace = FileUtils3.sdCardPath;
        if (sdCardSpace != null) {
            sdCardSpace = "(" + FileUtils3.getSpaceSummary(sdCardSpace) + ")";
            dialog.setSdCardSpace(sdCardSpace);
        } else {
            dialog.setSdCardInvisible(false);
        }
        dialog.setStorageSelectCallback(new StorageLocationDialog.StorageLocationListener() {
            @Override
            public void onSdCardSelected() {
                SharedPrefsHelper.setStorageLocation("SDCARD_STORAGE");
                storageInfoView.setText("SD卡存储：" + FileUtils3.getSpaceSummary(FileUtils3.sdCardPath));
                SPManager.getInstance().putBooleanData(AddOfflineCacheActivity.this, "DOWN_CHECK_PATH", true);
                if(listener!=null){
                    // Runs with a null view, since the listeners used here ignore their argument.
                    listener.onClick(null);
                }
                dialog.dismiss();
            }

            @Override
            public void onPhoneSelected() {
                SharedPrefsHelper.setStorageLocation("PHONE_STORAGE");
                storageInfoView.setText("手机存储：" + FileUtils3.getSpaceSummary(FileUtils3.phonePath));
                SPManager.getInstance().putBooleanData(AddOfflineCacheActivity.this, "DOWN_CHECK_PATH", true);
                if(listener!=null){
                    listener.onClick(null);
                }
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    private void downloadVideoByRecord(final CourseBean courseItem, final CourseExtraInfoBean videoEntity) {
        // Resolves the download URL for the extra info's video id, then hands it to
        // downloadVideoIfUrl.
        VideoDownloadUrlLoader.Companion.request(videoEntity.getVideoId(), s -> downloadVideoIfUrl(courseItem, videoEntity, s));
    }

    /**
     * Returns null as the Unit result the Kotlin function type expects. An empty URL queues
     * nothing.
     */
    private Unit downloadVideoIfUrl(final CourseBean courseItem, final CourseExtraInfoBean videoEntity, String s) {
        if (!TextUtils.isEmpty(s)) {
            addCourseDownloadTask(courseItem, videoEntity, s);
        }
        return null;
    }

    /**
     * For interview classes (matched case-insensitively), extra-info type 2 is queued directly and
     * other types need a video id to resolve a URL. For other classes, live courses need a video
     * id and the rest are queued directly. For example, an interview live course whose extra type
     * is 2 reaches addCourseDownloadTask with an empty URL and gets the "replay being generated"
     * toast.
     */
    private void handleCourseDetail(CourseBean course, CourseExtraInfoBean courseExtraInfo) {
        if (course == null) {
            ToastUtils2.showShortText("添加下载失败");
            return;
        }
        // Download states 400 and 12 count as finished, the same values the dialogue path checks.
        if (course.getDown_state() == 400 || course.getDown_state() == 12) {
            ToastUtils2.showShortText("课程已下载完成！");
            return;
        }

        if ("INTERVIEW_CLASS".equalsIgnoreCase(courseExtraInfo.getClassType())) {
            if (courseExtraInfo.getType() == 2) {
                addCourseDownloadTask(course, courseExtraInfo, "");
            } else {
                // The video id is cleaned with removeNullString before the emptiness check, and
                // only a non-empty id leads to URL resolution.
                if (!TextUtils.isEmpty(CommonUtils2.removeNullString(courseExtraInfo.getVideoId()))) {
                    downloadVideoByRecord(course, courseExtraInfo);
                } else {
                    ToastUtils2.showShortText("回放生成中");
                }
            }
        } else {
            if (1 == course.getType()) {//直播
                if (!TextUtils.isEmpty(CommonUtils2.removeNullString(courseExtraInfo.getVideoId()))) {
                    downloadVideoByRecord(course, courseExtraInfo);
                } else {
                    ToastUtils2.showShortText("回放生成中");
                }
            }else {
                addCourseDownloadTask(course, courseExtraInfo, "");
            }
        }
    }

    /**
     * Builds the learning parameters from the class entry as a regular class (audit id 0) for the
     * current user. It writes them back into the launching intent, so the next initDataBeforeView
     * reads the bean directly instead of looking up the class again.
     */
    private void fillLearnParam(ClassListBean classItem) {
        learnParam = new LearnParamBean();
        learnParam.setUserId((int) UserInfoHelper.getUserId2());
        learnParam.setStudentId((int) UserInfoHelper.getStudentId2());
        learnParam.setSkuId(classItem.getSkuId());
        learnParam.setClassId(classItem.getClassId());
        learnParam.setAuditClassId(0);
        learnParam.setClassScheduleId(classItem.getClassScheduleId());
        learnParam.setClassStudentId(classItem.getClassStudentId());
        learnParam.setPayTermsStatus(classItem.getPayTermsStatus());
        learnParam.setClassTypeId(classItem.getClassTypeId());
        learnParam.setClassName(classItem.getClassTypeTitle());
        learnParam.setClassNo(classItem.getClassNo());
        learnParam.setClassImg(classItem.getClassTypeCoverAppUrl());
        learnParam.setClassTypeCoverWebUrl(classItem.getClassTypeCoverWebUrl());
        learnParam.setBaseScheduleUuid(classItem.getBaseScheduleUuid());
        learnParam.setInterviewTag(TormeVelTypeHelper.getInterviewTag(classItem));
        // This interval is the value checked against 99999 before any course download.
        learnParam.setDownloadInterval(classItem.getDownloadInterval());
        getIntent().putExtra("learnParamBean", learnParam);
    }

}
