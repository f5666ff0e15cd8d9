/*
 * Shows one of four learning-record lists in a RecyclerView, picked by an index from 0 to 3 in the
 * fragment arguments, and sends a tapped record to the matching player, live room, question-bank
 * screen or forum page. Loading runs half a second after each resume, on pull to refresh and on
 * retry. The presenter answers through setListData, which swaps in a new adapter on the UI thread.
 * Taps arrive as ItemClickEvents. Some taps show the progress dialog and ask the presenter to
 * check the record first, and its jumpToLivingRoRecord, jumpToVideo or jumpToWork callback then
 * dismisses the dialog and navigates. The dialog is created in getListData, so a load must run
 * before any tap can show it.
 */
package com.evdanix.banji.ui.learningrecord.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodBean;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodHelper;
import com.evdanix.banji.R;
import com.evdanix.banji.entity.BbsRecordBean;
import com.evdanix.banji.entity.CourseVideoBean;
import com.evdanix.banji.entity.TikuRecordBean;
import com.evdanix.banji.ui.learningrecord.adapter.LearnRecordAdapter;
import com.evdanix.banji.ui.learningrecord.event.ItemClickEvent;
import com.evdanix.banji.ui.learningrecord.presenter.LearnRecordPresenter;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.qbankbase.api.QbankApiManager;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.bean.UploadBean;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.utils.PlayNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.dialog.ProgressDialog;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.RecordHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.TimeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.VideoRecordingBean;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.login.core.model.UserInfoEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves a single tab. Every load and tap branch switches on index, and the expected
 * bean type differs per tab: VideoRecordingBean for 0, UploadBean for 1, TikuRecordBean for 2 and
 * BbsRecordBean for 3.
 */
@NBSInstrumented
public class LearnRecordFragment extends DFragment implements LearnRecordView{

    /**
     * Tab selector read once from the arguments. Values other than 0 to 3 load nothing and ignore
     * every tap.
     */
    private int index;
    private LearnRecordPresenter learnRecordPresenter;
    private RecyclerView rv_learning_record;
    private SmartRefreshLayout smartrl;
    /**
     * Argument key constants that the creator of this fragment puts into its arguments Bundle.
     */
    public static final String INTENT_STRING_TABNAME = "intent_String_tabname";
    public static final String INTENT_INT_INDEX = "intent_int_index";

