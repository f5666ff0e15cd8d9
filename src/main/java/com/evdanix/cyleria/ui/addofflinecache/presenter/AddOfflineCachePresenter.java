/*
 * Builds the list of courses that can be cached offline and keeps their download state in step
 * with the shared download-task store. loadChapters asks TormeVelModel for chapters, flattens them
 * through filterPlayableCourses and passes the result to the view. loadCourseExtraInfo fetches one
 * course's extra info before it is downloaded. The two sync methods compare course or
 * teacher-dialogue beans with DuiaDownData's tasks, copy any changed status and file details onto
 * the beans, and return how many changed. Callbacks can arrive after detachView, so each one
 * checks the view for null before using it.
 */
package com.evdanix.cyleria.ui.addofflinecache.presenter;

import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.hepler.TormeVelHelper;
import com.evdanix.cyleria.ui.tormevel.model.TormeVelModel;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.module_frame.cyleria.TeacherDialogueBean;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.library.duia_utils.NetworkUtils2;

import contract.CacheContract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AddOfflineCachePresenter {
    /**
     * Set to null by detachView; every asynchronous callback that uses it checks it for null
     * first.
     */
    private CacheContract.AddOfflineCacheView view;
    private TormeVelModel                      model;


    public AddOfflineCachePresenter(CacheContract.AddOfflineCacheView view) {
        this.view = view;
        model = new TormeVelModel();
    }

    public void detachView(){
        view = null;
    }


    /**
     * Failure and exception both reach the view as null, while a successful load where no course
     * passes the filter gives an empty list.
     */
    public void loadChapters(int productId, int skuId, int userId, int classId,int classType) {
        model.getChapterList2(productId, skuId, userId, classId,classType, new MVPModelCallbacks<List<ChapterBean>>() {
            @Override
            public void onSuccess(List<ChapterBean> chapterList) {
                //过滤数据，保留我已报名并且课程状态不为锁定的课程
                if (view != null) {
                    List<CourseBean> temp = filterPlayableCourses(chapterList);
                    view.showChapters(temp);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showChapters(null);
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (view != null) {
                    view.showChapters(null);
                }
            }
        }, null);
    }


    /**
     * 获取课程下载额外信息
     */
    public void loadCourseExtraInfo(final CourseBean course, int chapterId, int subjectId) {
        // With no connection, only a toast is shown and no request is made; the view is not
        // notified.
        if (NetworkUtils2.isConnected()) {

            TormeVelFrameHelper.getCourseExtraInfo(course.getCourseId(), chapterId, subjectId, new MVPModelCallbacks<CourseExtraInfoBean>() {
                @Override
                public void onSuccess(CourseExtraInfoBean courseExtraInfoBean) {
                    if (view != null) {
                        view.showCourseExtraInfo(course, courseExtraInfoBean);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On error or exception the user sees a toast, but the view's callback is not
                    // called.
                    ToastUtils2.showMessage("数据获取失败，请点击重试");
                }

                @Override
                public void onException(BaseModel baseModel) {
                    ToastUtils2.showMessage("数据获取失败，请点击重试");
                }
            });


        } else {
            ToastUtils2.showMessage("网络异常，请检查您的网络");
        }
    }


    /**
     * 视频课程下载过滤
     */
    private List<CourseBean> filterPlayableCourses(List<ChapterBean> chapterList) {
        // Flattens chapters in order into one list, keeping only purchased courses. A course with
        // play type 1 is kept only when its status is 3, so a bought course with play type 1 and
        // status 2 is dropped. A course whose extra data yields a video bean with status 0 is also
        // dropped. A null or empty chapter list gives an empty list.
        List<CourseBean> courseList = new ArrayList<>();
        if (CommonUtils2.isNotEmpty(chapterList)) {
            for (ChapterBean chapterBean : chapterList) {
                if (CommonUtils2.isNotEmpty(chapterBean.getCourseList())) {
                    for (CourseBean course : chapterBean.getCourseList()) {
                        if (course.getCourseIsBuy()) {
                            if (course.getPlayType() == 1) {
                                if (course.getCourseStatus() != 3) {
                                    continue;
                                }
                            }

                            //过滤回放
                            if (TormeVelHelper.getVideoBean(course.getExtra()) != null) {
                                if (TormeVelHelper.getVideoBean(course.getExtra()).getStatus() == 0) {
                                    continue;
                                }
                            }
                            courseList.add(course);
                        }
                    }
                }
            }
        }
        return courseList;
    }


    /**
     * 下载状态的同步，没有删除，只有存在和不存在
     */
    public synchronized int syncDownloadState(List<CourseBean> courseList) {
        // Each course scans the tasks for a match, and the match rule depends on the course type.
        // A match whose status differs copies the status, file name and path onto the course and
        // adds one to the count. A course with no matching task is set to state 0 without being
        // counted.
        int sum = 0;
        Collection<DownTaskEntity> downs = DuiaDownData.getDownTasks().values();
        // These early returns leave every course's down state as it was, including courses that
        // have no task.
        if (downs == null || downs.isEmpty()) {
            return 0;
        }


        if (courseList == null || courseList.isEmpty()) {
            return 0;
        }


        for (CourseBean courseBean : courseList) {
            boolean isFind = false;
            for (DownTaskEntity taskEntity : downs) {

                String url;
                if (1 == courseBean.getType() || 2 == courseBean.getType()) {
                    //比较课程id和班级id
                    if ((int) taskEntity.getCourseId() == courseBean.getCourseId() && taskEntity.getClassID().equals(courseBean.getClassId() + "")) {
                        isFind = true;
                        if (courseBean.getDown_state() == taskEntity.getStatus()) {
                            // A match whose status is already equal counts as found, so the course
                            // keeps its state and the count does not grow.
                            break;
                        }
                        courseBean.setDown_state(taskEntity.getStatus());
                        courseBean.setFileName(taskEntity.getFileName());
                        courseBean.setFilePath(taskEntity.getFilePath());

                        sum++;
                        break;
                    }
                } else if (95 == courseBean.getType()) {
                    //比较视频id与下载地址
                    url = courseBean.getCourseVideoId();

                    if (CommonUtils2.isSameString(url, taskEntity.getDownUrl())) {
                        isFind = true;
                        if (courseBean.getDown_state() == taskEntity.getStatus()) {
                            break;
                        }
                        courseBean.setDown_state(taskEntity.getStatus());
                        courseBean.setFileName(taskEntity.getFileName());
                        courseBean.setFilePath(taskEntity.getFilePath());

                        sum++;
                        break;
                    }
                } else {
                    //比较讲义id与下载地址
                    url = courseBean.getLectureId() + "";
                    if (CommonUtils2.isSameString(url, taskEntity.getDownUrl())) {
                        isFind = true;
                        if (courseBean.getDown_state() == taskEntity.getStatus()) {
                            break;
                        }
                        courseBean.setDown_state(taskEntity.getStatus());
                        courseBean.setFileName(taskEntity.getFileName());
                        courseBean.setFilePath(taskEntity.getFilePath());

                        sum++;
                        break;
                    }

                }


            }

            if (!isFind) {
                courseBean.setDown_state(0);
            }
        }
        return sum;
    }


    /**
     * Only tasks with download type 40 and the same class id as the first dialogue are considered,
     * so the list is assumed to share one class. Dialogues that no task matches keep their state;
     * unlike the course sync, nothing is reset to 0.
     */
    public int syncTeacherDialogueDownState(List<TeacherDialogueBean> teacherDialogues) {
        int sum = 0;
        //同步下载状态
        Collection<DownTaskEntity> downs = DuiaDownData.getDownTasks().values();
        if (downs == null || downs.isEmpty()) {
            return sum;
        }
        if (!CommonUtils2.isNotEmpty(teacherDialogues)) {
            return sum;
        }
        // The list has at least one element here because the emptiness check above returned
        // otherwise.
        int classId = teacherDialogues.get(0).getClassId();
        Collection<DownTaskEntity> teacherDialogue = new ArrayList<>();
        for (DownTaskEntity down : downs) {
            // 40: 老师对话下载类型
            if (down.getDownType() == 40 && String.valueOf(classId).equals(down.getClassID())) {
                teacherDialogue.add(down);
            }
        }
        for (TeacherDialogueBean dialogue : teacherDialogues) {
            for (DownTaskEntity down : teacherDialogue) {
                // There is no break after a match, so each matching task with a different status
                // updates the dialogue again and adds to the count again.
                if (dialogue.getId() == down.getCourseId() && dialogue.getDownState() != down.getStatus()) {
                    dialogue.setDownState(down.getStatus());
                    dialogue.setFileName(down.getFileName());
                    dialogue.setFilePath(down.getFilePath());
                    sum++;
                }
            }
        }
        return sum;
    }
}
