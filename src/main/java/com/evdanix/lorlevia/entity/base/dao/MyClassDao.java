/*
 * Saves a single class returned by the server, keyed by its classId, and then its chapters.
 */
package com.evdanix.lorlevia.entity.base.dao;

import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.evdanix.lorlevia.entity.business.classes.ClassChapter;
import com.evdanix.lorlevia.entity.business.classes.MyClass;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

public class MyClassDao {
	
	private static MyClassDao classDao;
	
	public static MyClassDao newInstance(){
		if(classDao==null){
			classDao = new MyClassDao();
		}
		return classDao;
	}
	
	/**
	 * The class row is saved before the chapters are checked, so a null chapter list returns false
	 * with the class already stored. task_id goes to ClassChapterDao as the classId and that
	 * call's result is ignored, so once chapters exist the method returns true.
	 */
	public boolean add(BaseModle<MyClass>  baseModel, int task_id){	
		MyClass result=baseModel.getResInfo();
		MyClass myClass=result;
		if(myClass!=null){
				myClass.setId(myClass.getClassId());
				try {
					DB.getDB().saveOrUpdate(myClass);
						ArrayList<ClassChapter> chapters = myClass.getShowDTOs();
						if (chapters == null)return false;	
						ClassChapterDao dao =ClassChapterDao.newInstance();
						dao.addList(chapters, task_id);
						return true;
					
				}catch (DbException e) {
					e.printStackTrace();
					return false;
				}
		}
		return false;
	}
}
