/*
 * Stores course lists from server responses, either tagged and merged, or replaced row by row.
 */
package com.evdanix.lorlevia.entity.base.dao;

import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.evdanix.lorlevia.entity.business.video.Course;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class CourseDao {

	private static CourseDao courseDao;
	
	public static CourseDao newInstance(){
		if(courseDao==null){
			courseDao = new CourseDao();
		}
		return courseDao;
	}
	
	
	
	//是否显示全部课程的时候
	public boolean addList(BaseModle<List<Course>> baseModle,int isCommon){
		boolean result=false;
		List<Course> arr=baseModle.getResInfo();
		if(arr!=null){
			for(int i=0;i<arr.size();i++){
				Course course=arr.get(i);
				// A failed save is printed and the method returns false.
				course.setCategory(isCommon);
				course.setOnlyId(i);
				course.setIsShow(1);
				try {
					DB.getDB().saveOrUpdate(course);
				} catch (DbException e) {
					e.printStackTrace();
					return false;
				}
			}
			result=true;
		}
		return result;
	}
	
	public boolean addList(BaseModle<List<Course>> baseModle){
		boolean result=false;
		List<Course> courseList=baseModle.getResInfo();
		if(courseList!=null){
			try {
				for (Course course : courseList) {
					// Deleting and then saving replaces the stored row outright. A DbException
					// stops the loop with false, and if save throws it, that course's old row is
					// already gone.
					DB.getDB().deleteById(Course.class, course.getId());
					DB.getDB().save(course);
				}
				result=true;
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
}
