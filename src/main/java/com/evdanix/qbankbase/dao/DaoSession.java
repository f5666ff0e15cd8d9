/*
 * Builds the session over one database that holds the four DAOs of the old upload records. Each
 * DAO gets its own copy of the config for its class from the given map, with an identity scope of
 * the given type set up first. Each DAO is then registered under its entity class, so the
 * session's generic entity calls route to it. The map must hold a config for each DAO class, and
 * the getters only hand out the DAOs built here.
 */
package com.evdanix.qbankbase.dao;

import com.evdanix.qbankbase.olddataupload.bean.UserPaperAnswer;
import com.evdanix.qbankbase.olddataupload.bean.UserPaperAnswerItem;
import com.evdanix.qbankbase.olddataupload.bean.UserTitleWrong;
import com.evdanix.qbankbase.olddataupload.bean.Userpaper;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The old question bank's records kept for upload (user papers, their answers and answer items, wrong
 * questions): one DAO per table on the same database.
 */
public class DaoSession extends AbstractDaoSession {
    private final UserpaperDao userpaperDao;
    private final UserPaperAnswerDao userPaperAnswerDao;
    private final UserPaperAnswerItemDao userPaperAnswerItemDao;
    private final UserTitleWrongDao userTitleWrongDao;

    /** daoConfigMap holds a config for each of the four DAO classes. */
    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base session keeps the database; every DAO built below works on that same database.
        super(db);
        userpaperDao = new UserpaperDao(config(daoConfigMap, UserpaperDao.class, type), this);
        userPaperAnswerDao = new UserPaperAnswerDao(config(daoConfigMap, UserPaperAnswerDao.class, type), this);
        userPaperAnswerItemDao = new UserPaperAnswerItemDao(config(daoConfigMap, UserPaperAnswerItemDao.class, type), this);
        userTitleWrongDao = new UserTitleWrongDao(config(daoConfigMap, UserTitleWrongDao.class, type), this);
        // Registration maps each entity class to its DAO; a session call with an object of any
        // other class finds no DAO.
        registerDao(Userpaper.class, userpaperDao);
        registerDao(UserPaperAnswer.class, userPaperAnswerDao);
        registerDao(UserPaperAnswerItem.class, userPaperAnswerItemDao);
        registerDao(UserTitleWrong.class, userTitleWrongDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // If the map has no entry for daoClass, map.get returns null and this line throws a
        // NullPointerException. Cloning gives this session its own config, so the identity scope
        // set up next is not shared with other sessions built from the same map.
        DaoConfig config = map.get(daoClass).clone();
        // The scope type decides whether loaded entities are cached per session; it must be set
        // before the DAO is built with this config.
        config.initIdentityScope(type);
        return config;
    }

    public UserpaperDao getUserpaperDao() {
        return userpaperDao;
    }

    public UserPaperAnswerDao getUserPaperAnswerDao() {
        return userPaperAnswerDao;
    }

    public UserPaperAnswerItemDao getUserPaperAnswerItemDao() {
        return userPaperAnswerItemDao;
    }

    public UserTitleWrongDao getUserTitleWrongDao() {
        return userTitleWrongDao;
    }
}
