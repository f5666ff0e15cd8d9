/*
 * Stores homework title-to-exam-point links in the homework database. It also resolves a
 * second-level exam point to question ids through Read_TikuDB. The child exam points come from
 * OnlineExampointDao; their ids are joined into an IN list and matched against the ep_id column of
 * ti_title_exampoint.
 */
package com.evdanix.online_qbank.db;

import android.content.Context;
import android.database.Cursor;

import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.TitleExampoint;
import com.example.duia.olqbank.db.Read_TikuDB;
import com.example.duia.olqbank.db.TitleExampointDao;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class OnlineTitleExampointDao extends TitleExampointDao{

	public OnlineTitleExampointDao(Context context) {
		super(context);
	}
	
	public boolean saveHomeWorkTitleExampoint(List<TitleExampoint> titleExampoints){
		boolean isSuccess=false;
		try {
			 // Batch insert-or-replace; true only if no DbException was thrown.
			 OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).saveOrUpdateAll(titleExampoints);
			 isSuccess=true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	//根据二级考点ID获取试题id集合
		@Override
		public List<Integer>  getTitleIdBysecondExampoint(int parent_id){
			 List<Integer> ExamList=new ArrayList<Integer>();
			 Cursor cursor=null;
			 try {
				List<Exampoint> examlist=new OnlineExampointDao(mContext).getExampointByParentid(parent_id);
				// Ids are joined with " , " and no trailing separator, so children 4, 7 and 9
				// become "4 , 7 , 9".
				StringBuilder ids = new StringBuilder();
				for (int i = 0; i < examlist.size(); i++) {
					if (i < examlist.size() - 1) {
						ids.append(examlist.get(i).getId() + " , ");
					} else {
						ids.append(examlist.get(i).getId());
					}
				}
				// Returns every linked title_id, duplicates included if a question links to
				// several children; a DbException leaves the list as collected so far.
				cursor = Read_TikuDB.getDB(CourseConfig.getContext()).execQuery("SELECT title_id FROM ti_title_exampoint WHERE ep_id IN ( "+ids.toString()+" )");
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
