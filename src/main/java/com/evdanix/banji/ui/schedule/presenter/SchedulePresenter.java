/*
 * Each constructor binds one kind of view and leaves the other unused: a ClassInterviewView for
 * the interview request, or a CourseView for everything else. Chapters come two ways. loadChapters
 * reads LessonDao rows offline, ordered by chapter and then course. request fetches them from the
 * server. Both group the lessons with WorkPresenter.chapters and hand the view the chapters plus a
 * courseware map. Watch records come from RecordHelper, study progress from the learning report,
 * and courseware rows from TextDownBeanDao. detach clears the CourseView, so later course replies
 * are ignored.
 */
package com.evdanix.banji.ui.schedule.presenter;

import android.text.TextUtils;

import com.evdanix.banji.entity.ChapterBean;
import com.evdanix.banji.entity.StudyProgressBean;
import com.evdanix.banji.ui.schedule.view.ClassInterviewView;
import com.evdanix.banji.ui.schedule.view.CourseView;
import com.evdanix.banji.ui.work.presenter.WorkPresenter;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.ChapterListEntity;
import com.evdanix.cyleria.entity.ClassInterViewBean;
import com.evdanix.cyleria.entity.ClassLearnReportBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.DownloadUtils;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import duia.lorlevia.core.dao.LessonDao;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.RecordHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.model.Lesson;
import duia.lorlevia.core.model.VideoRecordingBean;
import duia.lorlevia.core.model.VipClassEntity;

/**
 * The older class screens' requests: the interview booking of a class for the student; for the schedule page, the
 * class's chapters (classes/getCurrentChapterList, kept as the core database's lesson rows, read again offline), the
 * lessons' courseware rows, the watch records and the study progress.
 */
public class SchedulePresenter {
    /**
     * Set only by the first constructor; it is null when the presenter serves a CourseView.
     */
    private final ClassInterviewView view;
    /**
     * Not final, so detach can clear it.
     */
    private CourseView courseView;

    public SchedulePresenter(ClassInterviewView view) {
        this.view = view;
    }

    public SchedulePresenter(CourseView courseView) {
        // view is final, so it must be assigned here even though this role never uses it.
        this.view = null;
        this.courseView = courseView;
    }

    /** Asks the class's interview booking; a failed request leaves the screen as it is. */
    public void getClassInterView(int classId, int studentId) {
        ServiceGenerator.getService(TormeVelApi.class).getClassInterView(classId, studentId)
                .compose(RxSchedulers.<BaseModel<ClassInterViewBean>>compose())
                .subscribe(new BaseObserver<ClassInterViewBean>() {
                    @Override
                    protected void onSuccess(ClassInterViewBean bean) {
                        // view is used without a null check, so call this only on a presenter
                        // built with a ClassInterviewView.
                        view.setClassInterViewBt(bean);
                    }
                });
    }

    /** The class's chapters as the database keeps them. */
    public void loadChapters(int classId) {
        // Sorting by chapter order and then course order gives the lessons their order within each
        // group.
        List<ChapterBean> chapters = WorkPresenter.chapters(lessonDao().queryBuilder().where(LessonDao.Properties.ClassId.eq(classId))
                .orderAsc(LessonDao.Properties.ChapterOrder, LessonDao.Properties.CourseOrder).list());
        if (courseView != null) {
            // Offline, only courseware rows whose file exists on the device are passed on.
            courseView.setDBListData(chapters, buildLocalDownMap(chapters));
        }
    }

    /** The class's chapters from the server, kept in the database. */
    public void loadCourseList(int classId, int userId) {
        // The user's own class: the user id comes from the caller, the student id from the
        // signed-in user, and the rows are kept.
        request(classId, userId, UserHelper2.getInstance().getStudentId(), true);
    }

    /** A class sat in on: its chapters from the server, not kept (the user's own classes are). */
    public void loadSitInChapters(int classId) {
        // Both ids come from the signed-in user. keep is false, so the saved rows are deleted
        // after use.
        request(classId, UserHelper2.getInstance().getUserId(), UserHelper2.getInstance().getStudentId(), false);
    }

    public void loadCet4Chapters(int classId, int studentId) {
        // Same as loadCourseList, except the student id comes from the caller rather than the
        // signed-in user.
        request(classId, UserHelper2.getInstance().getUserId(), studentId, true);
    }

