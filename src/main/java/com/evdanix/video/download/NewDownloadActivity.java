/*
 * Shows the list of video downloads held by the shared DownloadManager and lets the user manage
 * them. Tapping a row pauses or resumes that download. A failed download either gets its save path
 * repaired and is resumed, or first fetches a fresh URL through VideoApi, alternating nodes and
 * counting retries in retrymap before downloadVideo restarts it. In edit mode the user can select
 * rows and delete them after a full-screen confirm popup. getView stores each row's ViewHolder as
 * a weak user tag on the download's request callback, so DownloadCallBack events redraw that row,
 * and every redraw also recomputes the storage footer.
 */
package com.evdanix.video.download;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.video.R;
import com.evdanix.video.api.VideoApi;
import com.evdanix.video.base.BaseActivity;
import com.evdanix.duiavideomiddle.base.viewModel.BaseModle;
import com.evdanix.video.bean.Video;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.duiavideomiddle.base.RxBus;
import com.evdanix.video.utils.CacheSizeUtils;
import com.evdanix.qbank.question_bank.util.NetworkUtil;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.video.utils.NetworkUtils2;
import com.evdanix.qbank.question_bank.util.SpUtil;
import com.evdanix.video.utils.StorageUtils;
import com.evdanix.video.utils.ToastUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 新下载界面
 */
@NBSInstrumented
public class NewDownloadActivity extends BaseActivity implements TraceFieldInterface {
    public LinearLayout action_bar_back;
    public ListView lv_download;
    /**
     * Created in initOpration, so code that can run earlier, such as the handler, checks it for
     * null before use.
     */
    private DownloadListAdapter downloadListAdapter;
    public TextView tv_bar_right;
    private ProgressBar foot_progress;
    /**
     * Shared manager obtained from DownloadService in setContentLayout; every list, state and
     * selection change in this screen goes through it, so setContentLayout must run before
     * initResources and initOpration use it.
     */
    private DownloadManager downloadManager;
    private TextView cache_size_text;
    private TextView bar_title;
    private TextView back_title;
    public TextView start_all;
    public TextView stop_all;
    public TextView download_remove_tv;
    public TextView select_all_tv;
    private LinearLayout edit_ll;
    /**
     * Supplies only the row count in getCount; getView and the row click read items by position
     * from downloadManager instead, so both must describe the same list. updateList replaces it.
     */
    private List<DownloadInfo> downloadInfoList;
    /**
     * Registered in initResources and unregistered in onDestroy; the two calls must stay paired.
     */
    private RemoveSDcardReceiver sDcardReceiver;
    private DownLoadVideoDao downLoadVideoDao;
    private RelativeLayout rl_select_all;
    private RelativeLayout rl_delete;
    /**
     * True when every row is marked selected; toggled by the select-all button and recomputed from
     * the per-row tally in the row click handler.
     */
    private boolean isSelected;
    private Context mAppContext;
    private ImageView iv_allselected;
    private View v_line;
    private RelativeLayout rl_all;
    /**
     * Cached once in initResources; onResume and reloadFootPro read this value, while the
     * failed-row retry path queries StorageUtils again at click time.
     */
    public boolean hasExtSDCard = false;
    private ImageView iv_line_bottom;
    private ImageView iv_bar_right;
    /**
     * Read from the "isShowline" intent extra, default true; false hides the title-bar divider in
     * initView.
     */
    private boolean isShowtitlebarLine = true;
    private Dialog dialog;
    /**
     * Running tally for the row click in edit mode: +1 per selected row and -1 per unselected one,
     * reset to 0 on each click.
     */
    private int num = 0;
    /**
     * Resource value from the manager, read in initResources; downloadVideoNode uses it to choose
     * which node to request a URL from.
     */
    private int datares = 0;
    /**
     * Passed unchanged as the type argument of every getVideoUrlList request made here.
     */
    private int videoType = 1;//下载视频类型

    @Override
    public void setContentLayout() {
        // Inflates the layout and gets the manager from the application context, so the manager
        // does not hold a reference to this activity.
        setContentView(R.layout.activity_download);
        mAppContext = getApplicationContext();
        downloadManager = DownloadService.getDownloadManager(mAppContext);
        if (getIntent() != null) {
            // The default of true keeps the divider when the launching intent does not set the
            // extra.
            isShowtitlebarLine = getIntent().getBooleanExtra("isShowline", true);
        }
    }

