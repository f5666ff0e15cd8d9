/*
 * Queries finished rows (DownState 1, DownType 1) of one class type and passes them straight to a
 * TkPdfView, with the DAO fetched lazily.
 */
package com.evdanix.duia_offline.ui.offlinecache.presenter;

import com.evdanix.duia_offline.ui.cet4.offlinecache.model.Cet4OfflineCacheDataSourceImpl;
import com.evdanix.duia_offline.ui.cet4.offlinecache.model.DownedClassSource;
import com.evdanix.duia_offline.ui.offlinecache.view.TkPdfView;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;

import org.greenrobot.greendao.query.QueryBuilder;

public class DownloadedBeanPresenter {


    DownedClassSource model;
    TkPdfView view;
    TextDownBeanDao beanDao;
    public DownloadedBeanPresenter(TkPdfView view) {
        this.view = view;
        model = new Cet4OfflineCacheDataSourceImpl();
    }

    /*
    * 获取指定类型的已下载数据
    * */
    public void  loadDownloadedBeans(int classType){
        // Unlike getTextDownBeansByType in OfflineCacheDataSourceImpl, this reads only DownState 1
        // rows and does not promote in-progress rows that lack a task. Such rows are missing here
        // until that method has run.
        if(beanDao==null)beanDao =  CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        QueryBuilder<TextDownBean> qb = beanDao.queryBuilder();
        qb.where(TextDownBeanDao.Properties.Classtype.eq(classType),
                TextDownBeanDao.Properties.DownState.eq(1),
                TextDownBeanDao.Properties.DownType.eq(1));
        view.showFinishedList(qb.list());
    }
}
