/*
 * Passes in-progress downloads to a ClassDowningView from a DownloadingClassModel, which the
 * constructor creates itself rather than receiving.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.presenter;

import com.evdanix.duia_offline.ui.cet4.offlinecache.model.DownloadingClassModel;
import com.evdanix.duia_offline.ui.cet4.offlinecache.model.DowningClassSource;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.ClassDowningBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.view.ClassDowningView;

import java.util.List;

public class DowningClassPresenter {
    private ClassDowningView view;
    private DowningClassSource model;

    public DowningClassPresenter(ClassDowningView view) {
        this.view = view;
        this.model = new DownloadingClassModel();
    }

    /**
     * The load runs on the calling thread; the flag picks the model's down-type-40-only rules or
     * the older rules, and the never-null list goes straight to the view.
     */
    public void showDowningClasses( boolean isNewVersion) {
        List<ClassDowningBean> beans = model.loadDowningClasses(isNewVersion);
        view.showData(beans);
    }


}
