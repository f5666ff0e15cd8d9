/*
 * Drives the code step of the account deletion against a StubServer. Each test signs user 1001 in,
 * opens the screen with the phone, user id and send-result extras, and sets a code. It then
 * watches which screen is started or which toast is shown. Setup starts the server and signs
 * requests before any screen is built. Teardown clears the login helper, the facade's user and the
 * bus's sticky events, so that one test's user and events do not reach the next.
 */
package duia.lorlevia.login.ui.logout;

import static duia.lorlevia.login.LoginTestSupport.await;
import static duia.lorlevia.login.LoginTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evdanix.signature.SignatureUtils;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.facecheck.FaceCheckResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The code step of the account deletion: the six digits typed go to the server with the
 * user's number; the code the server sent takes the user on to the face check, any other is refused
 * with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutVerifyCodeActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        // The signed-in id is the same 1001 that typeCode passes as the userId extra.
        LoginUserInfoHelper.getInstance().setUserInfo(user);
    }

    @After
    public void stop() {
        duia.lorlevia.login.core.helper.LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        server.stop();
        app.facade.UserInfoHelper.clearUser();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * The screen opens already told the code was sent. No button is pressed afterwards, so setting
     * the code text by itself must send the request that the tests then await.
     */
    private LogoutVerifyCodeActivity typeCode(String code) {
        LogoutVerifyCodeActivity screen = Robolectric.buildActivity(LogoutVerifyCodeActivity.class, new Intent()
                .putExtra("myphone", "13800000001").putExtra("userId", 1001L)
                .putExtra("sendCodeType", "sendCodeSuccess")).setup().get();
        ((TextView) screen.findViewById(R.id.act_verifyvcode_inputvcode)).setText(code);
        return screen;
    }

    @Test
    public void theCodeSentGoesOnToTheFaceCheck() throws Exception {
        // The store creates and records a code for the number, and the test types exactly that
        // code.
        String code = server.store().sendCode("13800000001");
        LogoutVerifyCodeActivity screen = typeCode(code);
        // peek leaves the recorded intent queued, so getNextStartedActivity below still returns
        // it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaceCheckResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(code, next.getStringExtra("vcode"));
        // The face check receives the typed code and a type of -8. The default of 0 makes a
        // missing extra fail the assertion.
        assertEquals(-8, next.getIntExtra("type", 0));
    }

    @Test
    public void aCodeNeverSentIsRefused() throws Exception {
        LogoutVerifyCodeActivity screen = typeCode("123456");
        // Waiting on the exact text, not on any toast, keeps the loop polling if some other toast
        // shows first.
        await(() -> "Wrong or expired verification code".equals(lastToast()));

        assertEquals("Wrong or expired verification code", lastToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aFailedSendSaysNoCodeWasSentAndOffersANewOneAtOnce() throws Exception {
        Intent open = new Intent().putExtra("myphone", "13800000001").putExtra("userId", 1001L);
        // A screen opened with a successful send is taken through to destroy, and then the toast
        // record is reset. What the assertions below see comes only from the screen opened with
        // sendCodeError.
        Robolectric.buildActivity(LogoutVerifyCodeActivity.class, new Intent(open)
                .putExtra("sendCodeType", "sendCodeSuccess")).setup().pause().stop().destroy();
        ShadowToast.reset();

        LogoutVerifyCodeActivity screen = Robolectric.buildActivity(LogoutVerifyCodeActivity.class, new Intent(open)
                .putExtra("sendCodeType", "sendCodeError")).setup().get();
        TextView obtain = screen.findViewById(R.id.tv_verifyvcode_vcodeobtain);

        // Opened with sendCodeError, the screen shows no toast. Its obtain link carries 重新获取 and
        // is clickable at once.
        assertNull(lastToast());
        assertEquals("重新获取", obtain.getText().toString());
        assertTrue(obtain.isClickable());
    }
}
