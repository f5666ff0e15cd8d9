/*
 * Connects the class-frame module to the course module and to the host app. A lazily built
 * singleton holds the user's class lists and two host callbacks. Static helpers reach
 * course-module classes by reflection and build player beans for live and recorded lessons. Class
 * lookups go through getClassList, which serves the in-memory lists and refills them from
 * CourseListCache JSON when memory is empty. The play methods fill an APPLivingVodBean from their
 * arguments, the logged-in user, the matching class and saved progress, then hand it to
 * APPLivingVodHelper; most instance methods forward to homeCallBack when set, else to
 * customCallBack, and otherwise show a toast and return a fixed default.
 */
package com.evdanix.module_frame.cyleria;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.cyleria.hepler.TormeVelHelper;
import com.evdanix.cyleria.hepler.SobotHelper;
import com.evdanix.cyleria.entity.CoursewareRecordBean;
import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.module_frame.living.APPLivingVodBean;
import com.evdanix.module_frame.living.APPLivingVodHelper;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.CourseListCache;
import com.evdanix.tool_core.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

import callback.ResultCallback;
import listener.HomeSectionListener;

public class TormeVelFrameHelper {
    /**
     * Fully qualified name of the host's TormeVelHomeCallBack implementation. getInstance creates
     * it by reflection through a public no-argument constructor. If that class is renamed or
     * moved, or loses that constructor, the singleton has no homeCallBack and the delegating
     * methods take their toast-and-default path.
     */
    private static final String HOST_CALLBACK = "com.evdanix.module_frame.cyleria.HostTormeVelHomeCallBack";
    /**
     * Assigned only after construction and init finish. Being volatile, the unlocked read in
     * getInstance sees a fully built object. destroy sets it back to null.
     */
    private static volatile TormeVelFrameHelper mInstance = null;
    /**
     * In-progress classes. getClassList fills it from the "_work" cache or from the split of the
     * all-classes cache, and logout sets it to null. setClassLists() merges it with pastLists.
     */
    private List<ClassListBean> workLists;
    /**
     * Finished classes. They come from the "_past" cache, or from the all-classes cache as those
     * of type 6 with course type 0.
     */
    private List<ClassListBean> pastLists;
    /**
     * Combined list read by getClassList and so by every lookup built on it, such as
     * findClassById, hasSysClassBySku and getClassListNormal. It holds one of three things: the
     * merge of workLists and pastLists, the raw all-classes list, or a list given to
     * setClassListsByCustomImpl.
     */
    private List<ClassListBean> classLists;
    /**
     * Pinned class ids. init(TormeVelHomeCallBack) reads them from SharedPrefsHelper and
     * setClassTopIds replaces them. The custom-callback init does not load them.
     */
    private List<Integer> classTopIds;
    /**
     * Plain UI state (tab index and the two flags below) kept for callers; this class only stores
     * and returns these values.
     */
    private int classListTabIndex;
    private boolean isNeedrefreshCHService;
    private boolean hasSepecialExit;
    /**
     * Host-provided callback. In every method that checks both callbacks it wins over
     * customCallBack. Several methods, such as getClassListAdPosition, isClassFragmentShow and
     * notifyListDataRefresh, consult only this one.
     */
    private TormeVelHomeCallBack homeCallBack;
    /**
     * Alternative callback set by init(CustomHomeCallBack). It is used only when homeCallBack is
     * null, and getClassListFragment reads its class-list fragment path.
     */
    private CustomHomeCallBack customCallBack;

    /**
     * Callbacks are cleared before the instance is dropped, so a caller still holding the old
     * instance cannot reach them. The next getInstance builds a fresh instance with the host's callback.
     */
    public static void destroy() {
        // A later getInstance repeats the reflective host lookup and reruns init, so the class
        // lists held here are lost. getClassList rebuilds them from CourseListCache on next use.
        if (mInstance != null) {
            mInstance.homeCallBack = null;
            mInstance.customCallBack = null;
            mInstance = null;
        }
    }

    public void init(TormeVelHomeCallBack callBack) {
        // Replaces only homeCallBack and leaves customCallBack in place, so both can be set;
        // homeCallBack then shadows the custom one everywhere.
        this.homeCallBack = callBack;
        // Only this overload loads the pinned ids, so after init(CustomHomeCallBack) alone
        // classTopIds stays null until setClassTopIds.
        classTopIds = SharedPrefsHelper.getClassesTopIds();
        // The rank notice is re-applied on this instance when the push preference is on.
        if (SharedPrefsHelper.isClassReportRankJpush()) {
            setClassReportRankNotice();
        }
    }

