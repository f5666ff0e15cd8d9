/*
 * Sends the whole third-party registration in one multipart request, reading every field from the
 * view at the moment register is called. RegisterModel builds the body parts and passes the API
 * call to the base model. The presenter shows loading first, then turns the answer into
 * thirdUserRegisSuccess with the new user, or into a toast and onError. detach must be called when
 * the page goes, to release the model too.
 */
package duia.lorlevia.login.ui.userlogin.auth.presenter;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.io.File;

import duia.lorlevia.login.R;
import duia.lorlevia.login.api.LoginApiService;
import duia.lorlevia.login.core.base.mvp.BasePresenter;
import duia.lorlevia.login.core.constant.Constants;
import duia.lorlevia.login.core.constant.LoginConstants;
import duia.lorlevia.login.core.helper.LoginConfigHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.userlogin.auth.view.AuthContract;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Third-party registration, the last page: registers the phone, code, password and nickname the pages
 * before collected with the third-party account's key and its avatar (users/regist-v2, multipart).
 */
public class AuthPlanPresenter extends BasePresenter<AuthContract.BindSetNickView> {

    private final RegisterModel model = new RegisterModel();

    public AuthPlanPresenter(AuthContract.BindSetNickView view) {
        super(view);
    }

    public void register(String key, int keyType, File avatar) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        // The view is read once into v, so all fields come from the same moment, before any answer
        // arrives.
        AuthContract.BindSetNickView v = getView();
        // key and keyType name the third-party account; avatar is sent as the picture file.
        model.register(v.getInputPhone(), v.getInputPW(), v.getInputNick(), v.getInputCode(), key, keyType, avatar,
                new MVPModelCallbacks<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity user) {
                        if (getView() != null) {
                            getView().thirdUserRegisSuccess(user);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.postShortText(AppContext.getApplication().getString(R.string.str_duia_d_erroinfo));
                        if (getView() != null) {
                            getView().onError();
                        }
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        ToastUtils2.showMessage(baseModel.getStateInfo());
                        if (getView() != null) {
                            getView().onError();
                        }
                    }
                });
    }

    @Override
    public void detach() {
        // The base detach runs first, then the model is destroyed.
        super.detach();
        model.onDestroy();
    }

    /** The registration with an avatar of the login API; the phone goes as entered (encryption 0). */
    static class RegisterModel extends BaseMvpModel<LoginApiService> {
        @Override
        protected LoginApiService initApi() {
            return ServiceGenerator.getService(LoginApiService.class);
        }

        void register(String phone, String password, String nick, String code, String key, int keyType, File avatar,
                      MVPModelCallbacks<UserInfoEntity> callbacks) {
            // The avatar file is sent as an image/png body, so avatar must be a readable file.
            RequestBody image = RequestBody.create(MediaType.parse("image/png"), avatar);
            // Only the password and the code travel as text/plain body parts; the other fields go
            // as plain values of the call.
            MediaType text = MediaType.parse("text/plain");
            // REGISTER_SOURCE must hold a decimal number, or Integer.parseInt throws before any
            // request is sent.
            deploy(getApi().registerUserWithImage(phone, 0, RequestBody.create(text, password), nick, String.valueOf(LoginConstants.LOGINTYPE),
                    LoginConfigHelper.initAndGetUniqueId(), RequestBody.create(text, code), Integer.parseInt(LoginConstants.REGISTER_SOURCE),
                    key, keyType, image, null, null, Constants.getAPPTYPE(), 1), callbacks);
        }
    }
}
