/*
 * Validates the nickname typed in the view and, if it passes, sends it to the server for the
 * logged-in user. The checks run in a fixed order, and each one stops at the first failure with a
 * toast. A server error with state -2 is shown as a duplicate-nickname message.
 */
package duia.lorlevia.login.ui.userinfo.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.ui.userinfo.model.NicknameModelImpl;
import duia.lorlevia.login.ui.userinfo.view.UserInfoContract;

import java.util.List;

/**
 * 昵称保存管理
 */
public class NicknamePresenter extends BasePresenter<NicknameModelImpl, UserInfoContract.NickEditView> {

    public NicknamePresenter(UserInfoContract.NickEditView view) {
        super(view);
    }

    /**
     * The checks run in this order: special characters, the allowed-character pattern, then
     * length. The first failing check shows its toast and returns before any network call.
     */
    public void saveNickname() {
        if (CommonUtils2.hasSpecialCharacters(getView().getNickName())) {
            ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.toast_d_login_nickerror));
            return;
        }
        String reg="^[\u4e00-\u9fa5A-Za-z0-9!_@#¥*&?~ ]+$";
        if(!getView().getNickName().matches(reg)){
            ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.toast_d_login_nickerror));
            return;
        }
        // length() counts UTF-16 units, so at most 10 are allowed. For example, an 11-letter name
        // such as "abcdefghijk" is rejected.
        if (getView().getNickName().length() > 10||getView().getNickName().length() <1) {
            ToastUtils2.showShortText("请填写10个字以内昵称");
            return;
        }
        // The value is captured once here so that the request and the success callback use the
        // same text.
        final String nickName = getView().getNickName();
        // getUsername2 is sent as the MobileRSA argument of the update call.
        getModel().updateNickname(LoginUserInfoHelper.getInstance().getUserId(), getView().getUsername2(), nickName, new MVPModelCallbacks<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                // The nickname that was sent with the request is reported, even if the field
                // changed during the request.
                getView().saveNickName(nickName);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
            }

            @Override
            public void onException(BaseModel error) {
                // State -2 is shown as "this nickname already exists"; any other state shows the
                // server's text.
                ToastUtils2.showShortText(error.getState() == -2 ? "此昵称已经存在" : error.getStateInfo());
            }
        });
    }

    @Override
    protected NicknameModelImpl createModel() {
        return new NicknameModelImpl();
    }
}
