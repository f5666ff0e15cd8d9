/*
 * Registers a courseware file for offline download. Each method first checks the URL and the
 * network. It then builds a local path from the serial number, download type, student id and
 * course id, deletes any old file and its zip at that path, inserts a TextDownBean row through the
 * courseware DAO session, and queues a TextDownTaskInfo with TextDownManager. The row and the task
 * carry the same local path, class id, course id and download type. The optional map gets the
 * inserted bean keyed by course id, and the optional callback gets the queued task.
 */
package com.evdanix.cyleria.ui.tormevel.other;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.CoursewareRecordBean;
import com.evdanix.cyleria.hepler.CourseWareRecordHelper;
import com.evdanix.downtool.duia.DownloadUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.library.duia_utils.NetworkUtils2;

import app.facade.UserInfoHelper;

import org.greenrobot.greendao.AbstractDao;

import java.util.Map;

public class CoursewareDownloadUtils {
    /**
     * The whole body sits inside a catch of Throwable, so a failure at any step is only logged and
     * every later step (insert, map update, queueing, callback) is skipped.
     */
    public static void addCoursewareToCache(Context mContext, CourseBean courseBean, String chapterTitle, int studentId,
                                            String classType, String className, String goodsName, int mSortNum, int serialNumber,
                                            Map<Long, TextDownBean> map, DownloadCallback callback){
        try {
            String fileUrl = courseBean.getPdfUrl();
            // A null or empty URL stops here, before any file is deleted or any row is written.
            if (TextUtils.isEmpty(fileUrl)) {
                ToastUtils2.showShortText("文件下载地址错误");
                return;
            }
            final TextDownTaskInfo textDownInfo = new TextDownTaskInfo();
            //设置文件下载的链接
            textDownInfo.setDownloadUrl(CommonUtils2.formatUrl(fileUrl));
            // Download type 0 is used for the task, the path built below and the stored row, so
            // all three agree.
            textDownInfo.setDownType(0);

            // The network is checked before anything on disk or in the database is touched, so
            // being offline leaves existing cache state unchanged.
            if(!NetworkUtils2.isNetworkAvailable(mContext)){
                ToastUtils2.showMessage("暂无网络连接！");
                return;
            }else{
                textDownInfo.setStatus(0);
            }

            textDownInfo.setName(courseBean.getCourseName());
            textDownInfo.setClassId(serialNumber);
            textDownInfo.setCoursewareId(courseBean.getCourseId());//用来标识下载的课件的id

            // The same serial number, type, student and course always give the same path, which is
            // why whatever is already there is deleted first.
            String localUrl = DownloadUtils.buildPdfPath(""+serialNumber, 0, studentId,
                    courseBean.getCourseId());
            // Deleting both the file and its zip path leaves nothing from an earlier download at
            // the place the new task writes to.
            FileUtils3.deleteFile(localUrl);
            FileUtils3.deleteFile(FileUtils2.getZipPath(localUrl));
            textDownInfo.setLocalPath(localUrl);
            AbstractDao textDownBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
            TextDownBean textDownBean = new TextDownBean();
            textDownBean.setCourseId(courseBean.getCourseId());
            textDownBean.setDownState(0);
            textDownBean.setTitle(courseBean.getCourseName());
            textDownBean.setFilePath(localUrl);
            // Class type and class name are joined with no separator, e.g. "A" and "B" are stored
            // as "AB".
            textDownBean.setClassName(classType+className);
            textDownBean.setCourseName(courseBean.getCourseName());
            textDownBean.setDownType(0);
            textDownBean.setChapterName(chapterTitle);
            textDownBean.setDownUrl(CommonUtils2.formatUrl(fileUrl));
            textDownBean.setSkuName(goodsName);
            textDownBean.setGroupOrder(mSortNum);
            textDownBean.setStudentId(studentId);

            // The lookup uses the logged-in student id from UserInfoHelper, not the studentId
            // argument. A found record seeds progress, max progress and total length, and -1 is
            // stored as progress when no record exists.
            CoursewareRecordBean coursewareRecordBean = CourseWareRecordHelper.getRecordById(serialNumber,courseBean.getCourseId(), (int) UserInfoHelper.getStudentId2());
            if(coursewareRecordBean!=null){
                textDownBean.setProgress(coursewareRecordBean.getProgress());
                textDownBean.setMaxProgress(coursewareRecordBean.getProgress());
                textDownBean.setTotalLength(coursewareRecordBean.getTotalLenght());
            }else{
                textDownBean.setProgress(-1);
            }
            textDownBean.setClassId(serialNumber);
            // The row is written before the task is handed to TextDownManager, and before the map
            // and callback see the bean.
            textDownBeanDao.insert(textDownBean);

            if(map!=null)
                map.put(new Long(courseBean.getCourseId()), textDownBean);
        TextDownManager.addDownloadTask(textDownInfo);
            if(callback!=null){
                callback.onSuccess(textDownInfo);
            }
            // Network is re-checked with the application context, and the success toast appears
            // only after the callback has run.
            if(NetworkUtils2.isNetworkAvailable(AppContext.getApplication())){
                ToastUtils2.showMessage("课件已添加到离线缓存");
            }
        }catch (Throwable error){
            // Only the exception message is logged, not its stack trace.
            Log.e("LG","文件下载问题"+error.getMessage());
        }
    }

