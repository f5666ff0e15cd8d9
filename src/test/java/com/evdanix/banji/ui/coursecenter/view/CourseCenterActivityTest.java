package com.evdanix.banji.ui.coursecenter.view;

import static duia.lorlevia.login.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.ChapterBean;
import com.evdanix.banji.ui.mockexam.view.MockExamActivity;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import duia.lorlevia.core.dao.LessonDao;
import duia.lorlevia.core.event.CourseListRefreshEvent;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import pridalia.TextFileHelper;
import stubserver.StubServer;

/**
 * The course centre: the class tab's VIP list opens it for a class of course type 1 (the test opens it as the
 * list does). It lists the class's chapters from the server and shows the entry of
 * the class's mock exams; a courseware download that the downloader has finished (no task left for its file) is
 * marked downloaded, and the reader's copy of an earlier download of that file is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCenterActivityTest {

    private StubServer server;
    private TextDownBean courseware;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        user.setStudentId(5001);
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        VipClassEntity vipClass = new VipClassEntity();
        vipClass.setId(301L);
        vipClass.setSkuId(1);
        vipClass.setTitle("Junior accountant, full course");
        vipClass.setClassNo("A301");
        vipClass.setClassStudentId(7001);
        vipClass.setCourseType("1");
        DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().insertOrReplace(vipClass);
        // the screen lists the class's kept lessons first: none kept, the list it shows is the server's
        LessonDao lessons = DatabaseHelper.getInstance().getDaoSession().getLessonDao();
        lessons.deleteInTx(lessons.queryBuilder().where(LessonDao.Properties.ClassId.eq(301)).list());
    }

    @After
    public void stop() {
        SharedPrefsHelper.setPrivateGuide489(false);
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().deleteByKey(301L);
        if (courseware != null) {
            DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao().delete(courseware);
        }
        server.stop();
    }

    @Test
    public void theCourseCentreListsTheClassChapters() throws Exception {
        CourseCenterActivity screen = openCourseCentre();
        TextView name = screen.findViewById(R.id.tv_course_name);
        assertEquals("Junior accountant, full course-A301", name.getText().toString());
        // the class has a mock exam: its entry shows
        await(() -> screen.findViewById(R.id.ll_mock_exam).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_mock_exam).getVisibility());
    }

    @Test
    public void aFinishedCoursewareIsMarkedDownloadedAndItsOldReaderCopyDropped() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "courseware/3011.pdf");
        file.delete();
        courseware = new TextDownBean();
        courseware.setCourseId(3011);
        courseware.setClassId(301);
        courseware.setFilepath(file.getPath());
        courseware.setDownState(0);
        DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao().insert(courseware);
        File oldCopy = new File(TextFileHelper.getDestPath(file.getPath()));
        oldCopy.getParentFile().mkdirs();
        Files.write(oldCopy.toPath(), new byte[]{1});
        openCourseCentre();
        // the server's list has been checked against the stored courseware (each row takes the class's name)
        await(() -> "Junior accountant, full course".equals(DatabaseHelper.getInstance().getDaoSession()
                .getTextDownBeanDao().load(courseware.getId()).getClassName()));

        // the downloader has written the file and left no task for it
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{2, 3});
        CoursewareDownloadEvent done = new CoursewareDownloadEvent();
        done.setAction(0);
        EventBus.getDefault().post(done);

        assertEquals(1, DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao()
                .load(courseware.getId()).getDownState());
        assertFalse(oldCopy.exists());
    }

    /** A reload of the chapters that brings none (the class's list gone from the server) keeps the chapters shown. */
    @Test
    public void aReloadBringingNoChaptersKeepsTheListShown() throws Exception {
        CourseCenterActivity screen = openCourseCentre();
        View living = screen.findViewById(R.id.tv_play_type_living), video = screen.findViewById(R.id.tv_play_type_video);
        assertTrue(living.getVisibility() == View.VISIBLE || video.getVisibility() == View.VISIBLE);
        server.store().list("classChapters").remove(server.store().find("classChapters", "classId", "301"));
        EventBus.getDefault().post(new CourseListRefreshEvent());
        // the answer has come: no lessons, so neither kind is flagged
        await(() -> living.getVisibility() == View.GONE && video.getVisibility() == View.GONE);
        ExpandableListView list = screen.findViewById(R.id.elv_schedule);
        assertEquals("Chapter 1: Accounting elements",
                ((ChapterBean) list.getExpandableListAdapter().getGroup(0)).getChapterName());
    }

    /** The class's mock exams, none listed by the server at first: a retry asks again and lists the one set since. */
    @Test
    public void theMockExamsRetryAsksTheServerAgain() throws Exception {
        com.google.gson.JsonObject exams = server.store().find("classMockExams", "classId", "301");
        server.store().list("classMockExams").remove(exams);
        MockExamActivity screen = Robolectric.buildActivity(MockExamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MockExamActivity.class).putExtra("classId", 301)).setup().get();
        await(() -> screen.loading_layout.isContentState());
        server.store().list("classMockExams").add(exams);
        screen.RequestInterfaceAgain();
        ListView list = screen.findViewById(R.id.lv_mock_exam);
        await(() -> list.getCount() > 0);
        assertEquals(1, list.getCount());
    }

    /** The course centre of a class the phone holds no row of closes quietly. */
    @Test
    public void theCourseCentreOfAClassNotStoredCloses() throws Exception {
        DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().deleteByKey(302L);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseCenterActivity.class).putExtra("classId", 302);
        CourseCenterActivity screen = Robolectric.buildActivity(CourseCenterActivity.class, open).setup().get();
        assertTrue(screen.isFinishing());
    }

    private CourseCenterActivity openCourseCentre() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseCenterActivity.class).putExtra("classId", 301);
        CourseCenterActivity screen = Robolectric.buildActivity(CourseCenterActivity.class, open).setup().get();
        ExpandableListView list = screen.findViewById(R.id.elv_schedule);
        await(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("Chapter 1: Accounting elements",
                ((ChapterBean) list.getExpandableListAdapter().getGroup(0)).getChapterName());
        return screen;
    }
}
