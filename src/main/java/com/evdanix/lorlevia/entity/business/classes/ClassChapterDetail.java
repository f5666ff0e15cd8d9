/*
 * Carries the same chapter fields as ClassChapter (date, name, buy, order, id) together with the
 * chapter's Lesson list; unlike ClassChapter it extends no base entity class.
 */
package com.evdanix.lorlevia.entity.business.classes;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassChapterDetail implements Serializable {
	private String date;
	private String chapterName;
	private int buy;
	private int chapterOrder;
	/**
	 * Held by reference: the getter hands back this list and the setter stores the one passed in,
	 * and it is null until set.
	 */
	private ArrayList<Lesson> classScheduleCourseDTOs;

	public int getBuy() {
		return buy;
	}

	public String getChapterName() {
		return chapterName;
	}

	public int getChapterOrder() {
		return chapterOrder;
	}

	public ArrayList<Lesson> getClassScheduleCourseDTOs() {
		return classScheduleCourseDTOs;
	}

	public String getDate() {
		return date;
	}

	public void setBuy(int buy) {
		this.buy = buy;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public void setChapterOrder(int chapterOrder) {
		this.chapterOrder = chapterOrder;
	}

	public void setClassScheduleCourseDTOs(ArrayList<Lesson> classScheduleCourseDTOs) {
		this.classScheduleCourseDTOs = classScheduleCourseDTOs;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/** The chapter's id, by which ClassChapterDao stores its details and lessons. */
	private int chapterId;

	public int getChapterId() {
		return chapterId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}
}
