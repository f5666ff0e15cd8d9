package duia.lorlevia.login.core.helper;

import android.content.Intent;

import com.evdanix.tool_core.helper.AppContext;

import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.facecheck.StartFaceCheckActivity;
import event.FaceZixunEvent;

/**
 * 人脸登录: when the server asks for a face check (-5 new phone, -6 first time), the user is held in
 * memory only and the face check screen opens; it clears the held user when left.
 */
public class FaceLoginHelper {
    private static final FaceLoginHelper INSTANCE = new FaceLoginHelper();

    public static FaceLoginHelper getInstance() {
        return INSTANCE;
    }

    public void startFaceLogin(int type, UserInfoEntity user) {
        if (user == null) {
            return;
        }
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        Intent intent = new Intent(AppContext.getApplication(), StartFaceCheckActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("userId", user.getId());
        intent.putExtra("loginToken", user.getLoginToken());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(intent);
    }

    /**
     * The user, out of face checks, asks a teacher for help: the face-check page closes. The
     * consult chat service is not part of this build.
     */
    public void startZhichi() {
        EventBusHelper.post(new FaceZixunEvent());
    }
}
