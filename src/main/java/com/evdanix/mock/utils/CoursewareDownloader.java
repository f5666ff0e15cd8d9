/*
 * Queues a courseware PDF for offline download and records it locally. Each download method
 * validates the URL and the network, then builds a TextDownTaskInfo for the download manager and a
 * TextDownBean row with the same title, file name and target path. It inserts the row through the
 * given or the session DAO and adds it to the caller's in-progress map keyed by exam id. It then
 * queues the task and calls back. buildCachePath supplies that target path from FileUtils3's
 * storage settings and starts creating its directory.
 */
package com.evdanix.mock.utils;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.mock.entity.ClassMockExam;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.mock.other.DownCallBack;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.NetworkWatcher;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils3;

import java.io.File;
import java.util.Map;

public class CoursewareDownloader {
    /**
     * Used only for its application context, as the cache-dir fallback in buildCachePath.
     */
    Activity activity;
    public CoursewareDownloader(Activity activity){
        this.activity = activity;
    }

    public static String getFileNameFromUrl(String mURI) {
        return CommonUtils2.getFileNameFromUrl(mURI);
    }

    /**
     * Returns base + classId/contentType/categoryType/id.pdf; e.g. classId "12", 2, 1 and id 34
     * give base + "12/2/1/34.pdf". The base is sdCardPath when useSdCard is set and phonePath
     * otherwise, and the path is empty if that base is empty.
     */
    public String buildCachePath(String classId, int contentType, int categoryType, long id) {
        String path = "";
        if (FileUtils3.useSdCard) {
            if (TextUtils.isEmpty(FileUtils3.sdCardPath)) {
                path = "";
            } else {
                path = FileUtils3.sdCardPath + classId + File.separator
                        + contentType + File.separator
                        + categoryType + File.separator;
            }
        } else {
            if (TextUtils.isEmpty(FileUtils3.phonePath)) {
                path = "";
            } else {
                path = FileUtils3.phonePath + classId + File.separator
                        + contentType + File.separator
                        + categoryType + File.separator;
            }
        }

        // Whenever phonePath is empty, this replaces the path chosen above, including one built
        // from sdCardPath. The new path sits under Android/data/<package> on mounted external
        // storage, or under the app cache directory otherwise.
        if (TextUtils.isEmpty(FileUtils3.phonePath)) {
            path = (FileUtils3.isExternalStorageMounted() ?
                    Environment.getExternalStorageDirectory() + File.separator + "Android/data/" + AppContext.getApplication().getPackageName() :
                    activity.getApplicationContext().getCacheDir())
                    + File.separator
                    + classId + File.separator
                    + contentType + File.separator
                    + categoryType + File.separator;
        }

        final File dir = new File(path);
        // The directories are created on a background thread and the path is returned without
        // waiting, so callers cannot assume the folder exists yet. The mkdirs result is only
        // logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!dir.exists()) {
                    boolean isSuccess = dir.mkdirs();
                    Log.e("MOCK_", "++mkdirs :" + isSuccess);
                }
            }
        }).start();

        path = path + id + ".pdf";
        return path;
    }



    public void downloadExam(final ClassMockExam name, TextDownBeanDao textDownBeanDao, final String str, final String remark,String className,int contentType,int classId,Map<Long,TextDownBean>downloadingMap,TextDownManager mTextDownManager,DownCallBack callBack) {
        // This check only shows a toast and carries on; the NetworkWatcher check below is the one
        // that stops the download.
        if (CommonUtils2.isNetworkAvailable() == false) {
            ToastUtils2.showLongText("当前网络不可用");
        }
        String pptUrl =name.getPptUrl();
        if (TextUtils.isEmpty(pptUrl)) {
            ToastUtils2.showLongText("文件下载地址错误");
            return;
        }
        TextDownTaskInfo downloadDeleteInfo = new TextDownTaskInfo();
        downloadDeleteInfo.setFileName(getFileNameFromUrl(pptUrl));
        downloadDeleteInfo.setContentType(2);

        // With no connection the method returns before any record, map entry or task is created.
        if (NetworkWatcher.getInstance().netType == NetworkWatcher.NetType.NONE) {
            ToastUtils2.showShortText("暂无网络连接！");
            return;
        }
        downloadDeleteInfo.setDownloadState(0);
        ToastUtils2.showShortText("课件已添加到离线缓存");
        downloadDeleteInfo.setTitle(name.getName());
        downloadDeleteInfo.setClassId(name.getClassId());
        downloadDeleteInfo.setCoursewareId(name.getId());
        // Content type 2 and category 1 match the content type 2 stored on the task and the bean,
        // giving a .../classId/2/1/id.pdf path.
        String path = buildCachePath(name.getClassId() + "", 2, 1, name.getId());
        downloadDeleteInfo.setFilePath(path);
        // Falls back to the shared session DAO when the caller passes none.
        if(textDownBeanDao==null){
            textDownBeanDao = CoursewareDbSession.getInstance()
                    .getSession().getTextDownBeanDao();
        }
        TextDownBean coursewareDownloadBean = new TextDownBean();
        coursewareDownloadBean.setCoursewareId(name.getId());
        coursewareDownloadBean.setDownloadState(0);
        coursewareDownloadBean.setTitle(name.getName());
        coursewareDownloadBean.setFilePath(path);
        // The description is str followed directly by remark, with no separator.
        coursewareDownloadBean.setDescription(str + remark);
        coursewareDownloadBean.setName(name.getName());
        coursewareDownloadBean.setContentType(2);
        coursewareDownloadBean.setCourseName(name.getName());
        coursewareDownloadBean.setFileName(getFileNameFromUrl(pptUrl));
        coursewareDownloadBean.setClassName(className);
        coursewareDownloadBean.setTextType(contentType);
        coursewareDownloadBean.setDownloadType(1);
        coursewareDownloadBean.setTotalSize(-1);
        coursewareDownloadBean.setClassId(classId);
        // The row is inserted and entered in downloadingMap before the task is queued, so both
        // exist by the time TextDownManager holds the task.
        textDownBeanDao.insert(coursewareDownloadBean);
        // Keyed by exam id, so queuing the same exam again replaces the earlier map entry.
        downloadingMap.put(new Long(name.getId()),coursewareDownloadBean);
        TextDownManager.addDownloadTask(downloadDeleteInfo);
        if(callBack!=null){
            callBack.onSuccess();
        }


    }

    /**
     * Same flow as downloadExam, but for a ClassMockExamsBean. Here the task's class id comes from
     * the classId argument rather than the exam, while the path still uses the exam's own class
     * id.
     */
    public void downloadClassExam(final ClassMockExamsBean name, final TextDownBeanDao textDownBeanDao, final String str, final String remark,String className,int contentType,int classId,Map<Long,TextDownBean>downloadingMap,TextDownManager mTextDownManager,DownCallBack callBack) {
        if (CommonUtils2.isNetworkAvailable() == false) {
            ToastUtils2.showLongText("当前网络不可用");
        }
        String pptUrl =name.getPptUrl();
        if (TextUtils.isEmpty(pptUrl)) {
            ToastUtils2.showLongText("文件下载地址错误");
            return;
        }
        TextDownTaskInfo downloadDeleteInfo = new TextDownTaskInfo();
        downloadDeleteInfo.setFileName(getFileNameFromUrl(pptUrl));
        downloadDeleteInfo.setContentType(2);

        if (NetworkWatcher.getInstance().netType == NetworkWatcher.NetType.NONE) {
            ToastUtils2.showShortText("暂无网络连接！");
            return;
        }
        downloadDeleteInfo.setDownloadState(0);
        ToastUtils2.showShortText("课件已添加到离线缓存");
        downloadDeleteInfo.setTitle(name.getName());
        downloadDeleteInfo.setClassId(classId);
        downloadDeleteInfo.setCoursewareId(name.getId());
        String path = buildCachePath(name.getClassId() + "", 2, 1, name.getId());
        downloadDeleteInfo.setFilePath(path);
        // The DAO parameter is final, so the fallback is held in a separate local.
        TextDownBeanDao beannDao=null;
        if(textDownBeanDao==null){
            beannDao = CoursewareDbSession.getInstance()
                    .getSession().getTextDownBeanDao();
        }else {
            beannDao=textDownBeanDao;
        }
        TextDownBean coursewareDownloadBean = new TextDownBean();
        coursewareDownloadBean.setCoursewareId(name.getId());
        coursewareDownloadBean.setDownloadState(0);
        coursewareDownloadBean.setTitle(name.getName());
        coursewareDownloadBean.setFilePath(path);
        coursewareDownloadBean.setDescription(str + remark);
        coursewareDownloadBean.setName(name.getName());
        coursewareDownloadBean.setContentType(2);
        coursewareDownloadBean.setCourseName(name.getName());
        coursewareDownloadBean.setFileName(getFileNameFromUrl(pptUrl));
        coursewareDownloadBean.setClassName(className);
        coursewareDownloadBean.setTextType(contentType);
        coursewareDownloadBean.setDownloadType(1);
        coursewareDownloadBean.setTotalSize(-1);
        coursewareDownloadBean.setClassId(classId);
        beannDao.insert(coursewareDownloadBean);
        downloadingMap.put(new Long(name.getId()),coursewareDownloadBean);
        TextDownManager.addDownloadTask(downloadDeleteInfo);
        if(callBack!=null){
            callBack.onSuccess();
        }


    }


}
