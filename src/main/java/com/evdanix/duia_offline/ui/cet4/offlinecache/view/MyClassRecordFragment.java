/*
 * Shows the downloaded items of one class in a list and sends each tap to the matching record,
 * audio or video screen. Arguments set classId, classImg and isTeacherPdf. The presenter created
 * in initDataAfterView loads the list in initListener and again after each delete, and showData
 * fills the adapter. When isTeacherPdf is false, showData also toggles the add-more header and
 * saves the class info both in a shared helper and in shared preferences. Edit-mode commands
 * arrive as EventBus events and act on the adapter's selection. Videos play through
 * VideoTransferHelper, resuming from the offline callback's stored record and carrying a JSON
 * statistics payload.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.view;

import android.content.Intent;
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

import androidx.annotation.NonNull;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.adapter.ClassDownedAdapter;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.MyClassRecordEventBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.presenter.DownedClassPresenter;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.module_frame.cyleria.VideoPollingPost;
import com.evdanix.module_frame.cyleria.VideoTJByCourseExtrainfoBean;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.module_frame.offline.OffLineClassInfo;
import com.evdanix.module_frame.offline.OfflineCallBack;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.module_frame.offline.OfflineVideoRecord;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.callback.ClassVideoCallback;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import app.facade.UserInfoHelper;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程缓存 已缓存
 */
public class MyClassRecordFragment extends DFragment implements ClassDownedView {
    /**
     * Stays 0 unless the arguments supply it; it goes to the presenter as a string and to
     * openClass from the header.
     */
    private int classId = 0;
    /**
     * Passed on in the intent that opens a class and stored in the saved class info.
     */
    private String classImg;
    private DownedClassPresenter presenter;
    private ClassDownedAdapter adapter;
    private RelativeLayout controlLayout;
    private ImageView controlIcon;
    private TextView controlText;
    //管理课程
    private OffLineClassInfo classInfo;


    /**
     * When true, showData drops the header and skips building and saving the class info.
     */
    private boolean isTeacherPdf;


    //头部页面
    private View headerView;

    private ListView listView;
    private ProgressFrameLayout stateLayout;

    /**
     * Created on the first video play and then reused; the statistics callback holds this poster
     * rather than the fragment.
     */
    private VideoPollingPost videoPollingPost;

    /**
     * 初始化top view
     */
    private void initTopView(View headerView) {
        // The header doubles as the add-more button; its label and icon are fixed here, and
        // initView hides it at the start.
        controlLayout = (RelativeLayout) headerView.findViewById(R.id.rl_download_control_layout);
        controlIcon = (ImageView) headerView.findViewById(R.id.iv_download_control);
        controlText = (TextView) headerView.findViewById(R.id.tv_download_control);
        controlText.setText(CommonUtils2.getString3(R.string.offline_cache_addmore));
        controlIcon.setImageResource(R.drawable.offline_cache_addmore);
    }


    /**
     * 统计回调（不持有 fragment）
     */
    private static ClassVideoCallback createTongjiCallback(final VideoPollingPost post) {
        // Parses the JSON statistics string into a VideoTJByCourseExtrainfoBean and passes it,
        // with the video id, to the polling poster.
        return new ClassVideoCallback() {
            @Override
            public void onTongjiV1Listener(@NonNull String tongjiV1, long videoId, int studyLessonId, int courseId) {
                post.requestVideo(videoId,
                        new Gson().fromJson(tongjiV1, VideoTJByCourseExtrainfoBean.class));
            }
        };
    }

