/*
 * Uploads a user's avatar image file as a request body, through the login API service.
 */
package duia.lorlevia.login.ui.userinfo.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.io.File;

import duia.lorlevia.login.api.LoginApiService;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 头像上传接口层
 */
public class AvatarModelImpl extends BaseMvpModel<LoginApiService> implements UserInfoModelContracts.AvatarModelContract {

    @Override
    protected LoginApiService initApi() {
        return ServiceGenerator.getService(LoginApiService.class);
    }

    @Override
    public void uploadAvatar(int id, File avatar, MVPModelCallbacks<String> callback) {
        // The body is always labelled image/png, whatever the file's real format.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), avatar);
        // deploy runs the upload call and routes its result to the callback; the server's reply
        // arrives as a String.
        deploy(getApi().uploadHeadPic(id, requestFile), callback);
    }
}
