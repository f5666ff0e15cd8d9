/*
 * Holds one session's set of DAOs for the four tables. The constructor clones each DaoConfig from
 * the master's map before giving it an identity scope of the requested type, so caches belong to
 * this session and the master's configs stay untouched; it then builds each DAO on its clone and
 * registers it under an entity class so the base session can route generic calls to it. The
 * getters hand out the same DAO instances for the life of the session, and clear empties all four
 * caches.
 */
package com.evdanix.textdown.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

import app.cache2.CacheEntry;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones; their identity scopes hold the cached entities that clear() empties.
     */
    private final DaoConfig downTaskEntityDaoConfig;
    private final DaoConfig textDownBeanDaoConfig;
    private final DaoConfig textDownTaskInfoDaoConfig;
    private final DaoConfig cookieResulteDaoConfig;

    private final DownTaskEntityDao downTaskEntityDao;
    private final TextDownBeanDao textDownBeanDao;
    private final TextDownTaskInfoDao textDownTaskInfoDao;
    private final CookieResulteDao cookieResulteDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Lookup by DAO class: the master must have registered this class, otherwise get returns
        // null and clone throws a NullPointerException.
        downTaskEntityDaoConfig = daoConfigMap.get(DownTaskEntityDao.class).clone();
        // IdentityScopeType.None sets up no cache; Session sets up a cache keyed by primary key.
        downTaskEntityDaoConfig.initIdentityScope(type);

        textDownBeanDaoConfig = daoConfigMap.get(TextDownBeanDao.class).clone();
        textDownBeanDaoConfig.initIdentityScope(type);

        textDownTaskInfoDaoConfig = daoConfigMap.get(TextDownTaskInfoDao.class).clone();
        textDownTaskInfoDaoConfig.initIdentityScope(type);

        cookieResulteDaoConfig = daoConfigMap.get(CookieResulteDao.class).clone();
        cookieResulteDaoConfig.initIdentityScope(type);

        downTaskEntityDao = new DownTaskEntityDao(downTaskEntityDaoConfig, this);
        textDownBeanDao = new TextDownBeanDao(textDownBeanDaoConfig, this);
        textDownTaskInfoDao = new TextDownTaskInfoDao(textDownTaskInfoDaoConfig, this);
        cookieResulteDao = new CookieResulteDao(cookieResulteDaoConfig, this);

        // The entity class is the key the base session uses to find the DAO for generic calls such
        // as insert(entity) or load(Class, key).
        registerDao(DownTaskEntity.class, downTaskEntityDao);
        registerDao(TextDownBean.class, textDownBeanDao);
        registerDao(TextDownTaskInfo.class, textDownTaskInfoDao);
        // CacheEntry objects passed to the base session's generic methods are handled by
        // cookieResulteDao.
        registerDao(CacheEntry.class, cookieResulteDao);
    }

    public void clear() {
        // Only forgets cached instances; later loads read fresh rows from the database and build
        // new objects.
        downTaskEntityDaoConfig.clearIdentityScope();
        textDownBeanDaoConfig.clearIdentityScope();
        textDownTaskInfoDaoConfig.clearIdentityScope();
        cookieResulteDaoConfig.clearIdentityScope();
    }

    public DownTaskEntityDao getDownTaskEntityDao() {
        return downTaskEntityDao;
    }

    public TextDownBeanDao getTextDownBeanDao() {
        return textDownBeanDao;
    }

    public TextDownTaskInfoDao getTextDownTaskInfoDao() {
        return textDownTaskInfoDao;
    }

    public CookieResulteDao getCookieResulteDao() {
        return cookieResulteDao;
    }

}
