package contract;

import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;

import java.util.List;

/**
 * The "add offline cache" screen (cyleria/ui/addofflinecache AddOfflineCacheActivity) and its presenter.
 */
public interface CacheContract {

    interface AddOfflineCacheView {
        /** The class's downloadable courses; null when loading failed. */
        void showChapters(List<CourseBean> courseList);

        /** The download details of one course, asked for before its task is added. */
        void showCourseExtraInfo(CourseBean course, CourseExtraInfoBean courseExtraInfo);
    }
}
