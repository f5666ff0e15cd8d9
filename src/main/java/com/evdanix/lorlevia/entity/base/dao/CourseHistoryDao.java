/*
 * Merges server play-history records into the local table and sends a request for any course those
 * records name that is missing locally.
 */
package com.evdanix.lorlevia.entity.base.dao;

import com.evdanix.lorlevia.entity.business.video.Course;
import com.evdanix.lorlevia.entity.business.video.CourseHistory;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lanlevio.base.pojo.entity.server.ApiCallBack;
import com.evdanix.lorlevia.api.CourseApi;
import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class CourseHistoryDao {
	private static CourseHistoryDao historyDao;

	public static CourseHistoryDao newInstance() {
		if (historyDao == null) {
			historyDao = new CourseHistoryDao();
		}
		return historyDao;
	}

	/**
	 * 课程的播放记录
	 */
	public boolean addList(BaseModle<List<CourseHistory>> baseModle) {
		List<CourseHistory> result = baseModle.getResInfo();
		boolean flag = false;
		if (result == null) {
			return flag;
		}
		try {
			// A response that holds no list returns false before this point.
			for (CourseHistory courseHistory : result) {
				// A record new to the table is saved, with its visit time converted when it
				// contains "-". An existing row is overwritten only when its sync value is 0;
				// otherwise the local row is kept.
				CourseHistory ccc = DB.getDB().findById(CourseHistory.class, courseHistory.getId());
				if (ccc == null) {
					//保存之前重新梳理上次播放时间格式
					String lastVisitTime = courseHistory.getVisitTime();//服务器拿下来的时间
					if(!AppUtils.isEmpty(lastVisitTime)){
						if(lastVisitTime.contains("-")){
							lastVisitTime = AppUtils.convertTimeFormat(lastVisitTime);
							courseHistory.setVisitTime(lastVisitTime);
						}
					}					
					DB.getDB().saveOrUpdate(courseHistory);
				} else {
					// This overwrite skips the time conversion done for new records.
					if (ccc.getSync() == 0) {
						DB.getDB().saveOrUpdate(courseHistory);
					}
				}
				//检查下数据库里面有没有这个课程，没有就下载
				int temp_course_id=courseHistory.getCourseId();
				// Each history's courseId is looked up in the Course table, and when it is absent
				// a CourseApi request is sent for that course.
				Course course_temp=DB.getDB().findById(Course.class, temp_course_id);
				if(course_temp==null){
					//下载这个
					CourseApi courseApi = new CourseApi();
					courseApi.getCourse(temp_course_id , new ApiCallBack<com.lanlevio.base.pojo.entity.basemodel.BaseModle<Course>>(LorleVia.appContext) {
						@Override
						public void onSuccess(com.lanlevio.base.pojo.entity.basemodel.BaseModle<Course> courseBaseModle) {

						}

						@Override
						public void onException() {

						}

						@Override
						public void onFailure() {

						}
					});
				}
			}
			flag = true;
		} catch (DbException e1) {
			flag = false;
		}
		return flag;
	}

}
