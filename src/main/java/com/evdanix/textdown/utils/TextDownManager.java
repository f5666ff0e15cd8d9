/*
 * Front end for courseware download tasks. It pairs TextDownTaskManager, which keeps task rows in
 * the database, with the courseware downloader, which runs the transfers. Adding a task saves the
 * row and then queues it. The other calls forward to one of the two, with checks on the integer
 * stateInte. Only the constructor sets the static taskDao and downloader fields, so the static
 * methods that read them, such as getFinishedTasks, updateTask and startAllTasks, need getInstance
 * to have run first.
 */
package com.evdanix.textdown.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.tool_core.helper.AppContext;
import com.tencent.mars.xlog.Log;

import java.util.Collections;
import java.util.List;

public class TextDownManager {
    public static final String PREFS_NAME = "rxdown";
    private static TextDownManager instance;
    /**
     * Shared by all instances and static methods, and reassigned each time the constructor runs.
     */
    public static TextDownTaskManager taskDao;
    public static com.evdanix.textdown.download.courseware.TextDownManager downloader;

    public TextDownManager() {
        taskDao = TextDownTaskManager.getInstance();
        downloader = com.evdanix.textdown.download.courseware.TextDownManager.getInstance();
    }

    public static TextDownManager getInstance() {
        if (instance == null) {
            synchronized (TextDownTaskManager.class) {
                if (instance == null) {
                    instance = new TextDownManager();
                }
            }
        }
        return instance;
    }

    /**
     * Saves the flag under the key "islet234G" in the PREFS_NAME preferences. commit writes
     * synchronously.
     */
    public void setAllow234G(boolean allow234G) {
        SharedPreferences.Editor editor = AppContext.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean("islet234G", allow234G).commit();
    }

    /**
     * Null tasks are ignored. The task is saved with insert-or-replace before the downloader gets
     * it. Both singletons are fetched directly here, so this method works even before getInstance
     * has run.
     */
    public static void addDownloadTask(TextDownTaskInfo taskInfo) {
        if (taskInfo != null) {
            TextDownTaskManager.getInstance().saveTask(taskInfo);
            com.evdanix.textdown.download.courseware.TextDownManager.getInstance().addTask(taskInfo);
            Log.e("TextDown", "添加下载pdf--" + taskInfo.toString());
        }
    }

    public static List<TextDownTaskInfo> getFinishedTasks() {
        return taskDao.queryFinishedTasks();
    }

    public void refreshFinished() {
        taskDao.queryFinishedTasks();
    }

    /**
     * Returns null instead of throwing when getInstance has not yet set taskDao.
     */
    public static List<TextDownTaskInfo> getUnfinishedTasks() {
        if (taskDao != null) {
            return taskDao.queryUnfinishedTasks();
        } else {
            return null;
        }
    }

    public void startTask(TextDownTaskInfo downTaskEntity) {
        if (null != downTaskEntity)
            downloader.addTask(downTaskEntity);
    }

    /**
     * Resumes only the first task, in list order, whose stateInte is 1, then stops. An empty list,
     * or one with no such task, does nothing. A null list throws NullPointerException.
     */
    public void startFirstWaiting(List<TextDownTaskInfo> status) {
        for (TextDownTaskInfo entity : status) {
            if (entity.getStateInte() == 1) {
                resumeTask(entity);
                break;
            }
        }
    }

    public static void updateTask(TextDownTaskInfo taskInfo) {
        taskDao.updateTask(taskInfo);
    }

    public void pauseTask(TextDownTaskInfo downTaskEntity) {
        if (null != downTaskEntity)
            downloader.pauseTask(downTaskEntity);
    }

    public void resumeTask(TextDownTaskInfo taskInfo) {
        if (null != taskInfo)
            downloader.restartTask(taskInfo);
    }

    public void removeTask(TextDownTaskInfo downTaskEntity) {
        downloader.deleteTasks(Collections.singletonList(downTaskEntity));
    }

    public static void startAllTasks() {
        downloader.reloadTasks();
    }

    /**
     * True when the type has at least one row with stateInte 1 or 0. A null result from either
     * query counts as empty.
     */
    public boolean hasTasks(int downType) {
        List<TextDownTaskInfo> waiting = taskDao.queryByStateOne(downType);
        List<TextDownTaskInfo> stopped = taskDao.queryByStateZero(downType);

        return (null != waiting && waiting.size() > 0)
                || (null != stopped && stopped.size() > 0);

    }

    public void resumeAllTasks() {
        downloader.resumeAll();
    }

    public void pauseAllTasks() {
        downloader.suspendAll();
    }

    public void cancelByType(int type){
        downloader.resumeByType(type);
    }

    public void deleteTasksByType(int type) {
        downloader.suspendByType(type);
    }

    public List<TextDownTaskInfo> getByClassAndType(int classId, int type){
        return taskDao.queryByClassAndType(classId, type);
    }

    public TextDownTaskInfo getByFilepath(String filepath){
        return taskDao.queryByFilepath(filepath);
    }


    public List<TextDownTaskInfo> getByType(int classId, int type){
        return taskDao.queryByTypeNotFinished(type);
    }

    public List<TextDownTaskInfo> getByCourseAndType(Long courseId, int type){
        return taskDao.queryByCourseAndType(courseId, type);
    }

    /**
     * Null or empty lists are skipped, while removeTask always forwards a one-element list.
     */
    public void deleteTasks(List<TextDownTaskInfo> downTaskEntities) {
        if (null != downTaskEntities && downTaskEntities.size() > 0)
            downloader.deleteTasks(downTaskEntities);
    }

    /**
     * A task with stateInte 2 is restarted through resumeTask. Any other state, including 5, is
     * passed to pauseTask.
     */
    public void toggleTask(TextDownTaskInfo downTaskEntity) {
        if (null != downTaskEntity) {
            if (downTaskEntity.getStateInte() == 2) {
                resumeTask(downTaskEntity);
            } else {
                pauseTask(downTaskEntity);
            }
        }
    }
}
