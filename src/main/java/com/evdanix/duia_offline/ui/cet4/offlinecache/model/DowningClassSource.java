/*
 * Contract for loading in-progress download beans, with a flag that selects the new-version filter
 * rules.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.model;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.ClassDowningBean;

import java.util.List;

public interface DowningClassSource {
    List<ClassDowningBean> loadDowningClasses(boolean isNewVersion);
}
