/*
 * Connects LoginSuccessManager to AtlastLoginModel: each public method starts one request and
 * turns its result into a call on the view, a toast or a log line. Login runs loadStudentInfo and
 * then loadVipInfo, ending in one of the view's user-info methods. refreshUserToken ends in the
 * view's setSubmitEnabled, and checkLoginToken reads the server's answer to decide whether to
 * clear the user, call the logout callback, or chain into refreshUserToken.
 */
package duia.lorlevia.login.ui.userlogin.login.atlast.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.constant.Constants;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.helper.UpdateUserState;
import duia.lorlevia.login.core.model.FaceEntity;
import duia.lorlevia.login.core.model.StudentIEntity;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.model.UserVipEntity;
import duia.lorlevia.login.ui.userlogin.login.atlast.LoginSuccessManager;
import duia.lorlevia.login.ui.userlogin.login.atlast.model.AtlastLoginModel;
import duia.lorlevia.login.ui.userlogin.login.view.LoginContract;

public class AtlastLoginPresenter extends BasePresenter<AtlastLoginModel, LoginContract.UserInfoView> {
    public AtlastLoginPresenter(LoginContract.UserInfoView userInfoView) {
        // LoginSuccessManager passes itself here, so getView calls below land on that singleton.
        super(userInfoView);
    }


    @Override
    protected AtlastLoginModel createModel() {
        return new AtlastLoginModel();
    }

    public void loadStudentInfo(UserInfoEntity userInfoEntity) {
        getModel().getStudentInfo(userInfoEntity.getId(), new MVPModelCallbacks<StudentIEntity>() {
            @Override
            public void onError(Throwable e) {
                // A network error only shows a toast, so login stops here and no view method runs.
                ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));

            }

            @Override
            public void onSuccess(StudentIEntity studentIEntity) {
                getView().onStudentInfoLoaded(userInfoEntity, studentIEntity);
            }

            @Override
            public void onException(BaseModel baseModel) {
                // A server-reported failure still completes login with the basic user info; state
                // 1 also triggers UpdateUserState's error handling after that.
                getView().onUserInfoLoaded(userInfoEntity);
                if (baseModel.getState() == 1) {
                    UpdateUserState.getUserVipStudentError();
                }
            }
        });
    }

    /**
     * Both failure paths still complete login without VIP data.
     */
    public void loadVipInfo(UserInfoEntity userInfoEntity, int studentId) {
        // studentId is 0 when no student record was found; every outcome, including a null success
        // body, calls back into the view.
        getModel().getVipInfo(userInfoEntity.getId(), studentId, new MVPModelCallbacks<UserVipEntity>() {
            @Override
            public void onError(Throwable e) {
                getView().onUserInfoLoaded(userInfoEntity);
            }

            @Override
            public void onSuccess(UserVipEntity userVipEntity) {
                getView().onUserInfoAndVipLoaded(userInfoEntity, userVipEntity);
            }

            @Override
            public void onException(BaseModel baseModel) {
                getView().onUserInfoLoaded(userInfoEntity);
            }
        });

    }


    /**
     * enabled is only forwarded to setSubmitEnabled, where it decides whether the logout callback
     * runs; errors and exceptions just show a toast and leave the session as it is.
     */
    public void refreshUserToken(int userId, boolean enabled) {
        getModel().getUserToken(userId,Constants.getAPPTYPE(), new MVPModelCallbacks<String>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
            }

            @Override
            public void onSuccess(String result) {
                getView().setSubmitEnabled(enabled);
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils2.showMessage(baseModel.getStateInfo());
            }

        });
    }

    public void checkLoginToken(long uId, String pw, boolean loginAgain, LoginSuccessManager.LogoutCallback logoutCallback) {
        Log.e("ly","令牌验证..token."+ CommonUtils2.getUniqueId(AppContext.getApplication()));
        getModel().checkFace(uId, CommonUtils2.getUniqueId(AppContext.getApplication()), pw, Constants.APPTYPE, new MVPModelCallbacks<FaceEntity.faceCheckSingleEntity>() {


            @Override
            public void onSuccess(FaceEntity.faceCheckSingleEntity faceCheckSingleEntity) {
                // A null body is ignored, and only an isCheck of -5 resets the user and calls the
                // logout callback; any other value keeps the session.
                if (faceCheckSingleEntity == null) {
                    return;
                }
                if (faceCheckSingleEntity.getIsCheck() == -5) {
                    LoginUserInfoHelper.getInstance().resetUserInfo();
                    if (logoutCallback != null) {
                        logoutCallback.onLogout();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors are only logged, so the session stays as it is.
                if (e!= null) {
                    Log.e("ly","令牌验证..e."+e.getMessage());
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (baseModel != null) {
                    Log.e("ly","令牌验证..e."+baseModel.getStateInfo());
                }
                // The log line above runs first, so a null result is neither logged nor acted on.
                if (baseModel == null) {
                    return;
                }
                // Only state -4 acts: with loginAgain true and a logged-in user it chains into
                // refreshUserToken with true, so setSubmitEnabled resets the user and runs the
                // stored logout and login callbacks; with loginAgain false it resets the user and
                // calls the passed callback here.
                if (baseModel.getState() == -4) {
                    if (loginAgain) {
                        if (LoginUserInfoHelper.getInstance().isLogin()) {
                            refreshUserToken(LoginUserInfoHelper.getInstance().getUserId(), loginAgain);
                        }
                    } else {
                        LoginUserInfoHelper.getInstance().resetUserInfo();
                        if (logoutCallback != null) {
                            logoutCallback.onLogout();
                        }
                    }
                }
            }
        });
    }
}
