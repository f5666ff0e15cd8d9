package duia.lorlevia.login.ui.userlogin.login.presenter;

import static duia.lorlevia.login.LoginTestSupport.await;
import static duia.lorlevia.login.LoginTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evdanix.signature.SignatureUtils;

import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.userlogin.login.view.LoginContract;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Password login (job 2) through the login screen's presenter and model, against the backend stand-in: a
 * refused login shows the server's message and tells the screen it failed. The model sends the account
 * RSA-encrypted with the key the code holds, which is not a usable key, so the server sees no account.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: tool_core's AppContext keeps the first Application it is asked for, and a
// test of the default sandbox that runs later must not be handed this one.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginPWPresenterTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer().start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void refusedLoginShowsTheServersMessage() throws Exception {
        // the program's start signs its requests (SignatureUtils.init) before a screen sends one
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        Screen screen = new Screen("13900000009", "any-password");
        new LoginPWPresenter(screen).loginWithPassword();
        await(() -> screen.failed);

        assertEquals(true, screen.failed);
        assertNull(screen.user);
        assertEquals("This account is not registered", lastToast());
    }

    private static class Screen implements LoginContract.BindView {
        final String mobile;
        final String password;
        boolean failed;
        UserInfoEntity user;

        Screen(String mobile, String password) {
            this.mobile = mobile;
            this.password = password;
        }

        @Override public void onAccountBound(int mobileLocal, UserInfoEntity info) { user = info; }
        @Override public void onUserInfoUpdated(UserInfoEntity info) { user = info; }
        @Override public String getMobile() { return mobile; }
        @Override public void onBindFailed() { failed = true; }
        @Override public String getCaptcha() { return password; }
    }
}