    @Override
    public void initResources() {
        // Checked once here, so a card inserted or removed later is not reflected in this field
        // until the activity is created again.
        hasExtSDCard = StorageUtils.hasExtSDCard(mAppContext);

        downLoadVideoDao = new DownLoadVideoDao(this);
        sDcardReceiver = new RemoveSDcardReceiver();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media eject broadcasts carry a file: URI, and a filter without a matching data scheme
        // would not receive them.
        iFilter.addDataScheme("file");
        registerReceiver(sDcardReceiver, iFilter);
        // Needs downloadManager, so this method depends on setContentLayout having run first.
        datares = downloadManager.getDataRes(getBaseContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //区分是否有扩展sd卡
        if (StorageUtils.isSdCardAvailable()) {
            // The lecture argument is null and the returned path is discarded, so only the call's
            // own work inside CacheSizeUtils matters here.
            CacheSizeUtils.getVideoCachePath(NewDownloadActivity.this, null);
            if (hasExtSDCard) {
                CacheSizeUtils.getExtVideoCachePath(NewDownloadActivity.this, null, true);
            }
        }
        // Page start and resume are paired with the page end and pause calls in onPause.
        MobclickAgent.onPageStart("DownloadActivity"); //统计页面
        MobclickAgent.onResume(NewDownloadActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DownloadActivity");
        MobclickAgent.onPause(NewDownloadActivity.this);
    }

    @Override
    public void initView() {
        bar_title = findViewById(R.id.bar_title);
        back_title = findViewById(R.id.back_title);
        tv_bar_right = findViewById(R.id.tv_bar_right);
        iv_bar_right = findViewById(R.id.iv_bar_right);
        cache_size_text = findViewById(R.id.cache_size_text);
        foot_progress = findViewById(R.id.foot_progress);
        edit_ll = findViewById(R.id.edit_ll);
        lv_download = findViewById(R.id.lv_download);
        action_bar_back = findViewById(R.id.action_bar_back);
        select_all_tv = findViewById(R.id.select_all_tv);
        download_remove_tv = findViewById(R.id.download_remove_tv);
        start_all = findViewById(R.id.start_all);
        stop_all = findViewById(R.id.stop_all);
        rl_select_all = findViewById(R.id.rl_select_all);
        rl_delete = findViewById(R.id.rl_delete);
        iv_allselected = findViewById(R.id.iv_allselected);
        iv_line_bottom = findViewById(R.id.iv_line_bottom);
        rl_all = findViewById(R.id.rl_all);
        v_line = findViewById(R.id.v_line);
        // Hides the divider when the caller passed isShowline=false.
        if (!isShowtitlebarLine) {
            v_line.setVisibility(View.GONE);
        }
    }

    //更新进度条
    private void reloadFootPro() {
        // Without an SD card the footer text is cleared and the progress bar is left as it was.
        if (StorageUtils.isSdCardAvailable()) {
            String totalStr = "";
            String freeStr = "";
            long totalSize = 0;
            long freeSize = 0;
            if (hasExtSDCard) {
            }
            // Internal storage sizes are the default; they are replaced below when an external
            // card is both detected and mounted.
            totalStr = StorageUtils.getSdTotalSize(NewDownloadActivity.this);
            freeStr = StorageUtils.getSdFreeSize(NewDownloadActivity.this);

            boolean extSdCardIsExists = FileUtils3.isExternalStorageMounted();
            if (hasExtSDCard && extSdCardIsExists) {
                // 格式为 "可用-总量"
                String sizeInfo = StorageUtils.getSizeInfo(StorageUtils.getExtSDCardPath(this));
                if (!TextUtils.isEmpty(sizeInfo)) {
                    // sizeInfo has the form "free-total", so index 0 is the free amount and index
                    // 1 is the total.
                    String[] sizes = sizeInfo.split("-");
                    totalStr = sizes[1];
                    freeStr = sizes[0];
                }
            }

            // Cache size in MB, which is the unit formatSizeNum expects: above 1024 it is shown as
            // GB.
            double cache_size_str = CacheSizeUtils.getCacheSize(mAppContext);
            String cache_size_str_view;
            if (downloadManager.getDownloadInfoListCount() > 0
                    && downloadManager.getDownloadInfo(0) != null) {
                // Adds the first download's progress, converted from bytes to MB by two divisions
                // by 1024. This makes the figure include data that is still being written.
                cache_size_str = cache_size_str
                        + (downloadManager.getDownloadInfo(0).getProgress() / 1024 / 1024);
                cache_size_str_view = formatSizeNum(cache_size_str);
            } else {
                cache_size_str_view = formatSizeNum(cache_size_str);
            }

            if (cache_size_str_view.equals("0.0Byte(s)")) {
                cache_size_text.setText("已缓存0MB," + "剩下" + freeStr + "可用");
            } else {
                // The text reports the cached amount and the free space from the chosen storage.
                cache_size_text.setText("已缓存" + cache_size_str_view + ",剩下"
                        + freeStr + "可用");
            }
            // The bar works in hundredths so that two decimals fit in int values. freeSize here
            // holds the cached amount. When the units differ, the total is scaled by 1024 for each
            // unit step. Example: total "32G" and cache "512.00MB" give max 3200*1024=3,276,800
            // and progress 51,200, which is about 1.56%.
            if (totalStr.contains("G")) {
                if (cache_size_str_view.contains("G")) {
                    // Parses the number before the first "G"; any text after it is ignored.
                    totalSize = (long) (Double.parseDouble(totalStr.split("G")[0]) * 100);
                    freeSize = (long) (Double.parseDouble(cache_size_str_view
                            .split("G")[0]) * 100);
                    foot_progress.setMax((int) totalSize);
                    foot_progress.setProgress((int) freeSize);
                } else if (cache_size_str_view.contains("M")) {
                    totalSize = (long) (Double.parseDouble(totalStr.split("G")[0]) * 100) * 1024;
                    freeSize = (long) (Double.parseDouble(cache_size_str_view
                            .split("M")[0]) * 100);
                    foot_progress.setMax((int) totalSize);
                    foot_progress.setProgress((int) freeSize);
                } else if (cache_size_str_view.contains("K")) {
                    totalSize = (long) (Double.parseDouble(totalStr.split("G")[0]) * 100) * 1024 * 1024;

                    freeSize = (long) (Double.parseDouble(cache_size_str_view
                            .split("K")[0]) * 100);
                    foot_progress.setMax((int) totalSize);
                    foot_progress.setProgress((int) freeSize);
                }
            } else if (totalStr.contains("M")) {
                if (cache_size_str_view.contains("M")) {
                    totalSize = (long) (Double.parseDouble(totalStr.split("M")[0]) * 100);
                    freeSize = (long) (Double.parseDouble(cache_size_str_view
                            .split("M")[0]) * 100);
                    foot_progress.setMax((int) totalSize);
                    foot_progress.setProgress((int) freeSize);

                } else if (cache_size_str_view.contains("K")) {
                    // Example: total "900M" and cache "300K" give max 90,000*1024 and progress
                    // 30,000.
                    totalSize = (long) (Double.parseDouble(totalStr.split("M")[0]) * 100) * 1024;
                    freeSize = (long) (Double.parseDouble(cache_size_str_view
                            .split("K")[0]) * 100);
                    foot_progress.setMax((int) totalSize);
                    foot_progress.setProgress((int) freeSize);
                }
            }
        } else {
            cache_size_text.setText("");
        }
    }

    //初始化操作
    @Override
    public void initOpration() {
        bar_title.setText(getString(R.string.newdownloadtitle));
        iv_bar_right.setVisibility(View.INVISIBLE);
        back_title.setText(getString(R.string.newdownloadback));
        tv_bar_right.setVisibility(View.VISIBLE);
        tv_bar_right.setText(getString(R.string.newdownloadrigthbar));
        // The adapter also uses the application context, for its LayoutInflater.
        downloadListAdapter = new DownloadListAdapter(mAppContext);
        // Sets the source for getCount before the adapter is attached, so the first layout pass
        // already has a count.
        downloadInfoList = downloadManager.getDownloadingList();
        lv_download.setAdapter(downloadListAdapter);

        lv_download.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The tally is reset here because it is a field that would otherwise carry over
                // from the last click.
                num = 0;
                // Position indexes the manager's list directly, so the row shown and the item
                // changed stay in step only while that list matches the adapter's list.
                DownloadInfo downloadInfo = downloadManager.getDownloadInfo(position);
                // In edit mode a tap only flips the row's selection and updates the select-all
                // header; nothing is downloaded or stopped.
                if (edit_ll.getVisibility() == View.VISIBLE) {
                    if (downloadInfo.getSelected() == 1) {
                        downloadInfo.setSelected(0);
                    } else {
                        downloadInfo.setSelected(1);
                    }
                    // 选中计 +1，未选中计 -1，用于判断是否全选或全不选
                    for (DownloadInfo info : downloadManager.getDownloadingList()) {
                        if (info.getSelected() == 1) {
                            num++;
                        } else {
                            num--;
                        }
                    }
                    // Every row is selected: the header switches to its cancel label and checked
                    // icon, and all infos are marked selected.
                    if (num > 0 && num == downloadListAdapter.getCount()) {
                        isSelected = true;
                        if (isSelected) {
                            select_all_tv.setText("取消");
                            iv_allselected.setImageResource(R.drawable.dquancuan_13x);
                            for (DownloadInfo info : downloadManager.getDownloadInfoList()) {
                                info.setSelected(1);
                            }
                        } else {
                            select_all_tv.setText("全选");
                            iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                            for (DownloadInfo info : downloadManager.getDownloadInfoList()) {
                                info.setSelected(0);
                            }
                        }
                    } else if (num < 0 && Math.abs(num) == downloadListAdapter.getCount()) {
                        isSelected = false;
                        if (num > 0) {
                            select_all_tv.setText("取消");
                            iv_allselected.setImageResource(R.drawable.dquancuan_13x);
                            for (DownloadInfo info : downloadManager.getDownloadInfoList()) {
                                info.setSelected(1);
                            }
                        } else {
                            select_all_tv.setText("全选");
                            iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                            for (DownloadInfo info : downloadManager.getDownloadInfoList()) {
                                info.setSelected(0);
                            }
                        }
                    } else {
                        // Mixed selection: the header goes back to select-all without touching any
                        // row's own flag.
                        isSelected = false;
                        select_all_tv.setText("全选");
                        iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                    }
                    downloadListAdapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode the tap acts on the download according to its current
                    // state. SUCCESS and any other state are ignored.
                    HttpHandler.State state = downloadInfo.getState();
                    switch (state) {
                        case WAITING: //等待下载
                        // Any active or queued download is stopped. A DbException from the manager
                        // is logged, and the row is redrawn either way.
                        case STARTED:
                        case LOADING:
                            try {
                                downloadManager.stopDownload(downloadInfo);
                            } catch (DbException e) {
                                Log.e("NewDownloadActivity", "initOpration downloadVideo Loading" + e.getMessage(), e);
                            }
                            downloadListAdapter.notifyDataSetChanged();
                            break;
                        case CANCELLED:
                        case FAILURE:
                            // Offline, a paused or failed row only shows a no-network toast.
                            if (!NetworkUtils2.isNetworkConnected(NewDownloadActivity.this)) {
                                ToastUtils.showToast(NewDownloadActivity.this, getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT);
                            } else {
                                // Mobile data is allowed only when the user switched on the
                                // is_start_234cache preference; otherwise Wi-Fi is required.
                                boolean isOpen = SpUtil.getBoolean(NewDownloadActivity.this, "is_start_234cache", false); //是否开启234g移动网络缓存视频
                                if (isOpen || NetworkUtil.isWifi(NewDownloadActivity.this)) { //是否是wifi环境
                                    try {
                                        if (downloadInfo.getState() ==  HttpHandler.State.FAILURE) { //下载失败
                                            Log.e("DownloadManager", " new download activity :" + downloadInfo.isSwitchNode());
                                            // When the switch-node marker is 2, the save path is
                                            // repaired and the same URL is resumed. Any other
                                            // value sends the row to downloadVideoNode for a fresh
                                            // URL.
                                            if (downloadInfo.isSwitchNode() == 2) {
                                                VideoListDao videoDao = VideoListDao.getInstance();
                                                // The video id is parsed as an int. A non-numeric id
                                                // throws inside this try and ends up in the catch
                                                // below, where it is only logged.
                                                Video.Lecture lecture = videoDao.getLectureById(NewDownloadActivity.this, Integer.parseInt(downloadInfo.getVideoId()));

                                                //.判断是否有扩展卡
                                                if (!StorageUtils.hasExtSDCard(NewDownloadActivity.this)) {  //if there is not an extSdCard
                                                    // Without an external card, the internal path
                                                    // dir/id.mp4 is stored on the info and in the DAO,
                                                    // with false as the external flag. This only happens
                                                    // when external storage is mounted.
                                                    if (FileUtils3.isExternalStorageMounted()) {
                                                        String savePath = CacheSizeUtils.getVideoCachePath(NewDownloadActivity.this, lecture) + "/" + lecture.getId() + ".mp4";
                                                        downloadInfo.setFileSavePath(savePath);
                                                        int row = downLoadVideoDao.updateSavePath(lecture.getId(), savePath, false);
                                                        Log.e("DownloadManager", " new download activity row :" + row);
                                                    }
                                                } else { //if there is an extSdCard
                                                    String savePath = CacheSizeUtils.getExtVideoCachePath(NewDownloadActivity.this, lecture, true) + "/" + lecture.getId() + ".mp4";
                                                    File file = new File(downloadInfo.getFileSavePath());
                                                    // With an external card, the path is rewritten only
                                                    // if the stored one differs or its file is missing,
                                                    // so an existing partial file on the card is kept.
                                                    if (!downloadInfo.getFileSavePath().equals(savePath) || !file.exists()) {
                                                        downloadInfo.setFileSavePath(savePath);
                                                        int row = downLoadVideoDao.updateSavePath(lecture.getId(), savePath, true);
                                                        Log.e("DownloadManager", " new download activity row :" + row);
                                                    }
                                                }
                                                // The marker is reset and the row queued.
                                                // isShowFeedBack is cleared before the resume is
                                                // handed to the manager.
                                                downloadInfo.setSwitchNode(0);
                                                downloadInfo.setState(HttpHandler.State.WAITING);
                                                SpUtil.putBoolean(mAppContext, "isShowFeedBack", false);
                                                RequestCallBack requestCallBack = new DownloadCallBack();
                                                // Reusing the existing handler's callback keeps the
                                                // row bindings that getView attached to it; a new
                                                // DownloadCallBack is used only when no handler
                                                // exists yet.
                                                if (downloadInfo.getHandler() != null) {
                                                    requestCallBack = downloadInfo.getHandler().getRequestCallBack();
                                                }
                                                downloadManager.resumeDownload(downloadInfo, requestCallBack);
                                            } else {
                                                Log.e("NewDownloadAcctivity", "点击下载视频失败重新连接节点：");
                                                downloadVideoNode(downloadInfo);
                                            }
                                        } else {
                                            // For CANCELLED the row is queued with the switch-node
                                            // marker 1 and resumed on its existing URL.
                                            downloadInfo.setState(HttpHandler.State.WAITING);
                                            downloadInfo.setSwitchNode(1);
                                            SpUtil.putBoolean(mAppContext, "isShowFeedBack", false);
                                            RequestCallBack requestCallBack = new DownloadCallBack();
                                            if (downloadInfo.getHandler() != null) {
                                                requestCallBack = downloadInfo.getHandler().getRequestCallBack();
                                            }
                                            downloadManager.resumeDownload(downloadInfo, requestCallBack);
                                        }
                                    } catch (Exception e) {
                                        Log.e("NewDownloadActivity", "downloadVideo FAILURE " + e.getMessage(), e);
                                    }
                                    // Makes the speed text of the tapped row visible at once,
                                    // without waiting for the next progress callback.
                                    TextView currntxt=(TextView)view.findViewById(R.id.tv_download_speed);
                                    currntxt.setVisibility(View.VISIBLE);
                                    downloadListAdapter.notifyDataSetChanged();
                                } else {
                                    // Without permission for mobile data, a toast is shown and the
                                    // method returns early. The trace exit call is made first so
                                    // every enter call keeps its matching exit.
                                    ToastUtils.showToast(NewDownloadActivity.this, getResources().getString(R.string.connect_break), Toast.LENGTH_SHORT);
                                    downloadListAdapter.notifyDataSetChanged();
                                    NBSEventTraceEngine.onItemClickExit();
                                    return;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        // Draws the storage footer once before any download callback has fired.
        reloadFootPro();
    }

    /**
     * 初始化监听器操作
     */
    @Override
    public void initListener() {
        // Every button routes to this activity's onClick, which dispatches on the view id.
        action_bar_back.setOnClickListener(this);
        tv_bar_right.setOnClickListener(this);
        start_all.setOnClickListener(this);
        stop_all.setOnClickListener(this);
        rl_select_all.setOnClickListener(this);
        rl_delete.setOnClickListener(this);
    }

    //全部停止
    public void stop_all() {
        try {
            // Stops every download through the manager; a DbException is logged and the caller
            // still refreshes the list.
            downloadManager.stopAllDownload();
        } catch (DbException e) {
            Log.e("NewDownloadActivity", "stop_all " + e.getMessage(), e);
        }
    }

    //全部开始下载
    public void start_all(View view) {
        // Uses the same network rules as a row tap: a connection is required, and mobile data
        // counts only when the user preference allows it.
        if (!NetworkUtils2.isNetworkConnected(this)) {
            ToastUtils.showToast(this, getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT);

        } else {
            boolean isOpen = SpUtil.getBoolean(this, "is_start_234cache", false); //是否开启234g移动缓存
            if (isOpen || NetworkUtil.isWifi(this)) { //是否是wifi环境
                for (DownloadInfo downloadInfo : downloadManager.getDownloadInfoList()) {
                    // Rows that are already WAITING or LOADING are skipped. STARTED, CANCELLED,
                    // FAILURE and SUCCESS rows are all resumed.
                    if (downloadInfo.getState() != HttpHandler.State.WAITING && downloadInfo.getState() != HttpHandler.State.LOADING) {
                        RequestCallBack requestCallBack = new DownloadCallBack();
                        // Reuses the callback already attached to the handler so the row bindings
                        // set in getView keep receiving events.
                        if (downloadInfo.getHandler() != null) {
                            requestCallBack = downloadInfo.getHandler().getRequestCallBack();
                        }

                        try {
                            // Identity check against the head of the manager's list: that entry is
                            // marked STARTED and all others WAITING, so the first row is shown as
                            // downloading and the rest as queued.
                            if (downloadInfo == downloadManager.getDownloadInfoList().get(0)) {
                                downloadInfo.setState(HttpHandler.State.STARTED);
                            } else {
                                downloadInfo.setState(HttpHandler.State.WAITING);
                            }
                            downloadInfo.setSwitchNode(1);
                            SpUtil.putBoolean(mAppContext, "isShowFeedBack", false);
                            downloadManager.resumeDownload(downloadInfo, requestCallBack);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs once per item in the loop, including for skipped items, so the list
                    // redraws after each one.
                    downloadListAdapter.notifyDataSetChanged();
                }

            } else {
                ToastUtils.showToast(this, getResources().getString(R.string.connect_break), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Retry count per video id for URL requests. downloadVideoNode sets it to 0 and each failed
     * request adds 1; a retry is made only while the count is at most 1. That allows at most three
     * requests in a row: the first plus two retries on alternating nodes.
     */
    private HashMap<Integer, Integer> retrymap = new HashMap<>();

    //重新下载视频节点
    private void downloadVideoNode(final DownloadInfo downloadInfo) {
        VideoListDao videoDao = VideoListDao.getInstance();
        // If no lecture matches the id, nothing is requested and the row keeps its state.
        Video.Lecture lecture = videoDao.getLectureById(this, Integer.parseInt(downloadInfo.getVideoId()));
        int node = 1;
        if (lecture != null) {
            if (retrymap == null) {
                retrymap = new HashMap<>();
            }
            retrymap.put(lecture.id, 0);
            // Sets isShowFeedBack true, unlike the resume paths in the row click, which set it
            // false.
            SpUtil.putBoolean(mAppContext, "isShowFeedBack", true);
            // The marker alternates between 0 and 1 on each call. Example with datares 1: marker 0
            // asks node 2 and sets the marker to 1, and the next call asks node datares=1 and sets
            // it back to 0. With datares other than 1, the first branch asks node 1.
            if (downloadInfo.isSwitchNode() == 0) {
                downloadInfo.setSwitchNode(1);
                Log.e("NewDownloadActivity", "downloadVideoNode:" + downloadInfo.getCurrentNode() + " datares:" + datares + " isSwitchNode:" + downloadInfo.isSwitchNode());
                getVideoDownloadUrl(downloadInfo, lecture.getCourseId(), lecture.getId(), datares == 1 ? 2 : node, videoType);
            } else {
                downloadInfo.setSwitchNode(0);
                Log.e("NewDownloadActivity", "downloadVideoNode:" + downloadInfo.getCurrentNode() + " datares:" + datares + " isSwitchNode:" + downloadInfo.isSwitchNode());
                getVideoDownloadUrl(downloadInfo, lecture.getCourseId(), lecture.getId(), datares, videoType);
            }
        }
    }

    //全选/取消全选
    public void select_all_tv() {
        // Flips the flag and marks every info in the manager's list to match, then redraws. It
        // uses the longer cancel label and does not change iv_allselected.
        isSelected = !isSelected;
        if (isSelected) {
            select_all_tv.setText("取消全选");
            for (DownloadInfo info : downloadManager.getDownloadInfoList()) {
                info.setSelected(1);
            }
        } else {
            select_all_tv.setText("全选");
            for (DownloadInfo info : downloadManager.getDownloadInfoList()) {
                info.setSelected(0);
            }
        }
        downloadListAdapter.notifyDataSetChanged();
    }

    //点击删除
    public void download_remove_tv() {
        boolean hasItem = false;
        // Deletes through the iterator so the manager's list can be changed while it is being
        // walked. The manager entry is removed, then the DAO row; a DbException is swallowed and
        // the loop goes on.
        for (Iterator<DownloadInfo> it = downloadManager.getDownloadInfoList().iterator(); it.hasNext(); ) {
            DownloadInfo info = it.next();
            if (info.getSelected() == 1) {
                hasItem = true;
                try {
                    it.remove();
                    downloadManager.removeDownload(info);
                    downLoadVideoDao.deleteByVideoId(Integer.valueOf(info.getVideoId()));
                } catch (DbException e) {
                }
            }
        }
        // Always leaves edit mode, whether or not anything was deleted.
        tv_bar_right.setText("编辑");
        edit_ll.setVisibility(View.GONE);
        iv_line_bottom.setVisibility(View.GONE);
        downloadListAdapter.notifyDataSetChanged();
        // The toast reports whether at least one selected row was found.
        if (hasItem) {
            ToastUtils.showToast(this, "删除成功", Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showToast(this, "没有数据可以删除", Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dispatches on the clicked view id: back, edit toggle, select all, delete, start all and
        // stop all.
        if (v.getId() == R.id.action_bar_back) { //点击返回
            this.finish();
        } else if (v.getId() == R.id.tv_bar_right) { //点击编辑
            // The right bar button toggles edit mode. Leaving it hides the selection bar but keeps
            // each row's selected flag, so the marks come back when edit mode is entered again.
            if (edit_ll.getVisibility() == View.VISIBLE) {
                if (!isSelected) {
                    select_all_tv.setText("全选");
                } else {
                    select_all_tv.setText("取消");
                }
                tv_bar_right.setText("编辑");
                edit_ll.setVisibility(View.GONE);
                iv_line_bottom.setVisibility(View.GONE);
                downloadListAdapter.notifyDataSetChanged();
            } else {
                tv_bar_right.setText("完成");
                edit_ll.setVisibility(View.VISIBLE);
                iv_line_bottom.setVisibility(View.VISIBLE);
                downloadListAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.rl_select_all) { //点击全选
            // Same toggle as select_all_tv, but with the short label and the matching checkbox
            // icon.
            isSelected = !isSelected;
            if (isSelected) {
                select_all_tv.setText("取消");
                iv_allselected.setImageResource(R.drawable.dquancuan_13x);
                for (DownloadInfo info : downloadManager.getDownloadInfoList()) {
                    info.setSelected(1);
                }
            } else {
                select_all_tv.setText("全选");
                iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                for (DownloadInfo info : downloadManager.getDownloadInfoList()) {
                    info.setSelected(0);
                }
            }

            downloadListAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.rl_delete) { //点击删除
            // Only checks whether anything is selected. The actual deletion runs from the popup
            // that openDialog shows.
            boolean hasItem = false;
            for (DownloadInfo info : downloadManager.getDownloadInfoList()) {
                if (info.getSelected() == 1) {
                    hasItem = true;
                }
            }
            if (hasItem) {
                openDialog();
            } else {
                Toast.makeText(NewDownloadActivity.this, "没有数据可以删除", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.start_all) { //点击开始下载
            // Start all applies its own network checks and redraws rows inside its loop.
            start_all(v);
        } else if (v.getId() == R.id.stop_all) { //点击结束下载
            // Stop all does not redraw by itself, so the list is refreshed here.
            stop_all();
            downloadListAdapter.notifyDataSetChanged();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        // Saves the manager's list before unregistering the receiver. Both calls sit in one try
        // that catches only DbException.
        try {
            // The adapter check means the backup runs only when initOpration got as far as
            // creating the adapter.
            if (downloadListAdapter != null && downloadManager != null) {
                downloadManager.backupDownloadInfoList();
            }
            if (sDcardReceiver != null) {
                unregisterReceiver(sDcardReceiver);
            }
        } catch (DbException e) {
            Log.e("NewDownloadActivity", "onDestroy " + e.getMessage(), e);
        }
        super.onDestroy();
    }


    //缓存大小：
    private String formatSizeNum(double baseSize) {
        // Input is in MB. Zero gives "0MB", above 1024 gives GB with two decimals (1536 gives
        // "1.50GB"), and up to 1024 gives MB (1024 gives "1024.00MB").
        double size = baseSize;
        String resultString = "";
        if (size == 0) {
            return "0MB";
        } else if (size > 1024) {
            resultString = new DecimalFormat("0.00").format(size / 1024)
                    + "GB";
        } else {

            resultString = new DecimalFormat("0.00").format(size)
                    + "MB";
        }
        return resultString;
    }

    /**
     * Kept as a field so both popup click handlers can dismiss the same window.
     */
    private PopupWindow popDialog = null;

    private void openDialog() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_cacheactdelete, null);
        TextView pop_confirm_tv = (TextView) view
                .findViewById(R.id.pop_confirm_tv);
        TextView pop_concel_tv = (TextView) view
                .findViewById(R.id.pop_concel_tv);

        // A full-screen popup anchored at the top left of rl_all; it stays until one of its two
        // text views is tapped.
        popDialog = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        popDialog.showAtLocation(rl_all, Gravity.NO_GRAVITY, 0, 0);
        // Tapping pop_confirm_tv only closes the popup and keeps every row.
        pop_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Tapping pop_concel_tv runs the deletion. It closes the popup first, then removes each
        // selected item from the DAO, the list iterator and the manager, in that order. A
        // DbException for one item is logged and the loop moves to the next.
        pop_concel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popDialog.dismiss();
                try {
                    for (Iterator<DownloadInfo> it = downloadManager.getDownloadInfoList().iterator(); it
                            .hasNext(); ) {
                        DownloadInfo info = it.next();
                        if (info.getSelected() == 1) {
                            try {
                                downLoadVideoDao.deleteByVideoId(Integer.valueOf(info.getVideoId()));
                                it.remove();
                                downloadManager.removeDownload(info);
                            } catch (DbException e) {
                                Log.e("NewDownloadActivity", "delete video error:" + e.getMessage(), e);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("NewDownloadActivity", "delete video error:" + e.toString());
                }
                // Reloads the adapter's count source from the manager and redraws through the
                // handler.
                downloadListAdapter.updateList((List<DownloadInfo>) downloadManager.getDownloadingList());
                // With no downloads left, the edit button and selection bar are hidden, which
                // stops further edit actions on an empty list.
                if (downloadManager.getDownloadInfoList().size() == 0) {
                    tv_bar_right.setVisibility(View.GONE);
                    edit_ll.setVisibility(View.GONE);
                }
                Toast.makeText(NewDownloadActivity.this, "删除完毕", Toast.LENGTH_SHORT).show();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * Holds one row's views and the info it currently shows. getView fills the view fields;
     * DownloadCallBack and getView call refresh to redraw the row.
     */
    public class ViewHolder {
        public TextView titleText;
        public TextView stateText;
        public ProgressBar progressBar;
        public TextView speedText;
        public RelativeLayout stopLayout;
        public ImageView selectIcon;
        public TextView percentText;
        private DownloadInfo info;

        public ViewHolder(DownloadInfo downloadInfo) {
            this.info = downloadInfo;
        }

        /**
         * A recycled row is pointed at its new info and redrawn at once.
         */
        public void bind(DownloadInfo downloadInfo) {
            this.info = downloadInfo;
            refresh();
        }

        public void refresh() {
            // Every row redraw also recomputes the footer, so each progress callback refreshes the
            // storage figures too.
            reloadFootPro();
            // The selection icon appears only in edit mode and reflects the info's selected flag.
            if (edit_ll.getVisibility() == View.VISIBLE) {
                if (info.getSelected() == 1) {
                    selectIcon.setImageResource(R.drawable.kchc_1_3x);
                } else {
                    selectIcon.setImageResource(R.drawable.kchc_2_3x);
                }
                selectIcon.setVisibility(View.VISIBLE);
            } else {
                selectIcon.setVisibility(View.GONE);
            }
            if (info != null) {
                if (!TextUtils.isEmpty(info.getFileName())) {
                    titleText.setText(info.getFileName());
                }
                stateText.setText(info.getState().toString());
                // Only a known length gives a percentage. Example: 25,000,000 of 104,857,600 bytes
                // gives 23%, with the text "23.84M/100.00M", because the total is cut to whole MB
                // before it is formatted.
                if (info.getFileLength() > 0) {
                    speedText.setVisibility(View.VISIBLE);
                    int percent = (int) (info.getProgress() * 100 / info
                            .getFileLength());
                    progressBar.setProgress(percent);
                    percentText.setText(percent + "%");

                    double progress = info.getProgress() / 1024.0 / 1024.0;
                    int sum = (int) (info.getFileLength() / 1024.0 / 1024.0);
                    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                    String doneSize = df.format(progress);//返回的是String类型
                    String totalSize = df.format(sum);//返回的是String类型
                    if (doneSize.equals(".00")) {
                        doneSize = "0";
                    }
                    if (doneSize.equals(".00")) {
                        doneSize = "0";
                    }
                    String sizeText = doneSize + "M/" + totalSize + "M";
                    speedText.setText(sizeText);
                } else {
                    percentText.setText("0%");
                    progressBar.setProgress(0);
                    // An unknown or zero length shows 0% and the paused layout. The switch below
                    // can still replace the state text.
                    showPaused();
                }
                // The state decides the final label and the percent background, overriding the
                // text written above.
                final HttpHandler.State state = info.getState();
                switch (state) {
                    case WAITING: //等待下载
                        stateText.setText("等待下载");
                        percentText.setBackgroundResource(R.drawable.zhahc_3x);
                        break;
                    case STARTED:
                        stateText.setText("正在下载");
                        speedText.setVisibility(View.VISIBLE);
                        percentText.setBackgroundResource(R.drawable.zhahc_3x);
                        break;
                    case LOADING:
                        stateText.setText("正在下载");
                        speedText.setVisibility(View.VISIBLE);
                        percentText.setBackgroundResource(R.drawable.zhahc_3x);
                        break;
                    case CANCELLED: //暂停
                        showPaused();
                        break;
                    case SUCCESS:
                        stateText.setText("下载成功");
                        // A finished download reloads the adapter's list from getDownloadingList;
                        // the redraw is posted through the handler rather than run here.
                        info.setState(HttpHandler.State.SUCCESS);
                        downloadListAdapter.updateList((List<DownloadInfo>) downloadManager.getDownloadingList());
                        break;
                    case FAILURE: //下载失败
                        try {
                            // A failed row clears its percent text and shows a retry prompt;
                            // tapping it leads to the FAILURE path in the row click.
                            percentText.setText("");
                            percentText.setBackgroundResource(R.drawable.zhahc3_3x);
                            stateText.setText("下载失败点击重试");
                            titleText.setText(info.getFileName());
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        showPaused();
                        break;
                }
            }

            // The colors follow the final state text, not the state itself. Only rows that end
            // with the paused label get the gray text and bar, so a zero-length WAITING row keeps
            // normal colors.
            if (stateText.getText().toString().trim()
                    .equals("已经暂停")) {
                stateText.setTextColor(getResources().getColor(
                        R.color.video_downloading_stop_tv_color));
                progressBar.setProgressDrawable(getResources().getDrawable(
                        R.drawable.video_pro_gray_1));
            } else {
                stateText
                        .setTextColor(getResources().getColor(R.color.explain_text));
                progressBar.setProgressDrawable(getResources().getDrawable(
                        R.drawable.video_pro_gray));
            }

        }

        /**
         * Draws the paused layout: pause background, done/total size text in MB, the paused label
         * and the title. The total is truncated to whole MB, the same way refresh does it.
         */
        private void showPaused() {
            double progress = info.getProgress() / 1024.0 / 1024.0;
            percentText.setBackgroundResource(R.drawable.video_down_pause);
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String doneSize = df.format(progress);//返回的是String类型
            String totalSize = df.format((int) (info.getFileLength() / 1024.0 / 1024.0));//返回的是String类型
            if (doneSize.equals(".00")) {
                doneSize = "0";
            }
            if (doneSize.equals(".00")) {
                doneSize = "0";
            }
            String sizeText = doneSize + "M/" + totalSize + "M";
            speedText.setText(sizeText);
            stateText.setText("已经暂停");
            titleText.setText(info.getFileName());
        }
    }

    /**
     * Bridges the manager's list to the ListView: getCount reads downloadInfoList, while getItem
     * and getView read by position from the manager.
     */
    private class DownloadListAdapter extends BaseAdapter {
        private final Context context;
        private final LayoutInflater inflater;

        private DownloadListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            // Besides returning the count, this disables the select-all and delete areas and
            // resets the checkbox icon when there is no manager or no download.
            int downloadCount = 0;
            if (downloadManager == null) {
                rl_select_all.setClickable(false);
                rl_delete.setClickable(false);
                iv_allselected.setImageResource(R.drawable.dquancuan_23x);
            } else {
                if (downloadManager.getDownloadInfoListCount() == 0) {
                    rl_select_all.setClickable(false);
                    rl_delete.setClickable(false);
                    iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                }
                downloadCount = downloadInfoList.size();
            }
            return downloadCount;
        }

        @Override
        public Object getItem(int position) {
            return downloadManager.getDownloadInfo(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            DownloadInfo downloadInfo = downloadManager.getDownloadInfo(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_videodown, null);
                viewHolder = new ViewHolder(downloadInfo);
                viewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.down_rb_itemSelect);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_download_title);
                viewHolder.stateText = (TextView) convertView.findViewById(R.id.download_state);
                viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.download_pro);
                viewHolder.speedText = (TextView) convertView.findViewById(R.id.tv_download_speed);
                viewHolder.stopLayout = (RelativeLayout) convertView.findViewById(R.id.download_stop_rl);
                viewHolder.percentText = (TextView) convertView.findViewById(R.id.down_tv_pr);
                convertView.setTag(viewHolder);
                viewHolder.refresh();
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                viewHolder.bind(downloadInfo);
            }
            if (downloadInfo != null) {
                // Only downloads that already have a handler get bound; without one, the row
                // changes only when the list is redrawn.
                HttpHandler<File> handler = downloadInfo.getHandler();
                if (handler != null) {
                    RequestCallBack callBack = handler.getRequestCallBack();
                    // For the manager's callback type, this activity's DownloadCallBack is
                    // installed as the base callback so progress events reach the row.
                    if (callBack instanceof DownloadManager.DownloadRequestCallBack) {
                        ((DownloadManager.DownloadRequestCallBack) callBack).setBaseCallBack(new DownloadCallBack());
                    }
                    // A weak reference lets the callback reach the row without keeping the holder
                    // alive. A recycled holder may still be tagged by the callback of its earlier
                    // download, and its refresh then redraws whatever info is bound now.
                    callBack.setUserTag(new WeakReference<>(viewHolder));
                }
            }
            return convertView;
        }

        /**
         * Replaces the count source and posts message 0, so notifyDataSetChanged runs on the
         * handler's thread instead of inside the caller.
         */
        public void updateList(List<DownloadInfo> downInfos) {
            downloadInfoList = downInfos;
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Every download event only redraws the bound row; no state is changed here.
     */
    private class DownloadCallBack extends RequestCallBack<File> {

        private void refreshView() {
            if (userTag != null) {
                // userTag is the WeakReference set in getView. If the holder has been collected,
                // the event is dropped.
                ViewHolder viewHolder = ((WeakReference<ViewHolder>) userTag).get();
                if (viewHolder != null) {
                    viewHolder.refresh();
                }
            }
        }

        @Override
        public void onStart() {
            refreshView();
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            refreshView();
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            refreshView();
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            refreshView();
        }

        @Override
        public void onCancelled() {
            refreshView();
        }
    }

    /**
     * The no-argument Handler is tied to the looper of the thread that builds the activity. Any
     * message only redraws the list, and is ignored until the adapter exists.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (downloadListAdapter != null) {
                downloadListAdapter.notifyDataSetChanged();
            }
        }
    };

    //使用新的下载地址重新开始下载
    private void downloadVideo(final String res, final DownloadInfo downloadinfo, int node) {

        // When the node changes, a partial file already on disk is deleted, so the resume starts
        // from zero bytes on the new URL.
        if (downloadinfo.getCurrentNode() != node) {
            File file = new File(downloadinfo.getFileSavePath());
            long oldSize = 0;
            if (file.isFile() && file.exists()) {
                oldSize = file.length();
            }
            if (oldSize > 0) {
                FileUtils3.deleteFile(downloadinfo.getFileSavePath());
            }
        }
        // getVideoId is passed as a String here, while retrymap keys are Integer video ids.
        retrymap.remove(downloadinfo.getVideoId());
        downloadinfo.setDownloadUrl(res);
        downloadinfo.setCurrentNode(node);
        Map<String, String> map = new HashMap<>();
        map.put("videoId", String.valueOf(downloadinfo.getVideoId()));
        map.put("skuId", String.valueOf(downloadinfo.getSkuId()));
        // The res value in the analytics event is one label for node 1 and another for every other
        // node.
        map.put("res", downloadinfo.getCurrentNode() == 1 ? "cc" : "letv");
        MobclickAgent.onEvent(this, "video_down_node", map);
        try {
            // A new DownloadCallBack is used, and the next getView call binds it to a row. An
            // exception from resuming is only logged.
            downloadManager.resumeDownload(downloadinfo, new DownloadCallBack());
        } catch (Exception e) {
            Log.e("NewDownloadActivity", " getLeDownloadUrl:" + e.toString());
        }
        // Redraws the list after the new URL and node have been set.
        handler.sendEmptyMessage(0);
    }

    private void getVideoDownloadUrl(final DownloadInfo downloadinfo, final int courseId, final int videoId, final int node, final int type) {
        // Asks for candidate URLs for one lecture at the given node and type. onNext and onError
        // retry on the other node while retrymap allows it.
        Observable<BaseModle<List<VideoUrlBean>>> observable = VideoApi.getService(getBaseContext()).getVideoUrlList(courseId, videoId, node, type);
        Observer subscriber = new Observer<BaseModle<List<VideoUrlBean>>>() {
            @Override
            public void onNext(BaseModle<List<VideoUrlBean>> value) {
                switch (value.getState()) {
                    case 0:
                        // Success with at least one URL: the list is sorted ascending by video
                        // definition and the second entry is taken when it has a URL, otherwise
                        // the first. Example: definitions 3, 1, 2 sort to 1, 2, 3, and the URL for
                        // definition 2 is chosen.
                        if (value.getResInfo() != null && value.getResInfo().size() > 0) {
                            Comparator<VideoUrlBean> comparator = new Comparator<VideoUrlBean>() {
                                public int compare(VideoUrlBean o1, VideoUrlBean o2) {
                                    if (o1.getVideoDefinition() < o2.getVideoDefinition()) {
                                        return -1;
                                    } else if (o1.getVideoDefinition() == o2.getVideoDefinition()) {
                                        return 0;
                                    } else if (o1.getVideoDefinition() > o2.getVideoDefinition()) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            };
                            Collections.sort(value.getResInfo(), comparator);
                            String dowmloadpath = "";
                            if (value.getResInfo().size() > 1 && value.getResInfo().get(1) != null && !TextUtils.isEmpty(value.getResInfo().get(1).getVideoUrl())) {
                                dowmloadpath = value.getResInfo().get(1).getVideoUrl();
                            } else {
                                dowmloadpath = value.getResInfo().get(0).getVideoUrl();
                            }
                            // Clears the retry count, queues the row and hands the URL to
                            // downloadVideo together with the node that supplied it.
                            retrymap.remove(Integer.valueOf(videoId));
                            downloadinfo.setState(HttpHandler.State.WAITING);
                            downloadVideo(dowmloadpath, downloadinfo, node);
                        } else if (retrymap.get(videoId) <= 1) {
                            retrymap.put(videoId, retrymap.get(videoId) + 1);
                            getVideoDownloadUrl(downloadinfo, courseId, videoId, node == 1 ? 2 : 1, type);
                        }
                        break;
                    // States -1 and 1 follow the same retry rule; any other state ends the request
                    // with no action.
                    case -1:
                    case 1:
                        if (retrymap.get(videoId) <= 1) {
                            retrymap.put(videoId, retrymap.get(videoId) + 1);
                            getVideoDownloadUrl(downloadinfo, courseId, videoId, node == 1 ? 2 : 1, type);
                        }
                        break;
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The subscription is registered with RxBus under the key "newdownloadVideoUrl".
                RxBus.getInstance().addSubscription("newdownloadVideoUrl", d);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("newvideopath", e.toString());
                //失败后换节点重试
                if (retrymap.get(videoId) == null || retrymap.get(videoId) <= 1) {
                    if (retrymap.get(videoId) == null) {
                        retrymap.put(videoId, 1);
                    } else {
                        retrymap.put(videoId, retrymap.get(videoId) + 1);
                    }
                    getVideoDownloadUrl(downloadinfo, courseId, videoId, node == 1 ? 2 : 1, type);
                }
            }

            @Override
            public void onComplete() {
            }
        };

        // The request runs on the IO scheduler and is bound to the activity lifecycle. Results are
        // delivered on the main thread, so the observer can touch views and retrymap without other
        // locking.
        observable
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseModle<List<VideoUrlBean>>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reports the post-create event to the tracing agent before the base class runs.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        // Reports the post-resume event to the tracing agent before the base class runs.
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Reports the start to the application state monitor before the base class runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        // Reports the stop to the application state monitor before the base class runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
