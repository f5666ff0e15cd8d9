/*
 * Lists one class's cached recorded lessons. It loads them through CacheRecordPresenter, which
 * hands the tasks back via setDataToList. A header row opens AddOfflineCacheActivity once login,
 * VIP membership and network checks pass. CacheEvent2 codes posted by the host activity drive edit
 * mode, select-all and deletion; deletion removes each selected download through DownManager and
 * then reloads the list. Tapping a task sends source types 10 and 20 to the live-replay player
 * built in toRecord, and type 99 to an external video screen built in toVideo.
 */
package com.evdanix.banji.cet4.offlinecache.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.cet4.offlinecache.adapter.CacheListAdapter;
import com.evdanix.banji.cet4.offlinecache.model.CacheEvent2;
import com.evdanix.banji.cet4.offlinecache.model.CacheTask;
import com.evdanix.banji.cet4.offlinecache.presenter.CacheRecordPresenter;
import com.evdanix.banji.ui.addofflinecache.view.AddOfflineCacheActivity;
import com.evdanix.duiadown.DownManager;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.helper.SchemeHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.RecordHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.VideoRecordingBean;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.utils.LogUtils2;
import duia.lorlevia.core.utils.NetworkUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.ProgressFrameLayout;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.model.UserVipEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MyClassRecordFragment extends DFragment implements CacheRecordView {
    private ListView lv_download;
    private ProgressFrameLayout state_layout;
    private RelativeLayout rl_download_control_layout;
    private ImageView iv_download_control;
    private TextView tv_download_control;

    private CacheListAdapter mAdapter;
    /**
     * Stays 0 when the fragment has no arguments; that 0 is still sent to the presenter and to the
     * VIP check.
     */
    private int classId = 0;
    private View head_view;
    private CacheRecordPresenter presenter;
    private String classImg;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_offline_downloaded;
    }

    @Override
    public void initDataBeforeView() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            classId = bundle.getInt("classId");
            classImg = bundle.getString("classImg");
        }
    }

    @Override
    public void initDataAfterView() {
        // initListener calls presenter.loadCacheList, so it depends on this having run first.
        presenter = new CacheRecordPresenter(this);
    }

    @Override
    public void findView(View view, Bundle bundle) {
        lv_download = (ListView) FBIF(R.id.lv_download);
        state_layout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    @Override
    public void initView(View view, Bundle bundle) {
        // Inflated against the ListView without attaching, so it gets list layout params. It is
        // added as a header before setAdapter.
        head_view = LayoutInflater.from(activity).inflate(R.layout.item_downloading_top_layout, lv_download, false);
        initHeadView(head_view);
        lv_download.addHeaderView(head_view);
        mAdapter = new CacheListAdapter(activity);
        lv_download.setAdapter(mAdapter);
        // Hidden until setDataToList sees class type 0 or 1. This needs initHeadView to have bound
        // the field just above.
        rl_download_control_layout.setVisibility(View.GONE);
    }

    private void initHeadView(View head_view) {
        rl_download_control_layout = (RelativeLayout) head_view.findViewById(R.id.rl_download_control_layout);
        iv_download_control = (ImageView) head_view.findViewById(R.id.iv_download_control);
        tv_download_control = (TextView) head_view.findViewById(R.id.tv_download_control);
        tv_download_control.setText(StringUtils2.getString(R.string.my_class_cache_addmore));
        iv_download_control.setImageResource(R.drawable.v3_0_cache_addmore);
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClick(rl_download_control_layout, this);
        // The first load starts here; later reloads come only from delCache finishing.
        presenter.loadCacheList(String.valueOf(classId));
        mAdapter.setOnItemClickListener(new CacheListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, CacheTask task) {
                if (task != null) {
                    // Null tasks and source types other than 10, 20 and 99 are ignored.
                    if (task.getSourceType() == 20 || task.getSourceType() == 10) {
                        toRecord(task);
                    } else if (task.getSourceType() == 99) {
                        toVideo(task);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.rl_download_control_layout) {
            // Header taps are ignored in edit mode. Connectivity is checked here and again inside
            // toAddOfflineActivity with a different helper.
            if (!mAdapter.isEditMode()) {
                if (NetworkUtils.isConnected()) {
                    toAddOfflineActivity(classId);
                } else {
                    ToastHelper2.show("暂无网络连接");
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(CacheEvent2 cacheEvent) {
        LogUtils2.debug("MyClassRecordEventBean" + cacheEvent.getType());
        // 3 and 5 both toggle, so the adapter's current state decides the result. Codes 9 and 10
        // belong to the other tabs, and 6 and 7 to the activity, so they fall through here.
        switch (cacheEvent.getType()) {
            case 1:
                toNormalState();
                break;
            case 2:
                toModifyState();
                break;
            case 3:
                selectAll();
                break;
            case 5:
                selectAll();
                break;
            case 8:
                delCache();
                break;
        }

    }

    public void delCache() {
        // A null or empty selection only shows a toast and deletes nothing.
        List<CacheTask> goDeleteList = mAdapter.getSelectedList();
        if (goDeleteList != null && !goDeleteList.isEmpty()) {
            // observeOn(Schedulers.io()) moves each deleteTask call and the completion action onto
            // an io thread. The reload is therefore posted back to the main looper, where the list
            // views can be touched.
            Observable.fromIterable(goDeleteList)
                    .observeOn(Schedulers.io())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            //全部删除完成后，一次更新列表
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.loadCacheList(String.valueOf(classId));
                                }
                            });
                        }
                    }).subscribe(new Consumer<CacheTask>() {
                @Override
                public void accept(CacheTask task) throws Exception {
                    DownManager.getInstance().deleteTask(task.getDownloadId());
                }
            });
        } else {
            ToastHelper2.show("请选择需要删除的内容！");
        }
    }

    public void selectAll() {
        // The redraw is needed because toggleSelectAll changes adapter state without refreshing
        // rows itself.
        mAdapter.toggleSelectAll();
        mAdapter.notifyDataSetChanged();
    }

    public void toModifyState() {
        // Checks are cleared before every mode change, so no selection carries over between edit
        // sessions.
        mAdapter.clearChecked();
        mAdapter.setEditMode(true);
        mAdapter.notifyDataSetChanged();
    }

    public void toNormalState() {
        mAdapter.clearChecked();
        mAdapter.setEditMode(false);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void setDataToList(List<CacheTask> vodTaskList) {
        if (vodTaskList != null && !vodTaskList.isEmpty()) {
            // The first task's class type decides the header for the whole list: 0 or 1 shows the
            // add-more row, and any other value removes the header.
            int buyType = vodTaskList.get(0).getClassType();
            if (buyType == 1) {
                rl_download_control_layout.setVisibility(View.VISIBLE);
            } else if (buyType == 0) {
                rl_download_control_layout.setVisibility(View.VISIBLE);
            } else {
                lv_download.removeHeaderView(head_view);
            }
            state_layout.showContent();
        } else {
            // For a null or empty list the header is removed and the empty state shown. The
            // adapter still receives the list as-is.
            lv_download.removeHeaderView(head_view);
            state_layout.showEmpty();
        }
        mAdapter.setData(vodTaskList);
        mAdapter.notifyDataSetChanged();
    }

    public void toAddOfflineActivity(int classId) {
        //未登录跳转
        if (!UserHelper2.getInstance().isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "lorlevia");
            bundle.putString("task", "finish");
            // Users who are not logged in are sent through a scheme jump instead of the add
            // screen; the bundle carries the type and task strings.
            SchemeHelper.startScheme(3993, 61591, bundle, "other", "r_other");
        } else {
            UserVipEntity entity = UserHelper2.getInstance().getVipInfo();
            // Opening the add screen requires the VIP info to list this classId, which is boxed
            // for the contains check.
            if (entity != null && entity.classIds != null && entity.classIds.contains(classId)) {
                if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                    ToastHelper2.show("网络异常");
                } else {
                    Intent intent = new Intent(activity, AddOfflineCacheActivity.class);
                    intent.putExtra("classId", classId);
                    intent.putExtra("classImg", classImg);
                    startActivity(intent);
                }
            } else {
                ToastHelper2.show("您非当前班级VIP");
            }
        }
    }

    private void toRecord(CacheTask mVideoData) {
        LivingVodBean vodBean = new LivingVodBean();
        vodBean.isLogin = true;
        // setAction is called several times in sequence with 1024, then 256 for source type 20 or
        // 128 otherwise, then 512, and finally 8 when the class type is 2.
        vodBean.setAction(1024);
        vodBean.classID = classId;
        vodBean.title = mVideoData.getTitle();
        if (mVideoData.getSourceType() == 20) {
            vodBean.setAction(256);
            vodBean.vodccLiveId = mVideoData.getVideoSource();
            vodBean.filePath = mVideoData.getFilePath();
        } else {
            vodBean.setAction(1 << 7);
            vodBean.vodPostChatID = mVideoData.getPostChatId();
            vodBean.vodPlayUrl = mVideoData.getVideoSource();
            // Paths are normalized to point at record.xml. Example: "/x/lesson" becomes
            // "/x/lesson/record.xml", while a path already containing "record.xml" is used
            // unchanged.
            if (mVideoData.getFilePath().contains("record.xml")) {
                vodBean.filePath = mVideoData.getFilePath();
            } else {
                vodBean.filePath = mVideoData.getFilePath() + File.separator + "record.xml";
            }
        }
        vodBean.courseId = mVideoData.getCourseId();
        // The long course id is also stored narrowed to int as the bean id.
        vodBean.id = (int) mVideoData.getCourseId();
        UserInfoEntity entity = UserHelper2.getInstance().getUserInfo();
        if (entity != null) {
            vodBean.picUrl = entity.getPicUrl();
            // Prefers the student name when subStrNull leaves it non-empty, and otherwise uses the
            // account username.
            vodBean.username = !StringUtils.subStrNull(entity.getStudentName()).equals("") ? entity.getStudentName() : entity.getUsername();
            vodBean.realname = entity.getStudentName();
            vodBean.userID = entity.getId();
            vodBean.studentId = entity.getStudentId();
        }
        vodBean.setAction(512);
        VipClassEntity vipClassEntity = VipClassHelper.getVipClass(classId);
        // Without a VIP class entry, SKU data comes from the cached task. With one, the SKU comes
        // from SkuHelper2; if that lookup returns null, skuID and skuName stay unset.
        if (vipClassEntity == null) {
            vodBean.skuID = (int) mVideoData.getSkuId();
            vodBean.skuName = mVideoData.getSkuName();
        } else {
            SingleSkuEntity singleSkuEntity = SkuHelper2.getSku(vipClassEntity.getSkuId());
            if (singleSkuEntity != null) {
                vodBean.skuName = singleSkuEntity.getName();
                vodBean.skuID = vipClassEntity.getSkuId();
            }
            vodBean.classScheduleId = vipClassEntity.getClassScheduleId();
            vodBean.classTypeId = vipClassEntity.getClassTypeId();
            vodBean.classNo = vipClassEntity.getClassNo();
        }
        vodBean.className = mVideoData.getClassName();

        // The progress record is keyed by studentId when the package name contains "lorlevia", and
        // by userID otherwise.
        VideoRecordingBean bean = RecordHelper.getInstance().getRecord(vodBean.classID, vodBean.courseId,
                getActivity().getPackageName().contains("lorlevia") ? vodBean.studentId : vodBean.userID);
        if (bean != null) {
            vodBean.lastProgress = bean.getProgress();
            vodBean.lastMaxProgress = bean.getMaxProgress();
            vodBean.lastVideoLength = bean.getVideoLength();
        }

        if (mVideoData.getClassType() == 2) {
            vodBean.setAction(8);
        }
        LivingVodHelper.jumpLivingHuiFang(activity, vodBean);
        StatisticsHelper.trackEvent("离线课", "2");
    }

    private void toVideo(CacheTask mVideoData) {
        String filePath = mVideoData.getFilePath();
        String lectureId = mVideoData.getLectureId();
        // Parsed from the task's video length text; it is compared with the stored max progress
        // below.
        int lastVideoLength = DateUtils.parseDuration(mVideoData.getVideoLength());
        String playerType = mVideoData.getPlayerType();

        UserInfoEntity entity = UserHelper2.getInstance().getUserInfo();
        if (entity == null) {
            return;
        }
        // Shadows the field: this classId comes from the task itself, with an empty value mapped
        // to 0.
        int classId = TextUtils.isEmpty(mVideoData.getClassId()) ? 0 : Integer.parseInt(mVideoData.getClassId());
        long courseId = mVideoData.getCourseId();
        // This path needs a logged-in user with loaded info; without it the tap is ignored.
        VideoRecordingBean bean = RecordHelper.getInstance().getRecord(classId, courseId, entity.getStudentId());
        int watchProgress = 0, lastMaxProgress = 0, isFinish = 0;
        if (bean != null) {
            watchProgress = bean.getProgress();
            lastMaxProgress = bean.getMaxProgress();
            // Marked finished only on an exact match. Example: a max progress of 1800 with a
            // length of 1800 gives 1, while 1799 leaves 0.
            if (lastMaxProgress == lastVideoLength) {
                isFinish = 1;
            }
        }
        // Implicit intent resolved by the custom landvideo URI; the player receives everything
        // through the extras below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("landvideo://com.evdanix.lorlevia.duiavideo"));
        intent.putExtra("studentId", entity.getStudentId());
        intent.putExtra("userId", entity.getId());
        intent.putExtra("classId", classId);
        // Narrowed from long to int for the player.
        intent.putExtra("courseId", (int) courseId);
        // Class type 2 marks the lesson as sit-in, matching the extra action toRecord adds for the
        // same type.
        if (mVideoData.getClassType() == 2) {
            intent.putExtra("isSitInOnLesson", 1);
        } else {
            intent.putExtra("isSitInOnLesson", 0);
        }
        intent.putExtra("courseName", mVideoData.getTitle());
        intent.putExtra("chapterName", mVideoData.getChapterName());
        intent.putExtra("lastVideoLength", lastVideoLength);
        intent.putExtra("watchProgress", watchProgress);
        intent.putExtra("lastMaxProgress", lastMaxProgress);
        intent.putExtra("isFinish", isFinish);
        intent.putExtra("lectureId", lectureId);
        intent.putExtra("player_type", playerType);

        intent.putExtra("videoPath", filePath);
        // Flags playback as coming from the local file in videoPath rather than from a stream.
        intent.putExtra("isCacheVideo", true);
        startActivity(intent);
    }
}
