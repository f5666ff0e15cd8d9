/*
 * Lets a signed-in user change their password. The title bar's right-hand text calls changePw,
 * which checks the three fields and hands off to the presenter only if they pass. Two text-change
 * listeners keep the length flags mNewpw and mReword current, so changePw reads those flags rather
 * than measuring the new and confirmation fields itself. The getters supply the user id and the
 * space-stripped passwords for the contract, and changePwSuccess toasts and closes the screen.
 * Lifecycle overrides report start, stop, post-create and post-resume to the tracing agent.
 */
package duia.lorlevia.login.ui.userinfo.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.ActivityCallbacks;
import duia.lorlevia.login.core.base.DActivity;
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.UserManager;
import duia.lorlevia.login.core.helper.ToastHelper2;
import duia.lorlevia.login.core.view.TitleView;
import duia.lorlevia.login.ui.userinfo.presenter.ChangePwPresenter;

@NBSInstrumented
public class ChangePwActivity extends DActivity implements PasswordContract.ChangePwView, TraceFieldInterface {
    private TitleView changepw_title;
    private EditText act_edit_user_password_old;
    private EditText act_edit_user_password_new;
    private EditText act_edit_user_password_reword;
    /**
     * True once the new-password field holds at least 6 non-space characters; only its listener
     * sets it, so it stays false until the user types.
     */
    private boolean mNewpw;
    /**
     * Same rule as mNewpw, but for the confirmation field.
     */
    private boolean mReword;
    private ChangePwPresenter pwPresenter;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_change_pw;
    }

    @Override
    public void initDataBeforeView() {
        // The presenter is released again in onDestroy.
        pwPresenter = new ChangePwPresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        changepw_title = (TitleView) FBIA(R.id.changepw_title);
        act_edit_user_password_old = (EditText) FBIA(R.id.act_edit_user_password_old);
        act_edit_user_password_new = (EditText) FBIA(R.id.act_edit_user_password_new);
        act_edit_user_password_reword = (EditText) FBIA(R.id.act_edit_user_password_reword);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The right-hand text runs the validation in changePw, and the back image finishes without
        // saving; each handler is wrapped in NBS enter and exit calls for click tracing.
        changepw_title.setBgColor(R.color.cl_ffffff).setMiddleTv("修改密码", R.color.cl_333333).setRightTv("确定", R.color.cl_47c88a, 14, 10, new TitleView.OnClick() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                changePw();
                NBSEventTraceEngine.onClickEventExit();
            }
        }).setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    public void initListener() {
        ClickHelper.addTextChangeListener(act_edit_user_password_reword, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence sequence) {
                // Length is counted without spaces, as the value is sent, so "   abc" fails this
                // check.
                if (sequence.toString().replace(" ", "").length() < 6)
                    mReword = false;
                else
                    mReword = true;
            }
        });

        ClickHelper.addTextChangeListener(act_edit_user_password_new, new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence sequence) {
                // Same six-character rule as the confirmation field; the flag is read later in
                // changePw.
                if (sequence.toString().replace(" ", "").length() < 6)
                    mNewpw = false;
                else
                    mNewpw = true;

            }
        });

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        v.getId();
        NBSEventTraceEngine.onClickEventExit();
    }


    public void changePw() {

        // All three fields must be non-blank after trim, otherwise the fill-in toast shows; the
        // old password gets no length check at all.
        if (!TextUtils.isEmpty(act_edit_user_password_reword.getText().toString().trim()) && !TextUtils.isEmpty(act_edit_user_password_new.getText().toString().trim()) && !TextUtils.isEmpty(act_edit_user_password_old.getText().toString().trim()) && act_edit_user_password_old.getText().length() > 0) {
            // For example, a new value of "abc def" has 6 non-space characters and passes, while
            // "ab c" leaves the flag false and shows the at-least-6 toast.
            if (mReword && mNewpw) {
                // Compared after trim only, so inner spaces count here: "abc def" and "abcdef" do
                // not match, even though both would be sent as the same value once spaces are
                // removed.
                if (act_edit_user_password_reword.getText().toString().trim().equals(act_edit_user_password_new.getText().toString().trim())) {
                    pwPresenter.changePassword();
                } else {
                    ToastHelper2.showToast("两次输入密码不一致");
                }
            } else {
                ToastHelper2.showToast("请输入至少6位的密码");
            }


        } else {
            ToastHelper2.showToast("请填写您的密码");
        }
    }

    @Override
    public int getMyUserId() {
        return UserManager.getInstance().getUserId();
    }

    @Override
    public String getOldPassWord() {
        // Trims, then removes every space, so " a b c " becomes "abc"; replaceAll takes a regex,
        // but a single space matches only itself.
        return act_edit_user_password_old.getText().toString().trim().replaceAll(" ", "");
    }

    @Override
    public String getNewPassWord() {
        // Reads the confirmation field; changePw has already required it to equal the new field
        // after trim, so both give the same value here.
        return act_edit_user_password_reword.getText().toString().trim().replaceAll(" ", "");
    }

    @Override
    public void changePwSuccess() {
        ToastHelper2.showToast("新密码修改成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in initDataBeforeView.
        pwPresenter.release();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each tracing call comes before super, so the agent records the event as that lifecycle
        // step begins.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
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
