package duia.lorlevia.login.ui.getpw;

import static duia.lorlevia.login.LoginTestSupport.await;
import static duia.lorlevia.login.LoginTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evdanix.signature.SignatureUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The verification code and the password reset of the forgotten-password pages, through their
 * presenter and model, against the backend stand-in. Both send the phone RSA-encrypted with the key the
 * code holds, which is not a usable key, so the server sees no phone and refuses: its message reaches
 * the user, and the page is told of the error (no code sent, no password reset).
 */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordPresenterTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer().start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void signRequests() {
        // the program's start signs its requests before a page sends one
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @Test
    public void codeRequestShowsTheServersRefusal() throws Exception {
        Page page = new Page("13800000001");
        new RetrievePasswordPresenter(page).obtainVCode(1);
        await(() -> page.errors > 0);

        assertEquals(1, page.errors);
        assertEquals(0, page.codesSent);
        assertEquals("Not a mobile number", lastToast());
    }

    @Test
    public void resetShowsTheServersRefusal() throws Exception {
        Page page = new Page("13800000001");
        new RetrievePasswordPresenter(page).forgetPassword("13800000001", "123456", "new-secret");
        await(() -> lastToast() != null);

        assertFalse(page.reset);
        assertEquals("This account is not registered", lastToast());
    }

    @Test
    public void aNumberThatIsNoMobileIsRefusedBeforeAnyRequest() {
        Page page = new Page("12345");
        new RetrievePasswordPresenter(page).obtainVCode(1);

        // told at once, in the call itself: no request went out
        assertEquals(1, page.errors);
        assertEquals(RuntimeEnvironment.getApplication().getString(duia.lorlevia.login.R.string.str_duia_d_errophone), lastToast());
    }

    private static class Page implements RetrievePasswordViewContract.RetrievePasswordView {
        final String phone;
        int errors;
        int codesSent;
        boolean reset;

        Page(String phone) {
            this.phone = phone;
        }

        @Override public void onVCodeSent(String phone, int type) { codesSent++; }
        @Override public String getPhone() { return phone; }
        @Override public void onPasswordReset() { reset = true; }
        @Override public void onError() { errors++; }
    }
}
