/*
 * Writes a class's chapters, then, for each chapter, replaces its detail rows and lessons, and
 * hands lesson saving to ClassLessonDao.
 */
package com.evdanix.lorlevia.entity.base.dao;

import com.evdanix.lorlevia.entity.business.classes.ClassChapter;
import com.evdanix.lorlevia.entity.business.classes.ClassChapterDetail;
import com.evdanix.lorlevia.entity.business.classes.Lesson;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class ClassChapterDao {

	private static ClassChapterDao chapterDao;
	
	public static ClassChapterDao newInstance(){
		if(chapterDao==null){
			chapterDao = new ClassChapterDao();
		}
		return chapterDao;
	}
	
	public boolean addList(List<ClassChapter> chapters, int classId) {
		// Only the first chapter whose chapterId is 0 takes classId as both id and chapterId; the
		// break leaves any later zero-id chapters unchanged.
		for (ClassChapter chapter : chapters) {
			if (chapter.getChapterId() == 0){
				chapter.setId(classId);
				chapter.setChapterId(classId);
				break;
			}
		}
		try {
			DB.getDB().saveOrUpdateAll(chapters);
			for (int i = 0; i < chapters.size(); i++) {
				List<ClassChapterDetail> classChapterDetails = chapters.get(i).getCshowdtos();
				if (classChapterDetails == null)
					continue;

				for (ClassChapterDetail classChapterDetail : classChapterDetails) {
					if (classChapterDetail.getChapterId() == 0){
						classChapterDetail.setChapterId(classId);
					}
				}

				//删除这个
				DB.getDB().delete(ClassChapterDetail.class, WhereBuilder.b("chapterId", "=", chapters.get(i).getChapterId()).and("classId", "=", classId));

				DB.getDB().saveOrUpdateAll(classChapterDetails);

				//课时

				DB.getDB().delete(Lesson.class, WhereBuilder.b("chapterId", "=", chapters.get(i).getChapterId()).and("classId", "=", classId+""));

				for (int j=0; j<classChapterDetails.size(); j++) {
					ArrayList<Lesson> lessons = classChapterDetails.get(j).getClassScheduleCourseDTOs();
					if (lessons == null)
						continue;
					ClassLessonDao dao = ClassLessonDao.newInstance();
					// classId is passed as the fill-in chapterId, and the returned flag is
					// ignored, so a failed lesson save does not change this method's result.
					dao.addList(lessons, classId);
				}
			}
			
		}catch (DbException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
