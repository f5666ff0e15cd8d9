package duia.lorlevia.login.ui.logout;

import static duia.lorlevia.login.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evdanix.signature.SignatureUtils;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.view.FaceCountOverDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The gate of the account deletion: the server says how the signed-in user's account is deleted.
 * A user whose face is registered is checked by face, and with no face checks left the screen says so
 * and goes no further; any other user is sent on to the code screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        LoginUserInfoHelper.getInstance().setUserInfo(user);
    }

    @After
    public void stop() {
        duia.lorlevia.login.core.helper.LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        app.facade.UserInfoHelper.clearUser();
        server.stop();
        // the screens leave their sticky events on the app's bus
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    private LogoutActivity deleteAccount() throws Exception {
        LogoutActivity screen = Robolectric.buildActivity(LogoutActivity.class,
                new Intent().putExtra("myphone", "13800000001")).setup().get();
        screen.findViewById(R.id.act_logout).performClick();
        return screen;
    }

    private static boolean limitShown(LogoutActivity screen) {
        return screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FaceCountOverDialog);
    }

    @Test
    public void noFaceChecksLeftStopsTheDeletion() throws Exception {
        server.store().user("13800000001").addProperty("faceChecksLeft", 0);
        LogoutActivity screen = deleteAccount();
        await(() -> limitShown(screen));

        assertTrue(limitShown(screen));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aUserWithoutFaceGoesOnToTheCodeScreen() throws Exception {
        LogoutActivity screen = deleteAccount();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LogoutVerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("myphone"));
    }
}
