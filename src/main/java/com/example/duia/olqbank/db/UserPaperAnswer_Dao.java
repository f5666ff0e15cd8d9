/*
 * Reads and writes user answer rows through the database handle from USer_DB.getDB, building
 * xUtils Selector and WhereBuilder queries on columns such as user_paper_id, title_id,
 * answer_source, exampoint_id and diffculty_level. Every method catches DbException, prints it and
 * falls back to null, an empty list, -1 or no change, so callers must check results. Several
 * lookups share one mapping from a title's difficulty value to a stored level, and a user_paper_id
 * of 0 returns early without a query. getForecastScore builds on getFirstExampoint and per-point
 * answer counts to turn accuracy into a score.
 */
package com.example.duia.olqbank.db;

import android.content.Context;
import android.database.Cursor;

import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户答案表的功能
 * 
 */
public class UserPaperAnswer_Dao {

	/**
	 * Context handed to USer_DB.getDB on every call; it is set once in the constructor.
	 */
	public Context mContext;

	public UserPaperAnswer_Dao(Context mContext) {
		super();
		this.mContext = mContext;
	}
	
	/**
	 * 根据试卷id，题目id，二级考点id，根据难度查询答案
	 * @param up_id
	 * @param title
	 * @param exampoint_id
	 * @param answersource
	 * @return
	 */
	public UserPaperAnswer findBy_pid_titId_expId_difId(int up_id,Title title,int exampoint_id,String answersource){
		// Stays null when up_id is 0, when no row matches all five conditions, or when the query
		// throws.
		UserPaperAnswer upAnswer = null;
		if(up_id != 0){
			try {
				// Maps the title's difficulty value to the stored level: 10 gives 1, 20 or 30
				// gives 2, 40 or 50 gives 3; any other value keeps -1, which then matches only
				// rows stored with -1.
				int diffculty_level = -1;
				if(title.getDiffculty_level() == 10){
					diffculty_level = 1;
				}else if(title.getDiffculty_level() == 20 || title.getDiffculty_level() == 30){
					diffculty_level = 2;
				}else if(title.getDiffculty_level() == 40 || title.getDiffculty_level() == 50){
					diffculty_level = 3;
				}
				upAnswer = USer_DB.getDB(mContext).findFirst(Selector.from(UserPaperAnswer.class).where("user_paper_id", "=", up_id).and("title_id", "=", title.getId()).and("answer_source", "=", answersource).and("exampoint_id","=", exampoint_id).and("diffculty_level", "=", diffculty_level));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return upAnswer;
	}
	/**
	 * 根据试卷id，题目id查询答案
	 * @param up_id
	 * @param title
	 * @return
	 */
	public UserPaperAnswer findBy_pid_titId_difId(int up_id,Title title,int answerSource){
		UserPaperAnswer upAnswer = null;
		if(up_id != 0){
			try {
				int diffculty_level = -1;
				if(title.getDiffculty_level() == 10){
					diffculty_level = 1;
				}else if(title.getDiffculty_level() == 20 || title.getDiffculty_level() == 30){
					diffculty_level = 2;
				}else if(title.getDiffculty_level() == 40 || title.getDiffculty_level() == 50){
					diffculty_level = 3;
				}
				// Filters on user_paper_id and title_id, returning the first matching row, or null
				// when none matches.
				upAnswer = USer_DB.getDB(mContext).findFirst(Selector.from(UserPaperAnswer.class).where("user_paper_id", "=", up_id).and("title_id", "=", title.getId()));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return upAnswer;
	}
	public UserPaperAnswer findBy_pid_titId_difId(int up_id,Title title,int answerSource,String answersource){
		UserPaperAnswer upAnswer = null;
		if(up_id != 0){
			try {
				int diffculty_level = -1;
				if(title.getDiffculty_level() == 10){
					diffculty_level = 1;
				}else if(title.getDiffculty_level() == 20 || title.getDiffculty_level() == 30){
					diffculty_level = 2;
				}else if(title.getDiffculty_level() == 40 || title.getDiffculty_level() == 50){
					diffculty_level = 3;
				}
				// Filters on the same two columns as the overload above.
				upAnswer = USer_DB.getDB(mContext).findFirst(Selector.from(UserPaperAnswer.class).where("user_paper_id", "=", up_id).and("title_id", "=", title.getId()));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return upAnswer;
	}
	/**
	 * 根据试卷id，题目id，答案来源，一级考点，根据难度查询答案
	 * @param up_id
	 * @param title
	 * @param exampoint_id
	 * @param answersource	答案来源
	 * @return
	 */
	public List<UserPaperAnswer> findBy_pid_titId_oneexpId_difId(int up_id,Title title,int exampoint_id,String answersource){
		// Unlike the single-row lookups, this returns every match and filters on
		// first_exampoint_id rather than exampoint_id; the result is null when up_id is 0 or the
		// query fails.
		List<UserPaperAnswer> upAnswer = null;
		try {
			if(up_id != 0){
				int diffculty_level = -1;
				if(title.getDiffculty_level() == 10){
					diffculty_level = 1;
				}else if(title.getDiffculty_level() == 20 || title.getDiffculty_level() == 30){
					diffculty_level = 2;
				}else if(title.getDiffculty_level() == 40 || title.getDiffculty_level() == 50){
					diffculty_level = 3;
				}
				upAnswer = USer_DB.getDB(mContext).findAll(Selector.from(UserPaperAnswer.class).where("user_paper_id", "=", up_id).and("title_id", "=", title.getId()).and("answer_source", "=", answersource).and("first_exampoint_id", "=", exampoint_id).and("diffculty_level", "=", diffculty_level));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return upAnswer;
	}
	
	/**
	 * Produces a negative id one below the smallest stored id, or -1 when the table is empty, the
	 * smallest id is positive, or the query fails.
	 */
	public int selectByMinId(){
		int id = -1;
		try {
			// Passing false asks xUtils for ascending order, so element 0 holds the smallest id.
			List<UserPaperAnswer> uc_answers = USer_DB.getDB(mContext).findAll(Selector.from(UserPaperAnswer.class).orderBy("id",false));
			if(uc_answers != null && uc_answers.size()>0){
				id = uc_answers.get(0).getId();
				// Example: smallest id 7 gives -1, smallest id 0 gives -1, smallest id -4 gives
				// -5.
				if(id > 0){
					id = -1;
				}else{
					id--;
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
			id = -1;
		}
		return id;
	}
	
	
	/**
	 * 保存或者更新一个userpaperanswer对象到数据库中
	 * @param upAnswer
	 */
	public void saveOrUpdateUserPaperAnswer(UserPaperAnswer upAnswer) {
		try {
			// Errors are printed and swallowed, so a failed write is invisible to the caller.
			USer_DB.getDB(mContext).saveOrUpdate(upAnswer);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存或者更新userpaperanswer对象到数据库中
	 * @param upAnswer
	 */
	public void saveBy_userpaperAnswerArray(List<UserPaperAnswer> upAnswer) {
		try {
			// Writes the whole list in one call; a DbException is printed and not rethrown.
			USer_DB.getDB(mContext).saveOrUpdateAll(upAnswer);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据用户答案id删除用户答案
	 * @param id 用户答案id
	 */
	public void deleteUPAbyId(int id) {
		try {
			USer_DB.getDB(mContext).deleteById(UserPaperAnswer.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据试卷id删除用户答案
	 * @param user_paper_id	用户试卷id
	 */
	public void delete_By_UserpaperId(int user_paper_id) {
		if(user_paper_id != 0){
			try {
				// SQLite treats == as =, so this removes every answer row of that user paper; an
				// id of 0 skips the delete entirely.
				USer_DB.getDB(mContext).delete(UserPaperAnswer.class,WhereBuilder.b("user_paper_id","==", user_paper_id));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}


	public List<UserPaperAnswer> findAll_By_UserpaperId(int user_paper_id) {
		List<UserPaperAnswer> l = null;
		if(user_paper_id != 0){
			try {
				l = USer_DB.getDB(mContext).findAll(Selector.from(UserPaperAnswer.class).where("user_paper_id", "==", user_paper_id));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		// An empty list replaces null here, so callers can iterate without a null check, unlike
		// most other finders in this class.
		if(l == null){
			l = new ArrayList<UserPaperAnswer>();
		}
		return l;
	}

	/**
	 * 根据二级考点id获取所有正确的数据
	 * @param secondExId
	 * @return
	 */
	public List<UserPaperAnswer> getTitleIdBySecondExampoint(int secondExId){
		List<UserPaperAnswer> lstTitle = null;
		try {
			// Selects rows with user_paper_id -1, the given second-level point, second_is_right
			// equal to 1 and the difficulty code currently set in CourseConfig; null comes back on
			// failure.
			lstTitle = USer_DB.getDB(mContext).findAll(Selector.from(UserPaperAnswer.class).where("user_paper_id","=",-1)
					.and("exampoint_id", "=", secondExId).and("second_is_right", "=", 1).and("diffculty_level", "=", CourseConfig.getInstance().getDifficultyCode()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return lstTitle;
	}

	/**
	 * 删除二级考点的答案
	 * @param secondExId
	 */
	public void deleteAnswerBySecondExampointId(int secondExId){
		try {
			// Deletes the same rows that getAnswerBySecondExampoint reads, whatever their
			// correctness: user_paper_id -1, this point and the current difficulty code.
			USer_DB.getDB(mContext).delete(UserPaperAnswer.class, WhereBuilder.b("exampoint_id", "=", secondExId).and("user_paper_id","=",-1)
					.and("diffculty_level", "=", CourseConfig.getInstance().getDifficultyCode()));
		}catch (DbException e){
			e.printStackTrace();
		}

	}
	
	/**
	 * SCP查询用户答案表方法
	 * @param user_paper_id 用户试卷表id
	 * @param quesid		考题id
	 * @return
	 */
	public UserPaperAnswer selectUserSCPAnswerByQuestionId(int user_paper_id, int quesid){
		UserPaperAnswer upAnswer = null;
		if(user_paper_id != 0){
			try {
				// Matches on user_paper_id and title_id only; the first match or null is returned,
				// and an id of 0 skips the query.
				upAnswer = USer_DB.getDB(mContext).findFirst(Selector.from(UserPaperAnswer.class).where("user_paper_id", "=", user_paper_id).and("title_id", "=", quesid));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return upAnswer;
	}

	/**
	 * 查询当前科目下来源为testing或chapter的答案
	 * @return
	 */
	public List<UserPaperAnswer> getAnswerByExpAndChp(){
		List<UserPaperAnswer> lstAn = null;
		try {
			// Restricts to the two sources, the current subject and second_is_right values 0 or 1,
			// so rows with any other correctness value are excluded.
			lstAn = USer_DB.getDB(mContext).findAll(Selector.from(UserPaperAnswer.class).where("answer_source","in",new String[]{"testing","chapter"})
					.and("subject_code", "=", CourseConfig.getInstance().getSubjectCode()).and("second_is_right", "in", new int[]{0,1}));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return lstAn;
	}

	/**
	 * 获取答案表中存有答案数据的一级考点
	 * @return
	 */
	public List<Integer> getFirstExampoint(){
		// Starts non-null so callers can loop over it even when the query fails.
		List<Integer> lstInt = new ArrayList<Integer>();
		Cursor cursor = null;
		try {
			if("example_tiku".equals("zhicheng_olqbank")){
				cursor = USer_DB.getDB(mContext).execQuery("SELECT DISTINCT first_exampoint_id FROM user_paper_answer WHERE answer_source in( 'testing'  )  AND subject_code = "+CourseConfig.getInstance().getSubjectCode());
			}else{
				// The subject code is concatenated straight into the SQL text; DISTINCT yields
				// each first-level point once.
				cursor = USer_DB.getDB(mContext).execQuery("SELECT DISTINCT first_exampoint_id FROM user_paper_answer WHERE answer_source in( 'testing' , 'chapter' )  AND subject_code = "+CourseConfig.getInstance().getSubjectCode());
			}

			if(cursor != null) {
				while (cursor.moveToNext()) {
					lstInt.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}finally{
			// Closing in finally releases the cursor on both success and DbException.
			if(cursor != null){
				cursor.close();
			}
		}
		return lstInt;
	}

	/**
	 * 根据各一级考点的答题正确率计算预测分数
	 * @param difficltyCode 难度系数
	 * @param multiple 分数倍数
	 * @return
	 */
	public double getForecastScore(int difficltyCode,double multiple){
		// Sum over all first-level points of right divided by all, times the point score, times
		// multiple; for example, 3 of 6 right on a point scored 20 with multiple 1.5 adds 15.
		double d = 0;
		//获取所有有答案的一级考点id
		List<Integer> lstInt = getFirstExampoint();
		for(int i=0;i<lstInt.size();i++) {
			// Each point is counted separately; a DbException on one point skips only that point.
			try {
				//根据查询条件查询答案总数
				double allTitle = USer_DB.getDB(mContext).findAll(Selector.from(UserPaperAnswer.class).where("answer_source", "in", new String[]{"testing", "chapter"})
						.and("subject_code", "=", CourseConfig.getInstance().getSubjectCode())
						.and("diffculty_level", "=", difficltyCode)
						.and("first_exampoint_id", "=", lstInt.get(i))
						.and("second_is_right", "in", new int[]{0,1})).size();
				//获取答案表中所有正确的数据
				double right = USer_DB.getDB(mContext).findAll(Selector.from(UserPaperAnswer.class).where("answer_source", "in", new String[]{"testing", "chapter"})
						.and("subject_code", "=", CourseConfig.getInstance().getSubjectCode())
						.and("diffculty_level", "=", difficltyCode)
						.and("first_exampoint_id", "=", lstInt.get(i))
						.and("second_is_right", "=", 1)).size();
				Exampoint exampoint = new ExampointDao(mContext).getExampoint(lstInt.get(i));
				if(exampoint != null){
					if(exampoint.getScore() != null){
						// An allTitle of 0 contributes 0 instead of dividing by zero; points
						// missing from the exampoint lookup or without a score add nothing.
						d += ((allTitle == 0) ? 0 : (right / allTitle * exampoint.getScore()*multiple));
					}

				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		// Math.rint rounds to the nearest whole number, with halves going to the even neighbour,
		// so 14.5 becomes 14 and 15.5 becomes 16.
		return Math.rint(d);
	}

	/**
	 * 获取该二级考点的答案，根据当前难度
	 * @param secondExId 二级考点Id
	 * @return
	 */
	public List<UserPaperAnswer> getAnswerBySecondExampoint(int secondExId){
		List<UserPaperAnswer> lstAn = null;
		try {
			// Returns every answer for the point at the current difficulty whatever its
			// correctness, or null when the query fails.
			lstAn = USer_DB.getDB(mContext).findAll(Selector.from(UserPaperAnswer.class).where("user_paper_id","=",-1)
					.and("exampoint_id", "=", secondExId)
					.and("diffculty_level", "=", CourseConfig.getInstance().getDifficultyCode()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return lstAn;
	}
}
