/*
 * Changes the user's password through PwPresenter, with this activity as the
 * UserInfoContract.PwChangeView. initListener keeps two length flags for the new-password and
 * confirm fields. The confirm button runs changePw, which checks all three fields locally and
 * calls the presenter only if they pass. The presenter reads the user id and the old and new
 * passwords through the getters. changePwSuccess shows a toast and closes the screen.
 */
package com.evdanix.lorlevia.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.me.contract.UserInfoContract;
import com.evdanix.lorlevia.me.presenter.PwPresenter;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.helper.UserManager;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.view.TitleView;

public class ChangePwActivity extends DActivity implements UserInfoContract.PwChangeView{
    private TitleView changepw_title;
    private EditText act_edit_user_password_old;
    private EditText act_edit_user_password_new;
    private EditText act_edit_user_password_reword;
    private PwPresenter pwPresenter;
    /**
     * Both flags start false and change only through the text listeners, so a field that has never
     * been edited counts as too short.
     */
    private boolean mNewpw;
    private boolean mReword;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_change_pw;
    }

    @Override
    public void initDataBeforeView() {
        pwPresenter = new PwPresenter(this);
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        changepw_title = FBIA(R.id.changepw_title);
        act_edit_user_password_old = FBIA(R.id.act_edit_user_password_old);
        act_edit_user_password_new = FBIA(R.id.act_edit_user_password_new);
        act_edit_user_password_reword = FBIA(R.id.act_edit_user_password_reword);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        changepw_title
                .setBgColor(R.color.cl_ffffff)
                .setMiddleTv("修改密码", R.color.cl_333333)
                .setRightTv("确定", R.color.cl_47c88a, 14, 10, new TitleView.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        changePw();
                    }
                })
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void initListener() {
        // These flags track only length: a field counts as valid once it holds at least 6
        // characters. The count ignores leading and trailing spaces, matching the trimmed text changePw compares.
        ViewClickHelper.setTextChangeListener(act_edit_user_password_reword, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                if (s.toString().trim().length() < 6) {
                    mReword = false;
                } else {
                    mReword = true;
                }
            }
        });
        ViewClickHelper.setTextChangeListener(act_edit_user_password_new, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                if (s.toString().trim().length() < 6) {
                    mNewpw = false;
                } else {
                    mNewpw = true;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // No ids are handled; every click falls to the empty default.
        switch (v.getId()) {
            default:
                break;

        }
    }

    //修改密码方法
    public void changePw() {
        // Checks in three stages. First, all three trimmed fields must be non-empty. Next, both
        // length flags must be set. Last, the new and confirm texts must match. For example, new
        // "abc" gives the length toast, and new "abcdef" with confirm "abcdeg" gives the mismatch
        // toast. The old password is checked only for being non-empty.
        if (!TextUtils.isEmpty(act_edit_user_password_reword.getText().toString().trim()) && !TextUtils.isEmpty(act_edit_user_password_new.getText().toString().trim()) && !TextUtils.isEmpty(act_edit_user_password_old.getText().toString().trim())) {
            // Order matters: an empty field gets the fill-in message before any length message,
            // because emptiness is tested first.
            if (mReword&&mNewpw) {
                if (act_edit_user_password_reword.getText().toString().trim().equals(act_edit_user_password_new.getText().toString().trim())) {
                    pwPresenter.changePw();
                } else {
                    ToastUtil.showToast("两次输入密码不一致");
                }
            } else {
                ToastUtil.showToast("请输入至少6位的密码");
            }
        } else {
            ToastUtil.showToast("请填写您的密码");
        }

    }

    @Override
    public int getUserId() {
        return UserManager.getInstance().getUserId();
    }

    @Override
    public String getOldPassWord() {
        return act_edit_user_password_old.getText().toString().trim();
    }

    @Override
    public String getNewPassWord() {
        // Returns the confirm field; when reached through changePw, it equals the trimmed
        // new-password text because of the equality check there.
        return act_edit_user_password_reword.getText().toString().trim();
    }

    @Override
    public void changePwSuccess() {
        ToastUtil.showToast("新密码修改成功");
        // Closes the screen right after the toast, so the fields are not cleared or reused.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the presenter creation in initDataBeforeView and runs after the superclass
        // teardown.
        pwPresenter.detachView();
    }
}
