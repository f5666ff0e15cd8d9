/*
 * Keeps the user's collected titles in USer_DB. Each title has at most one row, found by
 * findByTitle, and its is_del field acts as a switch: 1 means collected and 0 means cancelled.
 * Saving and cancelling only flip that flag and set sync to "-1", so a title collected again
 * reuses its row. New rows get negative ids from selectByMinId. The raw-SQL readers list distinct
 * exampoints and titles of the current subject whose collect_source is 'testing', for the
 * collection tree.
 */
package com.example.duia.olqbank.db;

import android.content.Context;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.util.ToastHelper;
import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class UserTitleCollect_Dao {
	protected Context mContext;

	public UserTitleCollect_Dao(Context mContext) {
		super();
		this.mContext = mContext;
	}

    /**
     * Returns true once the row is written and false on a DbException. A title seen for the first
     * time gets a new row built from the paper and title, with the current time in milliseconds as
     * text and is_del 1. paper must not be null, because its sku code, subject and id are read.
     */
    public boolean saveCollect_byTitle(Title title, Paper paper, String collect_source) {
        boolean re;
        try {
            UserTitleCollect userTitleCollect = findByTitle(title);
            if (userTitleCollect == null) {
                userTitleCollect = new UserTitleCollect(paper.getSku_code(), "", paper.getSubject_code(), paper.getId(), CourseConfig.getUserId(),
                        title.getId(), title.getType_code(), 0,
                        System.currentTimeMillis() + "", "-1", "", 1, "", 0, 0, 0,
                        title.getDes(), collect_source);
                // A new row is given the next negative id, one below the smallest stored id.
                userTitleCollect.setId(selectByMinId());
            } else {
                // An existing row, even a cancelled one, is switched back to collected instead of
                // being duplicated.
                userTitleCollect.setIs_del(1);
                userTitleCollect.setSync("-1");
            }
            USer_DB.getDB(mContext).saveOrUpdate(userTitleCollect);
            re = true;
        } catch (DbException e) {
            e.printStackTrace();
            re = false;
        }
        return re;

    }

    /**
     * The title's row only while it is collected (is_del 1); null when it was never collected or
     * has been cancelled. The activity uses this to decide whether a title counts as collected.
     */
    public UserTitleCollect find_byTitle_ID(Title title, String collect_source) {
        UserTitleCollect mUserTitleCollect = null;
        try {
            mUserTitleCollect = (UserTitleCollect) USer_DB.getDB(mContext)
                    .findFirst(Selector.from(UserTitleCollect.class).where("title_id", "==", title.getId())
                            .and("is_del", "=", 1));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mUserTitleCollect;
    }

    /**
     * Cancels a collection by setting is_del to 0 on the title's row. If the title has no row, a
     * toast is shown and false is returned without writing; a DbException also gives false.
     */
    public boolean dele_byTitle_ID(Title title, Paper paper, String collect_source) {
        boolean re = false;
        try {
            UserTitleCollect userTitleCollect = findByTitle(title);
            if (userTitleCollect == null) {
                ToastHelper.showToast(CourseConfig.getContext(), "库里没题，异常");
                return false;
            } else {
                userTitleCollect.setSync("-1");
                userTitleCollect.setIs_del(0);
            }
            USer_DB.getDB(mContext).saveOrUpdate(userTitleCollect);
            re = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * The ascending sort puts the smallest id first. An empty table or a positive smallest id
     * gives -1; otherwise the result is one below the smallest, so -4 gives -5. A DbException also
     * leaves -1.
     */
    public int selectByMinId() {
        int id = -1;
        try {
            List<UserTitleCollect> list = USer_DB.getDB(mContext).findAll(
                    Selector.from(UserTitleCollect.class).orderBy("id", false));
            if (list != null && list.size() > 0) {
                UserTitleCollect UserTitleCollect = list.get(0);
                id = UserTitleCollect.getId();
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
     * Distinct title ids collected under one first-level exampoint of the current subject with
     * source 'testing'. The result is empty, never null, when nothing matches or the query throws;
     * the cursor is closed in finally.
     */
    public List<Integer> getTitleIdByFirstExampointId(int userExampointId) {
        List<Integer> titleId = new ArrayList<Integer>();
        Cursor rs = null;
        try {
            rs = USer_DB.getDB(CourseConfig.getContext()).execQuery(new SqlInfo("SELECT DISTINCT title_id FROM user_title_collect where exampoint1_id = ? and subject_code = ? and collect_source = 'testing'",
                    java.util.Arrays.<Object>asList(userExampointId, CourseConfig.getCourseInfo().getSubjectCode())));
            if (rs != null) {
                while (rs.moveToNext()) {
                    titleId.add(rs.getInt(0));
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
     * Like the first-level lookup, but filtered on exampoint2_id.
     */
    public List<Integer> getTitleIdBySecondExampointId(int userExampointId) {
        List<Integer> titleId = new ArrayList<Integer>();
        Cursor rs = null;
        try {
            rs = USer_DB.getDB(CourseConfig.getContext()).execQuery(new SqlInfo("SELECT DISTINCT title_id FROM user_title_collect where exampoint2_id = ? and subject_code = ? and collect_source = 'testing'",
                    java.util.Arrays.<Object>asList(userExampointId, CourseConfig.getCourseInfo().getSubjectCode())));
            if (rs != null) {
                while (rs.moveToNext()) {
                    titleId.add(rs.getInt(0));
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
     * Distinct first-level exampoint ids with 'testing' collections in the current subject, in
     * ascending order.
     */
    public List<Integer> getFirstExampointId() {
        List<Integer> list = new ArrayList<Integer>();
        Cursor rs = null;
        try {
            rs = USer_DB.getDB(CourseConfig.getContext()).execQuery(new SqlInfo("SELECT DISTINCT exampoint1_id FROM user_title_collect where subject_code = ? and collect_source = 'testing' ORDER BY exampoint1_id",
                    java.util.Arrays.<Object>asList(CourseConfig.getCourseInfo().getSubjectCode())));
            if (rs != null) {
                while (rs.moveToNext()) {
                    list.add(rs.getInt(0));
                }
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

    /**
     * One inner list per first-level exampoint returned by ExampointDao.getFirstExampoint, in that
     * order, so outer index i matches the i-th exampoint. An exampoint with no collections gets an
     * empty inner list instead of being skipped.
     */
    public List<ArrayList<Integer>> getSecondExampointId() {
        List<ArrayList<Integer>> list = new ArrayList<ArrayList<Integer>>();
        Cursor rs = null;
        try {
            ExampointDao util = new ExampointDao(mContext);
            List<Exampoint> exampoints = util.getFirstExampoint();
            List<Integer> id = new ArrayList<Integer>();
            for (Exampoint exampoint : exampoints) {
                id.add(exampoint.getId());
            }

            for (int x = 0; x < id.size(); x++) {
                ArrayList<Integer> son = new ArrayList<Integer>();
                rs = USer_DB.getDB(CourseConfig.getContext()).execQuery(new SqlInfo("SELECT DISTINCT exampoint2_id FROM user_title_collect where exampoint1_id = ? and collect_source = 'testing' and subject_code = ?",
                        java.util.Arrays.<Object>asList(id.get(x), CourseConfig.getCourseInfo().getSubjectCode())));
                if (rs != null) {
                    while (rs.moveToNext()) {
                        son.add(rs.getInt(0));
                    }
                    // Each loop's cursor is closed before the next query replaces rs; the finally
                    // block covers a cursor left open when a DbException breaks the loop.
                    rs.close();
                }
                list.add(son);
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

    /** The collect row of the title, cancelled ones included; null when there is none. */
    public UserTitleCollect findByTitle(Title title) {
        UserTitleCollect mUserTitleCollect = null;
        try {
            mUserTitleCollect = (UserTitleCollect) USer_DB.getDB(mContext)
                    .findFirst(Selector.from(UserTitleCollect.class).where("title_id", "=", title.getId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mUserTitleCollect;
    }
}
