/*
 * Reads titles from the question bank opened by Read_TikuDB: by paper, by a list of ids, by parent
 * id, and a short practice set for a second-level exampoint. The practice path runs
 * getTitleListByExampointId into getTitleListByDiffculty. That method takes the exampoint's title
 * ids from TitleExampointDao and the user's answers there from UserPaperAnswer_Dao, so titles not
 * yet answered come first. Most queries return null when xUtils throws a DbException;
 * getTitleListByExampointId returns an empty list instead.
 */
package com.example.duia.olqbank.db;

import android.content.Context;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.ParentTitle;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.common.PaperTypeHelper;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class Title_Dao {
	protected Context mContext;

	public Title_Dao(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * The titles of one paper in ascending id, since xUtils' orderBy takes false as not
	 * descending; null on a DbException.
	 */
	public List<Title> getTitleListByPaperId(int paper_id) {
		List<Title> titles = null;
		try {
			titles = Read_TikuDB.getDB(mContext).findAll(Selector.from(Title.class).where("paper_id", "=", paper_id).orderBy("id", false));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return titles;
	}

	/**
	 * The titles whose ids are in the list, in no set order, because the query has no orderBy.
	 */
	public List<Title> getTitleListByTitleId(List<Integer> titleids) {
		List<Title> titles = null;
		try {
			titles = Read_TikuDB.getDB(mContext).findAll(Selector.from(Title.class).where("id", "in", titleids.toArray()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return titles;
	}

	/**
	 * Keeps at most the first six titles across the five difficulty levels. For example, nine
	 * matches keep indices 0 to 5. The result is an empty list, not null, when nothing matches or
	 * the lookup fails.
	 */
	public List<Title> getTitleListByExampointId(int exampoint_id) {
		List<Title> titles=new ArrayList<Title>();
		List<Title> titleList = getTitleListByDiffculty(exampoint_id, new int[]{10,20,30,40,50});
			 for (int i = 0; titleList != null && i < titleList.size(); i++) {
				if(i<6){
					titles.add(titleList.get(i));
				}
			}	 
		return titles;
	}

	public ParentTitle getTitlByParentId(int parentid) {
		ParentTitle parentitles = null;
		try {
			parentitles = (ParentTitle) Read_TikuDB.getDB(mContext).findFirst(Selector.from(ParentTitle.class).where("id", "=", parentid));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return parentitles;
	}

		/**
		 * Picks the titles of a second-level exampoint at the given difficulty levels and of the
		 * six title types listed, preferring ones the user has not answered.
		 */
		public List<Title> getTitleListByDiffculty(int Secondexampoint,int[] diffculty) {
			int[] type = new int[]{PaperTypeHelper.TITLE_TYPE_1,PaperTypeHelper.TITLE_TYPE_2,PaperTypeHelper.TITLE_TYPE_3,PaperTypeHelper.TITLE_TYPE_4,PaperTypeHelper.TITLE_TYPE_5,PaperTypeHelper.TITLE_TYPE_6 };
			List<UserPaperAnswer> useranwser = new UserPaperAnswer_Dao(mContext).getTitleIdBySecondExampoint(Secondexampoint);
			List<Integer> integers=new ArrayList<>();
			// A seed 0 keeps the NOT IN list from being empty when the user has answered nothing
			// under this exampoint.
			integers.add(0);
			if(useranwser!=null){
				for (int i = 0; i < useranwser.size(); i++) {
					integers.add(useranwser.get(i).getTitle_id());
				}
			}
			List<Title> titleslist = null;
			try {
				List<Integer> Titls=new TitleExampointDao(mContext).getTitleIdBysecondExampoint(Secondexampoint);
				// The exampoint's titles at these levels and types, minus every title the user
				// already answered there.
				titleslist = Read_TikuDB.getDB(CourseConfig.getContext()).findAll(Selector.from(Title.class).where("id", "in", Titls.toArray()).and("diffculty_level", "in", diffculty).and("type_code","in",type).and("id","NOT IN",integers.toArray()));
				// When every match has been answered, or none is left, the same query runs without
				// the exclusion, so a practice set can still be offered.
				if(titleslist==null||titleslist.size()<=0){
					titleslist = Read_TikuDB.getDB(CourseConfig.getContext()).findAll(Selector.from(Title.class).where("id", "in", Titls.toArray()).and("diffculty_level", "in", diffculty).and("type_code","in",type));
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			return titleslist;
		}
}
