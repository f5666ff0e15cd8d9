/*
 * Loads the homework page's chapters and papers and hands them to the WorkView. loadChapters
 * fetches the class's chapter list, writes each lesson as a lesson row through save, then groups
 * those rows with chapters. loadDbChapters groups the stored rows of the class the same way
 * without the network. loadPapers fetches the user's homework records and maps them into papers by
 * course id. Network answers are bound to the fragment's lifecycle, and every view call first
 * checks for a view, so after release a late answer reaches no view.
 */
package com.evdanix.banji.ui.work.presenter;

import com.evdanix.banji.entity.ChapterBean;
import com.evdanix.banji.ui.work.view.WorkView;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.ChapterListEntity;
import com.evdanix.cyleria.entity.ChaptersBean;
import com.evdanix.cyleria.entity.ClassLearnHWBean;
import com.evdanix.cyleria.entity.ClassLearnHWorkBean;
import com.evdanix.cyleria.entity.CourseListBean;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.qbankbase.bean.exterior.QBankHomeWork;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import duia.lorlevia.core.dao.LessonDao;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.model.Lesson;
import duia.lorlevia.core.model.VipClassEntity;

/**
 * The homework page's data: a class's chapters come from the class module's chapter list
 * (classes/getCurrentChapterList) and are kept as the core database's lesson rows, which an offline visit reads;
 * the user's papers of the class come from the homework list (tiku/homework/list), by lesson.
 */
public class WorkPresenter {
    /**
     * Null after release; every callback checks it before use.
     */
    private WorkView view;
    private final RxFragment lifecycle;

    public WorkPresenter(WorkView view, RxFragment lifecycle) {
        this.view = view;
        this.lifecycle = lifecycle;
    }

    public void loadDbChapters(int classId) {
        if (view != null) {
            // Ordering by chapter order, then course order, keeps each chapter's lessons next to
            // each other. chapters relies on that to build one group per chapter.
            view.setListDBData(chapters(lessonDao().queryBuilder().where(LessonDao.Properties.ClassId.eq(classId))
                    .orderAsc(LessonDao.Properties.ChapterOrder, LessonDao.Properties.CourseOrder).list()));
        }
    }

    public void loadChapters(final int classId, int userId) {
        ServiceGenerator.getService(TormeVelApi.class)
                .getChapterList(classStudentId(classId), classId, userId, UserHelper2.getInstance().getStudentId())
                .compose(RxSchedulers.<BaseModel<ChapterListEntity>>compose())
                .compose(lifecycle.<BaseModel<ChapterListEntity>>bindToLifecycle())
                .subscribe(new BaseObserver<ChapterListEntity>() {
                    @Override
                    protected void onSuccess(ChapterListEntity list) {
                        // The rows are saved before the view gets them, and save runs even when
                        // the view is already gone.
                        List<Lesson> lessons = save(classId, list);
                        if (view != null) {
                            view.setListData(chapters(lessons));
                        }
                    }
                });
    }

    public void loadPapers(int classScheduleId, int classId, int skuId) {
        ServiceGenerator.getService(TormeVelApi.class)
                .homeWorkRecord("", skuId, UserHelper2.getInstance().getUserId(), classStudentId(classId), classId,
                        UserHelper2.getInstance().getStudentId(), classScheduleId)
                .compose(RxSchedulers.<BaseModel<ClassLearnHWBean>>compose())
                .compose(lifecycle.<BaseModel<ClassLearnHWBean>>bindToLifecycle())
                .subscribe(new BaseObserver<ClassLearnHWBean>() {
                    @Override
                    protected void onSuccess(ClassLearnHWBean homework) {
                        // Papers are keyed by course id, which is also the id save gives each
                        // lesson row. This lets the adapter find a lesson's paper by the lesson's
                        // id. A course listed twice keeps its last record.
                        Map<Integer, QBankHomeWork.HomeWorkPaper> papers = new HashMap<>();
                        if (homework != null && homework.getList() != null) {
                            for (ClassLearnHWorkBean work : homework.getList()) {
                                QBankHomeWork.HomeWorkPaper paper = new QBankHomeWork.HomeWorkPaper();
                                paper.setUserPaperId(work.getUserPaperId());
                                // The record's status becomes the paper state and its accuracy the
                                // score. The adapter reads the state for its row text, and
                                // ChartHelper reads it to choose its points.
                                paper.setPaperState(work.getStatus());
                                paper.setScore(work.getAccuracy());
                                papers.put((int) work.getCourseId(), paper);
                            }
                        }
                        if (view != null) {
                            view.setPaperData(papers);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            // On failure the view gets null rather than an empty map.
                            view.setPaperData(null);
                        }
                    }
                });
    }

