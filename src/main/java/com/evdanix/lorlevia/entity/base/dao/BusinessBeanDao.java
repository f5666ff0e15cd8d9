/*
 * Saves the bean list from a server response through one shared, lazily created instance.
 */
package com.evdanix.lorlevia.entity.base.dao;

import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.evdanix.lorlevia.entity.business.openLive.BusinessBean;
import com.lanlevio.base.pojo.entity.db.DB;

import java.util.List;

/**
 * 直播
 */
public class BusinessBeanDao {
    private static BusinessBeanDao dao;

    public static BusinessBeanDao newInstance() {
        if(dao == null){
            dao = new BusinessBeanDao();
        }
        return dao;
    }

    /**
     * Returns true only when the response holds a list and saveOrUpdateAll completes; a missing
     * list or any exception gives false.
     */
    public boolean addList(BaseModle<List<BusinessBean>> baseModle){
        List<BusinessBean> beans = baseModle.getResInfo();
        if(beans != null){
            try {
                DB.getDB().saveOrUpdateAll(beans);
            }catch (Exception e){
                return false;
            }
            return true;
        }
        return false;
    }
}
