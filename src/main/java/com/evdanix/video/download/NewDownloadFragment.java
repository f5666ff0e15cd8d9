/*
 * Shows the download queue kept by DownloadManager in a ListView, with a footer that compares
 * cached size to free storage, buttons to start or stop every entry, and an edit mode for
 * selecting and deleting entries. Tapping a row outside edit mode stops a running entry or
 * restarts a cancelled or failed one. A failed entry may need a new URL from VideoApi: the request
 * goes to one node and can fall back once to the other before downloadVideo resumes the download.
 * Each row's ViewHolder is attached to its handler's RequestCallBack through a WeakReference, so
 * every ProgressCallBack event redraws that row and the footer. The manager's DownloadInfo list is
 * the single source for the adapter, the selection flags and deletes, and onDestroy saves it.
 */
package com.evdanix.video.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.evdanix.video.base.BaseFragment;
import com.evdanix.video.bean.BaseModle;
import com.evdanix.video.bean.Video;
import com.evdanix.video.bean.VideoUrlBean;
import com.evdanix.video.cache.NewHasCacheFragment;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.download.rx.RxSubscriptionManager;
import com.evdanix.video.utils.CacheSizeUtils;
import com.evdanix.video.utils.ConnectionUtils;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.NetworkStateUtils;
import com.evdanix.video.utils.NetworkUtils2;
import com.evdanix.video.utils.SpUtil;
import com.evdanix.video.utils.StorageUtils;
import com.evdanix.video.utils.ToastUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**下载界面
 */
@NBSInstrumented
public class NewDownloadFragment extends BaseFragment {

    /**
     * The visibility of this bar is the edit-mode flag: item taps, row rendering and isEditllShow
     * all read it to decide between selecting and downloading.
     */
    private LinearLayout edit_ll;
    public ListView lv_download;
    public LinearLayout action_bar_back;
    public TextView select_all_tv;
    public TextView download_remove_tv;
    public TextView start_all;
    public TextView stop_all;


    private RelativeLayout rl_select_all;
    private RelativeLayout rl_delete;

    private ImageView iv_allselected;
    private ProgressBar foot_progress;
    private TextView cache_size_text;
    private DownloadManager downloadManager;
    private DownloadListAdapter downloadListAdapter;

    private Context mAppContext;
    /**
     * Select-all toggle state. rl_select_all and select_all_tv flip it, and edit-mode item taps
     * reset it from the current selection count.
     */
    private boolean isSelected;
    /**
     * Read once in initResources and used by onResume and reloadFootPro. The failed-item retry
     * path asks StorageUtils again instead of using this value.
     */
    public boolean hasExtSDCard = false;
    private DownLoadVideoDao downLoadVideoDao;
    private Dialog dialog;

    /**
     * Scratch counter rebuilt on every edit-mode tap: +1 for each selected entry and -1 for each
     * unselected one. For example, 3 entries with 2 selected give 1.
     */
    private int num = 0;
    private ImageView iv_line_bottom;

    /**
     * Receives edit-mode changes after deletes. It may be null, so every use is guarded.
     */
    private NewHasCacheFragment.EditModeListener callBack;
    private RelativeLayout rl_all;
    /**
     * Node number read from the manager. downloadVideoNode requests either this node or the other
     * one (1 maps to 2, anything else maps to 1).
     */
    private int datares = 0;
    /**
     * Passed unchanged as the type argument of every URL request.
     */
    private int videoType = 1;

    /**
     * Counts consecutive retry taps on the same failed video whose isSwitchNode is not 2. Requests
     * are sent only while the count is at most 3: the first tap on a video sets 0, and later taps
     * raise it to 1, 2 and 3, so up to four requests go out in a row before taps stop sending.
     */
    private int reDownloadTime = 0;
    /**
     * Id of the video the retry counter belongs to. A tap on a different video resets the counter
     * to 0.
     */
    private String videoId = "";
    /**
     * Video ids whose URL lookup has already fallen back to the other node. downloadVideoNode
     * removes the id, so each retry round allows exactly one fallback.
     */
    private final Set<String> nodeFallbackTried = new HashSet<String>();

    @Override
    public int setContentLayout() {
        return R.layout.fragment_download;
    }

