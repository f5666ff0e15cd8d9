/*
 * Shows the locally cached courses as a selectable list, and lets the user pick some and delete
 * their video files, lecture-note files and database rows. Each resume reloads the course and
 * video DAOs, rebuilds the list items, and repairs saved download states on a background thread.
 * The shared `checkmap` and each item's `selected` flag together hold the selection, and both are
 * rewritten on every toggle. Edit mode can be driven by the visible edit bar, by
 * `setShowSelectImg`, or by EventBus `DownloadEvent`s. The `callBack` listener is told whether any
 * content exists to edit.
 */
package com.evdanix.video.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.video.R;
import com.evdanix.video.base.BaseFragment;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.callback.DownloadCallback;
import com.evdanix.video.config.AppConfig;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.LectureNotesDao;
import com.evdanix.video.download.DownloadInfo;
import com.evdanix.video.download.DownloadManager;
import com.evdanix.video.download.DownloadService;
import com.evdanix.video.download.event.model.DownloadEvent;
import com.evdanix.video.utils.CacheSizeUtils;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.ImageLoader;
import com.evdanix.video.utils.StorageUtils;
import com.evdanix.video.utils.StringUtils2;
import com.evdanix.video.utils.ToastUtils;
import com.facebook.drawee.d.p;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.DbException;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 缓存界面
 */
@NBSInstrumented
public class NewCacheFragment extends BaseFragment {

    /**
     * Anchor view for the full-screen delete confirmation popup in `openDialog`.
     */
    private RelativeLayout rl_all;
    //编辑布局，显示时为编辑状态
    private LinearLayout edit_ll;
    private TextView select_all;
    private TextView delete;
    private ImageView iv_allselected;
    private ListView lv_newcache;
    private LinearLayout no_video_cache_ll;

    /**
     * Both containers are made clickable or not by the adapter's `getCount`, depending on whether
     * the list is empty.
     */
    private RelativeLayout rl_select_all;
    private RelativeLayout rl_delete;
    private Context mAppContext;
    //是否全选
    private boolean is_select_all = false;

    /**
     * When true, rows show selection icons and taps toggle selection even if `edit_ll` is hidden;
     * set through `setShowSelectImg` or events of type 1 and 2.
     */
    public boolean isShowSelectImg;
    private DownLoadCourseDao downLoadCourseDao;
    private DownLoadVideoDao downLoadVideoDao;
    /**
     * Every course row from the DAO, including those with no cached videos; only those with at
     * least one video become list items.
     */
    private List<DownLoadCourse> courseList;
    public boolean hasExtSDCard = false;
    private Drawable placeholderDrawable;

    private DownloadManager downloadManager;
    /**
     * The rows the adapter reads, rebuilt by `getDownloadData`; `initDB` replaces the list object,
     * so the adapter must read this field rather than keep its own reference.
     */
    private List<CacheItem> cacheItemBenalist;

    /**
     * Selection per course, keyed by `diccodeId` when it is positive and otherwise by `courseId`;
     * after each reload it holds exactly one entry per list item, which is what the count check in
     * `onItemClick` relies on.
     */
    private HashMap<Integer, Boolean> checkmap = new HashMap<>();
    private PopupWindow popDialog = null;
    private CacheJumpListener jumpListener;
    /**
     * Told `true` when there are cached items or pending downloads to edit, and `false` otherwise.
     */
    private NewHasCacheFragment.EditModeListener callBack;
    private CacheListAdapter cacheListAdapter;

    @Override
    public int setContentLayout() {
        return R.layout.fragment_newcache;
    }

