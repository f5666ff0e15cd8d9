/*
 * Drives the code-login and registration screens through Robolectric against a local StubServer.
 * The first test checks that the login scheme's intent resolves to LoginActivity, then fills in
 * the phone, ticks the agreement and asks for a code. It expects the server's refusal as the last
 * toast. The second test replaces the sendCode handler to capture the code type the registration
 * screen sends. The third test checks how the phone field formats typed text. Setup and teardown
 * are shared by all three tests.
 */
package duia.lorlevia.login.ui.userlogin.login.view;

import static duia.lorlevia.login.LoginTestSupport.await;
import static duia.lorlevia.login.LoginTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.EditText;

import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SchemeHelper;

import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.userlogin.register.view.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The code login as a logged-out user reaches it: the "me" tab sends the login scheme, which
 * opens this screen; the number typed asks the server for a code. The model sends the number
 * RSA-encrypted with the key the code holds, which is not a usable key, so the server gets no number
 * and its refusal is what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // Set before any screen is built in these tests.
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        // The signed-in user is cleared in both holders before the server stops.
        duia.lorlevia.login.core.helper.LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        app.facade.UserInfoHelper.clearUser();
        server.stop();
        // Sticky events outlive the test otherwise, and later subscribers would receive this
        // test's events.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theLoginSchemeOpensTheCodeLoginAndTheServersAnswerReachesTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what MePresenter.redirectToLogin sends for a logged-out user
        Bundle bundle = new Bundle();
        bundle.putString("type", "lorlevia");
        bundle.putString("task", "finish");
        bundle.putString("scene", "my_index");
        bundle.putString("position", "r_wdzcwz_myregister");
        // The scheme starts its activity through the application, so the intent is read from the
        // application's shadow.
        SchemeHelper.startScheme(SchemeHelper.SCHEME_LOGIN_61591, bundle);
        Intent sent = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager confirms the manifest maps the scheme intent to
        // LoginActivity.
        ResolveInfo target = app.getPackageManager().resolveActivity(sent, 0);
        assertEquals(LoginActivity.class.getName(), target.activityInfo.name);

        // Built from the sent intent, so the bundle's type, task, scene and position extras reach
        // the screen.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, sent).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000001");
        screen.findViewById(R.id.iv_verify_read_state).performClick();
        screen.findViewById(R.id.btn_get_verify_code).performClick();
        await(() -> lastToast() != null);

        // The toast is the server's refusal text passed through to the user.
        assertEquals("Not a mobile number", lastToast());
        // A refused code request opens no next screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theRegistrationPageAsksForARegistrationCode() throws Exception {
        final String[] purpose = new String[1];
        // Overrides the default sendCode answer and captures the form's verifyCodeType before
        // refusing.
        server.on("phone/sendCode", (p, st) -> {
            purpose[0] = p.get("verifyCodeType");
            return Store.fail(1, "Not a mobile number");
        });
        // what the password login's register entry (LoginPWFragment) starts
        Intent register = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
        ((EditText) screen.findViewById(R.id.act_register_inputphone)).setText("13800000001");
        screen.findViewById(R.id.cb_login_agreement).performClick();
        screen.findViewById(R.id.tv_register_vcodeobtain).performClick();
        await(() -> purpose[0] != null);

        // Registration sends type "6", as compared here.
        assertEquals("6", purpose[0]);
    }

    @Test
    public void aSpaceTypedAfterAPartNumberIsDroppedAndTheScreenStays() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.et_phone);
        phone.setText("13812");
        // Typing a space after "13812" gives "13812 "; the field regroups it to "138 12", a space
        // after three digits with the trailing one dropped, and length 6 puts the cursor at the
        // end.
        phone.getText().append(" ");

        assertEquals("138 12", phone.getText().toString());
        assertEquals(6, phone.getSelectionEnd());
    }
}
