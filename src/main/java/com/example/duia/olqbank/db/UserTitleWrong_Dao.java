/*
 * Keeps the user's wrong-title rows in USer_DB. Each row carries a paper, a title, first- and
 * second-level exampoints, a subject, a sku and an is_right flag, where 0 means still answered
 * wrong. It offers counts and id lists per paper, exampoint or practice kind, plus saving and
 * deleting. New rows get negative ids from selectByMinId in save_update. The raw-SQL readers share
 * distinctInts, which gathers the first column as ints and closes the cursor.
 */
package com.example.duia.olqbank.db;

import android.content.Context;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.config.CourseConfig;
import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class UserTitleWrong_Dao {
	protected Context mContext;

	public UserTitleWrong_Dao(Context mContext) {
		super();
		this.mContext = mContext;
	}

    /**
     * Counts every row of the paper whatever its is_right value; 0 when none exist or the query
     * fails.
     */
    public int getWrongNumByPaperId(int paperId) {
        List<UserTitleWrong> list = null;
        try {
            list = USer_DB.getDB(mContext).findAll(Selector.from(UserTitleWrong.class).where("paper_id", "=", paperId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list == null ? 0 : list.size();
    }

    /**
     * Counts only the paper's rows already marked right (is_right 1).
     */
    public int getNoWrongNumByPaperId(int paperId) {
        List<UserTitleWrong> list = null;

        try {
            list = USer_DB.getDB(mContext)
                    .findAll(Selector.from(UserTitleWrong.class).where("paper_id", "=", paperId).and("is_right", "=", 1));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list == null ? 0 : list.size();
    }

    /**
     * Distinct titles of one paper still answered wrong; an empty list on failure.
     */
    public List<Integer> getTitleIdByPaperId(int paperId) {
        List<Integer> titleId = new ArrayList<Integer>();
        Cursor rs = null;
        try {
            rs = USer_DB.getDB(mContext).execQuery(new SqlInfo("SELECT DISTINCT title_id FROM user_title_wrong where paper_id = ? and is_right = 0", java.util.Arrays.<Object>asList(paperId)));
            if (rs != null) {
                while (rs.moveToNext()) {
                    titleId.add(rs.getInt(0));// get column 0
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return titleId;
    }

    /**
     * Distinct papers of the current sku holding titles still answered wrong.
     */
    public List<Integer> getTopicPaperId() {
        List<Integer> paperId = new ArrayList<Integer>();
        Cursor rs = null;
        try {
            rs = USer_DB.getDB(mContext).execQuery(new SqlInfo("SELECT DISTINCT paper_id FROM user_title_wrong where is_right = 0 and sku_id = ?", java.util.Arrays.<Object>asList(CourseConfig.getCourseInfo().getSkuCode())));
            if (rs != null) {
                while (rs.moveToNext()) {
                    paperId.add(rs.getInt(0));// get column 0
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return paperId;
    }

    /**
     * Deletes every wrong-title row whose paper_id matches.
     */
    public void delete_By_paperId(int paperId, String practice_Identity) {
        try {
            USer_DB.getDB(mContext).delete(UserTitleWrong.class, WhereBuilder.b("paper_id", "==", paperId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first row for this title id, whatever its paper or is_right value; null when there is
     * none.
     */
    public UserTitleWrong find_by_tiId(int titleId, String userToken) {
        UserTitleWrong mUserTitleExercisePro = null;
        try {
            mUserTitleExercisePro = (UserTitleWrong) USer_DB.getDB(mContext).findFirst(Selector.from(UserTitleWrong.class).where("title_id", "=", titleId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mUserTitleExercisePro;
    }

    /**
     * A row with id 0 is new and takes the next negative id before saveOrUpdate writes it. The
     * return value is the row's id after that, negative for new rows; it is still returned when
     * the write throws.
     */
    public int save_update(UserTitleWrong mUserTitleWrong) {
        try {
            if (mUserTitleWrong.getId() == 0) {
                int id = selectByMinId();
                mUserTitleWrong.setId(id);
            }
            USer_DB.getDB(mContext).saveOrUpdate(mUserTitleWrong);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mUserTitleWrong.getId();
    }

    /**
     * Same scheme as the other DAOs. An empty table or a positive smallest id gives -1; otherwise
     * the result is one below the smallest, so -2 gives -3. A DbException leaves -1.
     */
    public int selectByMinId() {
        int id = -1;
        try {
            List<UserTitleWrong> list = USer_DB.getDB(mContext).findAll(
                    Selector.from(UserTitleWrong.class).orderBy("id", false));
            if (list != null && list.size() > 0) {
                UserTitleWrong UserTitleWrong = list.get(0);
                id = UserTitleWrong.getId();
                if (id > 0) {
                    id = -1;
                } else {
                    id = id - 1;
                }
            } else {
                id = -1;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return id;

    }

    /**
     * Deletes the single row with this id.
     */
    public void delete_By_Id(int id) {
        try {
            USer_DB.getDB(mContext).delete(UserTitleWrong.class, WhereBuilder.b("id", "==", id));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** The first-level exampoints of the current subject that hold titles still answered wrong. */
    public List<Integer> getFirstExampointId() {
        return distinctInts("SELECT DISTINCT exampoint1_id FROM user_title_wrong where subject_code = ? and is_right = 0 ORDER BY exampoint1_id",
                java.util.Arrays.<Object>asList(CourseConfig.getCourseInfo().getSubjectCode()));
    }

    /** For each first-level exampoint (in the order of getFirstExampointByWrong), its second-level ones holding wrong titles. */
    public List<ArrayList<Integer>> getSecondExampointId() {
        List<ArrayList<Integer>> list = new ArrayList<ArrayList<Integer>>();
        List<Exampoint> first = new ExampointDao(mContext).getFirstExampointByWrong();
        // A null list of first-level exampoints is treated as empty, so the result is an empty
        // list rather than an exception.
        for (Exampoint exampoint : first != null ? first : new ArrayList<Exampoint>()) {
            // The copy turns distinctInts' List into the ArrayList the outer list needs; an
            // exampoint with no wrong titles still gets an empty entry, which keeps indices
            // aligned.
            list.add(new ArrayList<Integer>(distinctInts("SELECT DISTINCT exampoint2_id FROM user_title_wrong where exampoint1_id = ? and is_right = 0 and subject_code = ?",
                    java.util.Arrays.<Object>asList(exampoint.getId(), CourseConfig.getCourseInfo().getSubjectCode()))));
        }
        return list;
    }

    /** The titles of a second-level exampoint still answered wrong. */
    public List<Integer> getTitleIdBySecondExampointId(int exampointId) {
        return distinctInts("SELECT DISTINCT title_id FROM user_title_wrong where exampoint2_id = ? and is_right = 0",
                java.util.Arrays.<Object>asList(exampointId));
    }

    /** The papers of one kind ("chapter", "topic") of the current sku holding titles still answered wrong. */
    public List<Integer> getPaperIdBySource(String practice_Identity) {
        return distinctInts("SELECT DISTINCT paper_id FROM user_title_wrong where is_right = 0 and sku_id = ? and practice_Identity = ?",
                java.util.Arrays.<Object>asList(CourseConfig.getCourseInfo().getSkuCode(), practice_Identity));
    }

    /**
     * The first column of each result row as an int; empty, never null, when the query fails or
     * finds nothing.
     */
    private List<Integer> distinctInts(String sql, List<Object> args) {
        List<Integer> list = new ArrayList<Integer>();
        Cursor rs = null;
        try {
            rs = USer_DB.getDB(mContext).execQuery(new SqlInfo(sql, args));
            while (rs != null && rs.moveToNext()) {
                list.add(rs.getInt(0));
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return list;
    }
}
