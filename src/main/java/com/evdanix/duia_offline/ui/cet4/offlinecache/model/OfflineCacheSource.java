/*
 * Data contract for the finished-downloads screen: listing all cache items, counting them, merging
 * a courseware task update into a list, looking up downed classes by class id, and removing items.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.model;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

import java.util.List;

/**
 * 离线课程
 */
public interface OfflineCacheSource {
    void removeCaches(List<CacheDownBean> removes);

    List<ClassDownedBean> getDownedClasses(String classId);

    int getCacheCount();

    List<CacheDownBean> updateCaches(TextDownTaskInfo taskInfo, List<CacheDownBean> cacheItems);

    List<CacheDownBean> getAllCaches();
}
