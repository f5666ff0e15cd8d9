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

public class UploadBeanOprDao {

    private static UploadBeanOprDao instance;

    public static UploadBeanOprDao getInstance() {
        // The instance is created on the first call and reused afterwards. There is no locking, so
        // two threads calling this at the same moment can each create one.
        if (null == instance) {
            instance = new UploadBeanOprDao();
        }
        return instance;
    }

    /**
     * Clearing the field makes the next getInstance call create a fresh object. References
     * obtained earlier keep working, since the class holds no state of its own.
     */
    public static void recoverInstance() {
        instance = null;
    }

    /**
     * 添加UploadBean信息，如果没有则新增，如果有则更新
     */
    public void add(Context context, UploadBean uploadBean) {
        // Rows are matched on the pair userId and lectureId. When a match exists the bean is
        // written with update, otherwise with insertOrReplace. In greenDAO, update targets the row
        // whose primary key the passed bean carries, not the matched row found here.
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        AbstractDao<UploadBean, Long> uploadBeanDao = daoSession.getUploadBeanDao();
        try {
            // This map is filled but not passed to the query below.
            Map<String,Object> map = new HashMap<>();
            map.put("userId",uploadBean.getUserId() );
            map.put("lectureId", uploadBean.getLectureId());
            List<UploadBean> list =
                    uploadBeanDao.queryBuilder().M(UploadBeanDao.Properties.UserId.b(uploadBean.getUserId()),
                            UploadBeanDao.Properties.LectureId.b(uploadBean.getLectureId())).v();
            if (null != list && list.size() > 0) {
                uploadBeanDao.update(uploadBean);
            } else {
                uploadBeanDao.insertOrReplace(uploadBean);
            }
        }catch (Exception e) {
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
        List<UploadBean> list = uploadBeanDao.queryBuilder()
                .M(UploadBeanDao.Properties.UpdateTime.b(updateTime)).v();
        // When nothing matches, no delete is issued. Otherwise all matching rows are removed in
        // one transaction.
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
        List<UploadBean> list = uploadBeanDao.queryBuilder()
                .M(UploadBeanDao.Properties.LectureId.b(lectureId)).v();
        // When nothing matches, no delete is issued. Otherwise all rows with this lectureId are
        // removed in one transaction, whatever their userId.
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
        List<UploadBean> list = uploadBeanDao.queryBuilder()
                .M(UploadBeanDao.Properties.UserId.b(userId),UploadBeanDao.Properties.LectureId.b(lectureId)).v();
        // Every row for this user and lecture gets the same isUpdate value, and all of them are
        // written back in one transaction.
        if (null != list && list.size() > 0) {
            for (UploadBean uploadBean : list) {
                uploadBean.setIsUpdate(isUpdate);
            }
            uploadBeanDao.updateInTx(list);
        }
    }

    /**
     * 通过更新状态找到所有UploadBean数据
     */
    public List<UploadBean> findAllUpdateData(Context context, int isUpdate) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        List<UploadBean> list = daoSession.getUploadBeanDao().queryBuilder()
                .M(UploadBeanDao.Properties.IsUpdate.b(isUpdate)).v();
        return list;
    }

    /**
     * 通过更新状态找到指定用户最后更新的UploadBean数据的时间
     */
    public long getUploadUpdateTime(Context context, int isUpdate, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        List<UploadBean> list = daoSession.getUploadBeanDao().queryBuilder()
                .F("UPDATE_TIME desc").M(UploadBeanDao.Properties.IsUpdate.b(isUpdate),UploadBeanDao.Properties.UserId.b(userId)).v();
        // 0 is returned when the user has no row with this isUpdate value, so callers cannot tell
        // "no data" apart from a stored time of 0.
        if (null != list && list.size() > 0) {
            return list.get(0).getUpdateTime();
        } else {
            return 0;
        }
    }

    /**
     * 查询所有UploadBean数据
     */
    public List<UploadBean> findAllUploadBean(Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        List<UploadBean> list = daoSession.getUploadBeanDao().queryBuilder()
                .v();
        return list;
    }

    /**
     * 找到UploadBean中最后一个数据
     */
    public UploadBean findLastOne(Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().F("UPDATE_TIME desc")
                .v();
        // The first element of the result is returned, or null when the table is empty.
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
        List<UploadBean> list = daoSession.getUploadBeanDao().queryBuilder().B(UploadBeanDao.Properties.UpdateTime)
                .M(UploadBeanDao.Properties.UserId.b(userId)).o()
                .v();
        return list;
    }