    /**
     * Recreated on every getListData call. It is shown by onItemClick and dismissed by the
     * presenter callbacks.
     */
    ProgressDialog progressDialog;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_banji_learning_record;
    }

    @Override
    public void initDataBeforeView() {
        // getArguments() must not be null here. Bundle.getInt returns 0 for a missing key, so a
        // fragment built without the index acts as tab 0.
        index = getArguments().getInt(INTENT_INT_INDEX);
        // The presenter gets this fragment as its LearnRecordView, and that is how results come
        // back to setListData and the jump callbacks.
        learnRecordPresenter = new LearnRecordPresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        rv_learning_record = (RecyclerView) FBIF(R.id.rv_learning_record);
        // A LinearLayoutManager is required before any adapter set in setListData can lay out
        // rows.
        rv_learning_record.setLayoutManager(new LinearLayoutManager(activity));
        smartrl = (SmartRefreshLayout) FBIF(R.id.smartrl);
        initStateView(R.id.loading_layout);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Pull to refresh reloads only when a network is available. Otherwise it shows a toast and
        // calls stopRefresh at once, so the refresh spinner does not keep spinning with no request
        // pending.
        smartrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(NetworkUtils2.isNetworkAvailable(AppContextHelper.getContext())){
                    getListData();
                }else{
                    ToastHelper2.showToast("请检查网络");
                    stopRefresh();
                }
            }
        });
    }

    @Override
    public void initDataAfterView() {

    }

    /**
     * Only wraps the click in the trace engine's enter and exit calls; this fragment handles no
     * view clicks here.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Runs on each return to the fragment, not only the first time, so the list is refreshed after
     * the user comes back from a player or a question-bank screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // On the question-bank tab, the VIP flag that onItemClick set on QbankApiManager for one
        // record is reset to false whenever this tab resumes.
        if(index == 2){
            QbankApiManager.setVip(false);
        }
        // The Handler is built on the main thread, so the reload runs there 500 ms later. This
        // delay is also why progressDialog is still null during the first half second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getListData();
            }
        },500);
    }

    /**
     * Sends one presenter request chosen by index. Results arrive later through setListData.
     */
    private void getListData() {

        progressDialog = new ProgressDialog();
        if (index == 0) {
             learnRecordPresenter.loadLivingRecords();

        } else if (index == 1) {
            learnRecordPresenter.loadVideoRecords();

        } else if (index == 2) {
            learnRecordPresenter.loadQbankRecords(UserHelper2.getInstance().getUserId(),UserHelper2.getInstance().getStudentId());

        } else if (index == 3) {

            // Forum records are queried with different ids for different account types. For
            // example, a user whose type is 2 queries with adminId and limit 1, while a user of
            // type 0 queries with their own id and limit 0.
            UserInfoEntity userInfo = UserHelper2.getInstance().getUserInfo();
            int studentId ;
            int limit;
            if (userInfo.getType()>0){
                studentId = userInfo.adminId;
                limit = 1;
            }else {
                studentId = userInfo.id;
                limit = 0;
            }
            learnRecordPresenter.loadBbsRecords(studentId, limit);
        }
    }

    @Override
    public void setStateView(int newState) {
        super.setStateView(newState);
    }

    @Override
    public void initListener() {

    }

    /**
     * Reloads through getListData, the same path used by pull to refresh and resume.
     */
    @Override
    public void RequestInterfaceAgain() {
        getListData();
    }

    /**
     * The presenter may call this from any thread, so all view work is posted to the UI thread.
     * getActivity() must still be non-null when the call arrives.
     */
    @Override
    public void setListData(final Object obj) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The refresh indicator is stopped first, so it ends whether or not data came
                // back.
                stopRefresh();
                if (obj != null) {
                    // A new adapter is built on every load. It receives the raw result and the tab
                    // index, and it interprets the object itself.
                    rv_learning_record.setAdapter(new LearnRecordAdapter(obj, index));
                } else {
                    // A null result switches the base class to state 30 instead of clearing the
                    // list, so the old adapter stays attached beneath it.
                    setStateView(30);
                }
            }
        });
    }

    @Override
    public void stopRefresh() {
        // smartrl is assigned in findView. The check keeps a late presenter callback from failing
        // if no view has been found.
        if (smartrl != null) {
            smartrl.finishRefresh();
        }
    }

    /**
     * Presenter callback for tab 1 taps. It closes the dialog shown in onItemClick and opens the
     * player only on success with a bean; a failure just closes the dialog.
     */
    @Override
    public void jumpToVideo(boolean isSuccess,UploadBean uploadBean) {
        progressDialog.dismiss();
        if(isSuccess){
            if(uploadBean!=null){
                jumpToPlayVideo( uploadBean);
            }
        }
    }

    /**
     * Presenter callback for the qbank records that onItemClick passed to checkQbankRecord. On
     * success it continues through the same jumpToQbank path as the records that skip the check.
     */
    @Override
    public void jumpToWork(boolean isSuccess,TikuRecordBean tikuRecordBean) {
        progressDialog.dismiss();
        if(isSuccess){
              jumpToQbank(tikuRecordBean);
        }
    }

    /**
     * EventBus delivers this on the main thread, so the dialog and toasts can be used directly.
     * The network check runs before any record is looked at.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemClick(ItemClickEvent itemClickEvent) {

        if (!NetworkUtils2.isNetworkAvailable(AppContextHelper.getContext())) {
            ToastHelper2.showToast("请检查网络");
            return;
        }

        Object object = itemClickEvent.getData();
        // The payload is cast only when it matches the bean type for this tab. A mismatched
        // payload does nothing and shows no dialog.
        switch (index) {
            case 0:
                if (object instanceof VideoRecordingBean) {
                    VideoRecordingBean recordingBean = (VideoRecordingBean) object;
                    progressDialog.show(getChildFragmentManager(), "");
                    // The dialog stays up until the presenter calls jumpToLivingRoRecord, which
                    // dismisses it.
                    learnRecordPresenter.checkMiveVo(recordingBean.getClassId(), recordingBean.getStudentId(), recordingBean.getClassScheduleCourseId(), UserHelper2.getInstance().getUserId(), recordingBean);
                }
                break;
            case 1:
                if (object instanceof UploadBean) {
                    UploadBean uploadBean = (UploadBean) object;
                    progressDialog.show(getChildFragmentManager(), "");
                    learnRecordPresenter.checkVideoRecord(uploadBean.getCourseId(), uploadBean.getSkuId(), UserHelper2.getInstance().getUserId(), uploadBean);

                }
                break;
            case 2:
                if (object instanceof TikuRecordBean) {
                    TikuRecordBean tikuRecordBean = (TikuRecordBean) object;
                    // The VIP state and sku are set on QbankApiManager before routing, so they are
                    // already in place on the direct path and on the presenter path.
                    boolean isVip = UserHelper2.getInstance().isProjectVip(tikuRecordBean.getA());
                    QbankApiManager.setVip(isVip);
                    QbankApiManager.setSkuId(tikuRecordBean.getA());

                    //类型为1或9且班级id>0时交给presenter处理，否则直接进入题库
                    if((tikuRecordBean.getK()==1 || tikuRecordBean.getK() == 9) && tikuRecordBean.getClassId() > 0){
                        progressDialog.show(getChildFragmentManager(), "");
                        learnRecordPresenter.checkQbankRecord(UserHelper2.getInstance().getStudentId(), tikuRecordBean.getClassId(), UserHelper2.getInstance().getUserId(), tikuRecordBean);
                    }
                    //类型为3或5时非本项目VIP不能进入
                    else if((tikuRecordBean.getK() == 3 || tikuRecordBean.getK() == 5) && tikuRecordBean.getA()>0 && !isVip){
                        ToastHelper2.showToast("只有本项目的VIP学员才可以学习");
                    }else {
                        jumpToQbank(tikuRecordBean);
                    }
                }
                break;
            case 3:
                if (object instanceof BbsRecordBean) {
                    BbsRecordBean bbsRecordBean = (BbsRecordBean) object;

                    // The checks run in this order. An expired class blocks everyone, the creator
                    // can open their own post even when delType is not 0, and anyone else needs
                    // delType 0. The creator is compared as a string, so user id 123 matches
                    // creator "123".
                    if(bbsRecordBean.getClassStatus() == 0){
                        ToastHelper2.showToast("班级已过期");
                    }else if (StringUtils2.isNotEmpty(bbsRecordBean.getCreator()) && bbsRecordBean.getCreator().equals(UserHelper2.getInstance().getUserId()+"")) {
                        jumpToPasteDetail(getActivity(),  bbsRecordBean);
                    } else if (bbsRecordBean.getDelType() == 0) {
                        jumpToPasteDetail(getActivity(),  bbsRecordBean);
                    } else {
                        ToastHelper2.showToast("内容已被删除");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks one of three targets from a checked course. Type 99 opens the lecture video player. A
     * course whose parsed class date and end time is already before the current time opens the
     * replay, but only when a room id exists. Any other course opens the live room. A null course
     * only closes the dialog.
     */
    @Override
    public void jumpToLivingRoRecord(CourseVideoBean courseVideoBean, VideoRecordingBean videoRecordingBean) {
        progressDialog.dismiss();
        if (courseVideoBean != null) {
            if (courseVideoBean.getType() == 99) {
                toVideo(videoRecordingBean,courseVideoBean);

            } else if (DateUtils.parseDateTime(courseVideoBean.getClassDate(), courseVideoBean.getEndTime()) < TimeHelper.getCurrentTime()) {
                if(StringUtils2.isNotEmpty(courseVideoBean.getCcRoomId())){
                    toRecord(courseVideoBean, videoRecordingBean);
                    StatisticsHelper.trackRecordEnter();
                }else {
                    ToastHelper2.showToast("老师未上传录播课");
                }

            } else {

                // The interview-class live room is used only when classroomType and classType are
                // both "INTERVIEW_CLASS". If only the classroom type matches, the normal live room
                // opens.
                if(StringUtils2.isNotEmpty(courseVideoBean.getClassroomType()) && courseVideoBean.getClassroomType().equals( "INTERVIEW_CLASS")){
                    if("INTERVIEW_CLASS".equals(courseVideoBean.getClassType())){
                        toMnClassLiving(courseVideoBean, videoRecordingBean);
                    }else {
                        //不是模拟面试班级，进正常直播间
                        toLiving(courseVideoBean, videoRecordingBean);
                    }
                }else {
                    toLiving(courseVideoBean, videoRecordingBean);
                }

                StatisticsHelper.trackLivingEnter();
            }
        }
    }

    /**
     * Every field the player needs is checked before the intent is built. If any is missing, no
     * activity starts and a toast is shown instead.
     */
    private void toVideo(VideoRecordingBean videoRecordingBean,CourseVideoBean courseVideoBean) {
        if(courseVideoBean !=null && StringUtils2.isNotEmpty(courseVideoBean.getLectureId())&&courseVideoBean.getCourseLecture() !=null &&
                StringUtils2.isNotEmpty(courseVideoBean.getCourseLecture().getPlayerType())&&
                StringUtils2.isNotEmpty(courseVideoBean.getCourseLecture().getVideoLength())){
            String playerType = courseVideoBean.getCourseLecture().getPlayerType();//视频播放器类型
            int watchProgress = videoRecordingBean.getProgress();
            int lastMaxProgress = videoRecordingBean.getMaxProgress();
            int lastVideoLength = videoRecordingBean.getVideoLength();
            // A lecture counts as finished when at most 5 units remain unwatched. For example,
            // length 300 with max progress 296 gives 4, so isFinish is 1. Max progress 290 gives
            // 10, so isFinish is 0.
            int isFinish = lastVideoLength-lastMaxProgress<=5?1:0;
            UserInfoEntity userInfoEntity = UserHelper2.getInstance().getUserInfo();
            // The player is opened through an implicit ACTION_VIEW intent on a custom-scheme URI,
            // so it resolves to whatever activity registers that scheme. Nothing here checks that
            // such an activity exists.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("landvideo://com.evdanix.lorlevia.duiavideo"));
            intent.putExtra("studentId", userInfoEntity.getStudentId());
            intent.putExtra("userId",userInfoEntity.getId());
            intent.putExtra("classId",courseVideoBean.getClassId());
            // intValue() unboxes the course id, so a null id here throws before the activity
            // starts.
            intent.putExtra("courseId",videoRecordingBean.getClassScheduleCourseId().intValue());
            intent.putExtra("isSitInOnLesson",videoRecordingBean.getIsSitInOnLesson());
            intent.putExtra("courseName",videoRecordingBean.getCourseName());
            intent.putExtra("chapterName",videoRecordingBean.getChapterName());

            intent.putExtra("lastVideoLength",lastVideoLength);
            intent.putExtra("watchProgress",watchProgress);
            intent.putExtra("lastMaxProgress",lastMaxProgress);
            intent.putExtra("isFinish",isFinish);
            intent.putExtra("lectureId",courseVideoBean.getLectureId());
            intent.putExtra("player_type",playerType);
            startActivity(intent);
        }else {
            ToastHelper2.showToast("数据异常");
        }
    }

    /**
     * Fills the bean for the interview-class live SDK. The action flags end as either 1024 or 2048
     * beside 2, depending on whether the user is VIP for the class's sku.
     */
    private void toMnClassLiving(CourseVideoBean courseVideoBean, VideoRecordingBean videoRecordingBean) {
        MNLivingVodBean mnLivingVodBean = new MNLivingVodBean();
        mnLivingVodBean.isLogin = true;
        mnLivingVodBean.startTime = courseVideoBean.getStartTime();
        mnLivingVodBean.endTime = courseVideoBean.getEndTime();
        mnLivingVodBean.setAction(2);
        mnLivingVodBean.classID = courseVideoBean.getClassId();
        mnLivingVodBean.courseId = videoRecordingBean.getClassScheduleCourseId();
        mnLivingVodBean.courseName = videoRecordingBean.getCourseName();
        mnLivingVodBean.chapterName = videoRecordingBean.getChapterName();
        mnLivingVodBean.liveId = courseVideoBean.getCcRoomId();
        mnLivingVodBean.play_pass = courseVideoBean.getPlayPass();

        UserInfoEntity userInfoEntity = UserHelper2.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            mnLivingVodBean.picUrl = userInfoEntity.getPicUrl();
            // A username that is null or empty after subStrNull falls back to the student name.
            mnLivingVodBean.username = !StringUtils.subStrNull(userInfoEntity.getUsername()).equals("") ? userInfoEntity.getUsername() : userInfoEntity.getStudentName();
            mnLivingVodBean.realname = userInfoEntity.getStudentName();
            mnLivingVodBean.userID = userInfoEntity.getId();
            mnLivingVodBean.studentId = userInfoEntity.getStudentId();
            mnLivingVodBean.userPassWord = userInfoEntity.getPassword();
        }
        mnLivingVodBean.title = videoRecordingBean.getTitle();
        mnLivingVodBean.id = videoRecordingBean.getClassScheduleCourseId();
        VipClassEntity vipClassEntity = VipClassHelper.getVipClass(courseVideoBean.getClassId());
        if (vipClassEntity != null) {
            SingleSkuEntity item = SkuHelper2.getSkuById(vipClassEntity.getSkuId());
            if (item != null) {
                mnLivingVodBean.skuName = item.getName();
                mnLivingVodBean.skuID = vipClassEntity.getSkuId();
                // Flag 512 is set only when the class maps to a known sku and the user is VIP for
                // it. The check below turns that into 1024, and its absence into 2048.
                if (mnLivingVodBean.isLogin) {
                    if (UserHelper2.getInstance().isSkuVip(vipClassEntity.getSkuId())) {
                        mnLivingVodBean.setAction(512);
                    }
                }
            }
        }
        if (mnLivingVodBean.containAction(512)) {
            mnLivingVodBean.setAction(1024);
        } else {
            mnLivingVodBean.setAction(2048);
        }

        mnLivingVodBean.className = videoRecordingBean.getTitle();
        // The same class is looked up again by classID, which holds courseVideoBean's class id, to
        // fill in the schedule, class type and class number.
        VipClassEntity temVipClassEntity = VipClassHelper.getVipClass(mnLivingVodBean.classID);
        if (temVipClassEntity != null) {
            mnLivingVodBean.classScheduleId = temVipClassEntity.getClassScheduleId();
            mnLivingVodBean.classTypeId = temVipClassEntity.getClassTypeId();
            mnLivingVodBean.classNo = temVipClassEntity.getClassNo();
        }
        MNLivingVodHelper.jumpLivingSDK(getActivity(),mnLivingVodBean);
    }

    /**
     * Builds the bean for a live room that has not ended. Type 1 takes the room id and play
     * password, and other types take the live room id with flag 32 instead of 64.
     */
    private void toLiving(CourseVideoBean courseVideoBean, VideoRecordingBean videoRecordingBean) {
        LivingVodBean livingVodBean = new LivingVodBean();
        livingVodBean.isLogin = true;
        livingVodBean.startTime = courseVideoBean.getStartTime();
        livingVodBean.endTime = courseVideoBean.getEndTime();
        livingVodBean.setAction(2, 1024);
        livingVodBean.classID = courseVideoBean.getClassId();
        livingVodBean.courseId = videoRecordingBean.getClassScheduleCourseId();
        livingVodBean.id = videoRecordingBean.getClassScheduleCourseId();
        livingVodBean.courseName =videoRecordingBean.getCourseName();
        livingVodBean.chapterName = videoRecordingBean.getChapterName();

        if (1 == courseVideoBean.getType()) {
            livingVodBean.setAction(64);
            livingVodBean.liveId = courseVideoBean.getCcRoomId();
            livingVodBean.play_pass = courseVideoBean.getPlayPass();
        } else {
            livingVodBean.setAction(32);
            livingVodBean.liveId = courseVideoBean.getLiveRoomId();
        }

        UserInfoEntity userInfoEntity = UserHelper2.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            livingVodBean.picUrl = userInfoEntity.getPicUrl();
            livingVodBean.username = userInfoEntity.getUsername();
            livingVodBean.realname = userInfoEntity.getStudentName();
            livingVodBean.userID = userInfoEntity.getId();
            livingVodBean.studentId = userInfoEntity.getStudentId();
            livingVodBean.userPassWord = userInfoEntity.getPassword();
        }
        livingVodBean.title = videoRecordingBean.getTitle();

        VipClassEntity vipClassEntity = VipClassHelper.getVipClass(courseVideoBean.getClassId());
        if (vipClassEntity != null) {
            SingleSkuEntity item = SkuHelper2.getSkuById(vipClassEntity.getSkuId());
            if (item != null) {
                livingVodBean.skuName = item.getName();
                livingVodBean.skuID = vipClassEntity.getSkuId();
                if (livingVodBean.isLogin) {
                    // Here VIP membership is tested against the sku entity's own id, while the
                    // course-type checks below use the class's sku id.
                    if (VipClassHelper.isVipOfSku(item.getSkuId())) {
                        livingVodBean.setAction(512);
                    }
                }

                // Users without flag 512 get 2048. Course type "1" then adds 16384, and also 2048
                // for non-VIP users, while course type "0" adds 512 whatever the membership.
                if (!livingVodBean.containAction(512)) {
                    livingVodBean.setAction(2048);
                }

                if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "1".equals(vipClassEntity.getCourseType())) {
                    if (!VipClassHelper.isVipOfSku(vipClassEntity.getSkuId())) {
                        livingVodBean.setAction(2048);
                    }
                    livingVodBean.setAction(16384);
                } else if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "0".equals(vipClassEntity.getCourseType())) {
                    livingVodBean.setAction(512);
                }
            }
            // Schedule, class type and class number are copied whenever the class is found, even
            // when its sku is unknown and the flag block above is skipped.
            livingVodBean.classScheduleId = vipClassEntity.getClassScheduleId();
            livingVodBean.classTypeId = vipClassEntity.getClassTypeId();
            livingVodBean.classNo = vipClassEntity.getClassNo();
        }
        livingVodBean.className = videoRecordingBean.getTitle();
        LivingVodHelper.jumpLivingSDK(getActivity(),livingVodBean);
    }

    /**
     * Builds the bean for a finished course's replay. The flags start at 16 and 1024, and the
     * video source fields depend on type: type 1 uses the room, video, playback ids and password,
     * while other types use the video id and live room id.
     */
    private void toRecord(CourseVideoBean courseVideoBean, VideoRecordingBean videoRecordingBean) {
        LivingVodBean livingVodBean = new LivingVodBean();
        livingVodBean.isLogin = true;
        livingVodBean.setAction(16, 1024);
        livingVodBean.classID = courseVideoBean.getClassId();
        livingVodBean.startTime = courseVideoBean.getStartTime();
        livingVodBean.endTime = courseVideoBean.getEndTime();
        livingVodBean.id = videoRecordingBean.getClassScheduleCourseId();
        livingVodBean.courseId = videoRecordingBean.getClassScheduleCourseId();
        livingVodBean.courseName = videoRecordingBean.getCourseName();
        livingVodBean.chapterName = videoRecordingBean.getChapterName();

        if (1 == courseVideoBean.getType()) {
            livingVodBean.setAction(64);
            livingVodBean.vodPlayUrl = courseVideoBean.getCcRoomId();
            livingVodBean.vodccLiveId = courseVideoBean.getVideoId();
            livingVodBean.vodccRecordId = courseVideoBean.getCcPlaybackId();
            livingVodBean.play_pass = courseVideoBean.getPlayPass();
        } else {
            livingVodBean.setAction(32);
            livingVodBean.vodPlayUrl = courseVideoBean.getVideoId();
            livingVodBean.vodPostChatID = courseVideoBean.getLiveRoomId();
        }

        UserInfoEntity userInfoEntity = UserHelper2.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            livingVodBean.picUrl = userInfoEntity.getPicUrl();
            // This prefers the student name and falls back to the username, the reverse of
            // toMnClassLiving.
            livingVodBean.username = !StringUtils.subStrNull(userInfoEntity.getStudentName()).equals("") ? userInfoEntity.getStudentName() : userInfoEntity.getUsername();
            livingVodBean.realname = userInfoEntity.getStudentName();
            livingVodBean.userID = userInfoEntity.getId();
            livingVodBean.studentId = userInfoEntity.getStudentId();
        }
        livingVodBean.title = videoRecordingBean.getCourseName();

        VipClassEntity vipClassEntity = VipClassHelper.getVipClass(courseVideoBean.getClassId());
        if (vipClassEntity != null) {
            SingleSkuEntity item = SkuHelper2.getSkuById(vipClassEntity.getSkuId());
            if (item != null) {
                livingVodBean.skuName = item.getName();
                livingVodBean.skuID = vipClassEntity.getSkuId();
                if (livingVodBean.isLogin) {
                    if (VipClassHelper.isVipOfSku(vipClassEntity.getSkuId())) {
                        livingVodBean.setAction(512);
                    }
                }

                if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "1".equals(vipClassEntity.getCourseType())) {
                    if (!VipClassHelper.isVipOfSku(vipClassEntity.getSkuId())) {
                        livingVodBean.setAction(2048);
                    }
                    livingVodBean.setAction(16384);
                } else if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "0".equals(vipClassEntity.getCourseType())) {
                    livingVodBean.setAction(512);
                }
            }
            livingVodBean.classScheduleId = vipClassEntity.getClassScheduleId();
            livingVodBean.classTypeId = vipClassEntity.getClassTypeId();
            livingVodBean.classNo = vipClassEntity.getClassNo();
        }


        // The stored record is keyed by studentId when the package name contains "lorlevia" and by
        // userID otherwise, so both ids must already be filled in on the bean at this point.
        VideoRecordingBean videoRecordingBeanDb = RecordHelper.getInstance().getRecord(livingVodBean.classID, livingVodBean.courseId, getActivity().getPackageName().contains("lorlevia") ? livingVodBean.studentId : livingVodBean.userID);
        // Progress saved earlier for this class, course and user is passed in, with last progress,
        // max progress and length, so the replay can resume. With no stored record these fields
        // stay unset.
        if (videoRecordingBeanDb != null) {
            livingVodBean.lastProgress = videoRecordingBeanDb.getProgress();
            livingVodBean.lastMaxProgress = videoRecordingBeanDb.getMaxProgress();
            livingVodBean.lastVideoLength = videoRecordingBeanDb.getVideoLength();
        }

        // className is taken from the chapter name here, while the live paths use the title.
        livingVodBean.className = videoRecordingBean.getChapterName();
        LivingVodHelper.jumpLivingHuiFang(getActivity(),livingVodBean);


    }

    /**
     * Prepares the settings the video player reads for a history entry. The userVideoInfo is saved
     * through UserVideoInfoDao before PlayNavigator starts VideoPlayActivity for the lecture.
     */
    public void jumpToPlayVideo(UploadBean uploadBean) {
        UserVideoInfo userVideoInfo = new UserVideoInfo();
        // The sku id falls back to 0 when no current sku is set, as in the VIP check a few lines down.
        userVideoInfo.setSkuId(SkuHelper2.getInstance().getCurrentSku()!=null?SkuHelper2.getInstance().getCurrentSku().getSkuId():0);
        // A user who is not logged in is stored as user 0 and non-VIP. getUserInfo() is only read
        // when logged in.
        if(!UserHelper2.getInstance().isLogin()){
            userVideoInfo.setUserId(0);
            userVideoInfo.setVipUser(false);
        }else{
            userVideoInfo.setUserId(UserHelper2.getInstance().getUserInfo().getId());
            userVideoInfo.setVipUser(UserHelper2.getInstance().isSkuVip(SkuHelper2.getInstance().getCurrentSku()!=null?SkuHelper2.getInstance().getCurrentSku().getSkuId():0));
        }
        userVideoInfo.setCourseId(uploadBean.getCourseId());
        userVideoInfo.setBroadCastAction("com.evdanix.lorlevia.video_xiaoneng");
        userVideoInfo.setIsToListActivity(1);
        userVideoInfo.setShowChapterName(true);
        userVideoInfo.setIsAllowDownload(true);
        userVideoInfo.setLoginOfDownload(true);
        userVideoInfo.setDicCodeId(-1);
        userVideoInfo.setWebViewType(2);

        UserVideoInfoDao.getInstance().saveUserVideoInfo(userVideoInfo,AppContextHelper.getContext());
        PlayNavigator.startPlay(AppContextHelper.getContext(), VideoPlayActivity.class, uploadBean.getLectureId(), (String) null, 0L);
        StatisticsHelper.trackEvent("视频历史", null);//统计点
    }

    /**
     * Tells the presenter the view is gone when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        learnRecordPresenter.detachView();
    }

    /**
     * The forum detail is opened through an implicit intent. queryIntentActivities finds the
     * activities that can handle it, and the intent starts only when that list is non-empty, so a
     * missing handler does nothing instead of throwing. FLAG_ACTIVITY_NEW_TASK lets a context that
     * is not an activity start it.
     */
    public void jumpToPasteDetail(Context context, BbsRecordBean bbsRecordBean){
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("jump://pasteDetail:8888"));
        intent.putExtra("topicId", bbsRecordBean.getId());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        if (!list.isEmpty()) {
            context.startActivity(intent);
        }
    }

    /**
     * Sets the sku and subject on QbankApiManager, then chooses the target. When c equals 100 it
     * opens the answer report keyed by d, and otherwise the answer screen keyed by d. Both intent
     * actions are prefixed with the app's package name.
     */
    public void jumpToQbank(TikuRecordBean  tikuRecordBean){
        QbankApiManager.setSkuId(tikuRecordBean.getA());
        QbankApiManager.setSubjectId(tikuRecordBean.getB());
        Intent intent;
        int qbankType = tikuRecordBean.getK();
        if (tikuRecordBean.getC() == 100) {
            intent = new Intent(getActivity().getPackageName() + "answerreport",
                    Uri.parse("qbank://" + getString(duia.lorlevia.duiacore.R.string.qbank_scheme_host)+ ":8888/answerreport"));
            intent.putExtra("QBANK_USERPAPERNUMBER", tikuRecordBean.getD());
            intent.putExtra("QBANK_PAPERTYPE",qbankType);
            // A k=9 report opens only once the current time has reached reportTime. Before that, a
            // toast is shown and the method returns without starting anything.
            if(qbankType==9){
                if(TimeHelper.getCurrentTime() >= tikuRecordBean.getReportTime()){
                }else{
                    ToastHelper2.showToast("还没到查看报告的时间");
                    return;
                }
            }
        } else {
            intent  = new Intent(getActivity().getPackageName() + "QbankAnswerActivity",
                    Uri.parse("qbank://" + getString(duia.lorlevia.duiacore.R.string.qbank_scheme_host)+ ":8888/QbankAnswerActivity"));
            intent.putExtra("QBANK_PRIMARY_KEY", tikuRecordBean.getD());
        }
        // Sets the paper source extra for each listed k value. For example, k=8 sends 1 and k=1
        // also sends the class id with source 3. Any k not listed, such as 4, sends no source
        // extra.
        switch (qbankType) {
            case 1:
                intent.putExtra("QBANK_CLASS_ID", tikuRecordBean.getClassId());
                intent.putExtra("QBANK_PAPER_SOURCE", 3);
                break;
            case 2:
                intent.putExtra("QBANK_PAPER_SOURCE", 5);
                break;
            case 3:
                intent.putExtra("QBANK_PAPER_SOURCE", 4);
                break;
            case 8:
                intent.putExtra("QBANK_PAPER_SOURCE", 1);
                break;
            case 5:
                intent.putExtra("QBANK_PAPER_SOURCE", 11);
                break;
            case 9:
                intent.putExtra("QBANK_PAPER_SOURCE", 9);
                // The mock id goes out twice, once narrowed to int and once as the value getMockId
                // returns.
                intent.putExtra("QBANK_MOKAOUNIQUE", (int)tikuRecordBean.getMockId());
                intent.putExtra("QBANK_EXAM_ID", tikuRecordBean.getMockId());
                break;
            case 10:
                intent.putExtra("QBANK_PAPER_SOURCE", 2);
                break;
            case 12:
                intent.putExtra("QBANK_PAPER_SOURCE", 8);
                break;
        }
        // This needs an activity that handles the action built above. getActivity() is used
        // without a check, so the fragment must still be attached.
        getActivity().startActivity(intent);
    }

}
