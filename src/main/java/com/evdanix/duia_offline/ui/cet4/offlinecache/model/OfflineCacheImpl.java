/*
 * Builds, updates and deletes the offline-cache list entries shown to the user. It draws on two
 * sources: the in-memory download-task registry in DuiaDownData and the courseware table reached
 * through CoursewareDbSession. getAllCaches is the main builder; getCacheCount sums what it
 * returns. updateCaches folds one finished courseware download into an existing list, and
 * removeCaches deletes database rows and files for the chosen entries. getPendingClassCaches
 * writes to the table as it reads. It marks pending rows as finished once TextDownManager no
 * longer knows their file path, so the order of reads in getAllCaches matters.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.model;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.text.TextUtils;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.videodown.VideoDownShowUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The cache type on each entry decides how it is built and removed. Type 1 is per-class courseware
 * built from download types 0, 1 and 5 and from download-manager tasks. Type 2 is a video course.
 * Type 3 is one aggregate entry for download type 2. Type 4 is per-class download type 3, with the
 * class id stored in the sku id. Type 5 is per-sku download type 4. Type 6 is one aggregate entry
 * for protocol downloads.
 */
public class OfflineCacheImpl implements OfflineCacheSource {

    /**
     * Created lazily on the first getPendingClassCaches call and reused afterwards. A pending row
     * is taken as finished when this manager returns null for the row's file path.
     */
    private TextDownManager fileChecker;

    /**
     * Deletes finished courseware rows (DownState 1) and their files for each entry, choosing the
     * query by cache type. Only the courseware table and disk files are touched; tasks held in
     * DuiaDownData are not. Cache type 6, or any type not tested below, removes nothing.
     */
    @SuppressLint("CheckResult")
    @Override
    public void removeCaches(List<CacheDownBean> _caches) {
        // A null or empty list returns at once, before the database session is opened.
        if(_caches == null || _caches.size() <= 0){
            return;
        }
        // The DAO is fetched once and shared by every entry in the loop.
        AbstractDao CoursewareBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        for (CacheDownBean bean : _caches) {
            // Types 1 and 2 remove every finished row of the entry's class id except download
            // types 2 and 3, so types 0, 1, 4, 5 and 6 of that class all go.
            if(bean.getCacheType() == 1 || bean.getCacheType() == 2){
                List<TextDownBean> tempTxt = CoursewareBeanDao.queryBuilder()
                        .where(
                                TextDownBeanDao.Properties.ClassId.eq(bean.getClassId()),
                                TextDownBeanDao.Properties.DownState.eq(1),
                                TextDownBeanDao.Properties.DownType.notEq(2),TextDownBeanDao.Properties.DownType.notEq(3))
                        .build().list();

                if(tempTxt != null && tempTxt.size() > 0){
                    for (TextDownBean textDownBean : tempTxt) {
                        CoursewareBeanDao.delete(textDownBean);
                        // The row is deleted first, then the file at its path, then the path that
                        // FileUtils2.getRelatedPath derives from it.
                        FileUtils3.deleteFile(textDownBean.getFilepath());
                        FileUtils3.deleteFile(FileUtils2.getRelatedPath(textDownBean.getFilepath()));
                    }
                }
            }else if(bean.getCacheType() == 3){
                List<TextDownBean> tempTxt = CoursewareBeanDao.queryBuilder()
                        .where(
                                TextDownBeanDao.Properties.DownState.eq(1),
                                TextDownBeanDao.Properties.DownType.eq(2))
                        .build().list();
                if(tempTxt != null && tempTxt.size() > 0){
                    for (TextDownBean textDownBean : tempTxt) {
                        CoursewareBeanDao.delete(textDownBean);
                        FileUtils3.deleteFile(textDownBean.getFilepath());
                        FileUtils3.deleteFile(FileUtils2.getRelatedPath(textDownBean.getFilepath()));
                    }
                }
            }else if(bean.getCacheType() == 4){
                // The sku id is matched against the ClassId column because getAllCaches and
                // updateCaches store the class id in the sku id of type 4 entries.
                List<TextDownBean> tempTxt = CoursewareBeanDao.queryBuilder()
                        .where(
                                TextDownBeanDao.Properties.ClassId.eq(bean.getSkuId()),
                                TextDownBeanDao.Properties.DownState.eq(1),
                                TextDownBeanDao.Properties.DownType.eq(3))
                        .build().list();
                if(tempTxt != null && tempTxt.size() > 0){
                    for (TextDownBean textDownBean : tempTxt) {
                        CoursewareBeanDao.delete(textDownBean);
                        FileUtils3.deleteFile(textDownBean.getFilepath());
                        FileUtils3.deleteFile(FileUtils2.getRelatedPath(textDownBean.getFilepath()));
                    }
                }
            }else if(bean.getCacheType() == 5){
                // Type 5 entries are keyed by sku id, matching how getAllCaches groups
                // download-type-4 rows by their SkuId text.
                List<TextDownBean> tempTxt = CoursewareBeanDao.queryBuilder()
                        .where(
                                TextDownBeanDao.Properties.SkuId.eq(bean.getSkuId()),
                                TextDownBeanDao.Properties.DownState.eq(1),
                                TextDownBeanDao.Properties.DownType.eq(4))
                        .build().list();
                if(tempTxt != null && tempTxt.size() > 0){
                    for (TextDownBean textDownBean : tempTxt) {
                        CoursewareBeanDao.delete(textDownBean);
                        FileUtils3.deleteFile(textDownBean.getFilepath());
                        FileUtils3.deleteFile(FileUtils2.getRelatedPath(textDownBean.getFilepath()));
                    }
                }
            }
        }
    }