    public List<UploadBean> findAllUploadBean(Context context, List<Integer> courseIds, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        AbstractDao<UploadBean, Long> uploadBeanDao = daoSession.getUploadBeanDao();
        // Integer.valueOf boxes the userId the same way in both branches, so only the courseId
        // condition differs between them.
        boolean hasCourseIds = CommonUtils2.isNotEmpty(courseIds);
        QueryBuilder<UploadBean> queryBuilder = uploadBeanDao.queryBuilder().F("UPDATE_TIME desc");
        // 课程列表为空时只按用户过滤
        if (hasCourseIds) {
            queryBuilder = queryBuilder.M(UploadBeanDao.Properties.UserId.b(Integer.valueOf(userId)),
                    UploadBeanDao.Properties.CourseId.e(courseIds));
        } else {
            queryBuilder = queryBuilder.M(UploadBeanDao.Properties.UserId.b(Integer.valueOf(userId)));
        }
        List<UploadBean> list = queryBuilder.o()
                .v();
        return list;
    }

    /**
     * 按更新时间倒序查询所有UploadBean数据（去重）
     */
    public List<UploadBean> findAllUploadBeaneq(Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        List<UploadBean> list = daoSession.getUploadBeanDao().queryBuilder()
                .F("UPDATE_TIME desc")
                .o().v();
        return list;
    }

    /**
     * 查询指定用户在指定课程中的UploadBean数据
     */
    public List<UploadBean> findAllUploadBeanByCourseId(Context context, List<Integer> courseId, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        List<UploadBean> list = daoSession.getUploadBeanDao().queryBuilder()
                .F("UPDATE_TIME desc").M(UploadBeanDao.Properties.UserId.b(userId),UploadBeanDao.Properties.CourseId.e(courseId)).v();
        return list;
    }

    /**
     * 找到UploadBean中最后一个数据
     */
    public UploadBean findLastOneByCourseId(Context context, int courseId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().F("UPDATE_TIME desc")
                .M(UploadBeanDao.Properties.CourseId.b(courseId)).v();
        // Rows of every user are considered here. Only courseId narrows the result.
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
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().F("UPDATE_TIME desc")
                .M(UploadBeanDao.Properties.UserId.b(userId),UploadBeanDao.Properties.CourseId.b(courseId)).v();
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
        // This builder is filled with placeholders for the size of courseIds but is not used by
        // the query below.
        StringBuilder sb = new StringBuilder(" IN (");
        // courseIds is turned into an array only to get its length, so a null list fails here
        // before any query runs.
        int len = courseIds.toArray().length;
        SqlUtils.appendPlaceholders(sb, len);
        sb.append(')');
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().E(UploadBeanDao.Properties.UpdateTime)
                .M(UploadBeanDao.Properties.UserId.b(userId),UploadBeanDao.Properties.CourseId.e(courseIds)).v();

        // The first element of the result is returned, or null when nothing matches.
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
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().F("UPDATE_TIME desc").M(UploadBeanDao.Properties.UserId.b(userId),UploadBeanDao.Properties.Title.g(),
                        UploadBeanDao.Properties.CourseId.b(courseId)).v();
        return list;
    }

    /**
     * 统计当前用户的UploadBean数据数量
     */
    public int findByUserIdCount(Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // The current user's id is cast to int. A value outside the int range keeps only its low
        // 32 bits and would then match a different userId.
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().M(UploadBeanDao.Properties.UserId.b((int) UserInfoHelper.getUserId2())).v();
        return list.size();
    }
    /**
     * 找到UploadBean中指定CourseId的数据
     */
    public UploadBean findByCourseId(Context context, int courseId, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().F("UPDATE_TIME desc")
                .M(UploadBeanDao.Properties.UserId.b(userId),UploadBeanDao.Properties.CourseId.b(courseId)).v();
        // Only the first matching row is returned, or null when the user has no row for this
        // course.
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
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().F("UPDATE_TIME desc").M(UploadBeanDao.Properties.UserId.b(userId),UploadBeanDao.Properties.LectureId.b(lectureId))
                .v();
        // Only the first matching row is returned, or null when nothing matches.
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
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().F("UPDATE_TIME desc").M(UploadBeanDao.Properties.UserId.b(userId),UploadBeanDao.Properties.Title.g()).v();
        return list;
    }

    /**
     * 找到UploadBean中指定SkuId的数据
     */
    public List<UploadBean> findListUploadBeanBySkuId(Context context, int userId, int skuId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().F("UPDATE_TIME desc").M(UploadBeanDao.Properties.UserId.b(userId),
                        UploadBeanDao.Properties.SkuId.b(skuId), UploadBeanDao.Properties.Title.g()).v();
        return list;
    }

