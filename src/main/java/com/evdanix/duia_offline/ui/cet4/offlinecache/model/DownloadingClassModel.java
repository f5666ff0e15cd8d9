/*
 * Builds the list of unfinished downloads for the downloading page from the task map in
 * DuiaDownData. Both branches copy the map's values and sort them by id ascending. Each task they
 * keep is mapped to a fresh ClassDowningBean. The branches differ only in which tasks they keep
 * and which fields they copy. The returned list is never null, and it is empty when there are no
 * tasks or none pass the filter.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.model;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.ClassDowningBean;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.textdown.DownTaskEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DownloadingClassModel implements DowningClassSource {

    @Override
    public List<ClassDowningBean> loadDowningClasses(boolean isNewVersion) {
        // A new list is made on every call, so the caller owns it; the early returns below hand
        // back this same empty list.
        List<ClassDowningBean> mClassDowningBeans = new ArrayList<>();
        if(isNewVersion){
            // The values are copied into an ArrayList because a map's values collection is not a
            // List and cannot be sorted; the sort then gives ascending id order, e.g. ids 7, 3, 5
            // become 3, 5, 7, whatever order the map yields.
            List<DownTaskEntity> downTasks = new ArrayList<>(DuiaDownData.getDownTasks().values());
            // 排序（插入的顺序
            Collections.sort(downTasks, new Comparator<DownTaskEntity>() {
                @Override
                public int compare(DownTaskEntity o1, DownTaskEntity o2) {
                    // Long.compare avoids the overflow that subtracting two long ids and casting
                    // the result to int could cause.
                    return Long.compare(o1.getId(), o2.getId());
                }
            });
            if (downTasks.isEmpty()) {
                return mClassDowningBeans;
            }
            for (DownTaskEntity mDownTaskEntity : downTasks) {
                //如果不是pdf类型 直接过滤干掉
                if(mDownTaskEntity.getDownType()!=40){
                    continue;
                }
                // Among down type 40 tasks, exactly two pairs are dropped: column1 "2" with status
                // 400, and column1 "1" with status 12. For example, column1 "2" at status 12 is
                // kept, while column1 "1" at status 12 is not; calling equals on the literal keeps
                // a null column1 from throwing, and such a task is always kept.
                if(!"2".equals(mDownTaskEntity.getColumn1()) || mDownTaskEntity.getStatus()!=400){
                    //真题下载存在 一下两种状态 也应该被过滤干掉
                    if(!"1".equals(mDownTaskEntity.getColumn1()) || mDownTaskEntity.getStatus()!=12){
                        // This branch copies no chapter name, chapter order or course order, so
                        // those stay at the bean's defaults.
                        ClassDowningBean classDowningBean = new ClassDowningBean();
                        classDowningBean.setDownType(mDownTaskEntity.getDownType());
                        classDowningBean.setCourseName(mDownTaskEntity.getCourseName());
                        classDowningBean.setFileName(mDownTaskEntity.getFileName());
                        classDowningBean.setStart(mDownTaskEntity.getStart());
                        classDowningBean.setEnd(mDownTaskEntity.getEnd());
                        classDowningBean.setStatus(mDownTaskEntity.getStatus());
                        mClassDowningBeans.add(classDowningBean);
                    }
                }
            }
        }else{
            // 保证listview item的顺序，默认是 id 无序
            List<DownTaskEntity> downTasks = new ArrayList<>(DuiaDownData.getDownTasks().values());
            // 排序（插入的顺序
            Collections.sort(downTasks, new Comparator<DownTaskEntity>() {
                @Override
                public int compare(DownTaskEntity o1, DownTaskEntity o2) {
                    return Long.compare(o1.getId(), o2.getId());
                }
            });
            // This guard returns the same empty list the loop would produce; it only skips the
            // loop.
            if (downTasks.isEmpty()) {
                return mClassDowningBeans;
            }
            for (DownTaskEntity mDownTaskEntity : downTasks) {
                //除去已完成的 视频 考试 讲义 课程那边的
                if ((mDownTaskEntity.getDownType() == 10 && mDownTaskEntity.getStatus() == 400)
                        || (mDownTaskEntity.getDownType() == 20 && mDownTaskEntity.getStatus() == 12)
                        || ((mDownTaskEntity.getDownType() == 30 && mDownTaskEntity.getStatus() == 400))
                        || (mDownTaskEntity.getDownType() == 99 && (mDownTaskEntity.getClassArg1() == 3 || mDownTaskEntity.getStatus() == 400))
                        || (mDownTaskEntity.getDownType() == 40)
                        ) {
                    continue;
                }
                ClassDowningBean classDowningBean = new ClassDowningBean();
                classDowningBean.setDownType(mDownTaskEntity.getDownType());
                classDowningBean.setChapterName(mDownTaskEntity.getChapterName());
                classDowningBean.setChapterOrder(mDownTaskEntity.getChapterOrder());
                classDowningBean.setCourseName(mDownTaskEntity.getCourseName());
                classDowningBean.setCourseOrder(mDownTaskEntity.getCourseOrder());
                classDowningBean.setFileName(mDownTaskEntity.getFileName());
                classDowningBean.setStart(mDownTaskEntity.getStart());
                classDowningBean.setEnd(mDownTaskEntity.getEnd());
                classDowningBean.setStatus(mDownTaskEntity.getStatus());

                mClassDowningBeans.add(classDowningBean);
            }
        }


        return mClassDowningBeans;
    }
}
