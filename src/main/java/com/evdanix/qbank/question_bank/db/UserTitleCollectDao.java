/*
 * Keeps the user's collected titles in the local table and mirrors changes to the server through
 * QBankApiClient. A new collection is first stored under a negative id, one below the smallest
 * stored id as reported by getMinCollectId. Once the server accepts it, synUserTitleCollect moves
 * the row to the server's id. Users whose type is "2", and devices without a network, keep only
 * the local row. Cancelling deletes locally first and then tells the server.
 */
package com.evdanix.qbank.question_bank.db;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;

import com.evdanix.qbank.question_bank.bean.UserTitleCollect;
import com.evdanix.qbank.question_bank.callback.CollectCallback;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.ui.format.AppConfigManager;
import com.evdanix.qbank.question_bank.url.UrlCallback;
import com.evdanix.qbank.question_bank.util.NetworkUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏数据库逻辑类
 * 
 */
public class UserTitleCollectDao {
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static UserTitleCollectDao instance = null;

	public static UserTitleCollectDao getInstance() {
		if (instance == null) {
			instance = new UserTitleCollectDao();
		}
		return instance;
	}
	
	public List<UserTitleCollect> bypaperid(int paperId) {
		DbUtils db = DB.getDB(AppEnv.getAppContext());
		List<UserTitleCollect> collects = new ArrayList<UserTitleCollect>();
		try {
			UserTitleCollect userTitleCollect = null;
			// paperId is an int, so concatenating it yields a plain number. Grouping by titleId
			// returns one row per title even when the same title was collected more than once.
			String sql="select * from UserTitleCollect where paperid = "+paperId+" group by titleId";
			Cursor execQuery=db.execQuery(sql);
			// The inner finally closes the cursor even if reading a column throws.
			try {
			while(execQuery.moveToNext()){
				userTitleCollect = new UserTitleCollect();
				// Each column index is looked up by name on every row, so the table's column names
				// must match these strings.
				userTitleCollect.setId(execQuery.getInt(execQuery.getColumnIndex("id")));
				userTitleCollect.setSkuId(execQuery.getInt(execQuery.getColumnIndex("skuId")));
				userTitleCollect.setSubject(execQuery.getString(execQuery.getColumnIndex("subject")));
				userTitleCollect.setSubjectCode(execQuery.getInt(execQuery.getColumnIndex("subjectCode")));
				userTitleCollect.setPaperId(execQuery.getInt(execQuery.getColumnIndex("paperId")));
				userTitleCollect.setUserid(execQuery.getInt(execQuery.getColumnIndex("userid")));
				userTitleCollect.setTitleId(execQuery.getInt(execQuery.getColumnIndex("titleId")));
				userTitleCollect.setTitleType(execQuery.getInt(execQuery.getColumnIndex("titleType")));
				userTitleCollect.setAnswerId(execQuery.getInt(execQuery.getColumnIndex("answerId")));
				userTitleCollect.setJoinTime(execQuery.getLong(execQuery.getColumnIndex("joinTime")));
				userTitleCollect.setTitleValues(execQuery.getString(execQuery.getColumnIndex("titleValues")));
				userTitleCollect.setCollectNum(execQuery.getInt(execQuery.getColumnIndex("collectNum")));
				collects.add(userTitleCollect);
			}
			} finally {
				execQuery.close();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Never null: an empty list comes back when nothing matches or execQuery fails.
		return collects;
	}

	/**
	 * 试题取消收藏
	 * 
	 * @param context
	 * @param titleId
	 * @param uerId
	 * @return 成功 or 失败
	 */
	public boolean cancelCollect(Context context, int titleId, int uerId) {

		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		boolean isOk = true;
		UserTitleCollect userTitleCollect = null;
		try {
			userTitleCollect = db.findFirst(Selector
					.from(UserTitleCollect.class).where("titleId", "=", titleId)
					.and("userid", "=", uerId));
			// Removes the locally found row for this title and user before any server call.
			db.delete(userTitleCollect);
			// For user type "2" the method stops after the local delete, and the server is not
			// told.
			if(AppConfigManager.getInstance(context).getUserInfo().getUserType().equals("2")){ // 游客
				return isOk;
			}else{
				// The server call is not awaited, and its outcome never changes isOk. new
				// Handler() binds to the calling thread's Looper, so this must run on a thread
				// that has one.
				if(NetworkUtil.isNetworkAvailable(context)){
					QBankApiClient api=new QBankApiClient();
					api.cancelCollect(userTitleCollect, new Handler());
				}
			}
			
		} catch (DbException e) {
			isOk = false;
			e.printStackTrace();
		}
		return isOk;
	}

	/** Told in one call whether collecting the question was stored. */
	public abstract static class DbWrongTitleListener implements CollectCallback {
		/**
		 * onCollectSuccess maps to true and onCollectFail to false, so a subclass handles both
		 * outcomes in one method.
		 */
		public abstract void onSuccess(boolean isSuccess);

		@Override
		public void onCollectSuccess() {
			onSuccess(true);
		}

		@Override
		public void onCollectFail() {
			onSuccess(false);
		}
	}

	/**
	 * 收藏试题
	 * 
	 * @param context
	 * @param userTitleCollect
	 * @param callBack
	 */
	public void collectTitle(Context context, final UserTitleCollect userTitleCollect,
			final CollectCallback callBack) {
		// A null collection does nothing, and callBack is never called.
		if (userTitleCollect != null) {
			QBankApiClient api=new QBankApiClient();
			// Asks the server for the title's current collect count before storing anything.
			api.getCollectNum(userTitleCollect.getTitleId(), new UrlCallback() {
				
				@Override
				public void onSuccess(int i, Bundle bundle) {
					super.onSuccess(i, bundle);
					int realCollect=bundle.getInt("int");
					// A negative id one below the smallest stored id. A smallest id of -2 gives
					// -3; an empty table or all-positive ids give -1.
					final int realCollectId = getMinCollectId()-1;
					// collect is the same object the caller passed in, so the caller sees the new
					// id and count. The later synUserTitleCollect call reads this negative id from
					// it.
					UserTitleCollect collect = userTitleCollect;
					collect.setId(realCollectId);
					collect.setCollectNum(realCollect);
					try {
						DB.getDB(AppEnv.getAppContext()).saveOrUpdate(collect);
						callBack.onCollectSuccess();
					} catch (DbException e) {
						callBack.onCollectFail();
						e.printStackTrace();
					}
					// User type "2" keeps the row under its negative id and never sends it to the
					// server.
					if(AppConfigManager.getInstance(context).getUserInfo().getUserType().equals("2")){
						return;
					}else{
						if(NetworkUtil.isNetworkAvailable(context)){
							QBankApiClient api1=new QBankApiClient();
							// addCollect reports the server's id under "int", and
							// synUserTitleCollect re-keys the local row from the negative id to
							// that id.
							api1.addCollect(userTitleCollect, new UrlCallback() {
								
								@Override
								public void onSuccess(int i, Bundle bundle) {
									int collectId= bundle.getInt("int");
									synUserTitleCollect(userTitleCollect.getId(), collectId);
								}
							});
						}
					}
				 }
				@Override
				public void onFail(String message) {
					super.onFail(message);
					try {
						final int realCollectId=getMinCollectId()-1;
						userTitleCollect.setId(realCollectId);
						DB.getDB(AppEnv.getAppContext()).saveOrUpdate(userTitleCollect);
						//同步失败 存储本地
						callBack.onCollectSuccess();
					} catch (DbException e) {
						e.printStackTrace();
						callBack.onCollectFail();
					}
				}
			});
		}
	}

	/**
	 * 获取收藏表中最晚的加入时间
	 */
	public long getMaxDataCollectId() {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		long dataCollectId = 0;
		try {
			// Sorting joinTime in descending order puts the latest join time first. An empty table
			// gives 0.
			UserTitleCollect dataCollect = db.findFirst(Selector
					.from(UserTitleCollect.class).orderBy("joinTime", true));
			if (dataCollect != null) {
				dataCollectId = dataCollect.getJoinTime();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return dataCollectId;
	}

	/**
	 * 获取最小的收藏ID，最小ID大于0时返回0
	 */
	public int getMinCollectId() {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		int dataCollectId = 0;
		try {
			// Sorting ascending by id puts the smallest id first, across all users. Ids {-5, 9}
			// give -5 and ids {2, 9} give 0.
			UserTitleCollect dataCollect = db.findFirst(Selector
					.from(UserTitleCollect.class).orderBy("id", false));
			if (dataCollect != null) {
				int minId=dataCollect.getId();
				return minId>0?0:minId;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return dataCollectId;
	}
	

	/**
	 * 判斷是否收藏過該題目
	 * 
	 * @param id
	 * @param uerId
	 */
	public boolean isCollect(int id, int uerId) {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		try {
			// True when any row exists for this title and user. Returns false when none exists or
			// the query fails.
			UserTitleCollect ud = db.findFirst(Selector.from(
					UserTitleCollect.class).where("titleId", "=", id)
					.and("userid", "=", uerId));
			if (ud != null) {
				// 收藏過
				return true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	// 查询小于0的 收藏ID
		public List<UserTitleCollect> xiaoyu() {
			DbUtils db = DB.getDB(AppEnv
					.getAppContext());
			List<UserTitleCollect> userTitleCollect = null;
			try {
				// Rows still under a negative id, which collectTitle assigns and
				// synUserTitleCollect replaces. This query has no user filter.
				userTitleCollect = db.findAll(Selector.from(UserTitleCollect.class).where("id", "<", 0));
			} catch (DbException e) {
				e.printStackTrace();
			}
			return userTitleCollect;
		}
	    //数据库中的id更新
		public void synUserTitleCollect(int realId,int collectId){
			DbUtils db = DB.getDB(AppEnv
					.getAppContext());
			try {
				// Rows cannot be re-keyed in place, so the row is saved again under the new id
				// and the old row is then deleted.
				UserTitleCollect ucl = db.findFirst(Selector.from(UserTitleCollect.class).where("id","=",realId));
				// If no row has realId, nothing changes.
				if (ucl == null) {
					return;
				}
				ucl.setId(collectId);
				// Saving before deleting means a failed save throws past the delete, so the old
				// row survives. With realId -3 and collectId 120, the row ends up only under 120.
				db.save(ucl);
				db.deleteById(UserTitleCollect.class, realId);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		/**更新数据*/
		public void updateTitleCollect(UserTitleCollect userTitleCollect) {
			DbUtils db = DB.getDB(AppEnv
					.getAppContext());
			try {
				// Any DbException is swallowed without being printed, so a failed write leaves no
				// trace.
				db.saveOrUpdate(userTitleCollect);
			} catch (DbException e) {
			}
		}
}
