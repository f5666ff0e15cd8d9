/*
 * Implements the student-roll model by sending SchoolApiService requests and turning each response
 * into MVPModelCallbacks calls. Every method builds an Observable, applies the shared RxSchedulers
 * transformer and subscribes a BaseObserver, and nothing is sent until that subscribe. In each
 * observer, onError and onException first run the BaseObserver handling through super and then
 * forward to the caller's callback, while onSuccess forwards a result. The load and save methods
 * each choose between two endpoints based on a numeric id, so a single subscribe at the end serves
 * either branch.
 */
package com.evdanix.lorlevia.school_roll.school.model;

import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.module_frame.cyleria.RollCardInfoEntity;
import com.evdanix.module_frame.cyleria.SchoolInfoBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.lorlevia.login.core.helper.LoginUserInfoHelper;

import app.facade.UserInfoHelper;

import student.SchoolApiService;

import io.reactivex.Observable;

public class SchoolInfoModelImpl implements SchoolInfoModel {

    @Override
    public void loadSchoolInfo(long userId, MVPModelCallbacks callback) {
        long studentId = UserInfoHelper.getStudentId2();
        SchoolApiService apiService = ServiceGenerator.getService(SchoolApiService.class);
        // 请求使用当前登录用户的 id
        long currentUserId = UserInfoHelper.getUserId2();
        // Declared raw and assigned in either branch so that the single subscribe at the end
        // covers both paths.
        Observable observable;
        BaseObserver<RollCardInfoEntity> observer;
        // A non-zero student id selects the getStudentName endpoint and zero falls back to
        // getStudentInfo. Both send the same current user id.
        if (studentId != 0) {
            observable = apiService.getStudentName(currentUserId)
                    .compose(RxSchedulers.<BaseModel<RollCardInfoEntity>>compose());
            observer = new BaseObserver<RollCardInfoEntity>() {
                @Override
                protected void onSuccess(RollCardInfoEntity entity) {
                    //更新本地真实姓名
                    if (entity != null) {
                        // Only this branch writes the returned name into the login user record and
                        // persists it with updateDB. The null check keeps a missing body from
                        // reaching getName.
                        LoginUserInfoHelper.getInstance().setRealName(entity.getName());
                        LoginUserInfoHelper.getInstance().updateDB();
                    }
                    // The entity is wrapped even when it is null, so the caller's success path
                    // receives a SchoolInfoBean instance either way.
                    callback.onSuccess(new SchoolInfoBean(entity));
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
            };
        } else {
            // With no student id the info endpoint is used and nothing is written locally. Success
            // still wraps the entity in the same way.
            observable = apiService.getStudentInfo(currentUserId)
                    .compose(RxSchedulers.<BaseModel<RollCardInfoEntity>>compose());
            observer = new BaseObserver<RollCardInfoEntity>() {
                @Override
                protected void onSuccess(RollCardInfoEntity entity) {
                    callback.onSuccess(new SchoolInfoBean(entity));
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
            };
        }
        observable.subscribe(observer);
    }

    @Override
    public void saveSchoolInfo(final SchoolInfoBean schoolInfoBean,
                               final MVPModelCallbacks callback) {
        // A null bean throws here, so callers must pass one. The id decides the endpoint: 0 sends
        // updateStudentLevel, which takes no record id, and any other value sends
        // updateStudentInfo with it. For example, a bean loaded with id 5 goes through
        // updateStudentInfo(5, ...).
        long id = schoolInfoBean.getId();
        SchoolApiService apiService = ServiceGenerator.getService(SchoolApiService.class);
        Observable observable;
        BaseObserver<String> observer;
        if (id == 0) {
            observable = apiService.updateStudentLevel(
                    UserInfoHelper.getSid2(),
                    (int) UserInfoHelper.getUserId2(),
                    schoolInfoBean.getName(),
                    schoolInfoBean.getLevel(),
                    schoolInfoBean.getLevelId(),
                    schoolInfoBean.getRecommendWork())
                    .compose(RxSchedulers.<BaseModel<String>>compose());
            observer = new BaseObserver<String>() {
                @Override
                protected void onSuccess(String s) {
                    // The String body is ignored, and the callback receives the same bean that was
                    // sent rather than server data.
                    callback.onSuccess(schoolInfoBean);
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
            };
        } else {
            observable = apiService.updateStudentInfo(
                    schoolInfoBean.getId(),
                    UserInfoHelper.getSid2(),
                    (int) UserInfoHelper.getUserId2(),
                    schoolInfoBean.getName(),
                    schoolInfoBean.getLevel(),
                    schoolInfoBean.getLevelId(),
                    schoolInfoBean.getRecommendWork()).compose(RxSchedulers.<BaseModel<String>>compose());
            observer = new BaseObserver<String>() {
                @Override
                protected void onSuccess(String s) {
                    callback.onSuccess(schoolInfoBean);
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
            };
        }
        observable.subscribe(observer);
    }

    @Override
    public void saveJobIntension(ResumeJobIntensionBean intensionBean, final MVPModelCallbacks callback) {
        // Obtained through getResumeService, unlike the getService lookups in the other two
        // methods.
        SchoolApiService apiService = ServiceGenerator.getResumeService(SchoolApiService.class);
        apiService.saveJobPurposeNew(
                UserInfoHelper.getUserId2(),
                intensionBean.getJob(),
                intensionBean.getSalary(),
                intensionBean.getProvince(),
                intensionBean.getPid(),
                intensionBean.getCity(),
                intensionBean.getCid(),
                intensionBean.getCateId(),
                intensionBean.getSationId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>() {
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

                    // The raw response object is passed on as it arrives, and the interface leaves
                    // its type open.
                    @Override
                    protected void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }
                });
    }
}
