/*
 * Lists the videos already downloaded for one course or subject code, lets the user play them,
 * select and delete them, start new downloads, and see how much storage the cache uses. The fields
 * set in setContentLayout and initResources (ids, DAOs, uvi, downloadManager) are read by
 * initOpration and everything after it. Downloaded rows from DownLoadVideoDao are merged with
 * lecture data from VideoListDao in addDownloadData into the shared list of CacheItem, which
 * CacheAdapter renders. Swipe deletes, batch deletes and finished downloads all rebuild that list
 * before notifying the adapter. The first visit for a course may fetch the course over the network
 * and run restoreVideoData once, guarded by restored flags kept in DownLoadCourseDao.
 */
package com.evdanix.video.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.api.VideoApi;
import com.evdanix.video.base.BaseActivity;
import com.evdanix.video.bean.BaseModle;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.video.callback.DownloadCallback;
import com.evdanix.video.config.AppConfig;
import com.evdanix.video.db.CourseDao;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.LectureNotesDao;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.UserVideoInfoDao2;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.download.DownloadInfo;
import com.evdanix.video.download.DownloadManager;
import com.evdanix.video.download.DownloadService;
import com.evdanix.video.utils.AppTypeHelper2;
import com.evdanix.video.utils.CacheSizeUtils;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.NetworkStateUtils;
import com.evdanix.video.utils.NetworkUtils;
import com.evdanix.video.utils.SpUtil;
import com.evdanix.video.utils.StorageUtils;
import com.evdanix.video.utils.ToastUtils;
import com.evdanix.video.videoplay.ScreenUtils;
import com.evdanix.video.view.DownloadPopWindow;
import com.evdanix.video.view.ForceSharePopWindow;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义新版缓存 已缓存
 */
