/*
 * Lists the lessons of one class that can be cached offline and queues downloads for them. Startup
 * runs in this order: initDataBeforeView reads the intent extras and picks audit or bought mode,
 * initView builds the title, the adapter and the storage bar, and initDataAfterView asks the
 * presenter for chapters, which come back through setListData. setListData stores the chapters in
 * chapterList and shows only the lessons that pass filterData. Tapping a lesson runs pre2Down,
 * which checks login, storage path, network and permission before download builds a DownManager
 * task. A DownManager callback registered under the class name reads chapterList under its lock
 * and refreshes the list; onDestroy removes that callback.
 */
package com.evdanix.banji.ui.addofflinecache.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.ChapterBean;
import com.evdanix.banji.ui.addofflinecache.adapter.AddOfflineCacheAdapter;
import com.evdanix.banji.ui.addofflinecache.presenter.AddOfflineCachePresenter;
import com.evdanix.banji.ui.coursecalendar.other.ClassIdStore;
import com.evdanix.banji.ui.offlinecache.view.OfflineCacheActivity;
import com.evdanix.downtool.duia.DownloadConfig;
import com.evdanix.duiadown.DownloadCallback;
import com.evdanix.duiadown.DownManager;
import com.evdanix.duiadown.PreferenceHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.tongji.helper.TongjiHelper;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.dialog.StorageLocationDialog;
import duia.lorlevia.core.helper.SchemeHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.model.Lesson;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.net.NetworkHelper;
import duia.lorlevia.core.utils.FileUtils;
import duia.lorlevia.core.utils.LogUtils2;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.ProgressFrameLayout;
import duia.lorlevia.core.view.TitleView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线缓存
 */
@NBSInstrumented
public class AddOfflineCacheActivity extends DActivity implements AddOfflineCacheView, DialogListeners.DialogClickListener, TraceFieldInterface {
    private TitleView title_view;
    private ListView lv_course;
    private AddOfflineCacheAdapter mAdapter;
    private ProgressFrameLayout state_layout;
    private ProgressBar pb_storager_progress;
    private TextView tv_storage_info;
    private TextView tv_mycache;

