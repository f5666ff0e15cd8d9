/*
 * Drives the identity check before account cancellation: it sends a verification code to the phone
 * the view holds, then submits the cancellation step through the model. Both steps read the phone
 * from the view at call time. Failures reset the send state or hide loading so the screen can be
 * used again. A send failure is only logged. A logout failure also shows a toast.
 */
package duia.lorlevia.login.ui.logout.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.logout.model.LogoutModelImpl;

import duia.lorlevia.login.ui.logout.model.LogoutContract.FaceCheckView;
import loginresult.LoginResultEntity;

/**
 *  注销验证控制类
 */

public class LogoutPresenter extends BasePresenter<LogoutModelImpl, FaceCheckView> {

    public LogoutPresenter(FaceCheckView view) {
        super(view);
    }

    /**
     * Supplies a new LogoutModelImpl as this presenter's model.
     */
    @Override
    protected LogoutModelImpl createModel() {
        return new LogoutModelImpl();
    }


    /**
     * type is passed to the model and handed back to the view on success, so the view knows which
     * kind of code was sent.
     */
    public void sendVerifyCode(int type) {
        // An invalid phone never reaches the network. The toast explains why, and resetting the
        // send state re-enables the send control.
        if (!CommonUtils2.isPhoneNumber(getView().getPhone())) {
            ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_errophone));
            getView().resetSendState();
            return;
        }
        getModel().verifyCode(getView().getPhone(), type,8, new MVPModelCallbacks<LoginResultEntity>() {
            @Override
            public void onSuccess(LoginResultEntity loginResultEntity) {
                getView().onSendCodeSuccess(type);
            }

            @Override
            public void onError(Throwable e) {
                // The error is only logged, with no toast, so resetting the send state is the only
                // visible reaction.
                getView().resetSendState();
                Log.e("login模块", "注销-->身份验证-->LoginIdentityVerifyPresenter-->sendCode-->onError:" + e.getMessage());
            }

            @Override
            public void onException(BaseModel error) {
                getView().resetSendState();
                Log.e("login模块", "注销-->身份验证-->LoginIdentityVerifyPresenter-->sendCode-->onException:" + error.getStateInfo());
            }
        });
    }
    /**
     * On success, the server's returned string is passed to the view together with the phone and
     * mobile values, which are read from the view again at that moment.
     */
    public void logout(){
        getModel().sendVerifyCode(getView().getPhone(),getView().getMobileRsa(),8,new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String newAuth) {
                getView().showLogoutResult(newAuth,getView().getPhone(),getView().getMobileRsa());
            }

            @Override
            public void onError(Throwable e) {
              // Loading is hidden here and in onException. The failure paths rely on this to clear
              // the loading state.
              getView().hideLoading();
                ToastUtils2.postShortText(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
            }

            @Override
            public void onException(BaseModel error) {
               getView().hideLoading();
                ToastUtils2.showMessage(error.getStateInfo());
            }
        });
    }
}
