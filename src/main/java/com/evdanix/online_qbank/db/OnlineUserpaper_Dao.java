/*
 * Routes Userpaper reads and writes to the homework store from OnlineHomeWorkDB.getHomeWorkUserDB
 * by overriding the parent DAO, so existing callers reach that store; getUserPaper alone reads
 * USer_DB. Each call gets its context from CourseConfig, and several also filter by the current
 * course's sku or subject code. Every DbException is printed and swallowed, so most reads return
 * null and writes do nothing on failure. The negative ids from selectUserAnswerOrderByMin match
 * the id < 0 filter of getUnSyncPaperFromHomeWork, and deleteUserPaperFromHomeWork removes rows by
 * the old ids an upload result reports.
 */
package com.evdanix.online_qbank.db;

import android.content.Context;

import com.evdanix.online_qbank.bean.OnlineUploadUserPapersBean;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.db.USer_DB;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class OnlineUserpaper_Dao extends Userpaper_Dao {

    public OnlineUserpaper_Dao(Context context) {
        super(context);
    }

    @Override
    public void deleteBy_UserpaperID(int id) {
        //从数据库用删除
        try {
            // Deletes the row whose primary key equals id; an id with no row deletes nothing.
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).deleteById(Userpaper.class,
                    id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveBy_userpaper(Userpaper userpaper) {

        //存在用根新之前的  存在用保存
        try {
            // Updates the row with the same id if one exists, otherwise inserts it.
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).saveOrUpdate(userpaper);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Userpaper findone_nan_pId(int paperId) {
        //从数据库中查找 自己的 试卷
        Userpaper use = null;
        try {
            // Only the first matching row is returned, even when a paper has several; null if none
            // match or the query throws.
            use = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findFirst(Selector.from(Userpaper.class).where("paper_id",
                    "=", paperId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return use;
    }

    @Override
    public List<Userpaper> getUserPaperByPaperId(int paperId) {
        List<Userpaper> all = null;
        try {
            // Returns every row for the paper, unlike findone_nan_pId; null if the query throws.
            all = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(Selector.from(Userpaper.class)
                    .where("paper_id", "=", paperId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return all;
    }

    @Override
    public int selectUserAnswerOrderByMin() {
        int maxId = -1;
        try {
            // Ascending by id, so get(0) holds the smallest id.
            List<Userpaper> all = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                    .findAll(Selector.from(Userpaper.class).orderBy("id", false));
            if (all != null && all.size() > 0) {
                maxId = all.get(0).getId();
                // A positive smallest id means no negative ids exist yet, so counting restarts
                // from -1.
                if (maxId > 0) {
                    maxId = -1;
                }
            } else {
                maxId = -1;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Always one below the smallest id, e.g. smallest -3 gives -4; no rows, a smallest id of
        // 5, or a DbException give -2; a smallest id of 0 gives -1.
        return maxId - 1;
    }

    /**
     * 从作业库中获取试卷
     *
     * @param userpaper_source 用户试卷来源
     */
    public List<Userpaper> getUserPaper_fromhomework(String userpaper_source) {
        List<Userpaper> all = null;
        try {
            // Only status 1 or 2 is read here, while the unsynced query takes status 3.
            int[] status = {1, 2};
            all = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(Selector.from(Userpaper.class)
                    .where("status", "in", status).and("sku_id", "=", CourseConfig.getCourse().getSkuCode())
                    .and("userpaper_source", "=", userpaper_source));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return all;
    }

    /**
     * 获取未同步的试卷
     */
    public List<Userpaper> getUnSyncPaperFromHomeWork() {
        List<Userpaper> sync = null;
        try {
            // Picks rows with sync -1, a negative id and status 3, sorted by id descending, so -1
            // comes before -5.
            sync = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(Selector.from(Userpaper.class)
                    .where("sync", "=", -1).and("id", "<", 0).and("status", "=", 3).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Callers get an empty list instead of null, even after a DbException.
        if (sync == null) {
            sync = new ArrayList<Userpaper>();
        }
        return sync;
    }

    public List<Userpaper> getUserPaper(String userpaper_source) {
        List<Userpaper> all = null;
        try {
            int[] status = {1, 2};
            // Reads the user store rather than the homework store, and filters by subject code
            // instead of sku.
            all = USer_DB.getDB(CourseConfig.getContext()).findAll(Selector.from(Userpaper.class)
                    .where("status", "in", status).and("subject_code", "=", CourseConfig.getCourse().getSubjectCode())
                    .and("userpaper_source", "=", userpaper_source));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return all;
    }

    public Userpaper getUserPaperByIdMax() {
        Userpaper userpaper = null;
        try {
            // Highest id among synced rows (sync = 1) of the current sku, or null if there are
            // none.
            userpaper = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findFirst(Selector.from(Userpaper.class)
                    .where("sync", "=", 1).and("sku_id", "=", CourseConfig.getCourse().getSkuCode()).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return userpaper;
    }

    public void saveUserPaperListFromHomeWork(List<Userpaper> userPaperLists) {
        try {
            // Each row is inserted or updated by its id.
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).saveOrUpdateAll(userPaperLists);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void deleteUserPaperFromHomeWork(List<OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity> datas) {
        try {
            // datas must not be null; a DbException on one entry ends the loop, so rows for the
            // remaining old ids stay.
            for (OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity data : datas) {
                OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).delete(Userpaper.class, WhereBuilder.b("id", "=",
                        data.getOldId()));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按照begin_time 排序: the homework store's papers of one sku, newest begin_time first, as
     * Userpaper_Dao.getUserPaperByTime reads the user store.
     */
    public List<Userpaper> getUserPaperByTimeFromHomeWork(int skuId) {
        List<Userpaper> userpapers = null;
        try {
            // The sku comes from the parameter, not CourseConfig, and any Exception is caught,
            // giving null.
            userpapers = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                    .findAll(Selector.from(Userpaper.class).where("sku_id", "=", skuId).orderBy("begin_time", true));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return userpapers;
    }


}
