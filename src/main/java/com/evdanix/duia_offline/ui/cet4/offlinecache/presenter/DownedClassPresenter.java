/*
 * Passes downloaded classes to a ClassDownedView from a Cet4OfflineCacheDataSourceImpl, which the
 * constructor creates itself rather than receiving.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.presenter;

import com.evdanix.duia_offline.ui.cet4.offlinecache.model.Cet4OfflineCacheDataSourceImpl;
import com.evdanix.duia_offline.ui.cet4.offlinecache.model.DownedClassSource;
import com.evdanix.duia_offline.ui.cet4.offlinecache.view.ClassDownedView;
import com.evdanix.module_frame.offline.ClassDownedBean;

import java.util.List;

public class DownedClassPresenter {
    ClassDownedView view;
    DownedClassSource model;
    public DownedClassPresenter(ClassDownedView view) {
        this.view = view;
        this.model = new Cet4OfflineCacheDataSourceImpl();
    }

    /**
     * Loads synchronously on the calling thread and hands the result to the view unchecked, so
     * whatever the source returns reaches showData as is.
     */
    public void showDownedClasses(String baseJson,boolean isNewVersion) {
        List<ClassDownedBean> downedClasses = model.loadDownedClasses(baseJson,isNewVersion);
        view.showData(downedClasses);
    }
}
