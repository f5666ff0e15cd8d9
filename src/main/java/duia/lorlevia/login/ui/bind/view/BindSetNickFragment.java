/*
 * Last binding page, where the user picks a nickname for the account whose id comes from the host
 * activity's "userId" extra. The finish button becomes active once the input is non-empty, and a
 * click hands off to BindSetNickPresenter, which reads getInputNick and getUserId. If the name is
 * rejected, failNick shows a hint and, for short inputs, up to three suggested names parsed from a
 * bracketed comma list; tapping a suggestion copies it into the input. On success updateUserName
 * renames the cached user and logs in with it through LoginManager.
 */
package duia.lorlevia.login.ui.bind.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.d.NetworkUtils;
import duia.lorlevia.core.helper.UserManager;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.view.LoginLoadingLayout;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.bind.d.BindSetNickPresenter;
import duia.lorlevia.login.ui.login.d.LoginManager;
import duia.lorlevia.login.ui.view.ClearEditText;

import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class BindSetNickFragment extends DFragment implements BindContract.NickView {

    private ImageView iv_bindnick_nick;
    private ClearEditText act_bindnick_inputnick;
    /**
     * General "name taken" hint, shown on every failNick. The three numbered views below hold the
     * tappable suggestions.
     */
    private TextView tv_login_repetition_hint;
    private TextView tv_login_repetition_hint1;
    private TextView tv_login_repetition_hint2;
    private TextView tv_login_repetition_hint3;
    private TextView tv_bindnick_finish;
    private BindSetNickPresenter bindSetNickPresenter;
    private LoginLoadingLayout mLoading;
    /**
     * Id of the account being named, -1 when the activity got no "userId" extra; passed to the
     * presenter through getUserId.
     */
    private int mUserId;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_login_bindsetnick;
    }

    @Override
    public void initDataBeforeView() {
        //用户的id
        mUserId=getActivity().getIntent().getIntExtra("userId",-1);
        bindSetNickPresenter=new BindSetNickPresenter(this);
    }




    @Override
    public void findView(View view, Bundle savedInstanceState) {
        iv_bindnick_nick=FBIF(R.id.iv_bindnick_nick);
        act_bindnick_inputnick=FBIF(R.id.act_bindnick_inputnick);
        tv_bindnick_finish=FBIF(R.id.tv_bindnick_finish);
        tv_login_repetition_hint1 = FBIF(R.id.tv_login_repetition_hint1);
        tv_login_repetition_hint2 = FBIF(R.id.tv_login_repetition_hint2);
        tv_login_repetition_hint3 = FBIF(R.id.tv_login_repetition_hint3);
        tv_login_repetition_hint = FBIF(R.id.tv_login_repetition_hint);
        mLoading = FBIF(R.id.fl_bindnick_loading);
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
        ViewClickHelper.setClick(tv_login_repetition_hint1,this);
        ViewClickHelper.setClick(tv_login_repetition_hint2,this);
        ViewClickHelper.setClick(tv_login_repetition_hint3,this);
        ViewClickHelper.setClick(tv_bindnick_finish,this);
        ViewClickHelper.setTextChange(act_bindnick_inputnick, new BaseTextListeners.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                if(s.length()>0){
                    tv_bindnick_finish.setClickable(true);
                    tv_bindnick_finish.setBackgroundResource(R.drawable.shape_login_corner_point);
                    tv_bindnick_finish.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_ffffff));
                }
                else{
                    tv_bindnick_finish.setClickable(false);
                    tv_bindnick_finish.setBackgroundResource(R.drawable.shape_login_corner);
                    tv_bindnick_finish.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_999999));
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.tv_bindnick_finish) {
            // The overlay stays up until the presenter answers with onError or updateUserName, or
            // the page becomes visible again.
            mLoading.show();
            NetworkUtils.checkNetwork(getActivity());
            bindSetNickPresenter.submit();
        } else if (id == R.id.tv_login_repetition_hint1) {
            // Copying a suggestion into the input fires the text listener, which enables the
            // finish button because the text is now non-empty.
            act_bindnick_inputnick.setText(tv_login_repetition_hint1.getText().toString());
        } else if (id == R.id.tv_login_repetition_hint2) {
            act_bindnick_inputnick.setText(tv_login_repetition_hint2.getText().toString());
        } else if (id == R.id.tv_login_repetition_hint3) {
            act_bindnick_inputnick.setText(tv_login_repetition_hint3.getText().toString());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public String getInputNick() {
        // Trimmed, so a nickname of only spaces is submitted as an empty string even though the
        // button was enabled by the raw length.
        return act_bindnick_inputnick.getText().toString().trim();
    }

    @Override
    public void onError() {
        mLoading.hide();
    }

    @Override
    public int getUserId() {
        return mUserId;
    }

    @Override
    public void failNick(String nickName) {
        // Shown on every rejection, even when the suggestions below stay hidden.
        tv_login_repetition_hint.setVisibility(View.VISIBLE);
        //切分昵称
        StringBuilder sb=new StringBuilder(nickName);
        // Example: "[tom1, tom2, tom3]" loses its first and last characters to become "tom1, tom2,
        // tom3", then loses its spaces, then splits into tom1, tom2 and tom3. With a limit of 3, a
        // fourth item stays joined to the third, as in "tom3,tom4".
        List<String> strings = Arrays.asList(sb.substring(1, nickName.length() - 1).replace(" ", "").split(",",3));
        // Suggestions appear only while the typed name is under 7 characters; for longer names
        // only the general hint is shown.
        if(act_bindnick_inputnick.getText().length()<7){
            tv_login_repetition_hint1.setVisibility(View.VISIBLE);
            tv_login_repetition_hint2.setVisibility(View.VISIBLE);
            tv_login_repetition_hint3.setVisibility(View.VISIBLE);
            tv_login_repetition_hint1.setText(strings.get(0));
            tv_login_repetition_hint2.setText(strings.get(1));
            tv_login_repetition_hint3.setText(strings.get(2));
        }
    }

    @Override
    public void updateUserName(String nick) {
        mLoading.hide();
        // The cached user object is renamed first because that same object is passed to
        // LoginManager.login on the next line.
        UserManager.getInstance().getUser().setUsername(nick);
        LoginManager.getInstance().login(getActivity(), UserManager.getInstance().getUser());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // mLoading is null before findView, so the check guards early calls; it hides an overlay
        // left showing when this page comes back into view.
        if(mLoading!=null&&mLoading.isShowing()) {
            if (isVisibleToUser){
                mLoading.hide();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initDataBeforeView created the presenter.
        if(bindSetNickPresenter!=null){
            bindSetNickPresenter.detach();
        }
    }
}
