/*
 * Stores and reads UploadBean rows through greenDAO, fetching the DaoSession from SQLiteHelper for
 * the given Context on every call and building a fresh query on the UploadBean DAO each time.
 * Writes go through add, and through saveData, which calls add once per bean. add keeps each
 * userId and lectureId pair to one row by deleting matches before insertOrReplace. Other writes
 * delete rows by update time or lecture, flip the isUpdate flag, or move rows saved under userId 0
 * to a real user. Most lookups filter by user plus course, lecture, sku or watch date and sort on
 * UPDATE_TIME descending, so element 0 is the most recently updated row.
 */
package com.evdanix.duiavideomiddle.dao;

import android.content.Context;
import android.util.Log;

import app.facade.UserInfoHelper;
import com.evdanix.duiavideomiddle.bean.DaoSession;
import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.duiavideomiddle.bean.UploadBeanDao;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Holds no per-call state of its own; every method resolves the session from the Context it is
 * given, so one shared object can serve any caller.
 */
public class UploadBeanOprDao {

    /**
     * Null until the first getInstance call, and again after recoverInstance.
     */
    private static UploadBeanOprDao instance;

    /**
     * Creates the object lazily on the first call and returns that same object afterwards, until
     * recoverInstance clears it.
     */
    public static UploadBeanOprDao getInstance() {
        if (null == instance) {
            instance = new UploadBeanOprDao();
        }
        return instance;
    }

    /**
     * Drops the shared object so the next getInstance builds a new one.
     */
    public static void recoverInstance() {
        instance = null;
    }

    /**
     * 添加UploadBean信息，如果没有则新增，如果有则更新
     */
    public void add(Context context, UploadBean uploadBean) {
        // Rows are matched on the pair userId and lectureId. When a match exists the bean takes the
        // first matched row's key and the matched rows are deleted first; the bean is then written
        // with insertOrReplace in either case.
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // The DAO is keyed by a Long id, which is the value add copies from an existing row.
        AbstractDao<UploadBean, Long> uploadBeanDao = daoSession.getUploadBeanDao();
        try {
            Map<String,Object> map = new HashMap<>();
            map.put("userId",uploadBean.getUserId() );
            map.put("lectureId", uploadBean.getLectureId());
            // greenDAO joins the two where conditions with AND, so only rows matching both the
            // user and the lecture come back.
            List<UploadBean> list =
                    uploadBeanDao.queryBuilder().where(UploadBeanDao.Properties.UserId.eq(uploadBean.getUserId()),
                            UploadBeanDao.Properties.LectureId.eq(uploadBean.getLectureId())).list();
            if (null != list && list.size() > 0) {
                // Worked example: if rows with ids 7 and 9 both match, both are deleted and the
                // bean is written back as id 7, so duplicates collapse into one row under the
                // first match's key.
                uploadBean.setId(list.get(0).getId());
                uploadBeanDao.deleteInTx(list);
                uploadBeanDao.insertOrReplace(uploadBean);
            } else {
                // With no match, the bean is written with whatever id it already carries.
                uploadBeanDao.insertOrReplace(uploadBean);
            }
        }catch (Exception e) {
            // The exception is logged and printed but not rethrown, so callers, saveData included,
            // get no signal that the write failed and carry on.
            Log.e("UploadBeanDao", e.toString() + "ddd");
            e.printStackTrace();
        }
    }

    /**
     * 删除指定时间的UploadBean信息
     */
    public void delUploadBean(long updateTime, Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        AbstractDao<UploadBean, Long> uploadBeanDao = daoSession.getUploadBeanDao();
        // Matches UPDATE_TIME by exact equality, not by range, so only rows stamped with exactly
        // this value are removed.
        List<UploadBean> list = uploadBeanDao.queryBuilder()
                .where(UploadBeanDao.Properties.UpdateTime.eq(updateTime)).list();
        // An empty result skips the delete call entirely.
        if (null != list && list.size() > 0) {
            uploadBeanDao.deleteInTx(list);
        }
    }

    /**
     * 删除指定lectureId的UploadBean信息
     */
    public void delUploadBeanByLectureId(int lectureId, Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        AbstractDao<UploadBean, Long> uploadBeanDao = daoSession.getUploadBeanDao();
        // Filters on lecture alone, so matching rows of every user are deleted, not just the
        // current user's.
        List<UploadBean> list = uploadBeanDao.queryBuilder()
                .where(UploadBeanDao.Properties.LectureId.eq(lectureId)).list();
        if (null != list && list.size() > 0) {
            uploadBeanDao.deleteInTx(list);
        }
    }

