package com.evdanix.down.down.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evdanix.down.down.DownLoadService;
import com.evdanix.down.down.DownloadInfo;
import com.evdanix.lorlevia.entity.business.video.CourseChapter;
import com.lanlevio.base.pojo.entity.db.DB;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older download module's downloaded-videos page: a lecture of a course the phone keeps no row of still plays. */
@RunWith(RobolectricTestRunner.class)
public class DownVideoDetailActivityTest {

    @After
    public void dropTheManager() throws Exception {
        // the video manager the page took holds this test's application
        Field held = DownLoadService.class.getDeclaredField("DOWNLOAD_MANAGER");
        held.setAccessible(true);
        held.set(null, null);
    }

    @Test
    public void aLectureOfACourseNotKeptPlays() throws Exception {
        // the phone keeps chapters, none of this course, and no row of the course
        DB.getDB().createTableIfNotExist(CourseChapter.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DownVideoDetailActivity_.class).putExtra("courseId", 9090);
        DownVideoDetailActivity page = Robolectric.buildActivity(DownVideoDetailActivity_.class, open).setup().get();
        DownloadInfo info = new DownloadInfo();
        info.setCourseId(9090);
        info.setLectureId(77);
        page.startCoursePlayActivity(info);

        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evdanix.player", play.getAction());
        assertEquals(77, play.getIntExtra("lectureId", 0));
    }
}
