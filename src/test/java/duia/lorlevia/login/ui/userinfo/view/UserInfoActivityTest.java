package duia.lorlevia.login.ui.userinfo.view;

import static duia.lorlevia.login.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.signature.SignatureUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The account screen the "me" tab opens: it shows the signed-in user, and its nickname row
 * opens the nickname screen, whose save the server takes; back on the account screen the new name
 * shows. Its network identity row shows whether the server holds a binding for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // the application starts Fresco; the manifest names no application yet
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        user.setUsername("lin");
        user.setMobile("13800000001");
        LoginUserInfoHelper.getInstance().setUserInfo(user);
    }

    @After
    public void stop() {
        duia.lorlevia.login.core.helper.LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        server.stop();
        app.facade.UserInfoHelper.clearUser();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    private static TextView childWithText(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        return null;
    }

    @Test
    public void theAccountShowsTheUserAndANewNicknameIsSaved() throws Exception {
        ActivityController<UserInfoActivity> account = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity screen = account.get();
        assertEquals("lin", ((TextView) screen.findViewById(R.id.act_user_center_username)).getText().toString());
        assertEquals("138****0001", ((TextView) screen.findViewById(R.id.user_info_username)).getText().toString());

        screen.findViewById(R.id.user_infor_edit_user_name).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangeNickActivity.class.getName(), next.getComponent().getClassName());

        ChangeNickActivity nick = Robolectric.buildActivity(ChangeNickActivity.class, next).setup().get();
        ((EditText) nick.findViewById(R.id.act_edit_user_username_et)).setText("linyue");
        childWithText(nick.findViewById(R.id.changenick_title), "确定").performClick();
        await(nick::isFinishing);

        assertEquals("linyue", server.store().user("13800000001").get("username").getAsString());
        account.pause().resume();
        assertEquals("linyue", ((TextView) screen.findViewById(R.id.user_info_view_username_nickname)).getText().toString());
    }

    /** The network identity row shows the binding the server holds for the user signed in on this device. */
    @Test
    public void theAccountShowsTheNetworkIdentityBindingTheServerHolds() throws Exception {
        // user 1001 (a binding in the server's "wauthBinds") signed in on this device, as the server records a
        // sign-in: by the device's request token
        String device = RuntimeEnvironment.getApplication().getSharedPreferences("mac", 0).getString("token", "");
        server.store().find("users", "id", "1001").addProperty("device", device);
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView state = screen.findViewById(R.id.user_wauthBind_state);
        await(() -> "已认证".contentEquals(state.getText()));
        assertEquals("已认证", state.getText().toString());
    }
}
