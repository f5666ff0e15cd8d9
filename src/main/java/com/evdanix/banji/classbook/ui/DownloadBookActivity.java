/*
 * Shows one downloadable textbook or schedule PDF, lets the user start, pause and resume its
 * download, and opens the file once it completes. initData reads the intent extras and builds a
 * time-stamped target path. When the caller says a download is running, initView and restoreTask
 * reattach to that task in the shared download manager; otherwise addDownloadTask queues a new
 * task and records a BookDownBean row. DownloadCallBack reaches the screen through a weak
 * reference and calls refreshView, which also drives retries and the give-up path. The listener
 * set in onResume opens the reader when the task succeeds, and onPause removes it.
 */
package com.evdanix.banji.classbook.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.classbook.db.BookDbManager;
import com.evdanix.banji_sdk.api.BaseActivity;
import com.evdanix.banji.classbook.download.DownloadListener;
import com.evdanix.banji.classbook.download.DownloadManager;
import com.evdanix.banji.classbook.download.DownloadService;
import com.evdanix.banji.classbook.download.DownloadTask;
import com.evdanix.banji.classbook.entity.BookDownBean;
import com.evdanix.banji.classbook.utils.BookFileUtils;
import com.evdanix.banji.classbook.utils.ImageLoader;
import com.evdanix.banji.classbook.utils.NetworkUtil;
import com.evdanix.banji.classbook.utils.StorageUtils;
import com.evdanix.video.utils.ToastUtils;
import com.evdanix.tongji.report.StatisticsReporter;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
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

