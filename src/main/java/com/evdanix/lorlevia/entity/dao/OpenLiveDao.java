/*
 * Persists OpenLive rows through the shared DB handle, replacing one SKU name's rows at a time.
 * newInstance lazily creates one shared instance, though the public constructor still allows other
 * instances. Both methods print a DbException and return false rather than throwing it.
 */
package com.evdanix.lorlevia.entity.dao;

import com.evdanix.lorlevia.entity.business.openLive.OpenLive;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class OpenLiveDao {

    private static OpenLiveDao openLiveDao;

    public static OpenLiveDao newInstance(){
        if(openLiveDao==null){
            openLiveDao=new OpenLiveDao();
        }
        return openLiveDao;
    }
    public OpenLiveDao(){

    }

    public boolean addList(List<OpenLive> openLiveList) {
        if (openLiveList != null && !openLiveList.isEmpty()) {
            // Only the first element's SKU name is cleared, and the delete's result is not
            // checked, so saving goes ahead even when the delete failed.
            deleteAllBySKUName(openLiveList.get(0).getSkuName());
            try {
                DB.getDB().saveOrUpdateAll(openLiveList);
                return true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    public boolean deleteAllBySKUName(String name){
        boolean flag = false;
        try {
            DB.getDB().delete(OpenLive.class, WhereBuilder.b("skuName", "=", name));
            flag = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return flag;
    }

}