    private void request(final int classId, int userId, int studentId, final boolean keep) {
        // Sends the class student id only for a class that VipClassHelper knows; otherwise it
        // sends 0.
        VipClassEntity vipClass = VipClassHelper.getVipClass(classId);
        ServiceGenerator.getService(TormeVelApi.class)
                .getChapterList(vipClass == null ? 0 : (int) vipClass.getClassStudentId(), classId, userId, studentId)
                .compose(RxSchedulers.<BaseModel<ChapterListEntity>>compose())
                .subscribe(new BaseObserver<ChapterListEntity>() {
                    @Override
                    protected void onSuccess(ChapterListEntity list) {
                        // The returned lessons feed the list in both modes. When keep is false
                        // they are removed from the lesson table straight away, so loadChapters
                        // finds none for that class.
                        List<Lesson> lessons = WorkPresenter.save(classId, list);
                        if (!keep) {
                            lessonDao().deleteInTx(lessons);
                        }
                        List<ChapterBean> chapters = WorkPresenter.chapters(lessons);
                        // A detached view skips both the list and the play style.
                        if (courseView != null) {
                            courseView.setListData(chapters, buildDownMap(chapters));
                            setPlayStyle(lessons);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (courseView != null) {
                            // On failure the view gets empty chapters and an empty map rather than
                            // no call at all.
                            courseView.setListData(new ArrayList<ChapterBean>(), new HashMap<Long, TextDownBean>());
                        }
                    }
                });
    }

    /** Recorded videos (type 99) and live lessons among the class's lessons. */
    private void setPlayStyle(List<Lesson> lessons) {
        // Each flag turns true if any lesson matches. All type 99 gives (true, false), a mix gives
        // (true, true), and an empty list gives (false, false).
        boolean video = false;
        boolean living = false;
        for (Lesson lesson : lessons) {
            video |= lesson.getType() == 99;
            living |= lesson.getType() != 99;
        }
        courseView.setPlayStyle(video, living);
    }

    /** The user's and the class's average progress, from the class learning report. */
    public void loadStudyProgress(int userId, int classId) {
        VipClassEntity entity = VipClassHelper.getVipClass(classId);
        // The sku id is 0 for a class that VipClassHelper does not know; the other two arguments
        // are fixed at an empty string and 0.
        ServiceGenerator.getService(TormeVelApi.class)
                .classLearnReport(classId, entity == null ? 0 : entity.getSkuId(), "", 0, userId)
                .compose(RxSchedulers.<BaseModel<ClassLearnReportBean>>compose())
                .subscribe(new BaseObserver<ClassLearnReportBean>() {
                    @Override
                    protected void onSuccess(ClassLearnReportBean report) {
                        if (courseView != null) {
                            // A null report passes null. The user's rate is a decimal string
                            // rounded to the nearest whole number, so "66.5" gives 67; an empty
                            // string gives 0. A string that is not a number makes parseFloat throw
                            // inside onSuccess.
                            courseView.setStudyProgress(report == null ? null : new StudyProgressBean(0,
                                    TextUtils.isEmpty(report.getMyRateOfLearn()) ? 0 : Math.round(Float.parseFloat(report.getMyRateOfLearn())),
                                    report.getClassAvg()));
                        }
                    }
                });
    }

    /** The watch records of the class kept for the user, by lesson. */
    public void loadCourseRecords(int classId, int userId) {
        Map<Integer, VideoRecordingBean> records = new HashMap<>();
        // Keyed by lesson id as an int. When two records belong to the same lesson, the one later
        // in the list wins.
        for (VideoRecordingBean record : RecordHelper.getInstance().getRecordList(classId, userId)) {
            records.put(record.getClassScheduleCourseId().intValue(), record);
        }
        if (courseView != null) {
            courseView.setCourseRecord(records);
        }
    }

    /** The courseware rows of the lessons, by lesson id. */
    public Map<Long, TextDownBean> buildDownMap(List<ChapterBean> chapters) {
        Map<Long, TextDownBean> map = new HashMap<>();
        TextDownBeanDao dao = DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao();
        for (ChapterBean chapter : chapters) {
            for (Lesson lesson : chapter.getLessons()) {
                // One query per lesson; when several rows match, the first is taken.
                List<TextDownBean> rows = dao.queryBuilder().where(TextDownBeanDao.Properties.CourseId.eq(lesson.getId())).list();
                // Lessons with no row are left out, and ScheduleAdapter shows its plain courseware
                // label for them.
                if (!rows.isEmpty()) {
                    map.put(lesson.getId(), rows.get(0));
                }
            }
        }
        return map;
    }

    /** The rows of buildDownMap whose file is on the device. */
    public Map<Long, TextDownBean> buildLocalDownMap(List<ChapterBean> chapters) {
        Map<Long, TextDownBean> map = buildDownMap(chapters);
        // Loops over a copy of the keys so entries can be removed during the loop.
        for (Long id : new ArrayList<>(map.keySet())) {
            // Drops any row whose file is missing, whatever its down state.
            if (DownloadUtils.getInstance().getLocalFile(map.get(id).getFilepath()) == null) {
                map.remove(id);
            }
        }
        return map;
    }

    /** Marks downloaded (down state 1) each row whose file has come since, and stores it. */
    public void refreshDownState(Map<Long, TextDownBean> downMap) {
        for (TextDownBean bean : downMap.values()) {
            // Only rows not yet at state 1 are checked, and each file found costs one database
            // update. Rows whose file has since gone are not reset.
            if (bean.getDownState() != 1 && DownloadUtils.getInstance().getLocalFile(bean.getFilepath()) != null) {
                bean.setDownState(1);
                DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao().update(bean);
            }
        }
    }

    /**
     * After this, CourseView replies are dropped; call it when the view goes away.
     */
    public void detach() {
        courseView = null;
    }

    /**
     * Looked up on each call rather than cached.
     */
    private static LessonDao lessonDao() {
        return DatabaseHelper.getInstance().getDaoSession().getLessonDao();
    }
}
