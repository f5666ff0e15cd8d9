/*
 * Shows a summary of offline downloads as up to six rows (class, video, mock, exchange PDF, tk and
 * teacher), each with a name, a "done M/total M" size and a percent progress bar, or an empty
 * state when no row has a task. refreshTasks gathers the data: it buckets the DownTaskEntity map
 * from DuiaDownData by status and type for the class, teacher and video rows, and queries the
 * courseware database for class and teacher fallbacks and for the mock, exchange PDF and tk rows.
 * It sets a has*Task flag per row and shows or hides rows. refreshVisibility must run after it,
 * because it reads those flags to choose between the content and empty states and to place
 * dividers. Both run in that order on the main thread whenever the download manager callback
 * fires, a CoursewareDownloadEvent arrives, or the fragment resumes or becomes visible.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duia_offline.R;
import com.evdanix.duiadown.DownCallback;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.dao.TextDownTaskInfoDao;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.listener.ProgressListener;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.videotransfer.VideoTransferHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离线缓存--缓存中
 */
public class CacheingFragment extends DFragment implements OfflineCacheCallback {
    private ProgressBar videoCacheProgress;
    private TextView videoCacheName, videoCacheSize;
    private ProgressBar classCacheProgress;
    private TextView classCacheName, classCacheSize;
    private ProgressBar mockCacheProgress;
    private TextView mockCacheName, mockCacheSize;
    private RelativeLayout videoLayout;
    private RelativeLayout classLayout;
    private RelativeLayout mockLayout;
    /**
     * Row flags written only by refreshTasks and read by refreshVisibility; their values are only
     * current right after refreshTasks has run.
     */
    private boolean hasVideoTask;
    private boolean hasClassTask;
    private boolean hasMockTask;
    private boolean hasExchangePdfTask;
    private boolean hasTkTask;
    private boolean hasTeacherTask;
    /**
     * Switches between the content and the empty placeholder; refreshVisibility checks its current
     * state first so it only switches when the state actually changes.
     */
    private ProgressFrameLayout stateLayout;
    private LinearLayout contentLayout;
    /**
     * Dividers between rows; refreshTasks hides the divider after a row it hides, and
     * refreshVisibility shows it again when that row and some later row both have tasks.
     */
    private View cutline1, cutline2, cutline3, cutline4, cutline5, cutline6;

    private ProgressBar exchangePdfCacheProgress;
    private TextView exchangePdfCacheName, exchangePdfCacheSize;
    private RelativeLayout exchangePdfLayout;

    private ProgressBar tkCacheProgress;
    private TextView tkCacheName, tkCacheSize;
    private RelativeLayout tkLayout;

    private TextView teacherCacheName, teacherCacheSize;
    private ProgressBar teacherCacheProgress;
    private RelativeLayout teacherLayout;

    /**
     * Binds the container, name, size and progress views of all six rows, plus the dividers and
     * state layout; initView, initListener and refreshTasks use these fields without null checks,
     * so every id must exist in the layout.
     */
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        stateLayout = FBIF(R.id.state_layout);

        videoCacheName = FBIF(R.id.tv_video_cache_name);
        videoCacheSize = FBIF(R.id.tv_video_cache_size);
        videoCacheProgress = FBIF(R.id.pb_video_cache_progress);
        videoLayout = FBIF(R.id.rl_video_layout);

        cutline1 = FBIF(R.id.view_cutline1);
        cutline2 = FBIF(R.id.view_cutline2);
        cutline3 = FBIF(R.id.view_cutline3);
        cutline4 = FBIF(R.id.view_cutline4);
        cutline5 = FBIF(R.id.view_cutline5);
        cutline6 = FBIF(R.id.view_cutline6);


        classCacheName = FBIF(R.id.tv_class_cache_name);
        classCacheSize = FBIF(R.id.tv_class_cache_size);
        classCacheProgress = FBIF(R.id.pb_class_cache_progress);
        classLayout = FBIF(R.id.rl_class_layout);

        contentLayout = FBIF(R.id.ll_content);


        mockCacheName = FBIF(R.id.tv_mock_cache_name);
        mockCacheSize = FBIF(R.id.tv_mock_cache_size);
        mockCacheProgress = FBIF(R.id.pb_mock_cache_progress);
        mockLayout = FBIF(R.id.rl_mock_layout);


        teacherCacheName = FBIF(R.id.tv_teacher_cache_name);
        teacherCacheSize = FBIF(R.id.tv_teacher_cache_size);
        teacherCacheProgress = FBIF(R.id.pb_teacher_cache_progress);
        teacherLayout = FBIF(R.id.rl_teacher_layout);

