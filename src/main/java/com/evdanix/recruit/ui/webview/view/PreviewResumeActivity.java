package com.evdanix.recruit.ui.webview.view;

import android.os.Bundle;
import android.view.View;

import com.evdanix.recruit.R;
import com.evdanix.recruit.ui.webview.presenter.WebViewPresenter;
import com.evdanix.tool_core.view.ProgressDialog;

/**
 * The resume's preview page before it is sent for a job (WebViewDialogUtil.showResumeSendDialog):
 * the page of the extra "url"; with "isShowBottomView" a send button under it sends the resume
 * "rid" of user "uid" for job "sid".
 */
public class PreviewResumeActivity extends WebViewActivity implements IWebView {

    private ProgressDialog progress;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_preview_resume;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        View send = FBIA(R.id.tv_send_resume);
        send.setVisibility(getIntent().getBooleanExtra("isShowBottomView", false) ? View.VISIBLE : View.GONE);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WebViewPresenter(PreviewResumeActivity.this).resumeSend(getIntent().getLongExtra("uid", 0),
                        getIntent().getLongExtra("sid", 0), getIntent().getLongExtra("rid", 0));
            }
        });
    }

    @Override
    public void showProgress() {
        if (progress == null) {
            progress = new ProgressDialog();
        }
        progress.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
