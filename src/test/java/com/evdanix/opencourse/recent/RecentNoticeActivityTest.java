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
 * The recent open courses (job 11): the app's recent_notice link lists the coming days' open courses
 * of the exam under their date; the subscribe button of a row stores the signed-in user's reservation,
 * and the list loaded again shows the course as reserved.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentNoticeActivityTest {

    private StubServer server;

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
        // an open course of the exam two days on
        String day = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(2).toString();
        JsonObject course = server.store().find("openCourses", "id", "803").deepCopy();
        course.addProperty("id", 804);
        course.addProperty("title", "Two days to go: the ledger");
        course.addProperty("start", day + " 19:00");
        course.addProperty("end", day + " 20:00");
        server.store().list("openCourses").add(course);
        // the only course of the coming days: the stand-in's courses of today are taken out
        server.store().list("openCourses").remove(server.store().find("openCourses", "id", "806"));
        server.store().list("openCourses").remove(server.store().find("openCourses", "id", "807"));
    }

    @After
    public void stop() {
        UserInfoHelper.clearUser();
        // the consent is kept by the first Application of the sandbox: the start-up test that may follow asks for it
        SharedPrefsHelper.setPrivateGuide489(false);
        server.stop();
    }

    private static RecyclerView open() {
        Intent link = SchemeHelper.createSchemeIntent(SchemeHelper.SCHEME_RECENT_NOTICE, null).putExtra("skuId", 1L);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(RecentNoticeActivity.class.getName(), target.activityInfo.name);
        RecentNoticeActivity screen = Robolectric.buildActivity(RecentNoticeActivity.class, link).setup().get();
        RecyclerView list = screen.findViewById(R.id.rlv_recent_notice);
        return list;
    }

    private static SyteTroEntity course(RecyclerView list) throws InterruptedException {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (SyteTroEntity) ((com.evdanix.opencourse.recent.adapter.RecentNoticeAdapter) list.getAdapter()).getDatas().get(1);
    }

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
    public void aReservationFromTheListIsStoredAndListedAgain() throws Exception {
        RecyclerView list = open();
        SyteTroEntity row = course(list);
        assertEquals("Two days to go: the ledger", row.getTitle());
        assertEquals(0, row.getState());

        list.getChildAt(1).findViewById(R.id.iv_open_course_state).performClick();
        await(() -> row.getState() == 1);
        assertEquals(1, row.getState());
        assertTrue(reserved(1001, 804));

        SyteTroEntity again = course(open());
        assertEquals(1, again.getState());
    }
}
