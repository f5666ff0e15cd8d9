/*
 * Lets the user name the exported resume and send it as a PDF to one of two chat apps, or cancel.
 * A click on either share button checks the name: it must not be blank, must be at most 20
 * characters and must have no special characters. It then asks the presenter for its state. When
 * that state is true, the resume is renamed and the share chooser opens at once. When it is false,
 * the chosen target stays in clickState, and a later hideWait with no error repeats the share for
 * that target, or closes the screen if no target is pending.
 */
package com.evdanix.banji.ui.resume.view;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evdanix.banji.R;
import com.evdanix.recruit.ui.resume.contract.IResumeDownContract;
import com.evdanix.recruit.ui.resume.presenter.ResumeDownPresenter;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.dialog.ProgressDialog;
import duia.lorlevia.core.helper.ClickHelper;
import com.evdanix.tool_core.utils.FileUriUtils;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.utils.FileUtils;
import com.evdanix.cyleria.hepler.EditInputFilter;
import duia.lorlevia.core.utils.StringUtils2;

import java.io.File;

/**
 * 类描述：简历导出
 */
@NBSInstrumented
public class ResumeDownActivity extends DActivity implements IResumeDownContract.View, TraceFieldInterface {

    private EditText et_name;
    private View v_share_left, v_share_right, tv_cancel;
    private ResumeDownPresenter presenter;
    private ProgressDialog dialog;
    /**
     * Pending share target, read in hideWait. It is -1 when none is pending, 1 for the left button
     * and 2 for the right button. It is set at the start of onClick and reset to -1 after a failed
     * check or once a share starts directly.
     */
    private int clickState = -1;//-1  1 微信  2 qq

    /**
     * 创建页面
     */
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_resume_down;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initDataBeforeView() {
        // The presenter is built with this activity as its view, which is how it calls showWait,
        // hideWait and isLoading back.
        presenter = new ResumeDownPresenter(this);
    }

    /**
     * 绑定控件
     */
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // Stretches the window to the parent's full width and height. FILL_PARENT is the older
        // name of MATCH_PARENT.
        getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        et_name = (EditText) FBIA(R.id.et_name);
        v_share_left = FBIA(R.id.v_share_left);
        v_share_right = FBIA(R.id.v_share_right);
        tv_cancel = FBIA(R.id.tv_cancel);

    }

    /**
     * 初始化数据
     */
    @Override
    public void initDataAfterView() {

    }

    /**
     * 初始化控件
     */
    @Override
    public void initView(View v, Bundle savedInstanceState) {
        // The "" default leaves the field as laid out when no resume name is stored.
        String resumeName = ResumeHelper.getResumeName(this, "");
        if (StringUtils2.isNotEmpty(resumeName)) et_name.setText(resumeName);
    }

    /**
     * 监听事件
     */
    @Override
    public void initListener() {
        ClickHelper.bindClick(v_share_left, this);
        ClickHelper.bindClick(v_share_right, this);
        ClickHelper.bindClick(tv_cancel, this);
        et_name.setFilters(new InputFilter[]{new EditInputFilter()});
    }

    /**
     * 去除焦点
     */
    private void removeFocus() {
        et_name.clearFocus();
        if (StringUtils2.isNotEmpty(et_name.getText().toString())) {
            et_name.setSelection(0);
        }
        StringUtils2.hideKeyboard(this);//隐藏键盘
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Runs on every click, cancel included, so the keyboard is hidden before any toast or
        // chooser appears.
        removeFocus();
        if (id == R.id.tv_cancel) {
            // Cancel closes the screen and then detaches the view from the presenter.
            finish();
            presenter.removeView();
        } else {
            if (id == R.id.v_share_left) {
                clickState = 1;
            } else if (id == R.id.v_share_right) {
                clickState = 2;
            }
            // The name is trimmed first, so a name of only spaces counts as empty.
            String nameStr = et_name.getText().toString().trim();
            // Every early return calls onClickEventExit, so each onClickEventEnter stays paired
            // with an exit.
            if (!StringUtils2.isNotEmpty(nameStr)) {
                ToastHelper2.showToast("请编辑您的简历名称");
                clickState = -1;
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (nameStr.length() > 20) {
                ToastHelper2.showToast("简历名称不能超过20个字");
                clickState = -1;
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            //是否存在特殊字符
            if (StringUtils2.hasSpecialChar(nameStr)) {
                ToastHelper2.showToast("简历名称不能输入特殊字符");
                clickState = -1;
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            // On false the click stops here with clickState still set, so a later successful
            // hideWait finishes the share for the same target.
            if (!presenter.getState()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            presenter.changeName(nameStr);
            // The share now happens directly, so the target is cleared and a later hideWait just
            // closes the screen.
            clickState = -1;

            if (id == R.id.v_share_left) {
                if (!StringUtils2.isWechatInstalled(this)) {
                    ToastHelper2.showToast("未安装微信");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                shareWechat();
            } else if (id == R.id.v_share_right) {
                if (!StringUtils2.isQQInstalled(this)) {
                    ToastHelper2.showToast("未安装QQ");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                shareQQ();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 分享QQ
     */
    private void shareQQ() {
        Intent intent1 = new Intent(Intent.ACTION_SEND);
        intent1.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        intent1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The file path is rebuilt from the trimmed field text, the same string just passed to
        // changeName. Unlike shareWechat, the stream is a plain file URI made with Uri.fromFile.
        intent1.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(FileUtils.getResumeFilePath(et_name.getText().toString().trim()))));
        intent1.setType("application/pdf");
        intent1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Starts the chooser and closes this screen right away.
        startActivity(Intent.createChooser(intent1, getString(R.string.duia_share_app_name)));
        finish();
    }

    /**
     * 分享微信
     */
    private void shareWechat() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.putExtra(Intent.EXTRA_STREAM, FileUriUtils.getUriForFile(this, new File(FileUtils.getResumeFilePath(et_name.getText().toString().trim()))));
        intent.setType("application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(Intent.createChooser(intent, getString(R.string.duia_share_app_name)));
        finish();
    }

    /**
     * 显示等待
     */
    @Override
    public void showWait(String tip) {
        // The dialog is created once and reused. The tip only sets the title on first creation and
        // is ignored on later calls.
        if (dialog == null) {
            dialog = new ProgressDialog();
            dialog.setBack(true);
            if (StringUtils2.isNotEmpty(tip)) {
                dialog.setTitleTv(tip);
            } else {
                dialog.setTitleTv("下载中...");
            }
        }
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 隐藏等待
     */
    @Override
    public void hideWait(String errorMsg) {
        dialog.dismiss();
        // An empty errorMsg means success. A non-empty one is shown as a toast and the screen
        // stays open.
        if (!StringUtils2.isNotEmpty(errorMsg)) {
            if (clickState == -1) {
                finish();
            } else if (clickState == 1) {//微信分享
                presenter.changeName(et_name.getText().toString().trim());
                shareWechat();
            } else if (clickState == 2) {//qq分享
                presenter.changeName(et_name.getText().toString().trim());
                shareQQ();
            }
        } else {
            ToastHelper2.showToast(errorMsg);
        }
    }

    @Override
    public boolean isLoading() {
        // Loading means the dialog has been created and is currently visible.
        return dialog != null && dialog.isVisible();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each of these four lifecycle overrides reports to the tracing agent before delegating to
        // super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
