/*
 * Stores per-question answers for a user paper and derives the paper's wrong titles from them. The
 * save methods insert or upsert Wrong_PaperAnswer rows. selectWrongtitle combines the Titles of a
 * paper with the answers marked right, keeping only the titles not answered right. Errors are
 * printed and become false, null, 0 or no action.
 */
package com.evdanix.qbank.question_bank.db;

import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.bean.Wrong_PaperAnswer;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class Wrong_PaperAnswerDao {
	/**
	 * 保存用户提交试题信息（相当于用户提交试题时一个表格的其中某一道题）
	 * 
	 * @param userPaperAnswer
	 */
	public boolean saveUserPaperAnswer(Wrong_PaperAnswer userPaperAnswer) {
		try {
			// save always inserts. Returns true on success, or false after printing the
			// DbException.
			DB.getDB(AppEnv.getAppContext()).save(userPaperAnswer);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 保存用户提交试题信息（相当于用户提交试题时一个表格的其中某一道题）
	 * 
	 * @param userPaperAnswer
	 */
	public boolean saveWrong_PaperAnswer(Wrong_PaperAnswer userPaperAnswer) {
		try {
			// Behaves exactly like saveUserPaperAnswer.
			DB.getDB(AppEnv.getAppContext()).save(userPaperAnswer);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 更新或保存
	 * @param wrongup
	 */
	public void saveOrUpdateWrong_PaperAnswer(Wrong_PaperAnswer wrongup) {
		try {
			// saveOrUpdate replaces the row with the same id or inserts a new one.
			DB.getDB(AppEnv.getAppContext()).saveOrUpdate(wrongup);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 更新或保存
	 * @param up
	 */
	public void saveOrUpdateUserPaperAnswer(Wrong_PaperAnswer up) {
		try {
			DB.getDB(AppEnv.getAppContext()).saveOrUpdate(up);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据userPaperId查找用户试卷提交的试题答案信息
	 * 
	 * @param userPaperId
	 */
	public List<Wrong_PaperAnswer> selectUserAnswer(int userPaperId) {
		DbUtils db = DB.getDB(AppEnv.getAppContext());
		List<Wrong_PaperAnswer> userPaper = null;
		// A userPaperId of 0 skips the query and yields null.
		if (userPaperId != 0) {
			try {
				userPaper = db.findAll(Selector
						.from(Wrong_PaperAnswer.class).where("userPaperId", "=",
								userPaperId));
			} catch (DbException e) {
				e.printStackTrace();
			}

		}
		return userPaper;
	}

	/**
	 * 根据userPaperId和TitleType查询用户试卷的试题信息
	 * 
	 * @param userPaperId
	 * @param titleType
	 */
	public List<Wrong_PaperAnswer> selectUserAnswerByQIdOrTp(int userPaperId,
			int titleType) {
		DbUtils db = DB.getDB(AppEnv.getAppContext());
		List<Wrong_PaperAnswer> userPaper = null;
		if (userPaperId != 0) {
			try {
				// Narrows the userPaperId filter to one titleType.
				userPaper = db.findAll(Selector
						.from(Wrong_PaperAnswer.class)
						.where("userPaperId", "=", userPaperId)
						.and("titleType", "=", titleType));
			} catch (DbException e) {
				e.printStackTrace();
			}

		}
		return userPaper;
	}

	/**
	 * 返回最小的id
	 */
	public int selectUserAnswerOrderByMin() {
		DbUtils db = DB.getDB(AppEnv.getAppContext());
		try {
			// Returns the smallest id as is, with no clamp to 0. Ids {4, 9} give 4, whereas
			// UserPaperDao.selectUserAnswerOrderByMin would give 0.
			List<Wrong_PaperAnswer> userPaperList = db.findAll(Selector.from(
					Wrong_PaperAnswer.class).orderBy("id", false));
			if (userPaperList != null && userPaperList.size() > 0) {
				int minId = userPaperList.get(0).getId();
				return minId;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 
	 * 按题目选择查看答案 选择题
	 * 
	 * @param paperType
	 * @param titleId
	 */
	public Wrong_PaperAnswer selectUserSCPAnswerByQuestionId(int paperType,
			int titleId) {
		DbUtils db = DB.getDB(AppEnv.getAppContext());
		Wrong_PaperAnswer userPaper = null;
		try {
			// Returns the first answer with this titleId across all user papers; null when none
			// exists or on error.
			userPaper = db.findFirst(Selector
					.from(Wrong_PaperAnswer.class).where("titleId", "=",
							titleId));

		} catch (DbException e) {
			e.printStackTrace();
		}
		return userPaper;

	}

	public void deleteUPAbyId(int id) {
		DbUtils db = DB.getDB(AppEnv.getAppContext());
		try {
			// Deletes by primary key; a missing id is not reported.
			db.deleteById(Wrong_PaperAnswer.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public List<Titles> selectWrongtitle(int paperId, int userPaperId) {
		DbUtils db = DB.getDB(AppEnv.getAppContext());
		List<Titles> title = null;
		// A userPaperId of 0 skips both queries and yields null.
		if (userPaperId != 0) {
			try {
				// Loads the paper's titles whose typeCode is in the listed set.
				title = db
						.findAll(Selector.from(Titles.class)
								.where("paperId", "=", paperId)
								.and("typeCode", "in", new int[] { 1, 2, 3, 6, 7, 8, 9, 10, 13}));
				// Loads only the answers of this user paper marked isRight "1".
				List<Wrong_PaperAnswer> user = db
						.findAll(Selector.from(Wrong_PaperAnswer.class)
								.where("userPaperId", "=", userPaperId)
								.and("isRight", "=", "1"));
				// Each right answer removes at most one title with the same id, because the loop
				// breaks after a removal. Titles 10, 11 and 12 with a right answer for 11 leave 10
				// and 12, and unanswered titles stay in the list.
				for (int i = 0; i < user.size(); i++) {
					for (int j = 0; j < title.size(); j++) {
						if (title.get(j).getId()==(user.get(i).getTitleId())) {
							title.remove(j);
							break;
						}
					}
				}

			} catch (DbException e) {
				e.printStackTrace();
			}

		}
		return title;
	}
	public void deleteWrong_PaperAnswer(){
		DbUtils db = DB.getDB(AppEnv.getAppContext());
		try {
			// Loads every row of the table, for all users, and deletes them all.
			List<Wrong_PaperAnswer> wrongAnswers = db.findAll(Wrong_PaperAnswer.class);
			db.deleteAll(wrongAnswers);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}
}
