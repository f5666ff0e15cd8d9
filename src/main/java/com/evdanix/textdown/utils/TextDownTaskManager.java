/*
 * Reads and writes TextDownTaskInfo rows through the shared DaoSession from CoursewareDbSession.
 * The constructor fetches that session, so creating this class also opens the courseware database.
 * Each query builds a greenDAO QueryBuilder, adds where conditions, which greenDAO joins with AND,
 * and lists the matching rows. Tasks are picked out by the integer stateInte, where 5 marks
 * finished tasks, and by downType, classId, courseId and filepath.
 */
package com.evdanix.textdown.utils;

import com.evdanix.textdown.dao.DaoSession;
import com.evdanix.textdown.dao.TextDownTaskInfoDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 *提供对下载任务数据的增删改查
 */
public class TextDownTaskManager {

    /**
     * Package-visible handle, set once in the constructor and used by every method.
     */
    DaoSession session;
    private static TextDownTaskManager instance;

    /**
     * Double-checked creation under the class monitor, so the first caller is the one that runs
     * the constructor.
     */
    public static TextDownTaskManager getInstance() {
        if (instance == null) {
            synchronized (TextDownTaskManager.class) {
                if (instance == null) {
                    instance = new TextDownTaskManager();
                }
            }
        }
        return instance;
    }

    public TextDownTaskManager() {
        session = CoursewareDbSession.getInstance().getSession();
    }

    /**
     * Rows of the given downType whose stateInte is exactly 1. queryByStateZero does the same with
     * 0, and TextDownManager.hasTasks uses both.
     */
    public List<TextDownTaskInfo> queryByStateOne(int type) {
        QueryBuilder<TextDownTaskInfo> builder = session.getTextDownTaskInfoDao().queryBuilder();
        builder.where(TextDownTaskInfoDao.Properties.StateInte.eq(1), TextDownTaskInfoDao.Properties.DownType.eq(type));
        return builder.list();
    }

    public List<TextDownTaskInfo> queryByStateZero(int type) {
        QueryBuilder<TextDownTaskInfo> builder = session.getTextDownTaskInfoDao().queryBuilder();
        builder.where(TextDownTaskInfoDao.Properties.StateInte.eq(0), TextDownTaskInfoDao.Properties.DownType.eq(type));
        return builder.list();
    }

    public void deleteTask(TextDownTaskInfo taskInfo) {
        session.getTextDownTaskInfoDao().delete(taskInfo);
    }

    /**
     * 获取本地保存所有的任务 数据
     */
    public List<TextDownTaskInfo> queryAllTasks() {
        List<TextDownTaskInfo> list = session.getTextDownTaskInfoDao().queryBuilder().list();
        return list;
    }

    /**
     * Returns the first row with the given id, or null if there is none.
     */
    public TextDownTaskInfo queryTaskById(long id) {
        QueryBuilder<TextDownTaskInfo> builder = session.getTextDownTaskInfoDao().queryBuilder();
        builder.where(TextDownTaskInfoDao.Properties.Id.eq(id));
        List<TextDownTaskInfo> list = builder.list();
        if (list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * Only finished rows, with stateInte 5, for the given class and type.
     */
    public List<TextDownTaskInfo> queryByClassAndType(int classId, int type) {
        QueryBuilder<TextDownTaskInfo> builder = session.getTextDownTaskInfoDao().queryBuilder();
        builder.where(TextDownTaskInfoDao.Properties.ClassId.eq(classId), TextDownTaskInfoDao.Properties.DownType.eq(type), TextDownTaskInfoDao.Properties.StateInte.eq(5));
        return builder.list();
    }

    /**
     * 获取已下载的任务（完成的）
     */
    public List<TextDownTaskInfo> queryFinishedTasks() {
        QueryBuilder<TextDownTaskInfo> builder = session.getTextDownTaskInfoDao().queryBuilder();
        builder.where(TextDownTaskInfoDao.Properties.StateInte.eq(5));
        return builder.list();
    }

    /**
     * 获取未下载完成的任务
     */
    public List<TextDownTaskInfo> queryUnfinishedTasks() {
        QueryBuilder<TextDownTaskInfo> builder = session.getTextDownTaskInfoDao().queryBuilder();
        // Every row, of any type, whose stateInte is anything but 5.
        builder.where(TextDownTaskInfoDao.Properties.StateInte.notEq(5));
        return builder.list();
    }

    public TextDownTaskInfo queryByFilepath(String filepath) {
        QueryBuilder<TextDownTaskInfo> builder = session.getTextDownTaskInfoDao().queryBuilder();
        builder.where(TextDownTaskInfoDao.Properties.Filepath.eq(filepath));
        // Returns the first row with the filepath, or null. list runs the query once for the size
        // check and again to take the element.
        return builder.list().size() > 0 ? builder.list().get(0) : null;
    }

    /**
     * Unfinished rows, with stateInte not 5, of one downType.
     */
    public List<TextDownTaskInfo> queryByTypeNotFinished(int type) {
        QueryBuilder<TextDownTaskInfo> builder = session.getTextDownTaskInfoDao().queryBuilder();
        builder.where(TextDownTaskInfoDao.Properties.DownType.eq(type), TextDownTaskInfoDao.Properties.StateInte.notEq(5));
        return builder.list();
    }

    /**
     * Matches courseId and downType at any state, finished or not.
     */
    public List<TextDownTaskInfo> queryByCourseAndType(Long courseId, int type) {
        QueryBuilder<TextDownTaskInfo> builder = session.getTextDownTaskInfoDao().queryBuilder();
        builder.where(TextDownTaskInfoDao.Properties.CourseId.eq(courseId),
                TextDownTaskInfoDao.Properties.DownType.eq(type));
        return builder.list();
    }

    /**
     * 按班级、课程和类型查询任务
     */
    public List<TextDownTaskInfo> queryByClassCourseType(int classId, Long courseId, int type) {
        // Adds a classId match to the course and type filter, at any state.
        QueryBuilder<TextDownTaskInfo> builder = session.getTextDownTaskInfoDao().queryBuilder();
        builder.where(TextDownTaskInfoDao.Properties.ClassId.eq(classId), TextDownTaskInfoDao.Properties.CourseId.eq(courseId),
                TextDownTaskInfoDao.Properties.DownType.eq(type));
        return builder.list();
    }

    public void saveTask(TextDownTaskInfo taskInfo) {
        // insertOrReplace writes a new row or overwrites the row with the same key, so saving a
        // task twice keeps one row.
        session.getTextDownTaskInfoDao().insertOrReplace(taskInfo);
    }

    public void updateTask(TextDownTaskInfo taskInfo) {
        // update changes an existing row by its key and does not insert a new one.
        session.getTextDownTaskInfoDao().update(taskInfo);
    }
}
