/*
 * Contract for loading finished-download class beans, given a base JSON string and a page-version
 * flag.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.model;

import com.evdanix.module_frame.offline.ClassDownedBean;

import java.util.List;

/**
 * 所有已下载的课程
 */
public interface DownedClassSource {
    List<ClassDownedBean> loadDownedClasses(String baseJson, boolean mIsNewDownedPage);
}
