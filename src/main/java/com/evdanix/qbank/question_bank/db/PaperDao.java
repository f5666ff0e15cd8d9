/*
 * Reads Paper rows through the shared DB handle, either the whole table as a list or the first row
 * whose id matches. On a DbException, either method prints the trace and returns null.
 */
package com.evdanix.qbank.question_bank.db;

import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.bean.Paper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class PaperDao {
	

	/**
	 * 获取试卷List集合
	 */
	public List<Paper> getPaperList() {
		List<Paper> papers = null;
		try {
			papers = DB.getDB(AppEnv.getContext()).findAll(Paper.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return papers;
	}

	//获取试卷
	public Paper getPaper(int id){
		Paper paper = null;
		try {
			// findFirst yields null when no paper has this id.
			paper = DB.getDB(AppEnv.getContext()).findFirst(Selector.from(Paper.class).where("id","=",id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return paper;
	}
}
