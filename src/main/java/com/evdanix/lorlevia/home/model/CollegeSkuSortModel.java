/*
 * Reads college SKU rows from the local greenDAO database in ascending OrderNum. It then sorts
 * each row's child SKU list in place by the child's own orderNum and hands the whole list to the
 * callback.
 */
package com.evdanix.lorlevia.home.model;

import com.evdanix.lorlevia.dao.CollegeSkuEntityDao;
import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.utils.DBHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CollegeSkuSortModel implements SkuSortContract {

    @Override
    public boolean loadSortedCollegeSkus(SortCallback sortCallback) {
        QueryBuilder<CollegeSkuEntity> loadBuilder = DBHelper.getInstance().getDaoSession().getCollegeSkuEntityDao().queryBuilder();
        List<CollegeSkuEntity> list = loadBuilder.orderAsc(CollegeSkuEntityDao.Properties.OrderNum).list();
        // When the table is empty, neither callback method runs. The false return is the caller's
        // only signal that nothing was loaded.
        if (list != null && list.size() > 0) {
            //单个SKU排序
            for (int i = 0; i < list.size(); i++) {
                // The sort is done in place, so the entity's own child list is reordered.
                // Collections.sort is stable, so children with equal orderNum keep their stored
                // order.
                Collections.sort(list.get(i).getChildrenList(), new Comparator<SingleSkuEntity>() {
                    @Override
                    public int compare(SingleSkuEntity o1, SingleSkuEntity o2) {
                        // Integer.compare avoids the overflow that subtracting two large order
                        // numbers could cause.
                        return Integer.compare(o1.getOrderNum(), o2.getOrderNum());
                    }
                });
            }
            sortCallback.onLoaded(list);
            return true;
        } else {
            return false;
        }
    }
}