    /**
     * 找到UploadBean中指定userId的数据，限制条数
     */
    public List<UploadBean> findListUploadBean(Context context, int userId, int size) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().F("UPDATE_TIME desc").M(UploadBeanDao.Properties.UserId.b(userId),UploadBeanDao.Properties.Title.g()).u(size).v();
        return list;
    }

    /**
     * 找到UploadBean中指定SkuId的数据，限制条数
     */
    public List<UploadBean> findListUploadBeanBySkuId(Context context, int userId, int size, int skuID) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        List<UploadBean> list = daoSession.getUploadBeanDao()
                .queryBuilder().F("UPDATE_TIME desc").M(UploadBeanDao.Properties.UserId.b(userId),UploadBeanDao.Properties.SkuId.b(skuID),UploadBeanDao.Properties.Title.g()).u(size).v();
        return list;
    }


    /**
     * 找到UploadBean中指定LectureId的数据
     */
    public UploadBean findUploadBeanByLectureId(long lectureId, int userId, Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        UploadBean uploadBean = daoSession.getUploadBeanDao()
                .queryBuilder().F("UPDATE_TIME desc")
                .M(UploadBeanDao.Properties.LectureId.b(lectureId),UploadBeanDao.Properties.UserId.b(userId)).K();

        // Null is returned when no row matches.
        return uploadBean;
    }

    /**
     * 通过lectureId查询UploadBean
     */
    public UploadBean getByLectureId(Context context, int lectureId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // Rows of every user are considered, so a lectureId watched by several users can match
        // more than one row.
        return daoSession.getUploadBeanDao().queryBuilder()
                .M(UploadBeanDao.Properties.LectureId.b(lectureId)).K();
    }

    /**
     * 通过courseId查询UploadBean
     */
    public List<UploadBean> getUploadByCourseId(Context context, int courseId, int userId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        return daoSession.getUploadBeanDao().queryBuilder().F("UPDATE_TIME desc").M(UploadBeanDao.Properties.UserId.b(userId),UploadBeanDao.Properties.CourseId.b(courseId)).v();

    }

    /**
     * 通过lectureId查询UploadBean
     */
    public List<UploadBean> getUploadByLectureId(Context context, int lectureId) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        return daoSession.getUploadBeanDao().queryBuilder()
                .M(UploadBeanDao.Properties.LectureId.b(lectureId)).v();
    }

    public int findall(Context context) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        // The count comes from loading the whole table into memory and taking the list size.
        List<UploadBean> list = daoSession.getUploadBeanDao().queryBuilder().v();
        return list.size();
    }

    /**
     * 获取今日观看的视频数量
     */
    public int getWatchTodayVideoNum(Context context, String watchDate) {
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        List<UploadBean> list =
                daoSession.getUploadBeanDao().queryBuilder().M(UploadBeanDao.Properties.WatchDate.b(watchDate)).v();
        // Rows of every user are counted. A null result is reported as 0.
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
        List<UploadBean> list =
                daoSession.getUploadBeanDao().queryBuilder().M(UploadBeanDao.Properties.WatchDate.b(watchDate),UploadBeanDao.Properties.UserId.b(userId)).v();
        // Only this user's rows for the given watchDate are counted. A null result is reported as
        // 0.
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
        // Rows stored with userId 0 are reassigned to the given userId, and all of them are
        // written back in one transaction. When no row has userId 0, nothing is written.
        DaoSession daoSession = SQLiteHelper.getHelper(context).getDaoSession();
        AbstractDao<UploadBean, Long> uploadBeanDao =
                daoSession.getUploadBeanDao();
        List<UploadBean> list = uploadBeanDao.queryBuilder().M(UploadBeanDao.Properties.UserId.b(0)).v();
        if (null != list && list.size() > 0) {
            for (UploadBean uploadBean : list) {
                uploadBean.setUserId(userId);
            }
            uploadBeanDao.updateInTx(list);
        }


    }

    /**
     * Each bean goes through add on its own, so each gets its own lookup and write and its own
     * catch. One failing bean is logged and the loop moves on to the next. The batch is not one
     * transaction, so an interruption can leave only part of the list stored.
     */
    public void saveData(Context context, List<UploadBean> list) {
        for (UploadBean uploadBean : list) {
            // add catches its own exceptions, so this loop never stops early on a failed bean.
            add(context, uploadBean);
        }
    }
}