    public void init(CustomHomeCallBack callBack) {
        // Set alone, this callback answers the methods that check both callbacks, while the
        // home-only methods keep showing the toast.
        this.customCallBack = callBack;
        // setClassReportRankNotice reads this object's fields rather than mInstance, so it also
        // works when called here before mInstance is assigned.
        if (SharedPrefsHelper.isClassReportRankJpush()) {
            setClassReportRankNotice();
        }
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private TormeVelFrameHelper() {
    }

    public static TormeVelFrameHelper getInstance() {
        // Double-checked locking: the outer check skips the lock once the singleton exists, and
        // the inner check stops two threads from both building one.
        if (mInstance == null) {
            synchronized (TormeVelFrameHelper.class) {
                if (mInstance == null) {
                    // Built in a local variable and published to mInstance only after init has
                    // run, so other threads never see a half-initialised instance.
                    TormeVelFrameHelper instance = new TormeVelFrameHelper();
                    // The host app's answers (HostTormeVelHomeCallBack) are loaded by name, as the
                    // module loads its own classes, and registered at once.
                    try {
                        instance.init((TormeVelHomeCallBack) Class.forName(HOST_CALLBACK).getConstructor().newInstance());
                    } catch (Throwable e) {
                        Log.e("TormeVelFrameHelper--", "no host callback: " + e);
                    }
                    mInstance = instance;
                }
            }
        }
        return mInstance;
    }

    public static void getClassListByNet(MVPModelCallbacks callbacks) {
        // Calls the static getClassesByNetOld on ReuseTormeVelApi by name. For a static method
        // Method.invoke ignores the receiver, so passing the Class object has no effect. A missing
        // class or method, or an exception inside the call, is only logged, and nothing reaches
        // the callbacks from here.
        try {
            Class clazz = Class.forName("com.evdanix.cyleria.api.ReuseTormeVelApi");
            Method method = clazz.getMethod("getClassesByNetOld", MVPModelCallbacks.class);
            method.invoke(clazz, callbacks);
        } catch (Throwable e) {
            Log.e("TormeVelFrameHelper--", "跳转AI班级首页反射失败");
        }
    }

    public static void getClassListByNet(ResultCallback callback) {
        // Same reflective route to getClassesByNet with the ResultCallback signature; the overload
        // is picked by the type of callback the caller passes.
        try {
            Class clazz = Class.forName("com.evdanix.cyleria.api.ReuseTormeVelApi");
            Method method = clazz.getMethod("getClassesByNet", ResultCallback.class);
            method.invoke(clazz, callback);
        } catch (Throwable e) {
            Log.e("TormeVelFrameHelper--", "getClassListByNet反射失败");
        }
    }

    public static void getPastClassListByNet(MVPModelCallbacks callbacks) {
        // Reflective call to getPastList; failures are logged only.
        try {
            Class clazz = Class.forName("com.evdanix.cyleria.api.ReuseTormeVelApi");
            Method method = clazz.getMethod("getPastList", MVPModelCallbacks.class);
            method.invoke(clazz, callbacks);
        } catch (Throwable e) {
            Log.e("TormeVelFrameHelper--", "getPastList反射失败");
        }
    }

    /**
     * 退出登录的时候需要重置一下
     */
    public static void appLoginOut() {
        // The order matters. Both source lists are cleared first, so the next setClassLists()
        // rebuilds classLists as an empty list instead of keeping old classes. The cache is then
        // reset, so getClassList cannot refill from the logged-out user's JSON. Last, the rank
        // push preference is switched off, so the next init does not register the notice again.
        TormeVelFrameHelper.getInstance().setWorkLists(null);
        TormeVelFrameHelper.getInstance().setPastLists(null);
        TormeVelFrameHelper.getInstance().setClassLists();
        CourseListCache.resetClassLists(AppContext.getApplication());
        SharedPrefsHelper.setClassReportRankJpush(false);
    }

    /**
     * 根据key删除课件记录
     */
    public static void delRecord(String key, int categary, int classId, String className, String chapterName) {
        // Static reflective call into CourseWareRecordHelper.delRecord. The parameter types given
        // to getMethod must match that method exactly (int, not Integer); otherwise the lookup
        // fails and only a stack trace and a log line result.
        try {
            Class clazz = Class.forName("com.evdanix.cyleria.hepler.CourseWareRecordHelper");
            Method method = clazz.getMethod("delRecord", String.class, int.class, int.class, String.class, String.class);
            method.invoke(clazz, key, categary, classId, className, chapterName);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射delRecord失败:" + e.getMessage());
        }
    }


    public static APPLivingVodBean getCourseRecordData(boolean missCard, int defalutId, int classID, int courseID, String className, String chapterName, String courseName,
                                                       String startTime, String endTime, String groupId, boolean groupSwitch, int playType, boolean isLocalFile, String filePath, CourseExtraInfoBean recordingBean, int skuId, String aiRecordCourseId) {
        // Builds the bean for recorded playback without launching it; playCourseRecord passes it
        // to jumpLivingHuiFang. The class is looked up by classID before the make-up branch can
        // change vodBean.classID, so class details always come from the lesson's own class.
        APPLivingVodBean vodBean = new APPLivingVodBean();
        ClassListBean classBean = TormeVelFrameHelper.findClassById(classID);
        // Code 1024 is set first on every path, and the branches below set further codes on the
        // same bean.
        vodBean.setAction(1024);
        //处理补卡
        if (missCard) {
            vodBean.classID = defalutId;//补卡的课程传当前classId(defalutId)
            vodBean.setAction(8);
        } else {
            vodBean.classID = classID;
            // A blank groupId forces groupSwitch off, whatever the caller passed.
            if (CommonUtils2.isNotBlank(groupId)) {
                vodBean.groupId = groupId;
                vodBean.groupSwitch = groupSwitch;
            } else {
                vodBean.groupSwitch = false;
            }
        }
        vodBean.defaultClassId = classID;

        vodBean.className = className;
        vodBean.courseId = courseID;
        vodBean.id = courseID;
        // nextTitle takes aiRecordCourseId only when it is not blank; otherwise the bean's own
        // value stays.
        if(CommonUtils2.isNotBlank(aiRecordCourseId)){
            vodBean.nextTitle = aiRecordCourseId;
        }
        // An explicit time wins. The recording info fills the field only when the argument is
        // blank, and with both missing the field is never assigned.
        if (CommonUtils2.isNotBlank(startTime)) {
            vodBean.startTime = startTime;
        } else if (recordingBean != null) {
            vodBean.startTime = recordingBean.getStartTime();
        }
        if (CommonUtils2.isNotBlank(endTime)) {
            vodBean.endTime = endTime;
        } else if (recordingBean != null) {
            vodBean.endTime = recordingBean.getEndTime();
        }
        vodBean.chapterName = chapterName;
        vodBean.courseName = courseName;
        vodBean.title = courseName;
        vodBean.skuID = skuId;
        // A non-positive skuId falls back to the stored study sku, cast to int. Example: skuId 0
        // takes StudyDataHelper.getSkuId2.
        if (vodBean.skuID <= 0) {
            vodBean.skuID = (int) StudyDataHelper.getSkuId2(AppContext.getApplication());
        }
        vodBean.skuName = TormeVelFrameHelper.getInstance().getSkuNameById(skuId);
        //录播/直播
        if (1 == playType) {
            if (isLocalFile) {
                vodBean.setAction(256);
                vodBean.filePath = filePath;
            } else {
                vodBean.setAction(64, 16);
            }
            if (recordingBean != null) {
                vodBean.vodPlayUrl = recordingBean.getLiveRoomId();
                vodBean.vodccLiveId = recordingBean.getCcLiveId();
                vodBean.vodccRecordId = recordingBean.getVideoId();
            }
        } else {
            if (isLocalFile) {
                vodBean.setAction(128);
                vodBean.filePath = filePath;
            } else {
                vodBean.setAction(32, 16);
            }
            if (recordingBean != null) {
                vodBean.vodPlayUrl = recordingBean.getVideoId();
                vodBean.vodPostChatID = recordingBean.getLiveRoomId();
            }
        }

        // The display name uses the student name and falls back to the account name when that is
        // blank. User and student ids are narrowed to int.
        if (UserInfoHelper.isLogin2()) {
            vodBean.picUrl = UserInfoHelper.getUserPic2();
            vodBean.username = CommonUtils2.isNotBlank(UserInfoHelper.getStudentName2()) ? UserInfoHelper.getStudentName2() : UserInfoHelper.getUserName2();
            vodBean.userID = (int) UserInfoHelper.getUserId2();
            vodBean.studentId = (int) UserInfoHelper.getStudentId2();
            vodBean.isLogin = true;
        } else {
            vodBean.isLogin = false;
        }

        // Class-table fields come from the cached class list and stay unset when no class matches.
        // className is taken from the class type title only when the caller passed a blank name.
        if (classBean != null) {
            //班级类型
            vodBean.courseKind = classBean.getClassCourseType();
            //用户班级表id
            vodBean.classStudentId = classBean.getClassStudentId();
            //班级课程表id
            vodBean.classScheduleId = classBean.getClassScheduleId();
            vodBean.classTypeId = classBean.getClassTypeId();
            vodBean.classNo = classBean.getClassNo();
            if (!CommonUtils2.isNotBlank(vodBean.className)) {
                vodBean.className = classBean.getClassTypeTitle();
            }
        }

        //通过调起方法，获取直播间点播进度
        VideoRecordingBean videoEntity = TormeVelFrameHelper.getVideoRecordById(vodBean.classID, vodBean.courseId, vodBean.studentId);
        if (videoEntity != null) {
            vodBean.lastProgress = videoEntity.getProgress();
            vodBean.lastMaxProgress = videoEntity.getMaxProgress();
            vodBean.lastVideoLength = videoEntity.getVideoLength();
        }

        if (recordingBean != null) {
            //老师名称
            vodBean.teacherName = recordingBean.getTeacherName();
            //老师id
            vodBean.teacherId = recordingBean.getAuthorityUserId() + "";
            //直播间签名
            vodBean.liveRoomSignature = recordingBean.getLiveRoomSignature();
            vodBean.scheduleUuid = recordingBean.getScheduleUuid();
            vodBean.scheduleLectureUuid = recordingBean.getScheduleLectureUuid();
            //是否标准班课程（1：是 2：否）
            if (recordingBean.getBaseScheduleId() == -1 || recordingBean.getBaseScheduleId() == 0) {
                vodBean.isStandardClass = 2;
            } else {
                vodBean.isStandardClass = 1;
            }
            //订单Id
            vodBean.orderId = recordingBean.getOrderId();
            //知识点id字符串
            vodBean.pointOfAI = VideoPollingPost.getExamPointId_Old(recordingBean.getExamPoints()).toString().replaceAll(" ", "");
            //向后台发送点播心跳的时间间隔
            vodBean.step = recordingBean.getDataTransmissionDuration();
            vodBean.transNum = recordingBean.getTransNum();
            //是否AI课
            if (recordingBean.ai == 1) {
                vodBean.courseOfAI = 1;
            } else {
                vodBean.courseOfAI = 2;
            }
            //标准班课程Id
            vodBean.baseScheduleId = recordingBean.getBaseScheduleId();
            // 标准班课程章节id
            vodBean.baseScheduleChapterId = recordingBean.getBaseScheduleChapterId();
            //标准班课程课次Id
            vodBean.baseScheduleLectureId = recordingBean.getBaseScheduleLectureId();
            //班级课程id
            vodBean.scheduleId = recordingBean.getScheduleId();
            //班级课次id
            vodBean.scheduleChapterId = recordingBean.getScheduleChapterId();
        }
        // Runs last because it reads the resolved vodBean.skuID and the class's course type. The
        // 512, 2048 and 16384 codes it sets or clears override anything set earlier.
        setLivingZx(vodBean, classBean, skuId);
        return vodBean;
    }

    /**
     * 同步课堂记录
     */
    public static void syncCourseRecord() {
        // TormeVelHelper is referenced directly, so only the method lookup is reflective.
        // getMethod finds public methods only, and a missing method or a thrown exception is
        // logged and swallowed.
        try {
            Class clazz = TormeVelHelper.class;
            Method method = clazz.getMethod("syncCourseRecord");
            method.invoke(TormeVelHelper.class);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射syncCourseRecord失败:" + e.getMessage());
        }
    }


    /**
     * Reflective upload through CourseWareRecordHelper.uploadRecord; the four parameter types must
     * match the target's signature exactly.
     */
    public static void uploadPdfRecord(int id, CoursewareUploadEntity data, String title, String psd) {
        try {
            Class clazz = Class.forName("com.evdanix.cyleria.hepler.CourseWareRecordHelper");
            Method method = clazz.getMethod("uploadRecord", int.class, CoursewareUploadEntity.class, String.class, String.class);
            method.invoke(clazz, id, data, title, psd);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射uploadPdfRecord失败:" + e.getMessage());
        }
    }

    /**
     * The list crosses as JSON text, so the target needs only a String parameter. A null list
     * becomes the JSON text "null".
     */
    public static void updateRecord(List<VideoRecordingBean> list) {
        try {
            Class clazz = TormeVelHelper.class;
            Method method = clazz.getMethod("updateRecord", String.class);
            method.invoke(TormeVelHelper.class, new Gson().toJson(list));
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射updateRecord失败:" + e.getMessage());
        }
    }

    /**
     * Hands the broadcast Intent to TormeVelHelper unchanged; failures are logged only.
     */
    public static void handleCourseRecordReceiver(Intent intent) {
        try {
            Class clazz = TormeVelHelper.class;
            Method method = clazz.getMethod("handleCourseRecordReceiver", Intent.class);
            method.invoke(TormeVelHelper.class, intent);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射handleCourseRecordReceiver失败:" + e.getMessage());
        }
    }

    /**
     * 发送课程刷新提示事件
     */
    public static void handleCourseRefreshTip() {
        try {
            // The event class is created by name through its no-argument constructor and posted
            // sticky. Any failure, including the class not loading, only logs.
            EventBusHelper.postSticky(Class.forName("com.evdanix.cyleria.ui.tormevel.other.NoticeClassEvent").newInstance());
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射初始化错误：handleCourseRefreshTip---" + e.getMessage());
        }
    }

    public static TimeMangerEntity handleCourseTimeTip(long time) {
        // Returns the helper's TimeMangerEntity. The result is null when the call fails or returns
        // another type, because the ClassCastException is caught too.
        try {
            Class clazz = TormeVelHelper.class;
            Method method = clazz.getMethod("handleCourseTimeTip", long.class);
            return (TimeMangerEntity) method.invoke(TormeVelHelper.class, time);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射handleCourseTimeTip失败:" + e.getMessage());
            return null;
        }
    }

    /**
     * 播放缓存音频
     *
     * @param courseBean
     */
    public static void playAudioCache(ClassDownedBean courseBean) {
        // Reflective call that passes the downloaded course bean straight through.
        try {
            Class clazz = TormeVelHelper.class;
            Method method = clazz.getMethod("playAudioCache", ClassDownedBean.class);
            method.invoke(TormeVelHelper.class, courseBean);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射playAudioCache失败:" + e.getMessage());
        }
    }

    /**
     * Passes the mock bean to TormeVelHelper unchanged.
     */
    public static void handleMockToRecord(APPLivingVodBean model) {
        try {
            Class clazz = TormeVelHelper.class;
            Method method = clazz.getMethod("handleMockToRecord", APPLivingVodBean.class);
            method.invoke(TormeVelHelper.class, model);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射handleMockToRecord失败:" + e.getMessage());
        }
    }

    public static void jumpAiAdminActivity() {
        // Opens scheme 61560 with no extras.
        SchemeHelper.startScheme(61560,null);
    }

    public static void jumpFreeCourseHomeActivity(@NonNull ClassListBean classListBean) {
        // The class travels as a Parcelable under the key "classBean".
        Bundle bundle = new Bundle();
        bundle.putParcelable("classBean", classListBean);
        SchemeHelper.startScheme(61555, bundle);
    }

    public static void jumpSysCourseHomeActivity(@NonNull ClassListBean classListBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("classBean", classListBean);
        // Type 6 classes open scheme 61545, every other type 61554.
        SchemeHelper.startScheme(classListBean.getType() == 6 ? 61545 : 61554, bundle);
    }

    public static void jumpTormeVelActivity(Context context, ClassListBean classListBean) {
        // The class is passed as Gson JSON, so the receiving method has to parse the same
        // ClassListBean field layout.
        try {
            Class clazz = TormeVelHelper.class;
            String json = new Gson().toJson(classListBean);
            // getDeclaredMethod finds only methods declared on TormeVelHelper itself, not inherited
            // ones.
            Method method = clazz.getDeclaredMethod("jumpTormeVelActivity", Context.class, String.class);
            method.invoke(clazz, context, json);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射jumpTormeVelActivity失败:" + e.getMessage());
        }
    }

    public static void jumpBaoxianActivity() {
        try {
            Class clazz = TormeVelHelper.class;
            Method method = clazz.getMethod("jumpBaoxianActivity");
            method.invoke(TormeVelHelper.class);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射getInterviewTag失败:" + e.getMessage());
        }
    }

    public static void jumpInsuranceVideoActivity(String url, String title) {
        try {
            Class clazz = TormeVelHelper.class;
            Method method = clazz.getMethod("jumpInsuranceVideoActivity", String.class, String.class);
            method.invoke(TormeVelHelper.class, url, title);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射jumpInsuranceVideoActivity失败:" + e.getMessage());
        }
    }

    public static void playCourseVideoByCourseId(int courseId) {
        try {
            Class clazz = TormeVelHelper.class;
            Method method = clazz.getMethod("playCourseVideoByCourseId", int.class);
            method.invoke(TormeVelHelper.class, courseId);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射playCourseVideoByCourseId失败:" + e.getMessage());
        }
    }

    public static void jumpClassChangeActivity(Context context) {
        try {
            Class clazz = TormeVelHelper.class;
            Method method = clazz.getDeclaredMethod("jumpClassChangeActivity", Context.class);
            method.invoke(clazz, context);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射jumpClassChangeActivity失败:" + e.getMessage());
        }
    }

    public static void toQueryResult(int classId, int courseId) {
        try {
            Class clazz = TormeVelHelper.class;
            Method method = clazz.getMethod("toQueryResult", int.class, int.class);
            method.invoke(TormeVelHelper.class, classId, courseId);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射toQueryResult失败:" + e.getMessage());
        }
    }

    /**
     * Reflective call on SobotHelper with exact primitive parameter types (int, long). The
     * listener and the source text pass through unchanged.
     */
    public static void serviceByNet(Context context, int type, long id, HomeSectionListener callback, String source) {
        try {
            Class clazz = SobotHelper.class;
            Method method = clazz.getMethod("serviceByNet", Context.class, int.class, long.class, HomeSectionListener.class, String.class);
            method.invoke(SobotHelper.class, context, type, id, callback, source);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射serviceByNet失败:" + e.getMessage());
        }
    }

    /**
     * The reflective result is unboxed to int. Any failure returns 0, including a null result,
     * whose unboxing throws.
     */
    public static int getInterviewTag(ClassListBean classListBean) {
        try {
            Class clazz = TormeVelHelper.class;
            Method method = clazz.getMethod("getInterviewTag", String.class);
            String json = new Gson().toJson(classListBean);
            return (int) method.invoke(TormeVelHelper.class, json);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射getInterviewTag失败:" + e.getMessage());
            return 0;
        }
    }

    /**
     * 获取班级列表，内存中为空时读取缓存
     *
     * @return
     */
    @Nullable
    public static List<ClassListBean> getClassList() {
        // Memory comes first: a non-empty classLists is returned as is, so the caches are read
        // only when it is null or empty.
        List<ClassListBean> list = TormeVelFrameHelper.getInstance().getClassLists();
        if (CommonUtils2.isNotEmpty(list)) {
            return list;
        }
        // The split caches under the suffixes "_work" and "_past" are read first. The all-classes
        // cache under "" is used only when both give nothing.
        String workClassLists = CourseListCache.getClassList(AppContext.getApplication(), "_work");
        String pastClassLists = CourseListCache.getClassList(AppContext.getApplication(), "_past");
        List<ClassListBean> work = new ArrayList<>(), past = new ArrayList<>();
        boolean isEmptyWork = true, isEmptyPast = true;
        Gson gson = new Gson();
        //获取在读课程
        if (CommonUtils2.isNotBlank(workClassLists)) {
            work = gson.fromJson(workClassLists, new TypeToken<List<ClassListBean>>() {
            }.getType());
        }
        //获取结课课程
        if (CommonUtils2.isNotBlank(pastClassLists)) {
            past = gson.fromJson(pastClassLists, new TypeToken<List<ClassListBean>>() {
            }.getType());
        }
        // Each non-empty split list replaces its in-memory field; an empty one leaves the old
        // field unchanged.
        if (CommonUtils2.isNotEmpty(work)) {
            TormeVelFrameHelper.getInstance().setWorkLists(work);
            isEmptyWork = false;
        }
        if (CommonUtils2.isNotEmpty(past)) {
            TormeVelFrameHelper.getInstance().setPastLists(past);
            isEmptyPast = false;
        }
        //在读和结课缓存都为空时读取全部班级缓存
        if (isEmptyWork && isEmptyPast) {
            String allClasses = CourseListCache.getClassList(AppContext.getApplication(), "");
            if (CommonUtils2.isNotBlank(allClasses)) {
                List<ClassListBean> all = gson.fromJson(allClasses, new TypeToken<List<ClassListBean>>() {
                }.getType());
                if (CommonUtils2.isNotEmpty(all)) {
                    //清空之前取到值
                    work.clear();
                    past.clear();
                    // Splits the full list. Example: beans of type 1, of type 6 with course type
                    // 0, and of type 6 with course type 1 give work [type 1] and past [type
                    // 6/course 0]. The third bean stays only in classLists, which gets the full
                    // list.
                    for (ClassListBean bean : all) {
                        if (bean.getType() != 6) {
                            work.add(bean);
                        } else {
                            if (bean.getCourseType() == 0) {
                                past.add(bean);
                            }
                        }
                    }
                    TormeVelFrameHelper.getInstance().setWorkLists(work);
                    TormeVelFrameHelper.getInstance().setPastLists(past);
                    TormeVelFrameHelper.getInstance().setClassLists(all);
                }
            }
        }
        // For app type 1, classLists is rebuilt from workLists and pastLists, replacing the raw
        // all-classes list. For other app types it keeps what the branch above set, so the split
        // caches alone do not fill it.
        if (AppInfoHelper.getAppType2() == 1) {
            TormeVelFrameHelper.getInstance().setClassLists();
        }
        // Can still be null or empty when every cache is blank; the lookups here guard with
        // isNotEmpty.
        return TormeVelFrameHelper.getInstance().getClassLists();
    }

    public static void playCourseLiving(boolean missCard, int defalutId, int classID, int id, String className, String chapterName, String courseName, String startTime, String endTime,
                                        String groupId, boolean groupSwitch, int showRedpacket, int playType, CourseExtraInfoBean recordingBean, int skuId) {
        // Live counterpart of getCourseRecordData that launches at once through jumpLivingSDK. It
        // starts with codes 2 and 1024 and sets only 64 or 32 by playType. It takes liveId from
        // the recording info and also copies the password of a logged-in user. Make-up handling,
        // time fallbacks, class fields and progress follow the same rules as the record builder.
        APPLivingVodBean vodBean = new APPLivingVodBean();
        ClassListBean classBean = TormeVelFrameHelper.findClassById(classID);
        vodBean.setAction(2, 1024);
        //处理补卡
        if (missCard) {
            vodBean.classID = defalutId;//补卡的课程传当前classId(defalutId)
            vodBean.setAction(8);
        } else {
            vodBean.classID = classID;
            if (CommonUtils2.isNotBlank(groupId)) {
                vodBean.groupId = groupId;
                vodBean.groupSwitch = groupSwitch;
            } else {
                vodBean.groupSwitch = false;
            }
        }
        vodBean.defaultClassId = classID;

        vodBean.className = className;
        vodBean.courseId = id;
        vodBean.showRedpacket = showRedpacket;
        vodBean.id = id;
        if (CommonUtils2.isNotBlank(startTime)) {
            vodBean.startTime = startTime;
        } else if (recordingBean != null) {
            vodBean.startTime = recordingBean.getStartTime();
        }
        if (CommonUtils2.isNotBlank(endTime)) {
            vodBean.endTime = endTime;
        } else if (recordingBean != null) {
            vodBean.endTime = recordingBean.getEndTime();
        }
        vodBean.chapterName = chapterName;
        vodBean.courseName = courseName;
        vodBean.title = courseName;
        vodBean.skuID = skuId;
        if (vodBean.skuID <= 0) {
            vodBean.skuID = (int) StudyDataHelper.getSkuId2(AppContext.getApplication());
        }
        vodBean.skuName = TormeVelFrameHelper.getInstance().getSkuNameById(skuId);
        if (1 == playType) {
            vodBean.setAction(64);
        } else {
            vodBean.setAction(32);
        }
        if (recordingBean != null) {
            vodBean.liveId = recordingBean.getLiveRoomId();
        }

        if (UserInfoHelper.isLogin2()) {
            vodBean.picUrl = UserInfoHelper.getUserPic2();
            vodBean.username = CommonUtils2.isNotBlank(UserInfoHelper.getStudentName2()) ? UserInfoHelper.getStudentName2() : UserInfoHelper.getUserName2();
            vodBean.userID = (int) UserInfoHelper.getUserId2();
            vodBean.studentId = (int) UserInfoHelper.getStudentId2();
            vodBean.userPassWord = UserInfoHelper.getPassWord2();
            vodBean.isLogin = true;
        } else {
            vodBean.isLogin = false;
        }

        if (classBean != null) {
            //班级类型
            vodBean.courseKind = classBean.getClassCourseType();
            //用户班级表id
            vodBean.classStudentId = classBean.getClassStudentId();
            //班级课程表id
            vodBean.classScheduleId = classBean.getClassScheduleId();
            vodBean.classTypeId = classBean.getClassTypeId();
            vodBean.classNo = classBean.getClassNo();
            if (!CommonUtils2.isNotBlank(vodBean.className)) {
                vodBean.className = classBean.getClassTypeTitle();
            }
        }

        //通过调起方法，获取直播间点播进度
        VideoRecordingBean videoEntity = TormeVelFrameHelper.getVideoRecordById(vodBean.classID, vodBean.courseId, vodBean.studentId);
        if (videoEntity != null) {
            vodBean.lastProgress = videoEntity.getProgress();
            vodBean.lastMaxProgress = videoEntity.getMaxProgress();
            vodBean.lastVideoLength = videoEntity.getVideoLength();
        }

        if (recordingBean != null) {
            //老师名称
            vodBean.teacherName = recordingBean.getTeacherName();
            //老师id
            vodBean.teacherId = recordingBean.getAuthorityUserId() + "";
            //直播间签名
            vodBean.liveRoomSignature = recordingBean.getLiveRoomSignature();
            vodBean.scheduleUuid = recordingBean.getScheduleUuid();
            vodBean.scheduleLectureUuid = recordingBean.getScheduleLectureUuid();
            //是否标准班课程（1：是 2：否）
            if (recordingBean.getBaseScheduleId() == -1 || recordingBean.getBaseScheduleId() == 0) {
                vodBean.isStandardClass = 2;
            } else {
                vodBean.isStandardClass = 1;
            }
            //订单Id
            vodBean.orderId = recordingBean.getOrderId();
            //知识点id字符串
            vodBean.pointOfAI = VideoPollingPost.getExamPointId_Old(recordingBean.getExamPoints()).toString().replaceAll(" ", "");
            //向后台发送点播心跳的时间间隔
            vodBean.step = recordingBean.getDataTransmissionDuration();
            vodBean.transNum = recordingBean.getTransNum();
            //是否AI课
            if (recordingBean.ai == 1) {
                vodBean.courseOfAI = 1;
            } else {
                vodBean.courseOfAI = 2;
            }
            //标准班课程Id
            vodBean.baseScheduleId = recordingBean.getBaseScheduleId();
            // 标准班课程章节id
            vodBean.baseScheduleChapterId = recordingBean.getBaseScheduleChapterId();
            //标准班课程课次Id
            vodBean.baseScheduleLectureId = recordingBean.getBaseScheduleLectureId();
            //班级课程id
            vodBean.scheduleId = recordingBean.getScheduleId();
            //班级课次id
            vodBean.scheduleChapterId = recordingBean.getScheduleChapterId();
        }
        // Runs just before launch, so its action codes are the ones the player receives.
        setLivingZx(vodBean, classBean, skuId);
        APPLivingVodHelper.jumpLivingSDK(vodBean);
    }

    public static void startForumHomeActivity(int id, String name) {
        // This goes through getInstance, so the instance exists.
        // Without homeCallBack, only a toast is shown.
        if (getInstance().homeCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            getInstance().homeCallBack.toForumHomeActivity(id, name);
        }
    }

    public static void getCourseExtraInfo(int classId, int coureId, int lectureId, final MVPModelCallbacks callbacks) {
        // Each outcome goes to callbacks once. onError and onException call the BaseObserver
        // versions first, so its own handling runs before the caller's.
        ServiceGenerator.getService(AiFrameApi.class).getCourseExtraInfo(classId, coureId, lectureId)
                .compose(RxSchedulers.compose()).subscribe(new BaseObserver<CourseExtraInfoBean>() {
            @Override
            protected void onSuccess(CourseExtraInfoBean courseExtraInfoBean) {
                callbacks.onSuccess(courseExtraInfoBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbacks.onError(e);
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                callbacks.onException(baseModel);
            }
        });
    }

    /** The extra info of a class's lesson for the player's next item (the request is per class and lesson). */
    public static void loadCourseExtraInfos(int classId, int courseId, long studentId, long userId, MVPModelCallbacks<CourseExtraInfoBean> callbacks) {
        // Passes lectureId 0 to getCourseExtraInfo.
        getCourseExtraInfo(classId, courseId, 0, callbacks);
    }

    public static void playCourseRecord(boolean missCard, int defalutId, int classID, int id, String className, String chapterName, String courseName, String startTime, String endTime,
                                        String groupId, boolean groupSwitch, int playType, boolean isLocalFile, String filePath, CourseExtraInfoBean recordingBean, int skuId, String aiRecordCourseId) {
        // Builds the bean with getCourseRecordData and launches recorded playback with it.
        APPLivingVodHelper.jumpLivingHuiFang(getCourseRecordData(missCard, defalutId, classID, id, className, chapterName, courseName, startTime, endTime, groupId, groupSwitch, playType, isLocalFile, filePath, recordingBean, skuId, aiRecordCourseId));
    }

    public static void playOciRecord(SyteTroEntity entity) {
        // Builds a replay bean straight from the SyteTroEntity. It does no class lookup, reads no
        // saved progress and skips setLivingZx; codes 512 and 2048 are decided further down.
        APPLivingVodBean model = new APPLivingVodBean();
        model.isLogin = UserInfoHelper.isLogin2();
        model.setAction(4, 1024);
        // Integer.parseInt on the id's text throws NumberFormatException for ids outside int
        // range, which this method does not catch. The (int) cast on the next line would truncate
        // silently instead.
        model.classID = Integer.parseInt(entity.getId() + "");
        model.id = (int) (long) entity.getId();
        model.startTime = entity.getStartTime();
        model.endTime = entity.getEndTime();
        model.title = entity.getTitle();
        model.courseId = entity.getId();
        model.teacherId = entity.getAuthorityUserId();
        model.paperId = entity.getPaperId();
        model.skuID = (int) entity.getSkuId();
        if (model.skuID <= 0) {
            model.skuID = (int) StudyDataHelper.getSkuId2(AppContext.getApplication());
        }
        model.skuName = TormeVelFrameHelper.getInstance().getSkuNameById(model.skuID);
        // With operator company 1, the three play ids come from the CC fields; with any other
        // value, from the record room id and the live id.
        if (1 == entity.getOperatorCompany()) {
            model.setAction(64);
            model.vodPlayUrl = entity.getCcliveId();
            model.vodccLiveId = entity.getRecordRoomId();
            model.vodccRecordId = entity.getCcPlaybackId();
        } else {
            model.setAction(32);
            model.vodPlayUrl = entity.getRecordRoomId();
            model.vodPostChatID = entity.getLiveId();
        }

        //用户信息
        if (UserInfoHelper.isLogin2()) {
            model.picUrl = UserInfoHelper.getUserPic2();
            model.username = UserInfoHelper.getUserName2();
            model.userID = (int) UserInfoHelper.getUserId2();
        }
        // With a known sku name, a logged-in VIP of the sku gets 512; otherwise the bean gets 2048
        // if the host reports the Zx feature for the sku. Example: logged out and isSkuHasZx true
        // gives 2048 only. A blank name sets neither code.
        if (CommonUtils2.isNotBlank(model.skuName)) {
            if (model.isLogin) {
                if (UserInfoHelper.isSkuVip2(model.skuID)) {
                    model.setAction(512);
                }
            }
            if (!model.containAction(512)
                    && TormeVelFrameHelper.getInstance().isSkuHasZx(model.skuID)) {
                model.setAction(2048);
            }
        }
        model.teacherName = entity.getTeacherName();
        APPLivingVodHelper.jumpLivingHuiFang(model);
    }

    public static void playOciLiving(SyteTroEntity entity) {
        // Live form of playOciRecord: code 1 instead of 4 and 1024, liveId instead of the play
        // ids, and the password and red-packet flag are also copied. The 512/2048 step works the
        // same way.
        APPLivingVodBean vodBean = new APPLivingVodBean();
        vodBean.isLogin = UserInfoHelper.isLogin2();
        vodBean.setAction(1);
        if (1 == entity.getOperatorCompany()) {
            vodBean.setAction(64);
            vodBean.liveId = entity.getCcliveId();
        } else {
            vodBean.setAction(32);
            vodBean.liveId = entity.getLiveId();
        }

        //用户信息
        if (UserInfoHelper.isLogin2()) {
            vodBean.picUrl = UserInfoHelper.getUserPic2();
            vodBean.username = UserInfoHelper.getUserName2();
            vodBean.userID = (int) UserInfoHelper.getUserId2();
            vodBean.userPassWord = UserInfoHelper.getPassWord2();
        }
        // Same int parsing of the id as in playOciRecord; an id outside int range throws here as
        // well.
        vodBean.classID = Integer.parseInt(entity.getId() + "");
        vodBean.title = entity.getTitle();
        vodBean.id = (int) (long) entity.getId();
        vodBean.courseId = entity.getId();
        vodBean.teacherName = entity.getTeacherName();
        vodBean.showRedpacket = entity.getRedpackNotice();
        vodBean.teacherId = entity.getAuthorityUserId();
        vodBean.paperId = entity.getPaperId();
        vodBean.skuID = (int) entity.getSkuId();
        if (vodBean.skuID <= 0) {
            vodBean.skuID = (int) StudyDataHelper.getSkuId2(AppContext.getApplication());
        }
        vodBean.skuName = TormeVelFrameHelper.getInstance().getSkuNameById(vodBean.skuID);
        if (CommonUtils2.isNotBlank(vodBean.skuName)) {
            if (vodBean.isLogin) {
                if (UserInfoHelper.isSkuVip2(vodBean.skuID)) {
                    vodBean.setAction(512);
                }
            }
            if (!vodBean.containAction(512)
                    && TormeVelFrameHelper.getInstance().isSkuHasZx(vodBean.skuID)) {
                vodBean.setAction(2048);
            }
        }
        APPLivingVodHelper.jumpLivingSDK(vodBean);
    }

    private static void setLivingZx(APPLivingVodBean vodBean, ClassListBean bean, int skuId) {
        // Later steps override earlier ones. Login picks the base: a logged-in user with a
        // course-type-0 class of this sku gets 512, anyone else gets 2048. Then the class's course
        // type applies: 1 adds 16384, 0 forces 512 over 2048. Example: logged out, course type 1,
        // isSkuHasZx false gives 2048, then 16384, then 2048 cleared, so only 16384 remains of
        // these.
        if (UserInfoHelper.isLogin2()) {
            if (TormeVelFrameHelper.hasSysClassBySku(vodBean.skuID)) {
                vodBean.setAction(512);
                vodBean.clearAction(2048);
            } else {
                vodBean.setAction(2048);
                vodBean.clearAction(512);
            }
        } else {
            vodBean.setAction(2048);
            vodBean.clearAction(512);
        }
        if (bean != null) {
            if (bean.getCourseType() == 1) {
                vodBean.setAction(16384);
            } else if (bean.getCourseType() == 0) {
                vodBean.setAction(512);
                vodBean.clearAction(2048);
            }
        }
        // A sku without Zx support never keeps 2048, whatever was set above.
        if (!TormeVelFrameHelper.getInstance().isSkuHasZx(skuId)) {
            vodBean.clearAction(2048);
        }
    }

    /**
     * 模考直播
     */
    public static void playMockLiving(String startTime, String endTime, int classId, long courseID, int livingStyle, String ccLiveId, String playPass, String liveId, String title,
                                      int teacherId, String teacherName, String signature, int sourceType, boolean isSubject, int showRedpacket, int skuId) {
        APPLivingVodBean model = new APPLivingVodBean();
        // A positive classId marks a class mock (65536 and 2), anything else a classless one
        // (262144 and 524288). Both share 1024, 8192 and 32768, and isSubject adds 2097152.
        if (classId > 0) {
            model.setAction(65536, 2, 1024, 8192, 32768);
        } else {
            model.setAction(262144, 524288, 1024, 8192, 32768);
        }
        if (isSubject) {
            model.setAction(2097152);
        }
        // livingStyle 1 uses the CC live id and the play password; other values use the plain
        // liveId.
        if (1 == livingStyle) {
            model.setAction(64);
            model.liveId = ccLiveId;
            model.play_pass = playPass;
        } else {
            model.setAction(32);
            model.liveId = liveId;
        }

        model.startTime = startTime;
        model.endTime = endTime;
        model.courseId = courseID;
        model.id = (int) courseID;
        model.title = title;
        model.className = title;
        model.showRedpacket = showRedpacket;
        model.skuID = skuId;
        if (model.skuID <= 0) {
            model.skuID = (int) StudyDataHelper.getSkuId2(AppContext.getApplication());
        }
        model.skuName = TormeVelFrameHelper.getInstance().getSkuNameById(skuId);
        //用户信息
        if (UserInfoHelper.isLogin2()) {
            model.picUrl = UserInfoHelper.getUserPic2();
            model.username = CommonUtils2.isNotBlank(UserInfoHelper.getStudentName2()) ? UserInfoHelper.getStudentName2() : UserInfoHelper.getUserName2();
            model.userID = (int) UserInfoHelper.getUserId2();
            model.studentId = (int) UserInfoHelper.getStudentId2();
            model.isLogin = true;
        } else {
            model.isLogin = false;
        }
        // The lookup runs for any classId, but its fields are copied only when classId > 0. A
        // non-positive classId stores -1 in both class ids, and classBean still feeds setLivingZx.
        ClassListBean classBean = TormeVelFrameHelper.findClassById(classId);
        if (classId > 0) {
            model.classID = classId;
            model.defaultClassId = classId;
            if (classBean != null) {
                //班级类型
                model.courseKind = classBean.getClassCourseType();
                //用户班级表id
                model.classStudentId = classBean.getClassStudentId();
                model.orderId = classBean.getOrderId() + "";
                //班级课程表id
                model.classScheduleId = classBean.getClassScheduleId();
                model.classTypeId = classBean.getClassTypeId();
                model.classNo = classBean.getClassNo();
            }
        } else {
            model.classID = -1;
            model.defaultClassId = -1;
        }
        //没有班级且该sku下也没有班级时使用传入的talkType，否则为 1
        if (classId > 0 || TormeVelFrameHelper.hasClassBySku(model.skuID)) {
            model.talkType = 1;
        } else {
            model.talkType = sourceType;
        }
        model.teacherId = teacherId + "";
        model.teacherName = teacherName;
        model.liveRoomSignature = signature;
        setLivingZx(model, classBean, skuId);
        APPLivingVodHelper.jumpLivingSDK(model);
    }

    public static void playMockRecord(String startTime, String endTime, int classId, long courseID, int livingStyle, String vodPlayUrl, String playBack, String liveId, String play_pass, String chatId, String title,
                                      int teacherId, String teacherName, String signature, boolean isSubject, int skuId, boolean isLocalFile, String filePath) {
        // Replay form of playMockLiving: 16 and 1048576 take the place of the live codes 2 and
        // 524288. Local files set 256 or 128 with filePath instead of 64 or 32.
        APPLivingVodBean model = new APPLivingVodBean();
        if (classId > 0) {
            model.setAction(65536, 16, 1024, 8192, 32768);
        } else {
            model.setAction(262144, 1048576, 1024, 8192, 32768);
        }
        if (isSubject) {
            model.setAction(2097152);
        }


        // For livingStyle 1, vodPlayUrl, playBack and liveId fill the CC fields together with the
        // play password. Otherwise playBack becomes vodPlayUrl and chatId the chat id, and the
        // other id arguments are not stored.
        if (1 == livingStyle) {
            if (isLocalFile) {
                model.setAction(256);
                model.filePath = filePath;
            } else {
                model.setAction(64);
            }
            model.vodPlayUrl = vodPlayUrl;
            model.vodccRecordId = playBack;
            model.vodccLiveId = liveId;
            model.play_pass = play_pass;
        } else {
            if (isLocalFile) {
                model.setAction(128);
                model.filePath = filePath;
            } else {
                model.setAction(32);
            }
            model.vodPlayUrl = playBack;
            model.vodPostChatID = chatId;
        }

        model.startTime = startTime;
        model.endTime = endTime;
        model.courseId = courseID;
        model.id = (int) courseID;
        model.title = title;
        model.className = title;
        model.skuID = skuId;
        if (model.skuID <= 0) {
            model.skuID = (int) StudyDataHelper.getSkuId2(AppContext.getApplication());
        }
        model.skuName = TormeVelFrameHelper.getInstance().getSkuNameById(skuId);
        //用户信息
        if (UserInfoHelper.isLogin2()) {
            model.picUrl = UserInfoHelper.getUserPic2();
            model.username = CommonUtils2.isNotBlank(UserInfoHelper.getStudentName2()) ? UserInfoHelper.getStudentName2() : UserInfoHelper.getUserName2();
            model.userID = (int) UserInfoHelper.getUserId2();
            model.studentId = (int) UserInfoHelper.getStudentId2();
            model.isLogin = true;
        } else {
            model.isLogin = false;
        }
        ClassListBean classBean = TormeVelFrameHelper.findClassById(classId);
        if (classId > 0) {
            model.classID = classId;
            model.defaultClassId = classId;
            if (classBean != null) {
                //班级类型
                model.courseKind = classBean.getClassCourseType();
                //用户班级表id
                model.classStudentId = classBean.getClassStudentId();
                model.orderId = classBean.getOrderId() + "";
                //班级课程表id
                model.classScheduleId = classBean.getClassScheduleId();
                model.classTypeId = classBean.getClassTypeId();
                model.classNo = classBean.getClassNo();
                // Saved progress is read only for a class found in the list, so classless mock
                // replays start without it.
                VideoRecordingBean videoEntity = TormeVelFrameHelper.getVideoRecordById(model.classID, model.courseId, model.studentId);
                if (videoEntity != null) {
                    model.lastProgress = videoEntity.getProgress();
                    model.lastMaxProgress = videoEntity.getMaxProgress();
                    model.lastVideoLength = videoEntity.getVideoLength();
                }
            }
        } else {
            model.classID = -1;
            model.defaultClassId = -1;
        }
        model.teacherId = teacherId + "";
        model.teacherName = teacherName;
        model.liveRoomSignature = signature;
        setLivingZx(model, classBean, skuId);
        APPLivingVodHelper.jumpLivingHuiFang(model);
    }

    /**
     * 跳转我的消息页
     */
    public static void jumpMyNewsActivity() {
        // Reflective call with no arguments; failures are logged only.
        try {
            Class clazz = TormeVelHelper.class;
            Method method = clazz.getMethod("jumpMyNewsActivity");
            method.invoke(TormeVelHelper.class);
        } catch (Throwable e) {
            e.printStackTrace();
            android.util.Log.e("LG", "反射jumpMyNewsActivity失败:" + e.getMessage());
        }
    }

    /**
     * 处理标签内容
     */
    public static List<ClassTabTipBean> handleTabTipData(@Nullable List<ClassListBean> beanList) {
        // Falls back to the shown classes when the argument is null or empty. Beans are scanned in
        // order, and the method returns at the first bean whose type is not 1, so only the leading
        // run of type-1 classes yields tips.
        List<ClassTabTipBean> tabTipBeans = new ArrayList<>();
        if (!CommonUtils2.isNotEmpty(beanList)) {
            beanList = getClassListNormal();
        }
        if (CommonUtils2.isNotEmpty(beanList)) {
            for (ClassListBean bean : beanList) {
                if (bean.getType() == 1) {
                    // Only classes with a lesson today and status 2 or 1 get a tip; its validity
                    // time is today's lesson start time.
                    if (bean.isHasTodayCourse() && (bean.getTodayCourseStatus() == 2
                            || bean.getTodayCourseStatus() == 1)) {
                        ClassTabTipBean tipBean = new ClassTabTipBean();
                        tipBean.setClassId(bean.getClassId());
                        tipBean.setValidityTime(bean.getTodayCourseStartTime());
                        if (bean.getTodayCourseStatus() == 2) {
                            tipBean.setTipContent("正在上课中");
                        } else if (bean.getTodayCourseStatus() == 1) {
                            // Example: a start time whose local clock reads 09:30 gives "今日 09:30
                            // 有课".
                            tipBean.setTipContent("今日 " + DateUtils.formatMillis(bean.getTodayCourseStartTime(), "HH:mm") + " 有课");
                        }
                        // Course type 1 classes point to tab 2, all others to tab 1.
                        tipBean.setTabIndex(bean.getCourseType() == 1 ? 2 : 1);
                        // Duplicates are judged by ClassTabTipBean.equals.
                        if (!tabTipBeans.contains(tipBean)) {
                            tabTipBeans.add(tipBean);
                        }
                    }
                    continue;
                }
                // Reached at the first bean whose type is not 1; the tips gathered so far are
                // returned.
                return tabTipBeans;
            }
        }
        return tabTipBeans;
    }

    /**
     * 通过skuId判断正常显示的班级中有没有包含
     */
    public static boolean hasClassBySku(long skuId) {
        // Checks only classes whose isShow is not 1; a null list of shown classes gives false.
        List<ClassListBean> list = getClassListNormal();
        if (CommonUtils2.isNotEmpty(list)) {
            for (ClassListBean bean : list) {
                if (bean.getSkuId() == skuId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 班级中是否存在系统化班级
     */
    public static boolean hasSysClass() {
        // Looks at all classes, hidden ones included, and may trigger the cache reload in
        // getClassList.
        List<ClassListBean> classList = getClassList();
        if (CommonUtils2.isNotEmpty(classList)) {
            for (ClassListBean bean : classList) {
                if (bean.getCourseType() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * skuId是否和系统化班级的skuId相同
     * @param skuId
     * @return
     */
    public static boolean hasSysClassBySku(long skuId) {
        // Both conditions must hold on the same bean. Example: classes (sku 5, course type 1) and
        // (sku 5, course type 0) give true for 5; with only the first, false.
        List<ClassListBean> classList = getClassList();
        if (CommonUtils2.isNotEmpty(classList)) {
            for (ClassListBean bean : classList) {
                if (bean.getSkuId() == skuId && bean.getCourseType() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 当前classList中的班级是否都已经结课
     */
    public static boolean isAllClassEnding() {
        List<ClassListBean> classList = getClassList();
        if (CommonUtils2.isNotEmpty(classList)) {
            // Example: server time 1000 with stop times 900 and 1200 gives false, because 1200 ≥
            // 1000; with both at 900 it gives true. An empty or missing list counts as all ended.
            long serverTime = ServerTimeHelper.getServerTime();
            //有结课时间不早于服务器时间的班级即未全部结课
            return classList.stream().noneMatch(it -> it.getClassStudentStopTime() >= serverTime);
        }
        return true;
    }

    /**
     * 根据classId 获取正常显示的班级
     */
    public static ClassListBean findNormalClassById(int classId) {
        // Returns the first shown class with this id, or null when there is none.
        List<ClassListBean> list = getClassListNormal();
        if (CommonUtils2.isNotEmpty(list)) {
            for (ClassListBean bean : list) {
                if (bean.getClassId() == classId) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 获取正常显示的班级数据
     */
    public static List<ClassListBean> getClassListNormal() {
        // Returns null for an empty source but a new, possibly empty list otherwise, so callers
        // must handle both. Classes with isShow 1 are left out.
        List<ClassListBean> list = getClassList();
        if(CommonUtils2.isNotEmpty(list)){
            List<ClassListBean> nList = new ArrayList<>();
            for (ClassListBean bean : list) {
                if (bean.getIsShow() != 1) {
                    nList.add(bean);
                }
            }
            return nList;
        }
        return null;
    }

    /**
     * 根据classId  直接获取班级信息
     */
    public static ClassListBean findClassById(int classId) {
        // Searches every class, hidden ones included, and returns the first id match; it may
        // trigger the cache reload in getClassList.
        List<ClassListBean> list = getClassList();
        if (CommonUtils2.isNotEmpty(list)) {
            for (ClassListBean bean : list) {
                if (bean.getClassId() == classId) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * The record crosses as JSON text. Gson gives null for null text, so a missing record and a
     * failed call both return null.
     */
    public static VideoRecordingBean getVideoRecordById(int classId, long courseId, int studentId) {
        try {
            Class clazz = TormeVelHelper.class;
            Method method = clazz.getMethod("getVideoRecordById", int.class, long.class, int.class);
            String json = (String) method.invoke(TormeVelHelper.class, classId, courseId, studentId);
            return new Gson().fromJson(json, VideoRecordingBean.class);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射getVideoRecordById失败:" + e.getMessage());
            return null;
        }
    }

    /**
     * Same JSON crossing as getVideoRecordById, but through CourseWareRecordHelper loaded by name;
     * failure returns null.
     */
    public static CoursewareRecordBean getPdfRecordById(int key, int classId, int courseId) {
        try {
            Class clazz = Class.forName("com.evdanix.cyleria.hepler.CourseWareRecordHelper");
            Method method = clazz.getMethod("getPdfRecordById", int.class, int.class, int.class);
            String json = (String) method.invoke(clazz, key, classId, courseId);
            return new Gson().fromJson(json, CoursewareRecordBean.class);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射getPdfRecordById失败:" + e.getMessage());
            return null;
        }
    }

    public int getCourseHomeAdPosition() {
        // Reads the callbacks of the current singleton through mInstance rather than this object,
        // like the delegating methods below. With neither callback it shows a toast and returns
        // 19; homeCallBack wins when both are set.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return 19;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.getCourseHomeAdPosition();
            } else {
                return mInstance.customCallBack.getCourseHomeAdPosition();
            }
        }
    }

    public int getClassListAdPosition() {
        // Only homeCallBack is consulted, so a custom callback alone still shows the toast and
        // gives 11.
        if (mInstance.homeCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return 11;
        } else {
            return mInstance.homeCallBack.getClassListAdPosition();
        }
    }

    public boolean isClassFragmentShow() {
        // Home-only as well: false and a toast without homeCallBack, even when a custom callback
        // is set.
        if (mInstance.homeCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return false;
        } else {
            return mInstance.homeCallBack.isClassFragmentShow();
        }
    }

    public boolean isShowClassVideo() {
        // Defaults to true when no callback is set, as do isShowClassCheck, isShowClassQBank,
        // isShowLearnReport and isShowClassAI; isShowExportQBank defaults to false instead.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return true;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.isShowClassVideo();
            } else {
                return mInstance.customCallBack.isShowClassVideo();
            }
        }
    }

    public boolean isShowClassCheck() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return true;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.isShowClassCheck();
            } else {
                return mInstance.customCallBack.isShowClassCheck();
            }
        }
    }

    public boolean isShowClassQBank() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return true;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.isShowClassQBank();
            } else {
                return mInstance.customCallBack.isShowClassQBank();
            }
        }
    }

    public boolean isShowLearnReport() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return true;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.isShowLearnReport();
            } else {
                return mInstance.customCallBack.isShowLearnReport();
            }
        }
    }

    public boolean isShowExportQBank() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return false;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.isShowExportQBank();
            } else {
                return mInstance.customCallBack.isShowExportQBank();
            }
        }
    }

    public boolean isSkuHasSollezo() {
        // Home-only: false without homeCallBack.
        if (mInstance.homeCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return false;
        } else {
            return mInstance.homeCallBack.isSkuHasSollezo();
        }
    }

    public boolean isSkuHasZx(long skuId) {
        // Drives the 2048 decisions in setLivingZx, playOciRecord and playOciLiving. Returning
        // false with no callback means those paths never keep 2048.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return false;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.isSkuHasZx(skuId);
            } else {
                return mInstance.customCallBack.isSkuHasZx(skuId);
            }
        }
    }

    public boolean isSkuHasTK(long skuId) {
        // isSkuHasJF, isSkuHasBDC, isSkuHasBJGG and isSkuHasSP follow this same pattern, each
        // false when no callback is set.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return false;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.isSkuHasTK(skuId);
            } else {
                return mInstance.customCallBack.isSkuHasTK(skuId);
            }
        }
    }

