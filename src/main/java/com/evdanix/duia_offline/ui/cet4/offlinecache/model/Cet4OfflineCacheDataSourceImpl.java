package com.evdanix.duia_offline.ui.cet4.offlinecache.model;

import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.textdown.DownTaskEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The finished downloads of one class page: a class's lessons (every type but 40, as OfflineCacheImpl lists
 * them), or, for the teacher-handout page, the finished type 40 files (column1 "2" at status 400, column1 "1"
 * at status 12, the states DownloadingClassModel leaves out of the downloading list), in the order they were
 * added.
 */
public class Cet4OfflineCacheDataSourceImpl implements DownedClassSource {

    @Override
    public List<ClassDownedBean> loadDownedClasses(String classId, boolean teacherPdf) {
        if (!teacherPdf) {
            return new OfflineCacheImpl().getDownedClasses(classId);
        }
        List<DownTaskEntity> tasks = new ArrayList<>(DuiaDownData.getDownTasks().values());
        Collections.sort(tasks, new Comparator<DownTaskEntity>() {
            @Override
            public int compare(DownTaskEntity o1, DownTaskEntity o2) {
                return Long.compare(o1.getId() == null ? 0 : o1.getId(), o2.getId() == null ? 0 : o2.getId());
            }
        });
        List<ClassDownedBean> data = new ArrayList<>();
        for (DownTaskEntity task : tasks) {
            if (task.getDownType() != 40) {
                continue;
            }
            if (("2".equals(task.getColumn1()) && task.getStatus() == 400)
                    || ("1".equals(task.getColumn1()) && task.getStatus() == 12)) {
                ClassDownedBean bean = new ClassDownedBean();
                bean.setClassID(task.getClassID());
                bean.setDownType(task.getDownType());
                bean.setChapterName(task.getChapterName());
                bean.setCourseId(task.getCourseId());
                bean.setCourseName(task.getCourseName());
                bean.setFileName(task.getFileName());
                bean.setFilePath(task.getFilePath());
                bean.setDownUrl(task.getDownUrl());
                bean.setStatus(task.getStatus());
                data.add(bean);
            }
        }
        return data;
    }
}
