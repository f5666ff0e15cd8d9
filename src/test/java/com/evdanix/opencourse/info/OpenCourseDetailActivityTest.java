/*
 * Drives OpenCourseDetailActivity under Robolectric against a StubServer started for each test,
 * with a proxied LoginApi signed in as user 1001. Each test reaches the screen through open(),
 * which resolves the open-course-detail scheme link, builds the activity and waits until the title
 * and the private openClass field are both filled. Tests then click the screen's button or red
 * envelope, and check what the server's store holds, which activity was started next, or which
 * dialog fragment is attached. start() and stop() set and clear static state (the signed-in user,
 * the consent flag, the red packet copy) that other tests in the same sandbox read.
 */
package com.evdanix.opencourse.info;

import static duia.lorlevia.login.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdanix.living_sdk.living.LivingSDKActivity;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.opencourse.R;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.dialog.CourseLivingRedDialog;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.facade.UserInfoHelper;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * An open course's detail: the app's open_course_detail link opens the detail screen, which
 * shows the course from the server; a signed-in user's reservation is stored by the server, and the
 * detail opened again shows it as reserved; a course live now is entered into its live room.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenCourseDetailActivityTest {

    /**
     * A new server per test, so reservations stored by one test are not seen by another; stop()
     * shuts it down.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // Marks the privacy consent as given, which the screens under test need before they open
        // normally.
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // Fresco is initialized at most once per process, so a later test reuses the first test's
        // initialization.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        // Signs in a dynamic proxy of LoginApi: getUserId answers 1001 and isLogin true, and any
        // other method returns false, 0, 0L or an empty string, chosen by its return type.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return 1001L;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), true);
    }

    @After
    public void stop() {
        UserInfoHelper.clearUser();
        // Clears the static red packet copy that the red envelope test sets, so a later test
        // starts with none.
        ReuseCoreApi.livePlayRedCopywritings = null;
        // the consent is kept by the first Application of the sandbox: the start-up test that may follow asks for it
        SharedPrefsHelper.setPrivateGuide489(false);
        server.stop();
    }

    /**
     * Returns the detail screen of a course id only after it has loaded. The link must resolve to
     * OpenCourseDetailActivity through the manifest before the activity is built directly with
     * that link.
     */
    private static OpenCourseDetailActivity open(String courseId) throws Exception {
        Intent link = SchemeHelper.createSchemeIntent(SchemeHelper.SCHEME_OPEN_COURSE_DETAIL, null)
                .putExtra("open_course_id", courseId);
        // Robolectric's buildActivity does not go through intent resolution, so the manifest route
        // is checked here on its own.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(OpenCourseDetailActivity.class.getName(), target.activityInfo.name);
        OpenCourseDetailActivity screen = Robolectric.buildActivity(OpenCourseDetailActivity.class, link).setup().get();
        Field course = OpenCourseDetailActivity.class.getDeclaredField("openClass");
        course.setAccessible(true);
        TextView title = screen.findViewById(R.id.oci_tv_info_title);
        // Both conditions are awaited so tests act only once the title is shown and the course
        // object is held by the screen; the field is read by reflection through get().
        await(() -> title.getText().length() > 0 && get(course, screen) != null);
        return screen;
    }

    /**
     * Wraps the checked IllegalAccessException of a reflective read in an AssertionError so the
     * read can sit inside the await lambda; setAccessible(true) in open() keeps it from being
     * thrown.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Counts stored subscriptions that match both the user and the course id; a count rather than
     * a yes or no lets the test see that one click stored exactly one record, not two.
     */
    private int reservations(int userId, int courseId) {
        int n = 0;
        for (JsonElement e : server.store().list("openCourseSubscriptions")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId
                    && e.getAsJsonObject().get("liveCourseId").getAsInt() == courseId) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aReservationIsStoredAndShownAgain() throws Exception {
        OpenCourseDetailActivity screen = open("803");
        assertEquals("Exam week: what to review", ((TextView) screen.findViewById(R.id.oci_tv_info_title)).getText().toString());
        TextView count = screen.findViewById(R.id.oci_tv_subscribe_num);
        // Before the click the count text shows 1 for course 803.
        assertEquals("预约人数：1", count.getText().toString());

        // The click sends user 1001's reservation; the wait ends when the button text changes,
        // after which the count shown goes from 1 to 2 and the server holds one matching record.
        screen.findViewById(R.id.oci_sdv_bt).performClick();
        TextView button = screen.findViewById(R.id.oci_tv_bt);
        await(() -> "已预约".contentEquals(button.getText()));
        assertEquals("已预约", button.getText().toString());
        assertEquals("预约人数：2", count.getText().toString());
        assertEquals(1, reservations(1001, 803));

        // A new screen for the same course reads its state from the server again, so the reserved
        // text there proves the reservation was stored, not only set on the first screen.
        OpenCourseDetailActivity again = open("803");
        TextView shown = again.findViewById(R.id.oci_tv_bt);
        await(() -> "已预约".contentEquals(shown.getText()));
        assertEquals("已预约", shown.getText().toString());
    }

    /** A course live now: the detail's button enters the live room on the course's room (through the bridge). */
    @Test
    public void aCourseLiveNowEntersItsLiveRoom() throws Exception {
        // Times are written as Asia/Shanghai wall-clock minutes, so read in that zone the window
        // from ten minutes ago to an hour ahead contains the current minute.
        LocalDateTime now = LocalDateTime.now(ZoneId.of("Asia/Shanghai"));
        // deepCopy keeps the edits to id, liveId and times off course 803; the copy is then added
        // to the server's list as course 805.
        JsonObject course = server.store().find("openCourses", "id", "803").deepCopy();
        course.addProperty("id", 805);
        course.addProperty("liveId", "room-805");
        course.addProperty("start", now.minusMinutes(10).format(MINUTES));
        course.addProperty("end", now.plusHours(1).format(MINUTES));
        server.store().list("openCourses").add(course);
        OpenCourseDetailActivity screen = open("805");
        screen.findViewById(R.id.oci_sdv_bt).performClick();

        // The next started activity must be the live room; the room id is checked through
        // LVDataTransfer's singleton rather than the intent.
        Intent room = shadowOf(AppContext.getApplication()).getNextStartedActivity();
        assertEquals(LivingSDKActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("room-805", LVDataTransfer.getInstance().getLvData().liveId);
    }

    /** 803 has a red packet: its red envelope, tapped, shows the red packet's lines. */
    @Test
    public void theRedEnvelopeOfACourseWithARedPacketShowsItsLines() throws Exception {
        // Sets the static red packet copy the envelope's dialog shows; stop() clears it.
        ReuseCoreApi.livePlayRedCopywritings = new ArrayList<>(Arrays.asList("A red packet at 19:30"));
        OpenCourseDetailActivity screen = open("803");
        screen.findViewById(R.id.oci_iv_red_envelope).performClick();
        // The dialog fragment is added through the fragment manager, so the main looper is idled
        // before the fragments are checked.
        shadowOf(Looper.getMainLooper()).idle();

        boolean shown = false;
        // Any attached CourseLivingRedDialog counts; other fragments on the screen are ignored.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof CourseLivingRedDialog;
        }
        assertTrue(shown);
    }

    /**
     * Minute-precision pattern for the course start and end fields written into the server's
     * store.
     */
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Test
    public void aUserNotSignedInIsSentToTheLoginInsteadOfReserving() throws Exception {
        // Signs out the proxied user that start() signed in.
        UserInfoHelper.clearUser();
        // the app's own user, which an earlier test may have left signed in, is signed out too
        LoginUserInfoHelper.getInstance().resetUserInfo();
        OpenCourseDetailActivity screen = open("803");
        // With no user signed in, the button starts an activity whose data host is login instead
        // of reserving.
        screen.findViewById(R.id.oci_sdv_bt).performClick();

        Intent next = shadowOf(AppContext.getApplication()).getNextStartedActivity();
        assertEquals("login", next.getData().getHost());
        // The subscription list still holds only the one record it starts with, so no reservation
        // reached the server.
        assertEquals(1, server.store().list("openCourseSubscriptions").size());
    }
}
