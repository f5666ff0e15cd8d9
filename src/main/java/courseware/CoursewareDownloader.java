package courseware;

import android.content.Context;

import com.evdanix.cyleria.ui.tormevel.other.CoursewareDownloadUtils;
import com.evdanix.cyleria.ui.tormevel.other.DownloadCallback;

/**
 * Queues the handout of a teacher dialogue (course home, courseware type 6) for offline download,
 * the same way the course home queues a mock exam's handout: one record in the courseware database
 * under the class and the dialogue's id, found again by the course home's type-6 lookup.
 */
public class CoursewareDownloader {

    private static final int TYPE_TEACHER_DIALOGUE = 6;

    public static void download(Context context, int classId, int id, int sortNum, String classTypeTitle,
                                String name, String pptUrl, DownloadCallback callback) {
        CoursewareDownloadUtils.addCoursewareToCacheById(context, id, name, pptUrl, name, id,
                classTypeTitle, "", "", sortNum, classId, null, TYPE_TEACHER_DIALOGUE, callback);
    }
}