    /**
     * 播放视频
     */
    private void playDownedVideo(ClassDownedBean bean) {
        // Created lazily so that repeated plays share one poster.
        if (videoPollingPost == null) {
            videoPollingPost = new VideoPollingPost();
        }
        // Registers the statistics callback again before each play, with the argument 120, so it
        // points at the current poster.
        VideoTransferHelper.getInstance().setClassVideoTongjiCallback(120, createTongjiCallback(videoPollingPost));
        // An empty class id becomes 0; for example "" gives 0 and "57" gives 57.
        int videoClassId = TextUtils.isEmpty(bean.getClassID()) ? 0 : Integer.parseInt(bean.getClassID());
        long courseId = bean.getCourseId();
        String filePath = bean.getFilePath();
        String watherMark = bean.getDownUrl();
        // 视频时长（秒）
        int duration = DateUtils.parseDurationToSeconds(bean.getVideo_length());
        // Resume data comes from the stored record for this class, course and student; with no
        // callback or no record, both progress values stay 0.
        OfflineCallBack callBack = OfflineFrameHelper.getInstance().getCallBack();
        OfflineVideoRecord record = null;
        if (callBack != null) {
            record = callBack.findVideoRecordById(videoClassId, courseId, (int) UserInfoHelper.getStudentId2());
        }
        int lastProgress = 0;
        int lastMaxProgress = 0;
        if (record != null) {
            lastProgress = record.getLastProgress();
            lastMaxProgress = record.getLastMaxProgress();
        }

        // Blank custom JSON counts as absent, so extraInfo is null and the plain course name is
        // used below.
        String courseis = CommonUtils2.isNotBlank(bean.getCustomJson()) ? bean.getCustomJson() : null;
        CourseExtraInfoBean extraInfo = courseis != null ? new Gson().fromJson(courseis, CourseExtraInfoBean.class) : null;
        // Converts seconds to milliseconds; for example, 90 gives 90000.
        long videoLength = duration * 1000;
        // The payload carries 1 and 1 when classArg1 is 2, and -1 and 0 otherwise, plus the fixed
        // 99, the length and the last max progress; the player receives it as JSON.
        VideoTJByCourseExtrainfoBean video_tongjiInfo = new VideoTJByCourseExtrainfoBean(
                bean.getClassArg1() == 2 ? 1 : -1,
                bean.getCourseName(),
                bean.getChapterName(),
                videoClassId,
                bean.getClassArg1() == 2 ? 1 : 0,
                courseId,
                Integer.parseInt(watherMark),
                99 ,
                videoLength,
                lastMaxProgress,
                extraInfo
        );

        // Uses the schedule lecture name when the extra info has a non-blank one; otherwise it
        // uses the bean's course name.
        String courseName = extraInfo == null || !CommonUtils2.isNotBlank(extraInfo.getScheduleLectureName()) ? bean.getCourseName() : extraInfo.getScheduleLectureName();
        // Stays empty unless a download entity exists for this file name, in which case its second
        // column is used.
        String downUrl = "";
        DownTaskEntity downEntity = DuiaDownData.getDownEntity(bean.getFileName());
        if (downEntity != null) {
            downUrl = downEntity.getColumn2();
        }

        //构造视频播放对象
        VideoCustomController videoPlayEntity = new VideoCustomController(
                courseId,
                courseName,
                duration,
                lastProgress,
                3,
                filePath,
                downUrl,
                new Gson().toJson(video_tongjiInfo));
        //启动视频播放器
        VideoTransferHelper.getInstance().gotoVideoPlay(videoPlayEntity);
    }

