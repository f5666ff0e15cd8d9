/*
 * Stores homework papers in the homework database and reads them back, overriding Paper_Dao's id
 * lookup so it searches there too. OnlineHomeWorkSubjectDao uses the id lookup together with
 * saveHomeWorkPaper to flag papers whose course changed.
 */
package com.evdanix.online_qbank.db;

import android.content.Context;

import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.db.Paper_Dao;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷表 
 */
public class OnlinePaper_Dao extends Paper_Dao{

	public OnlinePaper_Dao(Context mContext) {
		super(mContext);
	}

	public boolean saveHomeWorkPapers(List<Paper> papers) {
		boolean isSuccess = false;
		try {
			OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).saveOrUpdateAll(papers);
			// True only when the whole batch was written without a DbException.
			isSuccess = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	public boolean saveHomeWorkPaper(Paper paper) {
		boolean isSuccess = false;
		try {
			OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).saveOrUpdate(paper);
			isSuccess = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	//获取作业试卷list
	public List<Paper> getHomeWorkPaperList(int type) {
			List<Paper> papers_list = null;
			try {
				 //作业取得是type为1的试卷
				papers_list = OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).findAll(Selector.from(Paper.class).where("sku_code","=",CourseConfig.getSkuInfo().getSkuCode()).and("type", "=", 1).orderBy("id"));
			} catch (DbException e) {
				e.printStackTrace();
			}
			// A failed query leaves the list null; it is replaced with an empty list so callers
			// can iterate without a null check.
			if(papers_list==null){
				papers_list=new ArrayList<Paper>();
			}
		return papers_list;
	}
	@Override
	public Paper findBy_id(int _id) {
		Paper paper = null;
		try {
			// Null when no paper has this id or when the query throws.
			paper = (Paper) OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).findFirst(Selector.from(Paper.class).where("id", "==", _id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return paper;
	}

}