    /**
     * 更新指定用户和lectureId的UploadBean信息的更新状态
     */
    public void updateUploadBean(long lectureId, int userId,int isUpdate, Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        AbstractDao<UploadBean, Long> uploadBeanDao =
                daoSession.getUploadBeanDao();
        // Selects every row for this user and lecture; add normally leaves at most one, but each
        // match is updated.
        List<UploadBean> list = uploadBeanDao.queryBuilder()
                .where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.LectureId.eq(lectureId)).list();
        if (null != list && list.size() > 0) {
            for (UploadBean uploadBean : list) {
                // Only the flag changes in memory here; nothing reaches the database until
                // updateInTx below.
                uploadBean.setIsUpdate(isUpdate);
            }
            // Writes all changed rows back in a single transaction.
            uploadBeanDao.updateInTx(list);
        }
    }

    /**
     * 通过更新状态找到所有UploadBean数据
     */
    public List<UploadBean> findAllUpdateData(Context context, int isUpdate) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Returns matches for every user, in no declared order.
        List<UploadBean> list = daoSession.getUploadBeanDao().queryBuilder()
                .where(UploadBeanDao.Properties.IsUpdate.eq(isUpdate)).list();
        return list;
    }

    /**
     * 通过更新状态找到指定用户最后更新的UploadBean数据的时间
     */
    public long getUploadUpdateTime(Context context, int isUpdate, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // The raw ordering names the column directly, so it must match the generated column name;
        // the newest matching row comes first.
        List<UploadBean> list = daoSession.getUploadBeanDao().queryBuilder()
                .orderRaw("UPDATE_TIME desc").where(UploadBeanDao.Properties.IsUpdate.eq(isUpdate),UploadBeanDao.Properties.UserId.eq(userId)).list();
        if (null != list && list.size() > 0) {
            return list.get(0).getUpdateTime();
        } else {
            // Returns 0 when the user has no row with this flag, so callers cannot tell that case
            // from a stored update time of 0.
            return 0;
        }
    }

    /**
     * 查询所有UploadBean数据
     */
    public List<UploadBean> findAllUploadBean(Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Returns every row of every user, unordered.
        List<UploadBean> list = daoSession.getUploadBeanDao().queryBuilder()
                .list();
        return list;
    }

    /**
     * 找到UploadBean中最后一个数据
     */
    public UploadBean findLastOne(Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Newest row across all users; null only when the table is empty.
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().orderRaw("UPDATE_TIME desc")
                .list();
        if (null != list && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 查询指定用户的所有UploadBean数据
     */
    public List<UploadBean> findAllUploadBean(Context context, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Sorted ascending, oldest first, unlike the other lookups here, which return the newest
        // first.
        List<UploadBean> list = daoSession.getUploadBeanDao().queryBuilder().orderAsc(UploadBeanDao.Properties.UpdateTime)
                .where(UploadBeanDao.Properties.UserId.eq(userId)).distinct()
                .list();
        return list;
    }

    public List<UploadBean> findAllUploadBean(Context context, List<Integer> courseIds, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        AbstractDao<UploadBean, Long> uploadBeanDao = daoSession.getUploadBeanDao();
        boolean hasCourseIds = CommonUtils2.isNotEmpty(courseIds);
        // greenDAO assembles the SQL only at list(), so setting the order before the where clause
        // does not change the result.
        QueryBuilder<UploadBean> queryBuilder = uploadBeanDao.queryBuilder().orderRaw("UPDATE_TIME desc");
        // 课程列表为空时只按用户过滤
        if (hasCourseIds) {
            // Both branches sort newest first and filter on the same user; the course filter is
            // added only when the list has entries.
            queryBuilder = queryBuilder.where(UploadBeanDao.Properties.UserId.eq(Integer.valueOf(userId)),
                    UploadBeanDao.Properties.CourseId.in(courseIds));
        } else {
            queryBuilder = queryBuilder.where(UploadBeanDao.Properties.UserId.eq(Integer.valueOf(userId)));
        }
        List<UploadBean> list = queryBuilder.distinct()
                .list();
        return list;
    }

    /**
     * 按更新时间倒序查询所有UploadBean数据（去重）
     */
    public List<UploadBean> findAllUploadBeaneq(Context context) {
        // Newest first across all users, with no user filter.
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        List<UploadBean> list = daoSession.getUploadBeanDao().queryBuilder()
                .orderRaw("UPDATE_TIME desc")
                .distinct().list();
        return list;
    }

    /**
     * 查询指定用户在指定课程中的UploadBean数据
     */
    public List<UploadBean> findAllUploadBeanByCourseId(Context context, List<Integer> courseId, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // The courseId list goes straight into in(), one placeholder per element, and unlike the
        // three-argument findAllUploadBean there is no separate branch for an empty list.
        List<UploadBean> list = daoSession.getUploadBeanDao().queryBuilder()
                .orderRaw("UPDATE_TIME desc").where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.CourseId.in(courseId)).list();
        return list;
    }

    /**
     * 找到UploadBean中最后一个数据
     */
    public UploadBean findLastOneByCourseId(Context context, int courseId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Filters on course only, so the newest row of any user for that course is returned.
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.CourseId.eq(courseId)).list();
        if (null != list && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 找到UploadBean中最后一个数据
     */
    public UploadBean findLastOneByCourseId(Context context, int courseId, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Same lookup as the two-argument form, narrowed to one user.
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.CourseId.eq(courseId)).list();
        if (null != list && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 找到UploadBean中最后一个数据
     */
    public UploadBean findLastOneByCourseId(Context context, List<?> courseIds, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        StringBuilder sb = new StringBuilder(" IN (");
        int len = courseIds.toArray().length;
        SqlUtils.appendPlaceholders(sb, len);
        sb.append(')');
        // orderDesc on the UpdateTime property sorts the same way as the raw UPDATE_TIME desc used
        // elsewhere; the first row is the user's newest across all the given courses.
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().orderDesc(UploadBeanDao.Properties.UpdateTime)
                .where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.CourseId.in(courseIds)).list();

        if (null != list && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }


    /**
     * 找到UploadBean中指定CourseId的数据
     */
    public List<UploadBean> findListUploadBeanByCourseId(Context context, int userId, int courseId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Rows with a null title are left out, so entries without a title never appear in this
        // course listing.
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().orderRaw("UPDATE_TIME desc").where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.Title.isNotNull(),
                        UploadBeanDao.Properties.CourseId.eq(courseId)).list();
        return list;
    }

    /**
     * 统计当前用户的UploadBean数据数量
     */
    public int findByUserIdCount(Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // The user comes from UserInfoHelper.getUserId2 cast to int rather than from a parameter,
        // and the count is taken by loading every matching row.
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().where(UploadBeanDao.Properties.UserId.eq((int) UserInfoHelper.getUserId2())).list();
        return list.size();
    }
    /**
     * 找到UploadBean中指定CourseId的数据
     */
    public UploadBean findByCourseId(Context context, int courseId, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Same query and result as the three-argument findLastOneByCourseId with an int course.
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.CourseId.eq(courseId)).list();
        if (null != list && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 找到UploadBean中最后一个数据
     */
    public UploadBean findLastOneByLectureId(Context context, long lectureId, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Newest row for this user and lecture, or null when none exists.
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().orderRaw("UPDATE_TIME desc").where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.LectureId.eq(lectureId))
                .list();
        if (null != list && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 找到UploadBean中指定userId的数据
     */
    public List<UploadBean> findListUploadBean(Context context, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Like the two-argument findAllUploadBean, but newest first and only rows that have a
        // title.
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().orderRaw("UPDATE_TIME desc").where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.Title.isNotNull()).list();
        return list;
    }

    /**
     * 找到UploadBean中指定SkuId的数据
     */
    public List<UploadBean> findListUploadBeanBySkuId(Context context, int userId, int skuId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Adds a sku filter to the titled, newest-first listing for one user.
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().orderRaw("UPDATE_TIME desc").where(UploadBeanDao.Properties.UserId.eq(userId),
                        UploadBeanDao.Properties.SkuId.eq(skuId), UploadBeanDao.Properties.Title.isNotNull()).list();
        return list;
    }

    /**
     * 找到UploadBean中指定userId的数据，限制条数
     */
    public List<UploadBean> findListUploadBean(Context context, int userId, int size) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // limit(size) caps the result after sorting, so for size 5 the five most recent titled
        // rows are returned.
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().orderRaw("UPDATE_TIME desc").where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.Title.isNotNull()).limit(size).list();
        return list;
    }

    /**
     * 找到UploadBean中指定SkuId的数据，限制条数
     */
    public List<UploadBean> findListUploadBeanBySkuId(Context context, int userId, int size, int skuID) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Same cap as above with the sku filter added; note the argument order puts size before
        // skuID.
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().orderRaw("UPDATE_TIME desc").where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.SkuId.eq(skuID),UploadBeanDao.Properties.Title.isNotNull()).limit(size).list();
        return list;
    }


    /**
     * 找到UploadBean中指定LectureId的数据
     */
    public UploadBean findUploadBeanByLectureId(long lectureId, int userId, Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // unique() returns null when nothing matches and throws when more than one row matches, so
        // the ordering has no effect; add keeping the pair to one row is what lets this succeed.
        UploadBean uploadBean = daoSession.getUploadBeanDao()
                .queryBuilder().orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.LectureId.eq(lectureId),UploadBeanDao.Properties.UserId.eq(userId)).unique();

        return uploadBean;
    }

    /**
     * 通过lectureId查询UploadBean
     */
    public UploadBean getByLectureId(Context context, int lectureId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // limit(1) means unique() sees at most one row, so this returns the first match of any
        // user instead of throwing on duplicates.
        return daoSession.getUploadBeanDao().queryBuilder()
                .where(UploadBeanDao.Properties.LectureId.eq(lectureId)).limit(1).unique();
    }

    /**
     * 通过courseId查询UploadBean
     */
    public List<UploadBean> getUploadByCourseId(Context context, int courseId, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Same rows as findListUploadBeanByCourseId but without the non-null title filter.
        return daoSession.getUploadBeanDao().queryBuilder().orderRaw("UPDATE_TIME desc").where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.CourseId.eq(courseId)).list();

    }

    /**
     * 通过lectureId查询UploadBean
     */
    public List<UploadBean> getUploadByLectureId(Context context, int lectureId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Returns the lecture's rows for every user, unordered.
        return daoSession.getUploadBeanDao().queryBuilder()
                .where(UploadBeanDao.Properties.LectureId.eq(lectureId)).list();
    }

    public int findall(Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // The total is counted by loading every row into memory.
        List<UploadBean> list = daoSession.getUploadBeanDao().queryBuilder().list();
        return list.size();
    }

    /**
     * 获取今日观看的视频数量
     */
    public int getWatchTodayVideoNum(Context context, String watchDate) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Matches watchDate as an exact string, so the caller's date text must use the same format
        // as the stored values.
        List<UploadBean> list =
                daoSession.getUploadBeanDao().queryBuilder().where(UploadBeanDao.Properties.WatchDate.eq(watchDate)).list();
        // greenDAO's list() returns a list, empty when nothing matches, so the 0 branch is taken
        // only for null.
        if (null != list) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * 获取今日观看的视频数量
     */
    public int getWatchTodayVideoNum(Context context, String watchDate, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Same exact-string date match, limited to one user.
        List<UploadBean> list =
                daoSession.getUploadBeanDao().queryBuilder().where(UploadBeanDao.Properties.WatchDate.eq(watchDate),UploadBeanDao.Properties.UserId.eq(userId)).list();
        if (null != list) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * 将userId为0的数据的userId更新为指定的userId
     */
    public void updateUploadBeanUserId(int userId, Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        AbstractDao<UploadBean, Long> uploadBeanDao =
                daoSession.getUploadBeanDao();
        // Worked example: rows saved with userId 0 are all moved to userId 1234 when called with
        // 1234, so data recorded before a user id was known ends up owned by that user.
        List<UploadBean> list = uploadBeanDao.queryBuilder().where(UploadBeanDao.Properties.UserId.eq(0)).list();
        if (null != list && list.size() > 0) {
            for (UploadBean uploadBean : list) {
                uploadBean.setUserId(userId);
            }
            // All reassigned rows are written back in one transaction.
            uploadBeanDao.updateInTx(list);
        }


    }

    /**
     * A null list throws here, while an empty list does nothing.
     */
    public void saveData(Context context, List<UploadBean> list) {
        for (UploadBean uploadBean : list) {
            // Each bean runs its own query and write through add; a failing bean is logged inside
            // add and the loop moves on to the next.
            add(context, uploadBean);
        }
    }
}
