/*
 * Serves the class page's data through the AiClassDataSource contract. Each fetch method gets a
 * service from ServiceGenerator, runs the call through RxSchedulers.compose(), and passes the
 * observer's success, error and exception results on to the caller's MVPModelCallbacks. The
 * schedule user info request is signed by hand: its parameters are sorted, joined, given a fixed
 * suffix, hashed with MD5 and posted as JSON. Chapter lists from getChapterList2 go through
 * updateChapterStates before delivery. That step merges download-task state from DuiaDownData into
 * each course, sets purchase and question-bank flags per chapter, and may post a
 * HandleDownShowEvent. The class keeps no fields; it reads the download store and the frame
 * helper's class list at each call.
 */
package com.evdanix.cyleria.ui.tormevel.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.api.ReuseTormeVelApi;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.ChapterListEntity;
import com.evdanix.cyleria.entity.ClassInterViewBean;
import com.evdanix.cyleria.entity.ClassLearnReportBean;
import com.evdanix.cyleria.entity.ClassShortInfo;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.EntryTimeBean;
import com.evdanix.cyleria.entity.MengKeLiveInfo;
import com.evdanix.cyleria.entity.MockExamPackBean;
import com.evdanix.cyleria.entity.ProUpParamBean;
import com.evdanix.cyleria.entity.ScheduleUserInfoBean;
import com.evdanix.cyleria.entity.UserReceiveTokenEntity;
import com.evdanix.cyleria.entity.WorkAndProgressEntity;
import com.evdanix.cyleria.event.HandleDownShowEvent;
import com.evdanix.cyleria.hepler.TormeVelHelper;
import com.evdanix.cyleria.net.QBankModel;
import com.evdanix.cyleria.net.QBankObserver;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.signature.MD5;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.facade.UserInfoHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import contract.SingleSkuCallback.AiClassDataSource;

/**
 * 班级model
 */
public class TormeVelModel implements AiClassDataSource {
    /**
     * Builds a lookup of the current download tasks keyed by course id, cast to int. If two tasks
     * share a course id, the later one in iteration order replaces the earlier one. When the store
     * has no tasks, the new empty map is returned.
     */
    private Map<Integer, DownTaskEntity> getDownTaskMap() {
        Map<Integer, DownTaskEntity> tasks = new HashMap<>();
        Collection<DownTaskEntity> taskList = DuiaDownData.getDownTasks().values();
        if (taskList != null && !taskList.isEmpty()) {
            for (DownTaskEntity entity : taskList) {
                // The cast to int drops the high bits of a long course id, so keys match int
                // course ids only while ids fit in an int.
                tasks.put((int) entity.getCourseId(), entity);
            }
            return tasks;
        } else {
            return tasks;
        }
    }

