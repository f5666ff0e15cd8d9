package com.evdanix.lorlevia.receiver;

import static duia.lorlevia.login.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evdanix.living_sdk.living.LivingRoomTest;
import com.evdanix.living_sdk.living.RecordPlayActivity;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.signature.SignatureUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.facade.UserInfoHelper;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.RecordHelper;
import duia.lorlevia.core.model.VideoRecordingBean;
import stubserver.StubServer;

/**
 * A class lesson's replay, left: the replay room's "lesson watched" broadcast reaches the receiver the
 * manifest registers, which keeps the lesson's record in the core database, where the class schedule reads it,
 * and uploads it to the server; the server's acceptance marks it uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRecordReceiverTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        LivingRoomTest.signIn();
    }

    @After
    public void stop() {
        UserInfoHelper.clearUser();
        DatabaseHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().deleteByKey(3011L);
        RecordHelper.getInstance().clearRecord(301);
        // the class list this test's timetable kept
        TormeVelFrameHelper.appLoginOut();
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aReplayLeftKeepsAndUploadsTheLessonsRecord() throws Exception {
        // the class's first lesson (3011 of class 301) was a live one, now over: its row opens the replay room
        Intent opened = LivingRoomTest.openTimetablesReplay(server);

        // the replay can't be had here: the room closes at once, its watch record all zero and not finished
        ActivityController<RecordPlayActivity> room = Robolectric.buildActivity(RecordPlayActivity.class, opened).setup();
        await(room.get()::isFinishing);
        room.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // the stand-in holds the student's record of the lesson already (half watched); the upload replaces it
        JsonArray uploaded = server.store().list("classRecords");
        await(() -> server.store().find("classRecords", "classScheduleCourseId", "3011").get("videoLength").getAsInt() == 0);
        assertEquals(1, uploaded.size());
        JsonObject record = server.store().find("classRecords", "classScheduleCourseId", "3011");
        assertEquals(5001, record.get("studentId").getAsInt());
        assertEquals(301, record.get("classId").getAsInt());
        assertEquals(3011, record.get("classScheduleCourseId").getAsInt());
        assertEquals(0, record.get("videoLength").getAsInt());
        assertEquals(0, record.get("isFinish").getAsInt());
        VideoRecordingBean kept = RecordHelper.getInstance().getVideoRecord(301, 3011L, 5001);
        assertNotNull(kept);
        await(() -> !RecordHelper.getInstance().getVideoRecord(301, 3011L, 5001).getNeedUpload());
        assertFalse(RecordHelper.getInstance().getVideoRecord(301, 3011L, 5001).getNeedUpload());
    }

    @Test
    public void theScheduleReadsNoRecordsOfTheAccountBefore() {
        // the student 5001 watched the lesson 3011 of class 301; the schedule keeps the class's records
        DatabaseHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().insertOrReplace(new VideoRecordingBean(
                null, 5001, 301, 3011L, 30, 60, 30, System.currentTimeMillis(), null, null, "", "", false, 0));
        assertEquals(1, RecordHelper.getInstance().getRecordList(301, 5001).size());

        // another account (5002) opens the same class's schedule: none of those records are its own
        assertEquals(0, RecordHelper.getInstance().getRecordList(301, 5002).size());
    }
}
