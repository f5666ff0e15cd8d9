/*
 * Changes the user's nickname through NickPresenter, with this activity as the
 * UserInfoContract.NickChangeView. The presenter is built in initDataBeforeView. The title's
 * confirm button calls NetworkUtils.checkNetwork and then changeNick, and the user id, old name
 * and new name are supplied through the getters below. changeNickSuccess is the view callback that
 * writes the new name to the database and to the in-memory UserManager copy, then closes the
 * screen. onDestroy detaches the view from the presenter.
 */
package com.evdanix.lorlevia.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.me.contract.UserInfoContract;
import com.evdanix.lorlevia.me.presenter.NickPresenter;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.utils.NetworkUtils;
import duia.lorlevia.core.helper.AppDbManager;
import duia.lorlevia.core.helper.UserManager;
import duia.lorlevia.core.helper.ToastUtil;
import duia.lorlevia.core.model.UserInfoTable;
import duia.lorlevia.core.view.TitleView;

import java.util.List;

/**
 * 更改昵称
 */
public class ChangeNickActivity extends DActivity implements UserInfoContract.NickChangeView{
    private TitleView changenick_title;
    private EditText act_edit_user_username_et;
    /**
     * Created before the views are set up, so the confirm listener always has a presenter to call.
     */
    private NickPresenter nickPresenter;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_change_nick;
    }

    @Override
    public void initDataBeforeView() {
        nickPresenter = new NickPresenter(this);
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        changenick_title = FBIA(R.id.changenick_title);
        act_edit_user_username_et = FBIA(R.id.act_edit_user_username_et);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        changenick_title
                .setBgColor(R.color.cl_ffffff)
                .setMiddleTv("修改昵称", R.color.cl_333333)
                .setRightTv("确定", R.color.cl_47c88a, 14, 10, new TitleView.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetworkUtils.checkNetwork(ChangeNickActivity.this);
                        nickPresenter.changeNick();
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

    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public int getUserId() {
        return UserManager.getInstance().getUserId();
    }

    @Override
    public String getOldUserName() {
        return UserManager.getInstance().getUserInfo().getUsername();
    }

    @Override
    public String getNewUserName() {
        // Trimmed, so surrounding spaces are dropped and a blank field yields an empty string;
        // nothing here checks that the result is non-empty.
        return act_edit_user_username_et.getText().toString().trim();
    }

    @Override
    public void changeNickSuccess(String userName) {
        ToastUtil.showToast("昵称修改成功");
        // Every stored UserInfoTable row is renamed, not only the one matching getUserId, and null
        // rows are skipped.
        List<UserInfoTable> userInfoTables = AppDbManager.getInstance().getDaoSession().getUserInfoTableDao().loadAll();
        for (UserInfoTable userInfoTable : userInfoTables) {
            if (userInfoTable != null) {
                userInfoTable.setUsername(userName);
                AppDbManager.getInstance().getDaoSession().getUserInfoTableDao().update(userInfoTable);
                // Called for each row, so after the loop UserManager holds the last non-null row;
                // the next line sets the name on whatever getUserInfo returns now.
                UserManager.getInstance().setUserInfo(userInfoTable);
                UserManager.getInstance().getUserInfo().setUsername(userName);
            }
        }
        // Reached even when no rows exist, in which case only the toast and finish take effect.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in initDataBeforeView and runs after the superclass
        // teardown.
        nickPresenter.detachView();
    }
}