    /**
     * Lists the finished downloads from the download-manager registry whose class id equals
     * classId, ordered for display. classId must not be null, because equals is called on it for
     * each task.
     */
    @Override
    public List<ClassDownedBean> getDownedClasses(String classId) {

        List<ClassDownedBean> data = new ArrayList<>();
        Map<String, List<String>> classTasks = DuiaDownData.getClassTasks();
        Collection<DownTaskEntity> downTaskEntities = DuiaDownData.getDownTasks().values();
        // Both the class-task map and the task collection must be non-empty; otherwise an empty
        // list comes back unsorted. The map is checked here but not read afterwards.
        if (classTasks != null && !classTasks.isEmpty() && downTaskEntities != null && !downTaskEntities.isEmpty()) {
            for (DownTaskEntity task : downTaskEntities) {

                if (task != null && classId.equals(task.getClassID())) {
                    // Download type 40 tasks are skipped. getAllCaches counts them in the type 6
                    // aggregate instead of under a class.
                    if(task.getDownType() == 40){
                        continue;
                    }
                    // Only tasks with status 400 or 12 count as finished; every field needed for
                    // playback and display is copied onto a new bean.
                    if(task.getStatus() == 400 || task.getStatus() == 12) {
                        ClassDownedBean clazz = new ClassDownedBean();
                        clazz.setClassID(task.getClassID());
                        clazz.setClassName(task.getClassName());
                        clazz.setCourseId(task.getCourseId());
                        clazz.setDownType(task.getDownType());
                        clazz.setChapterName(task.getChapterName());
                        clazz.setChapterOrder(task.getChapterOrder());
                        clazz.setCourseName(task.getCourseName());
                        clazz.setCourseOrder(task.getCourseOrder());
                        clazz.setClassArg1(task.getClassArg1());
                        clazz.setFileName(task.getFileName());
                        clazz.setFilePath(task.getFilePath());
                        clazz.setDownUrl(task.getDownUrl());
                        clazz.setStatus(task.getStatus());
                        clazz.setVideo_length(task.getVideo_videoLength());
                        clazz.setVideo_playertype(task.getVideo_player_type());
                        data.add(clazz);
                    }
                }
            }
            // Sorts by chapter order, then by course order inside a chapter. For example, chapter
            // 1/course 2, chapter 2/course 1 and chapter 1/course 1 sort to 1/1, 1/2, 2/1.
            Collections.sort(data, new Comparator<ClassDownedBean>() {

                @Override
                @SuppressLint("NewApi")
                public int compare(ClassDownedBean bean1, ClassDownedBean bean2) {
                    int currentTaskChapterOrder = bean1.getChapterOrder();
                    int previousTaskChapterOrder = bean2.getChapterOrder();
                    if (currentTaskChapterOrder == previousTaskChapterOrder) {
                        int currentClassOrder = bean1.getCourseOrder();
                        int previousClassOrder = bean2.getCourseOrder();
                        return Integer.compare(currentClassOrder, previousClassOrder);
                    } else {
                        return Integer.compare(currentTaskChapterOrder, previousTaskChapterOrder);
                    }
                }
            });
        }
        return data;
    }