    @Override
    public void getScheduleUserInfo2(long classId,
                                     String scheduleNum,
                                     long uId,
                                     final MVPModelCallbacks<List<ScheduleUserInfoBean>> callback) {
        // The field names and values are mapped as written: attendClassId is filled from uId and
        // currentScheduleId from classId, so callers must pass them in that order.
        ArrayList<SignatureUtils.Param> param = new ArrayList<>();
        param.add(new SignatureUtils.Param("attendClassId", uId + ""));
        param.add(new SignatureUtils.Param("scheduleSerialNum", scheduleNum));
        param.add(new SignatureUtils.Param("currentScheduleId", classId + ""));
        param.add(new SignatureUtils.Param("userId", UserInfoHelper.getUserId2() + ""));
        // The timestamp comes from the server-time helper rather than the device clock, so the
        // signed value follows the server's time.
        param.add(new SignatureUtils.Param("timestamp",
                ServerTimeHelper.getInstance().getServerTime() + ""));
        // Sorting by key gives a fixed order for the signed string, whatever order the params were
        // added in. Here it is attendClassId, currentScheduleId, scheduleSerialNum, timestamp,
        // userId.
        Collections.sort(param, new Comparator<SignatureUtils.Param>() {
            @Override
            public int compare(SignatureUtils.Param setao1, SignatureUtils.Param setao2) {
                return setao1.getKey().compareTo(setao2.getKey());
            }
        });
        StringBuilder sb = new StringBuilder();
        for (SignatureUtils.Param item : param) {
            // Each pair is appended as key=value&. For example, uId 5, classId 7 and serial "3"
            // start the text as attendClassId=5&currentScheduleId=7&scheduleSerialNum=3&.
            sb.append(item.getKey()).append("=").append(item.getValue()).append("&");
        }
        // Removes the trailing ampersand left by the loop. The list always holds five params at
        // this point, so the builder is never empty here.
        sb.deleteCharAt(sb.length() - 1);
        // The fixed suffix is appended directly after the last value with no separator, and the
        // whole string is then hashed.
        sb.append("YOUR_SIGNATURE_SALT");
        String signedText = sb.toString();
        String signature = MD5.GetMD5Code(signedText);
        // The signature is added only after hashing, so it is not part of the signed text itself;
        // it is sent alongside the other fields.
        param.add(new SignatureUtils.Param("signature", signature));
        JSONObject object = new JSONObject();
        for (SignatureUtils.Param item : param) {
            object.put(item.getKey(), item.getValue());
        }
        String jsonStr = JSON.toJSONString(object);
        // The body is sent as a UTF-8 JSON object holding the five params plus the signature.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonStr);
        // Uses a custom service bound to the AI routing base URL instead of the default service
        // that the other methods use.
        ServiceGenerator.getCustomService(ApiUrls.getAiRoutingUrl(),
                TormeVelApi.class).getScheduleUserInfo(body).compose(RxSchedulers.compose())
                .subscribe(new QBankObserver<List<ScheduleUserInfoBean>>() {
                    @Override
                    protected void onSuccess(List<ScheduleUserInfoBean> scheduleUserInfoBeans) {
                        callback.onSuccess(scheduleUserInfoBeans);
                    }

                    @Override
                    public void onError(Throwable e1) {
                        super.onError(e1);
                        callback.onError(e1);
                    }

                    @Override
                    protected void onException(QBankModel qBankModel) {
                        super.onException(qBankModel);
                        // Passes null rather than the QBankModel, so callers of this method get no
                        // server model in onException.
                        callback.onException(null);
                    }
                });
    }

    @Override
    public void getClassLearnReport(int id,
                                    int type,
                                    String scheduleNum,
                                    Long classId,
                                    final MVPModelCallbacks<ClassLearnReportBean> callback) {
        // The current user id is added from UserInfoHelper, so callers supply only the report
        // keys.
        ServiceGenerator.getService(TormeVelApi.class).classLearnReport(id, type, scheduleNum,
                classId, UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassLearnReportBean>() {
                    @Override
                    protected void onSuccess(ClassLearnReportBean reportBean) {
                        // This method checks callback for null before each call, so a caller may
                        // pass null to fire the request and ignore its result.
                        if (callback != null) {
                            callback.onSuccess(reportBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e1) {
                        super.onError(e1);
                        if (callback != null) {
                            callback.onError(e1);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callback != null) {
                            callback.onException(baseModel);
                        }
                    }
                });
    }

    @Override
    public void getEntryTime2(int skuId, final MVPModelCallbacks<EntryTimeBean> callback) {
        // Like most fetchers here, it calls callback without a null check, so callback must be
        // non-null.
        ServiceGenerator.getService(TormeVelApi.class).getEntryTime(skuId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<EntryTimeBean>() {
                    @Override
                    protected void onSuccess(EntryTimeBean entryTimeBean) {
                        callback.onSuccess(entryTimeBean);
                    }

                    @Override
                    public void onError(Throwable e1) {
                        super.onError(e1);
                        callback.onError(e1);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }
                });
    }

    @Override
    public void saveAuditRecord2(int skuId,
                                 int auditType,
                                 long uId,
                                 final MVPModelCallbacks callback) {
        // The signed-in user id is sent along with the caller's uId, so the record carries both
        // ids.
        ServiceGenerator.getService(TormeVelApi.class).saveAuditRecord(skuId, auditType, uId,
                UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e1) {
                        super.onError(e1);
                        callback.onError(e1);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }
                });
    }

