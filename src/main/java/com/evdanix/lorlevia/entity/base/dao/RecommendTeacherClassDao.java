/*
 * Caches the recommended teacher classes of one SKU in the local database, replacing whatever was
 * stored for that SKU id. A single shared instance is created lazily by newInstantce, and addList
 * does the delete-then-save in one call.
 */
package com.evdanix.lorlevia.entity.base.dao;

import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.lanlevio.base.pojo.entity.business.classes.RecommendTeacherClass;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class RecommendTeacherClassDao {
	private static RecommendTeacherClassDao classDao;
	
	public static RecommendTeacherClassDao newInstantce(){
		if(classDao == null){
			classDao = new RecommendTeacherClassDao();
		}
		return classDao;
	}
	
	public boolean addList(BaseModle<List<RecommendTeacherClass>> modle,int skuId){
		boolean flag = false;
		List<RecommendTeacherClass> list = modle.getResInfo();
		if(list!= null){
			try{
				// Old rows for this SKU are removed first; a failure here is only printed and the
				// save still runs.
				DB.getDB().delete(RecommendTeacherClass.class, WhereBuilder.b("skuId", "=", skuId));
			}catch(DbException ex){
				ex.printStackTrace();
			}
			for(RecommendTeacherClass rtc:list){
				rtc.setSkuId(skuId);
				// Each row takes its teacher id as its key, so entries sharing a teacher id end up
				// as one row.
				rtc.setId(rtc.getTeacherId());
			
			}
			try {
				DB.getDB().saveOrUpdateAll(list);
				flag = true;
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
}
