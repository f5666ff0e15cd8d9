package com.evdanix.lorlevia.entity.base.dao;

import com.evdanix.lorlevia.entity.business.openLive.OpenLive;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class OpenLiveDao {
	private static OpenLiveDao openLiveDao;
	
	public static OpenLiveDao newInstance(){
		if(openLiveDao == null){
			openLiveDao = new OpenLiveDao();
		}
		return openLiveDao;
	}
	
	/**
	 * Replaces every stored row for the SKU name of the first element, so the list is assumed to
	 * hold one SKU name only; the result is true only after a successful save.
	 */
	public boolean addList(List<OpenLive> list){
		if(list!= null && list.size() >0 ){
			deleteAllBySKUName(list.get(0).getSkuName());
			try {
				DB.getDB().saveOrUpdateAll(list);
				return true;
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	public boolean deleteAllBySKUName(String skuName){
		boolean flag = false;
		try {
			// Returns true whenever no DbException is thrown, including when no row matched the
			// name.
			DB.getDB().delete(OpenLive.class, WhereBuilder.b("skuName", "=", skuName));
			flag = true;
		} catch (DbException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}
	
}