        exchangePdfCacheName = FBIF(R.id.tv_exchange_pdf_cache_name);
        exchangePdfCacheSize = FBIF(R.id.tv_exchange_pdf_cache_size);
        exchangePdfCacheProgress = FBIF(R.id.pb_exchange_pdf_cache_progress);
        exchangePdfLayout = FBIF(R.id.rl_exchange_pdf_layout);


        tkCacheName = FBIF(R.id.tv_tk_cache_name);
        tkCacheSize = FBIF(R.id.tv_tk_cache_size);
        tkCacheProgress = FBIF(R.id.pb_tk_cache_progress);
        tkLayout = FBIF(R.id.rl_tk_layout);

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_cacheing;
    }

    /**
     * Runs once the views are bound, so the callback registered here can safely touch the row
     * views.
     */
    @Override
    public void initDataAfterView() {
        // The callback is stored under this class's name, which is the same key onDestroy removes;
        // registering again under that key concerns the same entry.
        DuiaDownManager.getInstance().addCallback(CacheingFragment.class.getName(), new DownCallback() {
            @Override
            public void callback() {
                // The callback may be invoked off the UI thread, so the refresh is posted to the
                // main looper because it updates views.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // refreshTasks must come first: refreshVisibility only reads the flags
                        // that refreshTasks has just recomputed.
                        refreshTasks();
                        refreshVisibility();
                    }
                });

            }
        });
    }

    @Override
    public void initDataBeforeView() {

    }

    /**
     * Passes this fragment as the click target for all six rows; onClick tells them apart by view
     * id.
     */
    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(videoLayout, this);
        BindingClickHelper.bindClicks(classLayout, this);
        BindingClickHelper.bindClicks(mockLayout, this);
        BindingClickHelper.bindClicks(exchangePdfLayout, this);
        BindingClickHelper.bindClicks(tkLayout, this);
        BindingClickHelper.bindClicks(teacherLayout, this);


    }

    /**
     * All rows start hidden so nothing shows until the first refresh decides which categories have
     * tasks.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        classLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        mockLayout.setVisibility(View.GONE);
        exchangePdfLayout.setVisibility(View.GONE);
        tkLayout.setVisibility(View.GONE);
        teacherLayout.setVisibility(View.GONE);

    }

    /**
     * 刷新任务
     */
    private void refreshTasks() {
        // Copies the values into a new list so that sorting never reorders the shared task map.
        List<DownTaskEntity> downloadingList = new ArrayList<>(DuiaDownData.getDownTasks().values());
        Comparator<DownTaskEntity> comparator = new Comparator<DownTaskEntity>() {
            @Override
            public int compare(DownTaskEntity t1, DownTaskEntity t2) {
                return Long.compare(t1.getId(), t2.getId());
            }
        };
        // Ascending id order means each "first" bucket below keeps the task with the lowest id;
        // for ids 8, 3, 5 in the same bucket, id 3 is kept.
        Collections.sort(downloadingList, comparator);

        // Four buckets per row (class, video, teacher), named by status; each keeps only the first
        // task that matches, and the next step picks the display task from them in priority order.
        DownTaskEntity firstDownloadingClassTask = null;
        DownTaskEntity firstPauseClassTask = null;
        DownTaskEntity firstErrorClassTask = null;
        DownTaskEntity firstSuccessorClassTask = null;

        DownTaskEntity firstDownloadingVideoTask = null;
        DownTaskEntity firstPauseVideoTask = null;
        DownTaskEntity firstErrorVideoTask = null;
        DownTaskEntity firstSuccessorVideoTask = null;

        DownTaskEntity firstDownloadingTeacherTask = null;
        DownTaskEntity firstPauseTeacherTask = null;
        DownTaskEntity firstErrorTeacherTask = null;
        DownTaskEntity firstSuccessorTeacherTask = null;
        // Tasks are routed by type: downType 40 goes to teacher, downType 99 with classArg1 3 goes
        // to video, and everything else goes to class. Statuses other than 100, 200, 300, 500 and
        // 13 are skipped entirely.
        for (DownTaskEntity downTask : downloadingList) {
            // Status 100 fills the "Successor" buckets.
            if (downTask.getStatus() == 100) {
                if (downTask.getDownType() == 40) {
                    if (firstSuccessorTeacherTask == null) {
                        firstSuccessorTeacherTask = downTask;
                    }
                } else {
                    // Both conditions are needed: a downType 99 task whose classArg1 is not 3
                    // falls through to the class bucket.
                    if (downTask.getDownType() == 99 && downTask.getClassArg1() == 3) {
                        if (firstSuccessorVideoTask == null) {
                            firstSuccessorVideoTask = downTask;
                        }
                    } else {
                        if (firstSuccessorClassTask == null) {
                            firstSuccessorClassTask = downTask;
                        }
                    }
                }
            } else if (downTask.getStatus() == 300) {
                // Status 300 fills the "Pause" buckets, with the same type routing as above.
                if (downTask.getDownType() == 40) {
                    if (firstPauseTeacherTask == null) {
                        firstPauseTeacherTask = downTask;
                    }
                } else {
                    if (downTask.getDownType() == 99 && downTask.getClassArg1() == 3) {
                        if (firstPauseVideoTask == null) {
                            firstPauseVideoTask = downTask;
                        }
                    } else {
                        if (firstPauseClassTask == null) {
                            firstPauseClassTask = downTask;
                        }
                    }
                }
            } else if (downTask.getStatus() == 500
                    || downTask.getStatus() == 13) {
                // Statuses 500 and 13 share the "Error" buckets.
                if (downTask.getDownType() == 40) {
                    if (firstErrorTeacherTask == null) {
                        firstErrorTeacherTask = downTask;
                    }
                } else {
                    if (downTask.getDownType() == 99 && downTask.getClassArg1() == 3) {
                        if (firstErrorVideoTask == null) {
                            firstErrorVideoTask = downTask;
                        }
                    } else {
                        if (firstErrorClassTask == null) {
                            firstErrorClassTask = downTask;
                        }
                    }
                }
            } else if (downTask.getStatus() == 200) {
                // Status 200 fills the "Downloading" buckets, which win over every other bucket
                // when the display task is chosen.
                if (downTask.getDownType() == 40) {
                    if (firstDownloadingTeacherTask == null) {
                        firstDownloadingTeacherTask = downTask;
                    }
                } else {
                    if (downTask.getDownType() == 99 && downTask.getClassArg1() == 3) {
                        if (firstDownloadingVideoTask == null) {
                            firstDownloadingVideoTask = downTask;
                        }
                    } else {
                        if (firstDownloadingClassTask == null) {
                            firstDownloadingClassTask = downTask;
                        }
                    }
                }
            }
        }

        // 优先展示
        // 进行中
        if (firstDownloadingClassTask == null) firstDownloadingClassTask = firstSuccessorClassTask;
        if (firstDownloadingClassTask == null) firstDownloadingClassTask = firstPauseClassTask;
        if (firstDownloadingClassTask == null) firstDownloadingClassTask = firstErrorClassTask;

        // Priority is status 200, then 100, then 300, then 500/13. For example, with sorted tasks
        // id 3 (100), id 5 (300) and id 8 (200), task 8 is shown; without task 8, task 3 is shown.
        DownTaskEntity classDisplayTask = firstDownloadingClassTask;


        // 班级
        TextDownBeanDao textDownBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();

        // A class task from the download manager always wins over the database fallback.
        if (classDisplayTask != null) {
            hasClassTask = true;
            classLayout.setVisibility(View.VISIBLE);
            classCacheName.setText(classDisplayTask.getCourseName());

            // When end is 0 or less, the size text and progress bar are not touched and keep
            // whatever an earlier refresh wrote.
            if (classDisplayTask.getEnd() > 0) {
                String total;
                String done;
                DecimalFormat df = new DecimalFormat("#0.0");
                // Byte counts are shown in MiB with one decimal; start 5242880 and end 20971520
                // become "5.0M/20.0M".
                double currentSize = (double) classDisplayTask.getStart() / 1024 / 1024;
                double totalSize = (double) classDisplayTask.getEnd() / 1024 / 1024;
                done = df.format(currentSize);
                total = df.format(totalSize);
                classCacheSize.setText(done + "M/" + total + "M");

                // The cast truncates the percentage: 5242880/20971520 gives 25, and 999/1000 gives
                // 99 rather than 100.
                int classProgress = (int) ((double) classDisplayTask.getStart() / classDisplayTask.getEnd() * 100);
                classCacheProgress.setProgress(classProgress);
            }

        } else {
            // 无下载任务时查询数据库
            List<Integer> list = new ArrayList<>();
            // DownType values 0 and 1 both count as class courseware in this fallback.
            list.add(0);
            list.add(1);
            // Only records whose DownState is not 1 are considered; the result order is whatever
            // the query returns, and just the first element is used.
            List<TextDownBean> textDownBeanList =
                    textDownBeanDao.queryBuilder().
                            where(TextDownBeanDao.Properties.DownState.notEq(1),
                                    TextDownBeanDao.Properties.DownType.in(list)
                            ).list();
            // The extra null check on the first element keeps an empty or null-headed list on the
            // hidden branch.
            if (textDownBeanList != null
                    && !textDownBeanList.isEmpty()
                    && textDownBeanList.get(0) != null) {
                hasClassTask = true;
                classLayout.setVisibility(View.VISIBLE);

                TextDownBean textDownBean = textDownBeanList.get(0);
                // The progress source is the task info found by the record's file path; if none is
                // found, the row stays visible but its name, size and progress keep their earlier
                // values.
                TextDownTaskInfo textDownTaskInfo = TextDownManager.getInstance()
                        .getByFilepath(textDownBean.getFilePath());
                if (textDownTaskInfo != null) {
                    // A total of 0 gives 0 percent instead of dividing by zero; 3 MiB of 12 MiB
                    // gives 25.
                    int classProgress = textDownTaskInfo.getTotalSize() > 0 ? (int) ((double) textDownTaskInfo.getDownloadedSize() / textDownTaskInfo.getTotalSize() * 100) : 0;

                    String total;
                    String done;
                    DecimalFormat df = new DecimalFormat("#0.0");
                    double currentSize = (double) textDownTaskInfo.getDownloadedSize() / 1024 / 1024;
                    double totalSize = (double) textDownTaskInfo.getTotalSize() / 1024 / 1024;
                    done = df.format(currentSize);
                    total = df.format(totalSize);
                    classCacheSize.setText(done + "M/" + total + "M");

                    classCacheProgress.setProgress(classProgress);
                    classCacheName.setText(textDownTaskInfo.getName());
                    // The listener is set again on every refresh. Only updateProgress does work:
                    // it ignores its arguments, re-reads the task info's own sizes and rewrites
                    // the class row.
                    textDownTaskInfo.setListener(new ProgressListener() {
                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }

                        @Override
                        public void onNext(Object tTaskInfo) {
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void updateProgress(long progress, long count) {
                            int classProgress = textDownTaskInfo.getTotalSize() > 0 ? (int) ((double) textDownTaskInfo.getDownloadedSize() / textDownTaskInfo.getTotalSize() * 100) : 0;

                            String total;
                            String done;
                            DecimalFormat df = new DecimalFormat("#0.0");
                            double currentSize = (double) textDownTaskInfo.getDownloadedSize() / 1024 / 1024;
                            double totalSize = (double) textDownTaskInfo.getTotalSize() / 1024 / 1024;
                            done = df.format(currentSize);
                            total = df.format(totalSize);
                            classCacheSize.setText(done + "M/" + total + "M");

                            classCacheProgress.setProgress(classProgress);
                            classCacheName.setText(textDownTaskInfo.getName());
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                }

            } else {
                // The cutline1 hidden here is shown again by refreshVisibility only when this row
                // and some later row have tasks.
                hasClassTask = false;
                classLayout.setVisibility(View.GONE);
                cutline1.setVisibility(View.GONE);
            }
        }


        // 模拟
        List<TextDownBean> mockDisplayList = textDownBeanDao.queryBuilder().where(TextDownBeanDao.Properties.DownState.notEq(1), TextDownBeanDao.Properties.DownType.eq(2)).list();
        if (CommonUtils2.isNotEmpty(mockDisplayList)) {
            hasMockTask = true;
            mockLayout.setVisibility(View.VISIBLE);

            TextDownBean textDownBean = mockDisplayList.get(0);
            // If no task info matches the file path, the row is shown with its previous text and
            // progress.
            TextDownTaskInfo textDownTaskInfo = TextDownManager.getInstance().getByFilepath(textDownBean.getFilePath());

            if (textDownTaskInfo != null) {
                int mockProgress = textDownTaskInfo.getTotalSize() > 0 ? (int) ((double) textDownTaskInfo.getDownloadedSize() / textDownTaskInfo.getTotalSize() * 100) : 0;

                String total;
                String done;
                DecimalFormat df = new DecimalFormat("#0.0");
                double currentSize = (double) textDownTaskInfo.getDownloadedSize() / 1024 / 1024;
                double totalSize = (double) textDownTaskInfo.getTotalSize() / 1024 / 1024;
                done = df.format(currentSize);
                total = df.format(totalSize);
                mockCacheSize.setText(done + "M/" + total + "M");


                mockCacheProgress.setProgress(mockProgress);
                mockCacheName.setText(textDownTaskInfo.getName());
                // Same live-update pattern as the class fallback, writing into the mock row's
                // views.
                textDownTaskInfo.setListener(new ProgressListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(Object tTaskInfo) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void updateProgress(long progress, long count) {
                        int mockProgress = textDownTaskInfo.getTotalSize() > 0 ? (int) ((double) textDownTaskInfo.getDownloadedSize() / textDownTaskInfo.getTotalSize() * 100) : 0;

                        String total;
                        String done;
                        DecimalFormat df = new DecimalFormat("#0.0");
                        double currentSize = (double) textDownTaskInfo.getDownloadedSize() / 1024 / 1024;
                        double totalSize = (double) textDownTaskInfo.getTotalSize() / 1024 / 1024;
                        done = df.format(currentSize);
                        total = df.format(totalSize);
                        mockCacheSize.setText(done + "M/" + total + "M");


                        mockCacheProgress.setProgress(mockProgress);
                        mockCacheName.setText(textDownTaskInfo.getName());
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }
        } else {
            hasMockTask = false;
            mockLayout.setVisibility(View.GONE);
            // cutline3 follows the mock row, so it is hidden along with that row.
            cutline3.setVisibility(View.GONE);
        }


        // The exchange PDF row uses records with DownType 3 under the same DownState filter and
        // the same first-element rule.
        List<TextDownBean> attchPdfList = textDownBeanDao.queryBuilder().where(TextDownBeanDao.Properties.DownState.notEq(1), TextDownBeanDao.Properties.DownType.eq(3)).list();
        if (CommonUtils2.isNotEmpty(attchPdfList)) {
            hasExchangePdfTask = true;
            exchangePdfLayout.setVisibility(View.VISIBLE);

            TextDownBean textDownBean = attchPdfList.get(0);
            TextDownTaskInfo textDownTaskInfo = TextDownManager.getInstance().getByFilepath(textDownBean.getFilePath());

            if (textDownTaskInfo != null) {
                int attchPdfProgress = textDownTaskInfo.getTotalSize() > 0 ? (int) ((double) textDownTaskInfo.getDownloadedSize() / textDownTaskInfo.getTotalSize() * 100) : 0;

                String total;
                String done;
                DecimalFormat df = new DecimalFormat("#0.0");
                double currentSize = (double) textDownTaskInfo.getDownloadedSize() / 1024 / 1024;
                double totalSize = (double) textDownTaskInfo.getTotalSize() / 1024 / 1024;
                done = df.format(currentSize);
                total = df.format(totalSize);
                exchangePdfCacheSize.setText(done + "M/" + total + "M");


                exchangePdfCacheProgress.setProgress(attchPdfProgress);
                exchangePdfCacheName.setText(textDownTaskInfo.getName());
                // updateProgress recomputes from the task info's stored sizes rather than from its
                // progress and count parameters.
                textDownTaskInfo.setListener(new ProgressListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(Object tTaskInfo) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void updateProgress(long progress, long count) {
                        int attchPdfProgress = textDownTaskInfo.getTotalSize() > 0 ? (int) ((double) textDownTaskInfo.getDownloadedSize() / textDownTaskInfo.getTotalSize() * 100) : 0;

                        String total;
                        String done;
                        DecimalFormat df = new DecimalFormat("#0.0");
                        double currentSize = (double) textDownTaskInfo.getDownloadedSize() / 1024 / 1024;
                        double totalSize = (double) textDownTaskInfo.getTotalSize() / 1024 / 1024;
                        done = df.format(currentSize);
                        total = df.format(totalSize);
                        exchangePdfCacheSize.setText(done + "M/" + total + "M");


                        exchangePdfCacheProgress.setProgress(attchPdfProgress);
                        exchangePdfCacheName.setText(textDownTaskInfo.getName());
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }
        } else {
            hasExchangePdfTask = false;
            exchangePdfLayout.setVisibility(View.GONE);
            cutline4.setVisibility(View.GONE);
        }


        CoursewareDbSession coursewareDbSession = CoursewareDbSession.getInstance();
        TextDownTaskInfoDao textDownTaskInfoDao = coursewareDbSession.getSession().getTextDownTaskInfoDao();
        // The tk row reads TextDownTaskInfo records with DownType 4 directly, with no DownState
        // filter, so any stored record of that type makes the row visible.
        List<TextDownTaskInfo> courseNoteList = textDownTaskInfoDao
                .queryBuilder().where(
                        TextDownTaskInfoDao.Properties.DownType.eq(4))
                .list();
        if (CommonUtils2.isNotEmpty(courseNoteList)) {
            hasTkTask = true;
            tkLayout.setVisibility(View.VISIBLE);
            TextDownTaskInfo textDownTaskInfo = courseNoteList.get(0);
            // The row becomes visible before this null check, so a null first element leaves it
            // shown with stale values.
            if (textDownTaskInfo != null) {

                int coursePdfProgress = textDownTaskInfo.getTotalSize() > 0 ? (int) ((double) textDownTaskInfo.getDownloadedSize() / textDownTaskInfo.getTotalSize() * 100) : 0;

                String total;
                String done;
                DecimalFormat df = new DecimalFormat("#0.0");
                double currentSize = (double) textDownTaskInfo.getDownloadedSize() / 1024 / 1024;
                double totalSize = (double) textDownTaskInfo.getTotalSize() / 1024 / 1024;
                done = df.format(currentSize);
                total = df.format(totalSize);
                tkCacheSize.setText(done + "M/" + total + "M");

                tkCacheProgress.setProgress(coursePdfProgress);
                // Concatenating with "" means a null title is displayed as the text "null" rather
                // than throwing.
                tkCacheName.setText("" + textDownTaskInfo.getTitle());
                textDownTaskInfo.setListener(new ProgressListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(Object tTaskInfo) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void updateProgress(long progress, long count) {
                        int coursePdfProgress = textDownTaskInfo.getTotalSize() > 0 ? (int) ((double) textDownTaskInfo.getDownloadedSize() / textDownTaskInfo.getTotalSize() * 100) : 0;

                        String total;
                        String done;
                        DecimalFormat df = new DecimalFormat("#0.0");
                        double currentSize = (double) textDownTaskInfo.getDownloadedSize() / 1024 / 1024;
                        double totalSize = (double) textDownTaskInfo.getTotalSize() / 1024 / 1024;
                        done = df.format(currentSize);
                        total = df.format(totalSize);
                        tkCacheSize.setText(done + "M/" + total + "M");

                        tkCacheProgress.setProgress(coursePdfProgress);
                        tkCacheName.setText("" + textDownTaskInfo.getTitle());
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }

        } else {
            hasTkTask = false;
            tkLayout.setVisibility(View.GONE);
            cutline5.setVisibility(View.GONE);
        }

        // 老师课堂讲义
        if (firstDownloadingTeacherTask == null)
            firstDownloadingTeacherTask = firstSuccessorTeacherTask;
        // The teacher row uses the same 200, 100, 300, 500/13 priority as the class row, over
        // tasks with downType 40.
        if (firstDownloadingTeacherTask == null)
            firstDownloadingTeacherTask = firstPauseTeacherTask;
        if (firstDownloadingTeacherTask == null)
            firstDownloadingTeacherTask = firstErrorTeacherTask;

        DownTaskEntity teacherDownTaskEntity = firstDownloadingTeacherTask;
        if (teacherDownTaskEntity != null) {
            hasTeacherTask = true;
            teacherLayout.setVisibility(View.VISIBLE);
            teacherCacheName.setText(teacherDownTaskEntity.getCourseName());

            // As with the class row, a non-positive end leaves the previous size and progress in
            // place.
            if (teacherDownTaskEntity.getEnd() > 0) {
                String total;
                String done;
                DecimalFormat df = new DecimalFormat("#0.0");
                double currentSize = (double) teacherDownTaskEntity.getStart() / 1024 / 1024;
                double totalSize = (double) teacherDownTaskEntity.getEnd() / 1024 / 1024;
                done = df.format(currentSize);
                total = df.format(totalSize);
                teacherCacheSize.setText(done + "M/" + total + "M");
                int teacherProgress = (int) ((double) teacherDownTaskEntity.getStart() / teacherDownTaskEntity.getEnd() * 100);
                teacherCacheProgress.setProgress(teacherProgress);
            }
        } else {
            // 无下载任务时查询数据库
            List<TextDownBean> textDownBeanList =
                    textDownBeanDao.queryBuilder().
                            where(TextDownBeanDao.Properties.DownState.notEq(1),
                                    TextDownBeanDao.Properties.DownType.eq(6)
                            ).list();
            // The fallback uses records with DownType 6 that are not in DownState 1.
            if (CommonUtils2.isNotEmpty(textDownBeanList)) {
                hasTeacherTask = true;
                teacherLayout.setVisibility(View.VISIBLE);

                TextDownBean textDownBean = textDownBeanList.get(0);
                TextDownTaskInfo textDownTaskInfo = TextDownManager.getInstance()
                        .getByFilepath(textDownBean.getFilePath());
                if (textDownTaskInfo != null) {
                    int mockProgress = textDownTaskInfo.getTotalSize() > 0 ? (int) ((double) textDownTaskInfo.getDownloadedSize() / textDownTaskInfo.getTotalSize() * 100) : 0;

                    String total;
                    String done;
                    DecimalFormat df = new DecimalFormat("#0.0");
                    double currentSize = (double) textDownTaskInfo.getDownloadedSize() / 1024 / 1024;
                    double totalSize = (double) textDownTaskInfo.getTotalSize() / 1024 / 1024;
                    done = df.format(currentSize);
                    total = df.format(totalSize);
                    teacherCacheSize.setText(done + "M/" + total + "M");


                    teacherCacheProgress.setProgress(mockProgress);
                    teacherCacheName.setText(textDownTaskInfo.getName());
                    textDownTaskInfo.setListener(new ProgressListener() {
                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }

                        @Override
                        public void onNext(Object tTaskInfo) {
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void updateProgress(long progress, long count) {
                            int mockProgress = textDownTaskInfo.getTotalSize() > 0 ? (int) ((double) textDownTaskInfo.getDownloadedSize() / textDownTaskInfo.getTotalSize() * 100) : 0;

                            String total;
                            String done;
                            DecimalFormat df = new DecimalFormat("#0.0");
                            double currentSize = (double) textDownTaskInfo.getDownloadedSize() / 1024 / 1024;
                            double totalSize = (double) textDownTaskInfo.getTotalSize() / 1024 / 1024;
                            done = df.format(currentSize);
                            total = df.format(totalSize);
                            teacherCacheSize.setText(done + "M/" + total + "M");


                            teacherCacheProgress.setProgress(mockProgress);
                            teacherCacheName.setText(textDownTaskInfo.getName());
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                }

            } else {
                // Unlike the other hidden branches, no divider is hidden here; the teacher row is
                // last in the divider order used by refreshVisibility.
                hasTeacherTask = false;
                teacherLayout.setVisibility(View.GONE);
            }
        }


        //视频部分
        // 进行中
        DownTaskEntity displayTask = firstDownloadingVideoTask;
        // Same priority as the class row; the video row has no database fallback, so without a
        // matching task it is hidden.
        if (displayTask == null) displayTask = firstSuccessorVideoTask;
        if (displayTask == null) displayTask = firstPauseVideoTask;
        if (displayTask == null) displayTask = firstErrorVideoTask;

        if (displayTask != null) {
            hasVideoTask = true;
            videoLayout.setVisibility(View.VISIBLE);
            // The video row shows the SKU name, while the class and teacher rows show the course
            // name.
            videoCacheName.setText(displayTask.getSkuName());

            // The size example above applies here: start 1572864 and end 3145728 show "1.5M/3.0M"
            // and 50 percent.
            if (displayTask.getEnd() > 0) {
                String total;
                String done;
                DecimalFormat df = new DecimalFormat("#0.0");
                double currentSize = (double) displayTask.getStart() / 1024 / 1024;
                double totalSize = (double) displayTask.getEnd() / 1024 / 1024;
                done = df.format(currentSize);
                total = df.format(totalSize);
                videoCacheSize.setText(done + "M/" + total + "M");
                int videoProgress = (int) ((double) displayTask.getStart() / displayTask.getEnd() * 100);
                videoCacheProgress.setProgress(videoProgress);
            }
        } else {
            hasVideoTask = false;
            videoLayout.setVisibility(View.GONE);
            cutline2.setVisibility(View.GONE);
        }


    }

    //显示
    private void refreshVisibility() {
        // Any single flag is enough to show the content area; only when all six are false does the
        // empty placeholder appear.
        if (hasClassTask || hasVideoTask || hasMockTask || hasExchangePdfTask
                || hasTkTask || hasTeacherTask) {
            contentLayout.setVisibility(View.VISIBLE);
            if (!stateLayout.isContentState())
                stateLayout.showContent();

            // isShown is false unless the row and all its ancestors are visible and attached, so a
            // row hidden by refreshTasks is skipped here.
            if (hasClassTask && classLayout.isShown()) {
                classLayout.setVisibility(View.VISIBLE);
                // cutline1 sits after the class row and appears only when at least one later row
                // also has a task; each divider below checks only the rows after it.
                if (hasVideoTask || hasMockTask || hasExchangePdfTask
                        || hasTkTask || hasTeacherTask
                )
                    cutline1.setVisibility(View.VISIBLE);
            }
            // The video row is treated as second, so cutline2 depends on the mock, exchange PDF,
            // tk and teacher rows.
            if (hasVideoTask && videoLayout.isShown()) {
                videoLayout.setVisibility(View.VISIBLE);
                if (hasMockTask || hasExchangePdfTask
                        || hasTkTask || hasTeacherTask
                )
                    cutline2.setVisibility(View.VISIBLE);
            }

            if (hasMockTask && mockLayout.isShown()) {
                mockLayout.setVisibility(View.VISIBLE);
                if (hasExchangePdfTask
                        || hasTkTask || hasTeacherTask
                )
                    cutline3.setVisibility(View.VISIBLE);
            }

            if (hasExchangePdfTask && exchangePdfLayout.isShown()) {
                exchangePdfLayout.setVisibility(View.VISIBLE);
                if (hasTkTask || hasTeacherTask) {
                    cutline4.setVisibility(View.VISIBLE);
                }
            }
            // The tk row's divider, cutline5, depends only on the teacher row, the last row in
            // this order.
            if (hasTkTask && tkLayout.isShown()) {
                tkLayout.setVisibility(View.VISIBLE);
                if (hasTeacherTask)
                    cutline5.setVisibility(View.VISIBLE);
            }
            if (hasTeacherTask && teacherLayout.isShown()) {
                teacherLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // When no row has a task, the content area is hidden and the empty placeholder takes
            // its place.
            contentLayout.setVisibility(View.GONE);
            if (!stateLayout.isEmptyState())
                stateLayout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", null, null);
        }
    }

    /**
     * The video row opens the video downloading screen through VideoTransferHelper. Every other
     * row first calls TextDownManager.startAllTasks and then opens
     * MyClassCacheDownloadingActivity, with a boolean extra that selects the category.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_video_layout) {
            VideoTransferHelper.getInstance().jumpVideoDowningActivity();

        } else if (id == R.id.rl_class_layout) {
            // The class row sends no extra, so the screen opens with none of the category flags
            // set.
            TextDownManager.startAllTasks();
            Intent intent = new Intent(getActivity(), MyClassCacheDownloadingActivity.class);
            startActivity(intent);
        } else if (id == R.id.rl_mock_layout) {
            TextDownManager.startAllTasks();
            Intent intent2 = new Intent(getActivity(), MyClassCacheDownloadingActivity.class);
            intent2.putExtra("isMockCWare", true);
            startActivity(intent2);
        } else if (id == R.id.rl_exchange_pdf_layout) {
            TextDownManager.startAllTasks();
            Intent intent3 = new Intent(getActivity(), MyClassCacheDownloadingActivity.class);
            intent3.putExtra("isExchangePdf", true);
            startActivity(intent3);
        } else if (id == R.id.rl_tk_layout) {
            TextDownManager.startAllTasks();
            Intent intent4 = new Intent(getActivity(), MyClassCacheDownloadingActivity.class);
            intent4.putExtra("isTkPdf", true);
            startActivity(intent4);
        } else if (id == R.id.rl_teacher_layout) {
            TextDownManager.startAllTasks();
            Intent intent5 = new Intent(getActivity(), MyClassCacheDownloadingActivity.class);
            intent5.putExtra("isTeacherPdf", true);
            startActivity(intent5);
        }
    }

    /**
     * The callback is removed before super.onDestroy, using the same key it was registered under,
     * so it cannot refresh views for this fragment after that point.
     */
    @Override
    public void onDestroy() {
        DuiaDownManager.getInstance().removeCallback(CacheingFragment.class.getName());
        super.onDestroy();
    }

    /**
     * 下载状态更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CoursewareDownloadEvent event) {
        // With ThreadMode.MAIN, EventBus delivers the event on the UI thread, so both refreshes
        // can touch views directly here.
        refreshTasks();
        refreshVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting through stateLayout defers the refresh to the view's message queue instead of
        // running it inside onResume.
        stateLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshTasks();
                refreshVisibility();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager page can become visible without onResume being called, so the list is
        // refreshed here as well. Only a change to visible triggers it, and only once the view
        // exists; a page marked visible before that is refreshed by onResume.
        if (isVisibleToUser && stateLayout != null) {
            stateLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshTasks();
                    refreshVisibility();
                }
            });
        }
    }
}
