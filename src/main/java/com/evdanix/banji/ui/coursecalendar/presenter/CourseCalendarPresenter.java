/*
 * Fetches a month of courses from the network, keeps only those whose class ids are in the
 * comma-separated key, and stores them as Lesson rows. The screen is then fed from the database,
 * not from the response. queryCalendarDataFromDb reports which days have lessons and records the
 * month start and key that queryLessonsByDay reuses, so it must run before any day query. Both
 * queries filter by the same key and order by date, then start time.
 */
package com.evdanix.banji.ui.coursecalendar.presenter;

import com.evdanix.banji.ui.coursecalendar.view.CourseCalendarView;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.CalendarCourseBean;
import com.evdanix.cyleria.entity.CalendarDayCourseBean;
import com.evdanix.cyleria.entity.CalendarMonthDataBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import duia.lorlevia.core.dao.LessonDao;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.model.Lesson;
import duia.lorlevia.login.core.base.mvp.BasePresenter;

/**
 * The course calendar's data: a month's lessons of the user's classes (the query key's class ids) come from the
 * class module's month course call and are kept in the core database's lesson table, which the screen reads:
 * the days of the month with lessons, and the lessons of a chosen day of that month.
 */
public class CourseCalendarPresenter extends BasePresenter<CourseCalendarView> {
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Set only by queryCalendarDataFromDb; until then it is 0, and a day query would land in the
     * epoch's month.
     */
    private long monthStart;
    private String queryKey = "";

    public CourseCalendarPresenter(CourseCalendarView view) {
        super(view);
    }

    /**
     * Start and end are millisecond strings, and a non-numeric one throws when parsed. On success
     * the month is written and then read back, so the dots come from the database.
     */
    public void requestCalendarData(final String startMillis, final String endMillis, final String key) {
        ServiceGenerator.getService(TormeVelApi.class)
                .getMonthCourse(UserHelper2.getInstance().getUserId(), Long.parseLong(startMillis), Long.parseLong(endMillis))
                .compose(RxSchedulers.<BaseModel<CalendarMonthDataBean>>compose())
                .subscribe(new BaseObserver<CalendarMonthDataBean>() {
                    @Override
                    protected void onSuccess(CalendarMonthDataBean month) {
                        saveLessons(Long.parseLong(startMillis), month, key);
                        queryCalendarDataFromDb(startMillis, endMillis, key);
                    }
                });
    }

    private void saveLessons(long start, CalendarMonthDataBean month, String key) {
        // A missing month or course list writes nothing, but the caller still re-reads whatever
        // rows are already stored.
        if (month == null || month.getCourses() == null) {
            return;
        }
        List<Lesson> lessons = new ArrayList<>();
        for (CalendarDayCourseBean day : month.getCourses()) {
            // Each day's date is the month start with only the day of month replaced, so it keeps
            // the start's time of day, as the range in queryLessonsByDay does.
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(start);
            date.set(Calendar.DAY_OF_MONTH, day.getDay());
            for (CalendarCourseBean course : day.getDayCourse()) {
                // Courses of classes outside the key are skipped; the key is parsed again for each
                // course.
                if (!classIds(key).contains(course.getClassId())) {
                    continue;
                }
                Lesson lesson = new Lesson();
                // The course id is the row key, so fetching the same month again replaces rows
                // instead of duplicating them.
                lesson.setId((long) course.getCourseId());
                lesson.setClassId(course.getClassId());
                lesson.setCourseName(course.getCourseName());
                lesson.setChapterName(course.getChapterName());
                lesson.setClassDate(date.getTimeInMillis());
                lesson.setStartTime(course.getStartTime());
                lesson.setEndTime(course.getEndTime());
                // the server counts 1 not started, 2 live, 3 over; the lesson row 0, 1, 2 (replay)
                lesson.setState(course.getState() - 1);
                lesson.setClassroomType(course.getClassRoomType());
                lesson.setType(course.getType());
                lessons.add(lesson);
            }
        }
        // Writes the whole month's rows in one transaction.
        lessonDao().insertOrReplaceInTx(lessons);
    }

    public void queryCalendarDataFromDb(String startMillis, String endMillis, String key) {
        monthStart = Long.parseLong(startMillis);
        queryKey = key;
        List<Integer> days = new ArrayList<>();
        Calendar date = Calendar.getInstance();
        // Results come in date order, so the day numbers are collected in ascending order, each
        // only once.
        for (Lesson lesson : query(monthStart, Long.parseLong(endMillis))) {
            date.setTimeInMillis(lesson.getClassDate());
            int day = date.get(Calendar.DAY_OF_MONTH);
            if (!days.contains(day)) {
                days.add(day);
            }
        }
        // The view may already be detached when this runs after a network reply.
        if (getView() != null) {
            getView().setCalendarDot(days);
        }
    }

    public void queryLessonsByDay(int day) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(monthStart);
        date.set(Calendar.DAY_OF_MONTH, day);
        // Spans one day from the chosen date: for day 5 it runs from the 5th at monthStart's time
        // of day to one millisecond before that time on the 6th.
        List<Lesson> lessons = query(date.getTimeInMillis(), date.getTimeInMillis() + DAY - 1);
        if (getView() != null) {
            getView().setCourseListData(lessons);
            // The list is handed over even when empty, so the rows of the previous day are
            // replaced before the empty state shows.
            if (lessons.isEmpty()) {
                getView().showNoData();
            } else {
                getView().hideNoData();
            }
        }
    }

    private List<Lesson> query(long from, long to) {
        // between includes both ends, and ties on date are ordered by start time.
        return lessonDao().queryBuilder()
                .where(LessonDao.Properties.ClassDate.between(from, to), LessonDao.Properties.ClassId.in(classIds(queryKey)))
                .orderAsc(LessonDao.Properties.ClassDate, LessonDao.Properties.StartTime)
                .list();
    }

    private static List<Integer> classIds(String key) {
        List<Integer> ids = new ArrayList<>();
        // Empty pieces are skipped, so "" gives no ids and "12,,34" gives 12 and 34; a non-numeric
        // piece throws NumberFormatException.
        for (String id : key.split(",")) {
            if (!id.isEmpty()) {
                ids.add(Integer.valueOf(id));
            }
        }
        return ids;
    }

    private static LessonDao lessonDao() {
        return DatabaseHelper.getInstance().getDaoSession().getLessonDao();
    }

    public void destroy() {
        detach();
    }
}
