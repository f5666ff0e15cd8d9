/*
 * Provides IResumeModel's network calls for the resume screen: a completion reminder, completion
 * progress, the full resume, a resume's send status, saving training content and uploading basic
 * info with a photo. Most methods build a RestRecruitApi service through ServiceGenerator, run it
 * on RxSchedulers.compose() and forward BaseObserver's onSuccess, onError and onException
 * one-to-one to MVPModelCallbacks. getSendStatus is the exception. It builds its own Retrofit
 * instance, requests a complete URL and parses the body by hand with Gson. Results reach callers
 * only through the callbacks.
 */
package com.evdanix.recruit.ui.resume.model;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.facade.UserInfoHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ResumeModel implements IResumeModel {

    @Override
    public void completeResumeRemind(int userId, int recruitmentId, final MVPModelCallbacks<String> callbacks) {
        // Uses the Zhaopin base URL, as getSendStatus does. The other requests in this class go to
        // the Ketang URL.
        ServiceGenerator.getCustomService(ApiUrls.getZhaopinUrl(), RestRecruitApi.class)
                .completeResumeRemind(userId, recruitmentId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        callbacks.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In each failure handler, super runs before the callback so
                        // BaseObserver's own handling is not skipped.
                        super.onError(e);
                        callbacks.onError(e);

                    }

                    @Override
                    protected void onException(BaseModel e) {
                        super.onException(e);
                        callbacks.onException(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    @Override
    public void getFinishProgress(int userId, final MVPModelCallbacks<Integer> callbacks) {
        // The caller supplies the user id here. saveDate and the sibling models read it from
        // UserInfoHelper instead.
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .getFinishProgress(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer data) {
                        callbacks.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel e) {
                        super.onException(e);
                        callbacks.onException(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * callbacks is a raw MVPModelCallbacks, so the ResumeDetailBean is passed on without a
     * compile-time type check.
     */
    @Override
    public void getResumeInfo(int userId, final MVPModelCallbacks callbacks) {
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .getMyResume(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeDetailBean>() {
                    @Override
                    protected void onSuccess(ResumeDetailBean data) {
                        callbacks.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel e) {
                        super.onException(e);
                        callbacks.onException(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    @Override
    public void getSendStatus(int userId, int resumeId, final MVPModelCallbacks<String> callbacks) {
        // The query string is built by hand. Both ids are ints, so nothing needs escaping. For
        // example, userId 12 and resumeId 34 give the Zhaopin base URL followed by
        // api/job/activity/sel-send-status?userId=12&resumeId=34.
        String url = ApiUrls.getZhaopinUrl() + "api/job/activity/sel-send-status?userId=" + userId + "&resumeId=" + resumeId;
        // No converter factory is added, so Retrofit can only return the raw ResponseBody. That is
        // why the JSON is parsed by hand below. Retrofit.Builder still needs a base URL, even
        // though the request is given a complete URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.getZhaopinUrl())
                .build();
        RestRecruitApi mRestService = retrofit.create(RestRecruitApi.class);
        // enqueue runs the call asynchronously. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread.
        mRestService.getSendStatus(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures are reported here. A non-200 response, an empty body
                        // or a read error is reported from onResponse.
                        callbacks.onError(t);
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // The body is read once, and the blank check runs on the body text.
                        if (response.code() == 200) {
                            try {
                                // string() consumes the body and can throw IOException, which the
                                // catch below turns into onError.
                                String jsonStr = response.body().string();
                                if (CommonUtils2.isNotBlank(jsonStr)) {
                                    // The text is decoded into BaseModel, and only getResInfo() is
                                    // passed on, cast to String.
                                    BaseModel base = new Gson().fromJson(jsonStr, BaseModel.class);
                                    callbacks.onSuccess((String) base.getResInfo());
                                } else {
                                    callbacks.onError(new IOException("Empty response body"));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                callbacks.onError(e);
                            }
                        } else {
                            // A non-200 status becomes an IOException carrying the code. For
                            // example, a 404 reply reaches onError with the message "HTTP 404".
                            callbacks.onError(new IOException("HTTP " + response.code()));
                        }
                    }
                });
    }

    @Override
    public void saveDate(String content, final MVPModelCallbacks callbacks) {
        // The user id is read once and cast to int before the request is built.
        final int userId = (int) UserInfoHelper.getUserId2();
        // The reply is a list of ResumeTrainExperienceBean, which goes to callbacks.onSuccess as
        // it is.
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .saveTrain(content, userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<ResumeTrainExperienceBean>>() {
                    @Override
                    protected void onSuccess(List<ResumeTrainExperienceBean> data) {
                        callbacks.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel e) {
                        super.onException(e);
                        callbacks.onException(e);
                    }
                });
    }

    /**
     * Uploads the basic fields and a photo for the given user id. The outcome arrives only through
     * mvpModelCallbacks.
     */
    @Override
    public String uploadHeadPic(ResumeInfoBean baseInfo,int userId, File head,final MVPModelCallbacks<ResumeInfoBean> mvpModelCallbacks) {
        // OkHttp reads the file when the request body is written, so head must still exist then.
        RequestBody photo = RequestBody.create(MediaType.parse("image/png"), head);
        // Sends the same fields, fixed key string and constant 1 as BaseInfoModel's photo upload.
        // Here the user id comes from the parameter, not from UserInfoHelper.
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .saveHeadPic(baseInfo.getId(),userId, baseInfo.getSex(), baseInfo.getUsername(), baseInfo.getBirthDate(),
                        CommonUtils2.rsaEncryptString(baseInfo.getMobile(), "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ=="),
                        1, baseInfo.getEmail(), baseInfo.getProvince(), baseInfo.getCity(), photo)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeInfoBean>() {
                    @Override
                    protected void onSuccess(ResumeInfoBean data) {
                        mvpModelCallbacks.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel e) {
                        super.onException(e);
                        mvpModelCallbacks.onException(e);
                    }
                });
        // The method returns null on every call because the request completes later. Callers must
        // wait for the callbacks.
        return null;
    }
}