    @Override
    public void openClass(int pathId) {
        // Does nothing if no offline callback is registered.
        OfflineCallBack callBack = OfflineFrameHelper.getInstance().getCallBack();
        if (callBack != null) {
            // A user id of 0 sends the user to login with this bundle instead of opening the
            // class.
            if (UserInfoHelper.getUserId2() == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "lorlevia");
                bundle.putString("task", "finish");
                callBack.toLogin(bundle);
            } else if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
                ToastUtils2.showShortText("网络异常");
            } else {
                // The scheme intent gets NEW_TASK and carries the class id and image.
                Intent intent = SchemeHelper.createSchemeIntent(61574, null);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("classId", pathId);
                intent.putExtra("classImg", classImg);
                startActivity(intent);
            }
        }
    }

    @Override
    public void exitEditMode() {
        // Clears the selection before leaving edit mode so that no items stay checked for the next
        // session.
        adapter.clearSelected();
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        listView = (ListView) FBIF(R.id.lv_download);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    @Override
    public void deleteSelected() {
        // A null or empty selection only shows a toast.
        List<ClassDownedBean> data = adapter.getSelectedList();
        if (data == null || data.isEmpty()) {
            ToastUtils2.showShortText("请选择需要删除的内容！");
            return;
        }
        // observeOn puts each emission and the completion action on the io scheduler, so the file
        // deletes run off the main thread; the reload is posted to the main looper so that it
        // starts on the main thread.
        Observable.fromIterable(data)
                .observeOn(Schedulers.io())
                .doOnComplete(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Reloads the list once, after every selected file has been
                                // deleted.
                                presenter.showDownedClasses(String.valueOf(classId), isTeacherPdf);
                            }
                        });
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<ClassDownedBean>() {
                    @Override
                    public void accept(ClassDownedBean bean) throws Exception {
                        // Deletes by file name; an exception here ends the stream before
                        // completion, so the reload is skipped.
                        DuiaDownManager.getInstance().delete(bean.getFileName());
                    }
                });

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_offline_downloaded;
    }

    @Override
    public void selectAll() {
        adapter.selectAll();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void enterEditMode() {
        // Starts edit mode with an empty selection.
        adapter.clearSelected();
        adapter.setEditMode(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initDataAfterView() {
        // Must exist before initListener runs, because initListener loads data through it at once.
        presenter = new DownedClassPresenter(this);

    }

    @Override
    public void initDataBeforeView() {
        // Without arguments, classId stays 0, classImg stays null and isTeacherPdf stays false.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            classId = bundle.getInt("classId");
            classImg = bundle.getString("classImg");
            isTeacherPdf = bundle.getBoolean("isTeacherPdf");
        }
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(controlLayout, this);
        // Needs the presenter and the adapter to exist already; it loads the list immediately.
        presenter.showDownedClasses(String.valueOf(classId), isTeacherPdf);
        adapter.setOnItemClickListener(new ClassDownedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ClassDownedBean bean) {
                if (bean == null) {
                    return;
                }
                // Types 20 and 10 open the record screen, 40 the mock record, 30 the audio player,
                // and 99 the video player unless classArg1 is 3; any other type does nothing.
                if (bean.getDownType() == 20 || bean.getDownType() == 10) {
                    OfflineFrameHelper.getInstance().getCallBack().toRecord(bean);
                }
                //模考
                else if (bean.getDownType() == 40) {
                    OfflineFrameHelper.getInstance().getCallBack().toMockRecord(bean);
                }

                //音频
                else if (bean.getDownType() == 30) {
                    OfflineFrameHelper.getInstance().getCallBack().toAudioPlay(bean);
                }
                //视频
                else if (bean.getDownType() == 99 && bean.getClassArg1() != 3) {

                    playDownedVideo(bean);

                }

            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Inflated against listView for its layout params but not attached, then added as a
        // header; the control inside stays hidden until showData sees classArg1 0 or 1.
        headerView = LayoutInflater.from(activity).inflate(R.layout.offline_item_downloading_top_layout, listView, false);
        initTopView(headerView);
        listView.addHeaderView(headerView);
        adapter = new ClassDownedAdapter(activity);
        listView.setAdapter(adapter);
        controlLayout.setVisibility(View.GONE);
    }

    @Override
    public void showData(List<ClassDownedBean> data) {
        if (data == null || data.isEmpty()) {
            // With no data, the header is removed and the empty state is shown.
            listView.removeHeaderView(headerView);
            stateLayout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", "", null);
        } else {
            // The first item alone decides the header's visibility and the class info.
            ClassDownedBean bean = data.get(0);

            if (isTeacherPdf) {
                listView.removeHeaderView(headerView);
            } else {
                //新增课程显示header
                if (bean.getClassArg1() == 1 || bean.getClassArg1() == 0) {
                    controlLayout.setVisibility(View.VISIBLE);
                } else if (listView.getHeaderViewsCount() > 0) {
                    listView.removeHeaderView(headerView);
                }


                // The last argument is true only when classArg1 is 2.
                classInfo = new OffLineClassInfo(Integer.parseInt(bean.getClassID()), bean.getSkuName(),
                        (int) bean.getSkuId(), classImg, bean.getClassName(),
                        bean.getClassArg1() == 2);
                // Published to the shared helper and also saved as JSON under its class id.
                OfflineFrameHelper.getInstance().setClassInfo(classInfo);
                SharedPrefsHelper.setOfflineClassInfo(new Gson().toJson(classInfo),
                        classInfo.getClassId());
            }
            stateLayout.showContent();
        }


        // Runs for empty data too, so the adapter is given the empty list.
        adapter.setData(data);

        //有新增课程的头部
        if (classInfo != null && !isTeacherPdf) {
            if (classInfo.isSitInOnLesson()) {
                if (listView.getHeaderViewsCount() > 0) {
                    listView.removeHeaderView(headerView);
                }
            } else {
                if (listView.getHeaderViewsCount() == 0) {
                    listView.addHeaderView(headerView);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_download_control_layout) {
            // Ignored in edit mode; otherwise it opens this fragment's own class when the network
            // is up.
            if (adapter.isEditMode()) return;
            if (CommonUtils2.isNetworkAvailable()) {
                openClass(classId);
            } else {
                ToastUtils2.showShortText("暂无网络连接");
            }
        }
    }

    /**
     * Runs on the main thread with priority 100, ahead of lower-priority subscribers to the same
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void receiveEvent(MyClassRecordEventBean eventBean) {
        Log.d("MyClassRecordFragment", "MyClassRecordEventBean" + eventBean.getState());
        // State 2 enters edit mode, 1 exits it, 3 and 5 both select all, and 8 deletes; any other
        // state is ignored.
        switch (eventBean.getState()) {
            case 2:
                enterEditMode();
                break;
            case 1:
                exitEditMode();

                break;
            case 3:
            case 5:
                selectAll();

                break;
            case 8:
                deleteSelected();

                break;
        }
    }
}
