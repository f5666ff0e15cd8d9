/*
 * Changes the logged-in user's password on the server, then updates the locally stored copy. It
 * sends the view's first and second values as the current and new passwords. Only after success
 * does it store an MD5 hash of the new password in LoginUserInfoHelper and persist it.
 */
package duia.lorlevia.login.ui.userinfo.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.util.Md5Util;
import duia.lorlevia.login.ui.userinfo.model.PasswordModelImpl;
import duia.lorlevia.login.ui.userinfo.view.UserInfoContract;

/**
 * 更改密码管理
 */
public class PasswordPresenter extends BasePresenter<PasswordModelImpl, UserInfoContract.UserInfoLoadView> {

    public PasswordPresenter(UserInfoContract.UserInfoLoadView view) {
        super(view);
    }

    /**
     * The user id is read from LoginUserInfoHelper when this is called, and both values are sent
     * as entered.
     */
    public void savePassword() {
        getModel().updatePassword(LoginUserInfoHelper.getInstance().getUserId(),
                getView().getFirstValue(), getView().getSecondValue(), new MVPModelCallbacks<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The view is notified before the local record is updated.
                        getView().onComplete();
                        // The new password is read from the view again when the response arrives,
                        // not taken from the value sent with the request.
                        String pw=Md5Util.encoder(getView().getSecondValue());
                        // updatePw must come before updateDB so that the persisted record holds
                        // the new hash.
                        LoginUserInfoHelper.getInstance().updatePw(pw);
                        LoginUserInfoHelper.getInstance().updateDB();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error shows a generic message from resources; the local
                        // password stays unchanged.
                        ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                    }

                    @Override
                    public void onException(BaseModel error) {
                        ToastUtils2.showShortText(error.getStateInfo());
                    }
                });
    }

    @Override
    protected PasswordModelImpl createModel() {
        return new PasswordModelImpl();
    }
}
