/*
 * Sits between the roll screen and the model: it forwards load and save requests, then pushes
 * results or toasts back to the attached view. detachView clears the view reference, and every
 * callback that touches the view checks it for null first, so responses that arrive after the
 * screen is gone are dropped. Resume info is fetched straight from SchoolApiService rather than
 * through the model. Failures of the load calls and of saveJobIntension never reach the view.
 */
package com.evdanix.lorlevia.school_roll.school.presenter;

import com.evdanix.lorlevia.school_roll.school.model.SchoolInfoModel;
import com.evdanix.lorlevia.school_roll.school.model.SchoolInfoModelImpl;
import com.evdanix.lorlevia.school_roll.school.view.SchoolInfoView;
import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.module_frame.cyleria.SchoolInfoBean;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.facade.UserInfoHelper;

import student.SchoolApiService;

public class SchoolInfoPresenter {

    SchoolInfoModel model;
    SchoolInfoView view;

    /**
     * The model is created here directly, so each presenter owns its own SchoolInfoModelImpl.
     */
    public SchoolInfoPresenter(SchoolInfoView view) {
        this.view = view;
       this. model = new SchoolInfoModelImpl();
    }

    public void loadResumeInfo() {
        SchoolApiService apiService = ServiceGenerator.getService(SchoolApiService.class);
        // Failures only run the BaseObserver default handling and a null body is dropped, so in
        // both cases the job-intention fields are left as they are.
        apiService.getResumeInfo(UserInfoHelper.getUserId2(), 2).compose(RxSchedulers.<BaseModel<ResumeJobIntensionBean>>compose())
                .subscribe(new BaseObserver<ResumeJobIntensionBean>() {
                    @Override
                    protected void onSuccess(ResumeJobIntensionBean resumeJobIntensionBean) {
                        if (resumeJobIntensionBean != null) {
                            if (view != null) {
                                view.showJobIntension(resumeJobIntensionBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }
                });
    }


    /**
     * The userId is handed to the model unchanged. Failures are ignored, so showSchoolInfo is not
     * called when the load fails.
     */
    public void loadSchoolInfo(long userId) {
        model.loadSchoolInfo(userId, new MVPModelCallbacks<SchoolInfoBean>() {
            @Override
            public void onSuccess(SchoolInfoBean schoolInfoBean) {
                if (view == null) {
                    return;
                }
                view.showSchoolInfo(schoolInfoBean);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        });
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * All three outcomes are ignored, so a failed job-intention save is not reported to the user.
     */
    public void saveJobIntension(ResumeJobIntensionBean jobIntensionBean) {
        model.saveJobIntension(jobIntensionBean, new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        });
    }


    public void saveSchoolInfo(SchoolInfoBean editInfo) {
        model.saveSchoolInfo(editInfo, new MVPModelCallbacks<SchoolInfoBean>() {
            @Override
            public void onSuccess(SchoolInfoBean schoolInfoBean) {
                // The success toast and finish run only while a view is attached. The failure
                // toasts below need no view and always show.
                if (view == null) {
                    return;
                }
                ToastUtils2.showShortText("修改成功");
                view.onSaveSuccess();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.showShortText("修改失败");
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils2.showShortText("修改失败");
            }
        });
    }
}
