/*
 * Reads ItemConfig rows through the shared DB handle, either all rows under one parent id or the
 * first row for a skuId. Each method prints a DbException and returns null instead of throwing.
 */
package com.evdanix.qbank.question_bank.db;

import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.bean.ItemConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class ItemConfigDao {

	/**
     *按父id取出itemconfig集合,按isLeaf降序排列
     */
    public  List<ItemConfig> getItemConfigsByPid(int parentId){
        List<ItemConfig> itemConfigs=null;
        try {
            // The true flag on orderBy sorts isLeaf descending, so rows with higher isLeaf values
            // come first.
            itemConfigs= DB.getDB(AppEnv.getContext()).findAll(Selector.from(ItemConfig.class).where("parentId","=",parentId).orderBy("isLeaf",true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return itemConfigs;
    }

    public  ItemConfig getItemConfigBySkuId(int skuId){
        ItemConfig itemConfig=null;
        try {
            // findFirst returns a single row even when several rows share the skuId, and null when
            // none match.
            itemConfig= DB.getDB(AppEnv.getContext()).findFirst(Selector.from(ItemConfig.class).where("skuId","=",skuId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return itemConfig;
    }
	
}