import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.storage.SdCardUtils;
import duia.lorlevia.core.utils.ImageUrlUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@NBSInstrumented
public class DownloadBookActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Both come from the intent with default 0 and feed the download statistics reports in
     * addDownloadTask.
     */
    private int classId;
    private int packId;

    private LinearLayout backLayout;
    private TextView titleView;
    private String fileName;       //文件名
    private String coverUrl;//封面
    private String fileUrl;      //具体url地址
    private String classTypeId;
    private String downloadPath;//下载路径
    /**
     * Taken from the intent's uid extra. It is the lookup key for the manager's task
     * (getTaskByUid) and for the BookDownBean row, and it ends the saved file name.
     */
    private String userId; //下载ID
    private ImageView coverView;
    private ImageView controllerView;
    private TextView sizeText;
    private Button downloadButton;
    /**
     * True means the next controller tap resumes and false means it stops. restoreTask's caller
     * starts it at true, and refreshView clears it on STARTED.
     */
    private boolean paused;
    /**
     * From the intent. When true, initView hides the download button and reattaches to an existing
     * task instead of waiting for a new one.
     */
    private boolean downloading;
    private RelativeLayout downloadingLayout;
    private ProgressBar progressBar;

    private String skuId;//skuid
    /**
     * 1 selects the textbook label and the textbook statistics report. Any other value sends a
     * schedule report, but only 2 also gets the schedule label.
     */
    private int fileType;//1为教材2为，课表

    private String pptName;
    /**
     * Both default to -1 and are sent only in the schedule download report.
     */
    private int studentId;  //type=2 课表统计
    private int courseId;  //type=2 课表统计

    /**
     * Counts FAILURE refreshes. At the third the task is dropped and the screen closes; before
     * that a retry is scheduled one second later.
     */
    private int failureCount = 0;

    /**
     * 下载管理
     */
    private DownloadManager downloadManager;
    /**
     * 当前的下载任务
     */
    private DownloadTask downloadTask;

    @Override
    protected void initLayout() {
        setContentView(R.layout.classdown_activity_download_textbook);
    }

    @Override
    public void initData() {

        // Extras left absent fall back to null, false, 0 or -1, and all fields keep those defaults
        // when there is no intent at all.
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("uid");
            fileUrl = intent.getStringExtra("url");
            fileName = intent.getStringExtra("fileName");
            coverUrl = intent.getStringExtra("fileImg");
            classTypeId = intent.getStringExtra("classTypeId");
            skuId = intent.getStringExtra("skuId");
            downloading = intent.getBooleanExtra("downloading", false);// true为正在下载
            fileType = intent.getIntExtra("ftype", 0);
            studentId = intent.getIntExtra("studentId", -1);
            courseId = intent.getIntExtra("courseId", -1);
            pptName = intent.getStringExtra("pptName");
            classId = intent.getIntExtra("classId", 0);
            packId = intent.getIntExtra("packId", 0);
        }
        // Minute-resolution timestamp ending in an underscore, so uid 42 gives a name of twelve
        // digits, an underscore and 42.pdf. Two adds for one uid within the same minute produce
        // the same path.
        String str_time = new SimpleDateFormat("yyyyMMddHHmm_").format(Calendar.getInstance().getTime());
        String str_download = "";
        // useExtSdCard picks the external card base path, otherwise the internal one. The choice
        // stays empty when the chosen base path is empty, which the fallback below then covers.
        if (SdCardUtils.useExtSdCard) {
            if (!TextUtils.isEmpty(SdCardUtils.extSdCardPath)) {
                str_download = SdCardUtils.extSdCardPath + "duiabook" + File.separator;
            }
        } else {
            if (!TextUtils.isEmpty(SdCardUtils.sdCardPath)) {
                str_download = SdCardUtils.sdCardPath + "duiabook" + File.separator;
            }
        }

        // When the internal card path is empty, or no path was chosen above, this overrides any
        // external-card choice above, so the file goes under the app's own folder on the mounted
        // card, or into the app cache directory when no card is mounted.
        if (TextUtils.isEmpty(SdCardUtils.sdCardPath) || TextUtils.isEmpty(str_download)) {
            if (SdCardUtils.isSdCardMounted()) {
                str_download = SdCardUtils.getSdCardRoot()
                        + File.separator
                        + "Android/data/"
                        + AppContextHelper.getContext().getPackageName() + File.separator + "duiabook"
                        + File.separator;
            } else {
                str_download = this.getApplicationContext().getCacheDir()
                        + File.separator + "duiabook" + File.separator;
            }
        }
        Log.e("DUIA_", "++extsd :" + Environment.getExternalStorageDirectory().getPath());
        // The folder is created on a background thread, and initData returns without waiting for
        // mkdirs.
        final File dir = new File(str_download);
        new Thread(new Runnable() {
            public void run() {
                if (!dir.exists()) {
                    Log.e("DUIA_", "++mkdirs :" + dir.mkdirs());
                }
            }
        }).start();


        // Full target path: base folder, timestamp, uid and .pdf. addDownloadTask hands it to the
        // manager and stores it in the BookDownBean row.
        downloadPath = str_download + str_time + userId + ".pdf";//具体文件存放地址
        Log.e("DUIA_", "++isDownloading :" + downloading + "++uid :" + userId + "\n++fileUrl :" + fileUrl + "\n++classTypeId :" + classTypeId + "\n++classId :" + classId + "\n++skuId :" + skuId + "\n++str_download :" + downloadPath);

        // 下载管理
        downloadManager = DownloadService.getDownloader(getApplicationContext());
    }

    @Override
    public void initView() {
        backLayout = (LinearLayout) findViewById(R.id.view_back_ll);
        titleView = (TextView) findViewById(R.id.subject_title);
        TextView nameText = (TextView) findViewById(R.id.download_name_txt);
        nameText.setText(fileName);
        coverView = (ImageView) findViewById(R.id.iv_download_fileimg);
        downloadButton = (Button) findViewById(R.id.download_btn);
        downloadingLayout = (RelativeLayout) findViewById(R.id.download_ing);
        controllerView = (ImageView) findViewById(R.id.download_controller);
        progressBar = (ProgressBar) findViewById(R.id.download_progress_1);
        sizeText = (TextView) findViewById(R.id.download_size);

        titleView.setText(fileName);
        // A fileType other than 1 or 2 keeps the button text from the layout.
        if (fileType == 1) {
            downloadButton.setText("下载教材");
        } else if (fileType == 2) {
            downloadButton.setText("下载课表");
        }
        ImageLoader.loadImage(ImageUrlUtils.getImageUrl(coverUrl), coverView, R.drawable.classdown_zanwujiangyi);
        backLayout.setVisibility(View.VISIBLE);

        // When reattaching, paused starts true so the first controller tap resumes the task.
        // restoreTask then sets the icon from the handler's state.
        if (downloading) {//  下载中
            paused = true;
            downloadButton.setVisibility(View.GONE);
            downloadingLayout.setVisibility(View.VISIBLE);
            restoreTask();
        }
    }

    @Override
    public void initListener() {
        // All three views route to onClick below, which tells them apart by view id.
        backLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        controllerView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Installed on every resume and cleared in onPause, so a finished download is acted on
        // only while this screen is in front. Success is judged by the encoded copy at
        // getEncodedPath, but OpenTextbookActivity receives the original save path.
        downloadManager.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadChanged(String key) {
                // The key argument is not used; each change the manager reports is checked against
                // this screen's task alone.
                if (downloadTask != null) {
                    try {
                        if (HttpHandler.State.SUCCESS.equals(downloadTask.getState())) {
                            String mPath = downloadTask.getFileSavePath();
                            String strPath = BookFileUtils.getEncodedPath(mPath);
                            File mFile = new File(strPath);
                            // Only when the encoded copy exists is the reader opened; otherwise a
                            // failure toast is shown and the screen stays.
                            if (mFile.exists()) {// 文件存在
                                ToastUtils.showToast(getApplicationContext(),
                                        fileName + ",下载完成",
                                        0);
                                Intent intent = new Intent(getApplicationContext(), OpenTextbookActivity.class);
                                intent.putExtra("fileName", fileName);
                                intent.putExtra("filePath", mPath);
                                intent.putExtra("fileType", OpenTextbookActivity.TYPE_TEXTBOOK);
                                startActivity(intent);
                                // Finishing here keeps back navigation from the reader from
                                // returning to the download screen.
                                finish();
                            } else {// 文件不存在
                                ToastUtils.showToast(getApplicationContext(),
                                        "文件下载失败",
                                        0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 暂停监听，释放资源
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the listener stops completion handling, and thus the start of
        // OpenTextbookActivity, while the screen is paused.
        downloadManager.setDownloadListener((DownloadListener) null);
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // A failure in release is only logged, so super.onDestroy still runs.
        if (downloadManager != null) {
            try {
                downloadManager.release();
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Entry and exit trace hooks bracket the whole handler, and every branch falls through to
        // onClickEventExit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.view_back_ll) {
            finish();
        } else if (id == R.id.download_btn) {
            // On wifi the task is added at once. On mobile data a dialog adds it only on 继续下载, and
            // with no network a toast is shown and nothing is queued.
            if (NetworkUtil.isNetworkAvailable()) {// 网络可用
                if (NetworkUtil.isWifi()) {// wifi
                    addDownloadTask();
                } else {// 提示流量提醒
                    AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this).setTitle("温馨提示").setMessage("您当前处于移动网络下，如立即下载会消耗您的数据流量。").setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            addDownloadTask();
                        }
                    }).setNegativeButton("取消", null);
                    builder.create().show();
                }
            } else {
                // 无网络
                ToastUtils.showToast(getApplicationContext(),
                        getString(R.string.net_error_tip),
                        0);
            }

        } else if (id == R.id.download_controller) {//下载暂停控制
            // With paused true, the same network checks as the download button apply, and paused
            // is cleared before startDownload so the refresh shows a running task. With paused
            // false, the screen marks itself paused and stops its task, or every download in the
            // manager when no task is attached.
            if (paused) {
                if (NetworkUtil.isNetworkAvailable()) {
                    // 网络可用
                    if (NetworkUtil.isWifi()) {// wifi
                        paused = false;
                        startDownload();
                    } else {// 提示流量提醒
                        AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this).setTitle("温馨提示").setMessage("您当前处于移动网络下，如立即下载会消耗您的数据流量。").setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                paused = false;
                                startDownload();
                            }
                        }).setNegativeButton("取消", null);
                        builder.create().show();
                    }
                } else {
                    // 无网络
                    ToastUtils.showToast(getApplicationContext(),
                            getString(R.string.net_error_tip),
                            0);
                }
            } else {
                // A DbException from stopping is only printed, and paused stays true.
                try {
                    paused = true;
                    stopDownload();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        // Resumes only a task that is neither WAITING nor LOADING; in every case the view is
        // refreshed at the end. The head of the manager's task list is marked STARTED and any
        // other task WAITING.
        if (downloadTask != null && downloadTask.getState() != HttpHandler.State.WAITING && downloadTask.getState() != HttpHandler.State.LOADING) {// 下载之前端不是等待状态和正在下载状态
            // 如果自定义RequestCallBack的实例被更换这里需要设置一下
            RequestCallBack callBack = new DownloadCallBack();// 默认使用自定义的CallBack实例
            // The handler's existing callback is reused when present so the manager keeps its
            // wrapper. A fresh DownloadCallBack is used only when there is no handler.
            if (downloadTask.getHandler() != null) {
                callBack = downloadTask.getHandler().getRequestCallBack();
            }
            if (downloadManager.getTaskList().size() > 0 && downloadTask == downloadManager.getTaskList().get(0)) {
                downloadTask.setState(HttpHandler.State.STARTED);
            } else {
                downloadTask.setState(HttpHandler.State.WAITING);// 设置下载状态是等待下载中
            }
            // 开始下载
            try {
                // A weak reference to this activity is attached only when no tag is set yet, so a
                // tag set by restoreTask or addDownloadTask is kept.
                if (callBack != null && callBack.getUserTag() == null) {
                    callBack.setUserTag(new WeakReference<Object>(this));
                }
                downloadManager.resumeDownload(downloadTask, callBack);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        setDownloadTask(downloadTask);
    }

    /**
     * 停止下载
     */
    private void stopDownload() throws DbException {
        if (downloadTask != null) {
            downloadManager.stopDownload(downloadTask);
        } else {
            downloadManager.stopAllDownload();
        }
    }

    /**
     * Stores the task and redraws progress, size text and controller icon from its state.
     */
    public void setDownloadTask(DownloadTask task) {
        downloadTask = task;
        refreshView();
    }

    public void refreshView() {
        if (downloadTask != null) {
            HttpHandler.State state = downloadTask.getState();
            // Multiplying by 100 before dividing keeps a whole percentage: 3145728 bytes of
            // 10485760 gives 314572800 / 10485760 = 30.
            if (downloadTask.getFileLength() > 0) {// 包含总大小
                int progress = (int) (downloadTask.getProgress() * 100 / downloadTask.getFileLength());
                progressBar.setProgress(progress);
                updateSizeText(1);
            } else {// 无大小
                progressBar.setProgress(0);
                // Without a known length, only a WAITING task shows the waiting text; any other
                // state shows the megabyte figures.
                if (state == HttpHandler.State.WAITING) {
                    updateSizeText(2);
                } else {
                    updateSizeText(1);
                }
            }

            // LOADING leaves the icon as it is, since the progress bar and size text above already
            // reflect the bytes.
            switch (state) {
                case WAITING:// 等待
                    controllerView.setImageResource(R.drawable.classdown_ic_duia_stop);
                    Log.e("DUIA_", "downloadinfo  state :" + state);
                    break;
                case STARTED:// 开始
                    // Clearing paused here makes the next controller tap stop the download.
                    paused = false;
                    controllerView.setImageResource(R.drawable.classdown_ic_duia_stop);
                    Log.e("DUIA_", "downloadinfo  state :" + state);
                    break;
                case LOADING: // 正在下载
                    break;
                case CANCELLED:// 取消
                    // A cancelled task shows the start icon, matching paused set by stopDownload.
                    controllerView.setImageResource(R.drawable.classdown_ic_duia_start);
                    updateSizeText(1);
                    Log.e("DUIA_", "downloadinfo  state :" + state);
                    break;
                case SUCCESS:// 成功
                    controllerView.setImageResource(R.drawable.classdown_ic_duia_stop);
                    downloadTask.setState(HttpHandler.State.SUCCESS);
                    Log.e("DUIA_", "downloadinfo  state :" + state);
                    break;
                case FAILURE:// 错误
                    Log.e("DUIA_", "downloadinfo  state :" + state);
                    controllerView.setImageResource(R.drawable.classdown_ic_duia_start);
                    // Failures one and two schedule a retry. The third resets the count, removes
                    // the task from the manager, deletes its BookDownBean row by the task's uid
                    // and closes the screen.
                    failureCount++;
                    if (failureCount >= 3) {
                        failureCount = 0;
                        //重试3次
                        try {
                            ToastUtils.showToast(getApplicationContext(),
                                    "下载错误，请稍后重试",
                                    0);
                            downloadManager.removeDownload(downloadTask);
                            BookDbManager.getDbUtils().delete(BookDownBean.class, WhereBuilder.b("uid", "=", downloadTask.getUid()));
                            finish();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //延时1s重载
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                updateSizeText(1);
                                try {
                                    if (downloadTask.getHandler() != null) {
                                        downloadManager.resumeDownload(downloadTask, downloadTask.getHandler().getRequestCallBack());
                                    }
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;

                // Any other state only redraws the size text.
                default:
                    updateSizeText(1);
                    break;
            }
        }
    }

    /**
     * 下载过程中的相关回调函数
     */
    private class DownloadCallBack extends RequestCallBack<File> {

        /**
         * Every callback funnels through here. The user tag is read as a weak reference to the
         * activity; with no tag or a cleared reference, no redraw happens.
         */
        private void refreshActivity() {

            if (getUserTag() != null) {
                DownloadBookActivity activity = ((WeakReference<DownloadBookActivity>) getUserTag()).get();
                if (activity != null) {
                    activity.refreshView();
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
            try {
                // The row is found by this activity's userId. It is marked downloaded with readNum
                // -1 (addDownloadTask inserts -2), but the two columns are written only when
                // BookFileUtils.encodeFile returns a non-empty path.
                BookDownBean bean = BookDbManager.getDbUtils().findFirst(Selector.from(BookDownBean.class).where("uid", "=", userId));
                bean.setDownloadState("true");
                bean.setReadNum(-1);
                String mPath = bean.getFilePath();
                String encodePath = BookFileUtils.encodeFile(mPath);
                if (!TextUtils.isEmpty(encodePath)) {

                    BookDbManager.getDbUtils().update(bean, WhereBuilder.b("uid", "=", userId), "downloadState", "readNum");
                } else {
                    Log.e("DUIA_", "encode fail----" + userId);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // The refresh that follows hits the FAILURE case, which counts toward the
            // three-failure limit.
            Log.e("DUIA_", "---onFailure----:" + error + "===:===" + msg);
            refreshActivity();
        }

        @Override
        public void onCancelled() {
            refreshActivity();
        }
    }

    /**
     * 更新下载进度或者等待中字段
     *
     * @param type 1进度 2等待
     */
    private void updateSizeText(int type) {
        // Type 1 reads downloadTask and needs a task; 1572864 of 10485760 bytes reads
        // 1.50M/10.00M. Type 2 shows the waiting text, and any other type changes nothing.
        if (type == 1) {
            double A = downloadTask.getFileLength() / 1024.0 / 1024;
            double B = downloadTask.getProgress() / 1024.0 / 1024;
            DecimalFormat df = new DecimalFormat("0.00");
            String dfb = df.format(B);
            String dfa = df.format(A);
            if (dfb.equals(".00")) {
                dfb = "0";
            }
            sizeText.setText(dfb + "M/" + dfa + "M");
        } else if (type == 2) {
            sizeText.setText("等待开始下载");
        }
    }

    /**
     * 添加下载任务
     *
     */
    private void addDownloadTask() {

        // The file URL goes through the same ImageUrlUtils helper as the cover. An empty result
        // stops with a toast before any report or task is made.
        String url = ImageUrlUtils.getImageUrl(fileUrl);
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(getApplicationContext(),
                    "下载地址异常",
                    0);
            return;
        }
        // Statistics are sent before queuing. Any exception from the textbook report, including
        // parseInt on a non-numeric uid, is ignored. Schedules report the logged-in user's id from
        // UserHelper2.
        if (fileType == 1) {
            //l类课程教材 统计下载
            try {
                StatisticsReporter.reportTextbookDownload(packId, Integer.parseInt(userId), "", classId, "");
            } catch (Exception e) {
            }
        } else {
            //课表
            StatisticsReporter.reportScheduleDownload(UserHelper2.getInstance().getUserId(), studentId, classId, courseId, pptName);
        }
        try {
            // A DbException here is only printed, so the success toast and the setup below still
            // run.
            downloadManager.addNewDownload(userId, url, fileName, downloadPath, true, false, null);
        } catch (DbException e) {
            e.printStackTrace();
        }

        ToastUtils.showToast(getApplicationContext(),
                "成功添加到缓存列表~",
                0);
        try {
            // A row is created only when none exists for this uid, with downloadState false and
            // readNum -2. DownloadCallBack.onSuccess later sets these to true and -1.
            BookDownBean usera = BookDbManager.getDbUtils().findFirst(Selector.from(BookDownBean.class).where("uid", "=", userId));
            if (usera == null) {
                BookDownBean book = new BookDownBean();
                book.setDownloadState("false");
                book.setClassesId(classTypeId);
                book.setSkuId(skuId);
                book.setTitle(fileName);
                book.setFileUrl(fileUrl);
                book.setUid(userId);
                book.setFilePath(downloadPath);
                book.setReadNum(-2);
                book.setFtype(fileType);
                BookDbManager.getDbUtils().saveOrUpdate(book);
            }
            downloadButton.setVisibility(View.GONE);
            downloadingLayout.setVisibility(View.VISIBLE);
            // Falls back to the task the manager holds for this uid when none is attached yet.
            if (downloadTask == null) {
                downloadTask = downloadManager.getTaskByUid(userId);
            }
            if (downloadTask != null) {// 任务存在
                //自定义一次CallBack
                HttpHandler<File> handler = downloadTask.getHandler();
                if (handler != null) {
                    RequestCallBack<File> callback = handler.getRequestCallBack();
                    // Only a CallBackWrapper gets the new DownloadCallBack and the weak tag that
                    // lets progress reach refreshView.
                    if (callback instanceof DownloadManager.CallBackWrapper) {
                        ((DownloadManager.CallBackWrapper) callback).setBaseCallBack(new DownloadCallBack());
                        callback.setUserTag(new WeakReference<Object>(this));
                    }
                }
                // paused is cleared so the first controller tap stops the task, and the size text
                // starts as 等待开始下载 until callbacks redraw it.
                paused = false;
                updateSizeText(2);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The warning comes after queuing and does not cancel the download.
        if (StorageUtils.getAvailableSpace() < 500.0) {
            ToastUtils.showToast(getApplicationContext(),
                    getString(R.string.cache_size_less_500),
                    0);
        }
    }

    /**
     * 恢复下载任务或者继续下载
     */
    private void restoreTask() {

        // If the manager has no task for this uid, the downloading layout stays shown with no
        // task, and nothing updates it.
        downloadTask = downloadManager.getTaskByUid(userId);

        if (downloadTask != null) {
            // Same percentage as refreshView, e.g. half of the length gives 50.
            if (downloadTask.getFileLength() > 0) {// 包含总大小
                int progress = (int) (downloadTask.getProgress() * 100 / downloadTask.getFileLength());
                progressBar.setProgress(progress);

            } else {// 无大小
                progressBar.setProgress(0);
            }

            HttpHandler<File> handler = downloadTask.getHandler();
            // A WAITING task shows the waiting text; any other state shows the megabyte figures.
            if (downloadTask.getState() == HttpHandler.State.WAITING) {
                updateSizeText(2);
            } else {
                updateSizeText(1);
            }
            // The icon follows the handler's state, not the task's: a cancelled handler or no
            // handler shows start, and anything else shows stop.
            if (handler != null) {
                if (handler.getState() == HttpHandler.State.CANCELLED) {
                    controllerView.setImageResource(R.drawable.classdown_ic_duia_start);
                } else {
                    controllerView.setImageResource(R.drawable.classdown_ic_duia_stop);
                }

            } else {
                controllerView.setImageResource(R.drawable.classdown_ic_duia_start);
            }
            // Points the existing callback at a new DownloadCallBack tagged with this activity, so
            // events from a download started on an earlier screen reach this one.
            if (handler != null) {
                RequestCallBack<File> callback = handler.getRequestCallBack();
                if (callback instanceof DownloadManager.CallBackWrapper) {
                    ((DownloadManager.CallBackWrapper) callback).setBaseCallBack(new DownloadCallBack());
                }
                callback.setUserTag(new WeakReference<Object>(this));
            }
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports the lifecycle event to the tracing agent before delegating to the superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        // Same tracing report for post-resume, sent before the superclass call.
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    /**
     * Called just before the activity becomes visible to the user.
     */
    @Override
    public void onStart() {
        // Tells the application state monitor this activity started, keyed by class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    /**
     * Called when you are no longer visible to the user.
     */
    @Override
    public void onStop() {
        // Tells the application state monitor this activity stopped, keyed by class name.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
