/*
 * Stores homework parent titles in the homework database and looks one up by id there, overriding
 * the Parent_TitleDao lookup.
 */
package com.evdanix.online_qbank.db;

import android.content.Context;

import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.ParentTitle;
import com.example.duia.olqbank.db.Parent_TitleDao;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class OnlineParent_TitleDao extends Parent_TitleDao{

	public OnlineParent_TitleDao(Context mContext) {
		super(mContext);
	}

	//保存作业的顶层试题parenttitle
	public boolean saveHomeWorkParentTitle(List<ParentTitle> parentTitles){
		boolean isSuccess=false;
		try {
			 // Batch insert-or-replace; true only if no DbException was thrown.
			 OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).saveOrUpdateAll(parentTitles);
			isSuccess=true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	@Override
	public ParentTitle getTitl_parentBytId(int t_id) {
		ParentTitle parentTitle = null;
		try {
			// Returns the first row whose id equals t_id, or null when there is none or the query
			// fails.
			parentTitle = (ParentTitle) OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).findFirst(Selector.from(ParentTitle.class).where("id", "=", t_id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return parentTitle;
	}
}
