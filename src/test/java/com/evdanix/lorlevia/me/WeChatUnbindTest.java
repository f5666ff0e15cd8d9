/*
 * Covers the settings screen's WeChat binding for a signed-in account 1001. The first test waits
 * for the bound status to load, taps the WeChat row, waits for the undo dialog, confirms it, then
 * checks the status text and that the server's binding row is gone. The second test makes the
 * server answer a bind with code 2 and calls the helper's bind method by reflection, expecting the
 * binding screen to open with the union id. The third test opens that binding screen from extras
 * alone, with no server data. Every wait goes through await, which alternates real sleeps with
 * main-looper time.
 */
package com.evdanix.lorlevia.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.facade.UserInfoHelper;
import com.google.gson.JsonObject;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.helper.WxBindHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.ui.userlogin.login.view.WeChatBindActivity;
import session.LoginApi;
import stubserver.Store;
import stubserver.StubServer;

/**
 * The settings (which the me tab's settings button opens, as StudyReminderSettingTest goes) show that the
 * signed-in user's account has WeChat bound; a tap on the WeChat row offers to undo it, "解绑" undoes it on the
 * server, and the row then shows it unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatUnbindTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        // The signed-in user is a dynamic proxy of LoginApi. getUserId answers 1001 and isLogin
        // answers true; any other method gets false, 0 or 0L for those primitive return types and
        // an empty string for the rest.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return 1001L;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), true);
        // The login module keeps its own user record, so its id is set to the same 1001, and both
        // helpers name the account whose wechatBinds row the first test looks up.
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        LoginUserInfoHelper.getInstance().setUserInfo(user);
    }

    @After
    public void stop() {
        // Both user records are cleared after each test, so the next test starts signed out.
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        UserInfoHelper.clearUser();
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aBoundWeChatIsUndone() throws Exception {
        UserSettingActivity screen = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        TextView status = screen.findViewById(R.id.tv_wechat_bind_status);
        String bound = screen.getString(R.string.me_setting_bindings);
        // The bound text appears only once the screen's status request is answered, so the test
        // polls instead of reading it at once.
        await(() -> bound.contentEquals(status.getText()));

        screen.findViewById(R.id.act_user_setting_wechat_bind_rl).performClick();
        // The undo dialog is a DialogFragment whose view exists only after its transaction runs,
        // so the test waits until unbindButton can find it.
        await(() -> unbindButton(screen) != null);
        unbindButton(screen).performClick();

        String unbound = screen.getString(R.string.me_setting_unbind);
        await(() -> unbound.contentEquals(status.getText()));
        // find gives null when no row matches, which shows the server removed the user's binding.
        assertNull(server.store().find("wechatBinds", "userId", "1001"));
    }

    @Test
    public void aWeChatBoundToAnotherAccountOpensTheBindingScreen() throws Exception {
        // the server answers the binding: this WeChat is bound to another account (code 2)
        server.on("wechat/bind", (p, st) -> {
            // Every bind request gets the same answer, code 2, whatever its parameters.
            JsonObject result = new JsonObject();
            result.addProperty("code", 2);
            return Store.ok(result);
        });
        UserSettingActivity screen = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the settings opened on their start
        }
        // the WeChat authorization's answer (the stand-in's WeChat is never installed) goes on to the binding
        Method bind = WxBindHelper.class.getDeclaredMethod("bindWeChat", String.class, String.class, String.class,
                WxBindHelper.BindWechatListener.class);
        // bindWeChat is not reachable from this package, so reflection is used to call it with a
        // union id, an open id and a nickname, as an authorization result would supply them.
        bind.setAccessible(true);
        // The helper works on the screen's fragment manager and status view. The listener does
        // nothing, since only the started activity is checked.
        bind.invoke(new WxBindHelper(screen.getSupportFragmentManager(), screen.findViewById(R.id.tv_wechat_bind_status)),
                "union-1", "open-1", "lin", (WxBindHelper.BindWechatListener) () -> { });

        // peek leaves the intent queued for the next line to take; the wait covers the server's
        // answer arriving off the main thread.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeChatBindActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("union-1", opened.getStringExtra(WeChatBindActivity.unionIdKey));
    }

    @Test
    public void aWeChatBoundElsewhereWithoutTheServersDataStillOffersTheRebind() {
        // what WxBindHelper.bindWeChat sends on code 2, here with no data in the server's answer
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeChatBindActivity.class)
                .putExtra(WeChatBindActivity.unionIdKey, "union-1")
                .putExtra(WeChatBindActivity.openIdKey, "open-1")
                .putExtra(WeChatBindActivity.wechatNickNameKey, "小明");
        // Built only from the extras that bindWeChat sends, so the screen has no server answer to
        // show.
        WeChatBindActivity screen = Robolectric.buildActivity(WeChatBindActivity.class, intent).setup().get();

        // The change-binding report stays offered even without the server's data.
        assertEquals(View.VISIBLE, screen.findViewById(duia.lorlevia.login.R.id.login_tv_bind_report_change_bind).getVisibility());
        // The current binding's nickname stays empty; the intent's own WeChat nickname does not
        // fill it.
        assertEquals("", ((TextView) screen.findViewById(duia.lorlevia.login.R.id.login_tv_current_bind_nick_name)).getText().toString());
    }

    /** The "解绑" button of the undo dialog, once it shows. */
    private static View unbindButton(UserSettingActivity screen) {
        // Looks for a DialogFragment that has a view and whose left action reads "解绑". It returns
        // null until one is shown, which lets await poll on it.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                TextView left = f.getView().findViewById(R.id.tv_action_left);
                if (left != null && "解绑".contentEquals(left.getText())) {
                    return left;
                }
            }
        }
        return null;
    }

    /**
     * Polls up to 200 rounds. Each round sleeps 20 ms so background threads can answer, then
     * advances the main looper by 100 ms to run posted and delayed work. That gives up after about
     * 4 s of real time and 20 s of looper time, then asserts the condition one last time.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
