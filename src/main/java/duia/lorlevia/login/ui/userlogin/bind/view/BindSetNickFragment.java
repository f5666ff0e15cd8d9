/*
 * Last bind step: collects a nickname for the user id passed to the host activity and submits it
 * through BindSetNickPresenter. When failNick is called with a list of names, it parses them into
 * three tappable hints, shown only for short inputs, and a tap copies that name into the input. On
 * success, updateUserName writes the name into the shared user info and hands it to LoginNavigator
 * as a completed login. That way the host activity's onDestroy no longer finds an empty username.
 * The loading overlay opened on submit is closed by onError, by updateUserName, or when the page
 * becomes visible again.
 */
package duia.lorlevia.login.ui.userlogin.bind.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.ActivityCallbacks;
import duia.lorlevia.login.core.base.DFragment;
import duia.lorlevia.login.core.helper.ButtonStateHelper;
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.UserManager;
import duia.lorlevia.login.core.util.NetworkUtil2;
import duia.lorlevia.login.core.view.LoginLoadingLayout;
import duia.lorlevia.login.ui.userlogin.bind.presenter.BindSetNickPresenter;
import duia.lorlevia.login.ui.userlogin.login.helper.LoginNavigator;
import duia.lorlevia.login.ui.userlogin.view.ClearEditText;

import java.util.Arrays;
import java.util.List;

/**
 * 类描述：绑定页面输入昵称
 */

@NBSInstrumented
public class BindSetNickFragment extends DFragment implements BindVcodeView.BindSetNickView {
    private ImageView iv_bindnick_nick;
    private ClearEditText act_bindnick_inputnick;
    private TextView tv_bindnick_finish,tv_login_repetition_hint1,tv_login_repetition_hint2,tv_login_repetition_hint3,tv_login_repetition_hint;
    private BindSetNickPresenter bindSetNickPresenter;
    /**
     * Taken from the activity's "userId" extra, or -1 when the extra is absent, and exposed to the
     * presenter side through getUserId.
     */
    private int mUserId;
    private LoginLoadingLayout mLoading;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindsetnick;
    }

    @Override
    public void initDataBeforeView() {
        mUserId = getActivity().getIntent().getIntExtra("userId",-1);
        bindSetNickPresenter = new BindSetNickPresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        iv_bindnick_nick = (ImageView) FBIF(R.id.iv_bindnick_nick);
        act_bindnick_inputnick = (ClearEditText) FBIF(R.id.act_bindnick_inputnick);
        tv_bindnick_finish = (TextView) FBIF(R.id.tv_bindnick_finish);
        tv_login_repetition_hint1 = (TextView) FBIF(R.id.tv_login_repetition_hint1);
        tv_login_repetition_hint2 = (TextView) FBIF(R.id.tv_login_repetition_hint2);
        tv_login_repetition_hint3 = (TextView) FBIF(R.id.tv_login_repetition_hint3);
        tv_login_repetition_hint = (TextView) FBIF(R.id.tv_login_repetition_hint);
        mLoading = (LoginLoadingLayout) FBIF(R.id.fl_bindnick_loading);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        iv_bindnick_nick.setBackgroundResource(R.drawable.v3_0_login_icon_head);
    }

    @Override
    public void initListener() {
        ClickHelper.bindClick(tv_login_repetition_hint1,this);
        ClickHelper.bindClick(tv_login_repetition_hint2,this);
        ClickHelper.bindClick(tv_login_repetition_hint3,this);
        ClickHelper.bindClick( tv_bindnick_finish,this);
        ClickHelper.bindTextChange(act_bindnick_inputnick,new ActivityCallbacks.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                // Any non-empty text enables finish, even text made only of spaces, which
                // getInputNick later strips down to an empty string.
                if(text.length() >0){
                    tv_bindnick_finish.setClickable(true);
                    ButtonStateHelper.enableButton(tv_bindnick_finish);
                } else {
                    ButtonStateHelper.disableButton(tv_bindnick_finish);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.tv_bindnick_finish) {//完成
           // Network state is refreshed here but not checked before submitting, unlike on the
           // phone page.
           mLoading.showLoading();
            NetworkUtil2.updateNetworkState(getActivity());
            bindSetNickPresenter.submitNick();

        } else if (i == R.id.tv_login_repetition_hint1) {//推荐昵称1
            // Each suggestion tap replaces the whole input with that hint's text.
            act_bindnick_inputnick.setText(tv_login_repetition_hint1.getText().toString());
        } else if (i == R.id.tv_login_repetition_hint2) {//推荐昵称2
            act_bindnick_inputnick.setText(tv_login_repetition_hint2.getText().toString());
        } else if (i == R.id.tv_login_repetition_hint3) {//推荐昵称3
            act_bindnick_inputnick.setText(tv_login_repetition_hint3.getText().toString());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public String getInputNick() {
        // Trims, then removes every inner space as well, e.g. " ab cd " becomes "abcd".
        return act_bindnick_inputnick.getText().toString().trim().replaceAll(" ","");
    }

    @Override
    public void onError() {
        mLoading.hideLoading();
    }

    @Override
    public int getUserId() {
        return mUserId;
    }

    @Override
    public void failNick(String nick) {
        // Drops the first and last characters, removes spaces, then splits on commas into at most
        // 3 parts; e.g. "[ab, cd, ef]" gives ab, cd and ef. Because of the limit of 3, a longer
        // list such as "[ab, cd, ef, gh]" leaves "ef,gh" joined in the third entry.
        List<String> listHint = Arrays.asList(new StringBuilder(nick).substring(1, nick.length() - 1).replace(" ", "").split(",", 3));
        // Length is measured on the raw input, spaces included: 6 characters shows the three
        // hints, while 7 or more hides them. The general hint below is shown in both cases.
        if (act_bindnick_inputnick.getText().length() < 7) {
            tv_login_repetition_hint1.setVisibility(View.VISIBLE);
            tv_login_repetition_hint2.setVisibility(View.VISIBLE);
            tv_login_repetition_hint3.setVisibility(View.VISIBLE);
            tv_login_repetition_hint1.setText(listHint.get(0));
            tv_login_repetition_hint2.setText(listHint.get(1));
            tv_login_repetition_hint3.setText(listHint.get(2));
        } else {
            tv_login_repetition_hint1.setVisibility(View.GONE);
            tv_login_repetition_hint2.setVisibility(View.GONE);
            tv_login_repetition_hint3.setVisibility(View.GONE);
        }
        tv_login_repetition_hint.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateUserName(String inputNick) {
        mLoading.hideLoading();
        // Requires user info to be present. Setting a non-empty username here is what lets
        // BindPhoneActivity.onDestroy keep the account instead of clearing it.
        UserManager.getInstance().getUserInfo().setUsername(inputNick);
        LoginNavigator.getInstance().handleLoginSuccess(getActivity(), UserManager.getInstance().getUserInfo());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//Fragment在view pager中重新可见时隐藏加载框
        // Same overlay reset as on the phone page, null-checked because this can run before
        // findView has assigned the overlay.
        if(mLoading != null && mLoading.isShowing() && isVisibleToUser){
            mLoading.hideLoading();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initDataBeforeView created the
        // presenter.
        if(bindSetNickPresenter != null){
            bindSetNickPresenter.detach();
        }
    }
}