    /**
     * Rebuilds the full list through getAllCaches, so each call also reruns its database side
     * effects. It then adds the course, textbook, video and question-bank counts of every non-null
     * entry. For example, entries with counts (2,0,3,0) and (0,1,0,4) give 10.
     */
    @Override
    public int getCacheCount() {
        List<CacheDownBean> caches = getAllCaches();
        boolean isNotEmpty = CommonUtils2.isNotEmpty(caches);
        int cacheCount = 0;
        if(isNotEmpty){
            for (CacheDownBean cache : caches) {
                if(cache != null){
                    cacheCount = cacheCount + cache.getCountCourse() + cache.getCountTextbook() + cache.getCountVideo() + cache.getCountTk();
                }
            }
        }
        return cacheCount;
    }

    /**
     * Marks the courseware row whose file path matches downInfo as finished. It then either adds
     * one to a matching entry in predata or appends a new entry. predata is changed in place and
     * returned, and a new list is made when it is null. With a null downInfo, or no row for that
     * path, predata is returned as is.
     */
    @Override
    public List<CacheDownBean> updateCaches(TextDownTaskInfo downInfo, List<CacheDownBean> predata) {

        if(downInfo == null){
            return predata;
        }
        AbstractDao CoursewareBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        TextDownBean temp1;
        boolean isUpdated =false;

        //更新下载状态
        QueryBuilder query = CoursewareBeanDao.queryBuilder();
        // Only the first row with this file path is updated. Any other rows sharing the path keep
        // their state.
        query.where(TextDownBeanDao.Properties.Filepath.eq(downInfo.getFilePath()));
        temp1 = null;
        if (query.list() != null && query.list().size() > 0) {
            temp1 = (TextDownBean) query.list().get(0);
            temp1.setDownState(1);
            CoursewareBeanDao.update(temp1);
        }

        //筛选是否已存在该课程记录
        if(temp1 == null){
            return predata;
        }
        // The row's own download type picks the match rule. Type 1 matches on class type and bumps
        // the textbook count, and type 0 matches on class id and bumps the course count. Type 2
        // bumps the course count of the first type 3 entry. Type 3 matches on class id and bumps
        // the textbook count, and type 4 matches on sku id. The loop stops at the first match.
        if(predata != null && predata.size() > 0){
            for (int i = 0; i<predata.size();i++) {
                if(temp1.getDownType() == 1){
                    if(temp1.getClasstype() == predata.get(i).getClassType()){
                        predata.get(i).setCountTextbook(predata.get(i).getCountTextbook()+1);
                        isUpdated = true;
                        break;
                    }
                } else if(temp1.getDownType() == 0){
                    if(temp1.getClassId() == predata.get(i).getClassId()){
                        predata.get(i).setCountCourse(predata.get(i).getCountCourse()+1);
                        isUpdated = true;
                        break;
                    }

                } else if(temp1.getDownType() == 2){
                    if(predata.get(i).getCacheType() == 3){
                        predata.get(i).setCountCourse(predata.get(i).getCountCourse()+1);
                        isUpdated = true;
                        break;
                    }
                } else if(temp1.getDownType() == 3){
                    if(temp1.getClassId() == predata.get(i).getClassId()){
                        predata.get(i).setCountTextbook(predata.get(i).getCountTextbook()+1);
                        isUpdated = true;
                        break;
                    }
                } else if(temp1.getDownType() == 4){
                    // The row's sku id text must parse as an integer, or Integer.parseInt throws
                    // NumberFormatException.
                    if(Integer.parseInt(temp1.getSkuId()) == predata.get(i).getSkuId()){
                        predata.get(i).setCountTextbook(predata.get(i).getCountTextbook()+1);
                        isUpdated = true;
                        break;
                    }
                }
            }
        }

        // A new entry starts with a count of 1. Its kind is chosen by downInfo's download type
        // rather than the row's. Any download type other than 0 to 4 adds nothing.
        if(predata == null || predata.size() <= 0 || !isUpdated){
            //如果没有记录则新建一个
            if(predata == null){
                predata = new ArrayList<>();
            }
            CacheDownBean tempCache1;
            if (downInfo.getDownType() == 1) {
                tempCache1 = new CacheDownBean();
                tempCache1.setCountTextbook(1);
                tempCache1.setClassType(temp1.getClasstype());
                tempCache1.setItemName(temp1.getClassName());
                tempCache1.setItemImg(temp1.getClassImg());
                tempCache1.setClassId((int) temp1.getClassId());
                tempCache1.setCacheType(1);
                tempCache1.setItemID("" + temp1.getClassId());
                predata.add(tempCache1);

            } else if (downInfo.getDownType() == 0) {
                tempCache1 = new CacheDownBean();
                tempCache1.setCountCourse(1);
                tempCache1.setClassType(temp1.getClasstype());
                tempCache1.setItemName(temp1.getClassName());
                tempCache1.setItemImg(temp1.getClassImg());
                tempCache1.setClassId((int) temp1.getClassId());
                tempCache1.setCacheType(1);
                tempCache1.setItemID("" + temp1.getClassId());
                predata.add(tempCache1);

            }else if (downInfo.getDownType() == 2) {
                tempCache1 = new CacheDownBean();
                tempCache1.setCountCourse(1);
                tempCache1.setClassType(temp1.getClasstype());
                tempCache1.setItemName(temp1.getClassName());
                tempCache1.setItemImg(temp1.getClassImg());
                tempCache1.setClassId((int) temp1.getClassId());
                tempCache1.setCacheType(3);
                tempCache1.setItemID("" + temp1.getClassId());
                predata.add(tempCache1);
            }else if (downInfo.getDownType() == 3) {
                // For download type 3 the class id is stored in both item id and sku id, which is
                // what removeCaches relies on for type 4.
                tempCache1 = new CacheDownBean();
                tempCache1.setCacheType(4);
                tempCache1.setItemID("" + temp1.getClassId());
                tempCache1.setItemName(temp1.getClassName());
                tempCache1.setItemImg("");
                tempCache1.setCourseId((int) temp1.getCourseId());
                tempCache1.setSkuId((int) temp1.getClassId());
                tempCache1.setSkuName(temp1.getClassName());
                tempCache1.setCountTextbook(1);
                predata.add(tempCache1);

            }else if (downInfo.getDownType() == 4) {
                tempCache1 = new CacheDownBean();
                tempCache1.setCacheType(5);
                // For download type 4 the sku id text becomes the item id and, parsed, both the
                // course id and the sku id. It must be numeric.
                tempCache1.setItemID(temp1.getSkuId().toString());
                tempCache1.setItemName(temp1.getSkuName());
                tempCache1.setItemImg("");
                tempCache1.setCourseId(Integer.parseInt(temp1.getSkuId()));
                tempCache1.setSkuId(Integer.parseInt(temp1.getSkuId()));
                tempCache1.setSkuName(temp1.getSkuName());
                tempCache1.setCountTextbook(1);
                predata.add(tempCache1);

            }
        }
        return predata;
    }

