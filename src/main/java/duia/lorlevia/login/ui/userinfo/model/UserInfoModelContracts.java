/*
 * Declares the model operations for editing user info: avatar upload, password change and nickname
 * change, each taking a callback for its result type.
 */
package duia.lorlevia.login.ui.userinfo.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.io.File;
import java.util.List;

import mvp.ModelContract;

public class UserInfoModelContracts {
    public interface AvatarModelContract extends ModelContract {
        void uploadAvatar(int id, File avatar, MVPModelCallbacks<String> callback);
    }

    public interface PasswordModelContract extends ModelContract {
        void updatePassword(int id, String password, String newPassword, MVPModelCallbacks<String> callback);
    }

    public interface NicknameModelContract extends ModelContract {
        /**
         * The nickname call is the only one here whose success result is a list of strings.
         */
        void updateNickname(int id, String MobileRSA, String nickname, MVPModelCallbacks<List<String>> callback);
    }
}
