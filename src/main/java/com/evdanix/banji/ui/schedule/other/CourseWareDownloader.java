/*
 * Turns a lesson into a courseware record. With no pptUrl it only shows a toast and stops.
 * Otherwise it builds a cache path from the class id and lesson id and fills a TextDownBean with
 * lesson and class details. It marks the bean done when a local file already exists at that path,
 * then stores it in the database and in the caller's textDownMap. A TextDownManager task for that
 * url and path is queued only when no file is found. It ends by refreshing the adapter so the
 * row's courseware label updates.
 */
package com.evdanix.banji.ui.schedule.other;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.BaseExpandableListAdapter;

import com.evdanix.mock.utils.CoursewareDownloader;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.DownloadUtils;
import com.evdanix.textdown.utils.TextDownManager;

import java.util.Map;

import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.model.Lesson;

/** Downloads a lesson's courseware (its pptUrl) for the class's schedule: a row for the lesson, and a task of the courseware downloader. */
public class CourseWareDownloader {
    private final Activity activity;

    public CourseWareDownloader(Activity activity) {
        this.activity = activity;
    }

    public void download(Lesson lesson, TextDownBeanDao dao, String className, String classNo, String classImg, int classTypeId,
                         int classId, Map<Long, TextDownBean> textDownMap, DownloadUtils downloadUtils, BaseExpandableListAdapter adapter) {
        String url = lesson.getPptUrl();
        if (TextUtils.isEmpty(url)) {
            ToastHelper2.showToast("暂无课件");
            return;
        }
        // Built from the class id and lesson id, with both middle arguments fixed at 1. The same
        // path is checked for a local file, stored on the row and given to the task.
        String path = new CoursewareDownloader(activity).buildCachePath(String.valueOf(classId), 1, 1, lesson.getId());
        TextDownBean bean = new TextDownBean();
        bean.setCourseId(lesson.getId());
        bean.setCourseName(lesson.getCourseName());
        bean.setChapterName(lesson.getChapterName());
        bean.setChapterOrder(lesson.getChapterOrder());
        bean.setTitle(classNo);
        bean.setClassId(classId);
        bean.setClasstype(classTypeId);
        bean.setClassName(className);
        bean.setClassImg(classImg);
        bean.setDownUrl(url);
        bean.setFilepath(path);
        bean.setFileName(CoursewareDownloader.getFileNameFromUrl(url));
        // 1 when the file is already on the device, so no task is queued below; 0 otherwise.
        bean.setDownState(downloadUtils.getLocalFile(path) != null ? 1 : 0);
        // Written whether or not a download is needed, so the schedule label reads from this row
        // in both cases.
        dao.insertOrReplace(bean);
        // Changes the caller's map in place; the adapter reads it again on notifyDataSetChanged
        // below.
        textDownMap.put(lesson.getId(), bean);
        if (bean.getDownState() == 0) {
            TextDownTaskInfo task = new TextDownTaskInfo();
            task.setDownUrl(url);
            task.setFilePath(path);
            task.setFileName(bean.getFileName());
            task.setTitle(lesson.getCourseName());
            task.setClassId(classId);
            task.setCourseId(lesson.getId());
            // The lesson id serves as both the course id and the courseware id of the task.
            task.setCoursewareId(lesson.getId());
            TextDownManager.addDownloadTask(task);
            ToastHelper2.showToast("课件已添加到离线缓存");
        }
        // Runs on both paths, so the label switches to done or to downloading.
        adapter.notifyDataSetChanged();
    }
}
