/*
 * Bridges page script in a recruitment WebView to native screens and to the resume-sending flow.
 * Each @JavascriptInterface method is called from the page: some open resume editing, login or
 * video screens, one reports job feedback through the event bus, and Resumes starts a chain that
 * runs showDialog, realSendResume and checkSendResume in turn. That chain reads the cached resume
 * progress, asks the server when the cached value is zero, fetches the resume id, and then leaves
 * it to WebViewDialogUtil to pick which confirmation dialog appears. The activity, web view and
 * share callback passed to the constructor are the state all methods share.
 */
package com.evdanix.recruit.ui.webview.other;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.recruit.RecruitHelper;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.api.ShareCallBack;
import com.evdanix.recruit.entity.CheckSendResume;
import com.evdanix.recruit.entity.ResumeIdEntity;
import com.evdanix.recruit.event.JobRecommendFeedbackEvent;
import com.evdanix.recruit.ui.resume.view.ResumeActivity;
import com.evdanix.recruit.ui.resume.view.TipResumeActivity;
import com.evdanix.recruit.ui.webview.model.WebViewModel;
import com.evdanix.recruit.ui.webview.view.IWebView;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import app.facade.UserInfoHelper;

public class RecruitSupportJS {

    /**
     * Host activity, used to start screens and handed to every dialog, which takes its support
     * fragment manager to show itself.
     */
    private FragmentActivity context;
    /**
     * May be null; every use is guarded, and when it is null showDialog sends no server request
     * for a zero progress.
     */
    private IWebView iwebview;
    private ShareCallBack callBack;

    public RecruitSupportJS(FragmentActivity context, IWebView iwebview, ShareCallBack callBack) {
        this.context = context;
        this.iwebview = iwebview;
        this.callBack = callBack;
    }


    @JavascriptInterface
    public void getNewInformation(int jitemid, String title, String content) {

    }

    /**
     * Shows the job content through RecruitUtils with the share callback, then hides the page's
     * loading indicator if a web view is attached.
     */
    @JavascriptInterface
    public void getNewInformation(int jitemid, String title, String content, String imgPath, String ids) {
        RecruitUtils.showZhiweiContent(context, jitemid, title, content, imgPath, ids, callBack);
        if (iwebview != null) {
            iwebview.hideProgress();
        }
    }


    @JavascriptInterface
    public void getInformation(int jitemid, String string) {

    }

    @JavascriptInterface
    public void jumpNativePage(String page) {
        // Matching is by substring and in this order, so a value containing "WSJL" takes the
        // resume branch even if it also contains a video marker.
        if (page.contains("WSJL")) {
            if (UserInfoHelper.isLogin2()) {
                String resumeProgress = SharedPrefsHelper.getResumeProgress(context, null);
                int uid = (int) UserInfoHelper.getUserId2();
                // A blank or "0" cached progress means no resume content yet: a first-time user
                // for this uid gets the tip screen, others go to the resume editor. Any other
                // value opens the editor directly.
                if (CommonUtils2.isNotBlank(resumeProgress)) {
                    if (resumeProgress.equals("0")) {
                        if (SharedPrefsHelper.isFirstToCreateResume(context, uid)) {
                            context.startActivity(new Intent(context, TipResumeActivity.class));
                        } else {
                            context.startActivity(new Intent(context, ResumeActivity.class));
                        }
                    } else {
                        context.startActivity(new Intent(context, ResumeActivity.class));
                    }
                } else {
                    if (SharedPrefsHelper.isFirstToCreateResume(context, uid)) {
                        context.startActivity(new Intent(context, TipResumeActivity.class));
                    } else {
                        context.startActivity(new Intent(context, ResumeActivity.class));
                    }
                }
            } else {
                // Logged-out users go to login with "task" set to "finish", whereas Resumes sends
                // "scheme" plus the sid.
                Bundle bundle = new Bundle();
                bundle.putString("type", "lorlevia");
                bundle.putString("task", "finish");

                bundle.putString("resume_from_recruit", "lg");
                bundle.putString("scene", "job_index");
                bundle.putString("position", "r_jylbyzcwz_jobregister");

                RecruitHelper.getInstance().getCallBack().toLogin(bundle);
            }
        } else if (page.contains("SPLB")) {//课程视频列表
            // Expects "&"-separated parts with the value at index 1, e.g. "SPLB&42" passes "42" to
            // toVideoList.
            String[] split = page.split("&");
            RecruitHelper.getInstance().getCallBack().toVideoList(split[1]);
        } else if (page.contains("SPXQ")) {//单个视频详情
            // Needs at least three parts: "SPXQ&a&b" calls toVideoDetail("a", "b").
            String[] split = page.split("&");
            RecruitHelper.getInstance().getCallBack().toVideoDetail(split[1], split[2]);
        }
    }

    @JavascriptInterface
    public void jumpToMap(double latitude, double longitude, String latitudeScope, String cityName) {
        // Opens no map; it only shows a toast whose text depends on whether the network is
        // available.
        boolean networkAvailable = NetworkUtils2.isNetworkAvailable(AppContext.getApplication());
        String content;
        if (!networkAvailable) {
            content = "请检查您的网络";
        } else {
            content = "位置信息已经关闭，请自行搜索查看相关内容";
        }
        ToastUtils2.showShortText(content);
    }


