/*
 * Shows the videos already downloaded for one course as a list that can be grouped under chapter
 * headers. The course is picked by diccodeId when it is positive, otherwise by courseId. The list
 * supports swipe-to-delete, an edit mode for multi-select deletion, playback on tap, and a footer
 * that compares cached size with storage. initResources reads intent extras, online config and the
 * user's course record; initView binds the views; initOpration builds the list either from the
 * local download table or after fetching the course from the server and repairing chapter data
 * once. addDownloadData rebuilds the shared list field, and deletions and finished downloads call
 * it before notifying the adapter; edit mode is read from the visibility of edit_ll, which the
 * host toggles through the public setters.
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

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.config.AppConfig;
import com.evdanix.video.base.BaseFragment;
import com.evdanix.video.bean.BaseModle;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.video.api.VideoApi;
import com.evdanix.video.listener.DownloadCallback;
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
import com.evdanix.video.utils.NetworkUtils2;
import com.evdanix.video.utils.SpUtil;
import com.evdanix.video.utils.StorageUtils;
import com.evdanix.video.utils.ToastUtils;
import com.evdanix.video.videoplay.ScreenUtils;
import com.evdanix.video.view.DownloadPopWindow;
import com.evdanix.video.view.ForceSharePopWindow;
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
 * 已缓存页面
 */
@NBSInstrumented
public class NewHasCacheFragment extends BaseFragment {
    /**
     * Optional host listener; it is told edit mode ended (false) when a multi-delete leaves the
     * list empty, and is null-checked before use.
     */
    private EditModeListener callBack;

    public void setCallBack(EditModeListener callBack) {
        this.callBack = callBack;
    }

    /**
     * Lets the host react when this fragment itself leaves edit mode; the host turns edit mode on
     * through setEditViewVisible instead.
     */
    public interface EditModeListener{
        void onEditModeChanged(boolean editMode);
    }


    private LinearLayout edit_ll;
    private TextView select_all;
    private TextView delete;
    private RelativeLayout linetop;
    private SwipeMenuListView lv_newcache;
    private TextView cache_size_text;
    private ProgressBar foot_progress;
    private RelativeLayout rl_addnewvideo;//添加新视频

    /**
     * Tracks whether the select-all button currently reads "取消" (all checked) or "全选"; the button
     * click flips it, and the item click and onSuccess paths reset or set it to keep the label in
     * step.
     */
    private boolean is_select_all = false;

    private RelativeLayout rl_all;//最底层布局

    private DownloadManager downloadManager;//下载

    /**
     * Assigned in initDB and used to look up the course title, lectures and chapters by video id.
     */
    public VideoListDao videoListDao;//课程列表

    private UserVideoInfo uvi;

    public int sku;

    public int diccodeId;//题目编号

    public int courseId;//课程编号

    public int chapterId = 0;// 章节id

    public String chapterRank = null;// 章节显示名称对于对外版的视频课程列表

    //true:SD卡扩展卡    false：手机自带的内置存储卡
    public boolean hasExtSDCard = false;//是否具有SD卡扩展卡
    public String diccodeName = "";//题目名字
    public String coursepicurl = "";//课程图片

    private Context mAppContext;

    private DownloadPopWindow download_PopWindow;//添加新视频弹出的popWindow

    public DownLoadVideoDao downLoadVideoDao;//下载表操作类

    private DownLoadCourseDao downLoadCourseDao;//下载课程信息表

    private ForceSharePopWindow mPopForceShare;//强制分享提示

    /**
     * Finished downloads for the current course as returned by the DAO, in DAO order; its size is
     * the number of video rows in list, and locateVideo indexes into it.
     */
    private List<DownLoadVideo> downLoadVideoListlist;

    /**
     * Sharing interval in milliseconds, static so it is shared across instances; 0 when the online
     * config value is missing or empty.
     */
    public static long Share_Interval = 0;//分享间隔

    /**
     * Flag derived from the "datares" online config: 0 for an empty value or "0", otherwise 1;
     * passed to checkContinueCache in onResume.
     */
    private int datares = 0;

    /**
     * Main-thread handler given to ForceSharePopWindow so that popup can post back; only message
     * 2184 is handled, showing a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2184:// 未安装微信或版本过低
                    ToastUtils.showToast(getActivity(), "目前您的微信版本过低或未安装微信，需要安装微信才能使用", 0);
                    break;
            }
        }
    };

    /**
     * Created only once the list has been filled for the first time, so code that may run earlier
     * (onSuccess in the download listener) null-checks it.
     */
    private CacheAdapter hasCacheAdapter;

    private class TitleViewHolder {
        private TextView titleView;//标题
    }

    private class VideoViewHolder {
        private ImageView pointView;//学习人数前的圆点
        private TextView titleView;//视频标题
        private TextView studyNumView;//学习人数
        private TextView durationView;//时长
        private ImageView thumbView;//选中状态图片
    }

    /**
     * One row of the list: type 0 is a video row, type 1 is a chapter header row. A header row
     * carries the first video of its chapter so the header can read the chapter number and name
     * from it.
     */
    public class CacheItem {
        private DownLoadVideo video;
        private boolean checked = false;
        /**
         * Doubles as the adapter's view type, so it must stay within the two types that
         * getViewTypeCount declares.
         */
        private int type = 0; // 0--video 1--title

        public DownLoadVideo getVideo() {
            return video;
        }

        public void setVideo(DownLoadVideo item) {
            video = item;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean ch) {
            checked = ch;
        }

        public int getType() {
            return type;
        }

        public void setType(int type1) {
            type = type1;
        }
    }

    /**
     * Adapter over the fragment's list field; it reads edit_ll, select_all and delete directly, so
     * initView must have run before it is attached.
     */
    private class CacheAdapter extends BaseAdapter {

        private final Context context;
        private final LayoutInflater inflater;

