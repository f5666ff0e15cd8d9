/*
 * Holds one chapter of a class: its name, date, order, a buy flag and a list of ClassChapterDetail
 * entries, each of which lists its Lesson objects. MyClass keeps a list of these chapters, which
 * gives the tree of class, chapter, detail and lesson.
 */
package com.evdanix.lorlevia.entity.business.classes;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassChapter extends BaseEntityNoAuto implements Serializable {
	private String date;
	private String chapterName;
	private int buy;
	private int chapterOrder;
	/**
	 * The getter returns this same list and the setter keeps the caller's list, so a change made
	 * through either side shows in both; the field stays null until set.
	 */
	private ArrayList<ClassChapterDetail> cshowdtos;

	public int getBuy() {
		return buy;
	}

	public String getChapterName() {
		return chapterName;
	}

	public int getChapterOrder() {
		return chapterOrder;
	}

	public ArrayList<ClassChapterDetail> getCshowdtos() {
		return cshowdtos;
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

	public void setCshowdtos(ArrayList<ClassChapterDetail> cshowdtos) {
		this.cshowdtos = cshowdtos;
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
