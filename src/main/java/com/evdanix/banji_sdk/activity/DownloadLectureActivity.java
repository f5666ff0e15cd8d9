/*
 * Shows one lecture file and lets the user queue it for download, pause or resume it, and watch
 * its progress. initData reads the identifiers from the launching Intent and builds the target
 * file path, and initView then reads those fields, so initData has to run first. Tapping download
 * adds a task to the shared DownloadManager, saves a BanjiDownLecture row if none exists, and
 * hooks a ProgressCallBack onto the task's callback; each transfer event then leads to
 * refreshProgress, which redraws the bar, size text and controller icon from the shared
 * downloadInfo. When opened with the downloading flag, restoreDownloadState picks up an existing
 * task instead. onDestroy asks the manager to back up its task list.
 */
package com.evdanix.banji_sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.banji_sdk.R;
import com.evdanix.banji_sdk.api.BaseActivity;
import com.evdanix.banji_sdk.download.DownloadInfo;
import com.evdanix.banji_sdk.download.DownloadManager;
import com.evdanix.banji_sdk.download.DownloadService;
import com.evdanix.banji_sdk.entity.BanjiDownLecture;
import com.evdanix.banji_sdk.http.UrlUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.banji_sdk.utils.ToastUtils;
import com.evdanix.down.utils.DownFileUtils;
import com.evdanix.banji.classbook.utils.StorageUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

/***
 *
 * 此类为 下载讲义的类
 *
 */
