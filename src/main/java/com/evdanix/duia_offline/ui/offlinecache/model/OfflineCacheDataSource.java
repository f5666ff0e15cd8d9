/*
 * Queries that build TextDownBean lists for the offline-cache screens, filtered by class type or
 * class id or grouped into sections, plus an in-place append of one bean to a list.
 */
package com.evdanix.duia_offline.ui.offlinecache.model;

import com.evdanix.textdown.TextDownBean;

import java.util.List;

public interface OfflineCacheDataSource {
    List<TextDownBean> getTextDownBeansByType(int tabtype);
    List<TextDownBean> getSortedTextDownBeans();
    List<TextDownBean> getTextDownBeansByClassId(String classId);
    List<TextDownBean> getPendingTextDownBeans();
    List<TextDownBean> appendBean(List<TextDownBean> srclist,TextDownBean bean);
    List<TextDownBean> getCompletedChapterBeans(String classId);
}
