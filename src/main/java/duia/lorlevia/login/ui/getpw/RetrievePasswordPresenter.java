/*
 * Drives the forgot-password screen: each action first checks the phone number supplied by the
 * view, then calls the model and turns its callbacks into view updates, toasts and log lines. A
 * failed phone check shows a localized error toast, calls the view's onError and returns before
 * any request. A sent code is reported through onVCodeSent with the phone and the same type. A
 * successful password change calls onPasswordReset.
 */
package duia.lorlevia.login.ui.getpw;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.login.R;
import loginresult.LoginResultEntity;

public class RetrievePasswordPresenter extends BasePresenter<RetrievePasswordModelImpl,RetrievePasswordViewContract.RetrievePasswordView> {
    public RetrievePasswordPresenter(RetrievePasswordViewContract.RetrievePasswordView baseView) {
        super(baseView);
    }

    @Override
    protected RetrievePasswordModelImpl createModel() {
        // The base presenter uses this to build the model that getModel returns.
        return new RetrievePasswordModelImpl();
    }


    /**
     * 发送验证码
     */
    public void obtainVCode(int type){
        //验证手机号码
        if (!CommonUtils2.isPhoneNumber(getView().getPhone())) {
            // The error text comes from the app's string resources, so it follows the device
            // language.
            String errorPhoneNumber = AppContext.getApplication().getResources().getString(R.string.str_duia_d_errophone);
            ToastUtils2.showMessage(errorPhoneNumber);
            getView().onError();
           return;
        }
        // The request sends the view's phone text again, read at call time, and the model trims
        // and encrypts it.
        getModel().obtainVCode(getView().getPhone(), type, new MVPModelCallbacks<LoginResultEntity>() {
            @Override
            public void onSuccess(LoginResultEntity loginResultComEntity) {
                Log.e("login模块", "忘记密码-->发送验证码-->RetrievePhonePresenter-->obtainVCode-->onSuccess");
                // type is echoed back unchanged, so the view can tell which kind of code request
                // succeeded. For example, obtainVCode(5) ends in onVCodeSent(phone, 5).
                getView().onVCodeSent(getView().getPhone(), type);

            }

            @Override
            public void onError(Throwable e) {
                // Transport failures show a generic localized message, while onException below
                // shows the server's own state info. Both paths call the view's onError.
                ToastUtils2.postShortText(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                getView().onError();
                Log.e("login模块", "忘记密码-->发送验证码-->RetrievePhonePresenter-->obtainVCode-->onError:"+e.getMessage());
            }

            @Override
            public void onException(BaseModel loginResultComException) {
                ToastUtils2.showMessage(loginResultComException.getStateInfo());
                getView().onError();
                Log.e("login模块", "忘记密码-->发送验证码-->RetrievePhonePresenter-->obtainVCode-->onException:"+loginResultComException.getStateInfo());
            }
        });
    }

    /**
     * The validity check reads the view's phone, while the request uses the phone argument passed
     * in.
     */
    public void forgetPassword(String phone, String verifyCode, String password){
        //验证手机号码
        if (!CommonUtils2.isPhoneNumber(getView().getPhone())) {
            String errorPhoneNumber = AppContext.getApplication().getResources().getString(R.string.str_duia_d_errophone);
            ToastUtils2.showMessage(errorPhoneNumber);
            getView().onError();
            return;
        }

        // Only success reaches the view, through onPasswordReset. Both failure paths just toast
        // and log.
        getModel().forgetPassword(phone, verifyCode, password, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String baseModel) {
                    Log.e("login模块", "忘记密码--修改密码-->RetrievePhonePresenter-->forgetPassWord-->onSuccess");
                    getView().onPasswordReset();

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.postShortText(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
                Log.e("login模块", "忘记密码--修改密码-->RetrievePhonePresenter-->forgetPassWord-->onError");
            }

            @Override
            public void onException(BaseModel baseModel) {
                // The server's state info is shown as is, so the wording comes from the response.
                ToastUtils2.showMessage(baseModel.getStateInfo());
                Log.e("login模块", "忘记密码--修改密码-->RetrievePhonePresenter-->forgetPassWord-->onException");
            }
        });
    }
}
