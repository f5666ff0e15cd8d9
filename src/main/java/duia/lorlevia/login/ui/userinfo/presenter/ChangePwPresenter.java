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
import duia.lorlevia.login.ui.userinfo.view.PasswordContract;

/**
 * 修改密码: sends the old and new password of ChangePwActivity's user; once the server takes the new
 * one it is kept locally (MD5, as PasswordPresenter keeps it) and the view is told.
 */
public class ChangePwPresenter extends BasePresenter<PasswordModelImpl, PasswordContract.ChangePwView> {

    public ChangePwPresenter(PasswordContract.ChangePwView view) {
        super(view);
    }

    public void changePassword() {
        getModel().updatePassword(getView().getMyUserId(), getView().getOldPassWord(), getView().getNewPassWord(),
                new MVPModelCallbacks<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LoginUserInfoHelper.getInstance().updatePw(Md5Util.encoder(getView().getNewPassWord()));
                        LoginUserInfoHelper.getInstance().updateDB();
                        getView().changePwSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                    }

                    @Override
                    public void onException(BaseModel error) {
                        ToastUtils2.showShortText(error.getStateInfo());
                    }
                });
    }

    /** Drops the request still running when the screen goes. */
    public void release() {
        onDestroy();
    }

    @Override
    protected PasswordModelImpl createModel() {
        return new PasswordModelImpl();
    }
}
