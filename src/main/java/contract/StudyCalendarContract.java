package contract;

import com.evdanix.cyleria.entity.CalendarCourseBean;
import com.evdanix.cyleria.entity.CalendarDayBean;
import com.evdanix.cyleria.entity.CalendarDayDataBean;
import com.evdanix.cyleria.entity.CalendarMonthDataBean;
import com.evdanix.cyleria.entity.DakaInfoEntity;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

/**
 * The study calendar (cyleria/ui/dramerel): the screen that shows a month of the user's class
 * lessons and sign-ins, and the repository that asks the server for them.
 */
public interface StudyCalendarContract {

    interface CalendarView {
        void showMonth(int year, int month);

        void setCalendarDays(List<CalendarDayBean> list);

        void loadSelectedDayCourses();

        void showCourses(List<CalendarCourseBean> courses);

        void setDakaInfo(DakaInfoEntity dakaInfo);

        void setShareMsg(DakaShareMsgEntity dakaShareMsgEntity);

        void showTotalSignDays(int totalDays);

        void onSignNumberChanged(int signNumber);

        void showSignButton();

        void showShareHint();

        void showDakaSuccess(boolean shareIntegral);

        /** A lesson's course info was fetched: play it (live or replay). */
        void playCalendarCourse(CourseExtraInfoBean bean, CalendarCourseBean courseBean, int positionItem);

        /** The class check's result for a lesson: 0 plays it, the others show the tip that blocks it. */
        void onCourseAction(int action, ClassListBean classBean, CalendarCourseBean courseBean);

        void showShareLoading();

        void hideShareLoading();
    }

    interface CalendarRepository {
        void getCalendarMonth(int userId, long startTime, long endTime, MVPModelCallbacks<CalendarMonthDataBean> callback);

        void getCalendarDay(int userId, long todayTime, MVPModelCallbacks<CalendarDayDataBean> callback);

        void getDakaInfo(int userId, MVPModelCallbacks<DakaInfoEntity> callback);

        void getDakaShareMsg(MVPModelCallbacks<DakaShareMsgEntity> callback);

        void signIn(int userId, MVPModelCallbacks<String> callback);

        /** Stops the requests still running. */
        void destroy();
    }
}
