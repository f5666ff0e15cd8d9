package duia.lorlevia.login.core.helper;

import android.content.Intent;

import com.evdanix.tool_core.helper.AppContext;

import duia.lorlevia.login.ui.userinfo.view.UserInfoActivity;

/** The login module's screens opened from outside it (the older me tab). */
public class LoginHelper {

    /** Opens the signed-in user's record (UserInfoActivity). */
    public static void toUserInfo() {
        Intent intent = new Intent(AppContext.getApplication(), UserInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(intent);
    }
}
