/*
 * Drives the NPS survey through its screen. A survey row saved with DBNps is what
 * RecommendSdk.open works from. The test takes the intent open starts, builds the mark activity
 * from it, picks a score and submits. It then runs the main looper until the button shows the sent
 * text and checks what the server store recorded. The second test sends the OneShotAlarm broadcast
 * first, then checks the stored survey's version symbol and the markId the next open passes. One
 * server is started for the class and shared by both tests.
 */
package com.evdanix.nps_sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdanix.nps_sdk.R;
import com.evdanix.nps_sdk.Receiver.OneShotAlarm;
import com.evdanix.nps_sdk.b.RecommendSdk;
import com.evdanix.nps_sdk.bean.NpsBean;
import com.evdanix.nps_sdk.db.DBNps;
import com.evdanix.signature.SignatureUtils;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The NPS survey: opened for a user, the survey kept on the device is marked and submitted; the
 * server keeps the user's mark for the survey and the button tells it was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class NpsGiveMarkActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer().start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void aMarkIsSentForTheStoredSurvey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignatureUtils.init(app, 1);
        NpsBean survey = new NpsBean();
        survey.setId(12);
        // Survey id 12 is the markId the server record must carry at the end.
        DBNps.getDB(app).save(survey);

        RecommendSdk.getInstance().open(app, 1001);
        Intent started = shadowOf(app).getNextStartedActivity();
        NpsGiveMarkActivity activity = Robolectric.buildActivity(NpsGiveMarkActivity.class, started).setup().get();
        RadioGroup scores = activity.findViewById(R.id.nps_score_group);
        // The tenth button (index 9) is expected to reach the server as score 9.
        scores.check(scores.getChildAt(9).getId());
        TextView submit = activity.findViewById(R.id.nps_submit);
        submit.performClick();

        // Waits up to ten seconds. Idling the main looper runs posted callbacks such as the reply
        // handling, and yield lets the request thread move. On timeout the loop simply ends, and
        // the assertion below reports the text the button actually shows.
        long end = System.currentTimeMillis() + 10_000;
        while (!activity.getString(R.string.nps_submited).contentEquals(submit.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(activity.getString(R.string.nps_submited), submit.getText().toString());
        // Reads the first entry of the npsScores collection, the one record this submit is
        // expected to create.
        JsonObject mark = server.store().list("npsScores").get(0).getAsJsonObject();
        assertEquals(1001, mark.get("userId").getAsLong());
        assertEquals(12, mark.get("markId").getAsInt());
        assertEquals(9, mark.get("score").getAsInt());
    }

    /** The survey's alarm (OneShotAlarm, from the manifest) closes a survey that cannot resume: marked after that, the score stays on the device. */
    @Test
    public void theAlarmClosesASurveyThatCannotResume() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NpsBean survey = new NpsBean();
        survey.setId(13);
        DBNps.getDB(app).save(survey);

        // An explicit intent addressed to the receiver class; idling the main looper delivers the
        // broadcast before the checks run.
        app.sendBroadcast(new Intent().setClass(app, OneShotAlarm.class));
        shadowOf(Looper.getMainLooper()).idle();

        // After the alarm the stored survey's version symbol is expected to be -2.
        assertEquals(-2, DBNps.getDB(app).findFirst(NpsBean.class).getVersionSymbol());
        RecommendSdk.getInstance().open(app, 1001);
        // Default 0 keeps a missing extra apart from the expected -1, so the check proves open
        // passed -1 rather than this survey's id 13.
        assertEquals(-1, shadowOf(app).getNextStartedActivity().getIntExtra("markId", 0));
    }
}