    /**
     * Builds the whole cache list in stages. Class entries come from download-manager tasks, and
     * class entries from finished courseware rows are merged with pending ones. Video-course
     * entries follow, and the two class sets are joined by item id. The type 3, 4, 5 and 6 entries
     * are appended last.
     */
    @Override
    public List<CacheDownBean> getAllCaches() {

        List<CacheDownBean> data = new ArrayList<>();
        List<CacheDownBean> tempData = new ArrayList<>();

        //---------------------------------课程、文件下载相关--------------------------------------
        Map<String, List<String>> classTasks = DuiaDownData.getClassTasks();
        Collection<DownTaskEntity> downTaskEntities = DuiaDownData.getDownTasks().values();
        // Each key of the class-task map yields one type 1 entry. Its counts come from scanning
        // the whole task collection for tasks whose class id equals the key, ignoring case.
        if (classTasks != null && downTaskEntities != null) {

            for (Map.Entry<String, List<String>> temp : classTasks.entrySet()) {
                String classId = temp.getKey();
                CacheDownBean tempData1 = new CacheDownBean();
                tempData1.setCacheType(1);
                tempData1.setItemID(classId);

                int videoCount = 0;
                //根据课程id查找课程与文件的下载任务
                for (DownTaskEntity task : downTaskEntities) {
                    if (classId.equalsIgnoreCase(task.getClassID())) {
                        // Name and image come from the first matching task that has one. A literal
                        // "null" text counts as missing.
                        if (TextUtils.isEmpty(tempData1.getItemName()) || "null".equalsIgnoreCase(tempData1.getItemName())) {
                            tempData1.setItemName(task.getClassName());
                        }
                        if (TextUtils.isEmpty(tempData1.getItemImg()) || "null".equalsIgnoreCase(tempData1.getItemImg())) {
                            tempData1.setItemImg(task.getClassImg());
                        }
                        //按下载类型统计已完成的任务
                        if ((task.getDownType() == 10 && task.getStatus() == 400)
                        ||(task.getDownType() == 20 && task.getStatus() == 12)
                        ||(task.getDownType() == 30 && task.getStatus() == 400)
                        ||(task.getDownType() == 99 && task.getClassArg1() != 3 && task.getStatus() == 400)){

                            // A finished video task means download type 10, 30 or 99 with status
                            // 400, or type 20 with status 12. Type 99 tasks whose class argument
                            // is 3 are left out.
                            videoCount++;
                        }

                    }
                }
                tempData1.setCountVideo(videoCount);

                //筛选已经下载完成的项目
                if (tempData1.getCountVideo() + tempData1.getCountTextbook() + tempData1.getCountTextbook() > 0) {
                    // Entries whose counted total is zero are dropped, so a class whose tasks are
                    // all unfinished does not appear.
                    data.add(tempData1);
                }

            }
        }

        //---------------------文件下载相关--------------------------

        AbstractDao CoursewareBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        //获取已完成的课件、模拟卷
        List<Integer> itemlist2 = new ArrayList<>();//需要获取下载完成的itemtype类型
        // Only download types 0, 1 and 5 are read here; types 2, 3, 4 and 6 each get their own
        // aggregate stage below.
        itemlist2.add(0);
        itemlist2.add(1);
        itemlist2.add(5);
        List<TextDownBean> tempList2 = CoursewareBeanDao.queryBuilder()
                .where(
                        TextDownBeanDao.Properties.DownState.eq(1),
                        TextDownBeanDao.Properties.DownType.in(itemlist2)
                )
                .build().list();

        //分组
        HashMap<Integer, List<TextDownBean>> temptxt = new HashMap<>();

        for (TextDownBean txt : tempList2) {
            if (temptxt.containsKey(txt.getClassId())) {
                temptxt.get(txt.getClassId()).add(txt);
            } else {
                List<TextDownBean> temp = new ArrayList<>();
                temp.add(txt);
                temptxt.put((int) txt.getClassId(), temp);
            }
        }
        // Each group's rows are tallied by download type: 0 adds to the course count, 1 to the
        // textbook count and 5 to the question-bank count. A group with rows 0, 0, 1, 5 gives 2, 1
        // and 1.
        for (Map.Entry<Integer, List<TextDownBean>> m : temptxt.entrySet()) {
            int countCourse = 0;
            int countTextbook = 0;
            int countTk = 0;
            CacheDownBean tempCache1 = new CacheDownBean();
            List<TextDownBean> beans = m.getValue();
            // Name, image and class type of the entry come from the first row of the group.
            TextDownBean tempBean = beans.get(0);
            for (TextDownBean bean : beans) {
                if (bean.getDownType() == 0) {
                    countCourse++;
                } else if (bean.getDownType() == 1) {
                    countTextbook++;
                } else if (bean.getDownType() == 5) {
                    countTk++;
                }
            }
            tempCache1.setCountCourse(countCourse);
            tempCache1.setCountTextbook(countTextbook);
            tempCache1.setCountTk(countTk);
            tempCache1.setItemName(tempBean.getClassName());
            tempCache1.setItemImg(tempBean.getClassImg());
            tempCache1.setClassType(tempBean.getClasstype());
            tempCache1.setClassId(m.getKey());
            tempCache1.setCacheType(1);
            tempCache1.setItemID("" + m.getKey());
            tempData.add(tempCache1);
        }

        //获取未完成的课件、模拟卷
        List<CacheDownBean> unfinished = getPendingClassCaches();
        // This runs after the finished rows were read, because getPendingClassCaches marks rows
        // finished as it goes. If it ran first, those rows would be counted both by the finished
        // query and in the pending counts.
        for (int i = 0; i < tempData.size(); i++) {
            CacheDownBean cache = tempData.get(i);
            for (int j = 0; j < unfinished.size(); j++) {
                if (cache.getClassId() == unfinished.get(j).getClassId()) {
                    cache.setCountTextbook(cache.getCountTextbook() + unfinished.get(j).getCountTextbook());
                    cache.setCountCourse(cache.getCountCourse() + unfinished.get(j).getCountCourse());
                    // A pending entry merges into at most one finished entry. Removing it keeps it
                    // out of the leftover list appended next.
                    unfinished.remove(j);
                    break;
                }
            }
        }
        // Pending entries for classes with no finished rows are added as entries of their own.
        tempData.addAll(unfinished);

        //查询已下载的视频课程
        List<DownTaskEntity> allVideoDowned = VideoDownShowUtils.getNormalVideoDowned();
        if (CommonUtils2.isNotEmpty(allVideoDowned)) {
            List<String> trackList = new ArrayList<>();
            for (DownTaskEntity course : allVideoDowned) {
                // Video rows repeat per course, so course ids already turned into an entry are
                // tracked as text and skipped.
                if (!trackList.contains(String.valueOf(course.getCourseId()))) {

                    CacheDownBean tempData1 = new CacheDownBean();
                    tempData1.setCacheType(2);
                    tempData1.setItemID(course.getCourseId() + "");
                    tempData1.setItemName(course.getCourseName());
                    tempData1.setItemImg(course.getClassImg());
                    tempData1.setCourseId((int) course.getCourseId());
                    // The sku id is set only when the task's sku id is not blank, and it must then
                    // parse as an integer.
                    if(CommonUtils2.isNotBlank(course.getSkuId())){
                        tempData1.setSkuId(Integer.parseInt(course.getSkuId()));
                    }

                    //视频数量
                    List<DownTaskEntity> allVideoDownedByCourseId = VideoDownShowUtils.getNormalVideoDownedByCourseId(course.getCourseId());
                    // The video count comes from a second per-course query, not from counting rows
                    // of the first list.
                    tempData1.setCountVideo(CommonUtils2.isNotEmpty(allVideoDownedByCourseId) ? allVideoDownedByCourseId.size() : 0);
                    data.add(tempData1);
                    trackList.add(String.valueOf(course.getCourseId()));
                }
            }
        }

        // Download-manager entries and database entries are joined by item id text; a class id in
        // one and the same digits in the other count as the same item. The database counts
        // overwrite, not add to, the entry's textbook, course and question-bank counts.
        for (int i = 0; i < data.size(); i++) {
            CacheDownBean cache = data.get(i);
            for (int j = 0; j < tempData.size(); j++) {
                if (cache.getItemID().equals(tempData.get(j).getItemID())) {
                    cache.setCountTextbook(tempData.get(j).getCountTextbook());
                    cache.setCountCourse(tempData.get(j).getCountCourse());
                    cache.setCountTk(tempData.get(j).getCountTk());
                    cache.setClassType(tempData.get(j).getClassType());
                    cache.setClassId(tempData.get(j).getClassId());
                    // Each database entry joins at most one registry entry, and removing it stops
                    // it from being appended again below.
                    tempData.remove(j);
                    break;
                }
            }
        }
        // Database entries left unmatched are appended after all registry and video entries.
        data.addAll(tempData);



        //获取所有模考课程id
        QueryBuilder query1 = CoursewareBeanDao.queryBuilder();
        // All finished download-type-2 rows, from any class, become one type 3 entry whose course
        // count is the row count. No entry is added when there are none.
        query1.where(
                TextDownBeanDao.Properties.DownType.eq(2),
                TextDownBeanDao.Properties.DownState.eq(1));
        List<TextDownBean> tempTxt = query1.build().list();
        CacheDownBean tempCache1;
        if (CommonUtils2.isNotEmpty(tempTxt)) {
            tempCache1 = new CacheDownBean();
            tempCache1.setCacheType(3);
            // Item, course and sku ids are all 0 because this entry stands for all such rows at
            // once.
            tempCache1.setItemID("0");
            tempCache1.setItemName("模考大赛");
            tempCache1.setItemImg("");
            tempCache1.setCourseId(0);
            tempCache1.setSkuId(0);
            tempCache1.setCountCourse(tempTxt.size());
            data.add(tempCache1);
        }


        //获取小班教材
        query1 = CoursewareBeanDao.queryBuilder();
        query1.where(
                TextDownBeanDao.Properties.DownType.eq(3),
                TextDownBeanDao.Properties.DownState.eq(1));
        List<TextDownBean> bookList = query1.build().list();
        HashMap<Integer, TextDownBean> map = new HashMap<>();
        HashMap<Integer, Integer> mapp = new HashMap<>();
        // Rows are grouped by class id, keeping the first row for display and counting the rest.
        // Three rows of class 7 and one of class 9 give two entries with textbook counts 3 and 1.
        if (CommonUtils2.isNotEmpty(bookList)) {
            for (TextDownBean textbook : bookList) {
                if (!map.keySet().contains(new Integer((int) textbook.getClassId()))) {
                    map.put(new Integer((int) textbook.getClassId()), textbook);
                    mapp.put(new Integer((int) textbook.getClassId()), new Integer(1));
                } else {
                    int count = mapp.get(new Integer((int) textbook.getClassId()));
                    mapp.put(new Integer((int) textbook.getClassId()), new Integer(count + 1));
                }
            }
        }
        for (TextDownBean txtbook : map.values()) {
            tempCache1 = new CacheDownBean();
            tempCache1.setCacheType(4);
            tempCache1.setItemID("" + txtbook.getClassId());
            tempCache1.setItemName(txtbook.getClassName());
            tempCache1.setItemImg("");
            tempCache1.setCourseId((int) txtbook.getCourseId());
            // The class id also fills the sku id; removeCaches type 4 matches on it.
            tempCache1.setSkuId((int) txtbook.getClassId());
            tempCache1.setSkuName(txtbook.getClassName());
            tempCache1.setCountTextbook(mapp.get(new Integer((int) txtbook.getClassId())));
            data.add(tempCache1);
        }

        //获取所有错题教材
        QueryBuilder query2 = CoursewareBeanDao.queryBuilder();
        query2.where(
                TextDownBeanDao.Properties.DownType.eq(4),
                TextDownBeanDao.Properties.DownState.eq(1));
        List<TextDownBean> wrongBookList = query2.build().list();
        HashMap<String, TextDownBean> map1 = new HashMap<>();
        HashMap<String, Integer> mapp1 = new HashMap<>();
        if (CommonUtils2.isNotEmpty(wrongBookList)) {
            for (TextDownBean textbook : wrongBookList) {
                // Wrong-question rows are grouped by their sku id text, so differing text for the
                // same number would form separate groups.
                if (!map1.keySet().contains(textbook.getSkuId())) {
                    map1.put(textbook.getSkuId(), textbook);
                    mapp1.put(textbook.getSkuId(), new Integer(1));
                } else {
                    int count = mapp1.get(textbook.getSkuId());
                    mapp1.put(textbook.getSkuId(), new Integer(count + 1));
                }
            }
        }
        for (TextDownBean txtbook : map1.values()) {
            tempCache1 = new CacheDownBean();
            tempCache1.setCacheType(5);
            tempCache1.setItemID(txtbook.getSkuId() + "");
            tempCache1.setItemName(txtbook.getSkuName() + " 错题下载");
            tempCache1.setItemImg("");
            // The grouped sku id must parse as an integer, or building the list throws
            // NumberFormatException.
            tempCache1.setSkuId(Integer.parseInt(txtbook.getSkuId()));
            tempCache1.setSkuName(txtbook.getSkuName());
            tempCache1.setCountTextbook(mapp1.get(txtbook.getSkuId()));
            data.add(tempCache1);
        }

        //获取佳课协议课件
        //-----------------------------课程协议-------------------------------------
        int countProtocol = 0;
        // Protocol tasks are download type 40. They count as finished at status 400 when column1
        // is "2", and at status 12 when column1 is "1". Other column1 values never count.
        if (downTaskEntities != null && !downTaskEntities.isEmpty()) {
            for (DownTaskEntity task : downTaskEntities) {

                if (task.getDownType() == 40) {
                    if (("2").equals(task.getColumn1())) {
                        if (task.getStatus() == 400) {
                            countProtocol++;
                        }
                    } else if (("1").equals(task.getColumn1())) {
                        if (task.getStatus() == 12) {
                            countProtocol++;
                        }
                    }
                }
            }
        }
        //获取所有课件协议
        QueryBuilder query3 = CoursewareBeanDao.queryBuilder();
        query3.where(TextDownBeanDao.Properties.DownType.eq(6),
                TextDownBeanDao.Properties.DownState.eq(1));
        List<TextDownBean> tempProtocol = query3.build().list();
        // Finished download-type-6 rows in the courseware table add to the same protocol total.
        int countTempProtocol = tempProtocol.size();

        countProtocol = countProtocol + countTempProtocol;
        // One type 6 entry carries the combined total. It is added only when that total is
        // positive.
        if (countProtocol > 0) {
            tempCache1 = new CacheDownBean();
            tempCache1.setCacheType(6);
            tempCache1.setItemID("0");
            tempCache1.setItemName("佳课有约");
            tempCache1.setItemImg("");
            tempCache1.setCourseId(0);
            tempCache1.setSkuId(0);
            tempCache1.setCountCourse(countProtocol);
            data.add(tempCache1);
        }


        // Order of the result: registry class entries, video-course entries, leftover database
        // class entries, then the type 3, 4, 5 and 6 entries.
        return data;
    }