@NBSInstrumented
public class DownloadLectureActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Raw lecture address from the "url" extra; addDownload passes it through
     * UrlUtils.getDownloadUrl before handing it to the manager.
     */
    private String lectureUrl;
    /**
     * The value "1" selects the PPT icon and label in initView and the "pptx" file type in the
     * saved row; any other value keeps the layout defaults and leaves the file type unset.
     */
    private String lectureType;
    String fileName;
    String classId;
    private String uid;
    private String skuId;
    private String fileSize;
    /**
     * Built once in initData from the storage preference and uid, then given both to the download
     * manager and to the saved BanjiDownLecture row, so both refer to the same file.
     */
    private String filePath;
    /**
     * Taken from the "downloading" extra; when true, initView hides the download button and
     * rebuilds the progress view from an existing task.
     */
    private boolean resumeDownloading;

    /**
     * Task currently shown. It is set by restoreDownloadState, addDownload or bindDownloadInfo,
     * and resumeDownload, refreshProgress and showPausedState dereference it, so it must be
     * non-null before any of them runs.
     */
    DownloadInfo downloadInfo;

    private DownloadManager downloadManager;
    private RelativeLayout downloadingLayout, sortLayout, conversationLayout;
    private ProgressBar downloadProgress;

    private SharedPreferences preferences;
    private ImageView downloadController, downloadTypeImg;//开启/暂停的按钮
    private TextView downloadSize, downloadTypeTxt,titleText;
    private Button downloadButton;
    /**
     * Going by onClick, true means the next controller tap resumes the task, and false means the
     * next tap stops all downloads.
     */
    private boolean downloadRunning;
    /**
     * retryCount is only incremented in the FAILURE branch of refreshProgress and is never reset
     * in this class, so the automatic restart happens at most once per activity instance.
     */
    int studentId,courseId,userId,retryCount=0;
    private LinearLayout backLayout;
    private TextView subjectTitle;//标题

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_download);
    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        downloadController.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Reads fileName, lectureType and resumeDownloading, which are only filled by initData, so
        // this relies on initData having run earlier.
        sortLayout = (RelativeLayout) findViewById(R.id.rl_sort);
        conversationLayout = (RelativeLayout) findViewById(R.id.rl_conversation);

        backLayout = (LinearLayout) findViewById(R.id.view_back_ll);
        titleText = (TextView) findViewById(R.id.view_back_title);
        subjectTitle = (TextView) findViewById(R.id.subject_title);
        downloadTypeImg = (ImageView) findViewById(R.id.download_type_img);
        downloadTypeTxt = (TextView) findViewById(R.id.download_type_txt);
        TextView downloadNameTxt = (TextView) findViewById(R.id.download_name_txt);
        downloadNameTxt.setText(fileName);
        downloadButton = (Button) findViewById(R.id.download_btn);

        downloadingLayout = (RelativeLayout) findViewById(R.id.download_ing);
        downloadController = (ImageView) findViewById(R.id.download_controller);//开始或暂停

        downloadProgress = (ProgressBar) findViewById(R.id.download_progress_1);
        downloadSize = (TextView) findViewById(R.id.download_size);
        subjectTitle.setText(fileName);
        titleText.setText(getString(R.string.lecture_title));
        // This screen reuses a shared header, so the sort and conversation bars are hidden and
        // only the back button is shown.
        sortLayout.setVisibility(View.GONE);
        conversationLayout.setVisibility(View.GONE);
        backLayout.setVisibility(View.VISIBLE);
        if("1".equals(lectureType)){
            downloadTypeImg.setImageResource(R.drawable.xiazaijiangyippt);
            downloadTypeTxt.setText("PPT");
        }
        // Resuming starts with the flag set, so the first controller tap takes the resume branch
        // in onClick.
        if (resumeDownloading) {
            downloadRunning=true;
            downloadButton.setVisibility(View.GONE);
            downloadingLayout.setVisibility(View.VISIBLE);
            restoreDownloadState();

        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            lectureUrl = intent.getStringExtra("url");
            lectureType = intent.getStringExtra("type");
            fileName = intent.getStringExtra("fileName");
            classId = intent.getStringExtra("classId");
            uid = intent.getStringExtra("uid");
            skuId=intent.getStringExtra("skuId");
            fileSize = intent.getStringExtra("size");
            resumeDownloading = intent.getBooleanExtra("downloading", false);
            studentId=intent.getIntExtra("studentId",0);
            courseId=intent.getIntExtra("courseId",0);
            userId=intent.getIntExtra("userId",0);
            LogUtils.e("DownloadLectureActivity........userId:" + userId+" studentId:"+studentId+" courseId:"+courseId+" classId:"+classId);
        }
        // The "cet-setting" preferences are opened in MODE_MULTI_PROCESS so a value written by
        // another process is read here; saveInSDCard defaults to false.
        preferences = getApplicationContext().getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS);
        if (preferences.getBoolean("saveInSDCard", false)) {
            // If the user chose the SD card but none is present, the file still gets the .pdf name
            // but under defaultRoot.
            if (DownFileUtils.hasSdCard) {
                filePath = DownFileUtils.sdCardRoot + "duialecture/" + uid + ".pdf";
            } else {
                filePath = DownFileUtils.defaultRoot + "duialecture/" + uid + ".pdf";
            }
        } else {
            filePath = DownFileUtils.defaultRoot + "duialecture"+ uid;
        }
        // The manager comes from DownloadService with the application context, so every screen
        // that asks for it works on the same task list.
        downloadManager = DownloadService.getDownloadManager(getApplicationContext());

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set on resume and replaced with null on pause, so the manager holds one
        // for this activity only between those two calls.
        downloadManager.setInterface(new LectureDownloadListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        downloadManager.setInterface(null);
    }

    @Override
    protected void onDestroy() {
        if (downloadManager != null) {
            try {
                // Any failure while backing up the list is logged, so super.onDestroy still runs.
                downloadManager.backupDownloadInfoList();
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
        super.onDestroy();
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // The tracking hooks bracket the whole handler; the exit call at the end is reached on
        // every branch because the controller branch catches its own exceptions.
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.view_back_ll) {
            finish();
        } else if (id == R.id.download_btn) {
            // No task is added without a network connection; only a short toast is shown.
            if (NetworkUtils2.isNetworkAvailable(getApplicationContext())) {
                addDownload();
            } else {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.net_error_tip),
                        Toast.LENGTH_SHORT);
            }
        } else if (id == R.id.download_controller) {
            // Every exception from resuming or stopping, including a null downloadInfo or a
            // DbException, is caught here and dropped.
            try {
                if (downloadRunning) {
                    if (NetworkUtils2.isNetworkAvailable(getApplicationContext())) {
                        // The flag is flipped before acting, so the next tap does the opposite:
                        // after resuming, the jiangyixiazaizanting image is shown, and after
                        // stopping, the jiangyixiazaibofang image.
                        downloadRunning=false;
                        resumeDownload();
                        downloadController.setImageResource(R.drawable.jiangyixiazaizanting);
                    } else {
                        ToastUtils.showToast(this, getString(R.string.net_error_tip), Toast.LENGTH_LONG);
                    }
                } else {
                    downloadRunning=true;
                    downloadController.setImageResource(R.drawable.jiangyixiazaibofang);
                    // This stops every task in the shared manager, not just this lecture.
                    stopAllDownloads();
                }
            } catch (Exception e) {
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 继续下载
     */
    private void resumeDownload() {
        // A task that is already WAITING or LOADING is not restarted; it is only bound again
        // below.
        if (downloadInfo.getState() != HttpHandler.State.WAITING && downloadInfo.getState() != HttpHandler.State.LOADING) {
            // The handler's existing callback is reused when there is one, so a callback set up by
            // addDownload or restoreDownloadState stays attached; otherwise a fresh
            // ProgressCallBack is used.
            RequestCallBack<File> callBack = new ProgressCallBack();
            if (downloadInfo.getHandler() != null) {
                callBack = downloadInfo.getHandler().getRequestCallBack();
            }
            // The check uses object identity: the task becomes STARTED only if it is the same
            // object that heads the reloaded list, and otherwise it queues as WAITING. An empty
            // list throws here, and onClick catches that.
            if (downloadInfo == downloadManager.reloadList().get(0)) {
                downloadInfo.setState(HttpHandler.State.STARTED);
            } else {
                downloadInfo.setState(HttpHandler.State.WAITING);
            }
            try {
                downloadManager.resumeDownload(downloadInfo, callBack);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // This runs whether or not the task was restarted, so the view always shows the current
        // state.
        bindDownloadInfo(downloadInfo);
    }

    private void stopAllDownloads() throws DbException {
        downloadManager.stopAllDownload();
    }

    public void bindDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        refreshProgress();
    }

    public void refreshProgress() {
        // A file length of zero or less would make the percentage divide by zero, so the bar is
        // set to 0 and the paused size text is shown instead.
        if (downloadInfo.getFileLength() > 0) {
            // The value is a percentage in whole numbers, for example 2,621,440 of 10,485,760
            // bytes gives 262,144,000 / 10,485,760 = 25.
            int progressInfo = (int) (downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
            downloadProgress.setProgress(progressInfo);
            LogUtils.e("DownloadLectureActivity  pro:" + progressInfo + "  download_progress:" + downloadProgress + " progressInfo:" + downloadProgress.getProgress());
            updateSizeText(downloadInfo);
        } else {
            downloadProgress.setProgress(0);
            showPausedState();
        }

        // WAITING and LOADING leave the icon as it is, STARTED shows the jiangyixiazaizanting
        // image, and CANCELLED, FAILURE and unlisted states show the jiangyixiazaibofang image
        // through showPausedState.
        HttpHandler.State state = downloadInfo.getState();
        switch (state) {
            case WAITING:
            case LOADING:
                break;
            case STARTED:
                downloadController.setImageResource(R.drawable.jiangyixiazaizanting);
                break;
            case CANCELLED:
                showPausedState();
                break;
            case SUCCESS:
                downloadInfo.setState(HttpHandler.State.SUCCESS);
                break;
            case FAILURE:
                // A failed transfer is shown as paused and then restarted once with its own
                // callback; retryCount counts that one restart.
                try {
                    showPausedState();
                    if (downloadInfo.getHandler() != null && retryCount++ == 0) {
                        downloadManager.resumeDownload(downloadInfo, downloadInfo.getHandler().getRequestCallBack());
                    }
                } catch (DbException e) {
                }
                break;
            default:
                showPausedState();
                break;
        }
    }

    private void updateSizeText(DownloadInfo downloadInfo) {
        // Bytes are turned into megabytes with two decimals; for example, 1,572,864 of 10,485,760
        // bytes is shown as "1.50M/10.00M".
        double d = (double) downloadInfo.getProgress() / 1024 / 1024;
        double t = (double) downloadInfo.getFileLength() / 1024 / 1024;
        DecimalFormat df = new DecimalFormat("0.00");
        String s = df.format(d);
        String s1 = df.format(t);
        String dc = s;
        if (s.equals(".00")) {
            dc = "0";
        }
        downloadSize.setText(dc + "M/" + s1 + "M");
    }

    private void showPausedState() {

        // Writes the same size text as updateSizeText and also sets the jiangyixiazaibofang image;
        // it is used for zero-length, cancelled, failed and unlisted states.
        double t = (double) downloadInfo.getFileLength() / 1024 / 1024;
        DecimalFormat df = new DecimalFormat("0.00");

        String s = df.format((double) (downloadInfo.getProgress()) / 1024 / 1024);
        String s1 = df.format(t);
        String dc = s;
        if (s.equals(".00")) {
            dc = "0";
        }
        downloadSize.setText(dc + "M/" + s1 + "M");
        downloadController.setImageResource(R.drawable.jiangyixiazaibofang);
    }

    /**
     * 开始下载
     */
    private void addDownload() {
        // The result starts as {0, 0}, so if addNewDownload throws, the code falls through to the
        // generic error toast.
        int[] result = new int[2];
        try {
            result = downloadManager.addNewDownload(classId, uid, UrlUtils.getDownloadUrl(lectureUrl), fileName, filePath, true, false, null);
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
        // result[0] is 1 for a newly added task and 2 for one that already exists; any other value
        // shows the error toast.
        if (result[0] == 1) {
            ToastUtils.showToast(getApplicationContext(), "成功添加到缓存列表~", Toast.LENGTH_SHORT);
            try {
                // The row is looked up by classesId and uid and is only inserted when missing, so
                // adding the same lecture again never creates a second row.
                BanjiDownLecture lecture = (BanjiDownLecture) DB.getDB().findFirst(Selector.from(BanjiDownLecture.class).where("classesId", "=", classId).and("uid", "=", uid));
                if (null == lecture) {
                    lecture = new BanjiDownLecture();
                    // The download state is stored as the string "false", not as a boolean.
                    lecture.setDownloadState("false");
                    lecture.setClassesId(classId);
                    lecture.setSkuId(skuId);
                    lecture.setData_type(lectureType);
                    lecture.setFilename(fileName);
                    lecture.setFilePath(filePath);
                    lecture.setFilesize(fileSize);
                    lecture.setUid(uid);
                    if("1".equals(lectureType)){
                        lecture.setFiletype("pptx");
                    }
                    DB.getDB().saveOrUpdate(lecture);
                }
                downloadButton.setVisibility(View.GONE);
                downloadingLayout.setVisibility(View.VISIBLE);
                downloadController.setImageResource(R.drawable.jiangyixiazaibofang);
                // An existing downloadInfo is kept; otherwise the task is fetched by the second
                // value that addNewDownload returned.
                if (downloadInfo == null) {
                    downloadInfo = downloadManager.getDownloadInfo(result[1]);
                }
                if (downloadInfo != null) {
                    RequestCallBack<File> callBack = null;
                    HttpHandler<File> handler = downloadInfo.getHandler();
                    if (handler != null) {
                        callBack = handler.getRequestCallBack();
                        // The ProgressCallBack and the weak activity reference are attached only
                        // when the handler's callback is a ManagerCallBack; other callback types
                        // are left unchanged.
                        if (callBack instanceof DownloadManager.ManagerCallBack) {
                            DownloadManager.ManagerCallBack managerCallBack = (DownloadManager.ManagerCallBack) callBack;
                            managerCallBack.setBaseCallBack(new ProgressCallBack());
                            managerCallBack.setUserTag(new WeakReference<Object>(this));

                        }
                    }
                }
            } catch (Exception e) {
                // Database or view errors are only printed here; the success toast has already
                // been shown.
                e.printStackTrace();
            }
        } else if (result[0] == 2) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.cache_lecture_exits), Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.cache_lecture_exception), Toast.LENGTH_SHORT);
        }
        // The free-space warning is checked after every attempt, whatever the add result was.
        if (StorageUtils.getAvailableSpace() < 500) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.cache_size_less_500), Toast.LENGTH_LONG);
        }
    }
    /**
     * Forwards every transfer event to refreshProgress on the activity it is tagged with, without
     * using the event's own arguments.
     */
    private class ProgressCallBack extends RequestCallBack<File> {
        private void refreshActivity() {
            // Events are dropped unless userTag holds a WeakReference whose activity is still
            // reachable, so this callback never holds the activity strongly through its tag.
            if (userTag != null) {
                WeakReference<DownloadLectureActivity> tag = (WeakReference<DownloadLectureActivity>) userTag;
                DownloadLectureActivity activity = tag.get();
                if (activity != null) {
                    activity.refreshProgress();
                }
            }
        }

        @Override
        public void onStart() {
            refreshActivity();
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            refreshActivity();
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            refreshActivity();
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            refreshActivity();
        }

        @Override
        public void onCancelled() {
            refreshActivity();
        }
    }
    private void restoreDownloadState(){
        // A task that is already running takes priority; only if none is running is the task for
        // this classId and uid looked up.
        downloadInfo = downloadManager.getRuningDInfo();
        if(downloadInfo == null){
            downloadInfo = downloadManager.getDownloadInfo(classId, uid);
        }
        // If no task is found, the view keeps its layout defaults and downloadInfo stays null.
        if (downloadInfo != null) {
            if (downloadInfo.getFileLength() > 0) {
                int progressInfo = (int) (downloadInfo.getProgress() * 100 / downloadInfo.getFileLength());
                downloadProgress.setProgress(progressInfo);
            } else {
                downloadProgress.setProgress(0);
            }
            DownloadInfo runningInfo = downloadManager.getRuningDInfo();
            updateSizeText(downloadInfo);
            // When nothing is running, the jiangyixiazaibofang image is shown; otherwise the icon
            // is left as the layout sets it.
            if(runningInfo == null){
                downloadController.setImageResource(R.drawable.jiangyixiazaibofang);
            }
            RequestCallBack<File> callBack = null;
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null) {
                callBack = handler.getRequestCallBack();
                if (callBack instanceof DownloadManager.ManagerCallBack) {
                    DownloadManager.ManagerCallBack managerCallBack = (DownloadManager.ManagerCallBack) callBack;
                    managerCallBack.setBaseCallBack(new ProgressCallBack());
                }
                // The weak tag is set on the handler's callback whatever its type, so events can
                // reach this activity after it is reopened.
                callBack.setUserTag(new WeakReference<Object>(this));
            }
        }
    }

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    	// Tracing for this activity starts right after the base onCreate.
	    	super.onCreate(savedInstanceState);
	    	NBSTraceEngine.startTracing(getClass().getName());
	  }
	  
	  @Override
	  public void onPostCreate(Bundle savedInstanceState) {
	  	 // The post-create and post-resume events are recorded before the base calls run.
	  	 NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
	  	 super.onPostCreate(savedInstanceState);
	  }
	  
	  @Override
	  public void onPostResume(){
	   	   NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
	   	   super.onPostResume();
	  }
	  
	  @Override
	  public void onStart(){
            // The application state monitor is told when this activity starts and stops, before
            // the base calls.
            NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
            super.onStart();
      }
      
      @Override
      public void onStop(){
            NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
            super.onStop();
      }
}
