/*
 * Holds one instance of each of the five entity DAOs for a single database and identity-scope
 * type. The constructor copies each DAO's config from the map DaoMaster built and gives the copy
 * its own identity scope. It then builds each DAO on its copy with this session and registers the
 * DAO under its entity class. clear empties all five scopes, and the getters return the same DAO
 * objects for the session's whole lifetime.
 */
package com.evdanix.lorlevia.dao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.entity.HomeThemeEntity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.entity.TKStateEntity;
import com.evdanix.lorlevia.entity.TKSubjectEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collegeSkuEntityDaoConfig;
    private final DaoConfig homeThemeEntityDaoConfig;
    private final DaoConfig singleSkuEntityDaoConfig;
    private final DaoConfig tKStateEntityDaoConfig;
    private final DaoConfig tKSubjectEntityDaoConfig;

    private final CollegeSkuEntityDao collegeSkuEntityDao;
    private final HomeThemeEntityDao homeThemeEntityDao;
    private final SingleSkuEntityDao singleSkuEntityDao;
    private final TKStateEntityDao tKStateEntityDao;
    private final TKSubjectEntityDao tKSubjectEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions made by the same
        // DaoMaster; a class missing from the map throws a NullPointerException here.
        collegeSkuEntityDaoConfig = daoConfigMap.get(CollegeSkuEntityDao.class).clone();
        collegeSkuEntityDaoConfig.initIdentityScope(type);

        homeThemeEntityDaoConfig = daoConfigMap.get(HomeThemeEntityDao.class).clone();
        homeThemeEntityDaoConfig.initIdentityScope(type);

        singleSkuEntityDaoConfig = daoConfigMap.get(SingleSkuEntityDao.class).clone();
        singleSkuEntityDaoConfig.initIdentityScope(type);

        tKStateEntityDaoConfig = daoConfigMap.get(TKStateEntityDao.class).clone();
        tKStateEntityDaoConfig.initIdentityScope(type);

        tKSubjectEntityDaoConfig = daoConfigMap.get(TKSubjectEntityDao.class).clone();
        tKSubjectEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, and each receives this
        // session so the entities it attaches can reach it.
        collegeSkuEntityDao = new CollegeSkuEntityDao(collegeSkuEntityDaoConfig, this);
        homeThemeEntityDao = new HomeThemeEntityDao(homeThemeEntityDaoConfig, this);
        singleSkuEntityDao = new SingleSkuEntityDao(singleSkuEntityDaoConfig, this);
        tKStateEntityDao = new TKStateEntityDao(tKStateEntityDaoConfig, this);
        tKSubjectEntityDao = new TKSubjectEntityDao(tKSubjectEntityDaoConfig, this);

        // Maps each entity class to its DAO so the base session's generic methods can route calls
        // by entity type.
        registerDao(CollegeSkuEntity.class, collegeSkuEntityDao);
        registerDao(HomeThemeEntity.class, homeThemeEntityDao);
        registerDao(SingleSkuEntity.class, singleSkuEntityDao);
        registerDao(TKStateEntity.class, tKStateEntityDao);
        registerDao(TKSubjectEntity.class, tKSubjectEntityDao);
    }
    
    /**
     * Empties the identity caches, so later loads read rows from the database instead of returning
     * cached objects; the database rows themselves are untouched.
     */
    public void clear() {
        collegeSkuEntityDaoConfig.clearIdentityScope();
        homeThemeEntityDaoConfig.clearIdentityScope();
        singleSkuEntityDaoConfig.clearIdentityScope();
        tKStateEntityDaoConfig.clearIdentityScope();
        tKSubjectEntityDaoConfig.clearIdentityScope();
    }

    public CollegeSkuEntityDao getCollegeSkuEntityDao() {
        return collegeSkuEntityDao;
    }

    public HomeThemeEntityDao getHomeThemeEntityDao() {
        return homeThemeEntityDao;
    }

    public SingleSkuEntityDao getSingleSkuEntityDao() {
        return singleSkuEntityDao;
    }

    public TKStateEntityDao getTKStateEntityDao() {
        return tKStateEntityDao;
    }

    public TKSubjectEntityDao getTKSubjectEntityDao() {
        return tKSubjectEntityDao;
    }

}
