/*
 * Turns each data request of the login contract into one LoginApiService call and hands that call,
 * with the caller's callback, to the base class's deploy.
 */
package duia.lorlevia.login.ui.userlogin.login.atlast.model;

import com.evdanix.tool_core.base.basemvp.BaseMvpModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.lorlevia.login.api.LoginApiService;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.FaceEntity;
import duia.lorlevia.login.core.model.StudentIEntity;
import duia.lorlevia.login.core.model.UserVipEntity;
import duia.lorlevia.login.ui.userlogin.login.model.LoginModelContracts;

public class AtlastLoginModel extends BaseMvpModel<LoginApiService> implements LoginModelContracts.UserDataContract {
    @Override
    protected LoginApiService initApi() {
        // The service is built by ServiceGenerator for LoginApiService and reached through getApi
        // in the methods below.
        return ServiceGenerator.getService(LoginApiService.class);
    }

    @Override
    public void getStudentInfo(int userId, MVPModelCallbacks<StudentIEntity> callback) {
        deploy(getApi().getStudent(userId), callback);
    }

    @Override
    public void getUserToken(int userId,int appType, MVPModelCallbacks<String> callback) {
        // userId and appType come from the caller, while the login token is read from
        // LoginUserInfoHelper at call time; the request goes to the API's logout endpoint.
        deploy(getApi().logout(userId, LoginUserInfoHelper.getInstance().getLoginToken(),appType), callback);
    }

    @Override
    public void getVipInfo(int userId, int userIdExam, MVPModelCallbacks<UserVipEntity> callback) {
        // userIdExam carries the student id, and AtlastLoginPresenter passes 0 when the user has
        // no student record.
        deploy(getApi().getUserVip(userId,userIdExam), callback);
    }


    @Override
    public void checkFace(long userId,String uniqueId,String password, int payType, MVPModelCallbacks<FaceEntity.faceCheckSingleEntity> callback) {
        // Sends the user id, the device unique id, the password and the pay type to
        // singleKeepStatus.
        deploy(getApi().singleKeepStatus(userId,uniqueId,password, payType),callback);
    }
}
