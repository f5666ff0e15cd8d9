package duia.lorlevia.core.helper;

import duia.lorlevia.core.dao.DaoMaster;
import duia.lorlevia.core.dao.DaoSession;

/**
 * The core module's greenDAO session: one database for the core entities (skus, class records,
 * downloads), opened on first use with the application context.
 */
public class DatabaseHelper {
    private static final String DB_NAME = "duia_core.db";
    private static volatile DatabaseHelper instance;
    private final DaoSession daoSession;

    private DatabaseHelper() {
        daoSession = DaoMaster.newDevSession(AppContextHelper.getApplication(), DB_NAME);
    }

    public static DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
