/*
 * Shows one course as a list of lectures, optionally grouped under chapter title rows, with
 * download badges per lecture and a banner that resumes the last played video. The course is first
 * read from the local database and drawn by logic(), then fetched from one of two network
 * services. A successful save re-runs logic() and re-links downloaded videos to the new chapter
 * data. logic() fills three structures that the adapter and the click handler read together:
 * newLecturesList (one entry per row), titleList and countList (title row positions). The host
 * activity must implement DataListener, and a download listener is set only between onResume and
 * onPause.
 */
package com.evdanix.video.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.video.R;
import com.evdanix.video.StudyActivity;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.api.VideoApi;
import com.evdanix.video.bean.BaseModle;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.PlayRecords;
import com.evdanix.video.bean.PlayState;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.video.config.AppConfig;
import com.evdanix.video.db.CourseDao;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.PlayRecordDao;
import com.evdanix.video.db.PlayStateDao;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.UserVideoInfoDao2;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.download.DownloadManager;
import com.evdanix.video.utils.AppTypeHelper2;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.NetworkUtils2;
import com.evdanix.video.utils.PlayNavigator;
import com.evdanix.video.utils.ToastUtils;
import com.evdanix.video.view.PinnedSectionListView;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends RxFragment so the network subscription in getCourseForNet can be tied to this fragment's
 * lifecycle through bindToLifecycle().
 */
public class VideoFragment extends RxFragment {
    private Activity mContext;
    /**
     * Chapters as read from the database by logic(); the sizes of their lecture lists drive count
     * and countList.
     */
    private List<Video.Chapters> videoList;
    private RelativeLayout rl_xuanfu;
    private ListView lv_video_01;
    private TextView tv_whereStudy;
    private ImageView conn_error_img;
    private ProgressDialog progressDialog;
    private UserVideoInfo userInfo;
    /**
     * Total lectures over all chapters, summed in logic(); when chapter names are shown, getCount
     * adds one title row per chapter to it.
     */
    private int count;
    /**
     * The host activity, cast in onAttach; logic() calls onDataOK each time it rebuilds the list.
     */
    private DataListener mListener;
    private DownLoadVideoDao downLoadVideoDao;
    private DownLoadCourseDao downLoadCourseDao;
    /**
     * Row-aligned: the index equals the list position, so when chapter names are shown it also
     * holds a placeholder lecture at every title row.
     */
    private List<Video.Lecture> newLecturesList;
    private List<String> titleList;
    /**
     * Positions of the title rows after the first, stored as 1 + chapter index + lectures so far.
     * For chapters of 3 and 2 lectures it holds 4 and 7: position 4 is chapter two's title, and 7
     * equals getCount, so the last entry never matches a real row.
     */
    private List<Integer> countList;
    private LectureAdapter adapter;
    public Video.Course course;
    /**
     * Cached in onCreate and written back into the reloaded user info on each onResume, but only
     * when nonzero.
     */
    private int courseid = 0;//课程id
    private int diccodeid = 0;
    private AlertDialog dialog;
    /**
     * Last play record, loaded by refreshStates and read by the resume banner's click handler.
     */
    PlayRecords playRecords;
    /**
     * Implemented by the host activity, which is notified after each rebuild of the list.
     */
    public interface DataListener {
        void onDataOK();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        // 当父类activity没有实现回调接口的时候，抛出异常
        try {
            // A host activity that does not implement DataListener fails here with a
            // ClassCastException, so the fragment cannot attach to it.
            mListener = (DataListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user info supplies the course id and dictionary code id that select which course is
        // loaded from the database and from the network.
        userInfo = UserVideoInfoDao2.getInstance().getUserVideoInfo(mContext);
        videoList = new ArrayList<Video.Chapters>();
        courseid = userInfo.getCourseId();
        diccodeid = userInfo.getDicCodeId();
    }

    @Override
    public void onPause() {
        //反注册下载监听
        DownloadManager.setDownloadListener((DownloadManager.DownloadListener) null);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The user info is re-read on every resume. The ids cached in onCreate override whatever
        // it now holds, and the result is saved back before the list refreshes.
        userInfo = UserVideoInfoDao2.getInstance().getUserVideoInfo(mContext);
        if(courseid != 0){
            userInfo.setCourseId(courseid);
        }
        if (diccodeid != 0){
            userInfo.setDicCodeId(diccodeid);
        }
        UserVideoInfoDao.getInstance().saveUserVideoInfo(userInfo, mContext);
        //注册下载监听
        DownloadManager.setDownloadListener(new DownloadManager.DownloadListener() {

            // Only state changes redraw the list, which moves badges between downloading and
            // downloaded; progress, start, stop and error events are ignored.
            @Override
            public void onStateChanged() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onProgress(long totalProgress, long currentDownloadProgress, boolean isComplete) {

            }

            @Override
            public void onStart() {

            }
            @Override
            public void onStop() {

            }

            @Override
            public void onError() {

            }
        });
        // Refreshes the resume banner, since playback in another screen may have written a newer
        // record.
        refreshStates();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.viewpager_video, null);
        downLoadVideoDao = new DownLoadVideoDao(mContext);
        downLoadCourseDao = new DownLoadCourseDao(mContext);
        // initView opens the loading dialog before initData runs; initData then either draws
        // cached data at once or waits for the network.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View view) {
        tv_whereStudy = (TextView) view.findViewById(R.id.tv_whereStudy);
        rl_xuanfu = (RelativeLayout) view.findViewById(R.id.rl_xuanfu);
        conn_error_img = (ImageView) view.findViewById(R.id.conn_error_img);
        lv_video_01 = (ListView) view.findViewById(R.id.lv_new_video);
        newLecturesList = new ArrayList<Video.Lecture>();
        titleList = new ArrayList<String>();
        countList = new ArrayList<Integer>();
        // This dialog is dismissed by logic() or by one of the failure paths in getCourseForNet.
        showProgressDialog_SSX(null);
        conn_error_img.setVisibility(View.GONE);
        initErrorRefresh();
    }

