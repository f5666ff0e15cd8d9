/*
 * Holds the message DAO for one session. It clones the master's config so that each session has
 * its own identity scope, then registers the DAO under JpushMessageEntity.
 */
package com.evdanix.notice.dao;

import com.evdanix.notice.model.JpushMessageEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** The session of the push-message database: its one DAO. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig jpushMessageEntityDaoConfig;
    private final JpushMessageEntityDao jpushMessageEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning keeps sessions from sharing cached entities. The lookup returns null, and the
        // clone throws, if DaoMaster did not register this DAO class.
        jpushMessageEntityDaoConfig = daoConfigMap.get(JpushMessageEntityDao.class).clone();
        jpushMessageEntityDaoConfig.initIdentityScope(type);
        jpushMessageEntityDao = new JpushMessageEntityDao(jpushMessageEntityDaoConfig, this);
        registerDao(JpushMessageEntity.class, jpushMessageEntityDao);
    }

    public void clear() {
        // Empties only the cached entities; the rows in the database stay untouched.
        jpushMessageEntityDaoConfig.clearIdentityScope();
    }

    public JpushMessageEntityDao getJpushMessageEntityDao() {
        return jpushMessageEntityDao;
    }
}
