/*
 * Stores and queries user paper rows through the database handle from USer_DB.getDB using xUtils
 * Selector queries, plus one raw SQL query for recent scores. Papers are filtered by paper_id,
 * status, subject_code or sku_id; status 1 or 2 and status 3 pick the two groups returned by
 * getUserPaper and getUserPaperByAccomplish. Each method catches and prints errors and returns
 * null, an empty list, false or a fallback id, so callers must check results.
 */
package com.example.duia.olqbank.db;

import android.content.Context;
import android.database.Cursor;

import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.Userpaper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class Userpaper_Dao {
	private Context mContext;

	public Userpaper_Dao(Context mContext) {
		super();
		this.mContext = mContext;
	}
	
	/**
	 * 根据用户试卷id删除用户试卷
	 * @param user_paper_id 用户试卷id
	 */
	public void deleteBy_UserpaperID(int user_paper_id){
		try {
			// Removes the paper row by primary key; a DbException is printed and swallowed.
			USer_DB.getDB(mContext).deleteById(Userpaper.class,user_paper_id);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存用户试卷
	 * @param userpaper 用户试卷的对象
	 */
	public void saveBy_userpaper(Userpaper userpaper){
		try {
			// Inserts or updates the row; failures are printed and not rethrown.
			USer_DB.getDB(mContext).saveOrUpdate(userpaper);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据试卷id查询用户是否做过这张试卷
	 * @param paperID	试卷id
	 */
	public List<Userpaper> getUserPaperByPaperId(int paperID){
		List<Userpaper> u = null;
		try {
			u = USer_DB.getDB(mContext).findAll(Selector.from(Userpaper.class).where("paper_id", "=", paperID));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return u;
	}
	
	/**
	 * 根据试卷id查询用户的某张试卷
	 * @param paperID
	 * @return
	 */
	public Userpaper findone_nan_pId(int paperID){
		Userpaper u = null;
		try {
			// Returns the first row with this paper_id, or null when none exists or the query
			// fails.
			u = USer_DB.getDB(mContext).findFirst(Selector.from(Userpaper.class).where("paper_id", "=", paperID));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return u;
	}
	
	/**
	 * 根据用户试卷表id的最小值生成一个新的负数id
	 */
	public int selectUserAnswerOrderByMin(){
		// Returns one less than the smallest stored id, with positive ids replaced by -1 first; an
		// empty table or smallest id 5 gives -2, smallest id 0 gives -1, and -3 gives -4.
		int id = -1;
		try {
			// Passing false asks for ascending order, so element 0 holds the smallest id.
			List<Userpaper> uc_answers = USer_DB.getDB(mContext).findAll(Selector.from(Userpaper.class).orderBy("id",false));
			if(uc_answers != null && uc_answers.size()>0){
				id = uc_answers.get(0).getId();
				if(id > 0){
					id = -1;
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return id-1;
	}

	/**
	 * 查询本科目下正在进行中的所有试卷
	 */

	public List<Userpaper> getUserPaper(){
		List<Userpaper> lUserpaper = null;
		try {
			// Status 1 or 2 within the subject currently set in CourseConfig; null is returned on
			// failure.
			lUserpaper = USer_DB.getDB(mContext).findAll(Selector.from(Userpaper.class).where("status","in", new int[]{1,2}).and("subject_code", "=", CourseConfig.getInstance().getSubjectCode()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return lUserpaper;
	}

	/**
	 * 查询所有已经完成的试卷
	 */
	
	public List<Userpaper> getUserPaperByAccomplish(){
		List<Userpaper> lUserpaper = null;
		try {
			// Status 3 across all subjects, with no subject filter; a null result is replaced by
			// an empty list below.
			lUserpaper = USer_DB.getDB(mContext).findAll(Selector.from(Userpaper.class).where("status","=", 3));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(lUserpaper == null){
			lUserpaper = new ArrayList<Userpaper>();
		}
		return lUserpaper;
	}
	
	/**
	 * 取近5次模考分数
	 * @return
	 */
	public List<Integer> getUserPaperBy5(){
		List<Integer> lScore = new ArrayList<Integer>();
		Cursor cursor = null;
		try {
			// Reads getScore of the five latest status-3 papers with source 'topic' in the current
			// subject, newest end_time first; the subject code is concatenated into the SQL text.
			cursor = USer_DB.getDB(mContext).execQuery("SELECT getScore FROM Userpaper  WHERE status = 3 AND subject_code = "+CourseConfig.getInstance().getSubjectCode()+" AND userpaper_source = 'topic' ORDER BY end_time DESC LIMIT 5");
			if(cursor != null){
				while(cursor.moveToNext()){
					lScore.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}finally{
			// Closing in finally releases the cursor whether or not the query threw.
			if(cursor != null){
				cursor.close();
			}
		}
		 return lScore;
	}

	/**
	 * 查询当前sku下所有的用户试卷
	 * @return
	 */
	public List<Userpaper> getUserPaperAll(){
		List<Userpaper> lUserpaper = null;
		try {
			// Catches any Exception, not only DbException, and then returns null.
			lUserpaper = USer_DB.getDB(mContext).findAll(Selector.from(Userpaper.class).where("sku_id", "=", CourseConfig.getInstance().getSkuCode()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lUserpaper;
	}

	/**
	 * 删除paper_id在列表中的用户试卷
	 * @param lists
	 * @return
	 */
	public boolean delInexistencePaper(List<Integer> lists){
		boolean flag = false;
		try {
			// Loads the matching rows, then deletes them; flag turns true only when both calls
			// finish without a DbException.
			List<Userpaper> userpapers = USer_DB.getDB(mContext).findAll(Selector.from(Userpaper.class).where("paper_id","in",lists.toArray()));
			USer_DB.getDB(mContext).deleteAll(userpapers);
			flag = true;
		}catch (DbException e){
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 按照begin_time 排序
	 * @param skuId
	 * @return
	 */
	public List<Userpaper> getUserPaperByTime(int skuId){
		List<Userpaper> lUserpaper = null;
		try {
			// Passing true sorts descending, so the latest begin_time comes first.
			lUserpaper = USer_DB.getDB(mContext).findAll(Selector.from(Userpaper.class).where("sku_id", "=", skuId).orderBy("begin_time",true));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lUserpaper;
	}
	

	

}
