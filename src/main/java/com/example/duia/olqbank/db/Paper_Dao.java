package com.example.duia.olqbank.db;

import android.content.Context;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.config.CourseConfig;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class Paper_Dao {
	protected Context mContext;

	public Paper_Dao(Context mContext) {
		super();
		this.mContext = mContext;
	}

	public Paper findBy_id(int _id) {
		Paper paper = null;
		try {
			paper = (Paper) Read_TikuDB.getDB(mContext).findFirst(Selector.from(Paper.class).where("id", "==", _id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return paper;
	}

	/**
	 * The current subject's topic papers (simulations and past exams), type 1 as the unfinished-papers
	 * page numbers them (0 chapter, 1 topic, 2 homework).
	 */
	public List<Paper> getPaperListByTopic() {
		List<Paper> papers = null;
		try {
			papers = Read_TikuDB.getDB(mContext).findAll(Selector.from(Paper.class).where("subject_code", "=", CourseConfig.getInstance().getSubjectCode()).and("type", "=", 1).orderBy("id"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return papers == null ? new ArrayList<Paper>() : papers;
	}

	/**
	 * The current subject's chapter papers, type 0 as the unfinished-papers page numbers them; the store
	 * holds no chapter table, so each chapter paper is one chapter.
	 */
	public List<Paper> getPaperListByChapter() {
		List<Paper> papers = null;
		try {
			papers = Read_TikuDB.getDB(mContext).findAll(Selector.from(Paper.class).where("subject_code", "=", CourseConfig.getInstance().getSubjectCode()).and("type", "=", 0).orderBy("id"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return papers == null ? new ArrayList<Paper>() : papers;
	}
}
