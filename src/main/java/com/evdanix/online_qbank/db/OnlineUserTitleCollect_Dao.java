/*
 * Keeps a user's collected questions in the homework user database as soft-deleted rows. In these
 * rows is_del 1 marks an active collection, is_del 0 a cancelled one, and sync "-1" a change not
 * yet sent to the cloud. Saving and cancelling both look up the title's stored row first, so an
 * existing row is flipped between states instead of a second row being added. New local rows get
 * negative ids from selectByMinId, which keeps them below every positive id. The exampoint queries
 * and getUserCollectAll read the separate USer_DB database, and every database error is printed
 * and swallowed.
 */
package com.evdanix.online_qbank.db;

import android.content.Context;
import android.database.Cursor;

import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.util.ToastHelper;
import com.example.duia.olqbank.db.USer_DB;
import com.example.duia.olqbank.db.UserTitleCollect_Dao;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/***
 * 收藏数据
 *
 */
public class OnlineUserTitleCollect_Dao extends UserTitleCollect_Dao {
    public OnlineUserTitleCollect_Dao(Context context) {
        super(context);
    }


    /***
     * 根据title_ID:把一题设为收藏
     *
     * @param title
     * @return true:保存成功，
     * false:数据库异常
     */
    @Override
    public boolean saveCollect_byTitle(Title title, Paper paper, String collect_source) {
        // The lookup ignores is_del, so a cancelled collection is revived instead of duplicated.
        // paper is read only when no row exists yet. The new row is built from the paper's sku and
        // subject codes, the current user id, the title's id, type and description, and the
        // current time in milliseconds as a string. The result is false only when the database
        // throws.
        boolean re;
        try {
            UserTitleCollect userTitleCollect = findByIDFromHomeWork(title);
            if (userTitleCollect == null) {
                userTitleCollect = new UserTitleCollect(paper.getSku_code(), "", paper.getSubject_code(), paper.getId(), CourseConfig.getUserId(),
                        title.getId(), title.getType_code(), 0,
                        System.currentTimeMillis() + "", "-1", "", 1, "", 0, 0, 0,
                        title.getDes(), collect_source);
                // The new row takes an id one below the current smallest id, or -1; for example, a
                // smallest id of -4 gives -5.
                userTitleCollect.setId(selectByMinId());
            } else {
                // Reviving the row also resets sync to "-1", so getUnSyncCollectFromHomeWork
                // reports it again.
                userTitleCollect.setIs_del(1);
                userTitleCollect.setSync("-1");
            }
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).saveOrUpdate(userTitleCollect);
            re = true;
        } catch (DbException e) {
            e.printStackTrace();
            re = false;
        }
        return re;

    }

    /**
     * Upserts every given row as it is, keeping its id and flags; true means the batch call did
     * not throw.
     */
    public boolean saveCollectFromHomeWork(List<UserTitleCollect> collects) {

        boolean re = false;
        try {
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).saveOrUpdateAll(collects);
            re = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return re;
    }

    /***
     * 查找title_ID对应的有效收藏
     *
     * @param title
     * @return 收藏记录，未收藏时为null
     */
    @Override
    public UserTitleCollect find_byTitle_ID(Title title, String collect_source) {
        // Unlike findByIDFromHomeWork, only an active row (is_del 1) counts here, so a cancelled
        // collection yields null.
        UserTitleCollect mUserTitleCollect = null;
        try {
            mUserTitleCollect = (UserTitleCollect) OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                    .findFirst(Selector.from(UserTitleCollect.class).where("title_id", "==", title.getId())
                            .and("is_del", "=", 1));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mUserTitleCollect;
    }

    /**
     * 查找title对应的收藏记录（包括已取消的）
     *
     * @param title
     * @return
     */
    public UserTitleCollect findByIDFromHomeWork(Title title) {
        // Matches on title_id alone, so the returned row can be active or cancelled; the result is
        // null when there is no row or on error.
        UserTitleCollect mUserTitleCollect = null;
        try {
            mUserTitleCollect = (UserTitleCollect) OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                    .findFirst(Selector.from(UserTitleCollect.class).where("title_id", "==", title.getId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mUserTitleCollect;
    }

    /***
     * 根据title_ID:取消一题的收藏，并没有在数据库中删除，而是把is_del设为0
     *
     * @param title
     * @return
     */
    @Override
    public boolean dele_byTitle_ID(Title title, Paper paper, String collect_source) {
        boolean re = false;
        try {
            UserTitleCollect userTitleCollect = findByIDFromHomeWork(title);
            // With no stored row, only a toast is shown and false is returned.
            if (userTitleCollect == null) {
                ToastHelper.showToast(CourseConfig.getContext(), "库里没题，异常");
                return false;
            } else {
                // The row stays in the table and sync goes back to "-1", so
                // getUnSyncCancelCollectFromHomeWork reports the cancellation.
                userTitleCollect.setSync("-1");
                userTitleCollect.setIs_del(0);
            }
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).saveOrUpdate(userTitleCollect);
            re = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * Reads USer_DB, not the homework database, filtering by the current course's sku and subject
     * codes and the given source. Cancelled rows are included, and the result is null on error.
     */
    public List<UserTitleCollect> getUserCollectAll(String collect_source) {
        List<UserTitleCollect> list = null;
        try {
            list = USer_DB.getDB(CourseConfig.getContext()).findAll(
                    Selector.from(UserTitleCollect.class).where("sku_id", "=", CourseConfig.getCourseInfo().getSkuCode())
                            .and("subject_code", "=", CourseConfig.getCourseInfo().getSubjectCode()).and("collect_source", "=", collect_source));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the active rows of the current course's sku in the homework database, across all
     * subjects; null on error.
     */
    public List<UserTitleCollect> getUserCollectAllFromHomeWork(String collect_source) {
        List<UserTitleCollect> list = null;
        try {
            list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(
                    Selector.from(UserTitleCollect.class).where("sku_id", "=", CourseConfig.getCourseInfo().getSkuCode())
                            .and("is_del", "=", 1));
        } catch (DbException e) {
            e.printStackTrace();
        }


        return list;
    }

    /**
     * 获得未与云端保持同步的记录
     *
     * @return
     */
    public List<UserTitleCollect> getUnSyncCollectFromHomeWork() {
        // Returns pending new or revived collections, that is, active rows with sync "-1". The
        // result is never null, because an error yields an empty list.
        List<UserTitleCollect> list = null;
        try {
            list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(Selector.from(UserTitleCollect.class)
                    .where("sync", "=", "-1")
                    .and("is_del", "==", 1));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (list == null) {
            return new ArrayList<UserTitleCollect>();
        }
        return list;
    }

    /**
     * 更新未与云端保持同步的记录
     *
     * @param collects
     * @return
     */
    public List<UserTitleCollect> updateUnSyncCollectFromHomeWork(List<UserTitleCollect> collects) {
        // updateAll writes each row back by its id. The input list is returned as given, or an
        // empty list when it is null, even if the update threw.
        try {
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).updateAll(collects);
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (collects == null) {
            return new ArrayList<UserTitleCollect>();
        }
        return collects;
    }

    /**
     * Returns pending cancellations, that is, unsynced rows with is_del 0; an empty list replaces
     * null.
     */
    public List<UserTitleCollect> getUnSyncCancelCollectFromHomeWork() {
        List<UserTitleCollect> list = null;
        try {
            list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(Selector.from(UserTitleCollect.class)
                    .where("sync", "=", "-1")
                    .and("is_del", "==", 0));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (list == null) {
            return new ArrayList<UserTitleCollect>();
        }
        return list;
    }

    /**
     * Descending id order makes findFirst return the synced row of the current sku with the
     * highest id; for example, synced ids 3, 9 and 12 give the row with id 12.
     */
    public UserTitleCollect getCollectByIdMax() {
        UserTitleCollect UserTitleCollect = null;
        try {
            UserTitleCollect = (UserTitleCollect) OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findFirst(
                    Selector.from(UserTitleCollect.class).where("sync", "=", "1").and("sku_id", "=", CourseConfig.getCourseInfo().getSkuCode())
                            .orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return UserTitleCollect;
    }

    /**
     * Ascending id order puts the smallest id first. A positive smallest id, an empty table or a
     * database error gives -1; otherwise the result is one below the smallest, so -3 gives -4 and
     * 0 gives -1.
     */
    @Override
    public int selectByMinId() {
        int id = -1;
        try {
            List<UserTitleCollect> list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(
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
     * Returns the distinct ids of titles collected under source 'testing' whose first-level
     * exampoint matches, within the current subject; the values are concatenated into the SQL
     * text. The list is empty when nothing matches or on error, and the cursor is closed in
     * finally.
     */
    @Override
    public List<Integer> getTitleIdByFirstExampointId(int userExampointId) {
        List<Integer> titleId = new ArrayList<Integer>();
        Cursor rs = null;
        try {
            rs = USer_DB.getDB(CourseConfig.getContext()).execQuery("SELECT DISTINCT title_id FROM user_title_collect where exampoint1_id = "
                    + userExampointId + "  and subject_code = " + CourseConfig.getCourseInfo().getSubjectCode() + "  and collect_source = 'testing'");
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
     * Same as getTitleIdByFirstExampointId, but matched against exampoint2_id.
     */
    @Override
    public List<Integer> getTitleIdBySecondExampointId(int userExampointId) {
        List<Integer> titleId = new ArrayList<Integer>();
        Cursor rs = null;
        try {
            rs = USer_DB.getDB(CourseConfig.getContext()).execQuery("SELECT DISTINCT title_id FROM user_title_collect where exampoint2_id = "
                    + userExampointId + "  and subject_code = " + CourseConfig.getCourseInfo().getSubjectCode() + "  and collect_source = 'testing'");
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
     * Returns the distinct first-level exampoint ids among 'testing' collections in the current
     * subject, sorted ascending; empty on error.
     */
    @Override
    public List<Integer> getFirstExampointId() {
        List<Integer> list = new ArrayList<Integer>();
        Cursor rs = null;
        try {
            rs = USer_DB.getDB(CourseConfig.getContext()).execQuery("SELECT DISTINCT exampoint1_id FROM user_title_collect where subject_code = "
                    + CourseConfig.getCourseInfo().getSubjectCode() + "  and collect_source = 'testing' ORDER BY  exampoint1_id");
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
     * Builds one inner list per first-level exampoint from OnlineExampointDao, in that order, so
     * the indexes line up with that list. A point with no collections still gets an empty inner
     * list. A DbException stops the loop and keeps only the lists built so far.
     */
    @Override
    public List<ArrayList<Integer>> getSecondExampointId() {
        List<ArrayList<Integer>> list = new ArrayList<ArrayList<Integer>>();
        Cursor rs = null;
        try {
            OnlineExampointDao util = new OnlineExampointDao(mContext);
            List<Exampoint> exampoints = util.getFirstExampoint();
            List<Integer> id = new ArrayList<Integer>();
            for (Exampoint exampoint : exampoints) {
                id.add(exampoint.getId());
            }

            for (int x = 0; x < id.size(); x++) {
                ArrayList<Integer> son = new ArrayList<Integer>();
                // Each cursor is closed inside the loop before the next query replaces rs; the
                // finally block covers only the cursor open when an error hits.
                rs = USer_DB.getDB(CourseConfig.getContext()).execQuery("SELECT DISTINCT exampoint2_id FROM user_title_collect where exampoint1_id = " + id.get(x)
                        + "  and collect_source = 'testing'" + "   and subject_code = " + CourseConfig.getCourseInfo().getSubjectCode());
                if (rs != null) {
                    while (rs.moveToNext()) {
                        son.add(rs.getInt(0));
                    }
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

    /**
     * Hard-deletes every collection row for the title, unlike dele_byTitle_ID, which only flips
     * is_del and leaves a row to sync.
     */
    public void delByTitleId(int titleId) {
        try {
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).delete(UserTitleCollect.class, WhereBuilder.b("title_id", "=", titleId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