    public boolean isSkuHasJF(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return false;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.isSkuHasJF(skuId);
            } else {
                return mInstance.customCallBack.isSkuHasJF(skuId);
            }
        }
    }

    public boolean isSkuHasBDC(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return false;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.isSkuHasBDC(skuId);
            } else {
                return mInstance.customCallBack.isSkuHasBDC(skuId);
            }
        }
    }

    public boolean isSkuHasBJGG(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return false;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.isSkuHasBJGG(skuId);
            } else {
                return mInstance.customCallBack.isSkuHasBJGG(skuId);
            }
        }
    }

    public boolean isSkuHasSP(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return false;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.isSkuHasSP(skuId);
            } else {
                return mInstance.customCallBack.isSkuHasSP(skuId);
            }
        }
    }

    public boolean isShowClassAI(long skuId) {
        // Forwards to the callbacks' isSkuHasAI under another name, and is true when no callback
        // is set.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return true;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.isSkuHasAI(skuId);
            } else {
                return mInstance.customCallBack.isSkuHasAI(skuId);
            }
        }
    }

    public void updateUserName(String name) {
        // With no callback the name update is dropped after the toast; the void forwards below
        // behave the same way.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.updateUserName(name);
            } else {
                mInstance.customCallBack.updateUserName(name);
            }
        }
    }

    public void updateUseByRollCardInfo(RollCardInfoEntity entity) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.updateUseByRollCardInfo(entity);
            } else {
                mInstance.customCallBack.updateUseByRollCardInfo(entity);
            }
        }
    }

    public void syncSkuInfo( long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.syncSkuInfo(skuId);
            } else {
                mInstance.customCallBack.syncSkuInfo(skuId);
            }
        }
    }

    public void getStduentIdByNet(final ResultCallback callback) {
        // With no callback the ResultCallback is never called, so a caller waiting on it gets no
        // answer.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.getStduentIdByNet(callback);
            } else {
                mInstance.customCallBack.getStduentIdByNet(callback);
            }
        }
    }

    public List<Integer> getValidClassId() {
        // Returns null, not an empty list, when no callback is set.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return null;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.getValidClassId();
            } else {
                return mInstance.customCallBack.getValidClassId();
            }
        }
    }

    public void jumpWxGZHBindAction() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.jumpWxGZHBindAction();
            } else {
                mInstance.customCallBack.jumpWxGZHBindAction();
            }
        }
    }

    public void jumpWxRemindAction() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.jumpWxRemindAction();
            } else {
                mInstance.customCallBack.jumpWxRemindAction();
            }
        }
    }

    public void jumpToVideoList(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.jumpToVideoList(skuId);
            } else {
                mInstance.customCallBack.jumpToVideoList(skuId);
            }
        }
    }

    public void jumpToQbankHome(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.jumpToQbankHome(skuId);
            } else {
                mInstance.customCallBack.jumpToQbankHome(skuId);
            }
        }
    }

    public void jumpToAI(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.jumpToAI(skuId);
            } else {
                mInstance.customCallBack.jumpToAI(skuId);
            }
        }
    }

    public void jumpAudioPage(Context context) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.jumpAudioPage(context);
            } else {
                mInstance.customCallBack.jumpAudioPage(context);
            }
        }
    }

    public long getMenuIdBySkuId(long skuId) {
        // Returns 0 when no callback is set.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return 0;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.getMenuIdBySkuId(skuId);
            } else {
                return mInstance.customCallBack.getMenuIdBySkuId(skuId);
            }
        }
    }

    public boolean isShow518WXGZH() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return false;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.isShow518WXGZH();
            } else {
                return mInstance.customCallBack.isShow518WXGZH();
            }
        }
    }

    public boolean isShowAgreement() {
        // Defaults to true when no callback is set.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return true;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.isShowAgreement();
            } else {
                return mInstance.customCallBack.isShowAgreement();
            }
        }
    }

    public void resetTkSkuInfo(int skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.resetTkSkuInfo(skuId);
            } else {
                mInstance.customCallBack.resetTkSkuInfo(skuId);
            }
        }
    }

    public void resetTkSubjectData(int maxNum,
                                   String subjectName,
                                   int subjectId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.resetTkSubjectData(maxNum, subjectName, subjectId);
            } else {
                mInstance.customCallBack.resetTkSubjectData(maxNum, subjectName, subjectId);
            }
        }
    }

    public void registerBuglyForAudioFlutter(Object arg) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.registerBuglyForAudioFlutter(arg);
            }else {
                mInstance.customCallBack.registerBuglyForAudioFlutter(arg);
            }
        }
    }

    public Typeface getFontStyle(String skuName, String className) {
        // Returns null when no callback is set, so callers must handle a missing Typeface.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return null;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.getFontStyle(skuName, className);
            } else {
                return mInstance.customCallBack.getFontStyle(skuName, className);
            }
        }
    }

    public String getWxOpenID() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return "YOUR_WECHAT_APP_ID";
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.getWxOpenID();
            } else {
                return mInstance.customCallBack.getWxOpenID();
            }
        }
    }

    public void toAnswerPage(int source, int state, String id, String userPaperId, long examId, int mockType, int classId, HashMap<String, Object> classInfo, String classifyId, long examGameEndTime, String paperName, int workClass) {
        // Packs the arguments into a map keyed by their parameter names, so receivers read
        // "examId" as a boxed Long and "classInfo" as the nested map. The map is built even when
        // no callback receives it.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("source", source);
        hashMap.put("state", state);
        hashMap.put("id", id);
        hashMap.put("userPaperId", userPaperId);
        hashMap.put("examId", examId);
        hashMap.put("mockType", mockType);
        hashMap.put("classId", classId);
        hashMap.put("classInfo", classInfo);
        hashMap.put("classifyId", classifyId);
        hashMap.put("examGameEndTime", examGameEndTime);
        hashMap.put("paperName", paperName);
        hashMap.put("workClass", workClass);
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.toAnswerPage(hashMap);
            } else {
                mInstance.customCallBack.toAnswerPage(hashMap);
            }
        }
    }

    public void notifyListDataRefresh() {
        // Like setUserAdminRole, resetImmersionBar, isAdapterFirstItemBgWrite and
        // handleClassHomeTip, this reaches only homeCallBack.
        if (mInstance.homeCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            mInstance.homeCallBack.notifyListDataRefresh();
        }
    }

    public void setUserAdminRole() {
        if (mInstance.homeCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            mInstance.homeCallBack.setUserAdminRole();
        }
    }

    public void resetImmersionBar(@ColorRes int color) {
        if (mInstance.homeCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            mInstance.homeCallBack.resetImmersionBar(color);
        }
    }

    public boolean isAdapterFirstItemBgWrite() {
        if (mInstance.homeCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return false;
        } else {
            return mInstance.homeCallBack.isAdapterFirstItemBgWrite();
        }
    }

    public void initAudioPlayer() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.initAudioPlayer();
            } else {
                mInstance.customCallBack.initAudioPlayer();
            }
        }
    }

    public void jumpIntegralHomeAction() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.jumpIntegralHomeAction();
            } else {
                mInstance.customCallBack.jumpIntegralHomeAction();
            }
        }
    }

    public void setAudioData(AudioAllBean bean) {
        // The audio data is kept by the callback, not here; getAudioData reads it back and returns
        // null when no callback is set.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.setAudioData(bean);
            } else {
                mInstance.customCallBack.setAudioData(bean);
            }
        }
    }

    public AudioAllBean getAudioData() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return null;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.getAudioData();
            } else {
                return mInstance.customCallBack.getAudioData();
            }
        }
    }

    public void setClassReportRankNotice() {
        // Uses this instead of mInstance because init calls it during getInstance, before
        // mInstance is assigned.
        if (this.homeCallBack == null && this.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            // Key example: user id 42 in a non-production build gives
            // "learn_report_praise_42_dev"; production leaves out the suffix.
            String jpushKey = "learn_report_praise_" + UserInfoHelper.getUserId2();
            if (ApiUrls.isNonProduction()) {
                jpushKey = jpushKey + "_dev";
            }
            if (this.homeCallBack != null) {
                // The callback gets the key only when the push preference is on and the user is
                // logged in, and null otherwise.
                if (SharedPrefsHelper.isClassReportRankJpush() && UserInfoHelper.isLogin2()) {
                    this.homeCallBack.setClassReportRankNotice(jpushKey);
                } else {
                    this.homeCallBack.setClassReportRankNotice(null);
                }
            } else {
                if (SharedPrefsHelper.isClassReportRankJpush() && UserInfoHelper.isLogin2()) {
                    this.customCallBack.setClassReportRankNotice(jpushKey);
                } else {
                    this.customCallBack.setClassReportRankNotice(null);
                }
            }
        }
    }

    public boolean isNeedrefreshCHService() {
        return this.isNeedrefreshCHService;
    }

    public boolean isHasSepecialExit() {
        return this.hasSepecialExit;
    }

    public int getClassListTabIndex() {
        return this.classListTabIndex;
    }

    public List<ClassListBean> getClassLists() {
        // Returns the held list itself, which may be null; getClassList is the method that refills
        // it from the cache.
        return classLists;
    }

    public List<Integer> getClassTopIds() {
        return classTopIds;
    }

    public List<ClassListBean> getWorkLists() {
        return workLists;
    }

    public List<ClassListBean> getPastLists() {
        return pastLists;
    }

    public List<ClassListBean> handleCustomClassList(List<ClassListBean> list) {
        // Returns null when no callback is set, so callers lose the list rather than getting it
        // back unchanged.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return null;
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.handleCustomClassList(list);
            } else {
                return mInstance.customCallBack.handleCustomClassList(list);
            }
        }
    }

    public void handleClassHomeTip() {
        if (mInstance.homeCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
        } else {
            mInstance.homeCallBack.handleClassHomeTip();
        }
    }

    public void setWorkLists(List<ClassListBean> list) {
        // Does not rebuild classLists; call setClassLists() afterwards so the merged list includes
        // the change.
        this.workLists = list;
    }

    public void setPastLists(List<ClassListBean> list) {
        pastLists = list;
    }

    /**
     * 将在读和结课班级合并为全部班级
     */
    public void setClassLists() {
        // Always yields a new non-null list, work classes first and then past ones. Example: work
        // [A, B] and past [C] give [A, B, C]; a class in both lists appears twice.
        classLists = new ArrayList<>();
        if (CommonUtils2.isNotEmpty(workLists)) {
            classLists.addAll(workLists);
        }
        if (CommonUtils2.isNotEmpty(pastLists)) {
            classLists.addAll(pastLists);
        }
    }

    public void setClassLists(List<ClassListBean> list) {
        // Stores the reference as given, with no merge and no cache write.
        this.classLists = list;
    }

    public void setNeedrefreshCHService(boolean isNeedrefreshCHService) {
        this.isNeedrefreshCHService = isNeedrefreshCHService;
    }

    public void setHasSepecialExit(boolean hasSepecialExit) {
        this.hasSepecialExit = hasSepecialExit;
    }

    public void setClassListTabIndex(int index) {
        this.classListTabIndex = index;
    }

    public void setClassListsByCustomImpl(List<ClassListBean> list) {
        // A list equal to the current one (List.equals, so same elements in the same order)
        // returns early without writing the cache. The getClassList call here may first reload the
        // current list from the cache.
        if (CommonUtils2.isNotEmpty(list)) {
            List<ClassListBean> classList = getClassList();
            if (CommonUtils2.isNotEmpty(classList) && classList.equals(list)) {
                return;
            }
            // Saved under the all-classes key "", so getClassList can fall back to it when the
            // split caches are blank. The save runs asynchronously while classLists is set at
            // once.
            CourseListCache.saveClassListAsync(AppContext.getApplication(), new Gson().toJson(list), "");
        } else {
            // An empty or null list resets the class-list caches and stores null, not an empty
            // list.
            CourseListCache.resetClassLists(AppContext.getApplication());
            list = null;
        }
        this.classLists = list;
    }


    /**
     * 获取sku名称
     * @param skuId
     * @return
     */
    public String getSkuNameById(long skuId) {
        // Returns an empty string when no callback is set; the sku-name checks in playOciRecord
        // and playOciLiving then skip the 512/2048 step.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils2.showMessage("请初始化！");
            return "";
        } else {
            if (mInstance.homeCallBack != null) {
                return mInstance.homeCallBack.getSkuNameById(skuId);
            } else {
                return mInstance.customCallBack.getSkuNameById(skuId);
            }
        }
    }

    public void setClassTopIds(List<Integer> list) {
        // Persists the value first, null included, then keeps an empty list in memory instead of
        // null.
        SharedPrefsHelper.setClassesTopIds(list);
        if (list == null) {
            list = new ArrayList<>();
        }
        this.classTopIds = list;
    }

    public static String getClassListFragment() {
        // Reads mInstance directly, so before the first getInstance or after destroy only the
        // default path is used. Class.forName checks that the chosen class loads. If it does not,
        // the AiDefClassListFragment path is returned without its own check.
        String path = mInstance != null && mInstance.customCallBack != null ? mInstance.customCallBack.getClassListFragment() : null;
        if (!CommonUtils2.isNotBlank(path)) {
            path = "com.evdanix.cyleria.ui.home.ClassListNewFragment";
        }
        try {
            Class.forName(path);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射fragment：path = " + path + " --- " + e.getMessage());
            path = "com.evdanix.module_frame.cyleria.AiDefClassListFragment";
        }
        return path;
    }

    /**
     * 发送班级列表结束事件
     */
    public static void handleClassListFinishEvent() {
        // Posts a new event object on each call; handleClassListReSetTabEvent does the same with
        // TabIndexChangeEvent.
        EventBusHelper.postSticky(new ClassListFinishEvent());
    }

    public static void handleClassListReSetTabEvent() {
        EventBusHelper.postSticky(new TabIndexChangeEvent());
    }

}
