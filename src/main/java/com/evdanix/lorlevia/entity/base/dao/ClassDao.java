/*
 * Saves class lists from server responses, keyed by each class's classesId. obtainstyle is set to
 * 1 for the main list and to 0 for the opening and closing lists handled by addOtherClassList.
 */
package com.evdanix.lorlevia.entity.base.dao;

import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.lorlevia.entity.business.classes.OtherClassOC;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public class ClassDao {

	private static ClassDao classDao;
	
	public static ClassDao newInstance(){
		if(classDao==null){
			classDao = new ClassDao();
		}
		return classDao;
	}
	
	/**
	 * 保存班级列表
	 */
	public boolean addList(BaseModle<List<Classes>> baseModel) {
		List<Classes> entities=baseModel.getResInfo();
		if(entities!=null){
			try{
				for (Classes classes : entities) {
					classes.setId(classes.getClassesId());
					classes.setObtainstyle(1);
					// A DbException on one class is only printed and the loop continues, so the
					// method can return true with some classes unsaved; any other exception gives
					// false.
					try {
						DB.getDB().saveOrUpdate(classes);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				return false;
			}
			return true;
		}
		return false;
	}
	
	
	/**
	 * Saves the opening classes first, then the closing ones, tagging each with classTypeId; the
	 * first DbException returns false and leaves the earlier classes stored. A response with no OC
	 * object gives false, while one whose two lists are both null gives true.
	 */
	public boolean addOtherClassList(BaseModle<OtherClassOC> baseModle, int classTypeId){
		boolean result=false;
		OtherClassOC oc=baseModle.getResInfo();
		if(oc!=null){
			List<Classes> openList=oc.getOpening();
			if(openList!=null){
				for (Classes classes : openList) {
					classes.setId(classes.getClassesId());
					classes.setObtainstyle(0);
					classes.setClassTypeId(classTypeId);
					try {
						DB.getDB().saveOrUpdate(classes);
					} catch (DbException e) {
						LogUtils.e("otherclass---save---open---exception-->>"+e);
						return false;
					}
				}
			}
			List<Classes> closeList=oc.getClosing();
			if(closeList!=null){
				for (Classes classes : closeList) {
					classes.setId(classes.getClassesId());
					classes.setObtainstyle(0);
					classes.setClassTypeId(classTypeId);
					try {
						DB.getDB().saveOrUpdate(classes);
					} catch (DbException e) {
						LogUtils.e("otherclass---save--close--exception-->>"+e);
						return false;
					}
				}
			}
			result=true;
		}
		return result;
	}
}
