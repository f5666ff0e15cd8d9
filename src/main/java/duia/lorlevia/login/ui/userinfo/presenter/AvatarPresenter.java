/*
 * Uploads a chosen avatar file for the logged-in user and shows the outcome. The user id comes
 * from LoginUserInfoHelper when the upload starts. On success, the server's returned value is
 * handed to the view and the local file is deleted. On failure, a toast is shown and the file is
 * kept.
 */
package duia.lorlevia.login.ui.userinfo.presenter;

import com.evdanix.tool_core.base.basemvp.BasePresenter;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.ui.userinfo.model.AvatarModelImpl;
import duia.lorlevia.login.ui.userinfo.view.UserInfoContract;

import java.io.File;

/**
 * 头像保存管理
 */
public class AvatarPresenter extends BasePresenter<AvatarModelImpl, UserInfoContract.PhotoEditView> {

    public AvatarPresenter(UserInfoContract.PhotoEditView view) {
        super(view);
    }

    @Override
    protected AvatarModelImpl createModel() {
        return new AvatarModelImpl();
    }

    /**
     * avatar is passed straight to the model, which builds the request body from it.
     */
    public void uploadAvatar(File avatar) {
        getModel().uploadAvatar(LoginUserInfoHelper.getInstance().getUserId(), avatar, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String header) {
                // The string returned by the server is given to the view as the new photo value.
                getView().updatePhoto(header);
                if (avatar != null) {
                    // The local file is removed only after a successful upload, so after a failure
                    // the same file can be sent again. The result of delete() is ignored.
                    avatar.delete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport error shows a generic message from resources, while a
                // server-reported error shows the server's own text.
                ToastUtils2.showMessage(AppContext.getApplication().getResources().getString(R.string.str_duia_d_erroinfo));
            }

            @Override
            public void onException(BaseModel error) {
                ToastUtils2.showShortText(error.getStateInfo());
            }
        });
    }
}
