/*
 * Robolectric tests of the school info screen, run against a local StubServer. start() starts the
 * server, sets up request signing and puts user 1001 with student id 5001 into
 * LoginUserInfoHelper; stop() undoes these steps. Each test builds the activity, then polls the
 * main looper until a field that starts empty shows server data. The second test also edits the
 * name, confirms the form and reads the stub's store to find the saved value.
 */
package com.evdanix.lorlevia.school_roll.school.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.signature.SignatureUtils;

import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The school info screen of a student: it loads the student's record from the server and
 * shows the real name in the form; its save keeps what the form holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolInfoActivityTest {

    /**
     * A new server is made for each test: start() creates it and stop() stops it. The second test
     * reads its store to see what the save sent.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        user.setStudentId(5001);
        // This user serves the first test; the second test puts its own user in place before it
        // builds the screen.
        LoginUserInfoHelper.getInstance().setUserInfo(user);
    }

    @After
    public void stop() {
        // The teardown mirrors start(): it clears the user the helper holds, then stops the server
        // and drops sticky events, so the next test begins without them.
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theFormShowsTheStudentsNameFromTheServer() throws Exception {
        SchoolInfoActivity screen = Robolectric.buildActivity(SchoolInfoActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.tv_name);
        // Polls at most 200 times, 25 ms apart, which is about 5 s. Each pass sleeps so background
        // work can finish, then idles the main looper so that work's posted results reach the
        // view. The loop stops as soon as the field has text.
        for (int i = 0; i < 200 && name.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // user 1001's student name "Lin Yue" (stubs/server/data.json); the name field lets no blank in
        assertEquals("LinYue", name.getText().toString());
    }

    @Test
    public void aUserWithNoStudentIdSeesHisSchoolInfoFromTheServer() throws Exception {
        // This user has id 1002 and never gets a student id, so the screen has to find the school
        // info from the user id alone.
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1002);
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        SchoolInfoActivity screen = Robolectric.buildActivity(SchoolInfoActivity.class).setup().get();
        TextView level = screen.findViewById(R.id.tv_course_base);
        for (int i = 0; i < 200 && level.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // user 1002's school info (stubs/server/data.json), by classes/student/free/info
        assertEquals("Chinese", level.getText().toString());
        assertEquals("ZhaoQing", ((EditText) screen.findViewById(R.id.tv_name)).getText().toString());

        // 确定 saves the form (classStudentDetail/updateStudentInfo-V3) and closes; the saved name comes back
        ((EditText) screen.findViewById(R.id.tv_name)).setText("ZhaoQ");
        android.view.ViewGroup title = screen.findViewById(R.id.title_view);
        // The title bar's last child is taken as the confirm button; clicking it starts the save.
        title.getChildAt(title.getChildCount() - 1).performClick();
        // Waits in the same way until the activity is finishing, which the screen does only after
        // the save.
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, screen.isFinishing());
        // Reads user 1002 back from the stub's store, which shows that the edited name, not the
        // loaded one, reached the server.
        assertEquals("ZhaoQ", server.store().find("users", "id", "1002").get("studentName").getAsString());
    }
}
