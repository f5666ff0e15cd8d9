/*
 * Opens PunchCardCalendarActivity against the StubServer and uses waitFor to pump the main looper
 * until the screen's sign-in info or text views change. One test signs in and counts the records
 * the server kept for USER. Another dismisses the success dialog while its share request is still
 * pending, and watches this thread's uncaught-exception handler. The third switches to user 1001,
 * loads the month online, then reopens the screen with no network. start sets USER as the
 * signed-in user, and stop clears it.
 */
package com.evdanix.banji.ui.coursecalendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdanix.cyleria.ui.dramerel.weiget.DakaSuccessDialogNew;
import com.evdanix.lorlevia.R;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonElement;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import stubserver.StubServer;

/**
 * The older class module's punch-card calendar: a user not signed in today sees the sign-in button;
 * signing in is recorded by the server, the button turns to "signed today" and the month, loaded again, counts
 * the day in a row; a month loaded is shown again on a visit without network.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchCardCalendarActivityTest {

    /**
     * The server's signIns records are matched on this id, so only sign-ins made as USER count
     * towards the total checked below.
     */
    private static final int USER = 1077;
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        UserInfoEntity user = new UserInfoEntity();
        user.setId(USER);
        LoginUserInfoHelper.getInstance().setUserInfo(user);
    }

    @After
    public void stop() {
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        server.stop();
    }

    @Test
    public void signingInIsRecordedAndCountsTheDay() throws Exception {
        PunchCardCalendarActivity screen = Robolectric.buildActivity(PunchCardCalendarActivity.class).setup().get();
        // The field stays null until the screen's first answer arrives, so its state can be read
        // only after this.
        waitFor(() -> screen.mDakaInfoEntity != null);
        assertEquals(0, screen.mDakaInfoEntity.getSignInState());

        TextView signIn = screen.findViewById(R.id.tv_punch_card);
        TextView inARow = screen.findViewById(R.id.tv_current_continuously);
        signIn.performClick();
        // This count changes only after the month is loaded again, so waiting on it also waits for
        // the reload that follows the sign-in.
        waitFor(() -> "1天".equals(inARow.getText().toString()));

        assertEquals("今日已打卡", signIn.getText().toString());
        // The store can hold records of other users, so only those with userId USER are counted;
        // exactly one shows the click sent a single sign-in.
        int signs = 0;
        for (JsonElement e : server.store().list("signIns")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == USER) {
                signs++;
            }
        }
        assertEquals(1, signs);
    }

    /** The success dialog closed while its share text is still asked for: the late answer leaves the app running. */
    @Test
    public void closingTheSuccessDialogBeforeTheShareTextCameDoesNotCrash() throws Exception {
        PunchCardCalendarActivity screen = Robolectric.buildActivity(PunchCardCalendarActivity.class).setup().get();
        waitFor(() -> screen.mDakaInfoEntity != null);
        screen.findViewById(R.id.tv_punch_card).performClick();
        // Both checks are needed: the fragment can be added before its view is created, and the
        // clicks below need that view.
        waitFor(() -> dakaDialog(screen) != null && dakaDialog(screen).getView() != null);
        DakaSuccessDialogNew dialog = dakaDialog(screen);

        List<Throwable> crashes = new ArrayList<>();
        // Exceptions that reach this thread's uncaught handler are recorded here instead of ending
        // the thread, so the test can report them.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // Share starts the request for the share text, and close then dismisses the dialog
            // before that request is answered.
            dialog.requireView().findViewById(R.id.bt_daka_share).performClick();
            dialog.requireView().findViewById(R.id.iv_close).performClick();
            // Makes the dismissal happen now, so the late answer is sure to arrive after the
            // dialog is gone.
            screen.getSupportFragmentManager().executePendingTransactions();
            // Up to 100 rounds of about 25 ms of real time each, stopping at the first recorded
            // crash.
            for (int i = 0; i < 100 && crashes.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(25);
            }
        } finally {
            // Put back in a finally block so a throwing click cannot leave the recording handler
            // on the thread.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /**
     * Returns the first success dialog among the screen's fragments, or null while none has been
     * added.
     */
    private static DakaSuccessDialogNew dakaDialog(PunchCardCalendarActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DakaSuccessDialogNew) {
                return (DakaSuccessDialogNew) f;
            }
        }
        return null;
    }

    @Test
    public void offlineTheMonthLastLoadedIsShown() throws Exception {
        // This replaces USER from start; the month the server gives user 1001 is expected to count
        // one day in all.
        UserInfoEntity signedBefore = new UserInfoEntity();
        signedBefore.setId(1001);
        LoginUserInfoHelper.getInstance().setUserInfo(signedBefore);
        PunchCardCalendarActivity online = Robolectric.buildActivity(PunchCardCalendarActivity.class).setup().get();
        TextView inAll = online.findViewById(R.id.tv_current_add_up);
        waitFor(() -> "1天".equals(inAll.getText().toString()));
        online.finish();

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without active network info the second screen cannot reach the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        PunchCardCalendarActivity offline = Robolectric.buildActivity(PunchCardCalendarActivity.class).setup().get();
        // Read without waiting, so the kept month has to be on screen once setup returns.
        assertEquals("1天", ((TextView) offline.findViewById(R.id.tv_current_add_up)).getText().toString());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
