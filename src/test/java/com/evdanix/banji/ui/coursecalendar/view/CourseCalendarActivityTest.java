/*
 * Opens CourseCalendarActivity under Robolectric against the StubServer, first online until
 * today's lesson is stored in the local database, then with no active network to check that the
 * list is filled from that store. start moves the default time zone and sets signed-in user 1001
 * in memory. stop undoes those and deletes the class row and its lessons, so the store holds none
 * of them for later tests. waitFor runs the main looper while background work finishes.
 */
package com.evdanix.banji.ui.coursecalendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.evdanix.lorlevia.R;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import duia.lorlevia.core.dao.LessonDao;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.model.Lesson;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import stubserver.StubServer;

/**
 * The older class module's course calendar: the month's lessons of the user's classes come from the
 * server and are kept; a later visit, offline, lists the chosen day's (today's) lessons from what was kept.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCalendarActivityTest {

    private StubServer server;
    /**
     * Holds the default zone from before the test so stop can put it back; other tests in the same
     * JVM would otherwise run in Asia/Shanghai.
     */
    private TimeZone zone;

    @Before
    public void start() throws Exception {
        // the phone in the stand-in server's zone, so that its month and day are the server's
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        server = new StubServer().start();
        // Fresco is set up once per process, so this is skipped when an earlier test already did
        // it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // Only the id is set, and only in memory; stop drops it again with resetUserInfoFormRAM.
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        LoginUserInfoHelper.getInstance().setUserInfo(user);
    }

    @After
    public void stop() {
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        // the store outlives the test: drop the class row and the class's lessons it kept (other pages list them)
        DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().deleteByKey(301L);
        LessonDao lessons = DatabaseHelper.getInstance().getDaoSession().getLessonDao();
        lessons.deleteInTx(lessons.queryBuilder().where(LessonDao.Properties.ClassId.eq(301)).list());
        server.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void todaysLessonIsKeptAndListedOffline() throws Exception {
        // A local class row with the same id 301 as the lesson's classId, stored before the screen
        // opens.
        VipClassEntity vipClass = new VipClassEntity();
        vipClass.setId(301L);
        DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().insertOrReplace(vipClass);
        // Formatted in the zone start set, so a run at 23:30 UTC gives the next day's date, since
        // Shanghai is 8 hours ahead and it is 07:30 there.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        JsonObject lesson = new JsonObject();
        lesson.addProperty("classId", 301);
        lesson.addProperty("courseId", 3199);
        lesson.addProperty("courseName", "Calendar lesson");
        lesson.addProperty("chapterName", "Chapter 9");
        lesson.addProperty("classRoomType", "NORMAL_CLASS");
        lesson.addProperty("type", 1);
        lesson.addProperty("start", today + " 12:00");
        lesson.addProperty("end", today + " 13:00");
        // Added before the activity is built, so the screen's first load already gets the lesson.
        server.store().list("lessons").add(lesson);

        Robolectric.buildActivity(CourseCalendarActivity.class).setup().get();
        // Lessons are keyed by courseId, so a row at 3199 shows the lesson from the server was
        // saved.
        waitFor(() -> DatabaseHelper.getInstance().getDaoSession().getLessonDao().load(3199L) != null);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device looks offline, so this second screen has only the
        // store to read.
        shadowOf(cm).setActiveNetworkInfo(null);
        CourseCalendarActivity offline = Robolectric.buildActivity(CourseCalendarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = offline.findViewById(R.id.lv_mycourse);
        // The adapter holds two items, and the saved lesson is the one at position 1.
        assertEquals(2, list.getAdapter().getCount());
        Lesson listed = (Lesson) list.getAdapter().getItem(1);
        assertEquals("Calendar lesson", listed.getCourseName());
        assertEquals(View.GONE, offline.findViewById(R.id.rl_empty).getVisibility());
    }

    /**
     * At most 400 rounds, each moving the looper clock 20 ms and sleeping 25 ms so other threads
     * can post, about 10 s of real time; the final assert turns a timeout into a failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