    /**
     * 获取未完成的课件、模拟卷
     */
    public List<CacheDownBean> getPendingClassCaches() {

        // Finds classes with pending rows and checks their course rows (download type 0) and the
        // textbook rows (download type 1) of their class type. Rows whose file path
        // TextDownManager no longer knows are set to finished in the table. The result holds one
        // type 1 entry per class where at least one row changed; classes with nothing changed are
        // left out.
        List<CacheDownBean> cacheDownBeans = new ArrayList<>();
        // The manager instance is kept in the field so later calls reuse it.
        if(fileChecker == null){
            fileChecker = TextDownManager.getInstance();
        }
        // The raw SQL returns each class id with at least one pending row once, whatever the row's
        // download type.
        Cursor cursor = CoursewareDbSession.getInstance().getSession().getDatabase()
                .rawQuery("select DISTINCT CLASS_ID FROM TEXT_DOWN_BEAN where DOWN_STATE = 0",null);
        AbstractDao CoursewareBeanDao = null;
        // The cursor is read to the end and closed after the loop.
        while (cursor.moveToNext()){
            int classId = cursor.getInt(cursor.getColumnIndex("CLASS_ID"));
            List<TextDownBean> unfinishedTxt = null;
            if(CoursewareBeanDao == null){
                CoursewareBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
            }
            //获取该课程所有未完成的下载的课件、模拟卷
            QueryBuilder query = CoursewareBeanDao.queryBuilder();
            query.where(
                    TextDownBeanDao.Properties.ClassId.eq(classId),
                    TextDownBeanDao.Properties.DownState.eq(0),
                    TextDownBeanDao.Properties.DownType.eq(0));
            // Only pending course rows (download type 0) of this class are checked in this step.
            unfinishedTxt = query.list();
            CacheDownBean temp1 = null;
            if (query.list() != null && query.list().size() > 0) {
                int changeCount = 0;
                int sizeTxt = query.list().size();
                for (int i = 0; i < sizeTxt; i++) {
                    // 下载管理器中已无此任务的记录视为已完成
                    if (fileChecker.getByFilepath(unfinishedTxt.get(i).getFilepath()) == null) {
                        // The update is written at once, so a second call will not see this row as
                        // pending again.
                        unfinishedTxt.get(i).setDownState(1);
                        CoursewareBeanDao.update(unfinishedTxt.get(i));
                        changeCount++;
                    }
                }
                // Name and image come from the first pending row, even if that row was not one of
                // those changed.
                if (changeCount > 0) {
                    temp1 = new CacheDownBean();
                    temp1.setCountCourse(changeCount);
                    temp1.setItemName(unfinishedTxt.get(0).getClassName());
                    temp1.setItemImg(unfinishedTxt.get(0).getClassImg());
                }

            }
            //教材
            QueryBuilder queryClassType = CoursewareBeanDao.queryBuilder();
            queryClassType.where(
                    TextDownBeanDao.Properties.ClassId.eq(classId));
            int classtype = 0;
            if (queryClassType.list() != null && queryClassType.list().size() > 0) {
                // The class type comes from the first row of the class in any state. It stays 0
                // only if the class has no rows.
                classtype = ((TextDownBean) queryClassType.list().get(0)).getClasstype();
                QueryBuilder query1 = CoursewareBeanDao.queryBuilder();
                // Textbooks are matched by class type, not class id. Two pending classes with one
                // class type share the same textbook rows. The first class marks them finished, so
                // the second finds none left pending.
                query1.where(
                        TextDownBeanDao.Properties.Classtype.eq(classtype),
                        TextDownBeanDao.Properties.DownState.eq(0),
                        TextDownBeanDao.Properties.DownType.eq(1));
                List<TextDownBean> txtBook = query1.list();

                if (txtBook != null && txtBook.size() > 0) {
                    int changeCount1 = 0;
                    for (int i = 0; i < txtBook.size(); i++) {
                        if (fileChecker.getByFilepath(txtBook.get(i).getFilepath()) == null) {
                            txtBook.get(i).setDownState(1);
                            CoursewareBeanDao.update(txtBook.get(i));
                            changeCount1++;
                        }
                    }
                    // When both courseware and textbooks changed, the textbook count is added to the
                    // courseware entry built above, so the result holds both counts for this class.
                    if (changeCount1 > 0) {
                        CacheDownBean tempCache1 = temp1 != null ? temp1 : new CacheDownBean();
                        tempCache1.setCountTextbook(changeCount1);
                        tempCache1.setItemName(txtBook.get(0).getClassName());
                        tempCache1.setItemImg(txtBook.get(0).getClassImg());
                        temp1 = tempCache1;
                    }
                }
            }
            // The class fields and cache type 1 are set only here, after both counts are known, so
            // an entry made by the textbook step alone gets them too.
            if(temp1 != null){
                temp1.setClassType(classtype);
                temp1.setClassId(classId);
                temp1.setCacheType(1);
                temp1.setItemID("" + classId);
                cacheDownBeans.add(temp1);
            }
        }
        // The cursor is closed only after every class id has been processed.
        cursor.close();
        return cacheDownBeans;
    }
}
