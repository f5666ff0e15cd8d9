package com.evdanix.living_sdk.living;

import static duia.lorlevia.login.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLVDataTransfer;
import com.bokecc.ccsskt.example.mnclass.joinmn.view.JoinMnLivingActivity;
import com.evdanix.cyleria.ui.home.ClassListNewFragmentTest;
import com.evdanix.cyleria.ui_new.course.view.course.CourseActivity;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaSDKMsg;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.lorlevia.dao.SingleSkuEntityDao;
import com.evdanix.lorlevia.home.IxneTroNewActivity;
import com.evdanix.lorlevia.home.adapter.HomeAdapter;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.lorlevia.utils.DBHelper;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * A class's live lesson: the class tab's running class, its lesson live now, opens through
 * the live module's entry (APPLivingVodHelper, by reflection) the live room, which shows the lesson's
 * chat below the player and asks the server how long the lesson's rating stays open; the lesson not
 * yet shared today, it asks for the share first, then joins the room and reports that the live
 * service (Gensee, a stand-in here) can't be reached, staying open. A class lesson's replay, tapped in the
 * class timetable, opens the replay room, which closes telling the replay is not ready when the CC replay
 * service can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingRoomTest {

    private StubServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // no class list kept from an earlier test of the sandbox: as after a sign-out
        TormeVelFrameHelper.appLoginOut();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void stop() {
        // the consent is kept by the first Application of the sandbox: the start-up test that may follow asks for it
        SharedPrefsHelper.setPrivateGuide489(false);
        // the home tab's test: its main screen leaves the event bus, the exam it chose is dropped (none is chosen)
        if (main != null) {
            main.destroy();
        }
        SingleSkuEntityDao skus = DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao();
        skus.deleteInTx(skus.queryBuilder().where(SingleSkuEntityDao.Properties.IsSelect.eq(true)).list());
        SkuHelper.destroy();
        UserInfoHelper.clearUser();
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theClassTabsLiveLessonOpensTheLiveRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn();
        // the class has a lesson live now, in the live room "room-7"
        JsonObject lesson = todaysLesson(server, 3012, "Lesson 2: Cost accounting");
        lesson.addProperty("type", 2);
        lesson.addProperty("liveRoomId", "room-7");
        openTodaysLiveLesson();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LivingSDKActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("room-7", LVDataTransfer.getInstance().getLvData().liveId);
        LivingSDKActivity room = Robolectric.buildActivity(LivingSDKActivity.class, opened).setup().get();
        assertFalse(room.isFinishing());
        assertNotNull(room.findViewById(R.id.rv_chat_content));

        Field mark = LivingSDKActivity.class.getDeclaredField("markHelper");
        mark.setAccessible(true);
        await(() -> get(mark, room) != null);
        // the lesson is not shared today: the room asks first; "later" plays it
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        EventBus.getDefault().register(this);
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> reports.contains("连接服务器失败"));
        EventBus.getDefault().unregister(this);
        assertTrue(reports.contains("连接服务器失败"));
        assertFalse(room.isFinishing());
    }

    /**
     * An interview (small) class's lesson live now opens the small-class room, which logs in to the lesson's CC room
     * through JoinPresenter and the CC class SDK's session; the CC class service (a stand-in here) can't be reached,
     * so the room shows the failed login.
     */
    @Test
    public void theClassTabsInterviewLessonLogsInToTheSmallClassRoom() throws Exception {
        signIn();
        JsonObject lesson = todaysLesson(server, 3019, "Interview practice");
        lesson.addProperty("type", 1);
        lesson.addProperty("liveRoomId", "mn-room-9");
        lesson.addProperty("classType", "INTERVIEW_CLASS");
        openTodaysLiveLesson();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JoinMnLivingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("mn-room-9", MNLVDataTransfer.getInstance().getLvData().liveId);
        JoinMnLivingActivity room = Robolectric.buildActivity(JoinMnLivingActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) ((ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        assertTrue(shown, shown.startsWith("Interview practice\nmn-room-9"));
        assertTrue(shown, shown.endsWith("cannot reach the CC class service: login"));
    }

    /** The home tab of the chosen exam (its sections name the open courses) lists an open course live now; its row's button enters the live room. */
    @Test
    public void theHomeTabsOpenCourseLiveNowOpensTheLiveRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalDateTime now = LocalDateTime.now(ZoneId.of("Asia/Shanghai"));
        // live since ten minutes ago, yet started today (the server lists today's courses): since 00:00 just after midnight
        LocalDateTime start = now.minusMinutes(10).isBefore(now.toLocalDate().atStartOfDay()) ? now.toLocalDate().atStartOfDay() : now.minusMinutes(10);
        JsonObject course = server.store().find("openCourses", "id", "803").deepCopy();
        course.addProperty("id", 805);
        course.addProperty("title", "Live now: the ledger");
        course.addProperty("liveId", "room-805");
        course.addProperty("start", start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        course.addProperty("end", now.plusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        server.store().list("openCourses").add(course);
        // the home shows one of today's open classes at a time: the stand-in's own of today are taken out
        server.store().list("openCourses").remove(server.store().find("openCourses", "id", "806"));
        server.store().list("openCourses").remove(server.store().find("openCourses", "id", "807"));
        ((DuiaApplication) app).startInit();
        SkuHelper.getInstance().setHomeTab(0);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView skuName = main.get().findViewById(com.evdanix.lorlevia.R.id.tv_home_sku);
        await(skuName::isShown);
        skuName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IxneTroNewActivity choice = Robolectric.buildActivity(IxneTroNewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> find(choice.getWindow().getDecorView(), "Junior accountant") != null);
        View exam = find(choice.getWindow().getDecorView(), "Junior accountant");
        while (!exam.isClickable()) {
            exam = (View) exam.getParent();
        }
        main.pause();
        exam.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.resume();

        RecyclerView list = main.get().findViewById(com.evdanix.lorlevia.R.id.rv_home);
        int[] row = {-1};
        await(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (((HomeAdapter) list.getAdapter()).getItemViewType(i) == HomeAdapter.TYPE_OPEN_COURSE) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        assertTrue(row[0] >= 0);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, HomeAdapter.TYPE_OPEN_COURSE);
        list.getAdapter().bindViewHolder(holder, row[0]);
        assertEquals("Live now: the ledger", ((TextView) holder.itemView.findViewById(com.evdanix.lorlevia.R.id.tv_course_name)).getText().toString());
        holder.itemView.findViewById(com.evdanix.lorlevia.R.id.iv_open_course_state).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LivingSDKActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("room-805", LVDataTransfer.getInstance().getLvData().liveId);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The class timetable's lesson whose live has ended (playType 3, its replay) opens, from its row, the replay room. */
    @Test
    public void theTimetablesReplayLessonOpensTheReplayRoom() throws Exception {
        signIn();
        Intent opened = openTimetablesReplay(server);
        assertEquals("room-7", opened.getStringExtra("record_playurl"));
        RecordPlayActivity room = Robolectric.buildActivity(RecordPlayActivity.class, opened).setup().get();
        // the CC replay service can't be had: the replay room says the replay is not ready and closes
        await(room::isFinishing);
        assertTrue(room.isFinishing());
        assertEquals("回放生成中", ShadowToast.getTextOfLatestToast());
    }

    /** The stored class's first lesson, made a live one now over, tapped in the class timetable: what it starts (the replay room). */
    public static Intent openTimetablesReplay(StubServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the class's lesson was a live one (type 1, room "room-7"), now over: its row plays the replay (playType 3)
        JsonObject lesson = server.store().list("classChapters").get(0).getAsJsonObject().getAsJsonArray("chapters")
                .get(0).getAsJsonObject().getAsJsonArray("courseList").get(0).getAsJsonObject();
        lesson.addProperty("type", 1);
        lesson.addProperty("playType", 3);
        lesson.addProperty("liveRoomId", "room-7");
        lesson.addProperty("courseStartTime", "19:00");
        lesson.addProperty("courseEndTime", "21:00");
        CourseActivity course = ClassListNewFragmentTest.openTimetable();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens started on the way to the timetable
        }
        ClassListNewFragmentTest.firstLesson(course).performClick();
        // what the tap starts: the replay room (a screen left by an earlier test of the sandbox may start another)
        Intent[] opened = new Intent[1];
        await(() -> {
            for (Intent x = shadowOf(app).getNextStartedActivity(); x != null && opened[0] == null; x = shadowOf(app).getNextStartedActivity()) {
                opened[0] = x.getComponent() != null && RecordPlayActivity.class.getName().equals(x.getComponent().getClassName()) ? x : null;
            }
            return opened[0] != null;
        });
        assertNotNull(opened[0]);
        // the timetable leaves the event bus: its lesson pages would answer a later test's tap
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(course);
        return opened[0];
    }


    /**
     * A lesson of the stored class (a copy of its first one, under the given id and name), added to its first chapter
     * and made the class's lesson live now; the caller sets the lesson's kind and room.
     */
    private static JsonObject todaysLesson(StubServer server, int courseId, String name) {
        JsonObject lesson = server.store().list("classChapters").get(0).getAsJsonObject().getAsJsonArray("chapters")
                .get(0).getAsJsonObject().getAsJsonArray("courseList").get(0).getAsJsonObject().deepCopy();
        lesson.addProperty("courseId", courseId);
        lesson.addProperty("courseName", name);
        server.store().list("classChapters").get(0).getAsJsonObject().getAsJsonArray("chapters")
                .get(0).getAsJsonObject().getAsJsonArray("courseList").add(lesson);
        JsonObject c = server.store().find("classes", "classStudentId", "7001");
        long now = System.currentTimeMillis();
        c.addProperty("hasTodayCourse", true);
        c.addProperty("todayCourseStatus", 2);
        c.addProperty("todayCourseId", courseId);
        c.addProperty("todayCourseName", name);
        c.addProperty("todayCourseStartTime", now - 600_000L);
        c.addProperty("todayCourseEndTime", now + 3_600_000L);
        c.addProperty("nextLiveType", 1);
        return lesson;
    }

    /** The class tab, made by the name the main screen makes it by: the running class's "live now" button, tapped. */
    private static void openTodaysLiveLesson() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory()
                .instantiate(host.getClassLoader(), TormeVelFrameHelper.getClassListFragment());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + com.evdanix.cyleria.R.id.vp_class_list + ":0");
            list[0] = page == null || page.getView() == null ? null : page.getView().findViewById(com.evdanix.cyleria.R.id.rlv_class_list_data);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 3;
        });
        RecyclerView.ViewHolder row = list[0].getAdapter().createViewHolder(list[0], list[0].getAdapter().getItemViewType(0));
        list[0].getAdapter().bindViewHolder(row, 0);
        TextView live = row.itemView.findViewById(com.evdanix.cyleria.R.id.tv_item_bt_2);
        assertEquals("正在直播", live.getText().toString());
        live.performClick();
        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    /** The stored user of the class (student 5001), signed in under a name, in place of any login the holder kept. */
    public static void signIn() {
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return 1001L;
                        case "getStudentId": return 5001L;
                        case "isLogin": return true;
                        case "getUserName": return "lilei";
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), true);
    }

    private final List<Object> reports = new ArrayList<>();

    @Subscribe
    public void onRoomReport(EventDuiaSDKMsg msg) {
        if (msg.getType() == 14) {
            reports.add(msg.getNeed());
        }
    }

    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
