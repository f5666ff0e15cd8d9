/*
 * Manages the user's wrong-title rows in the local table. A row can sit under a negative id while
 * unsynced, and synUserTitleWrong moves it to a server id and flags it as synced. Lookups by
 * title, by sync state and by negative id support that flow, while getMaxUserTitleWrong and
 * minUserTitleWrongId report the extreme ids. Errors are printed and turned into null, 0 or no
 * action.
 */
package com.evdanix.qbank.question_bank.db;

import com.evdanix.qbank.question_bank.bean.UserTitleWrong;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class UserTitleWrongDao {
	/**
	 * 根据试题id查询UserTitleWrong
	 * 
	 * @param titleId
	 */
	public List<UserTitleWrong> TitleWrongList(int titleId) {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		List<UserTitleWrong> userTitleWrongs = null;
		try {
			// Matches titleId across all users, with no user filter.
			userTitleWrongs = db.findAll(Selector.from(UserTitleWrong.class)
					.where("titleId", "=", titleId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return userTitleWrongs;
	}

	/**
	 * 根据试题id查询状态为1的UserTitleWrong
	 * 
	 * @param titleId
	 */
	public List<UserTitleWrong> TitleWrongListnochanger(int titleId) {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		List<UserTitleWrong> userTitleWrongs = null;
		try {
			// Adds status "1", compared as a string, to the titleId filter.
			userTitleWrongs = db.findAll(Selector.from(UserTitleWrong.class)
					.where("titleId", "=", titleId).and("status", "=", "1"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return userTitleWrongs;
	}

	/**
	 * 删除用户错题
	 * 
	 * @param userTitleWrong
	 */

	public void deleteWrongTitle(UserTitleWrong userTitleWrong) {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		// A null row is ignored.
		if (userTitleWrong != null) {
			try {
				db.delete(userTitleWrong);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取当前数据库最大错题id
	 */
	public int getMaxUserTitleWrong() {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		int userWrongMaxId = 0;
		try {
			// Sorting by id in descending order puts the largest id first; an empty table gives 0.
			UserTitleWrong userTitleWrong = db.findFirst(Selector
					.from(UserTitleWrong.class).orderBy("id", true));
			if (userTitleWrong != null) {
				userWrongMaxId = userTitleWrong.getId();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return userWrongMaxId;
	}
	/**
	 * 获取用户错题表中，最小的ID，最小ID大于0时返回0
	 */
	public int minUserTitleWrongId(){
		DbUtils db = DB.getDB(AppEnv.getAppContext());
		int wrongId=0;
		try {
			// Ids {-7, 3} give -7; ids {4, 11} give 0; no rows give 0.
			List<UserTitleWrong> user=db.findAll(Selector.from(UserTitleWrong.class).orderBy("id", false));
			if(user!=null&&user.size()>0){
				wrongId=user.get(0).getId();
				return wrongId>0?0:wrongId;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 *  查找出数据库中未同步的错题
	 */
	public List<UserTitleWrong> nosYnwrongtitles(){
		DbUtils db = DB.getDB(AppEnv.getAppContext());
		List<UserTitleWrong> syn=null;
		try {
			// Unsynced rows are those with isSyn "0" and status "-1".
			syn=db.findAll(Selector.from(UserTitleWrong.class)
					.where("isSyn", "=", "0").and("status", "=", "-1"));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return syn;
	}
	/**
	 * 保存用户错题集
	 * 
	 * @param userTitleWrong
	 */
	public void saveWrongTitle(UserTitleWrong userTitleWrong) {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		if (userTitleWrong != null) {
			try {
				// saveOrUpdate inserts a new row or replaces the row with the same id.
				db.saveOrUpdate(userTitleWrong);
				db.findAll(Selector.from(UserTitleWrong.class).where("id", "<", "0"));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	//数据库中的id更新
	public void synUserTitleWrong(int minId,int realWrongId){
		DbUtils db = DB.getDB(AppEnv.getAppContext());
		try {
			// Deletes the old row and saves it again under realWrongId. isSyn is set to 1 only
			// when the new id is positive.
			UserTitleWrong userTitleWong=db.findFirst(Selector.from(UserTitleWrong.class).where("id","=",minId));
			//数据库中删除旧的UserTitleWrong
			deleteWrongTitle(userTitleWong);
			userTitleWong.setId(realWrongId);
			// id大于0的为已同步的错题
			if(realWrongId>0){
				userTitleWong.setIsSyn(1); //1为同步的错题，0是未同步的错题
			}
			// deleteWrongTitle and saveWrongTitle catch their own DbException, so only findFirst
			// can reach the catch below.
			saveWrongTitle(userTitleWong);
			
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	// 查询出数据库中id小于0的错题
		public List<UserTitleWrong> xiaoyu() {
			DbUtils db = DB.getDB(AppEnv
					.getAppContext());
			List<UserTitleWrong> userTitles = null;
			try {
				// Returns every row still under a negative id, for all users.
				userTitles = db.findAll(Selector.from(UserTitleWrong.class).where("id", "<", "0"));
			} catch (DbException e) {
				e.printStackTrace();
			}
			return userTitles;
		}
}