@NBSInstrumented
public class NewHasCacheActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Right-hand title bar image; initOpration makes it invisible so only the text button shows
     * there.
     */
    private ImageView iv_bar_right;
    /**
     * 标题
     */
    private TextView bar_title;
    /**
     * 返回添加视频文字
     */
    private TextView back_title;
    private RelativeLayout rl_all;
    /**
     * 返回键
     */
    private LinearLayout action_bar_back;

    /**
     * 编辑
     */
    private TextView tv_bar_right;
    /**
     * Footer text with the cached size and the remaining space, written by reloadFootPro.
     */
    private TextView cache_size_text;
    /**
     * Shown and hidden together with edit_ll when edit mode is switched on and off.
     */
    private RelativeLayout linetop;
    /**
     * Rows come from CacheAdapter; a left swipe reveals the single delete item built in initView.
     */
    private SwipeMenuListView lv_newcache;
    /**
     * Footer bar whose max and progress reloadFootPro scales from the total-space and used-space
     * strings.
     */
    private ProgressBar foot_progress;
    /**
     * Tap target that opens the download pop window, but only with a network connection and when
     * AppTypeHelper2 allows downloading.
     */
    private RelativeLayout rl_addnewvideo;
    /**
     * Its visibility acts as the edit-mode flag: VISIBLE means row taps toggle selection and the
     * adapter shows checkbox icons, GONE means row taps start playback.
     */
    private LinearLayout edit_ll;
    private TextView select_all;
    /**
     * Tracks whether select_all currently reads 取消; a finished download resets it to false because
     * the row set changes.
     */
    private boolean is_select_all = false;
    /**
     * Downloaded rows for the current course, replaced on every addDownloadData call; locateVideo
     * indexes into it, so its indexes count video rows only, never title rows.
     */
    private List<DownLoadVideo> downLoadVideoListlist;
    public DownLoadVideoDao downLoadVideoDao;
    public VideoListDao videoListDao;

    /**
     * 适配器
     */
    private CacheAdapter hasCacheAdapter;
    /**
     * 全局上下文
     */
    private Context mAppContext;
    /**
     * UserVideoInfo实例
     */
    private UserVideoInfo uvi;

    /**
     * Read from the intent with a default of -1; diccodeId above 0 selects subject-code queries
     * throughout, otherwise courseId is used.
     */
    public int courseId;
    public int diccodeId;
    public int sku;
    public int chapterId = 0;
    public String chapterRank = null;
    /**
     * Comes from the "isShowline" extra, default true; false hides v_line in initView.
     */
    private boolean isShowtitlebarLine = true;
    /**
     * Delete confirmation popup, created anew on each openDialog call.
     */
    private PopupWindow popDialog;
    /**
     * 是否有外置sdcard
     */
    public boolean hasExtSDCard = false;
    /**
     * 下载管理类
     */
    private DownloadManager downloadManager;
    /**
     * Created only once the list is ready (getLocalData or handleResult); until then it is null
     * and showDownloadPopWindow and the onResume checks do nothing.
     */
    private DownloadPopWindow download_PopWindow;
    /**
     * Holds the per-course and per-subject-code restored flags and the stored cover path.
     */
    private DownLoadCourseDao downLoadCourseDao;
    /**
     * Filled from the course title in initResources; stays empty when no course is found.
     */
    public String diccodeName = "";
    /**
     * Set from the course image in the network response.
     */
    public String coursepicurl = "";
    /**
     * Rows the adapter shows: type 0 is a video, type 1 a chapter title; addDownloadData clears
     * and rebuilds it.
     */
    private List<CacheItem> list;
    private TextView delete;
    private View v_line;
    /**
     * While this window is showing, onBackPressed ignores the back key.
     */
    private ForceSharePopWindow mPopForceShare;

    // 分享弹框回传的消息，2184 表示微信不可用
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the code 2184 is acted on; every other message is ignored.
            switch (msg.what) {
                case 2184:
                    ToastUtils.showToast(getApplicationContext(), "目前您的微信版本过低或未安装微信，需要安装微信才能使用", Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Static, so shared by all instances; holds milliseconds computed in initResources and is 0
     * when the config value is missing or empty.
     */
    public static long Share_Interval = 0L;

    /**
     * Storage detection and the download manager are captured here so itemsOnClick, reloadFootPro
     * and onResume can use them later.
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_newhascache);
        hasExtSDCard = StorageUtils.hasExternalSdCard(this);
        downloadManager = DownloadService.getDownloadManager(this);
        if (getIntent () != null) {
            isShowtitlebarLine = getIntent ().getBooleanExtra ("isShowline", true);
        }
    }


    /**
     * 0 or 1 flag from online config, passed on to continueDownload in onResume.
     */
    private int datares = 0;

    @Override
    public void initResources() {
        //去得到分享时间间隔
        String value = OnlineConfigManager.getInstance().getConfigParams(this, "Share_Interval");
        // The config value counts hours in environment 1 and minutes otherwise: "2" gives
        // 2*60*60*1000 = 7,200,000 ms or 2*60*1000 = 120,000 ms; a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        if (value != null && !"".equals(value)) {
            if (AppConfig.environment == 1) {
                Share_Interval = Long.parseLong(value) * 60 * 60 * 1000;
            } else {
                Share_Interval = Long.parseLong(value) * 60 * 1000;
            }
        } else {
            Share_Interval = 0;
        }
        String data_resvalue = OnlineConfigManager.getInstance().getConfigParams(this, "datares");
        // Any non-empty value other than "0" switches datares on, so "0" gives 0 while "1" or
        // "abc" gives 1.
        if (data_resvalue.isEmpty()) {
            datares = 0;
        } else {
            if (data_resvalue.equals("0")) {
                datares = 0;
            } else {
                datares = 1;
            }
        }
        downLoadCourseDao = new DownLoadCourseDao(this);
        diccodeId = getIntent().getIntExtra("diccodeId", -1);
        courseId = getIntent().getIntExtra("courseId", -1);
        mAppContext = getApplicationContext();
        // Falls back to a fresh UserVideoInfo so uvi is non-null for isShowChapterName in
        // addDownloadData and for the playback path.
        uvi = UserVideoInfoDao2.getInstance().getUserVideoInfo(this);
        if (uvi == null) {
            uvi = new UserVideoInfo();
        }
        // Must run before findCourse below, because initDB is what assigns videoListDao.
        initDB();
        Video.Course course = videoListDao.findCourse(this, diccodeId, courseId);
        if (course != null) {
            diccodeName = course.getTitle();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the static download listener so a finished download does not rebuild the list of
        // a paused screen; onResume installs a new one.
        DownloadManager.setDownloadListener(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the forced share window shows, back does nothing, so the window has to be closed
        // through its own controls.
        if (mPopForceShare != null && mPopForceShare.isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initView() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        back_title = (TextView) findViewById(R.id.back_title);
        tv_bar_right = (TextView) findViewById(R.id.tv_bar_right);
        iv_bar_right = (ImageView) findViewById(R.id.iv_bar_right);
        action_bar_back = (LinearLayout) findViewById(R.id.action_bar_back);
        edit_ll = (LinearLayout) findViewById(R.id.edit_ll);
        select_all = (TextView) findViewById(R.id.select_all);
        delete = (TextView) findViewById(R.id.delete);
        linetop = (RelativeLayout) findViewById(R.id.linetop);
        lv_newcache = (SwipeMenuListView) findViewById(R.id.lv_newcache);
        cache_size_text = (TextView) findViewById(R.id.cache_size_text);
        foot_progress = (ProgressBar) findViewById(R.id.foot_progress);
        rl_addnewvideo = (RelativeLayout) findViewById(R.id.rl_addnewvideo);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        v_line = findViewById(R.id.v_line);
        // The divider under the title bar is hidden when the caller passed isShowline false.
        if (!isShowtitlebarLine) {
            v_line.setVisibility(View.GONE);
        }
        // Builds one red delete item, 70 dp wide with a white 15-size title, for each row; it is
        // index 0, which the menu click listener checks.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem
                        .setBackground(new ColorDrawable(Color.rgb(255,
                                58, 58)));
                // set item width
                deleteItem.setWidth(NetworkUtils.dip2px(mAppContext, 70.0F));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(15);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };
        // Menus open only on a left swipe.
        lv_newcache.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        // set creator
        lv_newcache.setMenuCreator(creator);

    }

    @Override
    public void initOpration() {
        bar_title.setText(getString(R.string.newhascachetitile));
        tv_bar_right.setText(getString(R.string.newhascacherightbar));
        iv_bar_right.setVisibility(View.INVISIBLE);
        back_title.setText("   ");
        tv_bar_right.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        // If this subject code or course was already restored, data is read from the local
        // database only; otherwise the network fetch runs restoreVideoData first, and both its
        // error path and the offline path fall back to getLocalData.
        if (diccodeId > 0) {
            if (downLoadCourseDao.isDiccodeRestored(diccodeId)) {
                getLocalData();
            } else {
                getCourseForNet();
            }
        } else {
            if (downLoadCourseDao.isCourseRestored(courseId)) {
                getLocalData();
            } else {
                getCourseForNet();
            }
        }
        lv_newcache.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only video rows can be deleted this way; swiping a chapter title row does
                // nothing.
                if (list.get(position).getType() == 0) {
                    if (index == 0) {
                        Log.e(NewHasCacheActivity.class.getSimpleName(), "onMenuitemClick position : " +
                                position + " index:" + index + " duiaId:" + list.get(position).getVideo().getDuiaId()
                                + "path：" + downLoadVideoDao.getFilePath(list.get(position).getVideo().getDuiaId()));
                        deleteFileAndDBbyId(list.get(position).getVideo().getDuiaId(), diccodeId);
                        // The list is rebuilt before notifying so the removed row disappears and
                        // chapter titles regroup around it.
                        addDownloadData();
                        hasCacheAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
        lv_newcache.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // In edit mode, tapping a video row toggles its selection; title rows are ignored.
                if (edit_ll.getVisibility() == View.VISIBLE && list.get(position).getType() == 0) {
                    boolean isselect = list.get(position).isSelected();
                    if (isselect) {
                        list.get(position).setSelected(false);
                    } else {
                        list.get(position).setSelected(true);
                    }
                    // select_count is a net tally, +1 per selected video and -1 per unselected
                    // one, so it reaches +N only when all N videos are selected and -N only when
                    // none are; with 3 videos and 2 selected it is 2-1 = 1, neither extreme, so
                    // the label goes back to 全选.
                    int select_count = 0;
                    for (CacheItem item : list) {
                        //标题不算
                        if (item.getType() == 0) {
                            if (item.isSelected()) {
                                select_count++;
                            } else {
                                select_count--;
                            }
                        }
                    }
                    // At either extreme every item, title rows included, is set to the same state
                    // and the label matches; anything in between leaves individual selections
                    // untouched.
                    if (select_count > 0 && select_count == downLoadVideoListlist.size() || select_count < 0 && Math.abs(select_count) == downLoadVideoListlist.size()) {
                        if (select_count > 0) {
                            select_all.setText("取消");
                            is_select_all = true;
                            for (CacheItem item : list) {
                                item.setSelected(true);
                            }
                        } else {
                            select_all.setText("全选");
                            is_select_all = false;
                            for (CacheItem item : list) {
                                item.setSelected(false);
                            }
                        }
                    } else {
                        select_all.setText("全选");
                        is_select_all = false;
                    }

                    hasCacheAdapter.notifyDataSetChanged();


                } else if (edit_ll.getVisibility() == View.GONE && list.get(position).getType() == 0) {
                    Log.e("NewVideoPager", "跳转播放  Lsuu：" + list.get(position).getVideo().getUu() + " lsvu:" + list.get(position).getVideo().getVu() + " uvi.sku:" + uvi.getSkuId());
                    // The current course, subject code and sku are saved to the user info before
                    // launching the player.
                    uvi.setCourseId(courseId);
                    uvi.setDicCodeId(diccodeId);
                    uvi.setSkuId(getIntent().getIntExtra("skuId", 0));
                    UserVideoInfoDao.getInstance().saveUserVideoInfo(uvi, NewHasCacheActivity.this);
                    Intent intent = new Intent(mAppContext,
                            VideoPlayActivity.class);
                    intent.putExtra("cacheVideoPlayPath", list.get(position).getVideo()
                            .getFilePath());
                    intent.putExtra("lsuu", list.get(position).getVideo().getUu());
                    intent.putExtra("lsvu", list.get(position).getVideo().getVu());
                    intent.putExtra("id", list.get(position).getVideo().getDuiaId());
                    intent.putExtra("chapterId", list.get(position).getVideo().getChapterId());
                    // A chapter label is passed only when chapter names are shown, built like the
                    // title rows from the chapter number and name.
                    if (uvi.isShowChapterName()) {
                        intent.putExtra("chapterRank", "第" + list.get(position).getVideo().getMyChapterId() + "章:"
                                + list.get(position).getVideo().getChapterName());
                    }
                    intent.putExtra("videoName", list.get(position).getVideo().getTitle());
                    intent.putExtra("diccodeName", list.get(position).getVideo().getDiccodeName());
                    // The progress index is the position in downLoadVideoListlist, not in list, so
                    // title rows do not shift it; an unknown id yields 0.
                    int lastposition = locateVideo(list.get(position).getVideo().getDuiaId());
                    intent.putExtra("play_progress", lastposition);
                    intent.putExtra("fromapp", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

    }


    private void getLocalData() {
        // The list is filled before the adapter is set so the first getCount already sees the rows
        // and enables the edit buttons.
        addDownloadData();
        download_PopWindow = new DownloadPopWindow(this, itemsOnClick, "NewHasCache", rl_all, sku, courseId, diccodeId);
        hasCacheAdapter = new CacheAdapter(mAppContext);
        lv_newcache.setAdapter(hasCacheAdapter);
    }

    /**
     * Linear search for the first row with this duiaId; returns 0 when absent, which cannot be
     * told apart from a match at the first row.
     */
    private int locateVideo(int id) {
        int index = 0;
        for (int i = 0; i < downLoadVideoListlist.size(); i++) {
            if (downLoadVideoListlist.get(i).getDuiaId() == id) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void initListener() {
        // All five views share onClick below, which dispatches on the view id.
        action_bar_back.setOnClickListener(this);
        tv_bar_right.setOnClickListener(this);
        rl_addnewvideo.setOnClickListener(this);
        select_all.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every path leaves through onClickEventExit so the trace enter and exit calls stay
        // paired, including the early return below.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.action_bar_back) {
            finish();
        } else if (v.getId() == R.id.tv_bar_right) {
            // Toggles edit mode; leaving it keeps each item's selection and resets the label to
            // match is_select_all.
            if (edit_ll.getVisibility() == View.VISIBLE) {
                edit_ll.setVisibility(View.GONE);
                linetop.setVisibility(View.GONE);
                if (!is_select_all) {
                    select_all.setText("全选");
                } else {
                    select_all.setText("取消");
                }
                tv_bar_right.setText("编辑");

            } else {
                edit_ll.setVisibility(View.VISIBLE);
                linetop.setVisibility(View.VISIBLE);
                tv_bar_right.setText("完成");
            }

        } else if (v.getId() == R.id.select_all) {
            // Select-all also marks title rows, but only video rows count when deleting.
            if (!is_select_all) {
                select_all.setText("取消");
                is_select_all = true;
                for (CacheItem item : list) {
                    item.setSelected(true);
                }
            } else {
                select_all.setText("全选");
                is_select_all = false;
                for (CacheItem item : list) {
                    item.setSelected(false);
                }
            }

            // The adapter is null until data has loaded, so the list is only refreshed once it
            // exists.
            if (lv_newcache.getAdapter() != null) {
                hasCacheAdapter.notifyDataSetChanged();
            }

        } else if (v.getId() == R.id.delete) {
            if (lv_newcache.getAdapter() != null) {
                boolean isdelete = false;
                for (CacheItem item : list) {
                    // At least one selected video row is needed before the confirmation dialog
                    // opens; selected title rows alone do not count.
                    if (item.isSelected() && item.getType() == 0) {
                        isdelete = true;
                        break;
                    }
                }

                if (isdelete) {
                    openDialog();
                } else {
                    ToastUtils.showToast(NewHasCacheActivity.this, "没有数据可以删除", Toast.LENGTH_SHORT);
                }
            }
            // 下载视频
        } else if (v.getId() == R.id.rl_addnewvideo) {
            if (!NetworkUtils.isNetworkConnected(NewHasCacheActivity.this)) {
                ToastUtils.showToast(NewHasCacheActivity.this,
                        getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (AppTypeHelper2.getInstance().canDownload(NewHasCacheActivity.this, diccodeId, courseId)) {
                showDownloadPopWindow();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 展示强制分享弹框
     */
    private void showForceShareWindow() {
        // Created lazily and reused; refreshView runs before each showing.
        if (mPopForceShare == null) {
            mPopForceShare = new ForceSharePopWindow(this, handler);
        }
        mPopForceShare.refreshView();
        mPopForceShare.showAtLocation(findViewById(R.id.rl_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initDB() {
        downLoadVideoDao = new DownLoadVideoDao(this);
        videoListDao = VideoListDao.getInstance();
    }

    /**
     * Removes the video file and its database row, then the lecture note file and record for the
     * same id; a note whose save path is empty is left in place.
     */
    private void deleteFileAndDBbyId(int duiaId, int diccodeId) {

        // The path is read before the row is deleted, while the record still exists.
        String filePath = downLoadVideoDao.getFilePath(duiaId);
        // 删除文件夹
        FileUtils.deleteFile(filePath);
        downLoadVideoDao.deleteByDiccodeId(duiaId, diccodeId);
        //删除对应id的笔记
        LectureNotes notes = LectureNotesDao.getInstance().findByVideoId(mAppContext, duiaId);
        if (notes != null) {
            String notePath = notes.getSavePath();
            if (!TextUtils.isEmpty(notePath)) {
                Log.e("NewHasCacheActivity", "deleteFileAndDBbyId  filePath：" + notePath);
                FileUtils.deleteFile(notePath);
                // 删除视频讲义数据
                LectureNotesDao.getInstance().delete(mAppContext, notes);
            }
        }
    }

    /**
     * 展示下载弹框
     */
    private void showDownloadPopWindow() {
        // Acts as a toggle: dismisses the window if it is showing, otherwise shows it anchored to
        // rl_all at the bottom center.
        if (download_PopWindow != null) {
            if (download_PopWindow.isShowing()) {
                download_PopWindow.dismiss();
            } else {
                // Apps targeting SDK 21 pass rl_all's on-screen coordinates as offsets; all others
                // use 0,0.
                if (mAppContext.getApplicationInfo().targetSdkVersion == 21) {
                    int offsetX[] = new int[2];
                    rl_all.getLocationOnScreen(offsetX);
                    download_PopWindow.showAtLocation(
                            findViewById(R.id.rl_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            offsetX[0], offsetX[1]);
                } else {
                    download_PopWindow.showAtLocation(
                            findViewById(R.id.rl_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
            // The window's selected ids are cleared on every toggle, whether it opened or closed.
            if (download_PopWindow.selectedIds != null) {
                download_PopWindow.selectedIds.clear();
            }
        }
    }

    /**
     * Handed to each DownloadPopWindow; the close button toggles the window, and path selection is
     * offered only when an external SD card was detected.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (v.getId() == R.id.pop_close_fl) {// 切换下载管理页面
                showDownloadPopWindow();
            } else if (v.getId() == R.id.pop_down_choosepath_tv) {// 选择路径
                if (hasExtSDCard) {
                    showChooseDialog();
                } else {
                    ToastUtils.showToast(NewHasCacheActivity.this, "您的手机缺少外置SD卡,无法选择!", Toast.LENGTH_SHORT);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Renders list with two view types taken straight from CacheItem.type: 0 for a video row, 1
     * for a chapter title.
     */
    private class CacheAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        private final Context context;

        public CacheAdapter(Context context) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Besides counting, this enables or disables the select-all and delete buttons on each
            // call, so they follow the list becoming empty.
            if (list.size() == 0) {
                select_all.setClickable(false);
                delete.setClickable(false);
            } else {
                select_all.setClickable(true);
                delete.setClickable(true);
            }
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // The type values 0 and 1 double as view-type ids, which must stay below
            // getViewTypeCount's 2.
            return list.get(position).getType();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderVideo holdVideo = null;
            ViewHolderTitle holdTitle = null;
            // New views are inflated per type and their holder is stored in the tag; a recycled
            // view is always of the same type, so its tag casts to the right holder.
            if (convertView == null) {
                switch (getItemViewType(position)) {
                    case 0:
                        holdVideo = new ViewHolderVideo();
                        convertView = inflater.inflate(R.layout.item_newhascachevideo, null);
                        holdVideo.iv_icon = (ImageView) convertView.findViewById(R.id.iv_newhascacheitem_video);
                        holdVideo.tv_title = (TextView) convertView.findViewById(R.id.tv_newhascacheitem_video);
                        holdVideo.tv_videolist_lengthtime = (TextView) convertView.findViewById(R.id.tv_videolist_timelength);
                        holdVideo.tv_videolist_personnum = (TextView) convertView.findViewById(R.id.tv_videolist_pernum);

                        holdVideo.iv_videolist_point = (ImageView) convertView.findViewById(R.id.iv_videolist_point);
                        convertView.setTag(holdVideo);
                        break;
                    case 1:
                        holdTitle = new ViewHolderTitle();
                        convertView = inflater.inflate(R.layout.item_newhascache_title, null);
                        holdTitle.tv_title = (TextView) convertView.findViewById(R.id.tv_newhascacheitem_title);
                        convertView.setTag(holdTitle);
                        break;
                }
            } else {
                switch (getItemViewType(position)) {
                    case 0:
                        holdVideo = (ViewHolderVideo) convertView.getTag();
                        break;
                    case 1:
                        holdTitle = (ViewHolderTitle) convertView.getTag();
                        break;
                }
            }
            switch (getItemViewType(position)) {
                case 0:
                    holdVideo.tv_title.setText(list.get(position).getVideo().getTitle());
                    // Length text that is empty or the word "null" shows nothing; text with ':' or
                    // '.' is shown as is; anything else is treated as seconds, so "95" becomes
                    // 95000 ms for formatDuration, and non-numeric text would make parseLong
                    // throw.
                    if (!TextUtils.isEmpty(list.get(position).getVideo().getVideoLength())
                            && !list.get(position).getVideo().getVideoLength().equals("null")) {
                        if (list.get(position).getVideo().getVideoLength().contains(":") || list.get(position).getVideo().getVideoLength().contains(".")) {
                            holdVideo.tv_videolist_lengthtime.setText(list.get(position).getVideo().getVideoLength() + "时长");
                        } else {
                            holdVideo.tv_videolist_lengthtime.setText(ScreenUtils.formatDuration(Long.parseLong(list.get(position).getVideo().getVideoLength()) * 1000L) + "时长");
                        }
                    } else {
                        holdVideo.tv_videolist_lengthtime.setText("");
                    }

                    // A zero study count hides both the count and the dot before it.
                    if (list.get(position).getVideo().studyNum == 0) {
                        holdVideo.tv_videolist_personnum.setVisibility(View.GONE);
                        holdVideo.iv_videolist_point.setVisibility(View.GONE);
                    } else {
                        holdVideo.tv_videolist_personnum.setVisibility(View.VISIBLE);
                        holdVideo.iv_videolist_point.setVisibility(View.VISIBLE);
                        holdVideo.tv_videolist_personnum.setText(list.get(position).getVideo().studyNum + "人学习");
                    }
                    // The checkbox icon appears only in edit mode, kchc_1 for selected and kchc_2
                    // for unselected.
                    if (edit_ll.getVisibility() == View.VISIBLE) {
                        if (list.get(position).isSelected()) {
                            holdVideo.iv_icon.setImageResource(R.drawable.kchc_1_3x);
                        } else {
                            holdVideo.iv_icon.setImageResource(R.drawable.kchc_2_3x);
                        }
                        holdVideo.iv_icon.setVisibility(View.VISIBLE);
                    } else {
                        holdVideo.iv_icon.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // A title row reads the chapter number and name from the first video of its
                    // chapter, which addDownloadData stores in it.
                    holdTitle.tv_title.setText(
                            "第" + list.get(position).getVideo().getMyChapterId() + "章" + ":" + list.get(position).getVideo().getChapterName());


                    break;
            }


            return convertView;
        }

    }

    /**
     * Holder for the views of a video row, kept in the view's tag.
     */
    private class ViewHolderVideo {
        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_videolist_lengthtime;
        private TextView tv_videolist_personnum;
        private ImageView iv_videolist_point;
    }

    /**
     * Holder for the single text view of a chapter title row.
     */
    private class ViewHolderTitle {
        private TextView tv_title;


    }

    /**
     * Save-path chooser popup, recreated on every showChooseDialog call.
     */
    public PopupWindow popChooseDialog = null;

    /**
     * 改变默认保存路径
     */
    public void showChooseDialog() {

        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_choose_path, null);

        TextView tv_sdcard = (TextView) view.findViewById(R.id.tv_space_phone1);
        TextView tv_sd = (TextView) view.findViewById(R.id.tv_space_sd1);
        // The two options swap colors according to the current save-to-SD setting, so the active
        // choice is drawn differently from the other one.
        if (NetworkStateUtils.isSaveToSdCard(this)) {
            tv_sdcard
                    .setTextColor(getResources().getColor(R.color.download_video_ing_numtv_color));
            tv_sd.setTextColor(getResources().getColor(R.color.video_bottom));
        } else {
            tv_sdcard.setTextColor(getResources().getColor(R.color.video_bottom));
            tv_sd.setTextColor(getResources().getColor(R.color.download_video_ing_numtv_color));
        }

        popChooseDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable so the full-screen popup takes input while shown.
        popChooseDialog.setFocusable(true);
        popChooseDialog.setOutsideTouchable(true);

        popChooseDialog.showAtLocation(
                findViewById(R.id.rl_all), Gravity.NO_GRAVITY, 0, 0);
        // Records that the path chooser has been shown.
        NetworkStateUtils.setChoosePathShown(this, true);
        tv_sdcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                NBSEventTraceEngine.onClickEventEnter(arg0, this);
                // The phone option stores false for saving to the SD card, the SD option below
                // stores true; both then close the popup.
                NetworkStateUtils.setSaveToSdCard(NewHasCacheActivity.this, false);
                popChooseDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                NBSEventTraceEngine.onClickEventEnter(arg0, this);
                NetworkStateUtils.setSaveToSdCard(NewHasCacheActivity.this, true);
                popChooseDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Installed on each resume and cleared in onPause; only onFinish does work.
        DownloadManager.setDownloadListener(new DownloadManager.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onFinish() {
                // A showing download window refreshes its list when a download finishes.
                if (download_PopWindow != null && download_PopWindow.isShowing()) {
                    download_PopWindow.refreshList();
                }
                // hasCacheAdapter is null until data has loaded, so a download that finishes
                // earlier does not build the list; otherwise the list is rebuilt and select-all is
                // reset because the row set changed.
                if (hasCacheAdapter != null) {
                    addDownloadData();
                    is_select_all = false;
                    select_all.setText("全选");
                    hasCacheAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onProgress(long progress, long max, boolean isDownloading) {

            }

            @Override
            public void onError() {

            }
        });
        // Replaces any callback previously set on the shared manager with one that does nothing.
        downloadManager.setDownloadCallback(new DownloadCallback() {
            @Override
            public void onSuccess(DownloadInfo downloadInfo) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
        // Recomputed on each resume so the storage figures reflect downloads that happened
        // elsewhere.
        reloadFootPro();
        if (download_PopWindow != null) {
            // The window's storage text is refreshed whether or not it is showing.
            download_PopWindow.refreshStorageInfo();
        }
        if (download_PopWindow != null && download_PopWindow.isShowing()) {
            if (download_PopWindow != null && download_PopWindow.isShowing()) {
                // Downloads resume only while the window is showing, the "isgoonvideo" preference
                // is true and "is_start_234cache" is false.
                if (SpUtil.getBoolean(NewHasCacheActivity.this, "isgoonvideo", false) && !SpUtil.getBoolean(NewHasCacheActivity.this, "is_start_234cache", false)) {
                    download_PopWindow.continueDownload(download_PopWindow.videoList, datares);
                }

            }
        }
    }

    /**
     * 网络请求课程接口
     */
    public void getCourseForNet() {
        // Offline, the local data is shown at once; online, apiType 1 uses the default service's
        // getCourseVideos and any other value the backup service's getCourseVideoList.
        if (NetworkUtils.isNetworkConnected(this)) {
            Observable<BaseModle<Video>> observable = null;
            if (AppConfig.apiType == 1) {
                observable = VideoApi.getDefaultService(this).getCourseVideos(courseId);
            } else {
                observable = VideoApi.getBackupService(this).getCourseVideoList(courseId);
            }

            Observer baseObserver = new Observer() {

                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(Object value) {
                    // The raw Observer hands each emitted value to handleResult as a BaseModle of
                    // Video.
                    handleResult((BaseModle<Video>) value);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    // On a network error the local data is shown instead, so the screen still
                    // fills.
                    dismissProgressDialog();
                    getLocalData();
                }

                // The course tree is saved to VideoListDao before restoreVideoData because that
                // method looks up chapters there; the list is rebuilt whether or not resInfo came
                // back.
                public void handleResult(BaseModle<Video> result) {
                    if (result.getResInfo() != null) {
                        // The course image also becomes the cover url, which restoreVideoData
                        // later compares against the stored picpath.
                        coursepicurl = result.getResInfo().getCourse().getImage();
                        result.getResInfo().getCourse().setCoverUrl(result.getResInfo().getCourse().getImage());
                        // 存储到数据库
                        VideoListDao.getInstance().saveVideo(NewHasCacheActivity.this, result.getResInfo());
                        restoreVideoData();
                        addDownloadData();
                    } else {
                        addDownloadData();
                    }

                    // Same setup as getLocalData: the download window and adapter are created only
                    // after the list is filled.
                    download_PopWindow = new DownloadPopWindow(NewHasCacheActivity.this, itemsOnClick, "NewHasCache", rl_all, sku, courseId, diccodeId);
                    hasCacheAdapter = new CacheAdapter(mAppContext);
                    lv_newcache.setAdapter(hasCacheAdapter);

                }
            };
            // The request runs on an IO thread, results arrive on the main thread, and the chain
            // is tied to the activity lifecycle through bindToLifecycle.
            observable.subscribeOn(Schedulers.io()).compose(this.<BaseModle<Video>>bindToLifecycle()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
        } else {
            dismissProgressDialog();
            getLocalData();
        }
    }

    /**
     * 把下载的视频添加到集合
     */
    private void addDownloadData() {
        // With a subject code, rows must match both it and the course; otherwise only the course
        // id is used.
        list.clear();
        if (diccodeId > 0) {//选择的课程
            downLoadVideoListlist = downLoadVideoDao.findByDiccodeAndCourse(diccodeId, courseId);
        } else {
            downLoadVideoListlist = downLoadVideoDao.findByCourseId(courseId);
        }

        // Each row's study count and length are refreshed from the lecture data and also written
        // back to the download table; rows with no lecture keep their stored values.
        for (int i = 0; i < downLoadVideoListlist.size(); i++) {
            Video.Lecture lecture = VideoListDao.getInstance().findLecture(NewHasCacheActivity.this, downLoadVideoListlist.get(i).getDuiaId());
            if (lecture != null) {
                downLoadVideoDao.updateLecture(downLoadVideoListlist.get(i).getDuiaId(), lecture);
                downLoadVideoListlist.get(i).setStudyNum(lecture.studyNum);
                downLoadVideoListlist.get(i).setVideoLength(lecture.videoLength);
            }
        }

        // With chapter names shown, a title row is added before the first video and whenever the
        // chapter id changes from the previous row: ids 1,1,2 give title 1, video, video, title 2,
        // video. If a chapter's rows are not adjacent, its title appears more than once.
        if (uvi.isShowChapterName()) {
            int chapterrank = 0;
            for (int i = 0; i < downLoadVideoListlist.size(); i++) {
                if (i == 0) {
                    CacheItem cacheTitem = new CacheItem();
                    cacheTitem.setVideo(downLoadVideoListlist.get(0));
                    cacheTitem.setType(1);
                    list.add(cacheTitem);
                    chapterrank = downLoadVideoListlist.get(0).getMyChapterId();
                }

                if (chapterrank == downLoadVideoListlist.get(i).getMyChapterId()) {
                    CacheItem cacheItem = new CacheItem();
                    cacheItem.setVideo(downLoadVideoListlist.get(i));
                    cacheItem.setType(0);
                    list.add(cacheItem);
                } else {
                    CacheItem cacheItemtitle = new CacheItem();
                    cacheItemtitle.setVideo(downLoadVideoListlist.get(i));
                    cacheItemtitle.setType(1);
                    list.add(cacheItemtitle);
                    chapterrank = downLoadVideoListlist.get(i).getMyChapterId();
                    CacheItem item = new CacheItem();
                    item.setVideo(downLoadVideoListlist.get(i));
                    item.setType(0);
                    list.add(item);
                }
            }
        } else {
            // Without chapter names every row is a plain video item in query order.
            list.clear();
            //还原顺序布局，章节名为空
            for (int i = 0; i < downLoadVideoListlist.size(); i++) {
                CacheItem item = new CacheItem();
                item.setVideo(downLoadVideoListlist.get(i));
                item.setType(0);
                list.add(item);
            }
        }
    }

    /**
     * 根据更新过的显示章节内容，来部分还原数据/修正数据
     */
    private void restoreVideoData() {
        // 如果为显示章节，还原章节数据
        if (uvi.isShowChapterName()) {
            if (diccodeId > 0) {
                if (!downLoadCourseDao.isDiccodeRestored(diccodeId)) {
                    List<DownLoadVideo> videos = downLoadVideoDao.findAllByDiccodeId(diccodeId);
                    for (int i = 0; i < videos.size(); i++) {
                        DownLoadVideo video = videos.get(i);
                        int chapterid = VideoListDao.getInstance().findChapterId(video.getDuiaId(), NewHasCacheActivity.this);
                        Video.Chapters chapters = VideoListDao.getInstance().findChapters(NewHasCacheActivity.this, video.getDuiaId());
                        if (chapters != null) {
                            downLoadVideoDao.updateChapter(video.getDuiaId(), chapters, chapterid);
                        } else {
                            String filePath = downLoadVideoDao.getFilePath(video.getDuiaId());
                            // 删除文件夹
                            FileUtils.deleteFile(filePath);
                            downLoadVideoDao.deleteByDiccodeId(video.getDuiaId(), diccodeId);
                        }
                    }
                    // Setting the flag afterwards keeps later visits on the local-only path in
                    // initOpration.
                    downLoadCourseDao.setDiccodeRestored(diccodeId, true);
                }
            } else {
                if (!downLoadCourseDao.isCourseRestored(courseId)) {
                    List<DownLoadVideo> videos = downLoadVideoDao.findAllByCourseId(courseId);
                    for (int i = 0; i < videos.size(); i++) {
                        DownLoadVideo video = videos.get(i);
                        int chapterid = VideoListDao.getInstance().findChapterId(video.getDuiaId(), NewHasCacheActivity.this);
                        Video.Chapters chapters = VideoListDao.getInstance().findChapters(NewHasCacheActivity.this, video.getDuiaId());
                        if (chapters != null) {
                            downLoadVideoDao.updateChapter(video.getDuiaId(), chapters, chapterid);
                        } else {
                            String filePath = downLoadVideoDao.getFilePath(video.getDuiaId());
                            // 删除文件夹
                            FileUtils.deleteFile(filePath);
                            downLoadVideoDao.deleteByCourseId(video.getDuiaId(), courseId);
                        }
                    }
                    downLoadCourseDao.setCourseRestored(courseId, true);
                }
            }

        } else {
            if (diccodeId > 0) {
                downLoadCourseDao.setDiccodeRestored(diccodeId, true);
            } else {
                downLoadCourseDao.setCourseRestored(courseId, true);
            }
        }

        // 更新课程封面
        DownLoadCourse course = null;
        if (diccodeId > 0) {
            course = downLoadCourseDao.findByDiccodeId(diccodeId);
        } else {
            course = downLoadCourseDao.findByCourseId(courseId);
        }
        // The cover path is updated only when a download course record exists and the course's
        // cover url is non-null and differs from the stored picpath.
        if (course != null) {
            if (diccodeId > 0) {
                Video.Course coursex = CourseDao.getInstance().findByDiccodeId(NewHasCacheActivity.this, diccodeId);
                if (coursex != null && coursex.getCoverUrl() != null && !coursex.getCoverUrl().equals(course.getPicpath())) {
                    downLoadCourseDao.updatePicPath(diccodeId, coursex.getCoverUrl());
                }
            } else {
                Video.Course coursex = CourseDao.getInstance().findByCourseId(NewHasCacheActivity.this, courseId);
                if (coursex != null && coursex.getCoverUrl() != null && !coursex.getCoverUrl().equals(course.getPicpath())) {
                    downLoadCourseDao.updatePicPath(courseId, coursex.getCoverUrl());
                }
            }
        }
    }

    /**
     * 删除提示对话框
     */
    private void openDialog() {

        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_cacheactdelete, null);

        TextView tv_confirm = (TextView) view.findViewById(R.id.pop_confirm_tv);
        TextView tv_concel = (TextView) view.findViewById(R.id.pop_concel_tv);
        popDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popDialog.showAtLocation(
                findViewById(R.id.rl_all), Gravity.NO_GRAVITY,
                0, 0);


        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 删除文件,页面发生变化
        tv_concel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popDialog.dismiss();
                // Only selected video rows are deleted; selected title rows are skipped.
                for (CacheItem item : list) {
                    if (item.isSelected() && item.getType() == 0) {
                        deleteFileAndDBbyId(item.getVideo().getDuiaId(), diccodeId);
                    }
                }

                addDownloadData();
                hasCacheAdapter.notifyDataSetChanged();
                // When nothing is left, the edit button and the edit bar are hidden.
                if (list.size() == 0) {
                    tv_bar_right.setVisibility(View.GONE);
                    edit_ll.setVisibility(View.GONE);
                }
                ToastUtils.showToast(NewHasCacheActivity.this, "删除完毕", Toast.LENGTH_SHORT);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * Shows nothing unless the SD card is mounted; otherwise writes the used and remaining text
     * and scales foot_progress to match.
     */
    private void reloadFootPro() {
        if (StorageUtils.isSdCardMounted()) {
            if (hasExtSDCard) {
            }
            String total = StorageUtils.getTotalSpace(NewHasCacheActivity.this);
            String remain = StorageUtils.getAvailableSpace(NewHasCacheActivity.this);

            boolean isUseSD = NetworkStateUtils.isSaveToSdCard(this);
            if (hasExtSDCard) {
                //默认外置sd卡
                if (isUseSD) {
                    // 格式为 "剩余-总量"
                    String space = StorageUtils.getSpaceInfo(StorageUtils.getExternalSdCardPath(this));
                    if (!TextUtils.isEmpty(space)) {
                        remain = space.split("-")[0];
                        total = space.split("-")[1];
                    }
                }
            }

            // formatSizeNum treats this figure as megabytes.
            double size = CacheSizeUtils.getCacheSize(mAppContext);
            //如果是启动下载任务，那么数据库中不存在，也需要加上
            if (downloadManager.getDownloadingCount() > 0 && downloadManager.getDownloadInfo(0) != null) {
                // The first active download is not yet in the database, so its progress is added
                // after dividing by 1024 twice to match the megabyte scale.
                size = size + (double) (downloadManager.getDownloadInfo(0).getProgress() / 1024 / 1024);
            }
            Log.e("NewHasCacheActivity", "reloadFootPro 已缓存size：" + size);

            String usedspace = formatSizeNum(size);
            if (usedspace.equals("0.0Byte(s)")) {
                cache_size_text.setText("已缓存0MB," + "剩下" + remain + "可用");
            } else {
                cache_size_text.setText("已缓存" + usedspace + "," + "剩下" + remain + "可用");
            }


            // Both values are multiplied by 100 so two decimals survive the int cast, and the max
            // gets a factor of 1024 for each unit step between total and used: total "32GB" with
            // used "512.00MB" gives max 3200*1024 = 3,276,800 and progress 51,200, about 1.6
            // percent. A total without "G" or "M" leaves the bar unchanged.
            if (total.contains("G")) {
                if (usedspace.contains("G")) {
                    foot_progress.setMax((int) (Double.parseDouble(total.split("G")[0]) * 100));
                    foot_progress
                            .setProgress((int) (Double.parseDouble(usedspace
                                    .split("G")[0]) * 100));
                } else if (usedspace.contains("M")) {
                    foot_progress.setMax(((int) (Double.parseDouble(total.split("G")[0]) * 100)) * 1024);
                    foot_progress
                            .setProgress((int) (Double.parseDouble(usedspace
                                    .split("M")[0]) * 100));
                } else if (usedspace.contains("K")) {
                    foot_progress.setMax(((int) (Double.parseDouble(total.split("G")[0]) * 100)) * 1024 * 1024);
                    foot_progress
                            .setProgress((int) (Double.parseDouble(usedspace
                                    .split("K")[0]) * 100));
                }
            } else if (total.contains("M")) {
                //M与其他单位比较
                if (usedspace.contains("M")) {
                    foot_progress.setMax((int) (Double.parseDouble(total.split("M")[0]) * 100));
                    foot_progress
                            .setProgress((int) (Double.parseDouble(usedspace
                                    .split("M")[0]) * 100));
                } else if (usedspace.contains("K")) {
                    foot_progress.setMax(((int) (Double.parseDouble(total.split("M")[0]) * 100)) * 1024);
                    foot_progress
                            .setProgress((int) (Double.parseDouble(usedspace
                                    .split("K")[0]) * 100));
                }
            }
        } else {
            cache_size_text.setText("");
        }
    }

    //格式化小数点后两位
    private String formatSizeNum(double size) {
        // Zero gives "0MB", more than 1024 gives gigabytes with two decimals (1536 gives
        // "1.50GB"), and anything else megabytes, so exactly 1024 gives "1024.00MB" and 300.5
        // gives "300.50MB".
        if (size == 0) {
            return "0MB";
        } else if (size > 1024) {
            return new DecimalFormat("0.00").format(size / 1024) + "GB";
        }
        return new DecimalFormat("0.00").format(size) + "MB";
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook below reports to the trace engine or state monitor before calling
        // the superclass.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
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

    /**
     * One list row; a type 1 title row also carries the first video of its chapter so the adapter
     * can read the chapter fields, and select-all marks titles too, but only type 0 rows are
     * deleted or counted.
     */
    public class CacheItem {
        /**
         * 课程对象
         */
        private DownLoadVideo video;
        private boolean selected = false;
        // 0 为视频，1 为章节标题
        private int type = 0;

        public DownLoadVideo getVideo() {
            return video;
        }

        public void setVideo(DownLoadVideo video) {
            this.video = video;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
