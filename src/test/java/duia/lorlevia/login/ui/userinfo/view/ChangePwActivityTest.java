/*
 * Runs the password change screen against a StubServer, with user 1001 signed in under a mobile
 * number. One test fills the old password and the new one twice, presses 确定 in the title bar, and
 * waits for the screen to finish. It then reads the password the server stored for that number.
 * The other test calls changePw directly with a new password that is too short once trimmed, and
 * checks the refusal toast. Teardown clears the login helper, the facade's user and the bus's
 * sticky events after every test.
 */
package duia.lorlevia.login.ui.userinfo.view;

import static duia.lorlevia.login.LoginTestSupport.await;
import static duia.lorlevia.login.LoginTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.signature.SignatureUtils;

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

import stubserver.StubServer;

/**
 * The password change screen of the account: the old password and the new one typed twice
 * go to the server, which takes the new one; the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePwActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        // The final assertion reads the server's record by this same number, so the signed-in
        // mobile and the stored user must match.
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

    @Test
    public void theServerTakesTheNewPassword() throws Exception {
        ChangePwActivity screen = Robolectric.buildActivity(ChangePwActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.act_edit_user_password_old)).setText("secret-1001");
        ((EditText) screen.findViewById(R.id.act_edit_user_password_new)).setText("new-secret");
        ((EditText) screen.findViewById(R.id.act_edit_user_password_reword)).setText("new-secret");
        // The confirm control is found among the title bar's direct children by its text 确定, and
        // every matching child is clicked.
        ViewGroup title = screen.findViewById(R.id.changepw_title);
        for (int i = 0; i < title.getChildCount(); i++) {
            View child = title.getChildAt(i);
            if (child instanceof TextView && "确定".contentEquals(((TextView) child).getText())) {
                child.performClick();
            }
        }
        // Polls isFinishing, idling the main looper between tries so that the reply handled there
        // can close the screen.
        await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("new-secret", server.store().user("13800000001").get("password").getAsString());
    }

    @Test
    public void aNewPasswordShorterThanSixOnceTrimmedIsRefused() throws Exception {
        ChangePwActivity screen = Robolectric.buildActivity(ChangePwActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.act_edit_user_password_old)).setText("secret-1001");
        ((EditText) screen.findViewById(R.id.act_edit_user_password_new)).setText(" abcd ");
        ((EditText) screen.findViewById(R.id.act_edit_user_password_reword)).setText(" abcd ");
        // " abcd " has six characters as typed but four once trimmed. The length check must
        // therefore measure the trimmed value to refuse it. No wait follows, so the refusal toast
        // has to appear without any server reply.
        screen.changePw();

        assertEquals("请输入至少6位的密码", lastToast());
        // The refusal leaves the screen open.
        assertFalse(screen.isFinishing());
    }
}
