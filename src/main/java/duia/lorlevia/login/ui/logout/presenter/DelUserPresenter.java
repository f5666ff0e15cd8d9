/*
 * Sends account-deletion requests through the inherited logout API calls and turns each network
 * outcome into a success or error callback. A transport error is reported through the exception's
 * toString, and a server-reported error through its state info. Each constructor sets only one of
 * the two result targets. deleteUser reports to the listener, deleteUserByCode reports to the
 * view, and checkDeletable reports to a callback passed in per call.
 */
package duia.lorlevia.login.ui.logout.presenter;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.lorlevia.login.core.model.DelUserModeEntity;
import duia.lorlevia.login.ui.logout.impl.LogoutApiImpl;
import duia.lorlevia.login.ui.logout.presenter.DelUserContracts.CheckResultCallback;
import duia.lorlevia.login.ui.logout.presenter.DelUserContracts.DelUserListener;
import duia.lorlevia.login.ui.logout.presenter.DelUserContracts.DelUserView;

import app.facade.UserInfoHelper;

public class DelUserPresenter extends LogoutApiImpl {

    /**
     * Only the listener constructor sets this, so deleteUser needs a presenter built with a
     * listener. Built with a view, this stays null.
     */
    DelUserListener deleteListener;
    DelUserView deleteView;

    public DelUserPresenter(DelUserListener listener) {
        this.deleteListener = listener;
    }

    /**
     * The view constructor leaves deleteListener null, so a presenter built this way is meant for
     * deleteUserByCode.
     */
    public DelUserPresenter(DelUserView view) {
        this.deleteView = view;
    }

    /**
     * Deletes by an explicit user id and reports the outcome only to deleteListener.
     */
    public void deleteUser(long userId) {
        requestLogout(userId, new MVPModelCallbacks<DelUserModeEntity>() {
            @Override
            public void onSuccess(DelUserModeEntity data) {
                deleteListener.onDeleteSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                // toString gives the exception class name followed by its message, so the listener
                // gets more than the bare message text.
                deleteListener.onDeleteError(e.toString());
            }

            @Override
            public void onException(BaseModel error) {
                deleteListener.onDeleteError(error.getStateInfo());
            }
        });
    }


    /**
     * The user id and mobile number are not parameters; they are read from UserInfoHelper when
     * this is called, so the stored user must already be set. The outcome goes only to deleteView.
     */
    public void deleteUserByCode(String code,int terminal){
        confirmLogout(UserInfoHelper.getUserId2(), UserInfoHelper.getMobile2(),code,terminal, new MVPModelCallbacks<DelUserModeEntity>() {
            @Override
            public void onSuccess(DelUserModeEntity data) {
                deleteView.onDeleteSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                deleteView.onDeleteError(e.toString());
            }

            @Override
            public void onException(BaseModel error) {
                deleteView.onDeleteError(error.getStateInfo());
            }
        });
    }

    /**
     * The callback may be null, in which case the check still runs but its result is dropped.
     */
    public void checkDeletable(long userId, CheckResultCallback callback) {
        checkLogoutAllowed(userId, new MVPModelCallbacks<Boolean>() {
            @Override
            public void onSuccess(Boolean isLogoutAllowed) {
                if (callback != null) {
                    callback.onResult(isLogoutAllowed);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    // Both failure kinds call onFailure the same way, so the callback cannot tell
                    // a transport error from a server-reported one.
                    callback.onFailure("");
                }
            }

            @Override
            public void onException(BaseModel error) {
                if (callback != null) {
                    callback.onFailure("");
                }
            }
        });
    }
}
