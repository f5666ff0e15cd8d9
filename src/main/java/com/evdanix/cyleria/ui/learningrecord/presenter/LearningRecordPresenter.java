/*
 * Drives the learning-record screen. Each load method fetches one kind of record (course video,
 * forum, question bank or upload history) through LearningRecordModel or a helper, then sends the
 * outcome to LearnRecordView. The FromServer variants first show a response cached by
 * HttpCacheHelper2 and parsed with Gson, then start the live request, so the view may receive
 * showRecords twice. The extra-info loaders check network state to choose between a live request
 * and that cache before opening a player or an answer page. The view field is the only shared
 * state; detachView clears it, and every callback checks it before touching the view.
 */
package com.evdanix.cyleria.ui.learningrecord.presenter;

import com.evdanix.cyleria.entity.BbsRecordBean;
import com.evdanix.cyleria.entity.CourseVideoBean;
import com.evdanix.cyleria.entity.TikuRecordBeanV3;
import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.cyleria.hepler.CourseRecordHelper;
import com.evdanix.cyleria.ui.learningrecord.model.LearningRecordModel;
import com.evdanix.cyleria.ui.learningrecord.model.LearningRecordModelImpl;
import com.evdanix.cyleria.ui.learningrecord.view.LearnRecordView;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.HttpCacheHelper2;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.callback.UploadCallback;
import com.evdanix.videotransfer.entity.UploadBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearningRecordPresenter {
    /**
     * Set only by the one-argument constructor and cleared by detachView; while it is null,
     * results are dropped but toasts still appear.
     */
    private LearnRecordView view;

    private LearningRecordModel model;

    /**
     * Leaves view null, so every view update in the callbacks below is skipped.
     */
    public LearningRecordPresenter(){
        model = new LearningRecordModelImpl();
    }
    public LearningRecordPresenter(LearnRecordView view) {
        model = new LearningRecordModelImpl();
        this.view = view;

    }

    public void loadCourseRecord(){
        // Fetches course video records through the CourseRecordHelper singleton, not this
        // presenter's model. A non-empty result is copied into a List<Object> for showRecords; an
        // empty or null list is sent as null.
        CourseRecordHelper.getInstance().getCourseRecordRefresh(new MVPModelCallbacks<List<VideoRecordingBean>>() {
            @Override
            public void onSuccess(List<VideoRecordingBean> result) {
                if(view== null) return;
                List<Object> list = null;
                if (CommonUtils2.isNotEmpty(result)) {
                    list = new ArrayList<>();
                    list.addAll(result);
                    view.showRecords(list);
                } else {
                    view.showRecords(null);
                }
            }

            @Override
            public void onError(Throwable err) {
                if(view== null) return;
                // Both failure paths put the view in state 3.
                view.setStateView(3);
            }

            @Override
            public void onException(BaseModel model) {
                if(view== null) return;
                view.setStateView(3);
            }
        });

    }

    public void loadBbsRecord(int userId, int classTypeId){
        // Failures here leave the view untouched, so whatever it last showed, such as the cached
        // list, stays on screen.
        this.model.getBbsRecord2(userId, classTypeId, new MVPModelCallbacks<List<BbsRecordBean>>() {
            @Override
            public void onSuccess(List<BbsRecordBean> result) {
                if(view== null) return;
                List<Object> list = null;
                if (CommonUtils2.isNotEmpty(result)) {
                    list = new ArrayList<>();
                    list.addAll(result);
                    view.showRecords(list);
                } else {
                    view.showRecords(null);
                }
            }

            @Override
            public void onError(Throwable err) {

            }

            @Override
            public void onException(BaseModel model) {

            }
        });
    }

    public void loadBbsRecordFromServer(int userId, int classTypeId) {
        //网络延时下，会先展示本地缓存
        String testUrl = ApiUrls.getClassbbsUrl() + "duiaBbs/bbsTopic/m-v-t";
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId + "");
        params.put("ut", classTypeId + "");
        testUrl = HttpCacheHelper2.buildCacheKey(testUrl, params);
        String localCache = HttpCacheHelper2.getCachedString(testUrl);
        // Gson returns null for a null cached string, so a cache miss skips straight to the live
        // request.
        BaseModel<List<BbsRecordBean>> baseModel = new Gson().fromJson(localCache, new TypeToken<BaseModel<List<BbsRecordBean>>>() {
        }.getType());
        if (baseModel != null && baseModel.getResInfo() != null) {
            List<BbsRecordBean> bbsRecordBeans = baseModel.getResInfo();
            // When a cached response exists but the view is gone, this return also skips the live
            // request below.
            if(view== null) return;
            List<Object> list = null;
            if (CommonUtils2.isNotEmpty(bbsRecordBeans)) {
                list = new ArrayList<>();
                list.addAll(bbsRecordBeans);
                view.showRecords(list);
            } else {
                view.showRecords(null);
            }
        }

        // Runs whenever there was no cached entry or the view is attached; on success its list
        // replaces the cached one in the view.
        loadBbsRecord(userId, classTypeId);

    }

    /**
     * Online, asks TormeVelFrameHelper for the course's extra info and passes it with the item to
     * playRecord; offline, reads the cached response for the same endpoint. item and its schedule
     * course id must be non-null, because both branches call intValue() on it.
     */
    public void loadCourseExtraInfo(final VideoRecordingBean item, int classStudentId, int classTypeId) {
        if (NetworkUtils2.isConnected()) {
            TormeVelFrameHelper.getCourseExtraInfo(item.getClassScheduleCourseId().intValue(), classStudentId, classTypeId, new MVPModelCallbacks<CourseExtraInfoBean>() {
                @Override
                public void onSuccess(CourseExtraInfoBean result) {
                    if(view!= null){
                        view.playRecord(result, item);
                    }
                }

                @Override
                public void onError(Throwable err) {
                    // This toast is shown even when the view has already been detached.
                    ToastUtils2.showShortText("获取数据失败");
                    if(view== null) return;
                    view.playRecord(null, null);
                }

                @Override
                public void onException(BaseModel model) {
                    // State -2 shows the server's stateInfo when it is not blank, otherwise a
                    // fixed message; any other state shows the generic failure toast.
                    // playRecord(null, null) then reports the failure to the view.
                    int code = model.getState();
                    if (code == -2) {
                        String msg = "该内容所在班级已过服务期";
                        if (CommonUtils2.isNotBlank(model.getStateInfo())) {
                            msg = model.getStateInfo();
                        }
                        ToastUtils2.showShortText(msg);
                    }
                    else {
                        ToastUtils2.showShortText("获取数据失败");
                    }
                    if(view== null) return;
                    view.playRecord(null, null);
                }
            });
        } else {
            //获取缓存
            String testUrl = ApiUrls.getApi() + "classes/course/extraInfo";
            Map<String, String> params = new HashMap<>();
            // The cache key uses getClassScheduleCourseId() like the online request, so the key
            // matches how the cached entry was stored.
            params.put("courseId", item.getClassScheduleCourseId().intValue() + "");
            params.put("classStudentId", classStudentId + "");
            params.put("classTypeId", classTypeId + "");
            testUrl = HttpCacheHelper2.buildCacheKey(testUrl, params);
            String localCache = HttpCacheHelper2.getCachedString(testUrl);
            BaseModel<CourseExtraInfoBean> baseModel = new Gson().fromJson(localCache, new TypeToken<BaseModel<CourseExtraInfoBean>>() {
            }.getType());
            // A cache miss only shows a retry toast; unlike the online failure paths, it makes no
            // playRecord call.
            if (baseModel != null && baseModel.getResInfo() != null) {
                if (view != null) {
                    view.playRecord(baseModel.getResInfo(), item);
                }
            } else {
                ToastUtils2.showMessage("数据获取失败，请点击重试");
            }
        }
    }


    public void checkWatchPermission(int classStudentId, int classTypeId, int courseId, final UploadBean upload){
        // classStudentId is sent as the userId of getCourseState2 along with courseId. Any success
        // body grants access and returns the given UploadBean through onUploadFinished(true,
        // upload).
        model.getCourseState2(classStudentId, courseId, new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object result) {
                if(view== null) return;
                view.onUploadFinished(true, upload);
            }

            @Override
            public void onError(Throwable err) {
                if(view== null) return;
                // Network errors report false without a toast.
                view.onUploadFinished(false,null);
            }

            @Override
            public void onException(BaseModel model) {
                if(view== null) return;
                // Example: state -2 with non-blank stateInfo toasts that stateInfo; state -2 with
                // blank stateInfo, or any other state, toasts this default message.
                String msg = "没有观看权限";
                int code = model.getState();
                if (code == -2) {
                    if (CommonUtils2.isNotBlank(model.getStateInfo())) {
                        msg = model.getStateInfo();
                    }
                }
                ToastUtils2.showShortText(msg);
                view.onUploadFinished(false,null);
            }
        });
    }


    /**
     * Same flow as loadCourseExtraInfo, but keyed by the record's courseId and ending in
     * openAnswerPage, which takes the item first and the extra info second.
     */
    public void loadTikuExtraInfo(final TikuRecordBeanV3 item, int classStudentId, int classTypeId) {
        if (NetworkUtils2.isConnected()) {
            //网络可用，直接查询
            TormeVelFrameHelper.getCourseExtraInfo(Integer.valueOf(item.getCourseId()), classStudentId, classTypeId, new MVPModelCallbacks<CourseExtraInfoBean>() {
                @Override
                public void onSuccess(CourseExtraInfoBean entity) {
                    if(view!= null){
                        view.openAnswerPage(item, entity);
                    }
                }

                @Override
                public void onError(Throwable err) {
                    ToastUtils2.showShortText("获取数据失败");
                    if(view== null) return;
                    view.openAnswerPage(null, null);
                }

                @Override
                public void onException(BaseModel model) {
                    int code = model.getState();
                    if (code == -2) {
                        String msg = "该内容所在班级已过服务期";
                        if (CommonUtils2.isNotBlank(model.getStateInfo())) {
                            msg = model.getStateInfo();
                        }
                        ToastUtils2.showShortText(msg);
                    } else {
                        ToastUtils2.showShortText("获取数据失败");
                    }
                    if(view== null) return;
                    view.openAnswerPage(null, null);
                }
            });
        } else {
            //获取缓存
            String testUrl = ApiUrls.getApi() + "classes/course/extraInfo";
            Map<String, String> params = new HashMap<>();
            // The courseId goes through Integer.valueOf before it becomes a string again, the same
            // value the online request above sends.
            params.put("courseId", Integer.valueOf(item.getCourseId()) + "");
            params.put("classStudentId", classStudentId + "");
            params.put("classTypeId", classTypeId + "");
            testUrl = HttpCacheHelper2.buildCacheKey(testUrl, params);
            String localCache = HttpCacheHelper2.getCachedString(testUrl);
            BaseModel<CourseExtraInfoBean> baseModel = new Gson().fromJson(localCache, new TypeToken<BaseModel<CourseExtraInfoBean>>() {
            }.getType());
            if (baseModel != null && baseModel.getResInfo() != null) {
                if (view != null) {
                    view.openAnswerPage(item, baseModel.getResInfo());
                }
            } else {
                ToastUtils2.showMessage("数据获取失败，请点击重试");
            }

        }
    }

    /**
     * On success, the requested classId is written into the returned CourseVideoBean; failures
     * only show toasts, chosen the same way as in the extra-info loaders.
     */
    public void loadScheduleCourse(final int classId, int skuId, int id, int id1, final VideoRecordingBean record) {
        model.getScheduleCourse2(classId, skuId, id, id1, new MVPModelCallbacks<CourseVideoBean>() {
            @Override
            public void onSuccess(CourseVideoBean entity) {
                if(view== null) return;
                if (entity != null) {
                    entity.setClassId(classId);
                }
            }

            @Override
            public void onError(Throwable err) {
                ToastUtils2.showShortText("获取数据失败");
            }

            @Override
            public void onException(BaseModel model) {
                int code = model.getState();
                if (code == -2) {
                    String msg = "该内容所在班级已过服务期";
                    if (CommonUtils2.isNotBlank(model.getStateInfo())) {
                        msg = model.getStateInfo();
                    }
                    ToastUtils2.showShortText(msg);
                } else {
                    ToastUtils2.showShortText("获取数据失败");
                }

            }
        });
    }

    public void loadTikuRecord(int studentid, int uid){
        // Mirrors loadCourseRecord for question-bank records: a non-empty list goes to
        // showRecords, an empty or null one sends null, and any failure sets view state 3.
        model.getTikuRecord2(studentid, uid, new MVPModelCallbacks<List<TikuRecordBeanV3>>() {
            @Override
            public void onSuccess(List<TikuRecordBeanV3> result) {
                if(view== null) return;
                List<Object> list = null;
                if (CommonUtils2.isNotEmpty(result)) {
                    list = new ArrayList<>();
                    list.addAll(result);
                    view.showRecords(list);
                } else {
                    view.showRecords(null);
                }
            }

            @Override
            public void onError(Throwable err) {
                if(view== null) return;
                view.setStateView(3);
            }

            @Override
            public void onException(BaseModel model) {
                if(view== null) return;
                view.setStateView(3);
            }
        });
    }

    public void loadTikuRecordFromServer(int studentId, int uid) {

        // Reads the cached tiku record response first, then calls loadTikuRecord for live data.
        // The key depends on these exact param names and values (the studentId argument under
        // userId, uid under studentId), and changing them changes which cache entry is read.
        String testUrl = ApiUrls.getApi() + "tiku/tikuRecord-V3";
        Map<String, String> params = new HashMap<>();
        params.put("userId", studentId + "");
        params.put("studentId", uid + "");
        testUrl = HttpCacheHelper2.buildCacheKey(testUrl, params);
        String localCache = HttpCacheHelper2.getCachedString(testUrl);
        BaseModel<List<TikuRecordBeanV3>> baseModel = new Gson().fromJson(localCache, new TypeToken<BaseModel<List<TikuRecordBeanV3>>>() {
        }.getType());
        if (baseModel != null && baseModel.getResInfo() != null) {
            List<TikuRecordBeanV3> tikuRecordBeans = baseModel.getResInfo();
            // As in the forum loader, a cache hit with no view returns before the live request
            // starts.
            if(view== null) return;
            List<Object> list = null;
            if (CommonUtils2.isNotEmpty(tikuRecordBeans)) {
                list = new ArrayList<>();
                list.addAll(tikuRecordBeans);
                view.showRecords(list);
            } else {
                view.showRecords(null);
            }
        }
        loadTikuRecord(studentId, uid);

    }

    public void loadLocalUploadHistory() {
        // Reads the current user's local watch history, newest first, at most 50 records.
        List<UploadBean> result = VideoTransferHelper.getInstance().getVideoWatchInfoByUserId(0, 50);
        // The history is read before the view check, so the lookup still runs after detach.
        if(view== null) return;
        List<Object> list = null;
        if (CommonUtils2.isNotEmpty(result)) {
            list = new ArrayList<>();
            list.addAll(result);
            view.showRecords(list);
        } else {
            view.showRecords(null);
        }
    }
    /**
     * Offline, shows the local history directly. Online, downloads the history first and reloads
     * the local copy only when the download reports success; otherwise it just ends the view's
     * refresh.
     */
    public void syncUploadHistory() {
        boolean isNetAvailable = NetworkUtils2.isNetworkAvailable(AppContext.getApplication());
        if (!isNetAvailable) {
            loadLocalUploadHistory();
            return;
        }
        VideoTransferHelper.getInstance().downloadVideoHistory(null, new UploadCallback() {
            @Override
            public void onCompleted(boolean success) {
                if(view== null) return;
                if (success) {
                    loadLocalUploadHistory();
                } else {
                    view.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable err) {
                if(view== null) return;
                view.finishRefresh();
            }
        });
    }

    /**
     * Call this when the view goes away; pending callbacks then return before touching it, though
     * toasts may still appear.
     */
    public void detachView(){
        this.view = null;
    }

    /**
     * The class counts as valid only when the response is exactly "1". A blank, null or other body
     * shows a toast and reports false, and errors or exceptions report false without a toast. The
     * item is passed back unchanged in every case.
     */
    public void checkClassValid(int studentId, int id, int classTypeId, final TikuRecordBeanV3 item) {
        model.validateClass2(studentId, id, classTypeId, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String result) {
                if(view== null) return;
                boolean isvalid = false;
                if (CommonUtils2.isNotBlank(result) && result.equals("1")) {
                    isvalid = true;
                } else {
                    ToastUtils2.showShortText("班级无效");
                }
                view.onPaperChecked(isvalid,item);
            }

            @Override
            public void onError(Throwable err) {
                if(view== null) return;
                view.onPaperChecked(false,item);
            }

            @Override
            public void onException(BaseModel model) {
                if(view== null) return;
                view.onPaperChecked(false,item);
            }
        });
    }
}
