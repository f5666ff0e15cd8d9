/*
 * Checks RecentNoticeActivity's list of upcoming open courses against a StubServer, with user 1001
 * signed in through a LoginApi proxy and the JVM's default time zone switched to Asia/Shanghai for
 * each test and restored afterwards. open() resolves the recent-notice scheme link and builds the
 * screen; rows() waits for the adapter's five items, lays the RecyclerView out so its child views
 * exist, and returns the adapter's data. The test reads day headers as strings and courses as
 * SyteTroEntity rows, taps a row's state icon, then opens the list again to see the stored
 * reservation.
 */
package com.evdanix.opencourse.recent;

import static duia.lorlevia.login.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.opencourse.R;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * The recent open courses: the app's recent_notice link lists today's and the coming days' open
 * courses of the exam, each once, under their date; the subscribe button of a row stores the signed-in
 * user's reservation, and the list loaded again shows the course as reserved.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentNoticeActivityTest {

    /**
     * One zone for both the default time zone and the expected headers' today, so the app and the
     * test agree on which day it is.
     */
    private static final ZoneId SHANGHAI = ZoneId.of("Asia/Shanghai");

    private StubServer server;
    /**
     * The JVM's default zone from before the test, which stop() puts back for later tests.
     */
    private TimeZone zone;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return 1001L;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), true);
        // the app's days are the exam's (Asia/Shanghai), as the stand-in's
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(SHANGHAI));
    }

    @After
    public void stop() {
        // Restored before the other steps, so an exception in them still leaves the default zone
        // as it was.
        TimeZone.setDefault(zone);
        UserInfoHelper.clearUser();
        // the consent is kept by the first Application of the sandbox: the start-up test that may follow asks for it
        SharedPrefsHelper.setPrivateGuide489(false);
        server.stop();
    }

    private static RecyclerView open() {
        // The skuId extra of 1 names the exam whose courses are requested.
        Intent link = SchemeHelper.createSchemeIntent(SchemeHelper.SCHEME_RECENT_NOTICE, null).putExtra("skuId", 1L);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(RecentNoticeActivity.class.getName(), target.activityInfo.name);
        RecentNoticeActivity screen = Robolectric.buildActivity(RecentNoticeActivity.class, link).setup().get();
        RecyclerView list = screen.findViewById(R.id.rlv_recent_notice);
        // Returned at once, before data arrives; callers go through rows() to wait for it.
        return list;
    }

    /** The list's rows once both of its calls are answered: a day's title, or a course's. */
    private static List<Object> rows(RecyclerView list) throws InterruptedException {
        // Five items are two day headers plus three courses, the full set this data yields.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // Measured and laid out at 1080 by 1920 so the RecyclerView creates and binds child views;
        // without layout getChildAt has no rows and no button can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The adapter's rows are mixed: String day titles and SyteTroEntity courses.
        return ((com.evdanix.opencourse.recent.adapter.RecentNoticeAdapter) list.getAdapter()).getDatas();
    }

    /**
     * True as soon as any stored subscription matches both the user and the course id.
     */
    private boolean reserved(int userId, int courseId) {
        for (JsonElement e : server.store().list("openCourseSubscriptions")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("userId").getAsInt() == userId && s.get("liveCourseId").getAsInt() == courseId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachCourseIsListedOnceUnderItsDayAndAReservationIsStoredAndListedAgain() throws Exception {
        RecyclerView list = open();
        List<Object> rows = rows(list);
        List<String> shown = new ArrayList<>();
        for (Object row : rows) {
            // Each row is turned into the text a user reads: a course's title or the header string
            // itself.
            shown.add(row instanceof SyteTroEntity ? ((SyteTroEntity) row).getTitle() : (String) row);
        }
        // Headers use the month-and-day pattern, computed from Shanghai's today, so the expected
        // list follows the day the test runs on.
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM月dd日");
        LocalDate today = LocalDate.now(SHANGHAI);
        // Today has two courses and the day after tomorrow one; no header appears for tomorrow,
        // and each course is listed once.
        assertEquals(Arrays.asList(today.format(day), "Tonight: reading a ledger", "Tonight: the trial balance",
                today.plusDays(2).format(day), "Two days to go: the ledger"), shown);
        // Row 4 is the course under the later day, course 804, and starts unreserved with state 0.
        SyteTroEntity row = (SyteTroEntity) rows.get(4);
        assertEquals(0, row.getState());

        // Child 4 is the fifth laid-out row, the same course as rows.get(4).
        list.getChildAt(4).findViewById(R.id.iv_open_course_state).performClick();
        // The row's state becomes 1 once the reservation is accepted; the server's store is then
        // checked for user 1001 and course 804.
        await(() -> row.getState() == 1);
        assertEquals(1, row.getState());
        assertTrue(reserved(1001, 804));

        // A newly opened screen loads from the server again, so state 1 there shows the
        // reservation was stored.
        SyteTroEntity again = (SyteTroEntity) rows(open()).get(4);
        assertEquals(1, again.getState());
    }
}