    @Override
    public void getChapterList2(final int stageId,
                                final int classId,
                                final int id,
                                final int type,
                                final int beenId,
                                final MVPModelCallbacks<List<ChapterBean>> chapterListener,
                                final MVPModelCallbacks<String> tokenListener) {
        // A beenId of 0 selects the plain chapter endpoint, and handleChapterData uses classId.
        // Any other beenId calls the other-chapter endpoint with beenId first, and
        // handleChapterData uses beenId instead.
        if (beenId == 0) {
            ServiceGenerator.getService(TormeVelApi.class).getChapterList(id, classId, stageId,
                    type)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<ChapterListEntity>() {
                        @Override
                        protected void onSuccess(ChapterListEntity chapterBean) {
                            // The raw entity is turned into a chapter list keyed by classId before
                            // any state is merged.
                            List<ChapterBean> chapters =
                                    TormeVelHelper.handleChapterData(chapterBean, classId);
                            if (CommonUtils2.isNotEmpty(chapters)) {
                                // Download, purchase and question-bank state is written into the
                                // chapters in place before they reach the listener. The id
                                // argument is what updateChapterStates compares against each
                                // class's student id.
                                updateChapterStates(id, chapters);
                                chapterListener.onSuccess(chapters);
                                // The token is delivered only when chapters were non-empty, and
                                // tokenListener may be null.
                                if (chapterBean != null && tokenListener != null) {
                                    tokenListener.onSuccess(chapterBean.getToken());
                                }
                            } else {
                                // An empty or missing chapter list is reported as a success with
                                // null, and no token is delivered in that case.
                                chapterListener.onSuccess(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e1) {
                            super.onError(e1);
                            chapterListener.onError(e1);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                            chapterListener.onException(baseModel);
                        }
                    });
        } else {
            ServiceGenerator.getService(TormeVelApi.class).getOtherChapterList(beenId,
                    id, classId, stageId, type)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<ChapterListEntity>() {
                        @Override
                        protected void onSuccess(ChapterListEntity chapterBean) {
                            // Same flow as the beenId 0 branch, but the chapters are built against
                            // beenId.
                            List<ChapterBean> chapters =
                                    TormeVelHelper.handleChapterData(chapterBean, beenId);
                            if (CommonUtils2.isNotEmpty(chapters)) {
                                updateChapterStates(id, chapters);
                                chapterListener.onSuccess(chapters);
                                if (chapterBean != null && tokenListener != null) {
                                    tokenListener.onSuccess(chapterBean.getToken());
                                }
                            } else {
                                chapterListener.onSuccess(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e1) {
                            super.onError(e1);
                            chapterListener.onError(e1);
                        }

                        @Override
                        protected void onException(
                                BaseModel baseModel) {
                            super.onException(baseModel);
                            chapterListener.onException(baseModel);
                        }
                    });
        }
    }

    @Override
    public void getClassInterView2(int classId,
                                   int skuId,
                                   final MVPModelCallbacks callback) {
        // The raw MVPModelCallbacks type lets any object through, so callers must cast the
        // ClassInterViewBean themselves.
        ServiceGenerator.getService(TormeVelApi.class).getClassInterView(classId, skuId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassInterViewBean>() {
                    @Override
                    protected void onSuccess(
                            ClassInterViewBean classInterViewBean) {
                        callback.onSuccess(classInterViewBean);
                    }

                    @Override
                    public void onError(Throwable e1) {
                        super.onError(e1);
                        callback.onError(e1);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }
                });
    }

    @Override
    public void getCourseWorkProgress2(
            String attendClassNum,
            final MVPModelCallbacks<WorkAndProgressEntity> callback) {
        ServiceGenerator.getService(TormeVelApi.class).getCourseWorkProgress(attendClassNum)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<WorkAndProgressEntity>() {
                    @Override
                    protected void onSuccess(WorkAndProgressEntity workAndProgressEntity) {
                        callback.onSuccess(workAndProgressEntity);
                    }

                    @Override
                    public void onError(Throwable e1) {
                        super.onError(e1);
                        callback.onError(e1);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }
                });
    }

    @Override
    public void getClassShortInfo(int attendClassId,
                                  long attendClassNo,
                                  long skuId,
                                  final MVPModelCallbacks<ClassShortInfo> callback) {
        ServiceGenerator.getService(TormeVelApi.class).getClassShortInfo(attendClassId,
                attendClassNo, skuId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ClassShortInfo>() {
                    @Override
                    protected void onSuccess(ClassShortInfo classShortInfo) {
                        callback.onSuccess(classShortInfo);
                    }

                    @Override
                    public void onError(Throwable e1) {
                        super.onError(e1);
                        callback.onError(e1);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }
                });
    }

    @Override
    public void getMockList(long attendClassId,
                            long skuId,
                            long userId,
                            final MVPModelCallbacks<MockExamPackBean> callback) {
        // The userId is taken from the caller, unlike the report and audit methods, which read it
        // from UserInfoHelper.
        ServiceGenerator.getService(TormeVelApi.class).getMockExaminations(attendClassId, skuId, userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MockExamPackBean>() {
                    @Override
                    protected void onSuccess(MockExamPackBean mockExamPackBean) {
                        if (callback != null) {
                            callback.onSuccess(mockExamPackBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e1) {
                        super.onError(e1);
                        if (callback != null) {
                            callback.onError(e1);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (callback != null) {
                            callback.onException(baseModel);
                        }
                    }
                });
    }

    /**
     * 更新下载状态
     */
    @Override
    public void updateChapterStates(int classId, List<ChapterBean> chapterList) {
        // The map built here is not read later in this method; matching below walks taskList
        // directly.
        Map<Integer, DownTaskEntity> downTaskMap = getDownTaskMap();
        List<CourseBean> partCourse;
        Collection<DownTaskEntity> taskList = DuiaDownData.getDownTasks().values();
        List<CourseBean> allCourse = new ArrayList<>();
        // The frame helper's class list is searched for the entry whose class student id equals
        // classId. The first match wins, and info stays null if the list is empty or nothing
        // matches.
        List<ClassListBean> classList = TormeVelFrameHelper.getClassList();
        ClassListBean info = null;
        if (CommonUtils2.isNotEmpty(classList)) {
            for (ClassListBean bean : classList
            ) {
                if (bean.getClassStudentId() == classId) {
                    info = bean;
                    break;
                }
            }
        }
        boolean needShowDown = false;
        boolean needShowDownOfAi = false;
        if (info != null) {
            // Only a class whose course type is 11 enables the download-show check; otherwise no
            // event can be posted.
            if (info.getClassCourseType() == 11) {
                needShowDown = true;
            }
        }
        for (ChapterBean chapterBean : chapterList) {
            partCourse = chapterBean.getCourseList();
            boolean allCloseAi = false;
            boolean openSomeAi = false;
            // Each course is visited once. The flags and fields set on it here are the ones the
            // chapter listener receives.
            for (CourseBean courseBean : partCourse) {
                // Once needShowDownOfAi becomes true it stays true for the rest of the call, so
                // later courses skip this switch. Course types 1, 2, 99 and 95 are the ones that
                // set it.
                if (needShowDown && !needShowDownOfAi) {
                    switch (courseBean.getType()) {
                        case 1:
                        case 2:
                        case 99:
                        case 95:
                            needShowDownOfAi = true;
                            break;
                        default:
                            break;
                    }
                }
                // allCloseAi becomes true if at least one course in the chapter has aiStatus 0.
                // openSomeAi becomes true if at least one has aiStatus 1. Other status values set
                // neither.
                if (courseBean.getAiStatus() == 0) {
                    allCloseAi = true;
                } else if (courseBean.getAiStatus() == 1) {
                    openSomeAi = true;
                }
                // One unbought course marks the whole chapter unbought. A bought course copies the
                // chapter's flag as it stands when that course is visited. So bought courses
                // before the first unbought one keep the chapter's earlier value, and those after
                // it get false.
                if (!courseBean.getCourseIsBuy()) {
                    chapterBean.setChapterIsBuy(false);
                    courseBean.setChapterIsBuy(false);
                } else {
                    courseBean.setChapterIsBuy(chapterBean.isChapterIsBuy());
                }
                courseBean.setChapterId(chapterBean.getChapterId());
                courseBean.setChapterName(chapterBean.getChapterName());
                // For each course, the task list is scanned until the first matching task, and the
                // loop breaks whether or not the state changed. Tasks that do not match leave the
                // course's download fields as they were.
                for (DownTaskEntity task : taskList) {
                    // Video types 1 and 2 match on int course id plus the class id compared as a
                    // string. For example, course 42 in class 7 matches a task with course id 42
                    // and class id "7".
                    if (1 == courseBean.getType() || 2 == courseBean.getType()) {
                        if (((int) task.getCourseId()) == courseBean.getCourseId()) {
                            if (task.getClassID().equals(courseBean.getClassId() + "")) {
                                if (courseBean.getDown_state() == task.getStatus()) {
                                    break;
                                } else {
                                    courseBean.setDown_state(task.getStatus());
                                    courseBean.setFileName(task.getFileName());
                                    courseBean.setFilePath(task.getFilePath());
                                    // The group id is copied from column2 only for types 1 and 2.
                                    // Type 95 and the lecture branch copy status, file name and
                                    // path only.
                                    courseBean.setGroupId(task.getColumn2());
                                    break;
                                }
                            }
                        }
                    } else if (95 == courseBean.getType()) {
                        // Type 95 matches on the course video id, compared with the task's
                        // download URL.
                        if (CommonUtils2.isSameString(courseBean.getCourseVideoId(), task.getDownUrl())) {
                            if (courseBean.getDown_state() == task.getStatus()) {
                                break;
                            } else {
                                courseBean.setDown_state(task.getStatus());
                                courseBean.setFileName(task.getFileName());
                                courseBean.setFilePath(task.getFilePath());
                                break;
                            }
                        }
                    } else {
                        // All other types match on the lecture id as a decimal string, compared
                        // with the task's download URL.
                        if (CommonUtils2.isSameString(String.valueOf(courseBean.getLectureId()), task.getDownUrl())) {
                            if (courseBean.getDown_state() == task.getStatus()) {
                                break;
                            } else {
                                courseBean.setDown_state(task.getStatus());
                                courseBean.setFileName(task.getFileName());
                                courseBean.setFilePath(task.getFilePath());
                                break;
                            }
                        }
                    }
                }
            }
            // Maps the two aiStatus flags to a state. If both statuses appear, the state is 1. If
            // only status 1 appears, it is 2. If only status 0 appears, it is 3. If neither
            // appears, including for a chapter with no courses, it is 0. For example, courses with
            // statuses 0, 1 and 0 give state 1.
            if (openSomeAi && allCloseAi) {
                chapterBean.setQBankState(1);
            } else if (openSomeAi && !allCloseAi) {
                chapterBean.setQBankState(2);
            } else if (!openSomeAi && allCloseAi) {
                chapterBean.setQBankState(3);
            } else {
                chapterBean.setQBankState(0);
            }

            // Gathers every course across chapters. The combined list is not returned or stored by
            // this method.
            allCourse.addAll(partCourse);
        }

        // The event is posted at most once per call, after all chapters are processed. Both a
        // type-11 class and at least one course of type 1, 2, 99 or 95 are needed.
        if (needShowDown && needShowDownOfAi) {
            EventBusHelper.post(new HandleDownShowEvent());
        }
    }


    @Override
    public void getUserReceiveToken2(long uId,
                                     int skuId,
                                     final MVPModelCallbacks<UserReceiveTokenEntity> callback) {
        // The endpoint takes skuId before uId, the reverse of this method's parameter order.
        ServiceGenerator.getService(TormeVelApi.class).getUserReceiveToken(skuId, uId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserReceiveTokenEntity>() {
                    @Override
                    protected void onSuccess(
                            UserReceiveTokenEntity userReceiveTokenEntity) {
                        callback.onSuccess(userReceiveTokenEntity);
                    }

                    @Override
                    public void onError(Throwable e1) {
                        super.onError(e1);
                        callback.onError(e1);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }
                });
    }

    @Override
    public void getMengKeLiveInfo2(long id,
                                   String scheduleSerialNum,
                                   final MVPModelCallbacks<MengKeLiveInfo> callback) {
        // The id and schedule serial number are passed straight through; no user id is added.
        ServiceGenerator.getService(TormeVelApi.class).getMengKeLiveInfo(id, scheduleSerialNum)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MengKeLiveInfo>() {
                    @Override
                    protected void onSuccess(MengKeLiveInfo mengKeLiveInfo) {
                        callback.onSuccess(mengKeLiveInfo);
                    }

                    @Override
                    public void onError(Throwable e1) {
                        super.onError(e1);
                        callback.onError(e1);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }
                });
    }

    @Override
    public void getProUpParam(MVPModelCallbacks<ProUpParamBean> callbacks) {
        // Delegates entirely to ReuseTormeVelApi, which owns the request and calls the callbacks.
        ReuseTormeVelApi.getProUpParam(callbacks);
    }
}
