/*
 * Reads and writes wrong-answer records in the homework user database. It counts and lists wrong
 * titles per paper, upserts batches, and finds rows not yet synced (sync -1) or the newest synced
 * row. Rows saved through save_update with an id of 0 get negative ids from selectByMinId. Each
 * database error is printed and swallowed, so reads fall back to null, 0 or an empty list, and
 * writes do nothing.
 */
package com.evdanix.online_qbank.db;

import android.content.Context;
import android.database.Cursor;

import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.db.UserTitleWrong_Dao;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题数据库相关操作
 *
 */
public class OnlineUserTitleWrong_Dao extends UserTitleWrong_Dao {

    public OnlineUserTitleWrong_Dao(Context context) {
        super(context);
    }

    /**
     * Returns unsynced rows, highest id first; the result is never null, because an error yields
     * an empty list.
     */
    public List<UserTitleWrong> getUnSyncWrongFromHomeWork() {
        List<UserTitleWrong> list = null;
        try {
            list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(Selector.from(UserTitleWrong.class)
                    .where("sync", "==", -1)
                    .orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (list == null) {
            return new ArrayList<UserTitleWrong>();
        }
        return list;
    }

    /**
     * findFirst over descending ids returns the synced row of the current sku with the highest id,
     * or null.
     */
    public UserTitleWrong getWrongByIdMax() {
        UserTitleWrong mUserTitleExercisePro = null;
        try {
            mUserTitleExercisePro = (UserTitleWrong) OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findFirst(Selector.from(UserTitleWrong.class)
                    .where("sync", "=", 1).and("sku_id", "=", CourseConfig.getCourseInfo().getSkuCode())
                    .orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mUserTitleExercisePro;
    }

    /**
     * HomeWork用,保存错题库
     *
     * @param userTitleWrongs
     * @return
     */
    public boolean saveWrongFromHomeWork(List<UserTitleWrong> userTitleWrongs) {

        // Upserts the whole list in one call; false means the call threw a DbException.
        boolean re = false;
        try {
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).saveOrUpdateAll(userTitleWrongs);
            re = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * Counts every row for the paper whatever is_right holds, by loading the rows and taking the
     * list size.
     */
    @Override
    public int getWrongNumByPaperId(int paperId) {
        List<UserTitleWrong> list = null;
        try {
            // The list is null after a DbException, which counts as 0 below.
            list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(Selector.from(UserTitleWrong.class).where("paper_id", "=", paperId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list == null ? 0 : list.size();
    }

    /**
     * Counts only the rows of the paper with is_right 1; an error counts as 0.
     */
    @Override
    public int getNoWrongNumByPaperId(int paperId) {
        List<UserTitleWrong> list = null;

        try {
            list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                    .findAll(Selector.from(UserTitleWrong.class).where("paper_id", "=", paperId).and("is_right", "=", 1));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list == null ? 0 : list.size();
    }

    @Override
    public List<Integer> getTitleIdByPaperId(int paperId) {
        List<Integer> titleId = new ArrayList<Integer>();
        Cursor rs = null;
        try {
            // Only rows with is_right 0 are returned. The cursor is closed before returning.
            rs = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).execQuery("SELECT DISTINCT title_id FROM user_title_wrong where paper_id = " + paperId + " and is_right = 0 ");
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


    @Override
    public List<Integer> getTopicPaperId() {
        List<Integer> paperId = new ArrayList<Integer>();
        Cursor rs = null;
        try {
            // Paper ids for rows with is_right 0 in the current sku. The cursor is closed
            // before returning.
            rs = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).execQuery("SELECT DISTINCT paper_id FROM user_title_wrong where is_right = 0 and sku_id = " + CourseConfig.getCourseInfo().getSkuCode());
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
     * Hard-deletes every row for the paper in one statement, synced or not.
     */
    @Override
    public void delete_By_paperId(int paperId, String practice_Identity) {
        try {
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).delete(UserTitleWrong.class, WhereBuilder.b("paper_id", "==", paperId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the first row with the title id, or null when there is none or on error.
     */
    @Override
    public UserTitleWrong find_by_tiId(int titleId, String userToken) {
        UserTitleWrong mUserTitleExercisePro = null;
        try {
            mUserTitleExercisePro = (UserTitleWrong) OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findFirst(Selector.from(UserTitleWrong.class).where("title_id", "=", titleId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mUserTitleExercisePro;
    }

    @Override
    public int save_update(UserTitleWrong mUserTitleWrong) {
        try {
            // An id of 0 marks a row that is not yet stored. It takes the next negative id before
            // the upsert; for example, a smallest id of -2 gives -3. The id is returned even when
            // the save throws.
            if (mUserTitleWrong.getId() == 0) {
                int id = selectByMinId();
                mUserTitleWrong.setId(id);
            }
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).saveOrUpdate(mUserTitleWrong);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mUserTitleWrong.getId();
    }


    /**
     * Deletes every row still marked unsynced, whatever paper or title it belongs to.
     */
    public void deleteUserWrongFromHomeWork() {
        try {
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).delete(UserTitleWrong.class, WhereBuilder.b("sync", "=", -1));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as the collection store: the smallest id comes first. A positive smallest id, an
     * empty table or an error gives -1; otherwise the result is one below, so -7 gives -8.
     */
    @Override
    public int selectByMinId() {
        int id = -1;
        try {
            List<UserTitleWrong> list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(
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
    @Override
    public void delete_By_Id(int id) {
        try {
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).delete(UserTitleWrong.class, WhereBuilder.b("id", "==", id));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除错题
     *
     * @param titleId
     */
    public void delWrongByTitleId(int titleId) {
        // Removes every row with this title id across all papers.
        try {
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).delete(UserTitleWrong.class, WhereBuilder.b("title_id", "==", titleId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /***
     * 查询相同titleId的所有错题
     * @param titleId
     * @return
     */
    public List<UserTitleWrong> getWrongByTitleId(int titleId) {
        // Returns all rows for the title across papers; the result is null on error, not an empty
        // list.
        List<UserTitleWrong> list = null;
        try {
            list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(
                    Selector.from(UserTitleWrong.class).where("title_id", "=", titleId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }
}