    private void initErrorRefresh() {
        // Tapping the error image retries a foreground load, which shows the dialog again. With no
        // network it only shows a toast and the image stays.
        conn_error_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils2.isNetworkAvailable(mContext)) {
                    showProgressDialog_SSX(null);
                    conn_error_img.setVisibility(View.GONE);
                    //从网络加载
                    getCourseForNet(false);
                } else {
                    ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void initData() {
        //从数据库读取数据
        course = VideoListDao.getInstance().getCourse(mContext, userInfo.getDicCodeId(), userInfo.getCourseId());
        // With a cached course the list is drawn at once and the network call runs as a background
        // refresh (no dialog, no error image). Without one, the load is foreground.
        if (course != null) {
            logic();
            //请求更新数据
            getCourseForNet(true);
        } else {
            //从网络加载
            getCourseForNet(false);
        }
    }
    /**
     * Rebuilds the list state from the database, not from a network response, so after a fetch it
     * must run after the response is saved. Fresh lists are made on each call, so no rows from
     * earlier data remain.
     */
    public void logic(){
        newLecturesList = new ArrayList<Video.Lecture>();
        titleList = new ArrayList<String>();
        countList = new ArrayList<Integer>();
        videoList = new ArrayList<Video.Chapters>();
        videoList = VideoListDao.getInstance().getVideo(mContext, userInfo).getChapters();
        course = VideoListDao.getInstance().getCourse(mContext, userInfo.getDicCodeId(), userInfo.getCourseId());
        // The course callback is optional; it fires only when one was set through setCp and the
        // course has a title.
        if (course != null && course.getTitle() != null && cp != null) {
            cp.onCourseLoaded(course);
        }
        count = 0;
        // Worked example with chapter names shown and chapters of 3 and 2 lectures: rows are
        // title(0), lectures 1-3, title(4), lectures 5-6. count ends at 5, countList is [4, 7] and
        // getCount is 7.
        for (int i = 0; i < videoList.size(); i++) {
            count += videoList.get(i).lectures.size();
            countList.add(1 + i + count);//行数
            titleList.add("第" + (i + 1) + "章：" + videoList.get(i).chapterName);
            // At a title row, the chapter's first lecture is added as a placeholder. This keeps
            // the row indexes aligned, and getView uses its chapter id for the chapter's play
            // state. Empty chapters get a blank placeholder lecture.
            if (userInfo != null && userInfo.isShowChapterName()) {
                newLecturesList.add(videoList.get(i).lectures.size() > 0 ? videoList.get(i).lectures.get(0) : new Video.Lecture());
            }
            newLecturesList.addAll(videoList.get(i).lectures);
        }
        // If onActivityCreated has already set an adapter, a redraw is enough here.
        if (adapter == null) {
            conn_error_img.setVisibility(View.GONE);
            adapter = new LectureAdapter();
            lv_video_01.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The loading dialog from initView or getCourseForNet ends here, once the data is on
        // screen.
        dismissProgressDialog();
        adapter.notifyDataSetChanged();
        //响应activity
        mListener.onDataOK();
        refreshStates();
        // Listeners are set again on each rebuild and replace the previous ones; both read the
        // fragment's fields at click time.
        clickThing();
    }
    public void clickThing() {
        lv_video_01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Title rows are position 0 and every countList entry, and clicks on them do
                // nothing. Without chapter names, every row is a lecture.
                if (userInfo != null && userInfo.isShowChapterName()) {//去除标题点击
                    if (position == 0) {
                        return;
                    } else {
                        for (int i = 0; i < countList.size(); i++) {
                            if (countList.get(i) == position) {
                                return;
                            }
                        }
                    }
                }
                MobclickAgent.onEvent(mContext, "video_play");
                // Because newLecturesList is row-aligned, the position indexes it directly.
                Video.Lecture data = newLecturesList.get(position);
                // Playback starts only if the lecture still belongs to a course in the database.
                // It is started for a result so that onActivityResult can offer sharing.
                if (VideoListDao.getInstance().getCourseOfLecture(data, mContext) != null) {
                    PlayNavigator.startPlayForResult(VideoFragment.this, VideoPlayActivity.class, course, 0, data, null, 0);

                }
            }
        });
        rl_xuanfu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner rebuilds a lecture from the saved record's ids, name and uuid fields,
                // then resumes playback at the saved progress within the current course. It does
                // nothing if that course is not in the database.
                if (playRecords != null && userInfo != null) {
                    MobclickAgent.onEvent(mContext, "goon", "首页-轮播视频-继续学习");
                    Video.Lecture lecture = new Video.Lecture();
                    lecture.setId(playRecords.getId1());
                    lecture.setCourseId(playRecords.getDicCodeId());
                    lecture.setLsVideoId(playRecords.getLsvu());
                    lecture.setLsUuId(playRecords.getLsuu());
                    lecture.setLectureName(playRecords.getVideoName());
                    Video.Course courses = VideoListDao.getInstance().getCourse(mContext, userInfo.getDicCodeId(), userInfo.getCourseId());
                    if (courses != null) {
                        PlayNavigator.startPlay(mContext, VideoPlayActivity.class, courses, 0, lecture, null, playRecords.getPlay_progress());
                    }
                }
            }
        });
    }

    private void refreshStates() {

        // Cleared first so that, when no record exists, no old video name stays on screen.
        tv_whereStudy.setText("");
        playRecords = PlayRecordDao.getInstance().getLastRecord(mContext);
        if (playRecords != null) {
            tv_whereStudy.setText("已学到:" + playRecords.getVideoName());
            rl_xuanfu.setVisibility(View.VISIBLE);
        } else {
            rl_xuanfu.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces any dialog that is showing, so progressDialog holds at most one loading dialog at a
     * time.
     */
    public void showProgressDialog_SSX(String message) {
        DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
                // Home and search key events are consumed while loading. Back still cancels,
                // because the dialog is cancelable, but a touch outside it does not.
                if (arg1 == KeyEvent.KEYCODE_HOME || arg1 == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }

                return false;
            }
        };
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(mContext, R.style.MyDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setOnKeyListener(onKeyListener);
        progressDialog.setCancelable(true);
        progressDialog.show();
        // The content view is set after show(). The label falls back to the default text when the
        // message is null or empty.
        View loadingView = View.inflate(mContext, R.layout.dialog_loading_process, null);
        progressDialog.setContentView(loadingView);
        if (message == null || message.equals("")) {
            ((TextView) loadingView.findViewById(R.id.tv_show)).setText("加载中...");
        } else {
            ((TextView) loadingView.findViewById(R.id.tv_show)).setText(message);
        }
    }


    public void dismissProgressDialog() {
        // Does nothing when no dialog is showing; otherwise it dismisses the dialog and drops the
        // reference.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so this new adapter replaces any adapter that logic() set
        // during initData. It reads the same fields, so the rows are unchanged.
        adapter = new LectureAdapter();
        lv_video_01.setAdapter(adapter);
    }

    /**
     * doInbgRefresh true means a silent refresh over data already on screen: no loading dialog,
     * and no error image on failure.
     */
    public void getCourseForNet(final boolean doInbgRefresh) {
        if (NetworkUtils2.isNetworkAvailable(mContext)) {
            if (!doInbgRefresh) {
                showProgressDialog_SSX(null);
            }
            Observable<BaseModle<Video>> baseModleObservable = null;
            // AppConfig.serverType picks the endpoint: 1 uses the main service and any other value
            // the backup one. Both are keyed by the course id.
            if (AppConfig.serverType == 1) {
                baseModleObservable = VideoApi.getService(this.getContext()).fetchCourse(userInfo.getCourseId());
            } else {
                baseModleObservable = VideoApi.getBackupService(this.getContext()).fetchBackupCourse(userInfo.getCourseId());
            }
            // Work runs on the IO scheduler and results arrive on the main thread, because
            // onResult touches views; bindToLifecycle ends the subscription with the fragment's
            // lifecycle.
            baseModleObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModle<Video>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull BaseModle<Video> videoBaseModle) {
                            onResult(videoBaseModle);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The dialog is dismissed in both modes; only a foreground load also
                            // shows the retry image.
                            dismissProgressDialog();
                            if (!doInbgRefresh) {
                                conn_error_img.setVisibility(View.VISIBLE);
                                dismissProgressDialog();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                        public void onResult(BaseModle<Video> videoBaseModle) {
                            if (videoBaseModle.getResInfo() != null && mContext != null) {
                                // The course image is copied into the cover URL before saving, so
                                // the saved course carries the image as its cover.
                                videoBaseModle.getResInfo().getCourse().setCoverUrl(videoBaseModle.getResInfo().getCourse().getImage());
                                boolean result = VideoListDao.getInstance().saveVideo(mContext, videoBaseModle.getResInfo());
                                if (result) {
                                    //播放记录对应的视频已不存在时清除记录
                                    PlayRecords playRecord = PlayRecordDao.getInstance().getLastRecord(mContext);
                                    // If the last played lecture no longer maps to a chapter in
                                    // the saved data, the user's records for this course are
                                    // cleared and the banner hides.
                                    if (playRecord != null) {
                                        if (VideoListDao.getInstance().getChapterByLectureId(mContext, playRecord.getId1()) == null) {
                                            PlayRecordDao.getInstance().clearRecords(mContext, userInfo.getSkuId(), userInfo.getCourseId(), userInfo.getDicCodeId());
                                            refreshStates();
                                        }
                                    }
                                }
                                // The condition reduces to !doInbgRefresh || result: a foreground
                                // load always redraws, and a background refresh redraws only when
                                // the save succeeded.
                                if (!doInbgRefresh || (doInbgRefresh && result)) {
                                    //重新初始化
                                    logic();
                                }
                                // Runs for any non-null response, even when the save failed.
                                restoreVideoData();
                            } else if (!doInbgRefresh) {
                                // A response without resInfo counts as a failure for a foreground
                                // load.
                                conn_error_img.setVisibility(View.VISIBLE);
                                dismissProgressDialog();
                            }
                        }
                    });
        } else {
            // Without a network, a foreground load shows the retry image at once, and a background
            // refresh leaves the cached list as it is.
            if (!doInbgRefresh) {
                conn_error_img.setVisibility(View.VISIBLE);
                dismissProgressDialog();
            }
        }
    }

    //重新关联已下载视频与章节，并同步课程封面
    private void restoreVideoData() {
        // A dictionary code id of -1 means downloads are keyed by course id; otherwise they are
        // keyed by dictionary code id. Both branches do the same work under a different key.
        if (userInfo.getDicCodeId() != -1) {
            // The restored flag makes this relinking run once per key rather than on every
            // refresh.
            if (!downLoadCourseDao.isRestoredByDicCodeId(userInfo.getDicCodeId())) {
                List<DownLoadVideo> videos = downLoadVideoDao.getVideosByDicCodeId(userInfo.getDicCodeId());
                for (DownLoadVideo v : videos) {
                    // Each downloaded video is looked up by its lecture id in the newly saved
                    // course. If it is found, its chapter and order are updated; if not, its file
                    // and its row are deleted.
                    int order = VideoListDao.getInstance().getLectureOrder(v.getDuiaId(), mContext);
                    Video.Chapters chapter = VideoListDao.getInstance().getChapterByLectureId(mContext, v.getDuiaId());
                    if (chapter != null) {
                        downLoadVideoDao.updateChapter(v.getDuiaId(), chapter, order);
                    } else {
                        FileUtils.deleteFile(downLoadVideoDao.getFilePath(v.getDuiaId()));
                        downLoadVideoDao.deleteByDicCodeId(v.getDuiaId(), userInfo.getDicCodeId());
                    }
                }
                // Set after the loop, so an exception partway through leaves the key unmarked and
                // the loop runs again on the next response.
                downLoadCourseDao.setRestoredByDicCodeId(userInfo.getDicCodeId(), true);
            }
        } else {
            if (!downLoadCourseDao.isRestoredByCourseId(userInfo.getCourseId())) {
                List<DownLoadVideo> videos = downLoadVideoDao.getVideosByCourseId(userInfo.getCourseId());
                for (DownLoadVideo v : videos) {
                    int order = VideoListDao.getInstance().getLectureOrder(v.getDuiaId(), mContext);
                    Video.Chapters chapter = VideoListDao.getInstance().getChapterByLectureId(mContext, v.getDuiaId());
                    if (chapter != null) {
                        downLoadVideoDao.updateChapter(v.getDuiaId(), chapter, order);
                    } else {
                        FileUtils.deleteFile(downLoadVideoDao.getFilePath(v.getDuiaId()));
                        downLoadVideoDao.deleteByCourseId(v.getDuiaId(), userInfo.getCourseId());
                    }
                }
                downLoadCourseDao.setRestoredByCourseId(userInfo.getCourseId(), true);
            }
        }
        //检查封面是否更新
        DownLoadCourse course;
        // The cover check runs on every response, whatever the restored flag says.
        if (userInfo.getDicCodeId() != -1) {
            course = downLoadCourseDao.getByDicCodeId(userInfo.getDicCodeId());
        } else {
            course = downLoadCourseDao.getByCourseId(userInfo.getCourseId());
        }
        if (course != null) {
            if (userInfo.getDicCodeId() != -1) {
                Video.Course c = CourseDao.getInstance().findByDicCodeId(mContext, userInfo.getDicCodeId());
                // The downloaded course's stored cover path is replaced only when the course
                // record has a non-null cover URL that differs from it.
                if (c != null && c.getCoverUrl() != null && !c.getCoverUrl().equals(course.getPicpath())) {
                    downLoadCourseDao.updateCoverUrl(userInfo.getDicCodeId(), c.getCoverUrl());
                }
            } else {
                Video.Course c = CourseDao.getInstance().findByCourseId(mContext, userInfo.getCourseId());
                if (c != null && c.getCoverUrl() != null && !c.getCoverUrl().equals(course.getPicpath())) {
                    downLoadCourseDao.updateCoverUrl(userInfo.getCourseId(), c.getCoverUrl());
                }
            }
        }
    }

    /**
     * Reads the fragment's row-aligned lists; to the pinned section list, only position 0 is
     * pinned.
     */
    private class LectureAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionAdapter {
        private LayoutInflater inflater;

        public LectureAdapter() {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            if (userInfo != null && userInfo.isShowChapterName()) {
                // When chapter names are shown, every chapter adds a title row: 5 lectures in 2
                // chapters give 7 rows.
                return count + titleList.size();
            } else {
                return count;
            }

        }

        @Override
        public int getItemViewType(int position) {
            if (userInfo != null && userInfo.isShowChapterName()) {
                if (position == 0) {
                    return 0;
                } else {
                    for (int i = 0; i < countList.size(); i++) {
                        if (position == countList.get(i)) {
                            return 0;
                        }
                    }
                    return 1;
                }
            } else {
                return 1;
            }
        }

        @Override
        public int getViewTypeCount() {
            // With two types the list recycles title views and lecture views separately, so a
            // recycled view's tag always holds the holder class that getView casts it to.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TitleViewHolder holder = null;
            ItemViewHolder item = null;
            int type = getItemViewType(position);
            // A new row inflates its layout once and stores its holder as the view's tag; a
            // recycled row takes the holder back from the tag.
            if (convertView == null) {
                switch (type) {
                    case 0:
                        holder = new TitleViewHolder();
                        convertView = inflater.inflate(R.layout.video_title_lv_item, parent, false);
                        holder.titleText = (TextView) convertView.findViewById(R.id.tv_video_title);
                        holder.chapterFlagImage = (ImageView) convertView.findViewById(R.id.iv_show_chapter);
                        convertView.setTag(holder);
                        break;

                    case 1:
                        item = new ItemViewHolder();
                        convertView = inflater.inflate(R.layout.video_lv_item, parent, false);
                        item.titleView = (TextView) convertView.findViewById(R.id.tv_video_title);
                        item.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
                        item.itemImageState = (ImageView) convertView.findViewById(R.id.itemImageState);
                        item.cacheStateView = (TextView) convertView.findViewById(R.id.tv_show_videoCacheState);
                        item.detailView = (TextView) convertView.findViewById(R.id.tv_item);
                        item.sizeView = (TextView) convertView.findViewById(R.id.tv_videoitem_size);
                        convertView.setTag(item);
                        break;
                }

            } else {
                switch (type) {
                    case 0:
                        holder = (TitleViewHolder) convertView.getTag();
                        break;

                    case 1:
                        item = (ItemViewHolder) convertView.getTag();
                        break;
                }
            }


            switch (type) {
                case 0:
                    // Position 0 shows the first chapter's title, and a title at countList[i]
                    // shows chapter i + 1. With countList [4, 7], position 4 shows titleList[1].
                    if (position == 0) {
                        holder.titleText.setText(titleList.get(0));
                    } else {
                        for (int i = 0; i < countList.size(); i++) {
                            if (position == countList.get(i)) {
                                holder.titleText.setText(titleList.get(i + 1));
                            }
                        }
                    }
                    // The finished flag shows only for a signed-in user (id above 0) whose play
                    // state marks the chapter as seen to the end. The chapter id comes from the
                    // placeholder lecture at this row.
                    if (userInfo.getUserId() > 0) {
                        PlayState.PlayStateChapterByUser psbu = PlayStateDao.getInstance().getChapterPlayState(mContext, newLecturesList.get(position).getChapterId());
                        if (psbu != null && psbu.getIsSeeFinish() == 1) {
                            holder.chapterFlagImage.setVisibility(View.VISIBLE);
                        } else {
                            holder.chapterFlagImage.setVisibility(View.GONE);
                        }
                    } else {
                        holder.chapterFlagImage.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // Lecture rows show the name, then the video length and study count as "length
                    // | N人学习".
                    String lectureName = newLecturesList.get(position).lectureName;
                    String lectureTeachername = course.getAuthorName();
                    String lectureVideotime = newLecturesList.get(position).videoLength;
                    int stuNum = newLecturesList.get(position).getStudyNum();
                    item.titleView.setText(lectureName);
                    item.detailView.setText(lectureVideotime + " | " + stuNum + "人学习");
                    String size = newLecturesList.get(position).videoSize;
                    // The size gets an "M" suffix, or the field is left blank when the size is
                    // missing.
                    if (size != null && !size.equals(""))
                        item.sizeView.setText(size + "M");
                    else
                        item.sizeView.setText("");
                    // The default icon and state image are reset on each bind, because a recycled
                    // row may still show a downloaded video's look.
                    item.itemImage.setImageResource(R.drawable.video_bofang2x);
                    item.itemImageState.setVisibility(View.VISIBLE);
                    //根据视频的database里面判断视频在缓存还是已缓存
                    String state1 = downLoadVideoDao.getDownloadState(newLecturesList.get(position).id);
                    // Null, empty or "1" hides the badge; "true" marks the lecture downloaded and
                    // swaps the icon; "false" marks it downloading. Any other value leaves the
                    // badge as the recycled view had it.
                    if (TextUtils.isEmpty(state1) || "".equals(state1) || "1".equals(state1)) {
                        item.cacheStateView.setVisibility(View.INVISIBLE);
                    } else if ("true".equals(state1)) {//已缓存
                        item.cacheStateView.setVisibility(View.VISIBLE);
                        item.cacheStateView.setBackgroundResource(R.drawable.cache_state_bg);
                        item.cacheStateView.setText("已离线");
                        item.itemImage.setImageResource(R.drawable.yilixian2x);
                        item.itemImageState.setVisibility(View.GONE);
                    } else if ("false".equals(state1)) {//缓存中
                        item.cacheStateView.setVisibility(View.VISIBLE);
                        item.cacheStateView.setBackgroundResource(R.drawable.cache_state_dowing_bg);
                        item.cacheStateView.setText("离线中");
                    }
                    break;
            }

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Title rows return their placeholder lecture.
            return newLecturesList.get(position);
        }

        @Override
        public boolean isItemPinned(int position) {

            // Only the row at position 0 is reported as pinned; title rows further down are not.
            if (position == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    private class ItemViewHolder {
        TextView cacheStateView;
        TextView titleView;
        TextView detailView;
        TextView sizeView;
        ImageView itemImage;
        ImageView itemImageState;
    }

    private class TitleViewHolder {
        TextView titleText;
        ImageView chapterFlagImage;
    }

    /**
     * Optional; logic() passes it the course each time it loads one that has a title.
     */
    public interface CourseCallback {
        void onCourseLoaded(Video.Course c);
    }

    public CourseCallback cp;

    public void setCp(CourseCallback cp) {
        this.cp = cp;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 with an intent, while StudyActivity.CAN_SHARE is "true", opens the share
        // prompt. Other codes are ignored.
        switch (resultCode) {
            case 2:
                if (data != null) {
                    if ("true".equals(StudyActivity.CAN_SHARE)) {
                        showShareDialog(data.getStringExtra("chaptername"));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹出点击分享对话框
     */
    private void showShareDialog(String chapterName) {
        if (mContext != null) {
            // The dialog is created once and then reused; its content is inflated and set again
            // after each show().
            if (dialog == null) {
                dialog = new AlertDialog.Builder(mContext).create();
            }
            // The later setCanceledOnTouchOutside(false) wins, so a touch outside does not close
            // the prompt.
            dialog.setCanceledOnTouchOutside(true);
            View loadingView = LayoutInflater.from(mContext).inflate(R.layout.dialog_gotoshare, null);
            dialog.show();
            dialog.setContentView(loadingView);
            dialog.setCanceledOnTouchOutside(false);
            TextView tv_cancel = (TextView) loadingView.findViewById(R.id.tv_dialog_cancel);
            TextView tv_ok = (TextView) loadingView.findViewById(R.id.tv_dialog_ok);
            //取消分享
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //确认分享
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Shares the course title and a course page link built from the cached course
                    // id and the app type. The handler is passed along and reacts to message code
                    // 2184.
                    NetworkUtils2.shareToWechat(mContext.getApplicationContext(), "【最新高清】《" + course.getTitle() + "》", "http://www.videocourse.example/mobile/showCourse/" + courseid + "?appType=" + AppTypeHelper2.getInstance().getAppType(mContext), handler);
                }
            });
        }
    }

    /**
     * Message code 2184 shows a toast saying WeChat must be installed or updated to share; other
     * codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2184:
                    Toast.makeText(mContext.getApplicationContext(), "目前您的微信版本过低或未安装微信，需要安装微信才能使用", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
    /**
     * On a connectivity change, if the active network is available and its type name is not
     * "WIFI", shows a warning toast.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                    if (!"WIFI".equals(activeNetInfo.getTypeName())) {
                        ToastUtils.showToast(mContext, getString(R.string.allow234_warn4), Toast.LENGTH_LONG);
                    }
                }
            }
        }

    };
}
