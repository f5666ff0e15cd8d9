package duia.lorlevia.login.ui.getpw;

import static duia.lorlevia.login.LoginTestSupport.await;
import static duia.lorlevia.login.LoginTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evdanix.signature.SignatureUtils;

import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.userlogin.login.view.AccountLoginActivity;
import duia.lorlevia.login.ui.userlogin.login.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Password reset the way a user reaches it: the code login screen (which the login scheme
 * opens, see LoginActivityTest) switches to the password login, whose "forgot password" link opens
 * this screen; the number typed asks the server for a code. The number goes RSA-encrypted with the
 * key the code holds, which is not a usable key, so the server's refusal is what the user sees and
 * the screen does not go on to the code page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginForgetPasswordActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        duia.lorlevia.login.core.helper.LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        app.facade.UserInfoHelper.clearUser();
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theForgotPasswordLinkOpensTheResetAndTheServersAnswerReachesTheUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_verify_changing_mode).performClick();
        Intent toAccount = shadowOf(login).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), toAccount.getComponent().getClassName());

        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class, toAccount).setup().get();
        account.findViewById(R.id.tv_forget_pw).performClick();
        Intent toReset = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginForgetPasswordActivity.class.getName(), toReset.getComponent().getClassName());

        Activity reset = Robolectric.buildActivity(LoginForgetPasswordActivity.class, toReset).setup().get();
        ((EditText) reset.findViewById(R.id.et_phone)).setText("13800000001");
        reset.findViewById(R.id.btn_get_verify_code).performClick();
        await(() -> lastToast() != null);

        assertEquals("Not a mobile number", lastToast());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    @Test
    public void aSpaceTypedAfterTheDigitsIsDroppedAndTheScreenStays() {
        Activity reset = Robolectric.buildActivity(LoginForgetPasswordActivity.class).setup().get();
        EditText phone = reset.findViewById(R.id.et_phone);
        for (char digit : "13812".toCharArray()) {
            phone.append(String.valueOf(digit));
        }
        phone.append(" ");

        assertEquals("138 12", phone.getText().toString());
    }
}
