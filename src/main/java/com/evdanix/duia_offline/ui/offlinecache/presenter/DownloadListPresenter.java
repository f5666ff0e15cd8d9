/*
 * Loads courseware download rows of one DownType for a single sku or class and hands them to a
 * TkPdfView, highest id first. The DAO is fetched lazily from the CoursewareDbSession singleton on
 * the first load.
 */
package com.evdanix.duia_offline.ui.offlinecache.presenter;

import com.evdanix.duia_offline.ui.offlinecache.view.TkPdfView;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;

import org.greenrobot.greendao.query.QueryBuilder;

public class DownloadListPresenter {

    TkPdfView view;
    TextDownBeanDao beanDao;

    public DownloadListPresenter(TkPdfView view) {
        this.view = view;

    }

    /**
     * Rows of every DownState are returned: no state filter or task check is applied, unlike the
     * data source queries. The same int is matched against SkuId or ClassId depending on downtype.
     */
    public void loadDownloads(int downtype,int skuid) {
        if(beanDao==null)beanDao =  CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        QueryBuilder<TextDownBean> queryBuilder = beanDao.queryBuilder();
        //类型为4时按skuId查询，否则按班级id查询
        queryBuilder.where((downtype == 4) ? TextDownBeanDao.Properties.SkuId.eq(skuid) : TextDownBeanDao.Properties.ClassId.eq(skuid)
                ,TextDownBeanDao.Properties.DownType.eq(downtype));
        queryBuilder.orderDesc(TextDownBeanDao.Properties.Id);
        view.showFinishedList(queryBuilder.list());
    }
}
