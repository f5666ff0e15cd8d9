/*
 * Hands out one DAO per table of the class module's database, all bound to the same Database and
 * session. For each DAO, the constructor takes its config from the map the DaoMaster built and
 * clones it. It then sets the identity scope the master chose and registers the DAO under its
 * entity class. The session's generic calls (insert, load or delete of an entity) then find the
 * right DAO by the entity's class.
 */
package com.evdanix.cyleria.dao;

import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.cyleria.entity.CoursewareRecordBean;
import com.evdanix.cyleria.entity.TextBookEntity;
import com.evdanix.cyleria.entity.TBookRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the class module's database: one DAO per table.
 */
public class DaoSession extends AbstractDaoSession {

    private final CourseBeanDao courseBeanDao;
    private final VideoRecordingBeanDao videoRecordingBeanDao;
    private final CoursewareRecordBeanDao coursewareRecordBeanDao;
    private final TextBookEntityDao textBookEntityDao;
    private final TBookRecordEntityDao tBookRecordEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps this session's identity scope apart from the master's shared config and
        // from other sessions. If the master did not register CourseBeanDao, get() on the map
        // returns null and this line throws.
        DaoConfig courseBeanConfig = daoConfigMap.get(CourseBeanDao.class).clone();
        courseBeanConfig.initIdentityScope(type);
        courseBeanDao = new CourseBeanDao(courseBeanConfig, this);
        // Registering under the entity class lets AbstractDaoSession route an entity passed to its
        // generic methods to this DAO.
        registerDao(CourseBean.class, courseBeanDao);
        DaoConfig videoRecordingBeanConfig = daoConfigMap.get(VideoRecordingBeanDao.class).clone();
        videoRecordingBeanConfig.initIdentityScope(type);
        videoRecordingBeanDao = new VideoRecordingBeanDao(videoRecordingBeanConfig, this);
        registerDao(VideoRecordingBean.class, videoRecordingBeanDao);
        DaoConfig coursewareRecordBeanConfig = daoConfigMap.get(CoursewareRecordBeanDao.class).clone();
        coursewareRecordBeanConfig.initIdentityScope(type);
        coursewareRecordBeanDao = new CoursewareRecordBeanDao(coursewareRecordBeanConfig, this);
        registerDao(CoursewareRecordBean.class, coursewareRecordBeanDao);
        DaoConfig textBookEntityConfig = daoConfigMap.get(TextBookEntityDao.class).clone();
        textBookEntityConfig.initIdentityScope(type);
        textBookEntityDao = new TextBookEntityDao(textBookEntityConfig, this);
        registerDao(TextBookEntity.class, textBookEntityDao);
        DaoConfig tBookRecordEntityConfig = daoConfigMap.get(TBookRecordEntityDao.class).clone();
        tBookRecordEntityConfig.initIdentityScope(type);
        tBookRecordEntityDao = new TBookRecordEntityDao(tBookRecordEntityConfig, this);
        registerDao(TBookRecordEntity.class, tBookRecordEntityDao);
    }

    /**
     * Each getter returns the same DAO instance for the whole session, so every caller of this
     * session shares that DAO's entity cache.
     */
    public CourseBeanDao getCourseBeanDao() {
        return courseBeanDao;
    }

    public VideoRecordingBeanDao getVideoRecordingBeanDao() {
        return videoRecordingBeanDao;
    }

    public CoursewareRecordBeanDao getCoursewareRecordBeanDao() {
        return coursewareRecordBeanDao;
    }

    public TextBookEntityDao getTextBookEntityDao() {
        return textBookEntityDao;
    }

    public TBookRecordEntityDao getTBookRecordEntityDao() {
        return tBookRecordEntityDao;
    }

}
