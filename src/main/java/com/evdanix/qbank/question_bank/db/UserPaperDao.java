/*
 * Data-access helpers for stored user papers, most of them tied to the signed-in user through
 * AppEnv.getUser() or AppEnv.getUserId(). Each method opens the shared DbUtils from DB.getDB with
 * the app context and runs one xUtils Selector query or write. A DbException is printed and turned
 * into null, 0 or no action, so callers never see it. The last three methods also read the
 * wrong-title and collected-title tables for the same user.
 */
package com.evdanix.qbank.question_bank.db;

import com.evdanix.qbank.question_bank.bean.UserPaper;
import com.evdanix.qbank.question_bank.bean.UserTitleCollect;
import com.evdanix.qbank.question_bank.bean.UserTitleWrong;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.constant.QBankTypeCodes;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class UserPaperDao {
	/**
	 * 根据id删除试卷信息
	 * 
	 * @param paperId
	 */
	public List<UserPaper> deleteuserpaperId(int paperId) {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		try {
			// deleteById removes the row whose primary key equals paperId. A failure is only
			// printed, so the caller cannot tell a failed delete from a successful one.
			db.deleteById(UserPaper.class, paperId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 根据试卷id返回开始时间最晚的UserPaper
	 * 
	 * @param paperId
	 */
	public UserPaper getFristUserPaper(int paperId) {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		UserPaper up = null;
		try {
			// Passing true to orderBy sorts beginTime in descending order, so the signed-in user's
			// latest-started attempt at this paper comes first. Only that head is kept; null comes
			// back when nothing matches or the query fails.
			List<UserPaper> users = db.findAll(Selector.from(UserPaper.class)
					.where("paperId", "=", paperId).and("userid", "=",AppEnv.getUser().getId()).orderBy("beginTime", true));
			if (users != null && users.size() > 0) {
				up = users.get(0);
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
		return up;

	}
	/**
	 * 根据试卷id返回结束时间最晚的UserPaper
	 * 
	 * @param paperId
	 */
	public UserPaper getFristUserPaper2(int paperId) {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		UserPaper up = null;
		try {
			// Works like getFristUserPaper, but ranks by endTime, so the attempt that finished
			// last wins.
			List<UserPaper> users = db.findAll(Selector.from(UserPaper.class)
					.where("paperId", "=", paperId).and("userid", "=",AppEnv.getUser().getId()).orderBy("endTime", true));
			if (users != null && users.size() > 0) {
				up = users.get(0);
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
		return up;

	}

	/**
	 * 返回当前用户试卷id最大值
	 */
	public int getmaxtUserPaper() {
		DbUtils db = DB.getDB(AppEnv.getAppContext());
		int maxId = 0;
		try {
			// Sorting by id in descending order puts the largest id first. With no papers the
			// result stays 0, and if every stored id is negative the result is negative.
			List<UserPaper> userAnswerForMaxId = db.findAll(Selector.from(UserPaper.class).where("userid", "=",AppEnv.getUser().getId()).orderBy("id", true));
			if(userAnswerForMaxId!=null&&userAnswerForMaxId.size()>0){
				UserPaper userPaper = userAnswerForMaxId.get(0);
				maxId = userPaper.getId();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return maxId;

	}

	/**
	 * 根据id查询UserPaper
	 * 
	 * @param paperId
	 */
	public List<UserPaper> getuserpaperId(int paperId) {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		List<UserPaper> userPaper = null;
		try {
			// Matches the id column, not paperId, and returns the raw list: null on failure.
			userPaper = db.findAll(Selector.from(UserPaper.class).where("id",
					"=", paperId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return userPaper;

	}

	/**
	 * 保存用户试卷
	 * 
	 * @param userPaper
	 */
	public void saveUserPaper(UserPaper userPaper) {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		try {
			// save always inserts. saveorUpdateUserPaper below replaces a row that has the same id
			// instead.
			db.save(userPaper);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存或更新
	 * 
	 * @param userPaper
	 */
	public void saveorUpdateUserPaper(UserPaper userPaper) {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		try {
			db.saveOrUpdate(userPaper);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询当前用户所有试卷信息
	 */
	public List<UserPaper> selectAllUserAnswer(){
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		List<UserPaper> user = null;
		try{
			// No status filter, so ended and unfinished papers both come back.
			user = db.findAll(Selector.from(UserPaper.class).where("userid",
					"=",AppEnv.getUser().getId()));
			
		}catch(DbException e){
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * 根据试卷id和用户id查询已结束的用户试卷
	 * @param id 试卷id
	 * @param userId 用户id
	 */
	public UserPaper selectUserAnswerByPIdUid(int id, int userId) {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		UserPaper userPaper = null;
		// An id of 0 skips the query and yields null.
		if (id != 0) {
			try {
				// Only papers whose status equals PAPER_STATUS_END qualify. If several match,
				// findFirst returns just one of them.
				userPaper = db.findFirst(Selector.from(UserPaper.class)
						.where("paperId", "=", id).and("userid", "=", userId)
						.and("status", "=", QBankTypeCodes.PAPER_STATUS_END));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return userPaper;

	}
	/**
	 * 根据试卷id和用户id查询未结束的用户试卷
	 * @param id 试卷id
	 * @param userId 用户id
	 */
	public UserPaper selectUserAnswerByPIdUidNotEndStatus(int id, int userId) {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		UserPaper userPaper = null;
		if (id != 0) {
			try {
				// The exact complement of selectUserAnswerByPIdUid: any status other than
				// PAPER_STATUS_END.
				userPaper = db.findFirst(Selector.from(UserPaper.class)
						.where("paperId", "=", id).and("userid", "=", userId)
						.and("status", "!=", QBankTypeCodes.PAPER_STATUS_END));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return userPaper;

	}

	/**
	 * 返回最小的试卷id，最小id大于0时返回0
	 */
	public int selectUserAnswerOrderByMin() {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		try {
			// Sorts ascending by id over every user's papers, so the head holds the smallest id.
			List<UserPaper> userPaperList = db.findAll(Selector.from(
					UserPaper.class).orderBy("id", false));
			if (userPaperList != null && userPaperList.size() > 0) {
				int minId = userPaperList.get(0).getId();
				// Clamps to 0 or below. Ids {-4, 2, 7} give -4 and ids {3, 8} give 0, so the
				// result minus one lies below every stored negative id.
				return minId > 0 ? 0 : minId;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 根据id查询用户试卷
	 * @param id
	 */
	public UserPaper selectone(int id) {
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		UserPaper userPaper = null;
		try {
			// Looks up by id; null when absent or on error.
			userPaper = db.findFirst(Selector.from(UserPaper.class).where("id",
					"=", id));
		} catch (DbException e) {
			e.printStackTrace();
		}

		return userPaper;

	}
	
	/**
	 * 查询当前用户id小于0且状态为3的试卷，userPaper的id大于0时一并加入
	 * @param userPaper
	 */
	public  List<UserPaper> syncselectAll(UserPaper userPaper){
		DbUtils db = DB.getDB(AppEnv
				.getAppContext());
		List<UserPaper> userPapers=null;
		try {
			// Selects the signed-in user's papers with a negative id and status "3", compared as a
			// string.
			userPapers=db.findAll(Selector.from(UserPaper.class).where("id","<",0).and("status","=","3").and(WhereBuilder.b("userid", "=",AppEnv.getUser().getId())));
			// userPaper must be non-null here. A paper with a positive id is appended after the
			// queried rows.
			if(userPaper.getId()>0){
				userPapers.add(userPaper);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return userPapers;
	}



	/** The signed-in user's papers not handed in yet. */
	public List<UserPaper> selectAllNoDoneQues() {
		try {
			// Unfinished means any status other than PAPER_STATUS_END. This method and the two
			// after it return null on failure.
			return DB.getDB(AppEnv.getAppContext()).findAll(Selector.from(UserPaper.class)
					.where("userid", "=", AppEnv.getUserId()).and("status", "!=", QBankTypeCodes.PAPER_STATUS_END));
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The signed-in user's wrongly answered titles. */
	public List<UserTitleWrong> selectAllWrongAnswerQues() {
		try {
			// Only the user filter applies, so every wrong-title row of this user comes back.
			return DB.getDB(AppEnv.getAppContext()).findAll(Selector.from(UserTitleWrong.class)
					.where("userid", "=", AppEnv.getUserId()));
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The signed-in user's collected titles. */
	public List<UserTitleCollect> selectAllCollectAnswerQues() {
		try {
			// Same shape as the wrong-title query, over collected titles.
			return DB.getDB(AppEnv.getAppContext()).findAll(Selector.from(UserTitleCollect.class)
					.where("userid", "=", AppEnv.getUserId()));
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}
}
