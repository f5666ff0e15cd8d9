/*
 * Stores the SKU list from a server response and looks up the teacher text for one SKU code.
 */
package com.evdanix.lorlevia.entity.base.dao;

import com.lanlevio.base.pojo.entity.business.video.CourseSKU;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class CourseSKUDao {

	private static CourseSKUDao courseSKUDao;
	
	public static CourseSKUDao newInstance(){
		if(courseSKUDao==null){
			courseSKUDao = new CourseSKUDao();
		}
		return courseSKUDao;
	}
	
	/**
	 * True only when a list is present and saveOrUpdateAll succeeds; a missing list or a
	 * DbException gives false.
	 */
	public boolean addList(BaseModle<List<CourseSKU>> baseModle){
		List<CourseSKU> skulist=baseModle.getResInfo();
		if(skulist!=null){
			try {
				DB.getDB().saveOrUpdateAll(skulist);
				return true;
			} catch (DbException e) {
				return false;
			}
		}
		return false;
	}
	
	/**
	 * 获取每个sku对应的老师
	 */
	public String getWebTeacher(int skuCode){
		try {
			CourseSKU courseSKU= DB.getDB().findFirst(Selector.from(CourseSKU.class)
					.where("dicCode","=",skuCode));
			if(courseSKU!=null)return courseSKU.getWebTeacher();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
