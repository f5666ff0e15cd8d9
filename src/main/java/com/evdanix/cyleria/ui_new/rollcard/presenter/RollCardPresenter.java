/*
 * Presenter for a resume and school screen. It loads resume data and the student's school record,
 * shows them on the ResumeView, and saves a newly picked school. Saving goes through a
 * RollCardModel that calls back into this presenter, because the presenter implements
 * ResultCallback. noNetCallBack and successCallBack then close the wait state that saveStudentInfo
 * opened. detachView clears the view, so later responses skip UI updates in every callback that
 * null-checks it.
 */
package com.evdanix.cyleria.ui_new.rollcard.presenter;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.api.ReuseTormeVelApi;
import com.evdanix.cyleria.ui_new.rollcard.model.RollCardModel;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.module_frame.cyleria.SchoolInfoBean;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import app.facade.UserInfoHelper;
import app.resume.ResumeContract;

import callback.ResultCallback;

public class RollCardPresenter implements ResultCallback {


    private ResumeContract.ResumeView view;
    /**
     * Held through the SchoolPicker interface. Only onSchoolPicked is used, and it reports back to
     * this presenter.
     */
    private ResumeContract.SchoolPicker model;

    public RollCardPresenter(ResumeContract.ResumeView view) {
        this.view = view;
        model= new RollCardModel();
    }


    /**
     * Fetches resume info for the current user with a second argument fixed at 2. On error or
     * exception nothing is shown beyond what BaseObserver does itself.
     */
    public void loadResumeInfo() {
        ServiceGenerator.getService(TormeVelApi.class)
          .getResumeInfo(UserInfoHelper.getUserId2(),2)
                .compose(RxSchedulers.<BaseModel<ResumeJobIntensionBean>>compose())
                .subscribe(new BaseObserver<ResumeJobIntensionBean>() {
                    @Override
                    protected void onSuccess(ResumeJobIntensionBean resumeJobIntensionBeanHttpResult) {
                        // A null body or a detached view means the result is dropped silently.
                        if (resumeJobIntensionBeanHttpResult!=null&&view!=null){
                            view.showWelbeVex(resumeJobIntensionBeanHttpResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseHttpResult) {
                        super.onException(baseHttpResult);
                    }
                });
    }

    public void loadStudentName(long id) {

        // A locally stored sid, when present, is shown at once so the field is filled before the
        // request returns. The server's value is then shown again through showMessage.
        if (CommonUtils2.isNotBlank(UserInfoHelper.getSid2())){
            view.showMessage(UserInfoHelper.getSid2());
        }

        ReuseTormeVelApi.getStudentName(new MVPModelCallbacks<SchoolInfoBean>() {
            @Override
            public void onSuccess(SchoolInfoBean infoBean) {
                if (view!=null&&infoBean!=null){
                    // Prefer the sid. When it is blank, fall back to the id, turned into text by
                    // concatenation with an empty string.
                    if (CommonUtils2.isNotBlank(infoBean.getSid())){
                        view.showMessage(infoBean.getSid()+"");
                    }else {
                        view.showMessage(infoBean.getId()+"");
                    }
                    view.showSchoolInfo(infoBean);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel baseHttpResult) {

            }
        });
    }

    public void detachView() {
        this.view=null;
    }

    public void saveStudentInfo(SchoolInfoBean data) {
        // When offline, no request is made and hideWait receives the network-error tip. showWait
        // is never called in this branch.
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())){
            view.hideWait(AppContext.getApplication().getString(R.string.str_duia_tc_net_error_tip));
        }else {
            view.showWait("保存中...");
            // Passing this as the callback sends the outcome to noNetCallBack or successCallBack
            // below. showWait runs first so that those callbacks close a wait state that is
            // already open.
            model.onSchoolPicked(data,this);
        }

    }


    @Override
    public void noDataCallBack(int stat, boolean isEnd) {

    }

    @Override
    public void noNetCallBack(int stat, boolean isEnd) {
        // the view may already be detached when the request finishes
        if (view != null) {
            view.hideWait("保存失败");
        }
    }

    @Override
    public void successCallBack(Object o, int stat, boolean isEnd) {
        if (view != null) {
            view.hideWait("");
        }
    }
}
