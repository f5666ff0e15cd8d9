/*
 * Hands out one session's DAO for UPLOAD_BEAN. The constructor copies the master's config for
 * UploadBeanDao, gives the copy an identity scope of the type asked, and registers the DAO for
 * UploadBean.
 */
package com.evdanix.duiavideomiddle.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig uploadBeanDaoConfig;
    private final UploadBeanDao uploadBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so that this session's cache stays apart from other sessions built
        // from the same map; the map must hold UploadBeanDao's config.
        uploadBeanDaoConfig = daoConfigMap.get(UploadBeanDao.class).clone();
        uploadBeanDaoConfig.initIdentityScope(type);
        uploadBeanDao = new UploadBeanDao(uploadBeanDaoConfig, this);
        registerDao(UploadBean.class, uploadBeanDao);
    }

    public void clear() {
        // Empties the cache of loaded UploadBean objects; the table rows are untouched.
        uploadBeanDaoConfig.clearIdentityScope();
    }

    public UploadBeanDao getUploadBeanDao() {
        return uploadBeanDao;
    }
}