    /** The chapter whose paper was opened last in the class, else the first. */
    public int getChapterGroupIndex(int classId, List<ChapterBean> chapters) {
        // Compares the stored last chapter id with each chapter's id. With ids 7, 12 and 30 and a
        // stored 12, the result is 1. An id not in the list, or an empty list, gives 0.
        long last = ResumeHelper.getLastPaper(classId);
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getChapterId() == last) {
                return i;
            }
        }
        return 0;
    }

    public void release() {
        view = null;
    }

    /**
     * The class-student id comes from the stored VIP class, and is 0 when the class has none.
     */
    private static int classStudentId(int classId) {
        VipClassEntity vipClass = VipClassHelper.getVipClass(classId);
        return vipClass == null ? 0 : (int) vipClass.getClassStudentId();
    }

    /** Keeps the chapters' lessons as lesson rows (a row the calendar stored keeps its dates). */
    public static List<Lesson> save(int classId, ChapterListEntity list) {
        List<Lesson> lessons = new ArrayList<>();
        if (list == null || list.getChapters() == null) {
            // A missing answer or chapter list saves nothing and gives an empty list.
            return lessons;
        }
        // Chapter order counts from 1 in the server's order, and stored rows are later sorted by
        // it.
        int chapterOrder = 0;
        for (ChaptersBean chapter : list.getChapters()) {
            chapterOrder++;
            for (CourseListBean course : chapter.getCourseList()) {
                // A row is keyed by course id, and a stored row is reused, so any field this loop
                // does not set keeps its stored value.
                Lesson lesson = lessonDao().load((long) course.getCourseId());
                if (lesson == null) {
                    lesson = new Lesson();
                    lesson.setId((long) course.getCourseId());
                }
                lesson.setClassId(classId);
                lesson.setChapterId(chapter.getChapterId());
                lesson.setChapterName(chapter.getChapterName());
                lesson.setChapterOrder(chapterOrder);
                lesson.setBuy(chapter.isChapterIsBuy() ? 1 : 0);
                lesson.setCourseName(course.getCourseName());
                lesson.setCourseOrder(course.getClassOrder());
                lesson.setType(course.getType());
                lesson.setStartTime(course.getCourseStartTime());
                lesson.setEndTime(course.getCourseEndTime());
                lesson.setClassroomType(course.getClassroomType());
                lesson.setLiveRoomId(course.getLiveRoomId());
                lesson.setVideoId(course.getCourseVideoId());
                lesson.setPptUrl(course.getPdfUrl());
                // a video lesson's lecture, its player line and length, as the player's link carries them
                lesson.setLectureId(course.getLectureId() == 0 ? null : String.valueOf(course.getLectureId()));
                lesson.setVideo_player_type(course.getPlayerType());
                lesson.setVideo_videoLength(course.getVideoLength());
                // its download's state and file, matched to the stored tasks as the offline cache screen matches them
                Lesson blank = new Lesson();
                lesson.setDown_state(blank.getDown_state());
                lesson.setFileName(blank.getFileName());
                lesson.setFilePath(blank.getFilePath());
                for (DownTaskEntity task : DuiaDownData.getDownTasks().values()) {
                    // Lessons of type 1 or 2 match a task by course id and by class id as text.
                    // Other types compare the task's download url with the video id for type 95,
                    // or with the lecture id as text for any other type.
                    if (course.getType() == 1 || course.getType() == 2
                            ? (int) task.getCourseId() == course.getCourseId() && String.valueOf(classId).equals(task.getClassID())
                            : CommonUtils2.isSameString(course.getType() == 95 ? course.getCourseVideoId() : course.getLectureId() + "", task.getDownUrl())) {
                        lesson.setDown_state(task.getStatus());
                        lesson.setFileName(task.getFileName());
                        lesson.setFilePath(task.getFilePath());
                    }
                }
                lessons.add(lesson);
            }
        }
        // All rows of the answer are written in one transaction.
        lessonDao().insertOrReplaceInTx(lessons);
        return lessons;
    }

    /** The lessons, in order, under their chapters. */
    public static List<ChapterBean> chapters(List<Lesson> lessons) {
        List<ChapterBean> chapters = new ArrayList<>();
        ChapterBean current = null;
        for (Lesson lesson : lessons) {
            // A new group starts whenever the chapter id differs from the previous lesson's, so
            // lessons must come grouped. Chapter ids 3, 3, 5, 3 give three groups, with the last
            // chapter 3 split off on its own. An empty list gives no chapters.
            if (current == null || current.getChapterId() != lesson.getChapterId()) {
                current = new ChapterBean();
                current.setChapterId(lesson.getChapterId());
                current.setChapterName(lesson.getChapterName());
                current.setChapterOrder(lesson.getChapterOrder());
                current.setBuy(lesson.getBuy());
                chapters.add(current);
            }
            current.getLessons().add(lesson);
        }
        return chapters;
    }

    private static LessonDao lessonDao() {
        return DatabaseHelper.getInstance().getDaoSession().getLessonDao();
    }
}
