package duia.lorlevia.login.ui.userlogin.login.view;

import static duia.lorlevia.login.LoginTestSupport.await;
import static duia.lorlevia.login.LoginTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.evdanix.signature.SignatureUtils;
import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.utils.DateUtils;

import duia.lorlevia.login.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Password login as the user reaches it: the code login's "password login" switch opens the account
 * screen, whose login goes through its presenter and model to the backend stand-in. A refused login shows the
 * server's message and counts as one of the day's failures (five bring the slider captcha). The model sends the
 * account RSA-encrypted with the key the code holds, which is not a usable key, so the server sees no account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginActivityTest {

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
    public void aRefusedPasswordLoginShowsTheServersMessageAndCountsTheFailure() throws Exception {
        LoginActivity codeLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        codeLogin.findViewById(R.id.tv_verify_changing_mode).performClick();
        Intent toAccount = shadowOf(codeLogin).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), toAccount.getComponent().getClassName());

        AccountLoginActivity screen = Robolectric.buildActivity(AccountLoginActivity.class, toAccount).setup().get();
        ((EditText) screen.findViewById(R.id.et_accont_phone)).setText("13900000009");
        ((EditText) screen.findViewById(R.id.et_account_pwd)).setText("any-password");
        screen.findViewById(R.id.iv_account_read_state).performClick();
        screen.findViewById(R.id.btn_login_pwd).performClick();
        await(() -> lastToast() != null);

        assertEquals("This account is not registered", lastToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        String today = DateUtils.formatMillis(ServerTimeHelper.getServerTime(), "yyyy.MM.dd");
        assertEquals(1, PreferenceUtils.getIntInFile(screen, "duia_login", today, 0));
    }

    @Test
    public void aSecondTapOnTheEyeHidesThePasswordAgain() {
        AccountLoginActivity screen = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        EditText password = screen.findViewById(R.id.et_account_pwd);
        password.setText("secret1");
        screen.findViewById(R.id.iv_account_pwd_show).performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);

        screen.findViewById(R.id.iv_account_pwd_show).performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
    }
}
