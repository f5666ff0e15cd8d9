/*
 * Reads and writes Wrong_PaperAnswerItem rows through the shared DB instance got from the app
 * context. It can bulk-delete a given list or every row, query one answer's items sorted by
 * titleOrder, save or update a single item, and look up the lowest id. Every method catches
 * DbException and only prints its stack trace. A failed delete or save therefore acts as a silent
 * no-op, and a failed query returns null or 0.
 */
package com.evdanix.qbank.question_bank.db;

import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.bean.Wrong_PaperAnswerItem;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class Wrong_PaperAnswerItemDao {
	
	
	public void deleteAllUPAI(List<Wrong_PaperAnswerItem> list){
		try {
			// Skips the database call for a null or empty list.
			if(list!=null && list.size()>0){
				DB.getDB(AppEnv.getContext()).deleteAll(list);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	//删除所有错题表
	public void deleteAllWrong_PaperAnswerItems() {
		try {
			List<Wrong_PaperAnswerItem> list = DB.getDB(AppEnv.getContext()).findAll(Wrong_PaperAnswerItem.class);
			DB.getDB(AppEnv.getContext()).deleteAll(list);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return
	 * 答案表中，根据答案id获取某一套题的详细答案，按题目顺序排列
	 */
	public List<Wrong_PaperAnswerItem> getUPAIByAnswerId(int answerId){
		
		List<Wrong_PaperAnswerItem> list = null;
		
		try {
			// The false flag sorts titleOrder ascending, so items come back in question order;
			// null is returned if the query throws.
			list = DB.getDB(AppEnv.getContext()).findAll(
					Selector.from(Wrong_PaperAnswerItem.class).where("answerId", "=", answerId).orderBy("titleOrder",false));
			
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		return list;
	}

	/**
	 * @param item
	 * 保存或更新一条答案项
	 */
	public void saveOrUpdateUPAT(Wrong_PaperAnswerItem item) {
		
		if(item != null){
			try {
				DB.getDB(AppEnv.getContext()).saveOrUpdate(item);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		

	}

	public int selectUserAnswerItemOrderByMin() {
		int min = 0;
		try {
			// Sorting id ascending puts the smallest id first, e.g. ids 7, 3, 9 give 3; with no
			// rows or on error the result stays 0.
			List<Wrong_PaperAnswerItem> items = DB.getDB(AppEnv.getContext()).findAll(Selector.from(
					Wrong_PaperAnswerItem.class).orderBy("id",false));
			if(items !=null && items.size() >0){
				min = items.get(0).getId();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return min;
	}
	
	
	

}
