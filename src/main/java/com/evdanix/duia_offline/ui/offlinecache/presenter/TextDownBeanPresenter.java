/*
 * Forwards each request to an OfflineCacheDataSourceImpl created in the constructor and pushes the
 * result to an OfflineCacheView. Each method chooses between showDownloadingList and
 * showFinishedList. Every load runs its queries synchronously and may write promoted rows back to
 * the database as a side effect.
 */
package com.evdanix.duia_offline.ui.offlinecache.presenter;

import com.evdanix.duia_offline.ui.offlinecache.model.OfflineCacheDataSourceImpl;
import com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheView;
import com.evdanix.textdown.TextDownBean;

import java.util.List;

public class TextDownBeanPresenter {

    OfflineCacheView view;
    OfflineCacheDataSourceImpl model;

    public TextDownBeanPresenter(OfflineCacheView view) {
        this.view = view;
        model = new OfflineCacheDataSourceImpl();
    }

    /**
     * srclist is changed in place, and that same list, or null, is what the view receives.
     */
    public void appendBean(List<TextDownBean> srclist, TextDownBean bean) {
        List<TextDownBean> beans = this.model.appendBean(srclist, bean);
        view.showDownloadingList(beans);
    }

    public void loadChapterBeans(String goClassId) {
        List<TextDownBean> beans = this.model.getCompletedChapterBeans(goClassId);
        view.showFinishedList(beans);
    }

    public void loadBeansByClassId(String classId) {
        List<TextDownBean> beans = this.model.getTextDownBeansByClassId(classId);
        view.showDownloadingList(beans);
    }

    public void loadPendingBeans() {
        List<TextDownBean> beans = this.model.getPendingTextDownBeans();
        view.showFinishedList(beans);
    }

    public void loadBeansByType(int tabtype) {
        List<TextDownBean> beans = this.model.getTextDownBeansByType(tabtype);
        view.showDownloadingList(beans);
    }

    public void loadSortedBeans() {
        List<TextDownBean> sortedTextDownBeans = this.model.getSortedTextDownBeans();
        view.showFinishedList(sortedTextDownBeans);
    }
}
