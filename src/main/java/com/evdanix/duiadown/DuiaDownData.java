/*
 * Keeps an in-memory index of download tasks keyed by file name, mirrored to a database table
 * through the DownTaskEntity DAO, plus a map from class id to the file names of that class's
 * tasks. init must run first: it creates the maps, fills them from the database and then runs
 * checkData, which prunes finished entries whose files are gone. addDown inserts a row, indexes it
 * and starts the download manager loop. The updateTask overloads push progress or whole entities
 * back into rows and the index. Both maps are static and shared by every caller, and getters hand
 * out the live maps.
 */
package com.evdanix.duiadown;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evdanix.downtool.cc.CcDownloadRegistry;
import com.evdanix.downtool.duia.entity.DownloadInfo;
import com.evdanix.downtool.gensee.DownloadInfoCache;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.dao.DownTaskEntityDao;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DuiaDownData {
    /**
     * A later task with the same file name replaces the earlier entry, because the file name is
     * the only key.
     */
    private static Map<String,DownTaskEntity> mDownTasksMap = new ConcurrentHashMap<>();
    /**
     * Names are appended without a duplicate check, so the same file name can appear more than
     * once under one class id.
     */
    private static Map<String,List<String>> mClassTasksMap=new ConcurrentHashMap<>();

    /**
     * Copies status and start/end progress onto the first indexed task whose file name matches,
     * then writes that row; an empty name or no match does nothing.
     */
    public static void updateTask(DownloadInfo downInfo){
        Log.e("DuiaDownData","-----updateTask "+downInfo);
        String fileName = downInfo.getFileName();
        if(!TextUtils.isEmpty(fileName)&&!mDownTasksMap.values().isEmpty()){
            for (DownTaskEntity entity:mDownTasksMap.values()) {
                if(fileName.equals(entity.getFileName())){
                    entity.setStatus(downInfo.getStatus());
                    entity.setStart(downInfo.getStart());
                    entity.setEnd(downInfo.getEnd());
                    CoursewareDbSession.getInstance().getSession().getDownTaskEntityDao().update(entity);
                    return;
                }
            }
        }
    }

    /**
     * With id 0, the id of the first stored row sharing downType, classID and courseId is taken.
     * If there is no such row, or a nonzero id has no row, nothing is written and the index is
     * left unchanged.
     */
    public static void updateTask(DownTaskEntity entity) {
        DownTaskEntityDao entityDao = CoursewareDbSession.getInstance().getSession().getDownTaskEntityDao();
        if(entity.getId()==0){
            List<DownTaskEntity> list = entityDao.queryBuilder().
                    where(DownTaskEntityDao.Properties.DownType.eq(entity.getDownType()),
                            DownTaskEntityDao.Properties.ClassID.eq(entity.getClassID()),
                            DownTaskEntityDao.Properties.CourseId.eq(entity.getCourseId())).list();
                if(CommonUtils2.isNotEmpty(list)){
                    DownTaskEntity taskEntity = list.get(0);
                    entity.setId(taskEntity.getId());
                }else{
                    return;
                }
        }else{
            DownTaskEntity entity1 = entityDao.load(entity.getId());
            if(entity1==null){
                return;
            }
        }

        entityDao.update(entity);
        // The index is only refreshed after the row has been updated, so skipped entities never
        // enter the map.
        mDownTasksMap.put(entity.getFileName(), entity);
    }

    public static void updateTask(@NonNull List<DownTaskEntity> downTasks) {
        // All rows are updated in one transaction before each task is re-indexed by its file name.
        CoursewareDbSession.getInstance().getSession().getDownTaskEntityDao().updateInTx(downTasks);
        for (DownTaskEntity task : downTasks) {
            mDownTasksMap.put(task.getFileName(), task);
        }
    }

    private static void addClassTasks(DownTaskEntity entity){
        if(mClassTasksMap==null){
            mClassTasksMap=new ConcurrentHashMap<>();
        }
        // Tasks with no class id, or with classArg1 equal to 3, are kept out of the class map but
        // stay in the task index.
        if(TextUtils.isEmpty(entity.getClassID())|| entity.getClassArg1()==3){

            return;
        }
        List<String> classKeys=mClassTasksMap.get(entity.getClassID());
        if(classKeys==null){
            classKeys =new ArrayList<>();
            mClassTasksMap.put(entity.getClassID(), classKeys);
        }
        classKeys.add(entity.getFileName());
    }
    public static boolean addDown(DownTaskEntity entity) {
        if (entity == null) {
            Log.e("DuiaDownData","添加下载失败，下载内容为空");
            return false;
        }
        // The row id from insertOrReplace is set on the entity before indexing, so later
        // updateTask(entity) calls take the nonzero-id branch.
        long id=insertInfo2db(entity);
        entity.setId(id);
        addDownTasks(entity);
        addClassTasks(entity);
        /**
         * 不停更新task 队列
         */
        DuiaDownManager.getInstance().loop();
        return true;
    }

    private static void addDownTasks(DownTaskEntity entity) {
        if (mDownTasksMap == null) {
            mDownTasksMap = new ConcurrentHashMap<>();
        }
        mDownTasksMap.put(entity.getFileName(), entity);
    }

    /**
     * Entries with a null key or value are dropped. Tasks with status 400 or 12 are checked on
     * disk, and a missing file removes the task from both maps, the database and the matching
     * downloader registry.
     */
    public static void checkData() {
        Iterator<Map.Entry<String, DownTaskEntity>> iterator = mDownTasksMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, DownTaskEntity> entry = iterator.next();
            String key = entry.getKey();
            DownTaskEntity item = entry.getValue();
            if (key == null || item == null) {
                iterator.remove();
                continue;
            }
            if (item.getStatus() == 400 || item.getStatus() == 12) {
                File file = null;
                String filePath = item.getFilePath();
                // Type 10, or type 40 with column1 "2": the stored path is checked, falling back
                // to the path with "_finish" appended.
                if (item.getDownType() == 10 || (item.getDownType() == 40 && "2".equals(item.getColumn1()))) {
                    file = new File(filePath);
                    if (!file.exists()) {
                        file = new File(filePath +"_finish");
                    }

                } else if (item.getDownType() == 20 || (item.getDownType() == 40 && "1".equals(item.getColumn1()))) {
                    // Strips the last extension, so "/d/x.mp4.part" is checked as "/d/x.mp4".
                    String apkFilePath = filePath.substring(0, filePath.lastIndexOf("."));
                    file = new File(apkFilePath);
                } else if (item.getStatus() == 400 && item.getDownType() == 99) {
                    file = new File(item.getFilePath());
                }
                if (file != null && !file.exists()) {
                    if (item.getFileName() != null) {
                        // Removing through the iterator is allowed during iteration on a
                        // ConcurrentHashMap.
                        iterator.remove();
                        // The class map is keyed by class id, so the file name is removed from the
                        // list under its class.
                        List<String> classKeys = item.getClassID() == null ? null : mClassTasksMap.get(item.getClassID());
                        if (classKeys != null) {
                            // The loop repeats until no copy is left, because the class list can
                            // hold duplicates.
                            while (classKeys.remove(item.getFileName())) { }
                        }
                        // The map key is the file name, so every database row with that name is
                        // deleted.
                        remove2db(key);
                        if (item.getDownType() == 10 || (item.getDownType() == 40 && "2".equals(item.getColumn1()))) {
                            // Registry cleanup uses the same type split as the file check above,
                            // so each task only touches the registry of its own downloader.
                            if(DownloadInfoCache.getInfoCache()!=null&&DownloadInfoCache.getInfoCache().containsKey(item.getFileName())) {
                                DownloadInfoCache.getInfoCache().remove(item.getFileName());
                            }
                        } else if (item.getDownType() == 20 || (item.getDownType() == 40 && "1".equals(item.getColumn1()))) {
                            if(CcDownloadRegistry.getRegistry()!=null&&CcDownloadRegistry.getRegistry().containsKey(item.getFileName())) {
                                CcDownloadRegistry.getRegistry().remove(item.getFileName());
                            }
                        }
                        Log.e("DUIA_DOWN:","item is delete:"+item.toString());
                    }
                }
            }
        }
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers alter the shared state.
     */
    public static Map<String,List<String>> getClassTasks(){

        return mClassTasksMap;
    }
    public static DownTaskEntity getDownEntity(String fileName){
        return mDownTasksMap.get(fileName);
    }
    /**
     * Sets the file path on the first indexed task with a matching name, persists it and returns
     * it; returns null when the name is empty or nothing matches.
     */
    public static DownTaskEntity getDownTask(DownloadInfo downInfo, String filePath) {
        String fileName = downInfo.getFileName();
        if(!TextUtils.isEmpty(fileName)&&!mDownTasksMap.values().isEmpty()){
            for (DownTaskEntity entity:mDownTasksMap.values()) {
                if(fileName.equals(entity.getFileName())){
                    entity.setFilePath(filePath);
                    CoursewareDbSession.getInstance().getSession().getDownTaskEntityDao().update(entity);
                    return entity;
                }
            }
        }
        return null;
    }

    public static Map<String,DownTaskEntity> getDownTasks() {

        return mDownTasksMap;
    }

    public static void init() {
       if(mDownTasksMap == null){
            mDownTasksMap = new ConcurrentHashMap<>();
       }
       if(mClassTasksMap==null){
           mClassTasksMap=new ConcurrentHashMap<>();
       }
        // Loading must come before pruning, since checkData only walks what is already in the map.
        initData();
        checkData();
    }

    private static void initData() {
        List<DownTaskEntity> list = CoursewareDbSession.getInstance().getSession().getDownTaskEntityDao().loadAll();
        if(list!=null){
            for (DownTaskEntity item:list){
                // Null rows and blank file names are skipped because the file name is the map key.
                if(item!=null&& CommonUtils2.isNotBlank(item.getFileName())){
                    addDownTasks(item);
                    addClassTasks(item);
                }
            }
        }
        DuiaDownTools.getTools().initData();
    }

    private static long insertInfo2db(DownTaskEntity entity) {
        // Returns the row id of the inserted or replaced row.
        return CoursewareDbSession.getInstance().getSession().getDownTaskEntityDao().insertOrReplace(entity);
    }



    public static void remove2db(String fileName) {
        // Rows are deleted by query without detaching them, so entities already loaded in the
        // session stay attached.
        CoursewareDbSession.getInstance().getSession().getDownTaskEntityDao().queryBuilder()
                .where(DownTaskEntityDao.Properties.FileName.eq(fileName)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void saveData() {
        // Writes every indexed task in one transaction, inserting or replacing rows; skipped when
        // the index is empty.
        if(!mDownTasksMap.values().isEmpty())
        CoursewareDbSession.getInstance().getSession().getDownTaskEntityDao().insertOrReplaceInTx(mDownTasksMap.values());
    }
}
