/*
 * Stores homework question options in the homework database and reads a question's options from
 * there, overriding the Titleitem_Dao lookup.
 */
package com.evdanix.online_qbank.db;

import android.content.Context;

import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.Title_item;
import com.example.duia.olqbank.db.Titleitem_Dao;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class OnlineTitleitem_Dao extends Titleitem_Dao{

	public OnlineTitleitem_Dao(Context context) {
		super(context);
	}

	public boolean saveHomeWorkTitleItem(List<Title_item> titleItemList){
		boolean isSuccess=false;
		try {
			// Batch insert-or-replace; true only if no DbException was thrown.
			OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).saveOrUpdateAll(titleItemList);
			 isSuccess=true;	 
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		return isSuccess;
	}

	//根据试题t_id获取itemlist
	@Override
	public List<Title_item> getTitlitemBytId(int t_id) {
		List<Title_item> titlitemList = null;
		try {
			// Options of question t_id ordered by id ascending; null if the query throws.
			titlitemList = OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).findAll(Selector.from(Title_item.class).where("title_id", "=", t_id).orderBy("id", false));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return titlitemList;
	}


}