    @JavascriptInterface
    public void Resumes(long pid, long sid, long rid) {
        boolean networkAvailable = NetworkUtils2.isNetworkAvailable(AppContext.getApplication());
        if (!networkAvailable) {
            ToastUtils2.showShortText("请检查您的网络");
            return;
        }
        if (!UserInfoHelper.isLogin2()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "lorlevia");
            bundle.putString("task", "scheme");
            bundle.putString("sid", "" + sid);

            bundle.putString("scene", "job_index");
            bundle.putString("position", "r_zwxqyzcwz_jobregister");

            RecruitHelper.getInstance().getCallBack().toLogin(bundle);
            return;
        }
        boolean netAva = NetworkUtils2.isNetworkAvailable(AppContext.getApplication());
        if (!netAva) {
            ToastUtils2.showShortText("请检查您的网络");
            return;
        }
        //是否有简历
        String resumes = SharedPrefsHelper.getResumeProgress(context, "");
        int progress = 0;
        if (CommonUtils2.isNotBlank(resumes)) {//有简历
            if (!resumes.equals("0")) {
                try {
                    progress = Integer.valueOf(resumes);
                } catch (Exception e) {
                    progress = 0;
                }
            } else {
                progress = 0;
            }
        } else {//没有简历
            progress = 0;
        }

        showDialog(UserInfoHelper.getUserId2(), sid, rid, progress);
    }

    /**
     * 反馈岗位
     */
    @JavascriptInterface
    public void positionFeedback(int msgId, int status) {
        // The toast and closing the page depend on the web view, but the feedback event is posted
        // either way, with status stored as the feedback id.
        if (iwebview != null) {
            ToastUtils2.showMessage("感谢您的反馈");
            iwebview.finishActivity();
        }
        JobRecommendFeedbackEvent event = new JobRecommendFeedbackEvent();
        event.setMsgId(msgId);
        event.setFeedbackId(status);
        EventBusHelper.post(event);
    }

    /**
     * A positive progress is taken as is and goes straight to realSendResume; zero or less is
     * re-checked with the server, and only when a web view is attached, otherwise nothing happens.
     */
    private void showDialog(long uid, long sid, long rid, int progress) {
        if (progress <= 0) {
            if (iwebview != null) {
                iwebview.showProgress();
                ReuseRecruitApi.getResumeProgress(new DataCallBack() {
                    @Override
                    public void successCallBack(Object object, int FLAG_HTTP_REQUEST, boolean isCache) {
                        // The web view is checked again because this runs after the request; a
                        // null result counts as 0, and a server progress of 0 means no resume
                        // exists, so the create-resume dialog appears.
                        if (iwebview != null) {
                            iwebview.hideProgress();
                            int progress = 0;
                            if (object != null) {
                                progress = (Integer)object;
                            }
                            if (progress > 0) {
                                realSendResume(uid, sid, progress);
                            } else {//未创建简历
                                WebViewDialogUtil.showCreateResumeDialog(context);
                            }
                        }
                    }

                    @Override
                    public void noDataCallBack(int FLAG_HTTP_REQUEST, boolean isCache) {
                        // No data or no network only clears the indicator; no dialog or toast
                        // follows.
                        if (iwebview != null) {
                            iwebview.hideProgress();
                        }
                    }

                    @Override
                    public void noNetCallBack(int FLAG_HTTP_REQUEST, boolean isCache) {
                        if (iwebview != null) {
                            iwebview.hideProgress();
                        }
                    }
                });
            }
        } else {
            realSendResume(uid, sid, progress);
        }
    }

    private void realSendResume(long uid, long sid, int progress) {
        // Looks up the user's resume id, then branches on progress: 100 or more offers the send
        // dialog directly, lower values first ask the server through checkSendResume. A null
        // entity ends the flow with no message.
        new WebViewModel().getResumeIdByUserId(uid, new MVPModelCallbacks<ResumeIdEntity>() {
            @Override
            public void onSuccess(ResumeIdEntity baseModel) {
                if (baseModel != null) {
                    if (progress >= 100) {
                        WebViewDialogUtil.showResumeSendDialog(context, iwebview, uid, sid, baseModel.getId());
                    } else {
                        checkSendResume(uid, sid, baseModel.getId(), progress);
                    }
                }
            }

            // Errors while fetching the resume id show a short toast, and no dialog appears.
            @Override
            public void onError(Throwable e) {
                ToastUtils2.showShortText("获取简历信息失败，请稍后重试");
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils2.showShortText("获取简历信息失败，请稍后重试");
            }
        });
    }

    private void checkSendResume(long uid, long sid, long rid, int progress) {
        // Asks the server whether this resume may be sent as it is. Only an explicit true offers
        // the modify dialog, which still allows sending; a null result, false, an error or an
        // exception all show the dialog asking for required details.
        new WebViewModel().checkSendResume(rid, new MVPModelCallbacks<CheckSendResume>() {
            @Override
            public void onSuccess(CheckSendResume checkSendResume) {
                if (checkSendResume != null && checkSendResume.isCheckSendResume()) {
                    WebViewDialogUtil.showModifyResumeDialog(context, iwebview, progress, uid, sid, rid);
                } else {
                    WebViewDialogUtil.showPersonalInfoDialog(context, progress);
                }
            }

            @Override
            public void onError(Throwable e) {
                WebViewDialogUtil.showPersonalInfoDialog(context, progress);
            }

            @Override
            public void onException(BaseModel baseModel) {
                WebViewDialogUtil.showPersonalInfoDialog(context, progress);
            }
        });
    }
}