    @Override
    public void initResources() {
        // The Activity is kept as the context for DAOs, inflaters and toasts, so this must run
        // while the fragment is attached.
        mAppContext = getActivity();
        // Registered here and unregistered in `onDestroy`, so `onEvent` receives `DownloadEvent`s
        // for the whole fragment lifetime.
        EventBus.getDefault().register(this);
        downloadManager = DownloadService.getDownloadManager(mAppContext);
        hasExtSDCard = StorageUtils.hasExternalSdCard(mAppContext);
        // Loads the list before the views exist; `cacheListAdapter` is still null, so no refresh
        // is requested yet.
        initDB();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
        edit_ll = (LinearLayout) view.findViewById(R.id.edit_ll);
        select_all = (TextView) view.findViewById(R.id.select_all);
        delete = (TextView) view.findViewById(R.id.delete);
        iv_allselected = (ImageView) view.findViewById(R.id.iv_allselected);
        rl_select_all = (RelativeLayout) view.findViewById(R.id.rl_select_all);
        rl_delete = (RelativeLayout) view.findViewById(R.id.rl_delete);

        lv_newcache = (ListView) view.findViewById(R.id.lv_newcache);
        no_video_cache_ll = (LinearLayout) view.findViewById(R.id.no_video_cache_ll);
    }

