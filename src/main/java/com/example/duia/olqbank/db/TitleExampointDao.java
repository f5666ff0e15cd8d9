/*
 * Maps an exam point to the ids of titles linked to any of its children, joining ExampointDao's
 * child lookup with the ti_title_exampoint table.
 */
package com.example.duia.olqbank.db;

import android.content.Context;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.config.CourseConfig;
import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class TitleExampointDao {
	protected Context mContext;

	public TitleExampointDao(Context mContext) {
		super();
		this.mContext = mContext;
	}

		public List<Integer>  getTitleIdBysecondExampoint(int parent_id){
			 List<Integer> ExamList=new ArrayList<Integer>();
			 Cursor cursor=null;
			 try {
				List<Exampoint> examlist=new ExampointDao(mContext).getExampointByParentid(parent_id);
				// Builds one ? placeholder per child and binds the child ids to them: children 11,
				// 12 and 13 give IN ( ?, ?, ? ) with ids [11, 12, 13]. A title linked to two
				// children appears twice, as the query has no DISTINCT.
				StringBuilder marks = new StringBuilder();
				List<Object> ids = new ArrayList<Object>();
				for (int i = 0; i < examlist.size(); i++) {
					marks.append(i == 0 ? "?" : ", ?");
					ids.add(examlist.get(i).getId());
				}
				cursor = Read_TikuDB.getDB(mContext).execQuery(new SqlInfo("SELECT title_id FROM ti_title_exampoint WHERE ep_id IN ( " + marks + " )", ids));
				while(cursor.moveToNext()){
					ExamList.add(cursor.getInt(0));
				}
			} catch (DbException e) {
				e.printStackTrace();
			}finally{
				if(cursor!=null)
				{
					cursor.close();
				}
			}
			 return ExamList;
		}
}