        public CacheAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Besides returning the size, every call enables or disables the select-all and delete
         * buttons, so an empty list leaves both unclickable until rows come back.
         */
        @Override
        public int getCount() {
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

        /**
         * Header and video rows inflate different layouts, so recycled views are only handed back
         * to rows with the same type value.
         */
        @Override
        public int getItemViewType(int position) {
            return list.get(position).getType();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * Two-phase binding: first inflate or recycle by view type and keep the matching holder in
         * the tag, then fill it; only the holder for the current type is non-null.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VideoViewHolder videoViewHolder = null;
            TitleViewHolder titleViewHolder = null;
            // A new view is inflated with a null parent, so layout params from the item XML root
            // are not applied by the inflater here.
            if (convertView == null) {
                switch (getItemViewType(position)) {
                    case 0:
                        videoViewHolder = new VideoViewHolder();
                        convertView = inflater.inflate(R.layout.item_newhascachevideo, null);
                        videoViewHolder.thumbView = (ImageView) convertView.findViewById(R.id.iv_newhascacheitem_video);
                        videoViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_newhascacheitem_video);
                        videoViewHolder.durationView = (TextView) convertView.findViewById(R.id.tv_videolist_timelength);
                        videoViewHolder.studyNumView = (TextView) convertView.findViewById(R.id.tv_videolist_pernum);
                        videoViewHolder.pointView = (ImageView) convertView.findViewById(R.id.iv_videolist_point);
                        convertView.setTag(videoViewHolder);
                        break;
                    case 1:
                        titleViewHolder = new TitleViewHolder();
                        convertView = inflater.inflate(R.layout.item_newhascache_title, null);
                        titleViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_newhascacheitem_title);
                        convertView.setTag(titleViewHolder);
                        break;
                    default:
                        break;
                }
            } else {
                // Recycled views are matched to their type by the list view, so the tag is assumed
                // to be the holder class for that type.
                switch (getItemViewType(position)) {
                    case 0:
                        videoViewHolder = (VideoViewHolder) convertView.getTag();
                        break;
                    case 1:
                        titleViewHolder = (TitleViewHolder) convertView.getTag();
                        break;
                    default:
                        break;
                }
            }

            // Binding reads everything from the CacheItem at this position; header rows take their
            // text from the video stored in them.
            switch (getItemViewType(position)) {
                case 0:
                    videoViewHolder.titleView.setText(list.get(position).getVideo().getTitle());
                    // An empty length and the literal text "null" both clear the duration view.
                    if (!TextUtils.isEmpty(list.get(position).getVideo().getVideoLength())
                            && !list.get(position).getVideo().getVideoLength().equals("null")) {
                        // A length with neither ':' nor '.' is treated as whole seconds: "90"
                        // becomes 90000 ms for ScreenUtils.formatTime. Any other text, such as
                        // "01:30", is shown as stored with the suffix appended.
                        if (!list.get(position).getVideo().getVideoLength().contains(":") && !list.get(position).getVideo().getVideoLength().contains(".")) {
                            videoViewHolder.durationView.setText(ScreenUtils.formatTime(Long.parseLong(list.get(position).getVideo().getVideoLength()) * 1000) + "时长");
                        } else {
                            videoViewHolder.durationView.setText(list.get(position).getVideo().getVideoLength() + "时长");
                        }
                    } else {
                        videoViewHolder.durationView.setText("");
                    }
                    // A study count of 0 hides both the count text and the dot in front of it.
                    if (list.get(position).getVideo().studyNum == 0) {
                        videoViewHolder.studyNumView.setVisibility(View.GONE);
                        videoViewHolder.pointView.setVisibility(View.GONE);
                    } else {
                        videoViewHolder.studyNumView.setVisibility(View.VISIBLE);
                        videoViewHolder.pointView.setVisibility(View.VISIBLE);
                        videoViewHolder.studyNumView.setText(list.get(position).getVideo().studyNum + "人学习");
                    }
                    // The check image only appears in edit mode, and its picture reflects the
                    // row's checked flag.
                    if (edit_ll.getVisibility() == View.VISIBLE) {
                        if (list.get(position).isChecked()) {
                            videoViewHolder.thumbView.setImageResource(R.drawable.kchc_1_3x);
                        } else {
                            videoViewHolder.thumbView.setImageResource(R.drawable.kchc_2_3x);
                        }
                        videoViewHolder.thumbView.setVisibility(View.VISIBLE);
                    } else {
                        videoViewHolder.thumbView.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // Header text combines the chapter number from getMyChapterId with the chapter
                    // name, the same format passed as chapterRank when playing.
                    titleViewHolder.titleView.setText("第" + list.get(position).getVideo().getMyChapterId() + "章:" + list.get(position).getVideo().getChapterName());
                    break;
            }

            return convertView;
        }
    }

    /**
     * Flattened rows for the adapter; created in initOpration and cleared and refilled in place by
     * addDownloadData, so the adapter always sees the same list instance.
     */
    private List<CacheItem> list;//listview显示为适配器设置数据的list