    @Override
    public void initOpration() {
        // Shown by the image loader in `getView` while a course picture loads; released in
        // `onDestroy`.
        placeholderDrawable = getResources().getDrawable(R.drawable.ssx_video);
        // The adapter reads `cacheItemBenalist` and `checkmap` directly from the fragment, so
        // later reloads only need `notifyDataSetChanged`.
        cacheListAdapter = new CacheListAdapter(mAppContext);
        lv_newcache.setAdapter(cacheListAdapter);
        lv_newcache.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap toggles selection; otherwise it opens the course through
                // `jumpListener`.
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                //如果当前是编辑状态
                if (edit_ll.getVisibility() == View.VISIBLE || isShowSelectImg) {
                    //切换选中状态
                    if (cacheItemBenalist.get(position).isSelected()) {
                        // The item flag and the `checkmap` entry are flipped together, because
                        // `getView` draws the icon from `checkmap`.
                        cacheItemBenalist.get(position).setSelected(false);
                    } else {
                        cacheItemBenalist.get(position).setSelected(true);
                    }

                    // Uses the same key choice as `getDownloadData`, so the entry being toggled
                    // already exists.
                    if (cacheItemBenalist.get(position).getCourse().getDiccodeId() > 0) {
                        //设置checkbox的状态
                        if (checkmap.get(cacheItemBenalist.get(position).getCourse().getDiccodeId())) {
                            checkmap.put(cacheItemBenalist.get(position).getCourse().getDiccodeId(), false);
                        } else {
                            checkmap.put(cacheItemBenalist.get(position).getCourse().getDiccodeId(), true);
                        }
                    } else {
                        //设置checkbox的状态
                        if (checkmap.get(cacheItemBenalist.get(position).getCourse().getCourseId())) {
                            checkmap.put(cacheItemBenalist.get(position).getCourse().getCourseId(), false);
                        } else {
                            checkmap.put(cacheItemBenalist.get(position).getCourse().getCourseId(), true);
                        }
                    }
                    //计算总的选择item的数量
                    Set set = checkmap.entrySet();
                    // Each selected entry adds one and each unselected entry subtracts one. With
                    // three items where two are selected, count is 2 − 1 = 1, which is neither 3
                    // nor −3, so the label falls back to the "select all" text.
                    Iterator it = set.iterator();
                    //记数器初始化为0
                    int count = 0;
                    // Stores new values for existing keys while iterating `entrySet`. This does
                    // not change the map's structure, so the iteration is not broken.
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        //如果为真则计数加1
                        if ((Boolean) entry.getValue()) {
                            count++;
                        } else { //为假就计数减一
                            count--;
                        }
                    }
                    //如果count大于0的情况
                    // 计算所有选项是否都选中
                    if (count > 0 && count == cacheListAdapter.getCount()) {
                        // Every entry is true here, so count equals the adapter count. The toggle
                        // has completed a full selection, and the header switches into its
                        // "cancel" state.
                        select_all.setText("取消");
                        iv_allselected.setImageResource(R.drawable.dquancuan_13x);
                        is_select_all = true;
                        for (CacheItem bean : cacheItemBenalist) {
                            bean.setSelected(true);
                        }
                        Set<Map.Entry<Integer, Boolean>> integerBooleanMap = checkmap.entrySet();
                        for (Map.Entry<Integer, Boolean> integerBooleanEntry : integerBooleanMap) {
                            int intkey = integerBooleanEntry.getKey();
                            checkmap.put(intkey, true);
                        }
                    } else if (count < 0 && Math.abs(count) == cacheListAdapter.getCount()) {
                        //如果count小于0的情况，也就是全部都不选中
                        select_all.setText("全选");
                        // Every entry is false, so count is the negative of the item count, and
                        // the header returns to its "select all" state.
                        iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                        is_select_all = false;
                        for (CacheItem bean : cacheItemBenalist) {
                            bean.setSelected(false);
                        }
                        Set<Map.Entry<Integer, Boolean>> integerBooleanMap = checkmap.entrySet();
                        for (Map.Entry<Integer, Boolean> integerBooleanEntry : integerBooleanMap) {
                            int intkey = integerBooleanEntry.getKey();
                            checkmap.put(intkey, false);
                        }
                    } else {
                        // A mixed selection also clears `is_select_all`, so the next header tap
                        // selects everything instead of clearing it.
                        select_all.setText("全选");
                        iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                        is_select_all = false;
                    }
                    cacheListAdapter.notifyDataSetChanged();
                } else {
                    // Passes `diccodeId`, `courseId` and `skuId` of the tapped course; nothing
                    // happens if no listener is set.
                    if (jumpListener != null) {
                        jumpListener.onCourseSelected(cacheItemBenalist.get(position).getCourse().getDiccodeId(), cacheItemBenalist.get(position).getCourse().getCourseId(), cacheItemBenalist.get(position).getCourse().getSkuId());
                    }
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The select-all branch does the same work as `selectAllVideo`, and the delete branch does
        // the same work as `deleteVideo`.
        if (v.getId() == R.id.rl_select_all) {
            if (!is_select_all) {
                select_all.setText("取消");
                iv_allselected.setImageResource(R.drawable.dquancuan_13x);
                is_select_all = true;
                for (CacheItem bean : cacheItemBenalist) {
                    bean.setSelected(true);
                }
                Set<Map.Entry<Integer, Boolean>> integerBooleanMap = checkmap.entrySet();
                for (Map.Entry<Integer, Boolean> integerBooleanEntry : integerBooleanMap) {
                    int intkey = integerBooleanEntry.getKey();
                    checkmap.put(intkey, true);
                }
            } else {
                select_all.setText("全选");
                iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                is_select_all = false;
                for (CacheItem bean : cacheItemBenalist) {
                    bean.setSelected(false);
                }
                Set<Map.Entry<Integer, Boolean>> integerBooleanMap = checkmap.entrySet();
                for (Map.Entry<Integer, Boolean> integerBooleanEntry : integerBooleanMap) {
                    int intkey = integerBooleanEntry.getKey();
                    checkmap.put(intkey, false);
                }
            }
            cacheListAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.rl_delete) {
            // The confirmation popup opens only if at least one `checkmap` entry is true;
            // otherwise a toast says there is nothing to delete.
            boolean flag = false;
            Set<Map.Entry<Integer, Boolean>> integerBooleanMap = checkmap.entrySet();
            for (Map.Entry<Integer, Boolean> integerBooleanEntry : integerBooleanMap) {
                if (integerBooleanEntry.getValue()) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                openDialog();
            } else {
                ToastUtils.showToast(mAppContext, "没有数据可以删除", Toast.LENGTH_SHORT);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database on every resume, so files deleted or downloaded elsewhere show
        // up. Selection survives because `getDownloadData` carries over old `checkmap` values.
        initDB();
        // The edit option is offered only if there are cached items. The empty placeholder stays
        // hidden while the download manager still has queued entries, even if no course item
        // exists.
        if (cacheItemBenalist.size() > 0) {
            if (callBack != null) {
                callBack.onEditModeChanged(true);
            }
            no_video_cache_ll.setVisibility(View.GONE);
        } else {
            if (callBack != null) {
                callBack.onEditModeChanged(false);
            }
            if (downloadManager.getDownloadInfoListCount() > 0) {
                no_video_cache_ll.setVisibility(View.GONE);
            } else {
                no_video_cache_ll.setVisibility(View.VISIBLE);
            }
        }
        // Runs the file-state repair thread again and replaces the download callback on each
        // resume.
        initDownloadInterface();
    }

    /**
     * 初始化数据库对象
     */
    private void initDB() {
        // New DAO instances are made on each call, so reloads always use the current context.
        downLoadCourseDao = new DownLoadCourseDao(mAppContext);
        downLoadVideoDao = new DownLoadVideoDao(mAppContext);
        // A fresh list object is created. `getDownloadData` then clears and fills it, and the
        // adapter is refreshed only once it exists.
        cacheItemBenalist = new ArrayList<>();
        getDownloadData();
        if (cacheListAdapter != null) {
            cacheListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 获取本地视频缓存数据
     */
    private void getDownloadData() {
        cacheItemBenalist.clear();
        // Keeps the previous selection so that an unchanged course keeps its checked state across
        // reloads. Keys of courses that no longer qualify are dropped.
        HashMap<Integer, Boolean> oldCheckmap = checkmap;
        checkmap = new HashMap<>();
        // A null or empty result leaves both the list and `checkmap` empty.
        courseList = downLoadCourseDao.findAll();
        int num;
        double totalSize = 0.0f;
        if (courseList != null && courseList.size() > 0) {
            Log.e("NewCacheActivity", " getDownloadData courseList size:" + courseList.size());
            for (DownLoadCourse course : courseList) {
                if (course.getDiccodeId() > 0) {
                    // Courses with a positive `diccodeId` count videos by that id and the course
                    // id; others count by course id only.
                    num = downLoadVideoDao.countByDiccodeAndCourse(course.getDiccodeId(), course.getCourseId());
                } else {
                    num = downLoadVideoDao.countByCourseId(course.getCourseId());
                }


                // Courses with no cached videos are skipped, so they get neither a list item nor a
                // `checkmap` key.
                if (num > 0) {
                    if (course.getDiccodeId() > 0) {
                        // The size restarts for each course. It is the DAO total for the
                        // `diccodeId`, or zero when there is none.
                        totalSize = downLoadVideoDao.getSizeByDiccodeId(course.getDiccodeId());
                    } else {
                        totalSize = 0.0;
                    }
                    // Adds the cache size that `CacheSizeUtils` reports for the course id to the
                    // DAO total before the item is built.
                    totalSize += CacheSizeUtils.getCacheSize(mAppContext, String.valueOf(course.getCourseId()));
                    // Items are always built with a course, no `DownloadInfo`, unselected, and
                    // view type 1; on screen, selection comes from `checkmap`.
                    cacheItemBenalist.add(new CacheItem(course, null, false, 1, num,totalSize));
                    // New courses start unselected. Known courses keep their earlier value, under
                    // the same key rule as the click handler.
                    if (course.getDiccodeId() > 0) {
                        if (oldCheckmap.get(course.getDiccodeId()) != null) {
                            checkmap.put(course.getDiccodeId(), oldCheckmap.get(course.getDiccodeId()));
                        } else {
                            checkmap.put(course.getDiccodeId(), false);
                        }
                    } else if (oldCheckmap.get(course.getCourseId()) != null) {
                        checkmap.put(course.getCourseId(), oldCheckmap.get(course.getCourseId()));
                    } else {
                        checkmap.put(course.getCourseId(), false);
                    }
                }
            }
        }
    }

    /**
     * 格式化文件大小
     * @param size 以MB为单位的大小
     * @return 带单位的大小文本
     */
    private String formatSizeNum(double size) {
        // Values above 1024 are divided by 1024 and shown as "GB" with two decimals; anything else
        // is shown as "MB". For example, 1536 gives "1.50GB", 512.5 gives "512.50MB", and exactly
        // 1024 gives "1024.00MB".
        if(size==0){
            return "0MB";
        }
        return (size > 1024) ? (new DecimalFormat("0.00").format(size / 1024.0f) + "GB") : (new DecimalFormat("0.00").format(size) + "MB");
    }


    /**
     * 按科目id删除视频、讲义文件及数据库记录
     */
    private void deleteFileAndDBbyDicId(int dic_id) {
        // Each video file is removed from disk before its row is deleted by `duiaId`. After that
        // the course row is deleted, and then the lecture notes found for the same id.
        List<DownLoadVideo> video_list = downLoadVideoDao.findByDiccodeId(dic_id);
        for (DownLoadVideo video : video_list) {
            String videoFilePath = video.getFilePath();
            Log.e("NewCacheActivity", " deleteFileAndDBbyDicId videoFilePath:" + videoFilePath + " videoId:" + video.getId());
            FileUtils.deleteFile(videoFilePath);
            downLoadVideoDao.deleteByDuiaId(video.getDuiaId());
        }
        downLoadCourseDao.deleteByDiccodeId(dic_id);
        List<LectureNotes> lectureNotes = LectureNotesDao.getInstance().findLectureNotes(mAppContext, dic_id);
        for (LectureNotes lectureNote : lectureNotes) {
            String lectureFilePath = lectureNote.getSavePath();
            if (!TextUtils.isEmpty(lectureFilePath)) {
                // Only notes with a non-empty save path have their file deleted; notes with an
                // empty path also keep their database record.
                FileUtils.deleteFile(lectureFilePath);
                Log.e("NewCacheActivity", " deleteFileAndDBbyDicId lectureFilePath:" + lectureFilePath + " 讲义id:" + lectureNote.getId());
                LectureNotesDao.getInstance().delete(mAppContext, lectureNote);
            }
        }
    }

    /**
     * 按课程id删除视频、讲义文件及数据库记录
     */
    private void deleteFileAndDBbyCourseId(int course_id) {
        // Same order as the subject-id version, but videos, the course row and lecture notes are
        // looked up by course id.
        List<DownLoadVideo> video_list = downLoadVideoDao.findByCourseId(course_id);
        for (DownLoadVideo video : video_list) {
            String videoFilePath = video.getFilePath();
            FileUtils.deleteFile(videoFilePath);
            Log.e("NewCacheActivity", " deleteFileAndDBbyCourseId videoFilePath:" + videoFilePath + " videoId:" + video.getId());
            downLoadVideoDao.deleteByDuiaId(video.getDuiaId());
        }
        downLoadCourseDao.deleteByCourseId(course_id);
        List<LectureNotes> lectureNotes = LectureNotesDao.getInstance().findLectureNotes(mAppContext, course_id);
        for (LectureNotes lectureNote : lectureNotes) {
            String lectureFilePath = lectureNote.getSavePath();
            if (!TextUtils.isEmpty(lectureFilePath)) {
                FileUtils.deleteFile(lectureFilePath);
                Log.e("NewCacheActivity", " deleteFileAndDBbyCourseId lectureFilePath:" + lectureFilePath + " 讲义id:" + lectureNote.getId());
                LectureNotesDao.getInstance().delete(mAppContext, lectureNote);
            }
        }
    }

    /**
     * 打开对话框
     */
    private void openDialog() {
        // The popup is inflated without a parent and fills the screen, drawn over `rl_all` at the
        // top-left.
        View popup_layout = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_cacheactdelete, null);
        TextView confirm_tv = (TextView) popup_layout.findViewById(R.id.pop_confirm_tv);
        TextView concel_tv = (TextView) popup_layout.findViewById(R.id.pop_concel_tv);
        popDialog = new PopupWindow(popup_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popDialog.showAtLocation(rl_all, Gravity.NO_GRAVITY, 0, 0);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Dismisses the popup without deleting anything.
                popDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        concel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popDialog.dismiss();
                // Deletes every course whose `checkmap` entry is true, using the same key choice
                // as selection. After that it reloads the list, refreshes the adapter and updates
                // edit mode and the placeholder.
                for (CacheItem bean : cacheItemBenalist) {
                    if (bean.getCourse()!=null) {
                        if (bean.getCourse().getDiccodeId() > 0) {
                            if (checkmap.get(bean.getCourse().getDiccodeId())) {
                                deleteFileAndDBbyDicId(bean.getCourse().getDiccodeId());
                            }
                        } else {
                            if (checkmap.get(bean.getCourse().getCourseId())) {
                                deleteFileAndDBbyCourseId(bean.getCourse().getCourseId());
                            }
                        }
                    }else{
                        if(checkmap.get(-1)){
                            int size = downloadManager.getDownloadInfoListCount();
                            for(int i=0;i<size;i++){
                                try {
                                    downLoadVideoDao.deleteByDuiaId(Integer.valueOf(downloadManager.getDownloadInfo(0).getVideoId()));
                                    downloadManager.removeDownload(0);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Rebuilds items and `checkmap` after deletion. Deleted courses no longer have
                // cached videos, so they drop out of the list.
                getDownloadData();
                cacheListAdapter.notifyDataSetChanged();
                // Edit mode stays available while either cached items or queued downloads remain;
                // when both are gone, the placeholder is shown.
                if(cacheItemBenalist.size()<=0&&downloadManager.getDownloadInfoListCount()<=0){
                    if (callBack != null) {
                        callBack.onEditModeChanged(false);
                    }
                    no_video_cache_ll.setVisibility(View.VISIBLE);
                }else{
                    if (callBack != null) {
                        callBack.onEditModeChanged(true);
                    }
                    no_video_cache_ll.setVisibility(View.GONE);
                }
                ToastUtils.showToast(mAppContext, "删除完毕", Toast.LENGTH_SHORT);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    public void onDestroy() {
        placeholderDrawable = null;
        // Balances the registration done in `initResources`.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initDownloadInterface() {
        Runnable downloadRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread because it reads every video row and checks each file on
                // disk.
                final List<DownLoadVideo> downLoadVideoList = downLoadVideoDao.findAll();
                String path;
                File file;
                for (DownLoadVideo video : downLoadVideoList) {
                    path = video.getFilePath();
                    file = new File(path);
                    // A video marked "true" whose file is gone is set back to "1". A video marked
                    // "1" whose file exists is set to "true". Any other state is left unchanged.
                    if (
                            !(file.exists()) && video.getDownloadState().equals("true")) {
                        downLoadVideoDao.updateDownloadState(video.getDuiaId(), "1");
                    }
                    if (
                            (file.exists()) && video.getDownloadState().equals("1")) {
                        downLoadVideoDao.updateDownloadState(video.getDuiaId(), "true");
                    }
                }
            }
        };
        new Thread(downloadRunnable).start();

        // Installs a callback whose methods do nothing, replacing any callback the download
        // manager already held.
        downloadManager.setDownloadCallback(new DownloadCallback() {
            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onDownloadInfoChanged(DownloadInfo downloadInfo) {
            }
        });
    }

    /**
     * Receives course taps made outside edit mode.
     */
    public void setJumpListener(CacheJumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    public void setCallBack(NewHasCacheFragment.EditModeListener callBack) {
        this.callBack = callBack;
    }
    /**
     * Toggles between selecting every item and clearing every item, based on `is_select_all`, then
     * redraws. Event type 3 calls it.
     */
    public void selectAllVideo(){
        if (!is_select_all) {
            select_all.setText("取消");
            iv_allselected.setImageResource(R.drawable.dquancuan_13x);
            is_select_all = true;
            for (CacheItem bean : cacheItemBenalist) {
                bean.setSelected(true);
            }
            Set<Map.Entry<Integer, Boolean>> integerBooleanMap = checkmap.entrySet();
            for (Map.Entry<Integer, Boolean> integerBooleanEntry : integerBooleanMap) {
                int intkey = integerBooleanEntry.getKey();
                checkmap.put(intkey, true);
            }
        } else {
            select_all.setText("全选");
            iv_allselected.setImageResource(R.drawable.dquancuan_23x);
            is_select_all = false;
            for (CacheItem bean : cacheItemBenalist) {
                bean.setSelected(false);
            }
            Set<Map.Entry<Integer, Boolean>> integerBooleanMap = checkmap.entrySet();
            for (Map.Entry<Integer, Boolean> integerBooleanEntry : integerBooleanMap) {
                int intkey = integerBooleanEntry.getKey();
                checkmap.put(intkey, false);
            }
        }
        cacheListAdapter.notifyDataSetChanged();
    }
    /**
     * Event type 4 calls it; opens the confirmation popup only if something is selected.
     */
    public void deleteVideo(){
        boolean flag = false;
        Set<Map.Entry<Integer, Boolean>> integerBooleanMap = checkmap.entrySet();
        for (Map.Entry<Integer, Boolean> integerBooleanEntry : integerBooleanMap) {
            if (integerBooleanEntry.getValue()) {
                flag = true;
                break;
            }
        }
        if (flag) {
            openDialog();
        } else {
            ToastUtils.showToast(getActivity(), "没有数据可以删除", Toast.LENGTH_SHORT);
        }
    }
    /**
     * Redraws rows at once so that selection icons appear or disappear; safe to call before the
     * adapter is created.
     */
    public void setShowSelectImg(boolean isShowSelectImg) {
        this.isShowSelectImg = isShowSelectImg;
        if (cacheListAdapter != null) {
            cacheListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Logs the current `isShowSelectImg` value, but only once the adapter exists.
     */
    public void log() {
        if (cacheListAdapter != null) {
            Log.e("sssssssdddddd", "" + isShowSelectImg);
        }
    }
    /**
     * Event type 1 leaves selection mode, 2 enters it, 3 toggles select-all and 4 starts deletion;
     * other types are ignored.
     */
    @Subscribe
    public void onEvent(DownloadEvent downloadEvent) {
        switch (downloadEvent.getType()) {
            case 1:
                setShowSelectImg(false);
                break;
            case 2:
                setShowSelectImg(true);
                break;
            case 3:
                selectAllVideo();
                break;
            case 4:
                deleteVideo();
                break;

        }
    }
    /**
     * One list row holding a cached course with its video count, total size and selection flag;
     * `type` is used as the adapter view type.
     */
    public class CacheItem {
        private DownLoadCourse course;
        private DownloadInfo downloadInfo;
        private boolean selected = false;
        private int type;
        private int cachedCount;
        private double size;

        public CacheItem(DownLoadCourse course, DownloadInfo downloadInfo, boolean selected, int type, int cachedCount, double size) {
            this.course = course;
            this.downloadInfo = downloadInfo;
            this.selected = selected;
            this.type = type;
            this.cachedCount = cachedCount;
            this.size = size;
        }

        public DownLoadCourse getCourse() {
            return course;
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

        public int getCachedCount() {
            return cachedCount;
        }

        public double getSize() {
            return size;
        }
    }
    /**
     * `subjectId` receives the course's `diccodeId`, which may be zero or negative for courses
     * without one.
     */
    public static interface CacheJumpListener {
        void onCourseSelected(int subjectId, int courseId, int skuId);
    }
    /**
     * Reads the fragment's list, `checkmap` and edit state directly, so it must be refreshed after
     * any of them change.
     */
    private class CacheListAdapter extends BaseAdapter {

        private final LayoutInflater inflater;
        private final Context context;

        private CacheListAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            // Besides returning the size, this updates the header controls: an empty list disables
            // select-all and delete, and the header icon follows `is_select_all`.
            if (cacheItemBenalist.size() == 0) {
                rl_select_all.setClickable(false);
                rl_delete.setClickable(false);
                iv_allselected.setImageResource(R.drawable.dquancuan_23x);
            } else {
                rl_select_all.setClickable(true);
                rl_delete.setClickable(true);
                if (is_select_all) {
                    iv_allselected.setImageResource(R.drawable.dquancuan_13x);
                } else {
                    iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                }
            }
            return cacheItemBenalist.size();
        }


        @Override
        public Object getItem(int position) {
            return cacheItemBenalist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the stored type, which is 1 for every shown item; this must stay below
            // `getViewTypeCount` or `ListView` rejects it.
            return cacheItemBenalist.get(position).getType();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * Recycles rows through a `ViewHolder` kept in the view tag, so every field is reset on
         * each call and old values are never left showing.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if ((convertView == null)) {
                convertView = inflater.inflate(R.layout.item_cachelv, null);
                viewHolder = new ViewHolder();
                viewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_cahcelv_itemSelect);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_cachelv_title);
                viewHolder.sizeView = (TextView) convertView.findViewById(R.id.tv_cachelv_size);
                viewHolder.numberView = (TextView) convertView.findViewById(R.id.tv_cachelv_number);
                viewHolder.stopLayout = (RelativeLayout) convertView.findViewById(R.id.download_stop_rl);
                viewHolder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.iv_cahcelv_itemImage);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The selection icon is hidden outside edit mode. In edit mode it shows the checked or
            // unchecked drawable according to the `checkmap` entry for the row's key.
            if (edit_ll.getVisibility() != View.VISIBLE && !isShowSelectImg) {
                viewHolder.selectIcon.setVisibility(View.GONE);
            } else {
                if (cacheItemBenalist.get(position).getCourse().getDiccodeId() > 0) {
                    if (checkmap.get(cacheItemBenalist.get(position).getCourse().getDiccodeId())) {
                        viewHolder.selectIcon.setImageResource(R.drawable.kchc_1_3x);
                    } else {
                        viewHolder.selectIcon.setImageResource(R.drawable.kchc_2_3x);
                    }
                } else {
                    if (checkmap.get(cacheItemBenalist.get(position).getCourse().getCourseId())) {
                        viewHolder.selectIcon.setImageResource(R.drawable.kchc_1_3x);
                    } else {
                        viewHolder.selectIcon.setImageResource(R.drawable.kchc_2_3x);
                    }
                }
                viewHolder.selectIcon.setVisibility(View.VISIBLE);
            }
            // The title shows the course's `diccodeName`. The count and size lines use the values
            // worked out in `getDownloadData`.
            viewHolder.titleView.setText(cacheItemBenalist.get(position).getCourse().getDiccodeName());
            viewHolder.numberView.setText("已缓存" + cacheItemBenalist.get(position).getCachedCount() + "节");
            String sizeText = formatSizeNum(cacheItemBenalist.get(position).getSize());
            viewHolder.sizeView.setText(sizeText);
            String picPathStr;
            // With `imagePathType` 1, the stored path is put after a fixed host with exactly one
            // slash between them, so "a/b.jpg" and "/a/b.jpg" give the same address. Either way,
            // the result is then passed through `formatUrl`.
            if(AppConfig.imagePathType == 1){
                picPathStr = cacheItemBenalist.get(position).getCourse().getPicpath();
                picPathStr = "http://img.video-app.example"+(picPathStr.startsWith("/")?picPathStr:"/"+picPathStr);
                picPathStr = StringUtils2.formatUrl(picPathStr);
            }else{
                picPathStr = cacheItemBenalist.get(position).getCourse().getPicpath();
                picPathStr = StringUtils2.formatUrl(picPathStr);
            }
            Uri uri= Uri.parse(picPathStr);
            viewHolder.imageView.setImageURI(uri);
            // The URI is set on the view directly and then also passed to `ImageLoader`, along
            // with the current view size and the placeholder drawable.
            ImageLoader.loadImage(mAppContext, viewHolder.imageView,uri, viewHolder.imageView.getWidth(), viewHolder.imageView.getHeight(), null, placeholderDrawable,false, 0, 0, 0, p.b_2.g_3, null);
            return convertView;
        }
    }

    /**
     * Caches the row's child views so that recycled rows skip repeated `findViewById` lookups.
     */
    public class ViewHolder {
        public TextView titleView;
        public TextView sizeView;
        public TextView numberView;
        public ImageView selectIcon;
        public RelativeLayout stopLayout;
        public SimpleDraweeView imageView;
    }

}
