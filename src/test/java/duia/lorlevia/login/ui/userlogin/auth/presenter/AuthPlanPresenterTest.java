/*
 * Runs AuthPlanPresenter's registration against a local StubServer in two ways. The first test
 * calls the presenter directly with a hand-built view, Page, that supplies fixed inputs and
 * records the outcome. The second hosts an AuthPlanFragment that is fed through event-bus posts.
 * Each test starts its own server and initialises request signing before any request, and the
 * server is stopped afterwards. The first test checks the stored password on the server and parses
 * the logged request line to see which fields went in the query. The second holds the avatar
 * download open with a latch and only checks that registration is sent.
 */
package duia.lorlevia.login.ui.userlogin.auth.presenter;

import static duia.lorlevia.login.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evdanix.signature.SignatureUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.EventBusHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.view.RecommendDialog;
import duia.lorlevia.login.ui.userlogin.auth.event.AuthCodeEvent;
import duia.lorlevia.login.ui.userlogin.auth.event.PlanJumpEvent;
import duia.lorlevia.login.ui.userlogin.auth.event.SetPasswordJumpEvent;
import duia.lorlevia.login.ui.userlogin.auth.view.AuthContract;
import duia.lorlevia.login.ui.userlogin.auth.view.AuthPlanFragment;
import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The third-party registration's last page registers the phone, code, password and nickname with the avatar
 * (users/regist-v2, multipart): the password and the code go in the form, not in the address.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthPlanPresenterTest {

    /**
     * A new server per test, so handlers added with on() in one test never reach another.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // Must run before the presenter or fragment builds its first signed request.
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void registersWithThePasswordAndCodeOutOfTheAddress() throws Exception {
        // The store issues this code for the same phone that Page reports, so the registration
        // carries a code the server knows.
        String code = server.store().sendCode("13800000077");
        // A real file with three bytes gives the multipart request a non-empty avatar part.
        File avatar = File.createTempFile("head", ".png");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        Page page = new Page(code);
        // Drops earlier log lines, so the scan below only finds requests made by this test.
        ShadowLog.clear();
        // The same key and key type that the second test passes as the third_key and third_keytype
        // extras.
        new AuthPlanPresenter(page).register("key", 1, avatar);
        // Ends the wait on either outcome, success or error, so a failed registration reaches the
        // assertNotNull below instead of hanging.
        await(() -> page.user != null || page.errors > 0);

        assertNotNull(page.user);
        // The password still reaches the server, even though the query check below shows it was
        // not in the address.
        assertEquals("secret77", server.store().user("13800000077").get("password").getAsString());
        // the address the request went to, as the app's request log shows it
        HttpUrl sent = null;
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("duia_http")) {
            if (line.msg.startsWith("--> POST") && line.msg.contains("users/regist-v2")) {
                // A log line reads like "--> POST <url> ...", so token 2 is the URL; if several
                // lines match, the last one wins.
                sent = HttpUrl.parse(line.msg.split(" ")[2]);
            }
        }
        // The account may appear in the query; only the password and the code must stay out of it.
        assertEquals("13800000077", sent.queryParameter("loginAccount"));
        assertNull(sent.queryParameter("passWord"));
        assertNull(sent.queryParameter("code"));
    }

    @Test
    public void aPlanPickedWhileTheAvatarLoadsIsRegisteredOnceItHasLoaded() throws Exception {
        // Holds the head.png handler until the countDown below, so the avatar stays pending while
        // the plan is picked.
        CountDownLatch avatar = new CountDownLatch(1);
        AtomicBoolean registered = new AtomicBoolean();
        server.on("head.png", (p, st) -> {
            try {
                avatar.await();
            } catch (InterruptedException e) {
                // The handler runs on a server thread; the interrupt flag is restored rather than
                // swallowed.
                Thread.currentThread().interrupt();
            }
            return Store.ok("");
        });
        // Only the arrival of the request matters here; the answer it gets is a refusal.
        server.on("users/regist-v2", (p, st) -> {
            registered.set(true);
            return Store.fail(1, "refused");
        });
        Intent intent = new Intent().putExtra("thirdlogin", 8).putExtra("third_key", "key").putExtra("third_keytype", 1)
                .putExtra("third_url", "http://" + server.address() + "/head.png");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class, intent).setup();
        FragmentActivity activity = host.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AuthPlanFragment()).commitNow();
        // Posted after commitNow, so the fragment exists when they arrive; together they carry the
        // nickname, phone, code and password from the earlier steps.
        EventBusHelper.post(new AuthCodeEvent("nick78", "13800000078", 0, 1));
        EventBusHelper.post(new SetPasswordJumpEvent("1234", 1, 2));
        EventBusHelper.post(new PlanJumpEvent("secret78", 2, 3));

        // "no plan", confirmed, before the avatar has come
        activity.findViewById(R.id.tv_not_custom).performClick();
        // Lets the click's dialog be added before the fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendDialog) f.getView().findViewById(R.id.tv_recommend_no).performClick();
        }
        // The avatar finishes only now, after the plan was confirmed, so registration must wait
        // for it.
        avatar.countDown();
        await(registered::get);
        host.destroy(); // the page leaves the event bus

        assertTrue(registered.get());
    }

    /**
     * Records presenter callbacks in user and errors, which the await condition reads; the WX
     * value "-1" and plan value 1 are passed as they stand.
     */
    private static class Page implements AuthContract.BindSetNickView {
        final String code;
        UserInfoEntity user;
        int errors;

        Page(String code) {
            this.code = code;
        }

        @Override public String getInputCode() { return code; }
        @Override public String getInputPhone() { return "13800000077"; }
        @Override public String getInputPW() { return "secret77"; }
        @Override public String getInputNick() { return "nick77"; }
        @Override public String getWX() { return "-1"; }
        @Override public int getIsPlan() { return 1; }
        @Override public void showLoading() { }
        @Override public void onError() { errors++; }
        @Override public void thirdUserRegisSuccess(UserInfoEntity bean) { user = bean; }
    }
}
