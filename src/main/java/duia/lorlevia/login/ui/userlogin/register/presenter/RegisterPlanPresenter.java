/*
 * Runs the last registration step: it reads the phone, code and password from the page and sends
 * them to the register model along with the app type and login type. The server's answer is passed
 * back to the page as either a success or an error. The page must stay attached until the reply
 * arrives, or the reply is dropped; detach releases the model along with the view.
 */
package duia.lorlevia.login.ui.userlogin.register.presenter;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.mvp.BasePresenter;
import duia.lorlevia.login.core.constant.Constants;
import duia.lorlevia.login.core.constant.LoginConstants;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.userlogin.login.model.UserRegisterModel;
import duia.lorlevia.login.ui.userlogin.register.view.RegisterContract;

/**
 * Registration, the last page: registers the phone with the code and password the pages before
 * collected, through the login module's register model.
 */
public class RegisterPlanPresenter extends BasePresenter<RegisterContract.PlanView> {

    /**
     * One register model per presenter, created with it and released in detach.
     */
    private final UserRegisterModel model = new UserRegisterModel();

    public RegisterPlanPresenter(RegisterContract.PlanView view) {
        super(view);
    }

    /**
     * Returns at once without a page, so nothing is sent and no loading view is shown.
     */
    public void register() {
        if (getView() == null) {
            return;
        }
        // Loading is shown before the request; registerSuccess or registerError is the page's cue
        // that the request has ended.
        getView().showLoading();
        // The phone, code and password are read once, when the call is made, so later edits on the
        // page do not change this request.
        model.registerUser(getView().getPhone(), getView().getCode(), Constants.getAPPTYPE(), getView().getPW(),
                LoginConstants.LOGINTYPE, new MVPModelCallbacks<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity user) {
                        // The reply comes later, and getView() may return null by then, so it is
                        // checked again here.
                        if (getView() != null) {
                            getView().registerSuccess(user);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure gives the app's generic error text, because
                        // there is no server message to show.
                        ToastUtils2.postShortText(AppContext.getApplication().getString(R.string.str_duia_d_erroinfo));
                        if (getView() != null) {
                            getView().registerError();
                        }
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        // A refusal from the server shows the server's own stateInfo text instead.
                        ToastUtils2.showMessage(baseModel.getStateInfo());
                        if (getView() != null) {
                            getView().registerError();
                        }
                    }
                });
    }

    @Override
    public void detach() {
        super.detach();
        model.onDestroy();
    }
}
