/*
 * Gives any lesson whose chapterId is 0 the passed value, then saves all lessons in one
 * saveOrUpdateAll call; returns false only when that save throws DbException.
 */
package com.evdanix.lorlevia.entity.base.dao;

import com.evdanix.lorlevia.entity.business.classes.Lesson;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class ClassLessonDao {

	private static ClassLessonDao lessonDao;
	
	public static ClassLessonDao newInstance(){
		if(lessonDao==null){
			lessonDao = new ClassLessonDao();
		}
		return lessonDao;
	}
	
	public boolean addList(List<Lesson> lessons,int chapterId) {
		for (Lesson lesson : lessons) {
			if (lesson.getChapterId() == 0)
				lesson.setChapterId(chapterId);
		}

		try {
			DB.getDB().saveOrUpdateAll(lessons);
		}catch (DbException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
}