    /**
     * Click handler passed into DownloadPopWindow; the close button toggles the popup through
     * showDownloadPopWindow, and the path button opens the storage choice only when an external SD
     * card was detected.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (v.getId() == R.id.pop_close_fl) {//关闭当前pop
                showDownloadPopWindow();
            } else if (v.getId() == R.id.pop_down_choosepath_tv) {//下载路径选择
                if (hasExtSDCard) {
                    showChooseDialog();
                } else {
                    ToastUtils.showToast(mAppContext, "您的手机缺少外置SD卡,无法选择!", 0);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    @Override
    public int setContentLayout() {
        return R.layout.fragment_newhascache;
    }

    /**
     * Reads state the rest of the fragment depends on: context, SD card presence, download
     * manager, config values, the diccodeId and courseId extras (default -1), the user course
     * record, and the DAOs.
     */
    @Override
    public void initResources() {
        mAppContext = getActivity();
        hasExtSDCard = StorageUtils.hasExternalSdCard(mAppContext);//判断是否具有SD卡扩展卡
        downloadManager = DownloadService.getDownloadManager(mAppContext);

        // The config value is a count of hours in release mode and minutes otherwise; for "2" that
        // gives 7,200,000 ms or 120,000 ms.
        String share_interval = OnlineConfigManager.getInstance().getConfigParams(mAppContext, "Share_Interval");
        if (share_interval == null || "".equals(share_interval)) {
            Share_Interval = 0;
        } else {
            if (AppConfig.releaseMode == 1) {//发布
                Share_Interval = Long.parseLong(share_interval) * 60 * 60 * 1000;
            } else {
                Share_Interval = Long.parseLong(share_interval) * 60 * 1000;//测试版
            }
        }
        // Only the exact text "0" or an empty value gives 0; any other text, including "00", gives
        // 1.
        String datares1 = OnlineConfigManager.getInstance().getConfigParams(mAppContext, "datares");
        if (datares1.isEmpty()) {
            datares = 0;
        } else {
            if (datares1.equals("0")) {
                datares = 0;
            } else {
                datares = 1;
            }
        }
        downLoadCourseDao = new DownLoadCourseDao(mAppContext);
        // Both ids come from the hosting activity's intent; which of them is used downstream
        // depends on whether diccodeId is positive.
        diccodeId = getActivity().getIntent().getIntExtra("diccodeId", -1);
        courseId = getActivity().getIntent().getIntExtra("courseId", -1);
        uvi = UserVideoInfoDao2.getInstance().getUserVideoInfo(mAppContext);//查询用户已经开通的课程信息
        // With no stored record a fresh UserVideoInfo is used, so later calls on uvi never see
        // null.
        if (uvi == null) {
            uvi = new UserVideoInfo();
        }
        // The current course ids are written into the record, which is then saved even if no video
        // is downloaded yet.
        uvi.setCourseId(courseId);
        uvi.setDicCodeId(diccodeId);
        //存储当前的课程，不管有没有视频，只要能点到这的，就存到下载用户信息表
        UserVideoInfoDao.getInstance().saveOrUpdate(uvi, mAppContext);
        // initDB must run here, before videoListDao is used on the next line and before any list
        // building reads downLoadVideoDao.
        initDB();
        // The title stays "" when the course is not in the local video list table.
        Video.Course course = videoListDao.getCourse(mAppContext, diccodeId, courseId);
        if (course != null) {
            diccodeName = course.getTitle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Binds the views the adapter and handlers use and sets up a left swipe that reveals a single
     * red delete item 70 dp wide.
     */
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        //添加控件
        edit_ll = rootView.findViewById(com.evdanix.video.R.id.edit_ll);
        select_all = rootView.findViewById(com.evdanix.video.R.id.select_all);
        delete = rootView.findViewById(com.evdanix.video.R.id.delete);

        linetop = rootView.findViewById(com.evdanix.video.R.id.linetop);
        lv_newcache = rootView.findViewById(com.evdanix.video.R.id.lv_newcache);
        cache_size_text = rootView.findViewById(com.evdanix.video.R.id.cache_size_text);
        foot_progress = rootView.findViewById(com.evdanix.video.R.id.foot_progress);
        rl_addnewvideo = rootView.findViewById(R.id.rl_addnewvideo);
        rl_all = rootView.findViewById(R.id.rl_all);

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(mAppContext);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x3A,
                        0x3A)));
                // set item width
                deleteItem.setWidth(NetworkUtils2.dip2px(mAppContext, 70));
                // Only one menu item is added, so index 0 in onMenuItemClick always means this
                // delete item.
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        lv_newcache.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        // The creator is called by the list view for each row; header rows get the menu too, but
        // the click handler ignores them.
        lv_newcache.setMenuCreator(creator);
    }

    /**
     * list must be created first because addDownloadData clears and fills it. If chapter data for
     * this course was already repaired, the list is built locally at once; otherwise
     * getCourseForNet fetches the course first.
     */
    @Override
    public void initOpration() {
        list = new ArrayList();

        // The same positive-diccodeId / otherwise-courseId split used throughout decides which
        // restored flag is checked.
        if (diccodeId > 0) {
            if (downLoadCourseDao.isChapterRestored(diccodeId)) {
                addDownloadData();//点击完下载章节或视频后添加视频数据
                // The popup is built only after list data exists, and is rebuilt on each path that
                // fills the list.
                download_PopWindow = new DownloadPopWindow(getActivity(),
                        itemsOnClick, "NewHasCache", rl_all, sku, courseId, diccodeId);
                hasCacheAdapter = new CacheAdapter(mAppContext);
                lv_newcache.setAdapter(hasCacheAdapter);
            } else {
                getCourseForNet();
            }
        } else {
            if (downLoadCourseDao.isChapterRestoredByCourse(courseId)) {
                addDownloadData();//点击完下载章节或视频后添加视频数据
                download_PopWindow = new DownloadPopWindow(getActivity(),
                        itemsOnClick, "NewHasCache", rl_all, sku, courseId, diccodeId);
                hasCacheAdapter = new CacheAdapter(mAppContext);
                lv_newcache.setAdapter(hasCacheAdapter);
            } else {
                getCourseForNet();
            }
        }
        // Swipe delete removes one video's file, download row and lecture notes, then rebuilds the
        // whole list, since removing a row can also remove its chapter header.
        lv_newcache.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Header rows (type 1) also get the swipe menu, so this check keeps a swipe on a
                // header from deleting anything.
                if (list.get(position).getType() == 0 && index == 0) {
                    Log.e("NewHasCacheActivity", "onMenuitemClick position : " + position + " index:" + index + " duiaId:" + list.get(position).getVideo().getDuiaId()
                            + "path：" + downLoadVideoDao.getFilePath(list.get(position).getVideo().getDuiaId()));
                    deleteFileAndDBbyId(list.get(position).getVideo().getDuiaId(), diccodeId);
                    addDownloadData();//点击完下载章节或视频后添加视频数据
                    hasCacheAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
        // In edit mode a tap toggles a video's check; outside edit mode it opens the player.
        // Header rows do nothing in either mode.
        lv_newcache.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                if (edit_ll.getVisibility() == View.VISIBLE && list.get(position).getType() == 0) {
                    if (list.get(position).isChecked()) {
                        list.get(position).setChecked(false);
                    } else {
                        list.get(position).setChecked(true);
                    }
                    // Checked videos count +1 and unchecked -1, so all checked gives +n and none
                    // checked gives -n for n videos. With 3 videos and 2 checked the sum is 1,
                    // which is neither ±3, so the label resets to "全选".
                    int select_num = 0;
                    for (CacheItem cache : list) {
                        if (cache.getType() == 0) {
                            if (cache.isChecked()) {
                                select_num++;
                            } else {
                                select_num--;
                            }
                        }
                    }
                    // Reaching all checked or all unchecked by single taps brings the select-all
                    // label and flag in step, as if select-all had been pressed.
                    if (((select_num) > 0 && select_num == downLoadVideoListlist.size()) || (select_num < 0 && Math.abs(select_num) == downLoadVideoListlist.size())) {
                        if (select_num > 0) {
                            select_all.setText("取消");
                            is_select_all = true;
                            // Header rows are checked too, so the whole list matches the state the
                            // select-all button would set.
                            for (CacheItem cache : list) {
                                cache.setChecked(true);
                            }
                        } else {
                            select_all.setText("全选");
                            is_select_all = false;
                            for (CacheItem cache : list) {
                                cache.setChecked(false);
                            }
                        }
                    } else {
                        select_all.setText("全选");
                        is_select_all = false;
                    }

                    hasCacheAdapter.notifyDataSetChanged();
                } else if (edit_ll.getVisibility() == View.GONE && list.get(position).getType() == 0) {
                    Log.e("NewVideoPager", "跳转播放  Lsuu：" + list.get(position).getVideo().getUu() + " lsvu:" + list.get(position).getVideo().getVu() + " uvi.sku:" + uvi.getSkuId());
                    Intent intent = new Intent(mAppContext, VideoPlayActivity.class);
                    intent.putExtra("lsuu", list.get(position).getVideo().getUu());
                    intent.putExtra("lsvu", list.get(position).getVideo().getVu());
                    intent.putExtra("id", list.get(position).getVideo().getDuiaId());
                    intent.putExtra("chapterId", list.get(position).getVideo().getChapterId());
                    // The chapter label is only passed when the user record says chapter names are
                    // shown, mirroring how addDownloadData groups rows.
                    if (uvi.isShowChapterName()) {
                        intent.putExtra("chapterRank", "第" + list.get(position).getVideo().getMyChapterId() + "章:" + list.get(position)
                                .getVideo().getChapterName());
                    }
                    intent.putExtra("videoName", list.get(position).getVideo().getTitle());
                    intent.putExtra("diccodeName", list.get(position).getVideo().getDiccodeName());
                    // play_progress receives the video's index among the finished downloads, not a
                    // time; see locateVideo.
                    intent.putExtra("play_progress", locateVideo(list.get(position).getVideo().getDuiaId()));
                    intent.putExtra("fromapp", true);
                    // NEW_TASK is set because the intent is built with the stored context rather
                    // than started from an activity instance.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                NBSEventTraceEngine.onItemClickExit();
            }

        });

    }

    /**
     * Linear search by id over the finished downloads; returns the first matching index, or 0 when
     * the id is absent or the list is empty.
     */
    private int locateVideo(int id) {
        for (int i = 0; i < downLoadVideoListlist.size(); i++) {
            if (downLoadVideoListlist.get(i).getDuiaId() == id) {
                return i;
            }
        }
        return 0;
    }

    /**
     * All three buttons share the fragment's onClick, which branches on the view id.
     */
    @Override
    public void initListener() {
        rl_addnewvideo.setOnClickListener(this);
        select_all.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    /**
     * Handles select-all toggling, multi-delete and opening the download popup.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.select_all) {
            // 全选
            if (!is_select_all) {
                // Pressing select-all flips every row, header rows included; the adapter is only
                // refreshed if one is attached, since the list may still be loading.
                select_all.setText("取消");
                is_select_all = true;
                for (CacheItem cache : list) {
                    cache.setChecked(true);
                }
            } else {
                select_all.setText("全选");
                is_select_all = false;
                for (CacheItem cache : list) {
                    cache.setChecked(false);
                }
            }
            if (lv_newcache.getAdapter() != null) {
                hasCacheAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.delete) {//删除
            // Delete only acts once the adapter is attached. It opens the confirm dialog only if
            // at least one video row (type 0) is checked, otherwise it shows a toast.
            if (lv_newcache.getAdapter() != null) {
                boolean is_delete = false;
                for (CacheItem cache : list) {
                    if (cache.isChecked() && cache.getType() == 0) {
                        is_delete = true;
                        break;
                    }
                }
                if (is_delete) {
                    openDialog();
                } else {
                    ToastUtils.showToast(mAppContext, "没有数据可以删除", 0);
                }
            }
        } else if (v.getId() == R.id.rl_addnewvideo) {//下载新视频
            // Adding new videos needs a network; the early return must also close the trace event,
            // because the final exit call is skipped.
            if (!NetworkUtils2.isNetworkAvailable(mAppContext)) {
                ToastUtils.showToast(mAppContext, getResources().getString(R.string.ssx_no_net), 0);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // AppTypeHelper2 decides whether downloading is allowed for this course; when it
            // returns false nothing is shown here.
            if (AppTypeHelper2.getInstance().checkCanDownload(getActivity(), diccodeId, courseId)) {
                showDownloadPopWindow();
            }
        }
        NBSEventTraceEngine.onClickEventExit();

    }

    /**
     * 显示强制分享pop
     */
    private void showForceShareWindow() {
        // The share popup is created once and reused, with its state refreshed before every
        // showing.
        if (mPopForceShare == null) {
            mPopForceShare = new ForceSharePopWindow(getActivity(), handler);
        }
        mPopForceShare.refreshState();
        mPopForceShare.showAtLocation(rl_all, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 初始化数据库
     */
    private void initDB() {
        // Each call creates a new download DAO, while the video list DAO is a shared instance.
        downLoadVideoDao = new DownLoadVideoDao(mAppContext);
        videoListDao = VideoListDao.getInstance();
    }

    /**
     * 删除文件以及该文件的信息
     */
    private void deleteFileAndDBbyId(int id, int diccodeId) {
        // Removes the video file first, then its row using the current diccodeId, then the lecture
        // notes for the same id.
        FileUtils.deleteFile(downLoadVideoDao.getFilePath(id));
        downLoadVideoDao.deleteByDiccodeId(id, diccodeId);
        // 讲义
        LectureNotes lectureNotes = LectureNotesDao.getInstance().getLectureNotes(mAppContext, id);
        // Lecture notes are removed only when a record exists and has a non-empty save path; a
        // record with an empty path is left in the table.
        if (lectureNotes != null) {
            String lecturePath = lectureNotes.getSavePath();
            if (!TextUtils.isEmpty(lecturePath)) {
                Log.e("NewHasCacheActivity", "deleteFileAndDBbyId  filePath：" + lecturePath);
                //删除文件
                FileUtils.deleteFile(lecturePath);
                LectureNotesDao.getInstance().delete(mAppContext, lectureNotes);
            }
        }

    }

    /**
     * Acts as a toggle: shown popup is dismissed, hidden popup is shown at the bottom. Either way
     * its selection is cleared, and it does nothing before the popup has been built.
     */
    private void showDownloadPopWindow() {
        if (download_PopWindow != null) {
            if (download_PopWindow.isShowing()) {
                download_PopWindow.dismiss();
            } else {
                download_PopWindow.showAtLocation(rl_all, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            if (download_PopWindow.selectedList != null) {
                download_PopWindow.selectedList.clear();
            }
        }
    }

    /**
     * Kept as a field so the two option listeners can dismiss the same popup they were created
     * with.
     */
    public PopupWindow popChooseDialog = null;

    // 显示选择存储路径dialog
    public void showChooseDialog() {
        // Builds a new full-screen popup on every call, with the current download target
        // highlighted in one colour and the other option in a second colour.
        View contentView = LayoutInflater.from(mAppContext).inflate(
                com.evdanix.video.R.layout.dialog_choose_path, null);
        TextView unselect_phone = contentView.findViewById(R.id.tv_space_phone1);
        TextView unselect_sd = contentView.findViewById(R.id.tv_space_sd1);
        if (NetworkStateUtils.isDownloadToSdCard(mAppContext)) {
            unselect_phone.setTextColor(getResources().getColor(com.evdanix.video.R.color.download_video_ing_numtv_color));
            unselect_sd.setTextColor(getResources().getColor(R.color.video_bottom));
        } else {
            unselect_phone.setTextColor(getResources().getColor(R.color.video_bottom));
            unselect_sd.setTextColor(getResources().getColor(com.evdanix.video.R.color.download_video_ing_numtv_color));
        }
        popChooseDialog = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popChooseDialog.setFocusable(true);
        popChooseDialog.setOutsideTouchable(true);
        popChooseDialog.showAtLocation(rl_all, Gravity.NO_GRAVITY, 0, 0);
        // Records that the path choice has been presented, as soon as it is shown and before the
        // user picks anything.
        NetworkStateUtils.setPathDialogShown(mAppContext, true);
        unselect_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Each option stores its choice (false for phone storage, true for SD card) and
                // closes the popup.
                NetworkStateUtils.setDownloadToSdCard(mAppContext, false);
                popChooseDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        unselect_sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                NetworkStateUtils.setDownloadToSdCard(mAppContext, true);
                popChooseDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Each resume registers the download listeners, refreshes the storage footer and popup storage
     * info, and may ask the popup to continue caching.
     */
    @Override
    public void onResume() {
        super.onResume();
        //注册下载监听
        DownloadManager.setDownloadListener(new DownloadManager.DownloadListener() {
            // The listener is set through a static method, so it replaces whatever listener was
            // registered before.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // A finished download refreshes the popup's state if it is open and rebuilds the
                // list; select-all is reset because the new rows start unchecked.
                if (download_PopWindow != null && download_PopWindow.isShowing()) {
                    download_PopWindow.refreshDownloadState();
                }
                // Skipped until the first list build has created the adapter.
                if (hasCacheAdapter != null) {
                    addDownloadData();
                    is_select_all = false;
                    select_all.setText("全选");
                    hasCacheAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onLoading(long sofar, long total, boolean resume) {

            }

            @Override
            public void onFailure() {

            }
        });
        // Registers a callback whose methods are empty; a new instance is added on every resume.
        downloadManager.addDownloadCallback(new DownloadCallback() {
            @Override
            public void onMessage(String msg) {

            }

            @Override
            public void onProgress(DownloadInfo downInfo) {
            }
        });
        // 刷新进度条
        reloadFootPro();
        // Storage info in the popup is refreshed whether or not it is showing.
        if (download_PopWindow != null) {
            download_PopWindow.refreshStorageInfo();
        }

        // Continuing the cache is only checked while the popup is visible, the "isgoonvideo"
        // preference is true and "is_start_234cache" is false.
        if (download_PopWindow != null && download_PopWindow.isShowing()) {
            if (download_PopWindow != null && download_PopWindow.isShowing() && SpUtil.getBoolean(mAppContext, "isgoonvideo", false) && !SpUtil.getBoolean(mAppContext, "is_start_234cache", false)) {
                download_PopWindow.checkContinueCache(download_PopWindow.videoList, datares);//判断用户在二、三、四号段继续观看视频缓存
            }
        }
    }


    /**
     * Fetches the course when online so chapter data can be repaired before listing; offline or on
     * error it goes straight to building the list from local data. Every path ends by building the
     * list, the popup and a new adapter.
     */
    public void getCourseForNet(){
        //有网时请求课程信息，否则直接显示本地缓存
        if (NetworkUtils2.isNetworkAvailable(mAppContext)) {
            Observable<BaseModle<Video>> observable;
            // serverType 1 uses the default service with getCourse; any other value uses the
            // backup service with getCourseById.
            if (AppConfig.serverType == 1) {
                observable = VideoApi.getDefaultService(mAppContext).getCourse(courseId);
            } else {
                observable = VideoApi.getBackupService(mAppContext).getCourseById(courseId);
            }
            // onNext does the work; onError falls back to the local list like the offline branch.
            Observer<BaseModle<Video>> observer = new Observer<BaseModle<Video>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(BaseModle<Video> videoBaseModle) {
                    handleResult(videoBaseModle);
                }

                @Override
                public void onError(Throwable e) {
                    // The error and offline paths dismiss the progress dialog; the success path
                    // does not.
                    dismissProgressDialog();
                    addDownloadData();//点击完下载章节或视频后添加视频数据
                    download_PopWindow = new DownloadPopWindow(getActivity(), itemsOnClick, "NewHasCache", rl_all, sku, courseId, diccodeId);
                    hasCacheAdapter = new CacheAdapter(mAppContext);
                    lv_newcache.setAdapter(hasCacheAdapter);
                }

                @Override
                public void onComplete() {

                }

                // A non-null payload updates the cover URL, saves the course's videos and repairs
                // chapter data before the list is built; a null payload still builds the list from
                // what is stored.
                public void handleResult(final BaseModle<Video> result){
                    if (result.getResInfo() != null) {
                        coursepicurl = result.getResInfo().getCourse().getImage();
                        result.getResInfo().getCourse().setCoverUrl(result.getResInfo().getCourse().getImage());
                        // Saving must come before restoreVideoData, which looks up chapters and
                        // ranks from this same table.
                        VideoListDao.getInstance().saveVideo(mAppContext, result.getResInfo());//将视频进行数据保存
                        restoreVideoData();
                    }
                    addDownloadData();//点击完下载章节或视频后添加视频数据
                    download_PopWindow = new DownloadPopWindow(getActivity(), itemsOnClick, "NewHasCache", rl_all, sku, courseId, diccodeId);
                    hasCacheAdapter = new CacheAdapter(mAppContext);
                    lv_newcache.setAdapter(hasCacheAdapter);
                }
            };

            // The request runs on the io scheduler, is tied to the fragment's lifecycle through
            // bindToLifecycle, and delivers its result on the main thread where views are touched.
            observable.subscribeOn(Schedulers.io())
                    .compose(this.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);


        } else {
            // Without a network no request is made and only locally stored downloads are shown.
            dismissProgressDialog();
            addDownloadData();//点击完下载章节或视频后添加视频数据
            download_PopWindow = new DownloadPopWindow(getActivity(), itemsOnClick, "NewHasCache", rl_all, sku, courseId, diccodeId);
            hasCacheAdapter = new CacheAdapter(mAppContext);
            lv_newcache.setAdapter(hasCacheAdapter);
        }

    }

    /***
     * 添加已下载完成的数据列表
     */
    private void addDownloadData() {

        // Clears first so repeated calls after deletes or finished downloads never duplicate rows.
        list.clear();
        if (diccodeId > 0) {
            // Same id split as elsewhere: positive diccodeId queries by diccode and course,
            // otherwise by course alone.
            downLoadVideoListlist = downLoadVideoDao.getFinishedVideos(diccodeId, courseId);//下载成功列表 Success
        } else {
            downLoadVideoListlist = downLoadVideoDao.getFinishedVideosByCourse(courseId);//下载成功列表 Success
        }
        // Refreshes each video's study count and length from the video list table, both in the
        // download table and in memory; videos without a lecture keep their stored values.
        for (int j = 0; j < downLoadVideoListlist.size(); j++) {
            Video.Lecture lecture = VideoListDao.getInstance().getLecture(mAppContext, downLoadVideoListlist.get(j).getDuiaId());
            if (lecture != null) {
                downLoadVideoDao.updateLecture(downLoadVideoListlist.get(j).getDuiaId(), lecture);
                downLoadVideoListlist.get(j).setStudyNum(lecture.studyNum);
                downLoadVideoListlist.get(j).setVideoLength(lecture.videoLength);
            }
        }
        // With chapter names shown, a header row is placed before the first video and before each
        // video whose chapter id differs from the one before it. Chapters 1,1,2 give header 1,
        // video, video, header 2, video.
        if (uvi.isShowChapterName()) {

            int chapterRank = 0;

            for (int j = 0; j < downLoadVideoListlist.size(); j++) {
                // The first video always starts a group; the equality check below then adds it as
                // a video row.
                if (j == 0) {
                    CacheItem item = new CacheItem();
                    item.setVideo(downLoadVideoListlist.get(0));
                    item.setType(1);
                    list.add(item);
                    chapterRank = downLoadVideoListlist.get(0).getMyChapterId();
                }

                // Grouping compares only with the previous video's chapter, so a chapter that
                // reappears after another gets a second header.
                if (chapterRank == downLoadVideoListlist.get(j).getMyChapterId()) {
                    CacheItem item = new CacheItem();
                    item.setVideo(downLoadVideoListlist.get(j));
                    item.setType(0);
                    list.add(item);
                } else {
                    // A change of chapter adds the header row first and then the video row, both
                    // holding the same video.
                    CacheItem item = new CacheItem();
                    item.setVideo(downLoadVideoListlist.get(j));
                    item.setType(1);
                    list.add(item);
                    chapterRank = downLoadVideoListlist.get(j).getMyChapterId();
                    CacheItem content = new CacheItem();
                    content.setVideo(downLoadVideoListlist.get(j));
                    content.setType(0);
                    list.add(content);
                }
            }
        } else {
            // Without chapter names every finished video becomes a plain video row with no
            // headers.
            list.clear();

            for (int j = 0; j < downLoadVideoListlist.size(); j++) {
                CacheItem item = new CacheItem();
                item.setVideo(downLoadVideoListlist.get(j));
                item.setType(0);
                list.add(item);
            }
        }
    }

    /**
     * Runs once per course after a successful fetch: the restored flag is set at the end, so
     * initOpration lists locally next time. It also updates the stored cover path when the course
     * table holds a different cover URL.
     */
    private void restoreVideoData() {
        if (uvi.isShowChapterName() == true) {// 对外，显示章节名称和第几章
            if (diccodeId > 0) {
                // Chapter repair applies only when chapter names are shown and this course has not
                // been repaired yet.
                if (!downLoadCourseDao.isChapterRestored(diccodeId)) {

                    List<DownLoadVideo> video_byCourseId = downLoadVideoDao.getVideosByDiccode(diccodeId);
                    for (DownLoadVideo video : video_byCourseId) {
                        int chapterRank = VideoListDao.getInstance().getChapterRank(video.getDuiaId(), mAppContext);

                        Video.Chapters chapter = VideoListDao.getInstance().getChapter(mAppContext, video.getDuiaId());
                        // Videos whose chapter can be found get chapter data and rank written;
                        // those without one lose both their file and their download row.
                        if (chapter != null) {
                            downLoadVideoDao.updateChapter(video.getDuiaId(), chapter, chapterRank);
                        } else {
                            //如果存在文件也删除文件
                            FileUtils.deleteFile(downLoadVideoDao.getFilePath(video.getDuiaId()));
                            downLoadVideoDao.deleteByDiccodeId(video.getDuiaId(), diccodeId);
                        }
                    }

                    // Set after the loop, so a failure inside it leaves the course unrepaired and
                    // the repair is tried again on a later fetch.
                    downLoadCourseDao.setChapterRestored(diccodeId, true);
                }
            } else {
                if (!downLoadCourseDao.isChapterRestoredByCourse(courseId)) {

                    List<DownLoadVideo> video_byCourseId = downLoadVideoDao.getVideosByCourse(courseId);
                    for (DownLoadVideo video : video_byCourseId) {
                        int chapterRank = VideoListDao.getInstance().getChapterRank(video.getDuiaId(), mAppContext);

                        Video.Chapters chapter = VideoListDao.getInstance().getChapter(mAppContext, video.getDuiaId());
                        if (chapter != null) {
                            downLoadVideoDao.updateChapter(video.getDuiaId(), chapter, chapterRank);
                        } else {
                            //如果存在文件也删除文件
                            FileUtils.deleteFile(downLoadVideoDao.getFilePath(video.getDuiaId()));
                            downLoadVideoDao.deleteByCourseId(video.getDuiaId(), courseId);
                        }
                    }
                    downLoadCourseDao.setChapterRestoredByCourse(courseId, true);
                }
            }
        } else {
            // Without chapter names no repair is needed, but the flag is still set so later opens
            // skip the network fetch.
            if (diccodeId > 0) {
                downLoadCourseDao.setChapterRestored(diccodeId, true);
            } else {
                downLoadCourseDao.setChapterRestoredByCourse(courseId, true);
            }
        }
        //兼容已经下完的视频封面url错误的信息
        DownLoadCourse course = null;
        // The stored cover path is compared with the course table's cover URL and replaced only
        // when the URL is non-null and differs.
        if (diccodeId > 0) {
            course = downLoadCourseDao.findByDiccodeId(diccodeId);
        } else {
            course = downLoadCourseDao.findByCourseId(courseId);
        }
        if (course != null) {
            Video.Course table_videocourse = null;
            if (diccodeId > 0) {
                table_videocourse = CourseDao.getInstance().getCourseByDiccodeId(mAppContext, diccodeId);
                if (table_videocourse != null && table_videocourse.getCoverUrl() != null && !table_videocourse.getCoverUrl().equals(course.getPicpath())) {
                    downLoadCourseDao.updatePicPath(diccodeId, table_videocourse.getCoverUrl());
                }
            } else {
                table_videocourse = CourseDao.getInstance().getCourseByCourseId(mAppContext, courseId);
                if (table_videocourse != null && table_videocourse.getCoverUrl() != null && !table_videocourse.getCoverUrl().equals(course.getPicpath())) {
                    downLoadCourseDao.updatePicPath(courseId, table_videocourse.getCoverUrl());
                }
            }

        }
    }

    private PopupWindow popDialog = null;

    /**
     * Builds a full-screen confirmation popup each time it is called; multi-delete runs only from
     * the listener set on pop_concel_tv.
     */
    private void openDialog() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(mAppContext);
        View view = inflater.inflate(R.layout.dialog_cacheactdelete, null);

        TextView pop_confirm_tv = (TextView) view.findViewById(R.id.pop_confirm_tv);
        TextView pop_concel_tv = (TextView) view.findViewById(R.id.pop_concel_tv);
        // The popup is shown without setFocusable or setOutsideTouchable, so it closes only
        // through one of its two text views.
        popDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popDialog.showAtLocation(rl_all, Gravity.NO_GRAVITY, 0, 0);
        // The listener on pop_confirm_tv only closes the popup.
        pop_confirm_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Deletes every checked video row, rebuilds the list, and leaves edit mode (hiding edit_ll
        // and notifying the host) when nothing remains.
        pop_concel_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popDialog.dismiss();
                // Header rows can be checked by select-all, so the type check keeps them from
                // being passed to the delete step.
                for (CacheItem cache : list) {
                    if (cache.isChecked() && cache.getType() == 0) {
                        deleteFileAndDBbyId(cache.getVideo().getDuiaId(), diccodeId);
                    }
                }
                // The list must be rebuilt before the size check below, which needs the
                // post-delete count.
                addDownloadData();//点击完下载章节或视频后添加视频数据
                hasCacheAdapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    if (callBack != null) {
                        callBack.onEditModeChanged(false);
                    }
                    edit_ll.setVisibility(View.GONE);
                }
                ToastUtils.showToast(mAppContext, "删除完毕", 0);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 刷新底部缓存进度条
     */
    private void reloadFootPro() {
        // Builds the footer text and bar from the cached size and the free and total space; with
        // no storage available only the text is cleared.
        if (StorageUtils.isStorageAvailable()) {
            String sdsize;

            String totallogicsize1 = StorageUtils.getTotalSize(mAppContext);
            String logicsize2 = StorageUtils.getAvailableSize(mAppContext);

            if (hasExtSDCard && NetworkStateUtils.isDownloadToSdCard(mAppContext)) {
                // 格式为 "可用-总量"
                sdsize = StorageUtils.getSizeInfo(StorageUtils.getExternalSdPath(mAppContext));
                // The SD card info is only used if it is non-empty; it is split on '-' into
                // available and total, so "10GB-32GB" gives "10GB" free and "32GB" total.
                if (!TextUtils.isEmpty(sdsize)) {
                    logicsize2 = sdsize.split("-")[0];
                    totallogicsize1 = sdsize.split("-")[1];
                }
            }

            // The first queued download's progress is divided twice by 1024 and added, giving the
            // number that formatSizeNum labels in MB.
            double memory_use = (double) (CacheSizeUtils.getCachedSize(mAppContext));
            if (downloadManager.getDownloadInfoListCount() > 0 && downloadManager.getDownloadInfo(0) != null) {
                memory_use += downloadManager.getDownloadInfo(0).getProgress() / 1024 / 1024;
            }
            Log.e("NewHasCacheActivity", "reloadFootPro 已缓存size：" + memory_use);
            // formatSizeNum only yields MB or GB text, so of the branches below only the G and M
            // unit checks match for the used size.
            String memory_usestr = formatSizeNum(memory_use);
            if (memory_usestr.equals("0.0Byte(s)")) {
                cache_size_text.setText("已缓存0MB,剩下" + logicsize2 + "可用");
            } else {
                cache_size_text.setText("已缓存" + memory_usestr + ",剩下" + logicsize2 + "可用");
            }
            // Both totals and the used amount are scaled by 100 to keep two decimals as ints. With
            // a total of "32GB" and used "1.50GB", max 3200 and progress 150; a total without G or
            // M leaves the bar unchanged.
            if (totallogicsize1.contains("G")) {
                if (memory_usestr.contains("G")) {
                    foot_progress.setMax((int) (Double.parseDouble(totallogicsize1.split("G")[0]) * 100));
                    foot_progress.setProgress((int) (Double.parseDouble(memory_usestr.split("G")[0]) * 100));
                } else if (memory_usestr.contains("M")) {
                    // Used megabytes against a total in gigabytes: the max is multiplied by 1024
                    // to share the unit. Total 32 GB and used 512.00MB give max 3,276,800 and
                    // progress 51,200, which is 1/64.
                    foot_progress.setMax((int) (Double.parseDouble(totallogicsize1.split("G")[0]) * 100) * 1024);
                    foot_progress.setProgress((int) (Double.parseDouble(memory_usestr.split("M")[0]) * 100));
                } else if (memory_usestr.contains("K")) {
                    foot_progress.setMax((int) (Double.parseDouble(totallogicsize1.split("G")[0]) * 100) * 1024 * 1024);
                    foot_progress.setProgress((int) (Double.parseDouble(memory_usestr.split("K")[0]) * 100));
                }
            } else if (totallogicsize1.contains("M")) {
                if (memory_usestr.contains("M")) {
                    foot_progress.setMax((int) (Double.parseDouble(totallogicsize1.split("M")[0]) * 100));
                    foot_progress.setProgress((int) (Double.parseDouble(memory_usestr.split("M")[0]) * 100));
                } else if (memory_usestr.contains("K")) {
                    foot_progress.setMax((int) (Double.parseDouble(totallogicsize1.split("M")[0]) * 100) * 1024);
                    foot_progress.setProgress((int) (Double.parseDouble(memory_usestr.split("K")[0]) * 100));
                }
            }
        } else {
            cache_size_text.setText("");
        }
    }

    /**
     * Formats a size given in megabytes with two decimals, switching to gigabytes above 1024: 512
     * gives "512.00MB" and 1536 gives "1.50GB".
     */
    private String formatSizeNum(double num) {
        String sizeType = "MB";
        // Zero returns "0MB" without decimals.
        if(num==0) return "0"+sizeType;
        // Exactly 1024 stays in MB, as "1024.00MB"; only larger values switch to GB.
        if (num > 1024) {
            num = num / 1024;
            sizeType = "GB";
            return new DecimalFormat("0.00").format(num) + sizeType;
        } else {
            return new DecimalFormat("0.00").format(num) + sizeType;
        }
    }
    /**
     * Lets the host change the select-all label; ignored before initView has bound the view.
     */
    public void setSelectAllTxt(String str){
        if(select_all!=null){
            select_all.setText(str);
        }
    }
    /**
     * The host turns edit mode on or off here; the adapter and item click read edit_ll's
     * visibility as the mode, so callers should notify the adapter to show or hide check marks.
     */
    public void setEditViewVisible(int Visible){
        if(edit_ll!=null){
            edit_ll.setVisibility(Visible);
        }
    }
    /**
     * Host control for the top line's visibility, ignored before the view is bound.
     */
    public void setLineTopVisible(int Visible){
        if(linetop!=null){
            linetop.setVisibility(Visible);
        }
    }
}
