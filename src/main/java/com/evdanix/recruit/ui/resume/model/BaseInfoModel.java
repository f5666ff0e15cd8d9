/*
 * Saves the resume's basic personal details for the current user through RestRecruitApi. It sends
 * either a plain request or one that also carries a stored photo. The two-argument saveDate checks
 * for a photo file and, if it finds one, hands off to the three-argument saveDate; otherwise it
 * builds the request itself. Both paths run the mobile number through
 * CommonUtils2.rsaEncryptString with the same fixed key string and send a constant 1. Both run on
 * RxSchedulers.compose() and report to the DataCallBack with 1044738 and false.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.library.duia_utils.AppPathManager;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils3;

import java.io.File;

import app.facade.UserInfoHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseInfoModel implements IResumeItemContract.Model<ResumeInfoBean> {

    @Override
    public void delDate(ResumeInfoBean baseInfo, DataCallBack back) {

    }

    @Override
    public void saveDate(final ResumeInfoBean baseInfo, final DataCallBack listener) {
        // The path is fixed: resume_photo.png is appended to AppPathManager.imagePath. Only a file
        // stored under that name is picked up, and its existence alone decides the branch; its
        // content is never checked here.
        File fileHead = new File(AppPathManager.imagePath + "resume_photo.png");

        if (fileHead.exists()) {
            // a locally stored photo is uploaded together with the base info
            saveDate(baseInfo, fileHead, listener);
        } else {
            // On this branch pid and cid are sent along with province and city. The user id comes
            // from UserInfoHelper.getUserId2(), not from the bean.
            ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                    .saveBaseInfo(baseInfo.getId(), UserInfoHelper.getUserId2(), baseInfo.getSex(), baseInfo.getUsername(), baseInfo.getBirthDate(),
                            CommonUtils2.rsaEncryptString(baseInfo.getMobile(), "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
                            1, baseInfo.getEmail(), baseInfo.getProvince(), baseInfo.getPid(), baseInfo.getCity(), baseInfo.getCid())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<ResumeInfoBean>() {
                        @Override
                        protected void onSuccess(ResumeInfoBean data) {
                            // Success and both failure handlers pass the same 1044738 and false,
                            // so the listener tells the outcomes apart only by which method is
                            // called.
                            listener.successCallBack(data, 1044738, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // super.onError runs before the listener is told, so BaseObserver's
                            // own handling still happens. onException gets the BaseModel reply
                            // instead of a Throwable and is reported the same way.
                            super.onError(e);
                            listener.noNetCallBack(1044738, false);
                        }

                        @Override
                        protected void onException(BaseModel e) {
                            super.onException(e);
                            listener.noNetCallBack(1044738, false);

                        }
                    });
        }
    }

    /**
     * Wraps the photo file in an image/png RequestBody and sends it together with the basic
     * fields. OkHttp reads the file when the request body is written, so the file must still exist
     * at that point.
     */
    public void saveDate(ResumeInfoBean baseInfo, File head, final DataCallBack listener) {
        RequestBody photo = RequestBody.create(MediaType.parse("image/png"), head);
        // getUserId2() is cast to int for this call. Province and city are sent, but not pid or
        // cid.
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .saveHeadPic(baseInfo.getId(), (int) UserInfoHelper.getUserId2(), baseInfo.getSex(), baseInfo.getUsername(), baseInfo.getBirthDate(),
                        CommonUtils2.rsaEncryptString(baseInfo.getMobile(), "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
                        1, baseInfo.getEmail(), baseInfo.getProvince(), baseInfo.getCity(), photo)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeInfoBean>() {
                    @Override
                    protected void onSuccess(ResumeInfoBean data) {
                        listener.successCallBack(data, 1044738, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.noNetCallBack(1044738, false);
                    }

                    @Override
                    protected void onException(BaseModel e) {
                        super.onException(e);
                        listener.noNetCallBack(1044738, false);
                    }

                });
    }

}