    /**
     * Follows the same steps as addCoursewareToCache, but takes the id, name and URL as arguments
     * and passes type to the task, the path and the row. It has no try/catch, so an exception from
     * path building, file deletion or the insert reaches the caller.
     */
    public static void addCoursewareToCacheById(Context mContext, long id,String name,String pdfUrl, String chapterTitle, int studentId,
                                                String classType, String className, String goodsName, int mSortNum, int serialNumber,
                                                Map<Long, TextDownBean> map, int type,DownloadCallback callback){
            String fileUrl = pdfUrl;
            if (TextUtils.isEmpty(fileUrl)) {
                ToastUtils2.showShortText("文件下载地址错误");
                return;
            }
            final TextDownTaskInfo textDownInfo = new TextDownTaskInfo();
            //设置文件下载的链接
            textDownInfo.setDownloadUrl(CommonUtils2.formatUrl(fileUrl));
            textDownInfo.setDownType(type);

            if(!NetworkUtils2.isNetworkAvailable(mContext)){
                ToastUtils2.showMessage("暂无网络连接！");
                return;
            }else{
                textDownInfo.setStatus(0);
                // The success toast is shown here, before the path is built or the row is
                // inserted, so it appears even if a later step throws.
                ToastUtils2.showMessage("课件已添加到离线缓存");
            }

            textDownInfo.setName(name);
            textDownInfo.setClassId(serialNumber);
            textDownInfo.setCoursewareId(id);//用来标识下载的课件的id

            String localUrl = DownloadUtils.buildPdfPath(""+serialNumber, type, studentId,
                    id);
            FileUtils3.deleteFile(localUrl);
            FileUtils3.deleteFile(FileUtils2.getZipPath(localUrl));
            textDownInfo.setLocalPath(localUrl);
            AbstractDao textDownBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
            TextDownBean textDownBean = new TextDownBean();
            textDownBean.setCourseId(id);
            textDownBean.setDownState(0);
            textDownBean.setTitle(name);
            textDownBean.setFilePath(localUrl);
            textDownBean.setClassName(classType+className);
            textDownBean.setCourseName(name);
            textDownBean.setDownType(type);
            textDownBean.setChapterName(chapterTitle);
            textDownBean.setDownUrl(CommonUtils2.formatUrl(fileUrl));
            textDownBean.setSkuName(goodsName);
            textDownBean.setGroupOrder(mSortNum);
            textDownBean.setStudentId(studentId);

            // Progress is always -1 here, because no stored record is consulted.
            textDownBean.setProgress(-1);


            textDownBean.setClassId(serialNumber);
            textDownBeanDao.insert(textDownBean);

            if(map!=null)
                map.put(id, textDownBean);
            TextDownManager.addDownloadTask(textDownInfo);
            if(callback!=null){
                callback.onSuccess(textDownInfo);
                return;
            }


    }



}
