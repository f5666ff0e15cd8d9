/*
 * Each send shows the wait and posts to the zhaopin base url. Whichever of the three outcomes
 * arrives shows a toast and hides the wait again. Only success records the per-user sent flag.
 */
package com.evdanix.recruit.ui.webview.presenter;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.ui.webview.view.IWebView;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

/**
 * Sends the user's resume for a job from its page (the job page's and the preview's "send"): the
 * page waits while it goes; the server's answer is shown, and a sent resume is remembered
 * (RecruitUtils.getResumeSentState).
 */
public class WebViewPresenter {

    /**
     * Final, but it may be null; every use is guarded, so the request still runs when no screen is
     * attached.
     */
    private final IWebView view;

    public WebViewPresenter(IWebView view) {
        this.view = view;
    }

    public void resumeSend(long uid, long sid, long rid) {
        if (view != null) {
            view.showProgress();
        }
        // Uses getZhaopinUrl, unlike WebViewModel, which uses the Ketang url.
        ServiceGenerator.getCustomService(ApiUrls.getZhaopinUrl(), RestRecruitApi.class)
                .resumeSend(uid, sid, rid)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        // Set before the toast and the hide. The flag is stored per user under the
                        // current user id.
                        RecruitUtils.setResumeSentState(true);
                        ToastUtils2.showMessage("投递成功");
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils2.showMessage("投递失败");
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    protected void onException(BaseModel e) {
                        super.onException(e);
                        // For a server-side refusal, the server's own message is shown instead of
                        // the fixed failure text.
                        ToastUtils2.showMessage(e.getStateInfo());
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                });
    }
}
