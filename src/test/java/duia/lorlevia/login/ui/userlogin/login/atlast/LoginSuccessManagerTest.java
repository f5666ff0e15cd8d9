package duia.lorlevia.login.ui.userlogin.login.atlast;

import static duia.lorlevia.login.LoginTestSupport.await;
import static duia.lorlevia.login.LoginTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdanix.signature.SignatureUtils;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.helper.UpdateUserState;
import duia.lorlevia.login.core.model.UserInfoEntity;
import login.db.LoginDbHelper;
import login.db.LoginProviderContract.UsersLoginColumns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The end of every login: the user the server answered is signed in by LoginSuccessManager,
 * which fetches the student and VIP record from the server, stores the user and tells the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSuccessManagerTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        // LocalBroadcastManager is a static that holds the login receivers of every earlier test's Application: their
        // hundred-odd requests were still running when stop() closed the server, and failed ("unexpected end of
        // stream") into the next test. A fresh one reaches this test's receiver only.
        java.lang.reflect.Field lbm = LocalBroadcastManager.class.getDeclaredField("mInstance");
        lbm.setAccessible(true);
        lbm.set(null, null);
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        // the user stored by the login, in memory and in the login database
        duia.lorlevia.login.core.helper.LoginUserInfoHelper.getInstance().resetUserInfo();
        app.facade.UserInfoHelper.clearUser();
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aStoredUserIsSignedInWithStudentAndVip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signInAndWait(app);

        assertEquals(5001, LoginUserInfoHelper.getInstance().getUserInfo().getStudentId());
        assertTrue(LoginUserInfoHelper.getInstance().isVip());
        assertEquals(app.getString(R.string.toast_d_login_success), lastToast());
    }

    @Test
    public void aStoredUserOutlivesAnUpgradeOfTheLoginDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        String name = "loginUpgradeTest.db";
        app.deleteDatabase(name);
        SQLiteDatabase version2 = new LoginDbHelper(app, name, 2).getWritableDatabase();
        version2.execSQL("INSERT INTO " + UsersLoginColumns.tableName + " (" + UsersLoginColumns.columnUserId + ", "
                + UsersLoginColumns.columnLoginToken + ") VALUES (?, ?)", new Object[]{1001, "ticket"});
        version2.close();

        // the next schema version opens the database the user was stored in
        LoginDbHelper version3 = new LoginDbHelper(app, name, 3);
        try (Cursor c = version3.getReadableDatabase().rawQuery("SELECT " + UsersLoginColumns.columnLoginToken
                + " FROM " + UsersLoginColumns.tableName + " WHERE " + UsersLoginColumns.columnUserId + " = ?",
                new String[]{"1001"})) {
            assertTrue(c.moveToFirst());
            assertEquals("ticket", c.getString(0));
        } finally {
            version3.close();
            app.deleteDatabase(name);
        }
    }

    @Test
    public void aRefusedVipLookupStillSignsTheUserIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.on("users/getUserVip", (p, st) -> Store.fail(1, "VIP service unavailable"));
        signInAndWait(app);

        assertEquals(app.getString(R.string.toast_d_login_success), lastToast());
    }

    @Test
    public void twoUserStateUpdatesAtOnceEachTellTheirOwnCaller() throws Exception {
        signInAndWait(RuntimeEnvironment.getApplication());
        final int[] told = new int[2];
        UpdateUserState.getUpdateUserState(() -> told[0]++);
        UpdateUserState.getUpdateUserState(() -> told[1]++);
        await(() -> told[0] + told[1] >= 2);

        assertEquals(1, told[0]);
        assertEquals(1, told[1]);
    }

    /** Signs the user 1001 in through LoginSuccessManager and waits for the app's login success broadcast. */
    private static void signInAndWait(Application app) throws Exception {
        final boolean[] told = new boolean[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = true;
            }
        }, new IntentFilter(app.getPackageName() + ".loginSuccess"));
        UserInfoEntity answered = new UserInfoEntity();
        answered.setId(1001);
        answered.setMobile("13800000001");
        answered.setUsername("lin");
        LoginSuccessManager.getInstance().startLogin(app, answered);
        await(() -> told[0]);

        assertTrue(told[0]);
        assertTrue(LoginUserInfoHelper.getInstance().isLogin());
    }
}