    /**
     * Defaults to 0 when the intent has no "classId" extra; it is sent to the presenter, logging
     * and tracking, while download tasks use each lesson's own class id.
     */
    private int classId;// 班级id
    /**
     * Shared between setListData and the DownManager callback, and both lock on this object, so it
     * is only cleared and refilled, never reassigned.
     */
    private List<ChapterBean> chapterList = new ArrayList<>();// 根据班级id获取的数据
    /**
     * Also forced to true in initDataBeforeView when ClassIdStore lacks the class. Audit mode
     * loads chapters without a sku id, marks every lesson as bought and tags tasks with classType
     * 2.
     */
    private boolean isSitInOnLesson;// 是否旁听
    private AddOfflineCachePresenter presenter;
    /**
     * main_classId and other_classNo are used only in audit mode, to find the VIP class that
     * supplies the task's name, cover and sku.
     */
    private int main_classId = 0;
    private String other_classNo;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_addofflinecache;
    }

    @Override
    public void initDataBeforeView() {
        classId = getIntent().getIntExtra("classId", 0);
        isSitInOnLesson = getIntent().getBooleanExtra("isSitInOnLesson",false);
        main_classId = getIntent().getIntExtra("main_classId", 0);
        other_classNo =getIntent().getStringExtra("other_classNo");

        // A bought-mode request is downgraded to audit when ClassIdStore does not hold the id as a
        // string; for example classId 123 is looked up as "123".
        if (!isSitInOnLesson){
            if (!ClassIdStore.getInstance().contains(""+classId)){
                isSitInOnLesson=true;
            }
        }

        // Registers the activity itself; onDestroy only unregisters the named callback added in
        // initDataAfterView.
        DownManager.getInstance().register(this);
    }

    @Override
    public void findView(View view, Bundle saveInstanceState) {
        title_view = (TitleView) FBIA(R.id.title_view);
        lv_course = (ListView) FBIA(R.id.lv_course);
        state_layout = (ProgressFrameLayout) FBIA(R.id.state_layout);
        pb_storager_progress = (ProgressBar) FBIA(R.id.pb_storager_progress);
        tv_storage_info = (TextView) FBIA(R.id.tv_storage_info);
        tv_mycache = (TextView) FBIA(R.id.tv_mycache);
    }

    @Override
    public void initView(View view, Bundle saveInstanceState) {
        title_view
                .setBackgroundColorRes(R.color.white)
                .setMiddleText(getString(R.string.add_offline_cache_title), 18, R.color.cl_333333)
                .setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        finish();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

        // Starts with no data; filterData fills the adapter once the presenter answers.
        mAdapter = new AddOfflineCacheAdapter(this, null);
        lv_course.setAdapter(mAdapter);

        // When DownloadConfig.storageLocation equals 3 the bar shows the SD card path, otherwise
        // the phone path. The used ratio is scaled and truncated, so 0.456 becomes a progress of
        // 45.
        if (DownloadConfig.storageLocation == 3) {
            tv_storage_info.setText("SD卡存储：" + FileUtils.formatSize(FileUtils.sdCardPath));
            pb_storager_progress.setProgress((int) (FileUtils.getUsedRatio(FileUtils.sdCardPath) * 100));
        } else {
            tv_storage_info.setText("手机存储：" + FileUtils.formatSize(FileUtils.phonePath));
            pb_storager_progress.setProgress((int) (FileUtils.getUsedRatio(FileUtils.phonePath) * 100));
        }
    }

    @Override
    public void initDataAfterView() {
        presenter = new AddOfflineCachePresenter(this);
        // Audit mode loads by class id alone; bought mode also passes the user's sku id.
        if (isSitInOnLesson){
            // 旁听
            presenter.loadChapters(classId);
        }else{
            //购买
            presenter.loadChapters(classId,UserHelper2.getInstance().getSkuId());
        }
        // The callback posts the refresh to the main looper, so it may run on another thread. The
        // lock stops it from reading chapterList while setListData is clearing or refilling it.
        // The list is redrawn only when saveLessons reports a positive count.
        DownManager.getInstance().register(AddOfflineCacheActivity.class.getName(), new DownloadCallback() {
            @Override
            public void onCallback() {
                List<Lesson> lessons;
                synchronized (chapterList) {
                    lessons = chapters2Lessons(chapterList);
                }
                int count = presenter.saveLessons(lessons);
                if (count > 0) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Routes taps on "my cache" to onClick below.
        ClickHelper.bindClick(tv_mycache, this);
        mAdapter.setOnClickCallback(onClickCallback);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Opens the cache list and closes this screen, so back does not return here.
        if (v.getId() == R.id.tv_mycache) {// 我的缓存
            Intent intent = new Intent(this, OfflineCacheActivity.class);
            startActivity(intent);
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Every lesson tap from the adapter goes through pre2Down and never straight to download.
     */
    private AddOfflineCacheAdapter.LessonClickListener onClickCallback = new AddOfflineCacheAdapter.LessonClickListener() {
        @Override
        public void onClick(View v, Lesson entity) {
            pre2Down(entity);
        }
    };

    // 下载前准备工作
    private void pre2Down(final Lesson entity) {
        // Logged-out users are sent to a scheme jump whose bundle asks for the flow to finish
        // afterwards, and nothing is queued.
        if (!UserHelper2.getInstance().isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "lorlevia");
            bundle.putString("task", "finish");
            SchemeHelper.jump(3993, 61591, bundle, "other", "r_other");
        } else {
            // The path check is skipped once a storage choice has been saved or when no SD card
            // path exists. Otherwise the storage dialog is shown, and its handlers call download
            // themselves.
            if (Boolean.valueOf(PreferenceHelper.getInstance().getBoolean(this, "DOWN_CHECK_PATH", false)) || FileUtils.sdCardPath == null) {
                if (NetworkHelper.getInstance().networkType == NetworkHelper.NetworkType.NONE) {
                    ToastHelper2.showToast("网络连接失败，请检查网络设置！");
                } else {
                    RxPermissions permissions = new RxPermissions(this);
                    if (permissions.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        download(entity);
                    } else {
                        // The request is asynchronous; the final lesson is captured so that the
                        // same lesson downloads once the grant arrives, and a denial only shows a
                        // toast.
                        permissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                onPermissionResult(aBoolean);
                            }

                            public void onPermissionResult(Boolean b) throws Exception {
                                if (b) {
                                    download(entity);
                                } else {
                                    ToastHelper2.showToast("缺少必要权限，请在手机设置中开启");
                                }
                            }
                        });
                    }
                }
            } else {
                showCachePathDialog(entity);
            }
        }
    }

    // 开始下载,用lesson的type区分
    private void download(Lesson lesson) {
        // Type must be positive, otherwise a "data error" toast is shown. Type 1 needs a non-empty
        // CC download id and gets videoType 20 and a .ccr address built from the room id and
        // download id. Type 2 gets videoType 10 with the live room id. Any other positive type
        // gets videoType 99 with the lecture id as videoId.
        if(lesson.getType()>0){
            // This local shadows the field: the task gets the lesson's class id, while the log and
            // tracking calls below use this.classId.
            String classId = lesson.getClassId() + "";
            String className = "";
            String classCover ="";
            int classType=1;
            int skuId=0;

            String videoId=lesson.getVideoId();
            String room_id="";
            int videoType =0;
            String ccDownId=null;
            if (1 == lesson.getType()){
                videoType = 20;
                ccDownId=StringUtils.subStrNull(lesson.getCcDownLoadId());
                if (TextUtils.isEmpty(ccDownId)) {
                    ToastHelper2.showToast("添加失败");
                    return;
                }
                videoId = "http://ccr.csslcloud.net/YOUR_CC_USER_ID/" + lesson.getCcRoomId() + "/" + lesson.getCcDownLoadId() + ".ccr";
                room_id = lesson.getCcRoomId();
            }else if (2 == lesson.getType()){
                videoType = 10;
                videoId = lesson.getVideoId();
                room_id = lesson.getLiveRoomId();
            }else{
                videoType = 99;
                videoId = lesson.getLectureId();
                room_id = "";
            }

            // Audit mode takes the title, cover and sku from the main class and appends
            // other_classNo. Bought mode uses the lesson's own class and its class number. If no
            // VIP class is found, the name and cover stay empty and skuId stays 0.
            if(isSitInOnLesson){
                classType=2;
                VipClassEntity vipClassEntity = VipClassHelper.getVipClass(main_classId);
                if(null!=vipClassEntity){
                    className=vipClassEntity.getTitle() + other_classNo;
                    classCover=vipClassEntity.getCoverUrl();
                    skuId=vipClassEntity.getSkuId();
                }
            }else{
                classType=1;
                VipClassEntity vipClassEntity = VipClassHelper.getVipClass(lesson.getClassId());
                if(null != vipClassEntity){
                    className= vipClassEntity.getTitle() + vipClassEntity.getClassNo();
                    classCover=vipClassEntity.getCoverUrl();
                    skuId=vipClassEntity.getSkuId();
                }
            }

            // A skuId of 0 falls back to the currently selected sku.
            if(skuId == 0){
                skuId=SkuHelper2.getInstance().getCurrentSku().getSkuId();
            }

            String skuName = SkuHelper2.getInstance().getCurrentSku().getName();


            LogUtils2.debug("claaId:"+this.classId+"lesson"+lesson);
            // addTask receives both the lesson's raw video id and the videoId rewritten above; for
            // type 1 they differ.
            int state = DownManager.getInstance().addTask(videoType, lesson.getId(),skuId,skuName,classId,className,classCover,classType,lesson.getVideoId(),room_id,videoId,lesson.getChapterName(), lesson.getChapterOrder(), lesson.getCourseName(), lesson.getCourseOrder(),lesson.getVideo_videoLength(),lesson.getVideo_player_type());

            // Only the result 10 leads to an "added" message and tracking. The result 20 reports
            // that the item is already queued, and any other result shows nothing.
            if (state == 10) {
                NetworkHelper.NetworkType networkType = NetworkHelper.getInstance().networkType;
                if (networkType == NetworkHelper.NetworkType.MOBILE) {
                    // While no choice has been made (-1), a dialog is shown. Cancel stores 2. Open
                    // stores 1, allows mobile data, resumes the task found by the same videoId
                    // given to addTask, and saves NET_ALLOW.
                    if (DownloadConfig.mobileNetworkChoice == -1) {
                        final String taskId = DownManager.getInstance().getTaskId(videoId);
                        new AlertDialog.Builder(AddOfflineCacheActivity.this)
                                .setMessage("添加成功，在2G/3G/4G网络下已为您暂停缓存，继续缓存可能产生超额流量费")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DownloadConfig.mobileNetworkChoice = 2;
                                    }
                                })
                                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DownloadConfig.mobileNetworkChoice = 1;
                                        DownloadConfig.mobileNetworkAllowed = 1;
                                        DownManager.getInstance().resumeTask(taskId, 100);
                                        PreferenceHelper.getInstance().putBoolean(AddOfflineCacheActivity.this, "NET_ALLOW", true);
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        ToastHelper2.showToast("已添加到离线缓存，将在WiFi网络下缓存");
                    }
                } else if (networkType == NetworkHelper.NetworkType.WIFI) {
                    ToastHelper2.showToast("已添加到离线缓存！");
                } else {
                    ToastHelper2.showToast("网络连接失败，请检查网络设置！");
                }
                // Records the add with the audit flag as 1 or 0; it runs for every network branch
                // of the result 10, including the no-network one.
                TongjiHelper.trackDownloadAdd(UserHelper2.getInstance().getUserId(), UserHelper2.getInstance().getSkuId(), this.classId, lesson.getId().intValue(), lesson.getCourseName(), isSitInOnLesson ? 1 : 0);
            } else if (state == 20) {
                ToastHelper2.showToast("内容已在下载队列中！");
            }
        }else{
            ToastHelper2.showToast("数据错误！");
        }
    }

    // 接收章节数据并刷新列表
    @Override
    public void setListData(List<ChapterBean> chapters) {
        // Under the lock, the old chapters are dropped, and in audit mode each chapter and lesson
        // gets buy=1 so that filterData keeps them. A null or empty input leaves chapterList
        // empty.
        synchronized (chapterList) {
            chapterList.clear();
            if (StringUtils2.isNotEmpty(chapters)) {
                if (isSitInOnLesson) {
                    for (ChapterBean ch : chapters) {
                        ch.setBuy(1);
                        if (ch.getChildList() != null) {
                            for (Lesson lesson : ch.getChildList()) {
                                lesson.setBuy(1);
                            }
                        }
                    }
                }
                chapterList.addAll(chapters);
            }
        }

        // Runs outside the lock on the caller's list, which holds the same objects just copied
        // into chapterList.
        List<Lesson> lessons = chapters2Lessons(chapters);
        filterData(lessons);
    }

    // 将章节列表中的课程提取出来
    private List<Lesson> chapters2Lessons(List<ChapterBean> chapters) {
        // Flattens lessons in chapter order and skips null child lists. A null input gives an
        // empty list, never null.
        List<Lesson> temp = new ArrayList<>();
        if (chapters != null) {
            for (ChapterBean chapter : chapters) {
                List<Lesson> data = chapter.getChildList();
                if (data != null) {
                    temp.addAll(data);
                }
            }
        }
        return temp;
    }

    // 过滤无效数据
    private void filterData(List<Lesson> data) {
        // Keeps only lessons with buy==1. Type 1 needs a CC download id, type 2 needs a video id,
        // and type 99 is always kept; any other type is dropped. An empty result shows the empty
        // state instead of the list.
        if (data != null) {
            List<Lesson> temp = new ArrayList<>();
            for (Lesson lesson : data) {
                if (lesson.getBuy() == 1) {
                    if (1 == lesson.getType()) {
                        if (StringUtils2.isNotEmpty(lesson.getCcDownLoadId())) {
                            temp.add(lesson);
                        }
                    } else if (2 == lesson.getType()) {
                        if (StringUtils2.isNotEmpty(lesson.getVideoId())) {
                            temp.add(lesson);
                        }
                    } else if (99 == lesson.getType()) {
                        temp.add(lesson);
                    }
                }
            }
            if (!temp.isEmpty()) {
                state_layout.showContent();
                mAdapter.setData(temp);
                mAdapter.notifyDataSetChanged();
            } else {
                state_layout.showEmpty();
            }
        } else {
            state_layout.showEmpty();
        }
    }

    // 下载路径选择
    private void showCachePathDialog(final Lesson entity) {
        // A null phone path triggers FileUtils.init(this), but this dialog then shows no phone
        // size; a null SD card path takes the other branch, which calls setSDCardIsInvisible.
        final StorageLocationDialog dialog = StorageLocationDialog.getInstance(true, false, Gravity.CENTER);
        if (FileUtils.phonePath != null) {
            dialog.setPhoneSpace("(" + FileUtils.formatSize(FileUtils.phonePath) + ")");
        } else {
            FileUtils.init(this);
        }
        if (FileUtils.sdCardPath != null) {
            dialog.setSDCardSpace("(" + FileUtils.formatSize(FileUtils.sdCardPath) + ")");
        } else {
            dialog.setSDCardIsInvisible(false);
        }
        dialog.setStorageOnClick(new StorageLocationDialog.StorageClickListener() {
            @Override
            public void onSdCardStorageClick() {
                // Both handlers save DOWN_CHECK_PATH so that pre2Down stops asking. Type 2 lessons
                // only show a toast that the change applies on next launch, while other types
                // apply the change now. Both then download the lesson and close the dialog.
                ResumeHelper.recordStorageChoice("SDCARD_STORAGE");
                tv_storage_info.setText("SD卡存储：" + FileUtils.formatSize(FileUtils.sdCardPath));
                PreferenceHelper.getInstance().putBoolean(AddOfflineCacheActivity.this, "DOWN_CHECK_PATH", true);
                if (entity.getType() == 2) {
                    ToastHelper2.showToast("已更改，将在下次启动软件时生效");
                } else {
                    DownManager.getInstance().applyStorageChange();
                }
                download(entity);
                dialog.dismiss();
            }

            @Override
            public void onPhoneStorageClick() {
                ResumeHelper.recordStorageChoice("PHONE_STORAGE");
                tv_storage_info.setText("手机存储：" + FileUtils.formatSize(FileUtils.phonePath));
                PreferenceHelper.getInstance().putBoolean(AddOfflineCacheActivity.this, "DOWN_CHECK_PATH", true);
                if (entity.getType() == 2) {
                    ToastHelper2.showToast("已更改，将在下次启动软件时生效");
                } else {
                    DownManager.getInstance().applyStorageChange();
                }
                download(entity);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onDestroy() {
        // Uses the same class-name key that initDataAfterView registered the callback under.
        DownManager.getInstance().unregister(AddOfflineCacheActivity.class.getName());
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each of these lifecycle overrides reports the event to the tracing agent before calling
        // super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