    @Override
    public void initResources() {
        // The hosting activity serves as the context for every later DAO, storage, toast and
        // analytics call.
        mAppContext = getActivity();
        downloadManager = DownloadService.getDownloadManager(mAppContext);
        hasExtSDCard = StorageUtils.hasExtSDCard(mAppContext);
        downLoadVideoDao = new DownLoadVideoDao(mAppContext);
        // datares must be set before any retry, because downloadVideoNode chooses the node to
        // request from it.
        datares = downloadManager.getDataRes(mAppContext);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both directory lookups run with no lecture and their results are discarded. The external
        // card is queried only when one was found in initResources.
        if(StorageUtils.isSdCardMounted()){
            CacheSizeUtils.getDownloadDir(mAppContext, null);
            if (hasExtSDCard) {
                CacheSizeUtils.getSdCardDownloadDir(mAppContext, null, true);
            }
        }
        // Page tracking is paired with onPageEnd and onPause in onPause.
        MobclickAgent.onPageStart("DownloadActivity");
        MobclickAgent.onResume(mAppContext);
    }
    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("DownloadActivity");
        MobclickAgent.onPause(mAppContext);
    }

    @Override
    public void initView(View view,Bundle savedInstanceState) {

        // The adapter, the click handlers and reloadFootPro all dereference these views, so they
        // must be bound before initOpration and initListener run.
        cache_size_text = (TextView) view.findViewById(R.id.cache_size_text);
        foot_progress = (ProgressBar) view.findViewById(R.id.foot_progress);
        edit_ll = (LinearLayout) view.findViewById(R.id.edit_ll);

        lv_download = (ListView) view.findViewById(R.id.lv_download);
        action_bar_back = (LinearLayout) view.findViewById(R.id.action_bar_back);

        select_all_tv = (TextView) view.findViewById(R.id.select_all_tv);
        download_remove_tv = (TextView) view.findViewById(R.id.download_remove_tv);
        start_all = (TextView) view.findViewById(R.id.start_all);
        stop_all = (TextView) view.findViewById(R.id.stop_all);

        rl_select_all = (RelativeLayout) view.findViewById(R.id.rl_select_all);
        rl_delete     = (RelativeLayout) view.findViewById(R.id.rl_delete);

        iv_allselected = (ImageView) view.findViewById(R.id.iv_allselected);

        iv_line_bottom = (ImageView) view.findViewById(R.id.iv_line_bottom);

        rl_all    = (RelativeLayout) view.findViewById(R.id.rl_all);

    }


    /**
     * 重新加载foot的进度条的数据
     */
    private void reloadFootPro() {
        // Builds the footer text "cached X, Y left" and scales the progress bar. Total and
        // available sizes come from internal storage. When an external card exists and storage is
        // available, the card's size string replaces them. The cached size is
        // CacheSizeUtils.getCacheSize plus the first queue entry's downloaded bytes converted to
        // MB. For example, 500 plus 104857600 bytes (100) gives 600, which formats as "600.00MB".
        if(StorageUtils.isSdCardMounted()){
            if(hasExtSDCard){
            }

            String anumbs_str = StorageUtils.getTotalSize(mAppContext);
            String as_umbs = StorageUtils.getAvailableSize(mAppContext);
            boolean sdNet = NetworkStateUtils.isStorageAvailable(mAppContext);
            if(hasExtSDCard && sdNet){
                String sdIntenal = StorageUtils.getSizeInfo(StorageUtils.getExtSDCardPath(mAppContext));
                if (!TextUtils.isEmpty(sdIntenal)) {
                    // The card string is split on "-". The part before the dash is taken as
                    // available space and the part after it as the total.
                    as_umbs = sdIntenal.split("-")[0];
                    anumbs_str = sdIntenal.split("-")[1];
                }
            }
            double cacheSize = CacheSizeUtils.getCacheSize(mAppContext);
            String freeOfStr = "";
            if(downloadManager.getDownloadInfoListCount() > 0 && downloadManager.getDownloadInfo(0) != null){
                DownloadInfo downloadInfo = downloadManager.getDownloadInfo(0);
                freeOfStr = formatSizeNum(cacheSize + (downloadInfo.getProgress()/1024/1024));
            }else{
                freeOfStr = formatSizeNum(cacheSize);
            }
            if(freeOfStr.equals("0.0Byte(s)")){
                cache_size_text.setText("已缓存"+"0MB"+",剩下"+as_umbs+"可用");
            }else{
                cache_size_text.setText("已缓存"+freeOfStr+",剩下"+as_umbs+"可用");
            }

            // The bar's max and progress are in hundredths of a unit. When both values are in G, a
            // total of 14.6G and a cache of 0.59GB give max 1460 and progress 59. When the total
            // is in G and the cache in M, max is multiplied by 1024 so the two match: 14.6G gives
            // 1495040, and "600.00MB" gives progress 60000. Other unit combinations leave the bar
            // unchanged.
            if(anumbs_str.contains("G")){
                if(freeOfStr.contains("G")){
                    foot_progress.setMax((int) (Double.parseDouble(anumbs_str.split("G")[0]) * 100));
                    foot_progress.setProgress((int) (Double.parseDouble(freeOfStr.split("G")[0]) * 100));
                }else if(freeOfStr.contains("M")){
                    foot_progress.setMax((int) (Double.parseDouble(anumbs_str.split("G")[0])*100)*1024);
                    foot_progress.setProgress((int) (Double.parseDouble(freeOfStr.split("M")[0])*100));
                }else if(freeOfStr.contains("K")){
                    foot_progress.setMax((int) (Double.parseDouble(anumbs_str.split("G")[0])*100)*1024*1024);
                    foot_progress.setProgress((int) (Double.parseDouble(freeOfStr.split("K")[0])*100));
                }
            }else if(anumbs_str.contains("M")){
                if(freeOfStr.contains("M")){
                    foot_progress.setMax((int) (Double.parseDouble(anumbs_str.split("M")[0])*100));
                    foot_progress.setProgress((int) (Double.parseDouble(freeOfStr.split("M")[0])*100));
                }else if(freeOfStr.contains("K")){
                    foot_progress.setMax((int) (Double.parseDouble(anumbs_str.split("M")[0])*100)*1024);
                    foot_progress.setProgress((int) (Double.parseDouble(freeOfStr.split("K")[0])*100));
                }

            }
        }else{
            // When no card is mounted, only the text is cleared and the bar keeps its previous
            // values.
            cache_size_text.setText("");
        }
    }

    @Override
    public void initOpration() {
        // The adapter reads the manager's list directly, so list positions and row positions are
        // the same.
        downloadListAdapter = new DownloadListAdapter(mAppContext);
        lv_download.setAdapter(downloadListAdapter);
        lv_download.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // num is reset on each tap because the loop below recounts every entry.
                num = 0;
                // The row position indexes the manager's list directly, which matches the
                // adapter's getItem.
                DownloadInfo downloadInfo = downloadManager.getDownloadInfo(position);
                //进入编辑模式
                if (edit_ll.getVisibility() == View.VISIBLE) {

                    // Selection flags are 1 for selected and 0 for unselected.
                    if (downloadInfo.getSelected() == 1) {
                        downloadInfo.setSelected(0);
                    } else {
                        downloadInfo.setSelected(1);
                    }
                    // After this loop num equals selected minus unselected. With 4 entries, all
                    // selected gives 4 and none selected gives -4.
                    List<DownloadInfo> downloadList = downloadManager.getDownloadList();
                    for (DownloadInfo item : downloadList) {
                        if (item.getSelected() == 1) {
                            num++;
                        } else {
                            num--;
                        }
                    }

                    // When every row is selected, isSelected becomes true, so the next tap on
                    // rl_select_all clears everything. The label changes to cancel and all flags
                    // are set to 1.
                    if (num > 0 && (num == downloadListAdapter.getCount())) {
                        isSelected = true;
                        if (isSelected) {

                            select_all_tv.setText("取消");
                            iv_allselected.setImageResource(R.drawable.dquancuan_13x);

                            List<DownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
                            for (DownloadInfo info : downloadInfoList) {
                                info.setSelected(1);
                            }
                        } else {
                            select_all_tv.setText("全选");
                            iv_allselected.setImageResource(R.drawable.dquancuan_23x);

                            List<DownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
                            for (DownloadInfo info : downloadInfoList) {
                                info.setSelected(0);
                            }
                        }
                    }else if(num<0&&(Math.abs(num) == downloadListAdapter.getCount())){
                        isSelected = false;
                        if (num > 0) {

                            select_all_tv.setText("取消");
                            iv_allselected.setImageResource(R.drawable.dquancuan_13x);

                            List<DownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
                            for (DownloadInfo info : downloadInfoList) {
                                info.setSelected(1);
                            }
                        } else {
                            select_all_tv.setText("全选");
                            iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                            List<DownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
                            for (DownloadInfo info : downloadInfoList) {
                                info.setSelected(0);
                            }
                        }
                    } else {
                        // A mixed selection also clears isSelected, so the next select-all tap
                        // selects every row.
                        isSelected = false;
                        select_all_tv.setText("全选");
                        iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                    }
                    downloadListAdapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode, a tap acts on the entry's download state.
                    HttpHandler.State state = downloadInfo.getState();
                    switch (state) {
                        // A queued or running entry is stopped. A database error is only logged.
                        case WAITING:
                        case STARTED:
                        case LOADING:
                            try {
                                downloadManager.stopDownload(downloadInfo);
                            } catch (DbException e) {
                                Log.e("NewDownloadActivity", "initOpration downloadVideo Loading" + e.getMessage(), e);
                            }
                            downloadListAdapter.notifyDataSetChanged();
                            break;
                        // A restart needs a network connection, and Wi-Fi as well unless the
                        // "is_start_234cache" preference is true.
                        case CANCELLED:
                        case FAILURE:
                            if (!NetworkUtils2.isNetworkAvailable(mAppContext)) {
                                ToastUtils.showToast(mAppContext,
                                        getResources().getString(R.string.ssx_no_net),0);
                                break;
                            }
                            /* 是否允许234G网络缓存*/
                            if (!SpUtil.getBoolean(mAppContext,
                                    "is_start_234cache", false)
                                    && !ConnectionUtils.isWifi(mAppContext)) {
                                // This early return skips the final onItemClickExit, so it calls
                                // onItemClickExit itself to keep the trace calls paired.
                                ToastUtils.showToast(mAppContext,
                                        getResources().getString(R.string.connect_break),0);
                                NBSEventTraceEngine.onItemClickExit();
                                return;
                            }
                            try {
                                // A failed entry whose isSwitchNode is 2 has its save path rebuilt
                                // and is resumed directly. Any other failed entry goes through a
                                // node retry that fetches a new URL.
                                if (downloadInfo.getState() == HttpHandler.State.FAILURE) {
                                    Log.e("DownloadManager", " new download activity :" + downloadInfo.isSwitchNode());
                                    if(downloadInfo.isSwitchNode() == 2){
                                        // The video id is parsed as an int. A non-numeric id
                                        // throws, and the outer catch only logs it.
                                        Video.Lecture lecture = VideoListDao.getInstance().getLecture(mAppContext, Integer.parseInt(downloadInfo.getVideoId()));
                                        //视频下载路径
                                        //更新视频的下载路径
                                        if (!StorageUtils.hasExtSDCard(mAppContext)) {
                                            if (NetworkStateUtils.isStorageAvailable(mAppContext)) {
                                                String fileSavePath = CacheSizeUtils.getDownloadDir(mAppContext, lecture) + "/" + lecture.getId() + ".mp4";
                                                downloadInfo.setFileSavePath(fileSavePath);
                                                int row = downLoadVideoDao.updateFileSavePath(lecture.getId(), fileSavePath, false);
                                                Log.e("DownloadManager", " new download activity row :" + row);
                                            }
                                        } else {
                                            String fileSavePath = CacheSizeUtils.getSdCardDownloadDir(mAppContext, lecture, true) + "/" + lecture.getId() + ".mp4";
                                            File file = new File(downloadInfo.getFileSavePath());
                                            if (!downloadInfo.getFileSavePath().equals(fileSavePath) || !file.exists()) {
                                                downloadInfo.setFileSavePath(fileSavePath);
                                                int row = downLoadVideoDao.updateFileSavePath(lecture.getId(), fileSavePath, true);
                                                Log.e("DownloadManager", " new download activity row :" + row);
                                            }
                                        }
                                        // The node flag is cleared and the entry marked WAITING
                                        // before resuming. The handler's existing callback is
                                        // reused when there is one, so the row stays bound to it;
                                        // otherwise a fresh ProgressCallBack is used.
                                        downloadInfo.setSwitchNode(0);
                                        downloadInfo.setState(HttpHandler.State.WAITING);
                                        // The "isShowFeedBack" preference is set false here and on
                                        // the other resume paths. downloadVideoNode sets it true.
                                        SpUtil.putBoolean(mAppContext, "isShowFeedBack", false);
                                        RequestCallBack requestCallBack = new ProgressCallBack();
                                        if (downloadInfo.getHandler() != null) {
                                            requestCallBack = downloadInfo.getHandler().getRequestCallBack();
                                        }
                                        downloadManager.resumeDownload(downloadInfo, requestCallBack);
                                    }else{
                                        // The retry counter rises only on repeated taps for the
                                        // same video id. A different id resets it to 0.
                                        if(videoId.equals(downloadInfo.getVideoId())){
                                            reDownloadTime = reDownloadTime + 1;
                                        }else{
                                            reDownloadTime = 0;
                                        }
                                        videoId = downloadInfo.getVideoId();
                                        Log.e("NewDownloadAcctivity","点击下载视频失败重新连接节点：");
                                        // The item is marked WAITING only when a retry request is
                                        // sent.
                                        if(reDownloadTime<=3){
                                            downloadInfo.setState(HttpHandler.State.WAITING);
                                            downloadVideoNode(downloadInfo);
                                        }
                                    }

                                } else {
                                    // A cancelled entry resumes with isSwitchNode 1, using the
                                    // existing callback when the handler has one.
                                    downloadInfo.setState(HttpHandler.State.WAITING);
                                    downloadInfo.setSwitchNode(1);
                                    SpUtil.putBoolean(mAppContext, "isShowFeedBack", false);
                                    RequestCallBack requestCallBack = new ProgressCallBack();
                                    if (downloadInfo.getHandler() != null) {
                                        requestCallBack = downloadInfo.getHandler().getRequestCallBack();
                                    }
                                    downloadManager.resumeDownload(downloadInfo, requestCallBack);
                                }
                            } catch (Exception e) {
                                Log.e("NewDownloadActivity", "downloadVideo FAILURE " + e.getMessage(), e);
                            }
                            // The speed text of the tapped row is made visible at once, before the
                            // list redraws.
                            TextView tv_download_speed = (TextView) view.findViewById(R.id.tv_download_speed);
                            tv_download_speed.setVisibility(View.VISIBLE);
                            downloadListAdapter.notifyDataSetChanged();
                            break;
                        case SUCCESS:

                            break;
                    }
                }
                NBSEventTraceEngine.onItemClickExit();
            }

        });
        // The footer is computed once here. After that, each row refresh recomputes it.
        reloadFootPro();
    }


    @Override
    public void initListener() {
        // The fragment itself handles these clicks, and onClick dispatches on the view id.
        action_bar_back.setOnClickListener(this);

        start_all.setOnClickListener(this);
        stop_all.setOnClickListener(this);

        rl_select_all.setOnClickListener(this);
        rl_delete.setOnClickListener(this);
    }

    /**
     * 全部停止下载
     */
    public void stop_all(){
        // Stops every entry through the manager. A database error is ignored.
        try {
            downloadManager.stopAllDownload();
        } catch (DbException e) {
        }
    }

    /**
     * 全部下载
     *
     */
    public void start_all(View view){
        // Applies the same network and Wi-Fi checks as a row tap before anything is resumed.
        if (!NetworkUtils2.isNetworkAvailable(mAppContext)) {
            ToastUtils.showToast(mAppContext, getResources().getString(R.string.ssx_no_net),0);
            return;
        }
        /* 是否允许234G网络缓存*/
        if (!SpUtil.getBoolean(mAppContext, "is_start_234cache", false) && !ConnectionUtils.isWifi(mAppContext)) {
            ToastUtils.showToast(mAppContext, getResources().getString(R.string.connect_break),0);
            return;
        }
        // Entries already WAITING or LOADING are left alone. Every other entry is resumed: the
        // first entry in the list is marked STARTED and the rest WAITING, all with isSwitchNode 1.
        // The adapter is notified once per entry inside the loop.
        List<DownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
        for (DownloadInfo info : downloadInfoList) {
            if (info.getState() == HttpHandler.State.WAITING || info.getState() == HttpHandler.State.LOADING) {
            }else{
                RequestCallBack requestCallBack = new ProgressCallBack();
                if (info.getHandler() != null) {
                    requestCallBack =  info.getHandler().getRequestCallBack();
                }
                try {
                    if(info == downloadManager.getDownloadInfoList().get(0)){
                        info.setState(HttpHandler.State.STARTED);
                    }else{
                        info.setState(HttpHandler.State.WAITING);
                    }
                    info.setSwitchNode(1);
                    SpUtil.putBoolean(mAppContext, "isShowFeedBack", false);
                    downloadManager.resumeDownload(info, requestCallBack);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            downloadListAdapter.notifyDataSetChanged();
        }
    }


    private void downloadVideoNode(DownloadInfo downloadInfo) {
        // Each call flips isSwitchNode between 0 and 1 and switches the requested node. With a
        // flag of 0 it asks for the other node (datares 1 requests 2, otherwise 1); otherwise it
        // asks for datares. With datares 1, successive calls request 2, then 1, then 2. It also
        // clears the fallback marker, so retryOtherNode may try the opposite node once more. If no
        // lecture is found, nothing is requested and the entry stays WAITING as the caller set it.
        Video.Lecture lecture = VideoListDao.getInstance().getLecture(mAppContext, Integer.parseInt(downloadInfo.getVideoId()));
        if (lecture != null) {
            SpUtil.putBoolean(mAppContext,"isShowFeedBack",true);
            nodeFallbackTried.remove(downloadInfo.getVideoId());
            if(downloadInfo.isSwitchNode() == 0){
                downloadInfo.setSwitchNode(1);
                getVideoDownloadUrl(downloadInfo,lecture.getCourseId(),lecture.getId(), datares == 1 ? 2 : 1,videoType);
                Log.e("NewDownloadActivity", "downloadVideoNode:" + downloadInfo.getCurrentNode() +" datares:" + datares + " isSwitchNode:" + downloadInfo.isSwitchNode());
            }else{
                downloadInfo.setSwitchNode(0);
                Log.e("NewDownloadActivity", "downloadVideoNode:" + downloadInfo.getCurrentNode() +" datares:" + datares + " isSwitchNode:" + downloadInfo.isSwitchNode());
                getVideoDownloadUrl(downloadInfo,lecture.getCourseId(),lecture.getId(), datares,videoType);
            }
        }
    }
    /**
     * 全选
     */
    public void select_all_tv(){
        // Public select-all toggle that uses the label "取消全选". Unlike the rl_select_all branch in
        // onClick, it does not change the icon.
        isSelected = !isSelected;
        if(isSelected){
            select_all_tv.setText("取消全选");
            List<DownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
            for (DownloadInfo info : downloadInfoList) {
                info.setSelected(1);
            }
        }else{
            select_all_tv.setText("全选");
            List<DownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
            for (DownloadInfo info : downloadInfoList) {
                info.setSelected(0);
            }
        }
        downloadListAdapter.notifyDataSetChanged();
    }

    /**
     * 删除视频
     */
    public void download_remove_tv(){
        // Deletes selected entries without confirmation. Each one is removed from the returned
        // list through the iterator, then from the manager, then from the database by its numeric
        // id, and database errors are ignored. Edit mode then ends whether or not anything was
        // removed, the callback is told true, and the toast reports whether at least one entry was
        // selected.
        List<DownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
        boolean isShow = false;
        Iterator<DownloadInfo> it = downloadInfoList.iterator();
        while(it.hasNext()){
            DownloadInfo info = it.next();
            if(info.getSelected() == 1){
                isShow = true;
                try {
                    it.remove();
                    downloadManager.removeDownload(info);

                    //从数据库删除
                    downLoadVideoDao.deleteByVideoId(Integer.valueOf(info.getVideoId()));
                } catch (DbException e) {
                }
            }
        }
        if(callBack != null){
            callBack.onEditModeChanged(true);
        }
        edit_ll.setVisibility(View.GONE);
        iv_line_bottom.setVisibility(View.GONE);
        downloadListAdapter.notifyDataSetChanged();
        if(isShow){
            ToastUtils.showToast(mAppContext, "删除成功",0);
        }else{
            ToastUtils.showToast(mAppContext, "没有数据可以删除",0);
        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Same toggle as select_all_tv, but it uses the short label "取消" and also swaps the
        // all-selected icon.
        if(v.getId() == R.id.rl_select_all){
            //全选
            isSelected = !isSelected;
            if(isSelected){
                select_all_tv.setText("取消");
                iv_allselected.setImageResource(R.drawable.dquancuan_13x);
                List<DownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
                for (DownloadInfo info : downloadInfoList) {
                    info.setSelected(1);
                }
            }else{
                select_all_tv.setText("全选");
                iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                List<DownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
                for (DownloadInfo info : downloadInfoList) {
                    info.setSelected(0);
                }
            }
            downloadListAdapter.notifyDataSetChanged();
        }else if(v.getId() == R.id.rl_delete){
            //删除
            List<DownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
            boolean isShow = false;
            for (DownloadInfo info : downloadInfoList) {
                if(info.getSelected() == 1){
                    isShow = true;
                }
            }
            if(isShow){
                openDialog();
            }else{
                Toast.makeText(mAppContext, "没有数据可以删除", Toast.LENGTH_SHORT).show();
            }
        }else if(v.getId() == R.id.start_all){
            start_all(v);
        }else if(v.getId() == R.id.stop_all){
            stop_all();
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public void onDestroy() {
        try {
            // The adapter check means initOpration has run. Only then is the manager's list saved;
            // errors are logged.
            if (downloadListAdapter != null && downloadManager != null) {
                downloadManager.saveDownloadInfoList();
            }
        } catch (DbException e) {
            Log.e("NewDownloadActivity", "onDestroy " + e.getMessage(), e);
        }
        super.onDestroy();
    }

    /**
     * The input is in MB. Zero returns "0MB", values above 1024 are shown in GB, and everything
     * else in MB, both with two decimals. For example, 1536 gives "1.50GB", 600 gives "600.00MB",
     * and exactly 1024 stays "1024.00MB".
     */
    private String formatSizeNum(double anumbs) {
        String result = "";
        if (anumbs == 0) {
            result = "0MB";
            return result;
        }
        if (anumbs > 1024) {
            result = new DecimalFormat("0.00").format(anumbs / 1024) + "GB";
        } else {
            result = new DecimalFormat("0.00").format(anumbs) + "MB";
        }
        return result;
    }

    /**
     * 删除确认框
     */
    private PopupWindow popDialog = null;
    /**
     * Shows a full-screen confirmation popup anchored at rl_all. The view with id pop_confirm_tv
     * only dismisses the popup, while the view with id pop_concel_tv runs the delete. Each
     * selected entry is deleted from the database first, then removed through the iterator and
     * from the manager, and database errors are ignored. Edit mode is closed and the callback told
     * false only when the list ends up empty; otherwise edit mode stays open.
     */
    private void openDialog() {
        View contentView = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_cacheactdelete, null);
        TextView pop_concel_tv = (TextView)contentView.findViewById(R.id.pop_confirm_tv);//取消
        TextView pop_confirm_tv = (TextView)contentView.findViewById(R.id.pop_concel_tv);//确定
        popDialog = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popDialog.showAtLocation(rl_all, Gravity.NO_GRAVITY, 0, 0);
        pop_concel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        pop_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popDialog.dismiss();
                List<DownloadInfo> downloadInfoList = downloadManager.getDownloadInfoList();
                Iterator<DownloadInfo> it = downloadInfoList.iterator();
                while(it.hasNext()){
                    DownloadInfo info = it.next();
                    if(info.getSelected() == 1){
                        try {
                            //从数据库删除
                            downLoadVideoDao.deleteByVideoId(Integer.valueOf(info.getVideoId()));

                            it.remove();
                            downloadManager.removeDownload(info);
                        } catch (DbException e) {
                        }
                    }
                }
                downloadListAdapter.notifyDataSetChanged();
                if(downloadManager.getDownloadInfoList().size() == 0){
                    if(callBack != null){
                        callBack.onEditModeChanged(false);
                    }
                    edit_ll.setVisibility(View.GONE);
                }
                Toast.makeText(mAppContext, "删除完毕", Toast.LENGTH_SHORT).show();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }
    /**
     * List adapter backed directly by the manager's DownloadInfo list, with a fixed row layout for
     * every entry.
     */
    private class DownloadListAdapter extends BaseAdapter {

        private final Context context;

        private final LayoutInflater inflater;


        private DownloadListAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {

            // Counting also updates the edit bar: with no manager or an empty list, select-all and
            // delete are made unclickable and the icon is reset. Nothing in this method makes them
            // clickable again.
            if (downloadManager == null) {
                rl_select_all.setClickable(false);
                rl_delete.setClickable(false);
                iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                return 0;
            }else if(downloadManager.getDownloadInfoListCount() == 0){
                rl_select_all.setClickable(false);
                rl_delete.setClickable(false);
                iv_allselected.setImageResource(R.drawable.dquancuan_23x);
            }
            return downloadManager.getDownloadInfoListCount();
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
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row gets a new ViewHolder and is drawn once. A recycled row rebinds its holder
            // to the entry at this position, so the holder always shows the entry it was last
            // given.
            DownloadInfo downloadInfo = downloadManager.getDownloadInfo(i);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_videodown, null);
                viewHolder = new ViewHolder(downloadInfo);
                viewHolder.selectImage = (ImageView) convertView.findViewById(R.id.down_rb_itemSelect);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_download_title);
                viewHolder.stateView = (TextView) convertView.findViewById(R.id.download_state);
                viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.download_pro);
                viewHolder.speedView = (TextView) convertView.findViewById(R.id.tv_download_speed);
                viewHolder.stopLayout = (RelativeLayout) convertView.findViewById(R.id.download_stop_rl);
                viewHolder.percentView = (TextView) convertView.findViewById(R.id.down_tv_pr);
                convertView.setTag(viewHolder);
                viewHolder.refresh();
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                viewHolder.bind(downloadInfo);
            }
            // When the entry has a handler, a DownloadManager.DownloadRequestCallBack gets a new
            // ProgressCallBack as its base callback. The callback's user tag is set to a weak
            // reference to this holder, so progress events redraw whichever row currently shows
            // the entry, and a discarded holder can still be collected.
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null) {
                RequestCallBack<File> callBack = handler.getRequestCallBack();
                if (callBack instanceof DownloadManager.DownloadRequestCallBack) {
                    DownloadManager.DownloadRequestCallBack e = (DownloadManager.DownloadRequestCallBack) callBack;
                    e.setBaseCallBack(new ProgressCallBack());
                }
                callBack.setUserTag(new WeakReference<ViewHolder>(viewHolder));
            }
            return convertView;
        }

    }

    /**
     * Row views plus the entry they currently show. refresh redraws everything from that entry.
     */
    public class ViewHolder {
        private DownloadInfo info;

        public ImageView selectImage;

        public TextView titleView;
        public TextView stateView;
        public TextView speedView;
        public TextView percentView;
        public ProgressBar progressBar;
        public RelativeLayout stopLayout;

        public ViewHolder(DownloadInfo info) {
            this.info = info;
        }

        public void bind(DownloadInfo info) {
            this.info = info;
            refresh();
        }

        public void refresh() {
            // Each row refresh recomputes the footer as well, so every progress event also reruns
            // the storage-size queries.
            reloadFootPro();
            // The selection icon appears only in edit mode, and its drawable follows the entry's
            // selected flag.
            if(edit_ll.getVisibility() == View.VISIBLE){
                if(info.getSelected() == 1){
                    selectImage.setImageResource(R.drawable.kchc_1_3x);
                }else{
                    selectImage.setImageResource(R.drawable.kchc_2_3x);
                }
                selectImage.setVisibility(View.VISIBLE);
            }else{
                selectImage.setVisibility(View.GONE);
            }
            if (info != null) {
                if(!TextUtils.isEmpty(info.getFileName())){
                    titleView.setText(info.getFileName());
                }
            }

            // The raw state name is shown first, and the switch below replaces it with text for
            // the known states.
            stateView.setText(info.getState().toString());
            // With a known length, the percent is progress*100/length. For example, 52428800 of
            // 104857600 bytes gives 50%. The size text shows downloaded MB with two decimals and
            // total MB truncated to an int before formatting, giving "50.00M/100.00M". With no
            // length, the row shows 0% and the paused text.
            if (info.getFileLength() > 0) {
                speedView.setVisibility(View.VISIBLE);

                int curPercent = (int) (info.getProgress() * 100 / info.getFileLength());
                progressBar.setProgress(curPercent);
                percentView.setText(curPercent+"%");
                double progressNum = info.getProgress()/1024.00/1024.00;
                int fileLengNum = (int) (info.getFileLength()/1024.00/1024.00);
                DecimalFormat df = new DecimalFormat("0.00");
                String formatNum = null;
                String fileNum = null;
                formatNum = df.format(progressNum);
                fileNum = df.format(fileLengNum);
                if(formatNum.equals(".00")){
                    formatNum = "0";
                }
                String progressStr = formatNum+"M/"+fileNum+"M";
                speedView.setText(progressStr);
            } else {
                percentView.setText("0%");
                progressBar.setProgress(0);
                showPaused();
            }
            HttpHandler.State state = info.getState();

            switch (state) {
                case WAITING:
                    stateView.setText("等待下载");
                    percentView.setBackgroundResource(R.drawable.zhahc_3x);
                    break;
                case STARTED:
                    stateView.setText("正在下载");
                    speedView.setVisibility(View.VISIBLE);
                    percentView.setBackgroundResource(R.drawable.zhahc_3x);
                    break;
                case LOADING:
                    stateView.setText("正在下载");
                    speedView.setVisibility(View.VISIBLE);
                    percentView.setBackgroundResource(R.drawable.zhahc_3x);
                    break;
                case CANCELLED:
                    showPaused();
                    break;
                case FAILURE:
                    try {
                        percentView.setText("");
                        percentView.setBackgroundResource(R.drawable.zhahc3_3x);
                        stateView.setText("下载失败点击重试");
                        titleView.setText(info.getFileName());
                    } catch (Exception e) {
                    }
                    break;
                case SUCCESS:
                    stateView.setText("下载成功");
                    info.setState(HttpHandler.State.SUCCESS);
                    downloadListAdapter.notifyDataSetChanged();

                    break;
                default:
                    showPaused();
                    break;
            }
            // The colour is chosen by the displayed text: only "已经暂停", which showPaused writes,
            // gets the stop colour and the gray_1 bar.
            String tvState = stateView.getText().toString().trim();
            if(tvState.equals("已经暂停")){
                stateView.setTextColor(getResources().getColor(R.color.video_downloading_stop_tv_color));
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.video_pro_gray_1));
            }else{
                stateView.setTextColor(getResources().getColor(R.color.explain_text));
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.video_pro_gray));
            }
        }

        /**
         * Writes the same "downloaded M/total M" text as refresh, switches to the pause icon and
         * marks the row "已经暂停". Both refresh and the CANCELLED and default cases use it.
         */
        private void showPaused() {
            double progressNum = info.getProgress()/1024.00/1024.00;
            percentView.setBackgroundResource(R.drawable.video_down_pause);
            DecimalFormat df = new DecimalFormat("0.00");
            String formatNum = df.format(progressNum);
            int fileLengNum = (int) (info.getFileLength()/1024.00/1024.00);
            DecimalFormat df1 = new DecimalFormat("0.00");
            String fileNum = df1.format(fileLengNum);
            if(formatNum.equals(".00")){
                formatNum = "0";
            }
            String progressStr = formatNum+"M/"+fileNum+"M";
            speedView.setText(progressStr);
            stateView.setText("已经暂停");
            titleView.setText(info.getFileName());
        }
    }

    /**
     * Callback attached to a download handler. Every event only redraws the ViewHolder stored as
     * its user tag, so rows update during start, loading, success, failure and cancel.
     */
    private class ProgressCallBack extends RequestCallBack<File> {

        private void refreshHolder() {
            // Nothing happens before getView sets the tag, or after the weakly held holder has
            // been collected.
            if (userTag != null) {
                WeakReference<ViewHolder> weakReference = (WeakReference<ViewHolder>) this.userTag;
                ViewHolder holder = weakReference.get();
                if (holder != null) {
                    holder.refresh();
                }
            }
        }

        @Override
        public void onStart() {
            refreshHolder();
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            refreshHolder();
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            refreshHolder();
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            refreshHolder();
        }

        @Override
        public void onCancelled() {
            refreshHolder();
        }
    }
    private void downloadVideo(final String videoPath,final DownloadInfo downloadInfo,int res){
        // When the URL comes from a node other than the entry's current one, any partial file at
        // the save path is deleted, so the download does not continue from bytes fetched through
        // the other node's URL.
        if(downloadInfo.getCurrentNode() != res ){
            File f = new File(downloadInfo.getFileSavePath());
            long currentLe = 0;
            if (f.isFile() && f.exists()) {
                currentLe = f.length();
            }
            if(currentLe > 0){
                FileUtils.deleteFile(downloadInfo.getFileSavePath());
            }
        }
        downloadInfo.setDownloadUrl(videoPath);
        downloadInfo.setCurrentNode(res);
        //统计下载的节点信息
        Map<String, String> param = new HashMap<String, String>();
        param.put("videoId", String.valueOf(downloadInfo.getVideoId()));
        param.put("skuId", String.valueOf(downloadInfo.getSkuId()));
        String vS = downloadInfo.getCurrentNode() == 1 ? "cc" : "letv";
        param.put("res", vS);
        MobclickAgent.onEvent(mAppContext, "video_down_node", param);
        try {
            // Always resumes with a new ProgressCallBack. Any exception is only logged, and the
            // row is redrawn either way.
            downloadManager.resumeDownload(downloadInfo,new ProgressCallBack());
        }catch (Exception e) {
            Log.e("NewDownloadActivity"," getLeDownloadUrl:" + e.toString());
        }
        downloadListAdapter.notifyDataSetChanged();

    }


    /**
     * @param courseId 课程id
     * @param id 课件id
     * @param versionTypeId 节点(1:CC 2:乐视)
     */
    private void getVideoDownloadUrl(final DownloadInfo info, final int courseId, final int id, final int versionTypeId, final int type){
        // The request runs on the io scheduler, is bound to the fragment lifecycle and delivers
        // its result on the main thread. The subscription is registered under the key
        // "newdownloadVideoUrl".
        Observable<BaseModle<List<VideoUrlBean>>> questionApi = VideoApi.getApiService(mAppContext).getVideoUrl(courseId,id,versionTypeId,type);
        Observer<BaseModle<List<VideoUrlBean>>> decriptionSubscribe = new Observer<BaseModle<List<VideoUrlBean>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                RxSubscriptionManager.getInstance().add("newdownloadVideoUrl",d);
            }

            @Override
            public void onNext(BaseModle<List<VideoUrlBean>> baseModle) {
                handleResult(baseModle);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("newvideopath", e.toString());
                // On a network or parse error the request is retried once against the other
                // node (1 becomes 2, 2 becomes 1), with the same course, lecture and type.
                retryOtherNode(info,courseId,id,versionTypeId,type);

            }

            @Override
            public void onComplete() {

            }

            public void handleResult(BaseModle<List<VideoUrlBean>> videoUrlBeanBaseModle) {
                // On state 0 with a non-empty list, the URLs are sorted by ascending definition.
                // The second entry is used when it has a non-empty URL, otherwise the first. For
                // example, definitions [3,1,2] sort to [1,2,3] and the URL for definition 2 is
                // used. An empty list or state -1 falls back to the other node. Any other state
                // does nothing, leaving the entry WAITING.
                switch (videoUrlBeanBaseModle.getState()) {
                    case 0://获取成功
                        if(videoUrlBeanBaseModle.getResInfo() != null && videoUrlBeanBaseModle.getResInfo().size() >0){
                            Comparator comp = new Comparator() {
                                @Override
                                public int compare(Object b, Object a) {
                                    VideoUrlBean opentelBean = (VideoUrlBean) b;
                                    VideoUrlBean service = (VideoUrlBean) a;
                                    return opentelBean.getVideoDefinition() < service.getVideoDefinition() ? -1 :
                                            (opentelBean.getVideoDefinition() == service.getVideoDefinition() ? 0 : 1);
                                }
                            };
                            Collections.sort(videoUrlBeanBaseModle.getResInfo(), comp);
                            String sdPath;
                            if(videoUrlBeanBaseModle.getResInfo().size() > 1 && !TextUtils.isEmpty(videoUrlBeanBaseModle.getResInfo().get(1).getVideoUrl())){
                                sdPath = videoUrlBeanBaseModle.getResInfo().get(1).getVideoUrl();
                            }else{
                                sdPath = videoUrlBeanBaseModle.getResInfo().get(0).getVideoUrl();
                            }
                            downloadVideo(sdPath, info, versionTypeId);

                        }else{
                            retryOtherNode(info,courseId,id,versionTypeId,type);
                        }
                        break;
                    case -1:
                        retryOtherNode(info,courseId,id,versionTypeId,type);
                        break;
                }
            }
        };
        questionApi.subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(this.<BaseModle<List<VideoUrlBean>>>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(decriptionSubscribe);

    }

    private void retryOtherNode(DownloadInfo info, int courseId, int id, int versionTypeId, int type) {
        // Set.add is true only the first time for a video since downloadVideoNode last cleared it,
        // so the other node is requested exactly once: 1 becomes 2 and anything else becomes 1. A
        // second failure marks the entry FAILURE and redraws, so the row shows the tap-to-retry
        // text. For example, node 2 fails, node 1 is requested, and if node 1 also fails the entry
        // is marked FAILURE.
        if (nodeFallbackTried.add(info.getVideoId())) {
            getVideoDownloadUrl(info, courseId, id, versionTypeId != 1 ? 1 : 2, type);
        } else {
            info.setState(HttpHandler.State.FAILURE);
            downloadListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置编辑模式监听
     */
    public void setCallBack(NewHasCacheFragment.EditModeListener callBack){
        // Used only after deletes, to report whether edit mode should stay open.
        this.callBack = callBack;
    }

    /**
     * 设置全选按钮
     */
    public void setSelectAllTxt(String txt){
        // The null checks in these setters allow them to be called before initView has bound the
        // views.
        if(select_all_tv != null){
            select_all_tv.setText(txt);
        }
    }

    /**
     * 是否显示编辑视图
     */
    public void setEditViewVisible(int value){
        if(edit_ll != null){
            edit_ll.setVisibility(value);
        }
    }

    /**
     * 是否显示下划线
     */
    public void setLineTopVisible(int value){
        if(iv_line_bottom != null){
            iv_line_bottom.setVisibility(value);
        }
    }
    /**
     * 更新下载列表的视图
     */
    public void updateDownloadList(){
        // Skipped until initOpration has created the adapter.
        if(downloadListAdapter != null){
            downloadListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 返回编辑框是否显示
     */
    public boolean isEditllShow(){
        // Reports false before the views are bound, as well as when the edit bar is hidden.
        return edit_ll != null && edit_ll.getVisibility() == View.VISIBLE;
    }
}
