/*
 * Implements the learning-record model. Each method takes an endpoint from TormeVelApi through
 * ServiceGenerator, applies RxSchedulers.compose(), and subscribes a BaseObserver whose success,
 * error and exception hooks pass results to the caller's MVPModelCallbacks. The error and
 * exception hooks call the BaseObserver superclass first and then the caller. The forum record
 * request uses getBBSService, while the other four use getService. No state is kept between calls,
 * and the Disposable goes only to the superclass.
 */
package com.evdanix.cyleria.ui.learningrecord.model;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.BbsRecordBean;
import com.evdanix.cyleria.entity.CourseVideoBean;
import com.evdanix.cyleria.entity.TikuRecordBeanV3;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LearningRecordModelImpl implements LearningRecordModel {

    @Override
    public void getCourseState2(int userId, final int courseId, MVPModelCallbacks c) {
        ServiceGenerator.getService(TormeVelApi.class)
                .getCourseState(userId, courseId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>(){
                    @Override
                    protected void onSuccess(String o) {
                        // The body is passed on unchanged; no parsing or null check happens here.
                        c.onSuccess(o);
                    }
                    @Override
                    public void onError(Throwable t) {
                        // The superclass handler runs before the caller is told, so its handling
                        // always comes before the caller's.
                        super.onError(t);
                        c.onError(t);
                    }
                    @Override
                    protected void onException(BaseModel model) {
                        // The BaseModel carries the server's state and stateInfo, which callers
                        // inspect to choose a message.
                        super.onException(model);
                        c.onException(model);
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    @Override
    public void getBbsRecord2(int uid, int classTypeId, final MVPModelCallbacks c) {
        ServiceGenerator.getBBSService(TormeVelApi.class)
                .getBbsRecord(uid, classTypeId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<BbsRecordBean>>(){
                    @Override
                    protected void onSuccess(List<BbsRecordBean> entity) {
                        c.onSuccess(entity);
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        c.onError(t);
                    }
                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        c.onException(model);
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    @Override
    public void getTikuRecord2(int studentid, int uid, final MVPModelCallbacks c) {
        ServiceGenerator.getService(TormeVelApi.class)
                .getTikuRecord(studentid, uid)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<TikuRecordBeanV3>>(){
                    @Override
                    protected void onSuccess(List<TikuRecordBeanV3> entity) {
                        c.onSuccess(entity);
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        c.onError(t);
                    }
                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        c.onException(model);
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    @Override
    public void validateClass2(int studentId, int id, int classTypeId, MVPModelCallbacks<String> c) {
        ServiceGenerator.getService(TormeVelApi.class)
                .validateClass(studentId, id, classTypeId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        c.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        c.onError(t);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        c.onException(model);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    @Override
    public void getScheduleCourse2(int classId, int userId, int skuId, int courseScheduleID, final MVPModelCallbacks c) {
        ServiceGenerator.getService(TormeVelApi.class)
                .getScheduleCourse(classId,userId, skuId, courseScheduleID)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CourseVideoBean>() {
                    @Override
                    protected void onSuccess(CourseVideoBean result) {
                        c.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Same order as the other requests: superclass first, then the caller.
                        super.onError(t);
                        c.onError(t);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        c.onException(model);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

}
