/*
 * Carries out the mock-exam requests through RestClassApi services built by ServiceGenerator,
 * mostly against the host that MockHelper.getMockHost returns. Each method reads the current user
 * id and, for most calls, the stored sku id at call time, applies RxSchedulers.compose(), and
 * subscribes a BaseObserver whose success, error and exception handlers forward to the caller's
 * callback. Errors and exceptions first run BaseObserver's own handling through super. The methods
 * return as soon as the request is subscribed, and the result arrives later. The two calls that
 * load a MockExamBean pass it through bindClassMockExamRecords before the callback sees it, and
 * the two share calls stop early when the MockHelper callback reports the share dialog as hidden.
 */
package com.evdanix.mock.model;

import com.evdanix.mock.api.RestClassApi;
import com.evdanix.mock.entity.AIMockStatisticRequestEntity;
import com.evdanix.mock.entity.SollezoEntity;
import com.evdanix.mock.entity.ClassMockExamRecordBean;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.mock.entity.MockExamBean;
import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.mock.entity.OpenMockExamListBean;
import com.evdanix.mock.utils.AiMockStatistic;
import com.evdanix.module_frame.mock.MockHelper;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

public class MockExamModelImpl implements MockExamModel {
    /**
     * Posts a tracking body built by AiMockStatistic.buildTrackBody to the AI host, not the mock
     * host. It is static, needs no instance, and is the only request here that accepts a null
     * callback: each handler checks for null before forwarding.
     */
    public static void postAiStatistic(AIMockStatisticRequestEntity requestEntity,final MVPModelCallbacks<String> callback){
        ServiceGenerator
                .getCustomService(MockHelper.getInstance().getAIHost(), RestClassApi.class)
                .mockAiStatistic(AiMockStatistic.buildTrackBody(requestEntity))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                       if(callback!=null){
                           callback.onSuccess(s);
                       }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's handling runs before the caller is told, so its reaction
                        // to the failure comes first.
                        super.onError(e);
                        if(callback!=null){
                            callback.onError(e);
                        }

                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if(callback!=null){
                            callback.onException(baseModel);
                        }

                    }
                });
    }

    /**
     * Sends the caller's value as the first argument, followed by the current user id and stored
     * sku id. Both are narrowed from long to int, so they must fit in int range for the server to
     * receive the same values.
     */
    @Override
    public void getOpenMockExam2(int type,final MVPModelCallbacks callback) {
        ServiceGenerator
                .getCustomService(MockHelper.getInstance().getMockHost(), RestClassApi.class)
                .getOpenMockExam(type, (int) UserInfoHelper.getUserId2(), (int) StudyDataHelper.getSkuId2(AppContext.getApplication()))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<OpenMockExamBean>() {
                    @Override
                    protected void onSuccess(OpenMockExamBean openMockExamBean) {
                        // The callback is used without a null check, so callers must always pass
                        // one; a null callback throws only when the response arrives.
                        callback.onSuccess(openMockExamBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    // The Disposable goes only to the base class; this model keeps no reference to
                    // it, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    @Override
    public void saveShareRecord2(int type) {
        // When the host app hides the share dialog, no record is sent at all.
        if(MockHelper.getInstance().getMockCallBack().hideShareDialog()){
            return;
        }
        ServiceGenerator
                .getCustomService(MockHelper.getInstance().getMockHost(), RestClassApi.class)
                .saveShareRecord((int) UserInfoHelper.getUserId2(), type)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    // The server's reply is ignored, and failures reach only BaseObserver's
                    // handling, so the caller never learns the outcome.
                    @Override
                    protected void onSuccess(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Unlike the other calls, it sends the caller's skuId instead of the one stored by
     * StudyDataHelper.
     */
    @Override
    public void appointMockExam(int classId, int skuId, int timeId, final MVPModelCallbacks callback) {
        ServiceGenerator
                .getCustomService(MockHelper.getInstance().getMockHost(), RestClassApi.class)
                .appointmentMockExam((int) UserInfoHelper.getUserId2(), classId, skuId, timeId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Loads the current user's exam data for classId under the stored sku id.
     */
    @Override
    public void getUserMockExamHistory2(int classId, final MVPModelCallbacks callback) {
        ServiceGenerator
                .getCustomService(MockHelper.getInstance().getMockHost(), RestClassApi.class)
                .getUserMockExamHistory((int) UserInfoHelper.getUserId2(), (int) StudyDataHelper.getSkuId2(AppContext.getApplication()), classId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MockExamBean>() {
                    @Override
                    protected void onSuccess(MockExamBean mockExamBean) {
                        // An empty body is passed on as null, so callers must handle a null
                        // result; otherwise records are linked to their exams before delivery.
                        if(mockExamBean==null){
                            callback.onSuccess(null);
                        }else{
                            bindClassMockExamRecords(mockExamBean);
                            callback.onSuccess(mockExamBean);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Uses ServiceGenerator.getService, the default service, rather than the MockHelper mock host,
     * and sends only the given id, with no user or sku id.
     */
    @Override
    public void getSollezoList2(int classId, final MVPModelCallbacks callback) {
        ServiceGenerator
                .getService(RestClassApi.class)
                .getSollezoList(classId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<SollezoEntity>>() {
                    @Override
                    protected void onSuccess(List<SollezoEntity> sollezoEntityList) {
                        callback.onSuccess(sollezoEntityList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }
                });

    }

    @Override
    public void isShare2(int type, final MVPModelCallbacks callback) {
        // When the share dialog is hidden, report as already shared
        if(MockHelper.getInstance().getMockCallBack().hideShareDialog()){
            // Answers at once, before the method returns, instead of after a request; 1 is passed
            // as the Integer result so that callers read it the same way as a server reply.
            callback.onSuccess(1);
            return;
        }
        ServiceGenerator
                .getCustomService(MockHelper.getInstance().getMockHost(), RestClassApi.class)
                .isShare((int) UserInfoHelper.getUserId2(), type)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) {
                        callback.onSuccess(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * The stored sku id is sent first, the caller's argument second and the user id last; this
     * order must match the parameters of RestClassApi.getOpenMockExamList.
     */
    @Override
    public void getOpenMockExamList2(int skuId, final MVPModelCallbacks<List<OpenMockExamListBean>> callback) {
        ServiceGenerator
                .getCustomService(MockHelper.getInstance().getMockHost(), RestClassApi.class)
                .getOpenMockExamList((int) StudyDataHelper.getSkuId2(AppContext.getApplication()), skuId, (int) UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<OpenMockExamListBean>>() {
                    @Override
                    protected void onSuccess(List<OpenMockExamListBean> list) {
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Sends only the exam id and the current user id, with no sku id.
     */
    @Override
    public void getOpenMockExamById2(int openCourseMockExamId, final MVPModelCallbacks callback) {

        ServiceGenerator
                .getCustomService(MockHelper.getInstance().getMockHost(), RestClassApi.class)
                .getOpenMockExamById(openCourseMockExamId, (int) UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<OpenMockExamBean>() {
                    @Override
                    protected void onSuccess(OpenMockExamBean openMockExamBean) {
                        callback.onSuccess(openMockExamBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Sends the user id, then the exam id, then the stored sku id.
     */
    @Override
    public void saveUserMockExam2(int openCourseMockExamId, final MVPModelCallbacks callback) {

        ServiceGenerator
                .getCustomService(MockHelper.getInstance().getMockHost(), RestClassApi.class)
                .saveUserMockExam((int) UserInfoHelper.getUserId2(), openCourseMockExamId, (int) StudyDataHelper.getSkuId2(AppContext.getApplication()))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Attaches each record in getClassMockExamRecord to the exam in getClassMockExams whose id
     * equals the record's classMockExamId, by building a map from that id to the record and then
     * walking the exams. If two records share an id, the later one wins. Exams without a matching
     * record are left as they are, and records without a matching exam are dropped. Example:
     * records for 5 and 7 with exams 5 and 6 give exam 5 its record, leave exam 6 untouched, and
     * use 7 nowhere.
     */
    public void bindClassMockExamRecords(MockExamBean mockExamBean) {
        if (mockExamBean == null) {
            return;
        }
        if (CommonUtils2.isNotEmpty(mockExamBean.getClassMockExamRecord())) {
            Map<Integer, ClassMockExamRecordBean> classMockExamRecordBeans = new HashMap<Integer, ClassMockExamRecordBean>();
            for (ClassMockExamRecordBean classMockExamRecordBean : mockExamBean.getClassMockExamRecord()) {
                classMockExamRecordBeans.put(classMockExamRecordBean.getClassMockExamId(), classMockExamRecordBean);
            }
            // When records exist, this loop calls size() on getClassMockExams(), so the exam list
            // must be non-null in that case.
            for (int i = 0; i < mockExamBean.getClassMockExams().size(); i++) {
                ClassMockExamsBean classMockExamsBean = mockExamBean.getClassMockExams().get(i);
                if (classMockExamRecordBeans.keySet().contains(classMockExamsBean.getId())) {
                    classMockExamsBean.setClassMockExamRecordBean(classMockExamRecordBeans.get(classMockExamsBean.getId()));
                }
            }
        }
        // Replaces the exam list with a new ArrayList holding the same exam objects in the same
        // order, so the bean owns a list it can change without touching the deserialized one.
        if (CommonUtils2.isNotEmpty(mockExamBean.getClassMockExams())) {
            List<ClassMockExamsBean> classMockExamsBeans = new ArrayList<>();
            classMockExamsBeans.addAll(mockExamBean.getClassMockExams());
            mockExamBean.setClassMockExams(classMockExamsBeans);
        }
    }

    /**
     * Not part of MockExamModel. It fetches by class, sku and id, all supplied by the caller, with
     * no user id, and the bean reaches the caller only through the callback.
     */
    public MockExamBean getMockExaminations2(int classId, int skuId, int id, final MVPModelCallbacks callback) {
        ServiceGenerator
                .getCustomService(MockHelper.getInstance().getMockHost(), RestClassApi.class)
                .getMockExaminations(classId, skuId, id)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MockExamBean>() {
                    @Override
                    protected void onSuccess(MockExamBean mockExamBean) {
                        // Same handling as getUserMockExamHistory2: a null body is passed on as
                        // null; otherwise records are bound before delivery.
                        if(mockExamBean==null){
                            callback.onSuccess(null);
                        }else{
                            bindClassMockExamRecords(mockExamBean);
                            callback.onSuccess(mockExamBean);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callback.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
        // The request has only been subscribed at this point, so the return value is always null.
        return null;
    }
}
